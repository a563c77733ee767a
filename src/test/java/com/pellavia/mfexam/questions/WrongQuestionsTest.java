package com.pellavia.mfexam.questions;

import static com.pellavia.mfexam.questions.PracticeTest.GREEN;
import static com.pellavia.mfexam.questions.PracticeTest.click;
import static com.pellavia.mfexam.questions.PracticeTest.color;
import static com.pellavia.mfexam.questions.PracticeTest.page;
import static com.pellavia.mfexam.questions.PracticeTest.start;
import static com.pellavia.mfexam.questions.PracticeTest.text;
import static com.pellavia.mfexam.questions.PracticeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Wrong questions (错题练习): only the questions last answered wrong, asked afresh.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WrongQuestionsTest {

    @Test
    public void onlyWrongQuestionsAreAskedAndARightAnswerTakesOneOff() {
        PracticeTest.chooseBook();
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
}
