package com.pellavia.mfexam;

import android.app.Application;
import android.os.Environment;

import com.gutils.GUtils;

/**
 * The application: sets up the shared helpers at start.
 */
public class AppAplication extends Application {
    /**
     * Where DlService keeps the downloaded question-bank zip; emptied when the home screen starts.
     */
    public static final String SD_ZIP_PATH = Environment.getExternalStorageDirectory().getPath() + "/mfexam/zip";

    private static AppAplication instance;

    public static AppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GUtils.init(this);
    }
}
