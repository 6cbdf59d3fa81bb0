// Stand-in for the short-video cloud upload (not served): "uploads" by copying the video and cover into a local folder and answers with a new id and their file URLs.
package stub.upload;

import android.net.Uri;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class VideoUploader {

    /**
     * @param dir folder standing in for the cloud storage
     */
    public static TXUGCPublishTypeDef.TXPublishResult publish(File dir, String videoPath, String coverPath) throws IOException {
        String videoId = UUID.randomUUID().toString().replace("-", "");
        File folder = new File(dir, videoId);
        folder.mkdirs();
        File video = copy(new File(videoPath), folder);
        File cover = copy(new File(coverPath), folder);
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.videoId = videoId;
        result.videoURL = Uri.fromFile(video).toString();
        result.coverURL = Uri.fromFile(cover).toString();
        return result;
    }

    private static File copy(File from, File folder) throws IOException {
        File to = new File(folder, from.getName());
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return to;
    }
}
