/*
 * Drives one VideoRecorder from a single toggle button and keeps the latest result in videoPath
 * and coverPath. A loaded draft, a finished recording, or a failed stop that leaves the old values
 * all end up in those two fields. While recording, the tick runnable on a main-thread handler
 * updates the timer until stopRecord or onDestroy removes it. Volume changes come from
 * VoiceAdjustDialog, which gets this screen as listener through a callback registered on the
 * Application. publish stops any running recording, uploads the pair and moves on only when the
 * result is not null.
 */
package com.sydedex.im.mvp.activity.video.videorecord;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.utils.VToast;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.activity.PublishOrDraftActivity;
import com.sydedex.im.mvp.activity.video.BgMusicSelectActivity;
import com.sydedex.im.mvp.dialog.VoiceAdjustDialog;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import stub.recorder.VideoRecorder;
import stub.upload.VideoUploader;

/**
 * 录制短视频：录制/停止，可选背景音乐（BgMusicSelectActivity 返回 1 和 "bgm_path"）和音量
 * （VoiceAdjustDialog），"下一步"上传后进入 PublishOrDraftActivity。
 * Opened with "isEditVideo" set and a "video" draft map (path, coverpath), it starts with that
 * draft as the recording.
 */
public class TCVideoRecordActivity extends BaseActivity implements VoiceAdjustDialog.OnVoiceAdjustListener {

    /**
     * Request code for the music picker; onActivityResult accepts a result only under this code.
     */
    private static final int REQUEST_BGM = 1;

    private ImageView ivCover;
    private TextView tvTime;
    private TextView tvRecord;
    private TextView tvMusicName;

    private VideoRecorder recorder;
    /**
     * True between startRecord and stopRecord; the record button and publish both branch on it.
     */
    private boolean recording;
    /**
     * The clip publish uploads; null or empty means there is nothing to publish yet.
     */
    private String videoPath;
    private String coverPath;

    /**
     * Bound to the main looper, so tick runs on the UI thread and may update tvTime.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 录制中每秒刷新一次时长
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime(recorder.getDuration());
            // Reposts itself, so the loop ends only when removeCallbacks(tick) runs in stopRecord
            // or onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Hands this screen to each VoiceAdjustDialog as its listener when it is created.
     */
    private final Application.ActivityLifecycleCallbacks dialogCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof VoiceAdjustDialog) {
                ((VoiceAdjustDialog) activity).setListener(TCVideoRecordActivity.this);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivCover = findViewById(R.id.iv_record_cover);
        tvTime = findViewById(R.id.tv_record_time);
        tvRecord = findViewById(R.id.tv_record);
        tvMusicName = findViewById(R.id.tv_record_music_name);
        // Recorder output goes under files/record in app storage.
        recorder = new VideoRecorder(this, new File(getFilesDir(), "record"));
        // The Application outlives this screen, so onDestroy must unregister this callback or the
        // Application keeps the activity reachable.
        getApplication().registerActivityLifecycleCallbacks(dialogCallbacks);

        // 编辑草稿：草稿的视频和封面就是当前录制结果
        if (SpTools.getBoolean(this, "isEditVideo", false)) {
            Map<String, String> draft = (Map<String, String>) getIntent().getSerializableExtra("video");
            // A missing extra skips the branch and leaves both paths unset, the same as a fresh
            // screen.
            if (draft != null) {
                videoPath = draft.get("path");
                coverPath = draft.get("coverpath");
                Glide.with(this).load(coverPath).into(ivCover);
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_record_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMusic();
            }
        });
        findViewById(R.id.tv_record_volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceAdjustDialog.start(TCVideoRecordActivity.this);
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles: its label reads 停止 while recording and 录制 otherwise.
                if (recording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        findViewById(R.id.tv_record_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void selectMusic() {
        startActivityForResult(new Intent(this, BgMusicSelectActivity.class), REQUEST_BGM);
    }

    private void startRecord() {
        recording = true;
        recorder.start();
        tvRecord.setText("停止");
        // The first tick fires a second later, so the timer is reset to 00:00 right away.
        showTime(0);
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        recording = false;
        // Removed before recorder.stop so no tick asks the stopped recorder for its duration.
        handler.removeCallbacks(tick);
        tvRecord.setText("录制");
        try {
            // If stop throws, videoPath and coverPath keep their earlier values, so publish still
            // uploads the previous clip or draft.
            VideoRecorder.Result result = recorder.stop();
            videoPath = result.videoPath;
            coverPath = result.coverPath;
            showTime(result.duration);
            Glide.with(this).load(coverPath).into(ivCover);
        } catch (IOException e) {
            VToast.showShort("录制失败");
        }
    }

    /**
     * 上传视频和封面，上传完成后去发布页
     */
    private void publish() {
        if (recording) {
            // Stopping first makes publish use the clip being recorded rather than an older one.
            stopRecord();
        }
        if (TextUtils.isEmpty(videoPath)) {
            VToast.showShort("请先录制视频");
            return;
        }
        // Copied to locals so the callback hands PublishOrDraftActivity the paths that were
        // actually uploaded, even if the fields change meanwhile.
        String video = videoPath;
        String cover = coverPath;
        VideoUploader.publish(UrlManager.SERVICE_ADDRESS, video, cover, new VideoUploader.Listener() {
            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // A null result counts as a failed upload; the screen stays open for another try.
                if (result == null) {
                    VToast.showShort("上传失败");
                    return;
                }
                PublishOrDraftActivity.start(TCVideoRecordActivity.this, result, video, cover);
                finish();
            }
        });
    }

    private void showTime(long millis) {
        // Integer division drops leftover milliseconds: 125400 ms is 125 s, shown as 02:05. At 100
        // minutes or more the minutes field widens to three digits.
        long seconds = millis / 1000;
        tvTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code is compared with 1, which is Activity.RESULT_FIRST_USER, not RESULT_OK (-1).
        if (requestCode == REQUEST_BGM && resultCode == 1 && data != null) {
            recorder.setBGM(data.getStringExtra("bgm_path"));
            // The label shows "bgm_name" while the recorder only gets "bgm_path".
            tvMusicName.setText(data.getStringExtra("bgm_name"));
        }
    }

    @Override
    public void onOrginalChange(float ratio) {
        // ratio goes straight to the microphone volume; onMusicChange does the same for the
        // background track.
        recorder.setMicVolume(ratio);
    }

    @Override
    public void onMusicChange(float ratio) {
        recorder.setBGMVolume(ratio);
    }

    /**
     * 伴奏：关闭音量面板，去选背景音乐
     */
    @Override
    public void onAcconClick(VoiceAdjustDialog adjustDialog) {
        // Closes the volume dialog, then opens the picker from this screen, so its result arrives
        // in onActivityResult here.
        adjustDialog.finish();
        selectMusic();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer loop and drops the Application callback so neither runs against a
        // destroyed screen.
        handler.removeCallbacks(tick);
        getApplication().unregisterActivityLifecycleCallbacks(dialogCallbacks);
        super.onDestroy();
    }
}
