/*
 * Sets the activity window's status bar colour on API 21 and later; older versions are left
 * unchanged.
 */
package com.pellavia.mfexam.weight;

import android.app.Activity;
import android.os.Build;

/**
 * Colours the status bar.
 */
public class StatusBarUtil {
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
