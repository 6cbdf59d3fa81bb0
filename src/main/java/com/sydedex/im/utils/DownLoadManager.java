/*
 * Streams one HTTP resource to a file in the public DCIM folder on the caller's thread. All dialog
 * and toast work is posted through a main-looper Handler. It blocks on network I/O, so it must not
 * be called on the main thread.
 */
package com.sydedex.im.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydedex.im.view.CommonProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (e.g. a video) into the album folder, reporting progress to a dialog.
 */
public class DownLoadManager {

    /**
     * 下载文件. Runs on the calling (background) thread; progress and the final toast are posted to
     * the main thread. The file is saved under DCIM with the URL's file name and handed to the
     * media scanner so the album shows it. Any failure throws and leaves no partial file.
     */
    public static File getFileFromServer(Context context, String path, CommonProgressDialog pd) throws Exception {
        // The application context serves the scan and the toast, which run after the copy and do
        // not depend on the caller still being alive.
        Context appContext = context.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Waits at most 10 s to connect and 15 s between reads before throwing.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
        }
        // This is -1 when the server sends no length; the percent then stays 0.
        final int total = conn.getContentLength();
        mainHandler.post(() -> pd.setMax(total));

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // The last path segment leaves out any query, so .../clip.mp4?t=1 gives clip.mp4; a file
        // of the same name already in DCIM is overwritten.
        String name = Uri.parse(path).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".mp4";
        }
        File file = new File(dir, name);

        try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            int done = 0;
            int lastPercent = -1;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                done += len;
                // Only whole-percent changes are posted, so the main thread is not flooded.
                int percent = total > 0 ? (int) (done * 100L / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    // A final copy is needed because the lambda runs later, after done has moved
                    // on.
                    final int progress = done;
                    mainHandler.post(() -> pd.setProgress(progress));
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            conn.disconnect();
        }

        MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
        mainHandler.post(() -> Toast.makeText(appContext, "已保存到相册", Toast.LENGTH_SHORT).show());
        return file;
    }
}
