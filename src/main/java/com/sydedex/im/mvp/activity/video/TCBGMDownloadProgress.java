/*
 * Builds a target file under files/bgm and enqueues one GET on a shared OkHttp client, then
 * streams the response body into that file in 8 KB chunks inside the callback. start returns at
 * once, and every listener call comes later from the callback. Two calls with the same bgmName and
 * extension write the same file.
 */
package com.sydedex.im.mvp.activity.video;

import com.sydedex.im.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一首背景音乐到应用目录 files/bgm/ 下，文件名取音乐名加上地址里的扩展名。
 * The listener is called on the download thread: progress in percent while the length is known,
 * then success with the local path, or failure with a message (a partial file is removed).
 */
public class TCBGMDownloadProgress {
    /**
     * One client serves every download, so all downloads share OkHttp's connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String bgmName;
    private final String url;

    /**
     * @param bgmName  音乐名，用作本地文件名
     * @param position the list row; callers keep it themselves to report events
     * @param url      音乐下载地址
     */
    public TCBGMDownloadProgress(String bgmName, int position, String url) {
        this.bgmName = bgmName;
        this.url = url;
    }

    public void start(final Downloadlistener listener) {
        File dir = new File(App.getApplication().getFilesDir(), "bgm");
        dir.mkdirs();
        // Takes the text after the last '/' and keeps its extension: bgmName "Rain" with a url
        // ending in "/song.mp3" gives Rain.mp3, and with no dot the file is just Rain.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        final File file = new File(dir, bgmName + (dot >= 0 ? fileName.substring(dot) : ""));

        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        listener.onDownloadFail("下载失败：" + response.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length; then total > 0 fails
                    // and only success or failure is reported.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Example: with total 20000 bytes, reads of 8192, 8192 and 3616
                                // bytes give 40, 81 and 100. Each value is reported once because
                                // lastProgress filters repeats, and the total > 0 check keeps this
                                // from dividing by zero.
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    listener.onDownloadProgress(progress);
                                }
                            }
                        }
                    }
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    // Covers read and write errors alike, and deletes first so the listener is
                    // never handed a half-written file.
                    file.delete();
                    listener.onDownloadFail(e.getMessage());
                }
            }
        });
    }

    public interface Downloadlistener {
        void onDownloadSuccess(String localFilePath);

        void onDownloadProgress(int progress);

        void onDownloadFail(String msg);
    }
}
