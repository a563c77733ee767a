/*
 * Drives the online-teaching screens under Robolectric with a paused main looper: category groups
 * with their expansion and arrows, the paged video list, the player's free-time purchase prompt
 * and the ranking. Each test calls startServer and gives every media source a ten-minute length.
 * It then checks the views and server.State, which some tests edit before a screen loads.
 * ApiHelper calls here block, so their effects hold by the next line, while screen results are
 * awaited with waitFor or idleFor.
 */
package com.pellavia.mfexam.videos;

import static com.pellavia.mfexam.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.entity.VideoEntity;
import com.pellavia.mfexam.view.*;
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
        startServer();
        // Every seeded video lasts ten minutes for the simulated MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @Test
    public void categoriesOpenToChildrenWithProgressAndTheArrowOpensTheVideos() {
        loginSeedUser();
        // Video 3103 is bought before the screen exists, so the rows below already count one video
        // in category 311 and in its parent group 31.
        ApiHelper.getService().buyVideo(UID, "bugVedio", "3103", "5").toBlocking().first();
        OnlineTeachingActivity activity = Robolectric.setupActivity(OnlineTeachingActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 3);
        View group = list.getChildAt(0);
        // The expected progress is the count over the total as a truncated percentage: 1*100/14
        // gives 7 here, and 1*100/12 gives 8 for the child row.
        assertRow(group, "药理学", "1", "/14", 7);

        group.performClick();
        // Expanding inserts the group's two children right after it, raising the item count from 3
        // to 5, so position 1 is the first child.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 3);
        assertRow(list.getChildAt(1), "抗感染药物", "1", "/12", 8);

        // A child row's arrow opens its own video list with the child id 311, while the group's
        // arrow below passes the group id 31.
        list.getChildAt(1).findViewById(R.id.imageView2).performClick();
        Intent next = next(activity);
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("311", next.getStringExtra("cid_key"));
        group.findViewById(R.id.imageView2).performClick();
        assertEquals("31", next(activity).getStringExtra("cid_key"));
    }

    @Test
    public void videoListPagesByTenAndOpensThePlayer() {
        VideoListActivity activity = videoList("311");
        RecyclerView list = list(activity.findViewById(R.id.recyclerview));
        // The ten videos of page one plus the load-more footer make 11 items.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
        assertEquals("[抗感染药物 第1讲 概述]", texts(list.getChildAt(0)).subList(0, 1).toString());

        // Showing the footer at position 10 makes the stub adapter post onMoreShow, and 13 items
        // means twelve videos plus the footer.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // The stub adapter uses a footer's layout id as its view type, so this waits for the
        // footer to turn into the no-more row.
        waitFor(() -> list.getAdapter().getItemViewType(12) == R.layout.view_nomore);

        list.scrollToPosition(0);
        // Row 0 may have been recycled while the list sat at the bottom, so its holder is awaited
        // again before the click.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = next(activity);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3101", ((VideoEntity) next.getSerializableExtra("data_key")).id);
    }

    @Test
    public void emptyAnswersShowTheEmptyPage() {
        // The seeded server has no videos in category 322, so the list's loading view must switch
        // to its empty page.
        waitFor(() -> emptyShown(videoList("322").findViewById(R.id.video_loading)));

        // An empty videoCategories seed, set before the activity is created, makes the category
        // request return no rows.
        State.get().seed.add("videoCategories", new JsonArray());
        OnlineTeachingActivity teaching = Robolectric.setupActivity(OnlineTeachingActivity.class);
        waitFor(() -> emptyShown(teaching.findViewById(R.id.charp_loading)));
    }

    @Test
    public void pricedVideoStopsAtItsFreeTimeAndABoughtOnePlaysOn() {
        loginSeedUser();
        PlayerActivity player = playPast("311", "3103", 70);
        // Seventy seconds is past this video's free time, so play stops and the purchase prompt
        // names its price of 5.
        assertEquals("是否购买该视频？ \n 视频价格:5元", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        View start = startButton(player);
        assertEquals("播放", start.getContentDescription());

        buy();
        waitForToast("购买成功");
        // The price of 5 comes off the seed user's balance of 100, and the second buy on the next
        // line takes nothing more.
        assertEquals(95.0, State.get().users.get(MOBILE).money, 0);
        ApiHelper.getService().buyVideo(UID, "bugVedio", "3103", "5").toBlocking().first();
        assertEquals(95.0, State.get().users.get(MOBILE).money, 0);
        // Once the video is bought, the backend lists it with a free time of 0.
        assertEquals(0, video("311", "3103").freetime);
        start.performClick();
        idleFor(Duration.ofSeconds(60));
        assertEquals("暂停", start.getContentDescription());
        assertFalse(player.isFinishing());
    }

    @Test
    public void buyingLoggedOutOpensLoginAndAsksAgainAndTooLittleBalanceClosesThePlayer() {
        PlayerActivity player = playPast("311", "3103", 70);
        Dialog asked = ShadowDialog.getLatestDialog();
        buy();
        idle();
        // Buying while logged out shows a login toast and opens LoginActivity without charging.
        assertEquals("请登录", toast());
        assertEquals(LoginActivity.class.getName(), started(player));

        loginSeedUser();
        startButton(player).performClick();
        idleFor(Duration.ofSeconds(1));
        // After logging in, pressing start must raise a new purchase dialog rather than reuse the
        // old one.
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Video 3202 of category 312 stops at 40 seconds, and buying it with too small a balance
        // closes this player and charges nothing.
        PlayerActivity dear = playPast("312", "3202", 40);
        buy();
        waitFor(dear::isFinishing);
        assertEquals("余额不足，请先充值", toast());
        assertEquals(100.0, State.get().users.get(MOBILE).money, 0);
    }

    @Test
    public void rankingListsUsersByCorrectAnswersWithTheUsersOwnRowAndReloadsOnPull() {
        // The answer maps sit inside State, so writing to them here changes what the ranking
        // request sees, both before the first load and before the pull.
        Map<String, String> mine = State.get().users.get(MOBILE).answers;
        mine.put("101", "A");
        mine.put("102", "C");
        State.get().users.get("13900000001").answers.put("201", "A");
        State.get().users.get("13900000001").answers.put("202", "D");
        loginSeedUser();
        RankingActivity activity = Robolectric.setupActivity(RankingActivity.class);
        RecyclerView list = list(activity.findViewById(R.id.recyclerview));
        TextView rank = activity.findViewById(R.id.paiming_tv);
        waitFor(() -> list.getChildCount() == 3);
        // The other user leads with 2 points, and the seed user stands second.
        assertEquals("[1, 李药师, 2分]", texts(list.getChildAt(0)).toString());
        assertEquals("2", rank.getText().toString());
        assertEquals("药师小王", text(activity, R.id.mingzi_tv));

        // Changing 102 and adding 103 gives the seed user three scoring answers, 3 points, which
        // puts them above the other user's 2.
        mine.put("102", "B");
        mine.put("103", "B");
        // The pull is what makes the screen read the edited answers again.
        pull(activity.findViewById(R.id.recyclerview));
        waitFor(() -> "1".equals(rank.getText().toString()));
        waitFor(() -> texts(list.getChildAt(0)).toString().equals("[1, 药师小王, 3分]"));
    }

    private static VideoListActivity videoList(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("cid_key", cid);
        // Opens a video list the same way the category arrow does, with the category id in
        // cid_key.
        return launch(VideoListActivity.class, intent);
    }

    /** A video as the backend lists it to the current user. */
    private static VideoEntity video(String cid, String id) {
        // Only page 1 is read, ten per page, so an id beyond the category's first ten videos is
        // not found.
        for (VideoEntity video : ApiHelper.getService().getVideoList(UID, "vedioList", cid, 1, 10).toBlocking().first().getData()) {
            if (video.id.equals(id)) return video;
        }
        throw new AssertionError("no video " + id);
    }

    /** Opens the player on the video, starts it and lets it play for the given seconds. */
    private static PlayerActivity playPast(String cid, String id, int seconds) {
        Intent intent = PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), video(cid, id));
        PlayerActivity player = launch(PlayerActivity.class, intent);
        startButton(player).performClick();
        idleFor(Duration.ofSeconds(seconds));
        return player;
    }

    /** Presses the purchase dialog's buy button. */
    private static void buy() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    private static View startButton(PlayerActivity player) {
        // The player view is a JCVideoPlayerStandard, and its public startButton reports play or
        // pause through its content description.
        return ((fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) player.findViewById(R.id.ganshi_videoview_vv)).startButton;
    }

    /** A category row: name, count, /total and progress. */
    private static void assertRow(View row, String name, String count, String total, int progress) {
        assertEquals(name, text(row, R.id.book_name_tv2));
        assertEquals(count, text(row, R.id.textView11));
        assertEquals(total, text(row, R.id.textView1));
        assertEquals(progress, ((android.widget.ProgressBar) row.findViewById(R.id.progressBar1)).getProgress());
    }
}
