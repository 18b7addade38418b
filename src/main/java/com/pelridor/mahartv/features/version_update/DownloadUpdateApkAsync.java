/*
 * Runs as an AsyncTask: onPreExecute, onProgressUpdate and onPostExecute call the listener on the
 * main thread, while the copy in doInBackground runs on a worker thread. lengthOfFile is written
 * by the worker before publishProgress(0), so onProgressUpdate reads it only after it is set.
 * Callers start the task with the URL first and the status second.
 */
package com.pelridor.mahartv.features.version_update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK into the Download folder: execute(url, status) saves "Mahar.apk" for "version_update", else
 * "AbcPay.apk". Tells the listener when the download starts, the file's size, the progress in percent, and at the
 * end hands it the file's path (a failed download leaves no file there).
 */
public class DownloadUpdateApkAsync extends AsyncTask<String, Integer, String> {

    public interface progressChange {
        void downloadStart();

        /**
         * Each call carries one percent value; fileSize arrives just before the first one, and
         * only when the size is known.
         */
        void changeProgress(int... args);

        void openInstallApk(String apkLink);

        void fileSize(int fileSize);
    }

    private final progressChange listener;
    private int lengthOfFile;

    public DownloadUpdateApkAsync(Context context, progressChange listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.downloadStart();
    }

    @Override
    protected String doInBackground(String... params) {
        String apkName = params[1].equals("version_update") ? "Mahar.apk" : "AbcPay.apk";
        File folder = new File(Environment.getExternalStorageDirectory() + "/Download/");
        // Creates the Download folder if it is absent; an existing folder is left as it is.
        folder.mkdirs();
        File apk = new File(folder, apkName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200 becomes an IOException, so the catch below removes the
            // file at that path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            lengthOfFile = connection.getContentLength();
            // getContentLength returns -1 when the server sends no length; then neither the size
            // nor any percentage is published.
            if (lengthOfFile > 0) {
                publishProgress(0);
            }
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int percent = 0;
                int count;
                // isCancelled is checked before every read, so a cancel stops the copy within one
                // 8192-byte buffer.
                while (!isCancelled() && (count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    // Progress goes out only when the whole percent changes. For a 1,000,000-byte
                    // file, after 8,192 bytes 819,200/1,000,000 is 0 and nothing is sent; after
                    // 16,384 bytes it is 1, and 1 is published. total is a long, so total*100
                    // cannot overflow.
                    if (lengthOfFile > 0 && (int) (total * 100 / lengthOfFile) != percent) {
                        percent = (int) (total * 100 / lengthOfFile);
                        publishProgress(percent);
                    }
                }
            }
        } catch (IOException e) {
            // This also removes any APK left at the same path by an earlier download.
            apk.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return apk.getPath();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The only 0 ever published is the call made before the copy, so fileSize fires at most
        // once.
        if (values[0] == 0) {
            listener.fileSize(lengthOfFile);
        }
        listener.changeProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String apkLink) {
        listener.openInstallApk(apkLink);
    }
}
