package com.pellavia.mfexam.questions;

import static com.pellavia.mfexam.questions.PracticeTest.click;
import static com.pellavia.mfexam.questions.PracticeTest.page;
import static com.pellavia.mfexam.questions.PracticeTest.start;
import static com.pellavia.mfexam.questions.PracticeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.view.CommitExamActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.view.TitleCatalogueActivity;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Exam;
import server.State;

/**
 * Taking the mock exam: the countdown, answers kept in the running exam, the card's commit through
 * NoticeDialog, and the commit when the time runs out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExamTest {

    @Before
    public void setUp() {
        PracticeTest.chooseBook();
    }

    @Test
    public void commitFromTheCardFilesTheExamAndOpensItsResult() {
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_EXAM);
        View page = page(activity, 0);
        assertTrue(text(activity, R.id.topbar_daojishi).matches("90:00|89:5\\d"));
        click(page, 1);
        Exam exam = running().get(TestSupport.MOBILE + "/1551");
        TestSupport.waitFor(() -> "B".equals(exam.answers.get("101")));
        assertEquals(View.GONE, page.findViewById(R.id.jiexi_liear).getVisibility());

        activity.findViewById(R.id.right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(intent.getLongExtra("LONG_KEY", 0) > 89 * 60 * 1000L);
        TitleCatalogueActivity card = Robolectric.buildActivity(TitleCatalogueActivity.class, intent).setup().get();
        // The exam's card counts answered questions without telling right from wrong.
        TestSupport.waitFor(() -> "1".equals(text(card, R.id.duitimu_tv)));
        assertEquals("4", text(card, R.id.weitimu_tv));
        assertEquals("已答", text(card, R.id.yida_text));
        assertEquals(View.GONE, card.findViewById(R.id.error_linear).getVisibility());
        assertTrue(text(card, R.id.topbar_daojishi).matches("90:00|89:5\\d"));

        card.findViewById(R.id.commit_shijuan).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("确定交卷吗？", text(notice.getWindow().getDecorView(), R.id.notice_message));
        notice.findViewById(R.id.notice_left).performClick();
        TestSupport.waitFor(card::isFinishing);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(card).getNextStartedActivity();
        assertEquals(CommitExamActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(exam.id, result.getStringExtra("id"));
        assertEquals("药学专业知识（一）", result.getStringExtra("string"));
        assertEquals("B", exams().get(exam.id).answers.get("101"));
        assertTrue(running().isEmpty());

        // Its analysis shows the exam's questions with the answers given.
        View analysis = page(Robolectric.buildActivity(SubjectDetailsActivity.class, SubjectDetailsActivity.getIntent(
                card, SubjectDetailsActivity.MODE_ANALYSIS, exam.id)).setup().get(), 0);
        assertEquals("我的答案：B", text(analysis, R.id.you_key));
    }

    @Test
    public void examIsCommittedWhenTheTimeRunsOut() {
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_EXAM);
        page(activity, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("考试时间到，自动交卷", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitExamActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, exams().size());
    }

    private static Map<String, Exam> running() {
        return State.get().store("runningExams", HashMap::new);
    }

    private static Map<String, Exam> exams() {
        return State.get().store("exams", LinkedHashMap::new);
    }
}
