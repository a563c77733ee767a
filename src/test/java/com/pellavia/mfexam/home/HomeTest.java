/*
 * Drives MainActivity and SelectBooksActivity under Robolectric's paused looper against a local
 * backend, steering each test by editing the seeded JSON and user data in State before or while
 * the screen loads. Each test builds an activity, waits for its asynchronous loads, then checks
 * views, started intents, toasts and dialogs. Permission results are fed in by calling
 * onRequestPermissionsResult directly. The app-update offer, the bank-download prompt and the
 * DlService run follow from that call. Robolectric only records started services, so the download
 * service is built and started by hand from the intent the activity queued.
 */
package com.pellavia.mfexam.home;

import static com.pellavia.mfexam.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.entity.UpdataEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.progress.DlService;
import com.pellavia.mfexam.view.*;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Map;

import server.State;

/**
 * The home screen, the book choice and the bank download as the launcher reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test's later edits to State.get().seed apply to what the
        // activity then fetches.
        startServer();
    }

    @Test
    public void homeShowsBannerNoticeMenuAndKeptBooksAndRefreshes() {
        // Logging in before the activity is built lets the kept-books list and the menu load for
        // the seed user.
        loginSeedUser();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RollPagerView pager = home.findViewById(R.id.pager);
        RecyclerView books = list(home.findViewById(R.id.book_recyclerview));
        // Both the banner adapter and the first book row fill asynchronously, so the test waits
        // for both before reading either.
        waitFor(() -> pager.getViewPager().getAdapter().getCount() == 3
                && books.findViewHolderForAdapterPosition(0) != null);
        // Lets queued main-looper work run so the refresh indicator has been cleared before it is
        // checked.
        idle();
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe_container)).isRefreshing());
        assertNotNull(pager.getViewPager().getChildAt(0).findViewById(R.id.image));
        TextSwitcher notice = home.findViewById(R.id.auto_text);
        assertTrue(shows(notice, "本地题库已更新，新增药事管理与法规试题"));
        assertEquals("请选择书籍", text(home, R.id.title));
        // Clicking the first kept book replaces the "请选择书籍" prompt in the title with that book's
        // name.
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("药学专业知识（一）", text(home, R.id.title));

        RecyclerView menu = list(home.findViewById(R.id.recyclerview));
        // The first three menu entries open SubjectDetailsActivity with their position as the
        // "int" extra (0, 1, 2). Entries 3 and 4 open other screens without that extra, so the
        // getIntExtra default of -1 is expected for them.
        Class<?>[] targets = {SubjectDetailsActivity.class, SubjectDetailsActivity.class,
                SubjectDetailsActivity.class, OnlineTeachingActivity.class, RankingActivity.class};
        for (int i = 0; i < 5; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = next(home);
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            assertEquals(i < 3 ? i : -1, started.getIntExtra("int", -1));
        }

        notice.performClick();
        assertEquals("http://127.0.0.1:18080/files/notice.html", next(home).getDataString());
        // Changes the notice title on the backend side, so seeing it after the refresh shows the
        // home data was fetched again.
        State.get().seed.getAsJsonObject("home").getAsJsonObject("notice").addProperty("title", "新公告");
        // Calls the refresh listener directly instead of simulating a swipe gesture.
        home.onRefresh();
        waitFor(() -> shows(notice, "新公告"));
    }

    @Test
    public void noticeRowIsHiddenWhenTheBackendHasNone() {
        // With no "notice" block in the seeded home data, the whole notice row (auto_linear) is
        // expected to become GONE, not just empty.
        State.get().seed.getAsJsonObject("home").remove("notice");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> home.findViewById(R.id.auto_linear).getVisibility() == View.GONE);
    }

    @Test
    public void titleBarOpensScreensAndAsksALoggedOutUserToLogIn() {
        // No user is logged in here, so the right icon and the look-all entry lead to
        // LoginActivity and look-all also toasts "请登录". After loginSeedUser the same two views
        // open the personal centre and the study screen.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertStarts(home, R.id.search_edit, SearchActivity.class);
        assertStarts(home, R.id.back_img, SelectBooksActivity.class);
        assertStarts(home, R.id.right_img, LoginActivity.class);
        assertStarts(home, R.id.home_lookall, LoginActivity.class);
        assertEquals("请登录", toast());
        loginSeedUser();
        assertStarts(home, R.id.right_img, PersonalCenterActivity.class);
        assertStarts(home, R.id.home_lookall, StudyLodingActivity.class);
    }

    @Test
    public void choosingABookShowsProgressKeepsItAndReturnsHome() {
        loginSeedUser();
        // Answers are keyed by question id. These three are what row 1 (book 1552) later reports
        // as 60.00% progress with one wrong answer.
        Map<String, String> answers = State.get().users.get(MOBILE).answers;
        answers.put("201", "A");
        answers.put("202", "A");
        answers.put("204", "D,B,A");
        // A book added under category "155" that the user has no answers for; it appears as row 2
        // with 0.00%.
        JsonObject empty = new JsonObject();
        empty.addProperty("id", "1553");
        empty.addProperty("catname", "无题之书");
        State.get().seed.getAsJsonObject("categories").getAsJsonArray("155").add(empty);
        // Home is kept as a controller so the returned intent can later be handed to it through
        // newIntent.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        SelectBooksActivity select = Robolectric.setupActivity(SelectBooksActivity.class);
        assertEquals("选择书籍", text(select, R.id.title));
        RecyclerView rows = list(select.findViewById(R.id.recyclerview));
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("药事管理与法规", text(row, R.id.biaoti_tv));
        assertEquals("60.00%", text(row, R.id.jindu_tv));
        assertEquals("1", text(row, R.id.cuowu_tv));
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals("0.00%", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.jindu_tv));

        row.performClick();
        // Picking a book finishes the selection screen. The intent it starts carries
        // ISUPDATA=true, and the backend records 1552 as the user's first kept book.
        waitFor(select::isFinishing);
        Intent back = next(select);
        assertTrue(back.getBooleanExtra("ISUPDATA", false));
        assertEquals("1552", State.get().users.get(MOBILE).books.get(0));
        // Delivering the intent to the running home, rather than rebuilding it, is what must
        // update the title.
        home.newIntent(back);
        assertEquals("药事管理与法规", text(home.get(), R.id.title));
    }

    @Test
    public void grantedPermissionsOfferTheUpdateAndLoadTheBank() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // With the permission granted, home offers both the app update and the bank download, and
        // the test waits until both dialogs exist.
        grant(home, true);
        waitFor(() -> dialog(UpdateDialog.class) != null && dialog(AlertDialog.class) != null);
        UpdateDialog update = dialog(UpdateDialog.class);
        assertEquals("发现新版本 1.1", text(update.getWindow().getDecorView(), R.id.update_title));
        update.findViewById(R.id.update_commit).performClick();
        // The update button starts a service whose UpdataEntity under "data_key" carries the same
        // version 1.1 as the dialog title.
        Intent apk = shadowOf(home).getNextStartedService();
        assertEquals("1.1", ((UpdataEntity) apk.getSerializableExtra("data_key")).version);

        // Confirming the bank prompt queues a second service. Robolectric does not run it, so
        // DlService is created and started here from that intent.
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent zip = shadowOf(home).getNextStartedService();
        Robolectric.buildService(DlService.class, zip).create().startCommand(0, 1);
        // The download counts as done once the progress dialog exists and has been dismissed.
        // Progress 100 and a recorded bank version "2" confirm it completed.
        waitFor(() -> dialog(ProgressDialog.class) != null && !dialog(ProgressDialog.class).isShowing());
        assertEquals(100, dialog(ProgressDialog.class).getProgress());
        assertEquals("2", SystemHelper.getInstance().getDbVersion());
        DBHelper bank = new DBHelper(home);
        assertEquals("B", bank.search("阿司匹林").get(0).curdaan);
        // A search term full of quotes must match no rows, so the word is used as a literal search
        // value.
        assertEquals(0, bank.search("' OR '1'='1").size());
        bank.close();
    }

    @Test
    public void versionsCompareAsNumbersAndWifiDownloadsWithoutAsking() throws Exception {
        JsonObject seed = State.get().seed.getAsJsonObject("home");
        // Server dbZip "10" against local version "9": compared as strings "9" would win, so a
        // download starting at all shows a numeric comparison. App version "1.0" must not count as
        // newer, so no UpdateDialog appears.
        seed.addProperty("version", "1.0");
        seed.addProperty("dbZip", "10");
        SystemHelper.getInstance().putDbVersion("9");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active wifi network makes home start the bank download straight away instead of
        // showing the AlertDialog prompt.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        grant(home, true);
        waitFor(() -> shadowOf(home).peekNextStartedService() != null);
        assertEquals("10", ((DBZipEntity) shadowOf(home).getNextStartedService().getSerializableExtra("data_key")).version);
        // A real pause followed by idle gives any late dialog a chance to show before the test
        // asserts that none did.
        Thread.sleep(300);
        idle();
        assertNull(dialog(UpdateDialog.class));
        assertNull(dialog(AlertDialog.class));
    }

    @Test
    public void aFailedBankDownloadClosesTheDialogAndKeepsTheOldBank() {
        // Points the bank zip at a URL expected to fail, so DlService reports an error instead of
        // installing.
        State.get().seed.getAsJsonObject("home").addProperty("zip", "http://127.0.0.1:18080/files/none.zip");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        grant(home, true);
        waitFor(() -> dialog(AlertDialog.class) != null);
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Robolectric.buildService(DlService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> dialog(ProgressDialog.class) != null && !dialog(ProgressDialog.class).isShowing()
                && "本地题库下载失败".equals(toast()));
        // The bank version stays unset because a failed download never records one.
        assertNull(SystemHelper.getInstance().getDbVersion());
    }

    @Test
    public void deniedForGoodLeadsToTheSettings() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Denying shows the AlertDialog at once. Its positive button opens this app's details page
        // in the system settings.
        grant(home, false);
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(home).getAction());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyWarns() {
        // A second open activity shows that leaving from home finishes the other screens too.
        StudyLodingActivity other = Robolectric.setupActivity(StudyLodingActivity.class);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // 2.1 s is past the two-second window, so the next press only warns again. The third press
        // comes 1.5 s later, inside the window, and finishes both activities.
        idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        idleFor(Duration.ofMillis(1500));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** Answers MainActivity's permission request (code 10) as granted or denied. */
    private static void grant(Activity activity, boolean granted) {
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Passes a single permission with a single result, matching the request MainActivity
        // makes.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
    }

    private static void assertStarts(Activity activity, int id, Class<?> target) {
        // Clicks the view and checks the class of the activity it started.
        click(activity, id);
        assertEquals(target.getName(), started(activity));
    }

    /** Whether the switcher holds the text (Robolectric's ViewAnimator shadow keeps its own current child). */
    private static boolean shows(TextSwitcher switcher, String text) {
        // Matches against every text the switcher holds, not just the one in view.
        return texts(switcher).contains(text);
    }
}
