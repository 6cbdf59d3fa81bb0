/*
 * Exercises video recording and what follows it against the app's server. The recorder is reached
 * from the own profile's last tile, and a recording moves on to the publish screen, which uploads
 * it or keeps it as a draft and returns to the profile. The play list opened from a profile tile
 * downloads or deletes videos. Music selection, the volume sheet, the draft database and the music
 * adapter's row tags are tested separately. row() polls until a RecyclerView has laid out enough
 * children, and videos() reads a user's list straight from the server so results are checked
 * outside the UI.
 */
package com.sydedex.im;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydedex.im.bean.NewBean.BgmBean;
import com.sydedex.im.db.DbManager;
import com.sydedex.im.db.VideoDraftEntity;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.PlayListActivity;
import com.sydedex.im.mvp.activity.PublishOrDraftActivity;
import com.sydedex.im.mvp.activity.adapter.TCMusicAdapter;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.activity.video.BgMusicSelectActivity;
import com.sydedex.im.mvp.activity.video.VideoDraftActivity;
import com.sydedex.im.mvp.activity.video.videorecord.TCVideoRecordActivity;
import com.sydedex.im.mvp.dialog.VoiceAdjustDialog;
import com.sydedex.im.utils.MMkvManger;
import com.tencent.qcloud.ugckit.module.record.draft.RecordDraftManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.sydedex.im.AppTestSupport.broughtBack;
import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.open;
import static com.sydedex.im.AppTestSupport.post;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.signedIn;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record, publish or draft, drafts, music, volume, draft database, play list. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /** The own profile, opened as the feed's profile button opens it. */
    private static UserInfoActivity ownProfile() {
        // Uses the uid held by MMkvManger, so tests that need a real account sign in before
        // calling it.
        UserInfoActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), MMkvManger.getUid());
        return open(UserInfoActivity.class, nextStarted(UserInfoActivity.class));
    }

    private static RecyclerView grid(UserInfoActivity profile) {
        return profile.findViewById(R.id.rlv_user_info);
    }

    /** The recorder as the profile's add tile, the last tile, opens it. */
    private TCVideoRecordActivity recorder(UserInfoActivity profile) {
        RecyclerView grid = grid(profile);
        // The add tile is the last item, at the item count minus one; a profile with one video has
        // two items.
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.cover));
        return open(TCVideoRecordActivity.class, nextStarted(TCVideoRecordActivity.class));
    }

    private TCVideoRecordActivity recorder() {
        return recorder(ownProfile());
    }

    /** A signed-in user with a name and one video, on the own profile once it shows both. */
    private static UserInfoActivity profileOfUserWithAVideo(String mobile) throws Exception {
        signedIn(AppTestSupport.otherUser(mobile, "小琳", "2", "25", "上海"));
        UserInfoActivity profile = ownProfile();
        // Two items means the single video plus the add tile; waiting ensures the profile's fetch
        // is done before the name is checked.
        waitFor(() -> grid(profile).getAdapter().getItemCount() == 2);
        assertEquals("小琳", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        return profile;
    }

    /** Records once and presses next; returns the intent of the publish screen. */
    private Intent record(TCVideoRecordActivity recorder) {
        // The first tap starts recording and the second stops it; next then finishes the recorder
        // and starts the publish screen.
        click(recorder.findViewById(R.id.tv_record));
        click(recorder.findViewById(R.id.tv_record));
        click(recorder.findViewById(R.id.tv_record_next));
        Intent publish = nextStarted(PublishOrDraftActivity.class);
        assertTrue(recorder.isFinishing());
        return publish;
    }

    /** Row i of a list, once it is laid out. */
    private static View row(RecyclerView list, int i) {
        waitFor(() -> {
            // Idles the main looper 20ms per poll so layout and posted adapter updates can run
            // until child i exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > i;
        });
        // getChildAt counts laid-out children, so i matches the adapter position only while the
        // list sits at its top.
        return list.getChildAt(i);
    }

    private static JsonArray videos(String uid) throws Exception {
        // Posts the same uid as both uid and login_uid and returns the data array of the reply.
        return post("api/index/getVideoList", "uid", uid, "login_uid", uid).getAsJsonArray("data");
    }

    @Test
    public void recordKeepsItsPartsUntilTheHomeScreenClearsThem() {
        record(recorder());
        // The draft manager records the parts of the last recording; the first part's file must
        // exist on disk.
        String part = new RecordDraftManager(RuntimeEnvironment.getApplication()).getLastDraftInfo().getPartList().get(0).getPath();
        assertTrue(new File(part).isFile());

        // Only creating the home screen, without showing it, must delete the leftover parts and
        // the draft info.
        Robolectric.buildActivity(MainActivity.class).create();
        // The cleanup runs asynchronously, so the test polls until the part file is gone.
        waitFor(() -> !new File(part).exists());
        assertNull(new RecordDraftManager(RuntimeEnvironment.getApplication()).getLastDraftInfo());
    }

    @Test
    public void publishStoresTheVideoWithItsCaptionOfAtMost40() throws Exception {
        String uid = signedIn(registered("13911000001"));
        UserInfoActivity profile = ownProfile();
        Intent publish = record(recorder(profile));
        PublishOrDraftActivity screen = open(PublishOrDraftActivity.class, publish);
        EditText caption = screen.findViewById(R.id.et_publish_content);
        // Forty characters, the limit; the cursor goes to the end and one more character is
        // appended, which the field must refuse, keeping the length at 40.
        caption.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        caption.setSelection(40);
        caption.getText().append("多");
        assertEquals(40, caption.getText().length());

        caption.setText("第一段");
        // Publishing returns to the profile with the publishing user's UID.
        click(screen.findViewById(R.id.tv_publish_fabu));
        Intent back = nextStarted(UserInfoActivity.class);
        assertEquals(uid, back.getStringExtra("UID"));
        // the open profile comes back and fetches its videos again
        assertSame(profile, broughtBack(UserInfoActivity.class, back));
        // Two items: the new video and the add tile.
        waitFor(() -> grid(profile).getAdapter().getItemCount() == 2);
        // The newest video is first in the server's list.
        JsonObject video = videos(uid).get(0).getAsJsonObject();
        assertEquals("第一段", video.get("desc").getAsString());
        // another device fetches the recorded bytes over http
        String url = video.get("video_url").getAsString();
        assertTrue(url, url.startsWith("http://"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The bytes served at video_url must equal the file the recorder wrote, named by the
            // publish intent's path extra.
            assertArrayEquals(Files.readAllBytes(new File(publish.getStringExtra("path")).toPath()), response.body().bytes());
        }
    }

    @Test
    public void draftReopensTheRecorderInEditMode() throws Exception {
        UserInfoActivity profile = profileOfUserWithAVideo("13911000004");
        Intent publish = record(recorder(profile));
        PublishOrDraftActivity screen = open(PublishOrDraftActivity.class, publish);
        ((EditText) screen.findViewById(R.id.et_publish_content)).setText("草稿");
        // Saving a draft also returns to the profile, with the caogao flag set.
        click(screen.findViewById(R.id.tv_publish_caogao));
        Intent back = nextStarted(UserInfoActivity.class);
        assertTrue(back.getBooleanExtra("caogao", false));
        // the same profile comes to the front with its name and video; the publish screen is gone
        assertSame(profile, broughtBack(UserInfoActivity.class, back));
        // isDestroyed rather than isFinishing: the publish screen must be fully torn down.
        assertTrue(screen.isDestroyed());
        assertEquals("小琳", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(2, grid(profile).getAdapter().getItemCount());

        VideoDraftActivity drafts = open(VideoDraftActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDraftActivity.class));
        // The draft list's first row shows the caption typed before saving.
        View entry = row(drafts.findViewById(R.id.rl_video_draft), 0);
        assertEquals("草稿", ((TextView) entry.findViewById(R.id.tv_item_video_info)).getText().toString());
        click(entry);
        TCVideoRecordActivity editing = open(TCVideoRecordActivity.class, nextStarted(TCVideoRecordActivity.class));
        // Going straight to next in edit mode reuses the draft's recording, so the publish screen
        // gets the same path as before.
        click(editing.findViewById(R.id.tv_record_next));
        assertEquals(publish.getStringExtra("path"), nextStarted(PublishOrDraftActivity.class).getStringExtra("path"));
    }

    @Test
    public void musicIsDownloadedWithProgressThenChosen() throws Exception {
        TCVideoRecordActivity recorder = recorder();
        click(recorder.findViewById(R.id.tv_record_music));
        Intent select = nextStarted(BgMusicSelectActivity.class);
        BgMusicSelectActivity music = open(BgMusicSelectActivity.class, select);
        View first = row(music.findViewById(R.id.bgm_recycler_view), 0);
        // The list holds the server's three tracks, with 晨光 first.
        assertEquals("晨光", ((TextView) first.findViewById(R.id.item_bgm_Musicname)).getText().toString());
        assertEquals(3, ((RecyclerView) music.findViewById(R.id.bgm_recycler_view)).getAdapter().getItemCount());

        // no room for the file: the download fails
        File bgm = new File(music.getFilesDir(), "bgm");
        // An empty file where the bgm directory should be means the download cannot create its
        // folder.
        Files.write(bgm.toPath(), new byte[0]);
        click(first.findViewById(R.id.iten_bgm_Bt));
        waitFor(() -> "音乐下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the file lets the next download create the directory.
        bgm.delete();

        // taps while it downloads are ignored; once it is downloaded a tap hands it back
        click(first.findViewById(R.id.iten_bgm_Bt));
        // Tapping on every poll means the wait ends on the first tap after the download completes.
        waitFor(() -> {
            click(first.findViewById(R.id.iten_bgm_Bt));
            return music.isFinishing();
        });
        assertEquals(32_044, new File(bgm, "晨光.wav").length());
        // progress was reported on the way
        assertTrue(ShadowLog.getLogsForTag("Bgm_presenter").stream().anyMatch(log -> log.msg.matches("onDownloadProgress, progress = [1-9][0-9]?")));
        // Result code 1 with bgm_path is what gets forwarded to the recorder below.
        assertEquals(1, shadowOf(music).getResultCode());
        Intent chosen = shadowOf(music).getResultIntent();
        assertEquals(new File(bgm, "晨光.wav").getAbsolutePath(), chosen.getStringExtra("bgm_path"));

        // The recorder is still open, so the result is handed to it with the original request
        // intent.
        shadowOf(recorder).receiveResult(select, 1, chosen);
        assertEquals("晨光", ((TextView) recorder.findViewById(R.id.tv_record_music_name)).getText().toString());
    }

    @Test
    public void musicDownloadStateReachesOnlyItsOwnRowAfterScrolling() {
        // Forty empty tracks are enough that scrolling moves early rows off screen and their views
        // are reused for later positions.
        List<BgmBean.DataBean> tracks = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            tracks.add(new BgmBean.DataBean());
        }
        TCMusicAdapter adapter = new TCMusicAdapter(tracks, RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        row(list, 0);
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 100);
        }
        // a download of each track scrolled away reports its state; each row shown is tagged
        // only by an update of its own position
        int first = list.getChildAdapterPosition(list.getChildAt(0));
        for (int i = 0; i < first; i++) {
            // Marks each off-screen track with status 2 and reports it through updateItem, as a
            // finished download would.
            tracks.get(i).status = 2;
            adapter.updateItem(i, tracks.get(i));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            // A reused view could keep the tag of a row it showed before; the tag must be absent
            // or equal the view's current position, so an update for track 3 cannot mark the row
            // now showing track 23.
            assertTrue(tag == null || tag.equals(list.getChildAdapterPosition(list.getChildAt(i))));
        }
    }

    @Test
    public void volumeSheetReportsItsRatiosToTheRecorder() throws Exception {
        TCVideoRecordActivity recorder = recorder();
        click(recorder.findViewById(R.id.tv_record_volume));
        VoiceAdjustDialog sheet = open(VoiceAdjustDialog.class, nextStarted(VoiceAdjustDialog.class));
        ((SeekBar) sheet.findViewById(R.id.sb_voice_orginal)).setProgress(40);
        ((SeekBar) sheet.findViewById(R.id.sb_voice_music)).setProgress(75);
        // The sheet's button closes it and starts the music picker, which is only checked for
        // having been started.
        click(sheet.findViewById(R.id.btn_voice_accon));
        assertTrue(sheet.isFinishing());
        nextStarted(BgMusicSelectActivity.class);

        // Progress 40 and 75 reach the recording as the ratios 0.4 and 0.75; the file is read as
        // UTF-8 text and must hold both lines.
        String video = new String(Files.readAllBytes(new File(record(recorder).getStringExtra("path")).toPath()), "UTF-8");
        assertTrue(video, video.contains("mic_volume=0.4\n") && video.contains("bgm_volume=0.75\n"));
    }

    @Test
    public void draftDatabaseSavesAndLists() {
        // A null id leaves the key for the database to assign.
        DbManager.saveVideo(new VideoDraftEntity(null, "/a.mp4", 1, 2, 3, "/a.jpg"));
        assertEquals("/a.mp4", DbManager.getVideoList().get(0).getVideoPath());
        // Exactly one row shows the save added a single entry to a database that started empty.
        assertEquals(1, DbManager.getVideoList().size());
    }

    /** Opens the play list from the profile's tile of the video at that position. */
    private PlayListActivity playList(UserInfoActivity profile, int position) {
        RecyclerView grid = grid(profile);
        // The grid must hold more than position + 1 items because the last is the add tile:
        // position 1 needs three.
        waitFor(() -> grid.getAdapter().getItemCount() > position + 1);
        click(row(grid, position).findViewById(R.id.cover));
        return open(PlayListActivity.class, nextStarted(PlayListActivity.class));
    }

    private PlayListActivity playList(int position) {
        return playList(ownProfile(), position);
    }

    /** Chooses item i of the share sheet of the video shown (on one's own: 2 下载视频, 3 删除). */
    private void share(PlayListActivity screen, int i) {
        RecyclerView pages = screen.findViewById(R.id.recyclerview);
        click(row(pages, 0).findViewById(R.id.tv_controller_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(row(sheet.findViewById(R.id.rlv_pop_share), i));
    }

    @Test
    public void playListOpensAtTheVideoAndDeletesAllButTheLast() throws Exception {
        String uid = signedIn(AppTestSupport.otherUser("13911000002", "小美", "2", "24", "北京"));
        // Adds a second video straight through the API, so the user has two; the deletion check
        // below confirms that grid position 1 holds the one with id second.
        post("api/user/video_add", "uid", uid, "videoId", "second", "videoURL", "v2.mp4", "coverURL", "c2.jpg", "desc", "第二段");

        PlayListActivity screen = playList(1);
        RecyclerView pages = screen.findViewById(R.id.recyclerview);
        // The play list opens scrolled to the tapped video, so its first laid-out page is adapter
        // position 1.
        assertEquals(1, pages.getChildAdapterPosition(row(pages, 0)));
        share(screen, 3);
        // Confirms the deletion in the dialog that the share sheet's delete item opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commom_submit));
        waitFor(screen::isFinishing);
        // The play list finishes with result code 111 after the deletion.
        assertEquals(111, shadowOf(screen).getResultCode());
        JsonArray left = videos(uid);
        assertEquals(1, left.size());
        assertFalse("second".equals(left.get(0).getAsJsonObject().get("videoid").getAsString()));

        // With one video left, deletion is refused with a message and the server still holds the
        // video.
        share(playList(0), 3);
        assertEquals("保留一段吧，别都删了...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_know_content)).getText().toString());
        assertEquals(1, videos(uid).size());
    }

    @Test
    public void ownRecordedVideoDownloadsWithProgress() throws Exception {
        // Storage permission is granted so the download may write into the public DCIM folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signedIn(registered("13911000003"));
        UserInfoActivity profile = ownProfile();
        click(open(PublishOrDraftActivity.class, record(recorder(profile))).findViewById(R.id.tv_publish_fabu));
        broughtBack(UserInfoActivity.class, nextStarted(UserInfoActivity.class));
        waitFor(() -> grid(profile).getAdapter().getItemCount() == 2);
        String url = videos(MMkvManger.getUid()).get(0).getAsJsonObject().get("video_url").getAsString();
        share(playList(profile, 0), 2);
        // The progress dialog is taken right after download is chosen, before a later dialog can
        // become the latest.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is named after the last path segment of the video URL.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), Uri.parse(url).getLastPathSegment());
        ProgressBar bar = progress.findViewById(R.id.pb_common_progress);
        assertTrue(file.length() > 0);
        // The bar's max and progress both equal the file length, so progress counts bytes and
        // ended at the full size.
        assertEquals(file.length(), bar.getMax());
        assertEquals(file.length(), bar.getProgress());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_common_progress)).getText().toString());
    }
}
