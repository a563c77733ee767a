package com.pellavia.mfexam.questions;

import static com.pellavia.mfexam.questions.PracticeTest.inner;
import static com.pellavia.mfexam.questions.PracticeTest.page;
import static com.pellavia.mfexam.questions.PracticeTest.start;
import static com.pellavia.mfexam.questions.PracticeTest.text;
import static com.pellavia.mfexam.questions.PracticeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.view.TitleCatalogueActivity;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The answer card: counts, tabs of numbered cells by status, paging, and the jump back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnswerCardTest {

    @Test
    public void cardCountsAndColoursTheAnswersAndJumpsToTheClickedQuestion() {
        PracticeTest.chooseBook();
        user().answers.put("101", "A");
        user().answers.put("102", "A");
        user().answers.put("104", "ABCD");
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_PRACTICE);
        page(activity, 0);
        activity.findViewById(R.id.right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        TitleCatalogueActivity card = Robolectric.buildActivity(TitleCatalogueActivity.class, intent).setup().get();

        TestSupport.waitFor(() -> "2".equals(text(card, R.id.duitimu_tv)));
        assertEquals("1", text(card, R.id.cuotimu_tv));
        assertEquals("2", text(card, R.id.weitimu_tv));
        ViewGroup tabs = card.findViewById(R.id.tabs);
        assertEquals("多选题", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The more footer asks for page 2, which is empty and ends the list.
        RecyclerView single = cells(card, 1);
        TestSupport.waitFor(() -> single.getAdapter().getItemCount() == 4
                && single.getAdapter().getItemViewType(3) == R.layout.view_nomore);
        assertEquals(R.drawable.catalogue_right, background(single, 0));
        assertEquals(R.drawable.catalogue_wrong, background(single, 1));
        assertEquals(R.drawable.catalogue_undone, background(single, 2));

        tabs.getChildAt(1).performClick();
        RecyclerView multiple = cells(card, 2);
        TestSupport.waitFor(() -> multiple.getAdapter().getItemCount() == 3 && multiple.getChildCount() == 3);
        assertEquals("5", text(multiple.getChildAt(1), R.id.catalogue_number));
        multiple.getChildAt(1).performClick();
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.subject_pager)).getCurrentItem());
    }

    /** The cells of the tab of that question type, once its page is shown. */
    static RecyclerView cells(TitleCatalogueActivity card, int type) {
        View[] view = new View[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : card.getSupportFragmentManager().getFragments()) {
                if (f.getArguments().getInt("int") == type && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return inner(view[0].findViewById(R.id.recyclerview));
    }

    private static int background(RecyclerView cells, int position) {
        TestSupport.waitFor(() -> cells.findViewHolderForAdapterPosition(position) != null);
        View cell = cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.catalogue_number);
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }
}
