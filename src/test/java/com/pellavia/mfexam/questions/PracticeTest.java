package com.pellavia.mfexam.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.api.ApiService;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.view.MainActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.view.SubjectDetailsFragment;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.State;

/**
 * Practice (顺序练习) and wrong questions (错题练习): answers with the analysis; the backend's
 * scoring of an answer. Holds the helpers the other question tests share.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PracticeTest {
    static final int RED = 0xFFFF3030, GREEN = 0xFF37D0C7;

    @Before
    public void setUp() {
        chooseBook();
    }

    @Test
    public void answersShowTheAnalysisAndAreSaved() {
        user().errors.put("102", 2);
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_PRACTICE);
        View first = page(activity, 0);
        assertEquals("1/5", text(first, R.id.current_tv) + "/" + text(first, R.id.total_tv));
        assertEquals(View.GONE, first.findViewById(R.id.jiexi_liear).getVisibility());

        click(first, 1);
        TestSupport.waitFor(() -> first.findViewById(R.id.jiexi_liear).getVisibility() == View.VISIBLE);
        assertEquals("正确答案：A", text(first, R.id.right_key));
        assertEquals("我的答案：B", text(first, R.id.you_key));
        assertEquals(RED, color(first, R.id.you_key));
        assertTrue(text(first, R.id.jiexi_content_tv).startsWith("阿莫西林是青霉素类"));
        assertEquals("B", user().answers.get("101"));
        assertEquals(1, (int) user().errors.get("101"));

        assertTrue(text(page(activity, 1), R.id.subject_tv).endsWith("*此题已错2次"));

        // Multiple choice toggles; the confirm button saves it.
        View multiple = page(activity, 4);
        View confirm = activity.findViewById(R.id.subject_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        for (int option : new int[]{0, 2, 2, 1, 3}) {
            click(multiple, option);
        }
        assertNull(user().answers.get("105"));
        confirm.performClick();
        TestSupport.waitFor(() -> multiple.findViewById(R.id.jiexi_liear).getVisibility() == View.VISIBLE);
        assertEquals("我的答案：ABD", text(multiple, R.id.you_key));
        assertEquals(GREEN, color(multiple, R.id.you_key));
        assertEquals("ABD", user().answers.get("105"));
        assertFalse(user().errors.containsKey("105"));
    }

    /** Wrong questions (错题练习): only those last answered wrong, asked afresh. */
    @Test
    public void onlyWrongQuestionsAreAskedAndARightAnswerTakesOneOff() {
        user().answers.put("101", "B");
        user().errors.put("101", 1);
        user().answers.put("102", "B");
        user().answers.put("105", "AB");
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_ERROR);
        View page = page(activity, 0);
        assertEquals("错题练习", text(activity, R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.right).getVisibility());
        assertEquals("1/2", text(page, R.id.current_tv) + "/" + text(page, R.id.total_tv));
        assertTrue(text(page, R.id.subject_tv).endsWith("抗生素的是*此题已错1次"));
        assertEquals(View.GONE, page.findViewById(R.id.jiexi_liear).getVisibility());

        click(page, 0);
        TestSupport.waitFor(() -> page.findViewById(R.id.jiexi_liear).getVisibility() == View.VISIBLE);
        assertEquals(GREEN, color(page, R.id.you_key));

        View left = page(start(SubjectDetailsActivity.MODE_ERROR), 0);
        assertTrue(text(left, R.id.subject_tv).contains("治疗高血压"));
        user().answers.put("105", "ABD");
        SubjectDetailsActivity none = start(SubjectDetailsActivity.MODE_ERROR);
        TestSupport.waitFor(() -> "暂无错题".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) none.findViewById(R.id.subject_pager)).getAdapter());
    }

    @Test
    public void backendScoresLettersInAnyOrderAndRefusesWhatItCannotFile() {
        ApiService api = ApiHelper.getService();
        assertTrue(answer(api, "105", "DBA", 0).getData());
        assertFalse(answer(api, "104", "ABC", 0).getData());
        assertEquals(1, (int) user().errors.get("104"));
        assertEquals("答案无效", answer(api, "101", "E", 0).getMsg());
        assertEquals("没有进行中的考试", answer(api, "101", "A", 1).getMsg());
    }

    private static WrapperRspEntity<Boolean> answer(ApiService api, String id, String mydaan, int test) {
        return api.answer("exam_v3", "answer", "1551", id, mydaan, test).toBlocking().first();
    }

    /** The seed user logged in with the first book chosen. */
    static void chooseBook() {
        TestSupport.startServer();
        TestSupport.loginSeedUser();
        BookEntity book = new BookEntity();
        book.id = "1551";
        book.catname = "药学专业知识（一）";
        SystemHelper.getInstance().putBook(book);
        SystemHelper.getInstance().putBookId(book.id);
    }

    static State.User user() {
        return State.get().users.get(TestSupport.MOBILE);
    }

    /** Opens the home menu's entry (0 practice, 1 exam, 2 wrong questions) as MainActivity starts it. */
    static SubjectDetailsActivity start(int mode) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = inner(home.findViewById(R.id.recyclerview));
        TestSupport.waitFor(() -> menu.findViewHolderForAdapterPosition(mode) != null);
        menu.findViewHolderForAdapterPosition(mode).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
    }

    /** Turns to the question and answers its page once its options are laid out. */
    static View page(SubjectDetailsActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.subject_pager);
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        View[] page = new View[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && ((SubjectDetailsFragment) f).getData().numbertotal == index) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null && options(page[0]).getChildCount() > 0;
        });
        return page[0];
    }

    static RecyclerView options(View page) {
        return inner(page.findViewById(R.id.recyclerview));
    }

    static RecyclerView inner(EasyRecyclerView view) {
        int i = 0;
        while (!(view.getSwipeToRefresh().getChildAt(i) instanceof RecyclerView)) i++;
        return (RecyclerView) view.getSwipeToRefresh().getChildAt(i);
    }

    static void click(View page, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        options(page).findViewHolderForAdapterPosition(option).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int color(View page, int id) {
        Spanned text = (Spanned) ((TextView) page.findViewById(id)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }
}
