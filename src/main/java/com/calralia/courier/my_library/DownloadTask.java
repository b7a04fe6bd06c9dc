/*
 * Fetches a file over HTTP on its own thread and saves it in the app's external downloads folder,
 * or in internal storage when that folder is unavailable. The constructor does all the work: it
 * shows a start toast, runs download off the main thread, and posts a toast with the saved path or
 * a failure note back through the activity.
 */
package com.calralia.courier.my_library;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at the url into the app's download folder as soon as it is created, then
 * tells the user where it was saved (or that it failed).
 */
public class DownloadTask {

    private static final String TAG = "DownloadTask";

    public DownloadTask(Context context, String url, Activity activity) {
        Toast.makeText(context, "Downloading…", Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            String message;
            try {
                File file = download(context, url);
                message = "Downloaded to " + file.getAbsolutePath();
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + url, e);
                message = "Download failed";
            }
            final String result = message;
            // Toasts are shown on the UI thread here. result is a final copy because message is
            // assigned in two branches, so the lambda cannot capture it.
            activity.runOnUiThread(() -> Toast.makeText(context, result, Toast.LENGTH_LONG).show());
        }).start();
    }

    private static File download(Context context, String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 counts as a failure, before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            // getExternalFilesDir returns null when external storage is unavailable; the internal
            // files folder is used then.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            dir.mkdirs();
            // The file is named after the url's last path segment, so an earlier file with that
            // name is overwritten.
            File file = new File(dir, Uri.parse(url).getLastPathSegment());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            connection.disconnect();
        }
    }
}
