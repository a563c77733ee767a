package com.pellavia.mfexam.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.UpdataEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.progress.DlService;
import com.pellavia.mfexam.view.LoginActivity;
import com.pellavia.mfexam.view.MainActivity;
import com.pellavia.mfexam.view.OnlineTeachingActivity;
import com.pellavia.mfexam.view.PersonalCenterActivity;
import com.pellavia.mfexam.view.RankingActivity;
import com.pellavia.mfexam.view.SearchActivity;
import com.pellavia.mfexam.view.SelectBooksActivity;
import com.pellavia.mfexam.view.StudyLodingActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.mfexam.weight.UpdateDialog;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.State;

/**
 * The home screen and the book choice as the launcher reaches them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void homeShowsBannerNoticeMenuAndKeptBooksAndRefreshes() {
        TestSupport.loginSeedUser();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RollPagerView pager = home.findViewById(R.id.pager);
        RecyclerView books = list(home.findViewById(R.id.book_recyclerview));
        TestSupport.waitFor(() -> pager.getViewPager().getAdapter().getCount() == 3
                && books.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(pager.getViewPager().getChildAt(0).findViewById(R.id.image));
        TextSwitcher notice = home.findViewById(R.id.auto_text);
        assertTrue(shows(notice, "公告：本地题库已更新，新增药事管理与法规试题"));
        assertEquals("请选择书籍", title(home));

        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("药学专业知识（一）", title(home));
        assertEquals("1551", SystemHelper.getInstance().getBookId());

        RecyclerView menu = list(home.findViewById(R.id.recyclerview));
        assertEquals(5, menu.getAdapter().getItemCount());
        String[] names = {"顺序练习", "模拟考试", "错题练习", "在线教学", "考试排行"};
        Class<?>[] targets = {SubjectDetailsActivity.class, SubjectDetailsActivity.class,
                SubjectDetailsActivity.class, OnlineTeachingActivity.class, RankingActivity.class};
        for (int i = 0; i < 5; i++) {
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(item.findViewById(R.id.menu_name)));
            item.performClick();
            Intent started = shadowOf(home).peekNextStartedActivity();
            assertEquals(targets[i].getName(), started(home));
            Bundle mode = i < 3 ? SubjectDetailsActivity.getIntent(home, i, null).getExtras() : new Bundle();
            for (String key : mode.keySet()) {
                assertEquals(mode.get(key), started.getExtras().get(key));
            }
        }

        notice.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1:18080/files/notice.html", web.getDataString());

        State.get().seed.getAsJsonObject("home").getAsJsonObject("notice").addProperty("title", "新公告");
        home.onRefresh();
        TestSupport.waitFor(() -> shows(notice, "新公告"));
    }

    @Test
    public void noticeRowIsHiddenWhenTheBackendHasNone() {
        State.get().seed.getAsJsonObject("home").remove("notice");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        TestSupport.waitFor(() -> home.findViewById(R.id.auto_linear).getVisibility() == View.GONE);
    }

    @Test
    public void titleBarOpensScreensAndAsksALoggedOutUserToLogIn() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertStarts(home, R.id.search_edit, SearchActivity.class);
        assertStarts(home, R.id.back_img, SelectBooksActivity.class);
        assertStarts(home, R.id.right_img, LoginActivity.class);
        assertStarts(home, R.id.home_lookall, LoginActivity.class);
        // So does the menu's practice entry.
        list(home.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), started(home));
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        TestSupport.loginSeedUser();
        assertStarts(home, R.id.right_img, PersonalCenterActivity.class);
        assertStarts(home, R.id.home_lookall, StudyLodingActivity.class);
    }

    @Test
    public void choosingABookShowsProgressKeepsItAndReturnsHome() {
        TestSupport.loginSeedUser();
        Map<String, String> answers = State.get().users.get(TestSupport.MOBILE).answers;
        answers.put("201", "A");
        answers.put("202", "A");
        answers.put("204", "D,B,A");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        SelectBooksActivity select = Robolectric.setupActivity(SelectBooksActivity.class);
        assertEquals("选择书籍", title(select));
        RecyclerView rows = list(select.findViewById(R.id.recyclerview));
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("药事管理与法规", text(row.findViewById(R.id.biaoti_tv)));
        assertEquals("60.00%", text(row.findViewById(R.id.jindu_tv)));
        assertEquals("2", text(row.findViewById(R.id.zhengque_tv)));
        assertEquals("1", text(row.findViewById(R.id.cuowu_tv)));
        assertEquals("2", text(row.findViewById(R.id.weiwanchen_tv)));

        row.performClick();
        TestSupport.waitFor(select::isFinishing);
        Intent back = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("ISUPDATA", false));
        assertEquals("1552", SystemHelper.getInstance().getBookId());
        assertEquals("1552", State.get().users.get(TestSupport.MOBILE).books.get(0));
        home.newIntent(back);
        assertEquals("药事管理与法规", title(home.get()));
    }

    @Test
    public void grantedPermissionsOfferTheUpdateAndLoadTheBank() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        grant(home, true);
        TestSupport.waitFor(() -> dialog(UpdateDialog.class) != null && dialog(AlertDialog.class) != null);
        UpdateDialog update = dialog(UpdateDialog.class);
        assertEquals("发现新版本 1.1", text(update.findViewById(R.id.update_title)));
        update.findViewById(R.id.update_commit).performClick();
        Intent apk = shadowOf(home).getNextStartedService();
        assertEquals("1.1", ((UpdataEntity) apk.getSerializableExtra("data_key")).version);

        AlertDialog ask = dialog(AlertDialog.class);
        assertEquals("当前处于移动网络，是否更新本地题库？", text(ask.findViewById(android.R.id.message)));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent zip = shadowOf(home).getNextStartedService();
        assertTrue(zip.getSerializableExtra("data_key") instanceof DBZipEntity);

        Robolectric.buildService(DlService.class, zip).create().startCommand(0, 1);
        TestSupport.waitFor(() -> dialog(ProgressDialog.class) != null && !dialog(ProgressDialog.class).isShowing());
        assertEquals(100, dialog(ProgressDialog.class).getProgress());
        assertEquals("2", SystemHelper.getInstance().getDbVersion());
        DBHelper bank = new DBHelper(home);
        List<QuestionEntity> found = bank.search("阿司匹林");
        assertEquals(1, found.size());
        assertEquals("B", found.get(0).curdaan);
        assertEquals("胃肠道反应", found.get(0).subjects.get(1).content);
        assertEquals(2, bank.search("下列").size());
        assertEquals(0, bank.search("' OR '1'='1").size());
        bank.close();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        Robolectric.buildService(DlService.class, apk).create().startCommand(0, 2);
        TestSupport.waitFor(() -> app.peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", app.getNextStartedActivity().getType());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyWarns() {
        StudyLodingActivity other = Robolectric.setupActivity(StudyLodingActivity.class);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** Answers MainActivity's permission request (code 10) as granted or denied. */
    static void grant(Activity activity, boolean granted) {
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
    }

    /** The latest shown dialog of that type, or null. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** Clicks a ButterKnife-bound view; idling lets its debouncer take the next click. */
    static void assertStarts(Activity activity, int id, Class<?> target) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target.getName(), started(activity));
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The RecyclerView inside an EasyRecyclerView. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the switcher holds the text (Robolectric's ViewAnimator shadow keeps its own current child). */
    static boolean shows(TextSwitcher switcher, String text) {
        return text.equals(text(switcher.getChildAt(0))) || text.equals(text(switcher.getChildAt(1)));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String title(Activity activity) {
        return text(activity.findViewById(R.id.title));
    }
}
