/*
 * Keeps one static ProgressDialog; showing a new one first closes the previous, so only one is on
 * screen at a time.
 */
package com.pellavia.mfexam.weight;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, shown while a call runs.
 */
public class ProgressHUD {
    private static ProgressDialog dialog;

    public static void showDialogLoading(Context context, boolean cancelable) {
        HideDialogLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void HideDialogLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when not showing, so a later hide call does nothing.
            dialog = null;
        }
    }
}
