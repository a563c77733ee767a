package com.wenming.library;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the crash-log report service: there is no log server, so upload only says so.
 */
public class LogReport {
    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void upload(Context context) {
        Log.i("LogReport", "crash-log upload: stand-in, nothing sent");
    }
}
