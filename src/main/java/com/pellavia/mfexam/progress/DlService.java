/*
 * Runs downloads on a worker thread started by onStartCommand, chosen by the type of the
 * "data_key" extra. A DBZipEntity loads the question bank. An UpdataEntity fetches the apk and
 * opens the installer. Both go through download, which writes under SD_ZIP_PATH. Only the bank
 * reports progress, through the static listener: 0 at the start, up to 90 while bytes arrive, 90
 * after the file is saved, and 100 at the end whether the load worked or not. Failures are logged
 * and shown as a toast posted to the main thread.
 */
package com.pellavia.mfexam.progress;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.gutils.GUtils;
import com.pellavia.mfexam.AppAplication;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.UpdataEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.helper.SystemHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

/** Downloads the question bank zip into DBHelper, or the app's apk and opens it for installing. */
public class DlService extends Service {
    /**
     * Static, so a screen can register before the service starts, and every instance reports to
     * it.
     */
    private static OnProgressListener listener;

    /**
     * Hears the question bank's progress, on the download thread.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public static void setOnProgressListener(OnProgressListener progressListener) {
        listener = progressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A null intent or an extra of another type leaves data null, so the thread only stops the
        // service.
        final Object data = intent == null ? null : intent.getSerializableExtra("data_key");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (data instanceof DBZipEntity) {
                    loadBank((DBZipEntity) data);
                } else if (data instanceof UpdataEntity) {
                    install((UpdataEntity) data);
                }
                // stopSelf with this startId stops the service only if no later start has arrived,
                // so a second download begun meanwhile keeps it alive.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void loadBank(DBZipEntity entity) {
        try {
            progress(0);
            File zip = download(entity.url, true);
            progress(90);
            QuestionEntity[] questions;
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                // Only the zip's first entry is read, as one JSON array of questions in UTF-8.
                if (in.getNextEntry() == null) {
                    throw new IOException("empty bank zip");
                }
                questions = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), QuestionEntity[].class);
            }
            DBHelper helper = new DBHelper(getApplicationContext());
            helper.replaceAll(Arrays.asList(questions));
            helper.close();
            // The version is saved only after replaceAll returns, so a failed load keeps the old
            // version and is retried.
            SystemHelper.getInstance().putDbVersion(entity.version);
        } catch (Exception e) {
            GUtils.Log(e.getMessage());
            toast("本地题库下载失败");
        }
        // Ends the home screen's dialog either way; a failed bank is tried again at the next start.
        progress(100);
    }

    private void install(UpdataEntity entity) {
        try {
            File apk = download(entity.url, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority must match the FileProvider declared for this package as packageName +
            // ".fileprovider", or getUriForFile throws and the catch shows the toast.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            // NEW_TASK is needed because a Service context starts the activity; the read grant
            // lets the installer open the content uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            GUtils.Log(e.getMessage());
            toast("下载失败");
        }
    }

    /**
     * Saves the url's file under SD_ZIP_PATH; with report, its progress goes up to 90.
     */
    private File download(String url, boolean report) throws IOException {
        File dir = new File(AppAplication.SD_ZIP_PATH);
        dir.mkdirs();
        // The file takes the url's last path segment as its name, so a later download with the
        // same name overwrites it.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("download failed: " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            // getContentLength gives -1 when the server sends no length; total > 0 then skips
            // every progress report.
            long total = connection.getContentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (report && total > 0) {
                    // Example: 4096 of 8192 bytes gives 4096 * 90 / 8192 = 45. The product is in
                    // long, so large files do not overflow int.
                    progress((int) (done * 90 / total));
                }
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }

    private static void progress(int progress) {
        // Reading the field once means a listener cleared between the check and the call cannot be
        // called as null.
        OnProgressListener current = listener;
        if (current != null) {
            current.onProgress(progress);
        }
    }

    private void toast(final String message) {
        // Called from the worker thread, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GUtils.showShort(message);
            }
        });
    }
}
