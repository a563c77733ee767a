package com.pellavia.mfexam.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.api.ApiService;
import com.pellavia.mfexam.entity.TitleCatalogueEntity;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.CommitExamActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Exam;
import server.State;

/**
 * The mock exam's result screen (CommitExamActivity): counts, time, card, share, analysis and
 * again; the backend scoring a committed exam and keeping it to its user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommitExamTest {
    @Before
    public void setUp() {
        PracticeTest.chooseBook();
    }

    @Test
    public void resultShowsTheScoreAndLeadsToShareAnalysisAndAgain() {
        // 101 right, 102 wrong, 103 undone, 104 right in another order, 105 wrong (one letter short).
        String id = commit("101", "A", "102", "C", "104", "DCBA", "105", "AB");
        exams().get(id).startTime -= 125000;
        CommitExamActivity activity = start(id);
        TestSupport.waitFor(() -> !PracticeTest.text(activity, R.id.duitimu_tv).isEmpty());
        assertEquals("药学专业知识（一）", PracticeTest.text(activity, R.id.submit_title));
        assertEquals("用时 02:05", PracticeTest.text(activity, R.id.submit_timer));
        assertEquals("答对 2 题/答错 2 题/未做 1 题", PracticeTest.text(activity, R.id.duitimu_tv) + "/"
                + PracticeTest.text(activity, R.id.cuotimu_tv) + "/" + PracticeTest.text(activity, R.id.weitimu_tv));
        RecyclerArrayAdapter<?> card = (RecyclerArrayAdapter<?>) PracticeTest.inner(activity.findViewById(R.id.recyclerview)).getAdapter();
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < card.getCount(); i++) {
            statuses.append(((TitleCatalogueEntity) card.getItem(i)).statustype);
        }
        assertEquals("12012", statuses.toString());
        assertEquals(View.VISIBLE, ((LoadingLayout) activity.findViewById(R.id.submit_loading)).getChildAt(0).getVisibility());

        click(activity, R.id.rightimg);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("答对了 2 题，答错 2 题，未做 1 题"));

        click(activity, R.id.submit_fenxi);
        Intent analysis = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(SubjectDetailsActivity.MODE_ANALYSIS, analysis.getIntExtra("int", -1));
        assertEquals(id, analysis.getStringExtra("id"));

        click(activity, R.id.submit_reset);
        TestSupport.waitFor(activity::isFinishing);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.MODE_EXAM, again.getIntExtra("int", -1));
        assertFalse(exams().containsKey(id));
    }

    @Test
    public void anotherUsersExamIsRefusedWithTheEmptyPage() {
        String id = commit("101", "A");
        UserEntity other = new UserEntity();
        other.mobile = "13900000001";
        UserInfoUtils.getInstance().saveUserInfo(other);
        CommitExamActivity activity = start(id);
        TestSupport.waitFor(() -> "考试不存在".equals(ShadowToast.getTextOfLatestToast()));
        LoadingLayout loading = activity.findViewById(R.id.submit_loading);
        assertEquals(View.GONE, loading.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, loading.getChildAt(2).getVisibility());
        assertEquals("", PracticeTest.text(activity, R.id.duitimu_tv));
    }

    /** Sits the book's exam through the backend with these question ids and answers, and commits it. */
    private static String commit(String... answers) {
        ApiService api = ApiHelper.getService();
        api.questions("exam_v3", "questions", "1551", 1, 0, null).toBlocking().first();
        for (int i = 0; i < answers.length; i += 2) {
            api.answer("exam_v3", "answer", "1551", answers[i], answers[i + 1], 1).toBlocking().first();
        }
        return api.commitExam("exam_v3", "commitExam", "1551").toBlocking().first().getData();
    }

    private static Map<String, Exam> exams() {
        return State.get().store("exams", LinkedHashMap::new);
    }

    private static CommitExamActivity start(String id) {
        return Robolectric.buildActivity(CommitExamActivity.class,
                CommitExamActivity.getIntent(RuntimeEnvironment.getApplication(), id, "药学专业知识（一）")).setup().get();
    }

    private static void click(CommitExamActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
