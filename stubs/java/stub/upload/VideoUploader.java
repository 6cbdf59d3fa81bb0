// Stand-in for the short-video cloud upload (not served): off the main thread it posts the video and cover to the server stand-in's file store (the multipart api/public/upload_img), which serves them over http under files/, then answers on the main thread with a new id and those http URLs, which any device can fetch.
package stub.upload;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Only completion reaches the listener here. The SDK's TXVideoPublishListener also gets
 * onPublishProgress with the uploaded and total bytes while the upload runs.
 */
public class VideoUploader {

    /**
     * Told on the main thread when the upload is done.
     */
    public interface Listener {
        /**
         * @param result the new id and the URLs of video and cover, or null when the upload failed
         */
        void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result);
    }

    /**
     * Uploads the video and its cover in the background.
     *
     * @param storage address of the file store (ends with /)
     */
    public static void publish(String storage, String videoPath, String coverPath, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                result.videoURL = upload(storage, new File(videoPath));
                result.coverURL = upload(storage, new File(coverPath));
                result.videoId = UUID.randomUUID().toString().replace("-", "");
            } catch (IOException | RuntimeException e) {
                // On failure this stub gives the listener null. The Tencent SDK instead always
                // passes a TXPublishResult, whose nonzero retCode and descMsg tell the caller the
                // publish failed.
                result = null;
            }
            TXUGCPublishTypeDef.TXPublishResult done = result;
            main.post(() -> listener.onPublishComplete(done));
        }).start();
    }

    /**
     * Stores one file and returns the URL it is served under.
     */
    private static String upload(String storage, File file) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(storage + "api/public/upload_img").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 1) {
                throw new IOException(reply.get("msg").getAsString());
            }
            return storage + reply.getAsJsonObject("data").get("file").getAsString();
        }
    }
}
