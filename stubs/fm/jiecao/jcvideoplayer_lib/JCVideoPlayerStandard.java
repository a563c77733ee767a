package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stand-in for the JieCao video player library's player on MediaPlayer; progress in percent every 300 ms. */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public interface VideoProgressListener {
        void onProgress(int progress, int secProgress);
    }

    public ImageView startButton;
    public ImageView fullscreenButton;
    private final TextView titleView;
    private final SurfaceView surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private String url;
    private VideoProgressListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) return;
            int duration = player.getDuration();
            if (listener != null && duration > 0) {
                listener.onProgress((int) (player.getCurrentPosition() * 100L / duration), 100);
            }
            handler.postDelayed(this, 300);
        }
    };

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) player.setDisplay(null);
            }
        });
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setContentDescription("播放");
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        // The full-screen button gets no click listener in this stub, so tapping it does nothing,
        // unlike the JieCao player, where this button switches the video to full screen.
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Screen and further title parts are not used; the first title part is shown. */
    public void setUp(String url, int screen, Object... title) {
        release();
        this.url = url;
        titleView.setText(title.length > 0 ? String.valueOf(title[0]) : "");
    }

    public void setVideoProgressListener(VideoProgressListener listener) {
        this.listener = listener;
    }

    /** In milliseconds; 0 until the video is prepared. */
    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    private void togglePlay() {
        if (player == null) {
            open();
        } else if (!prepared) {
            return;
        } else if (player.isPlaying()) {
            player.pause();
            showPlaying(false);
        } else {
            play();
        }
    }

    private void open() {
        if (url == null) return;
        if (current != null && current != this) releaseAllVideos();
        current = this;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                play();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPlaying(false);
            }
        });
        try {
            player.setDataSource(url);
            Surface display = surface.getHolder().getSurface();
            if (display != null && display.isValid()) player.setDisplay(surface.getHolder());
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void play() {
        player.start();
        showPlaying(true);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 300);
    }

    private void showPlaying(boolean playing) {
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setContentDescription(playing ? "暂停" : "播放");
    }

    @Override
    protected void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (current == this) current = null;
        showPlaying(false);
    }
}
