package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the JieCao video player library's base view; it has no full-screen mode. */
public abstract class JCVideoPlayer extends FrameLayout {
    static JCVideoPlayer current;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when a full-screen player took the back press; never here. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    protected abstract void release();
}
