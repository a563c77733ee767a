package com.pellavia.mfexam.home;

import static com.pellavia.mfexam.home.HomeTest.dialog;
import static com.pellavia.mfexam.home.HomeTest.grant;
import static com.pellavia.mfexam.home.HomeTest.list;
import static com.pellavia.mfexam.home.HomeTest.started;
import static com.pellavia.mfexam.home.HomeTest.text;
import static com.pellavia.mfexam.home.HomeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.progress.DlService;
import com.pellavia.mfexam.view.MainActivity;
import com.pellavia.mfexam.view.StudyLodingActivity;
import com.pellavia.mfexam.weight.UpdateDialog;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.State;

/**
 * The home area's rules: a guest's choice, version comparison, network and failure branches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeRulesTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void aGuestSeesNoProgressAndGoesHomeAtOnce() {
        StudyLodingActivity study = Robolectric.setupActivity(StudyLodingActivity.class);
        assertEquals("学习进度", title(study));
        RecyclerView rows = list(study.findViewById(R.id.recyclerview));
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0.00%", text(row.findViewById(R.id.jindu_tv)));
        assertEquals("5", text(row.findViewById(R.id.weiwanchen_tv)));
        row.performClick();
        assertTrue(study.isFinishing());
        assertEquals(MainActivity.class.getName(), started(study));
        assertEquals("药学专业知识（一）", SystemHelper.getInstance().getBook().catname);
    }

    @Test
    public void versionsCompareAsNumbersAndWifiDownloadsWithoutAsking() throws Exception {
        JsonObject seed = State.get().seed.getAsJsonObject("home");
        seed.addProperty("version", "1.0");
        seed.addProperty("dbZip", "10");
        SystemHelper.getInstance().putDbVersion("9");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        grant(home, true);
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedService() != null);
        assertEquals("10", ((DBZipEntity) shadowOf(home).getNextStartedService().getSerializableExtra("data_key")).version);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(UpdateDialog.class));
        assertNull(dialog(AlertDialog.class));
    }

    @Test
    public void aFailedBankDownloadClosesTheDialogAndKeepsTheOldBank() {
        State.get().seed.getAsJsonObject("home").addProperty("zip", "http://127.0.0.1:18080/files/none.zip");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        grant(home, true);
        TestSupport.waitFor(() -> dialog(AlertDialog.class) != null);
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent zip = shadowOf(home).getNextStartedService();
        Robolectric.buildService(DlService.class, zip).create().startCommand(0, 1);
        TestSupport.waitFor(() -> dialog(ProgressDialog.class) != null && !dialog(ProgressDialog.class).isShowing()
                && "本地题库下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SystemHelper.getInstance().getDbVersion());
        DBHelper bank = new DBHelper(home);
        assertTrue(bank.search("").isEmpty());
        bank.close();
    }

    @Test
    public void deniedForGoodLeadsToTheSettings() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        grant(home, false);
        AlertDialog settings = dialog(AlertDialog.class);
        assertEquals(home.getString(R.string.prompt_we_need_ps), text(settings.findViewById(android.R.id.message)));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }
}
