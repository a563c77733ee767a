package com.pellavia.mfexam.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.api.ApiService;
import com.pellavia.mfexam.entity.VideoEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.LoginActivity;
import com.pellavia.mfexam.view.OnlineTeachingActivity;
import com.pellavia.mfexam.view.PlayerActivity;
import com.pellavia.mfexam.view.RankingActivity;
import com.pellavia.mfexam.view.VideoListActivity;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import server.State;

/**
 * Online teaching, a category's videos, the player with its purchase, and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideosTest {
    private static final String UID = "exam_v3";

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Every seeded video lasts ten minutes for the simulated MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @Test
    public void categoriesOpenToChildrenWithProgressAndTheArrowOpensTheVideos() {
        TestSupport.loginSeedUser();
        ApiHelper.getService().buyVideo(UID, "bugVedio", "3103", "5").toBlocking().first();
        OnlineTeachingActivity activity = Robolectric.setupActivity(OnlineTeachingActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        View group = list.getChildAt(0);
        assertRow(group, "药理学", "1", "/14", 7);

        group.performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 3);
        assertRow(list.getChildAt(1), "抗感染药物", "1", "/12", 8);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tiao2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tiao2).getVisibility());

        list.getChildAt(1).findViewById(R.id.imageView2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("311", next.getStringExtra("cid_key"));
        group.findViewById(R.id.imageView2).performClick();
        assertEquals("31", shadowOf(activity).getNextStartedActivity().getStringExtra("cid_key"));
    }

    @Test
    public void videoListPagesByTenAndOpensThePlayer() {
        VideoListActivity activity = videoList("311");
        RecyclerView list = inner(activity.findViewById(R.id.recyclerview));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
        assertEquals("[抗感染药物 第1讲 概述]", texts(list.getChildAt(0)).subList(0, 1).toString());

        // Scrolling to the footer loads the second page, then the empty third ends the list.
        list.scrollToPosition(10);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        TestSupport.waitFor(() -> list.getAdapter().getItemViewType(12) == R.layout.view_nomore);
        assertEquals(13, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3101", ((VideoEntity) next.getSerializableExtra("data_key")).id);
    }

    @Test
    public void emptyAnswersShowTheEmptyPage() {
        TestSupport.waitFor(() -> emptyShown(videoList("322").findViewById(R.id.video_loading)));

        State.get().seed.add("videoCategories", new JsonArray());
        OnlineTeachingActivity teaching = Robolectric.setupActivity(OnlineTeachingActivity.class);
        TestSupport.waitFor(() -> emptyShown(teaching.findViewById(R.id.charp_loading)));
    }

    @Test
    public void pricedVideoStopsAtItsFreeTimeAndBuyingWithEnoughBalancePlaysOn() {
        TestSupport.loginSeedUser();
        PlayerActivity player = playPast("311", "3103", 70);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("是否购买该视频？ \n 视频价格:5元", message.getText().toString());
        View start = startButton(player);
        assertEquals("播放", start.getContentDescription());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(95.0, State.get().users.get(TestSupport.MOBILE).money, 0);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("暂停", start.getContentDescription());
        assertFalse(player.isFinishing());
    }

    @Test
    public void buyingLoggedOutOpensLoginAndTooLittleBalanceClosesThePlayer() {
        PlayerActivity player = playPast("311", "3103", 70);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        TestSupport.loginSeedUser();
        PlayerActivity dear = playPast("312", "3202", 40);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(dear::isFinishing);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(100.0, State.get().users.get(TestSupport.MOBILE).money, 0);
    }

    @Test
    public void freeVideoPlaysThrough() {
        PlayerActivity player = playPast("311", "3101", 300);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("暂停", startButton(player).getContentDescription());
    }

    @Test
    public void backendChargesABoughtVideoOnceAndRefusesBeyondTheBalance() {
        TestSupport.loginSeedUser();
        ApiService api = ApiHelper.getService();
        WrapperRspEntity<String[]> refused = api.buyVideo(UID, "bugVedio", "3202", "200").toBlocking().first();
        assertEquals("余额不足，请先充值", refused.getMsg());
        api.buyVideo(UID, "bugVedio", "3103", "5").toBlocking().first();
        assertEquals(200, api.buyVideo(UID, "bugVedio", "3103", "5").toBlocking().first().getCode());
        assertEquals(95.0, State.get().users.get(TestSupport.MOBILE).money, 0);
        // The buyer is no longer stopped at the free time.
        assertEquals(0, video("311", "3103").freetime);
        UserInfoUtils.getInstance().logout();
        assertEquals(60, video("311", "3103").freetime);
    }

    @Test
    public void rankingListsUsersByCorrectAnswersWithTheUsersOwnRowAndReloadsOnPull() {
        Map<String, String> mine = State.get().users.get(TestSupport.MOBILE).answers;
        mine.put("101", "A");
        mine.put("102", "C");
        State.get().users.get("13900000001").answers.put("201", "A");
        State.get().users.get("13900000001").answers.put("202", "D");
        TestSupport.loginSeedUser();
        RankingActivity activity = Robolectric.setupActivity(RankingActivity.class);
        RecyclerView list = inner(activity.findViewById(R.id.recyclerview));
        TextView rank = activity.findViewById(R.id.paiming_tv);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals("[1, 李药师, 2分]", texts(list.getChildAt(0)).toString());
        assertEquals("2", rank.getText().toString());
        assertEquals("药师小王", ((TextView) activity.findViewById(R.id.mingzi_tv)).getText().toString());

        mine.put("102", "B");
        mine.put("103", "B");
        SwipeRefreshLayout swipe = ((EasyRecyclerView) activity.findViewById(R.id.recyclerview)).getSwipeToRefresh();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        TestSupport.waitFor(() -> "1".equals(rank.getText().toString()));
        TestSupport.waitFor(() -> texts(list.getChildAt(0)).toString().equals("[1, 药师小王, 3分]"));
    }

    private static VideoListActivity videoList(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("cid_key", cid);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    /** A video as the backend lists it to the current user. */
    private static VideoEntity video(String cid, String id) {
        for (VideoEntity video : ApiHelper.getService().getVideoList(UID, "vedioList", cid, 1, 10).toBlocking().first().getData()) {
            if (video.id.equals(id)) return video;
        }
        throw new AssertionError("no video " + id);
    }

    /** Opens the player on the video, starts it and lets it play for the given seconds. */
    private static PlayerActivity playPast(String cid, String id, int seconds) {
        Intent intent = PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), video(cid, id));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        startButton(player).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return player;
    }

    private static View startButton(PlayerActivity player) {
        return ((fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) player.findViewById(R.id.ganshi_videoview_vv)).startButton;
    }

    private static void assertRow(View row, String name, String count, String total, int progress) {
        assertEquals(name, ((TextView) row.findViewById(R.id.book_name_tv2)).getText().toString());
        assertEquals(count, ((TextView) row.findViewById(R.id.textView11)).getText().toString());
        assertEquals(total, ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals(progress, ((ProgressBar) row.findViewById(R.id.progressBar1)).getProgress());
    }

    /** The empty page of a LoadingLayout shows and nothing else does. */
    private static boolean emptyShown(ViewGroup loading) {
        boolean shown = false;
        for (int i = 0; i < loading.getChildCount(); i++) {
            View child = loading.getChildAt(i);
            boolean empty = child instanceof TextView && ((TextView) child).getText().toString().startsWith("暂无数据");
            if (child.getVisibility() == View.VISIBLE) {
                if (!empty) return false;
                shown = true;
            }
        }
        return shown;
    }

    private static RecyclerView inner(EasyRecyclerView view) {
        SwipeRefreshLayout swipe = view.getSwipeToRefresh();
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        }
    }

    /** The texts of the TextViews in the view, in order. */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
