// Stand-in for the camera video recorder (a camera is a device): the "recording" is a small file describing the elapsed time, music and volumes, plus a cover picture.
package stub.recorder;

import android.graphics.Bitmap;
import android.graphics.Color;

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
    private String bgmPath;
    private float micVolume = 1f;
    private float bgmVolume = 1f;
    private long startTime;

    /**
     * @param dir folder the recordings are written to
     */
    public VideoRecorder(File dir) {
        this.dir = dir;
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
     * Ends the recording and writes its video file and a cover picture whose shade follows the
     * length.
     */
    public Result stop() throws IOException {
        long duration = getDuration();
        dir.mkdirs();
        String name = "record_" + startTime;
        File video = new File(dir, name + ".mp4");
        String text = "duration_ms=" + duration + "\nbgm=" + (bgmPath == null ? "" : bgmPath)
                + "\nmic_volume=" + micVolume + "\nbgm_volume=" + bgmVolume + "\n";
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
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
}
