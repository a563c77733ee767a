package net.youmi.android.nm.sp;

import android.content.Context;

/**
 * Plain stand-in for the ad service's spot-ad manager: no ads are shown, so there is nothing to close on exit.
 */
public class SpotManager {
    private static final SpotManager INSTANCE = new SpotManager();

    public static SpotManager getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppExit() {
    }
}
