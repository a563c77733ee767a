/*
 * Plays one video that arrives through the launch intent, in a full-screen window with no title
 * bar, and holds paid videos behind a purchase prompt. getIntent packs a VideoEntity under
 * "data_key". initView reads it back, attaches a progress listener and hands the entity's url to
 * the player. On each progress tick the listener turns the fraction played into seconds. For a
 * paid video, once those seconds reach the entity's free time, showDialog offers to buy or exit,
 * and the isShow flag stops the prompt from stacking. Buying either sends the user to log in or
 * sends a buy request; buyObserver zeroes the free time on success, and onDestroy cancels the
 * request.
 */
package com.pellavia.mfexam.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.entity.VideoEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.www.mfst.yaoshi.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import rx.Observer;
import rx.Subscription;

public class PlayerActivity extends BaseActivity {

    @Bind(R.id.ganshi_videoview_vv)
    JCVideoPlayerStandard videoView;
    private VideoEntity entity;
    private Subscription buyRequest;
    /**
     * Set to true once the purchase prompt is shown. It goes back to false only on the login path,
     * so progress ticks after the user returns from login can prompt again.
     */
    private boolean isShow = false;

    /**
     * 进入界面
     */
    public static Intent getIntent(Context context, VideoEntity entityData) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // The key must match the one read in initView. VideoEntity must be Serializable, because
        // it is read back with getSerializableExtra.
        intent.putExtra("data_key", entityData);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initWindows() {
        // Android requires requestWindowFeature before the content view is set, so this hook must
        // run before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setSwipeBackEnableFalse();
        entity = (VideoEntity) getIntent().getSerializableExtra("data_key");
        // A missing entity shows a toast and closes the screen without ever setting up the player.
        if (entity == null) {
            GUtils.showShort("视频错误!");
            finish();
        } else {
            videoView.fullscreenButton.setVisibility(View.INVISIBLE);
            // The listener checks videoView for null because ticks can arrive after the bound view
            // has been cleared.
            videoView.setVideoProgressListener(new JCVideoPlayerStandard.VideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress) {
                    if (videoView != null) {
                        // Worked example: progress 30 and secProgress 100 give played 0.3. A
                        // duration of 200000 ms gives maxTime 200, so playedSeconds is 60. With
                        // freetime 60, that tick triggers the prompt.
                        float played = (float) progress / secProgress;
                        int maxTime = videoView.getDuration() / 1000;
                        int time = entity.freetime;
                        // A freetime of 0 turns off the limit. buyObserver also sets it to 0 after
                        // a successful purchase, so bought videos play through.
                        if (time != 0) {
                            // 判断是否是免费视频
                            if (!entity.price.equals("0")) {
                                int playedSeconds = (int) (maxTime * played);
                                if (playedSeconds >= time) {
                                    if (!isShow) {
                                        showDialog();
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Converts mark to a String by concatenation before passing it to setUp.
            videoView.setUp(entity.url, 0, entity.mark + "");
        }
    }

    public void showDialog() {
        // Clicks the player's start button from code before the prompt appears.
        videoView.startButton.callOnClick();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否购买该视频？ \n 视频价格:" + entity.price + "元");
        builder.setNegativeButton("购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A user who is not logged in is sent to the login screen. isShow is reset so that
                // the next progress tick shows the prompt again.
                if (!UserInfoUtils.getInstance().getUserLoginStatus()) {
                    GUtils.showShort("请登录");
                    startActivity(new Intent(PlayerActivity.this, LoginActivity.class));
                    isShow = false;
                } else {
                    // 显示一个加载中
                    ProgressHUD.showDialogLoading(getContext(), false);
                    // 获取数据
                    buyRequest = GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().buyVideo("exam_v3", "bugVedio",
                            entity.id, entity.price), buyObserver);
                }
            }
        });
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Choosing to exit closes the whole player screen, not just the dialog.
                finish();
            }
        });
        // The dialog cannot be dismissed without picking one of the two buttons.
        builder.setCancelable(false);
        builder.show();
        // Set after show, so progress ticks that come in while the dialog is open skip showDialog.
        isShow = true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // If the player library handles the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the activity pauses, so playback does not continue in the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 是否购买视频
     */
    private Observer<WrapperRspEntity<String[]>> buyObserver = new Observer<WrapperRspEntity<String[]>>() {
        @Override
        public void onCompleted() {
            ProgressHUD.HideDialogLoading();
        }

        @Override
        public void onError(Throwable e) {
            // A failed purchase shows and logs the error message, hides the loading indicator and
            // closes the player screen.
            GUtils.showShort(e.getMessage());
            ProgressHUD.HideDialogLoading();
            GUtils.Log(e.getMessage());
            finish();
        }

        @Override
        public void onNext(WrapperRspEntity<String[]> response) {
            GUtils.showShort("购买成功");
            // 购买成功则将视频免费播放时间设置位0
            entity.freetime = 0;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // buyRequest is null if the user never confirmed a purchase.
        if (buyRequest != null) {
            buyRequest.unsubscribe();
        }
    }
}
