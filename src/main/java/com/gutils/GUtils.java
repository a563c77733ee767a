/*
 * Static helpers built on the application context that init stores: showShort and dip2px both read
 * sContext, so init must run first, as AppAplication.onCreate does. Log writes at debug level
 * under one fixed tag, and closeInputMethod works only from the activity passed in.
 */
package com.gutils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/** Small helpers the screens share: toasts, logging, dp to px, closing the soft keyboard. */
public class GUtils {
    private static final String TAG = "mfexam";
    private static Context sContext;

    public static void init(Context context) {
        // The application context is stored instead of the one passed, so a screen handed in here
        // is not held for the process's life.
        sContext = context.getApplicationContext();
    }

    public static void showShort(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void Log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5, where a plain cast would give 4.
        return (int) (dp * sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void closeInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
