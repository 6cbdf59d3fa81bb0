// Stand-in for the camera video recorder (a camera is a device): the "recording" is a small file describing the elapsed time, music and volumes, plus a cover picture; each recorded part is kept in the record draft (RecordDraftManager) until the app clears it.
package stub.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.qcloud.ugckit.module.record.draft.RecordDraftManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class VideoRecorder {

    /**
     * Files of one finished recording.
     */
    public static class Result {
        public final String videoPath;
        public final String coverPath;
        public final long duration;

        Result(String videoPath, String coverPath, long duration) {
            this.videoPath = videoPath;
            this.coverPath = coverPath;
            this.duration = duration;
        }
    }

    private final File dir;
    private final RecordDraftManager draftManager;
    private String bgmPath;
    private float micVolume = 1f;
    private float bgmVolume = 1f;
    private long startTime;

    /**
     * @param dir folder the recordings and their parts are written to
     */
    public VideoRecorder(Context context, File dir) {
        this.dir = dir;
        draftManager = new RecordDraftManager(context);
    }

    public void setBGM(String path) {
        bgmPath = path;
    }

    public void setMicVolume(float volume) {
        micVolume = volume;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds since start().
     */
    public long getDuration() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Ends the recording: writes the recorded part and adds it to the record draft, then the video
     * file made from it and a cover picture whose shade follows the length.
     */
    public Result stop() throws IOException {
        long duration = getDuration();
        dir.mkdirs();
        String name = "record_" + startTime;
        String text = "duration_ms=" + duration + "\nbgm=" + (bgmPath == null ? "" : bgmPath)
                + "\nmic_volume=" + micVolume + "\nbgm_volume=" + bgmVolume + "\n";
        File part = new File(dir, name + ".part");
        write(part, text);
        draftManager.saveLastPart(part.getAbsolutePath());
        File video = new File(dir, name + ".mp4");
        write(video, text);
        File cover = new File(dir, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        int shade = (int) Math.min(255, duration / 100);
        bitmap.eraseColor(Color.rgb(shade, 40, 80));
        try (OutputStream out = new FileOutputStream(cover)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
        return new Result(video.getAbsolutePath(), cover.getAbsolutePath(), duration);
    }

    private static void write(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
