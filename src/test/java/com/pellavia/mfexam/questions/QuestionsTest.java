/*
 * Exercises the question screens for the seed user with book 1551 chosen. Most tests open
 * SubjectDetailsActivity through the home menu with start, wait for a question page with page,
 * answer with choose, then check views and the backend's State (answers, error counts, running and
 * filed exams). The exam-result tests sit and commit an exam through ApiService calls made
 * blocking, then open CommitExamActivity on the returned id. The seeded bank for book 1551 holds
 * five questions, 101 to 105.
 */
package com.pellavia.mfexam.questions;

import static com.pellavia.mfexam.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.api.ApiService;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.entity.TitleCatalogueEntity;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.*;
import com.pellavia.mfexam.weight.LoadingLayout;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Exam;
import server.State;

/**
 * Practice, wrong questions, notes, the answer card, the mock exam with its result, and search;
 * the exam kept to its user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuestionsTest {
    /**
     * ARGB colours of the "我的答案" span: RED for a wrong answer, GREEN for a right one.
     */
    private static final int RED = 0xFFFF3030, GREEN = 0xFF37D0C7;

    /** The seed user logged in with the first book chosen. */
    @Before
    public void setUp() {
        startServer();
        loginSeedUser();
        BookEntity book = new BookEntity();
        book.id = "1551";
        book.catname = "药学专业知识（一）";
        // Both the book and its id are stored, so screens reading either one see book 1551.
        SystemHelper.getInstance().putBook(book);
        SystemHelper.getInstance().putBookId(book.id);
    }

    @Test
    public void answersShowTheAnalysisAndAreSaved() {
        // An error count of 2 for question 102 makes its stem end with "*此题已错2次".
        user().errors.put("102", 2);
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_PRACTICE);
        View first = page(activity, 0);
        assertEquals("1/5", text(first, R.id.current_tv) + "/" + text(first, R.id.total_tv));

        // Option 1 is B while the answer is A, so the analysis shows B in red and the backend
        // keeps "B" for 101.
        choose(first, 1);
        waitFor(() -> first.findViewById(R.id.jiexi_liear).getVisibility() == View.VISIBLE);
        assertEquals("正确答案：A", text(first, R.id.right_key));
        assertEquals("我的答案：B", text(first, R.id.you_key));
        assertEquals(RED, color(first, R.id.you_key));
        assertTrue(text(first, R.id.jiexi_content_tv).startsWith("阿莫西林是青霉素类"));
        assertEquals("B", user().answers.get("101"));

        assertTrue(text(page(activity, 1), R.id.subject_tv).endsWith("*此题已错2次"));

        View multiple = page(activity, 4);
        // Clicks A, C, C, B, D; the second C click deselects it, leaving ABD, which is right and
        // so is shown green.
        for (int option : new int[]{0, 2, 2, 1, 3}) {
            choose(multiple, option);
        }
        // Multiple-choice answers need the confirm button before the analysis appears.
        activity.findViewById(R.id.subject_confirm).performClick();
        waitFor(() -> multiple.findViewById(R.id.jiexi_liear).getVisibility() == View.VISIBLE);
        assertEquals("我的答案：ABD", text(multiple, R.id.you_key));
        assertEquals(GREEN, color(multiple, R.id.you_key));
    }

    @Test
    public void onlyWrongQuestionsAreAsked() {
        // Wrong answers here are 101 (B) and 105 (AB, one letter short of ABD); 102's B does not
        // count, so error mode shows 1/2 starting with 101.
        user().answers.put("101", "B");
        user().errors.put("101", 1);
        user().answers.put("102", "B");
        user().answers.put("105", "AB");
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_ERROR);
        View page = page(activity, 0);
        assertEquals("错题练习", text(activity, R.id.title));
        assertEquals("1/2", text(page, R.id.current_tv) + "/" + text(page, R.id.total_tv));
        assertTrue(text(page, R.id.subject_tv).endsWith("抗生素的是*此题已错1次"));

        // Answering 101 correctly with A and then fixing 105 to ABD leaves no wrong answers, so
        // the next error session toasts "暂无错题" and sets no pager adapter.
        choose(page, 0);
        waitFor(() -> page.findViewById(R.id.jiexi_liear).getVisibility() == View.VISIBLE);
        user().answers.put("105", "ABD");
        SubjectDetailsActivity none = start(SubjectDetailsActivity.MODE_ERROR);
        waitForToast("暂无错题");
        assertNull(((ViewPager) none.findViewById(R.id.subject_pager)).getAdapter());
    }

    @Test
    public void noteIsAddedKeptEditedAndDeleted() {
        View page = page(start(SubjectDetailsActivity.MODE_PRACTICE), 0);
        choose(page, 0);
        // The note area appears only after the question is answered.
        waitFor(() -> page.findViewById(R.id.biji_linear).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.add_biji).performClick();
        write("β-内酰胺类：青霉素、头孢");
        waitFor(() -> page.findViewById(R.id.biji_content).getVisibility() == View.VISIBLE);

        // A fresh activity shows the note, so it was kept rather than held in the first screen's
        // views.
        View again = page(start(SubjectDetailsActivity.MODE_PRACTICE), 0);
        assertEquals("β-内酰胺类：青霉素、头孢", text(again, R.id.biji_content));
        again.findViewById(R.id.biji_update).performClick();
        write("阿莫西林属青霉素类");
        waitFor(() -> "阿莫西林属青霉素类".equals(text(again, R.id.biji_content)));

        again.findViewById(R.id.biji_delete).performClick();
        // Deleting asks for confirmation; only the positive button removes the note and brings
        // back add_biji.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.findViewById(R.id.add_biji).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.biji_content).getVisibility());
    }

    @Test
    public void cardCountsAndColoursTheAnswersAndJumpsToTheClickedQuestion() {
        // 101 A and 104 ABCD are right, 102 A is wrong, 103 and 105 are unanswered, giving the
        // 2/1/2 counts below.
        user().answers.put("101", "A");
        user().answers.put("102", "A");
        user().answers.put("104", "ABCD");
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_PRACTICE);
        page(activity, 0);
        activity.findViewById(R.id.right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        TitleCatalogueActivity card = launch(TitleCatalogueActivity.class, intent);

        waitFor(() -> "2".equals(text(card, R.id.duitimu_tv)));
        assertEquals("1", text(card, R.id.cuotimu_tv));
        assertEquals("2", text(card, R.id.weitimu_tv));
        ViewGroup tabs = card.findViewById(R.id.tabs);
        // The single-choice tab lists 101 to 103 plus a footer of type view_nomore, four items in
        // all.
        RecyclerView single = cells(card, 1);
        waitFor(() -> single.getAdapter().getItemCount() == 4
                && single.getAdapter().getItemViewType(3) == R.layout.view_nomore);
        assertEquals(R.drawable.catalogue_right, background(single, 0));
        assertEquals(R.drawable.catalogue_wrong, background(single, 1));
        assertEquals(R.drawable.catalogue_undone, background(single, 2));

        // The multiple-choice tab holds 104 and 105 plus the footer. Clicking 105 closes the card,
        // and its result moves the pager to index 4.
        tabs.getChildAt(1).performClick();
        RecyclerView multiple = cells(card, 2);
        waitFor(() -> multiple.getAdapter().getItemCount() == 3 && multiple.getChildCount() == 3);
        assertEquals("5", text(multiple.getChildAt(1), R.id.catalogue_number));
        multiple.getChildAt(1).performClick();
        assertTrue(card.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.subject_pager)).getCurrentItem());
    }

    @Test
    public void searchListsMatchesOrTheEmptyPage() {
        // Fills the local question database with book 1551's questions from the backend so the
        // search has rows.
        new DBHelper(RuntimeEnvironment.getApplication()).replaceAll(ApiHelper.getService()
                .questions("exam_v3", "questions", "1551", 0, 0, null).toBlocking().first().getData());
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        RecyclerView found = list(activity.findViewById(R.id.recyclerview));
        LoadingLayout loading = activity.findViewById(R.id.search_load);

        search(activity, "阿司匹林");
        waitFor(() -> found.getChildCount() == 1);
        View row = found.getChildAt(0);
        assertEquals("阿司匹林的主要不良反应是\nA. 肝损伤\nB. 胃肠道反应\nC. 耳毒性\nD. 光敏反应",
                text(row, R.id.search_item_title));
        assertEquals("答案：B", text(row, R.id.search_item_daan));
        assertTrue(text(row, R.id.search_item_jiexi).startsWith("解析：阿司匹林抑制前列腺素合成"));

        // A word that matches nothing shows the loading layout's empty page and leaves the adapter
        // empty.
        search(activity, "胰岛素");
        waitFor(() -> emptyShown(loading));
        assertEquals(0, found.getAdapter().getItemCount());

        // Whitespace-only input is refused with a toast.
        search(activity, "  ");
        assertEquals("请输入要搜索的内容", toast());
    }

    @Test
    public void commitFromTheCardFilesTheExamAndOpensItsResult() {
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_EXAM);
        View page = page(activity, 0);
        choose(page, 1);
        // Running exams are keyed by the user's mobile, "/" and the book id.
        Exam exam = running().get(MOBILE + "/1551");
        waitFor(() -> "B".equals(exam.answers.get("101")));
        // Exam mode hides the analysis after an answer.
        assertEquals(View.GONE, page.findViewById(R.id.jiexi_liear).getVisibility());

        activity.findViewById(R.id.right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        TitleCatalogueActivity card = launch(TitleCatalogueActivity.class, intent);
        // The exam's card counts answered questions without telling right from wrong.
        waitFor(() -> "1".equals(text(card, R.id.duitimu_tv)));
        assertEquals("4", text(card, R.id.weitimu_tv));
        assertEquals("已答", text(card, R.id.yida_text));
        // 90:00 or 89:5x allows a few seconds to pass before the countdown is read.
        assertTrue(text(card, R.id.topbar_daojishi).matches("90:00|89:5\\d"));

        card.findViewById(R.id.commit_shijuan).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("确定交卷吗？", text(notice.getWindow().getDecorView(), R.id.notice_message));
        // notice_left is the confirm button; committing finishes both the card and the exam
        // screen.
        notice.findViewById(R.id.notice_left).performClick();
        waitFor(card::isFinishing);
        assertTrue(activity.isFinishing());
        Intent result = next(card);
        assertEquals(CommitExamActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(exam.id, result.getStringExtra("id"));
        // The committed exam is removed from the running exams.
        assertTrue(running().isEmpty());
    }

    @Test
    public void examIsCommittedWhenTheTimeRunsOut() {
        SubjectDetailsActivity activity = start(SubjectDetailsActivity.MODE_EXAM);
        page(activity, 0);
        // Advancing the clock by the full 90 minutes makes the exam commit itself and file exactly
        // one exam.
        idleFor(Duration.ofMinutes(90));
        waitFor(activity::isFinishing);
        assertEquals("考试时间到，自动交卷", toast());
        assertEquals(CommitExamActivity.class.getName(), started(activity));
        assertEquals(1, exams().size());
    }

    @Test
    public void resultShowsTheScoreAndLeadsToShareAnalysisAndAgain() {
        // 101 right, 102 wrong, 103 undone, 104 right in another order, 105 wrong (one letter short).
        String id = commit("101", "A", "102", "C", "104", "DCBA", "105", "AB");
        // Moving the start 125000 ms earlier makes the elapsed time 125 s, shown as "02:05".
        exams().get(id).startTime -= 125000;
        CommitExamActivity activity = result(id);
        waitFor(() -> !text(activity, R.id.duitimu_tv).isEmpty());
        assertEquals("用时 02:05", text(activity, R.id.submit_timer));
        assertEquals("答对 2 题/答错 2 题/未做 1 题", text(activity, R.id.duitimu_tv) + "/"
                + text(activity, R.id.cuotimu_tv) + "/" + text(activity, R.id.weitimu_tv));
        RecyclerArrayAdapter<?> card = (RecyclerArrayAdapter<?>) list(activity.findViewById(R.id.recyclerview)).getAdapter();
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < card.getCount(); i++) {
            statuses.append(((TitleCatalogueEntity) card.getItem(i)).statustype);
        }
        // One digit per question 101 to 105: 1 right, 2 wrong, 0 undone.
        assertEquals("12012", statuses.toString());

        click(activity, R.id.rightimg);
        // The share button starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("答对了 2 题，答错 2 题，未做 1 题"));

        click(activity, R.id.submit_fenxi);
        View analysis = page(launch(SubjectDetailsActivity.class, next(activity)), 0);
        assertEquals("我的答案：A", text(analysis, R.id.you_key));

        click(activity, R.id.submit_reset);
        waitFor(activity::isFinishing);
        // Starting again removes the filed exam and reopens exam mode.
        assertEquals(SubjectDetailsActivity.MODE_EXAM, next(activity).getIntExtra("int", -1));
        assertFalse(exams().containsKey(id));
    }

    @Test
    public void anotherUsersExamIsRefusedWithTheEmptyPage() {
        String id = commit("101", "A");
        UserEntity other = new UserEntity();
        other.mobile = "13900000001";
        // Saving a different user locally makes the backend refuse the exam, so the result page
        // stays empty.
        UserInfoUtils.getInstance().saveUserInfo(other);
        CommitExamActivity activity = result(id);
        waitForToast("考试不存在");
        assertTrue(emptyShown(activity.findViewById(R.id.submit_loading)));
        assertEquals("", text(activity, R.id.duitimu_tv));
    }

    /** Sits the book's exam through the backend with these question ids and answers, and commits it. */
    private static String commit(String... answers) {
        ApiService api = ApiHelper.getService();
        api.questions("exam_v3", "questions", "1551", 1, 0, null).toBlocking().first();
        // Arguments come in id and answer pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < answers.length; i += 2) {
            api.answer("exam_v3", "answer", "1551", answers[i], answers[i + 1], 1).toBlocking().first();
        }
        return api.commitExam("exam_v3", "commitExam", "1551").toBlocking().first().getData();
    }

    private static CommitExamActivity result(String id) {
        return launch(CommitExamActivity.class,
                CommitExamActivity.getIntent(RuntimeEnvironment.getApplication(), id, "药学专业知识（一）"));
    }

    private static Map<String, Exam> running() {
        // Fetches the shared map under this key, with the factory supplying an empty map when none
        // exists.
        return State.get().store("runningExams", HashMap::new);
    }

    private static Map<String, Exam> exams() {
        return State.get().store("exams", LinkedHashMap::new);
    }

    private static State.User user() {
        return State.get().users.get(MOBILE);
    }

    /** Opens the home menu's entry (0 practice, 1 exam, 2 wrong questions) as MainActivity starts it. */
    private static SubjectDetailsActivity start(int mode) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView menu = list(home.findViewById(R.id.recyclerview));
        waitFor(() -> menu.findViewHolderForAdapterPosition(mode) != null);
        menu.findViewHolderForAdapterPosition(mode).itemView.performClick();
        return launch(SubjectDetailsActivity.class, next(home));
    }

    /** Turns to the question and answers its page once its options are laid out. */
    private static View page(SubjectDetailsActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.subject_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by their question's numbertotal, since the pager can keep
                // neighbouring pages alive.
                if (f.getView() != null && ((SubjectDetailsFragment) f).getData().numbertotal == index) {
                    page[0] = f.getView();
                }
            }
            // The page counts as ready only once its option list has child views.
            return page[0] != null && list(page[0].findViewById(R.id.recyclerview)).getChildCount() > 0;
        });
        return page[0];
    }

    /** Clicks the option of the question's page. */
    private static void choose(View page, int option) {
        // Idling before and after lets the options lay out and the click's posted work run.
        idle();
        list(page.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(option).itemView.performClick();
        idle();
    }

    private static int color(View page, int id) {
        Spanned text = (Spanned) ((TextView) page.findViewById(id)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The last foreground span is the one read as the answer's colour.
        return spans[spans.length - 1].getForegroundColor();
    }

    /** Types the note into the shown editor and saves it. */
    private static void write(String note) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.biji_edit)).setText(note);
        dialog.findViewById(R.id.biji_commit).performClick();
        // Saving must close the editor dialog.
        assertFalse(dialog.isShowing());
    }

    /** The cells of the card's tab of that question type, once its page is shown. */
    private static RecyclerView cells(TitleCatalogueActivity card, int type) {
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : card.getSupportFragmentManager().getFragments()) {
                // Each card tab fragment holds its question type under "int".
                if (f.getArguments().getInt("int") == type && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return list(view[0].findViewById(R.id.recyclerview));
    }

    private static int background(RecyclerView cells, int position) {
        waitFor(() -> cells.findViewHolderForAdapterPosition(position) != null);
        View cell = cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.catalogue_number);
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    private static void search(Activity activity, String word) {
        // Pending work runs before the text is typed and the search button is clicked.
        idle();
        type(activity, R.id.search_et_input, word);
        activity.findViewById(R.id.search_btn_ss).performClick();
    }
}
