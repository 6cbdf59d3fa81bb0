/*
 * Last step after a video upload: shows the uploaded cover, takes a caption of at most 40
 * characters, then either publishes the video or keeps it as a local draft. start passes the
 * upload result's id and URLs, plus the local video and cover paths, as intent extras, and
 * initData reads them once. Publishing sends the uid, cover URL, video URL, caption and video id
 * to the presenter, whose videoAddSuccuss callback opens the user info page and finishes. Saving a
 * draft puts a map at the front of the "videolist" list in ACache and opens UserInfoActivity with
 * caogao set to true.
 */
package com.sydedex.im.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.ACache;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.presenter.PublishOrDraftPresenter;
import com.sydedex.im.mvp.view.IPublishOrDraftView;
import com.sydedex.im.utils.MMkvManger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishOrDraftActivity extends VBaseActivity<PublishOrDraftPresenter> implements IPublishOrDraftView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.iv_publish_cos)
    ImageView ivPublishCos;
    @BindView(R.id.tv_publish_caogao)
    TextView tvPublishCaogao;
    @BindView(R.id.tv_publish_fabu)
    TextView tvPublishFabu;
    /**
     * Values from the upload result. They are sent when publishing, and coverURL is also loaded
     * into the preview.
     */
    private String videoId;
    private String videoURL;
    private String coverURL;

    /**
     * Local file paths. They are stored only in draft entries and are not sent when publishing.
     */
    private String path;
    private String coverpath;

    private ACache aCache;


    /**
     * data must be non-null; its videoId, videoURL and coverURL fields become extras alongside the
     * two local paths.
     */
    public static void start(Context context, TXUGCPublishTypeDef.TXPublishResult data, String localpath, String coverlocalpath) {
        Intent intent = new Intent(context, PublishOrDraftActivity.class);
        intent.putExtra("videoId", data.videoId);
        intent.putExtra("videoURL", data.videoURL);
        intent.putExtra("coverURL", data.coverURL);
        intent.putExtra("path", localpath);
        intent.putExtra("coverpath", coverlocalpath);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_or_draft;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        aCache = ACache.get(this);

        videoId = getIntent().getStringExtra("videoId");
        videoURL = getIntent().getStringExtra("videoURL");
        coverURL = getIntent().getStringExtra("coverURL");

        path = getIntent().getStringExtra("path");
        coverpath = getIntent().getStringExtra("coverpath");


        Glide.with(this).load(coverURL).into(ivPublishCos);
        etPublishContent.addTextChangedListener(watcher);
    }

    @Override
    public PublishOrDraftPresenter newP() {
        return new PublishOrDraftPresenter();
    }

    @OnClick({R.id.iv_back, R.id.tv_publish_caogao, R.id.tv_publish_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_publish_caogao:
                //草稿
                String draftCaption = etPublishContent.getText().toString().trim();
                // A draft entry holds "content" only when the trimmed caption is non-empty, while
                // "path" and "coverpath" are always put in it.
                Map<String, Object> map = new HashMap<>();
                if (!TextUtils.isEmpty(draftCaption)) {
                    map.put("content", draftCaption);
                }
                if (aCache != null) {
                    // Copies the saved list into a new one, then inserts this entry at index 0 so
                    // the newest draft comes first. Saved [A, B] becomes [new, A, B], and with no
                    // saved list the result holds only the new entry.
                    List<Map<String, Object>> drafts = new ArrayList<>();
                    List<Map<String, Object>> savedDrafts = (List<Map<String, Object>>) aCache.getAsObject("videolist");
                    if (savedDrafts != null) {
                        drafts.addAll(savedDrafts);
                    }
                    map.put("path", path);
                    map.put("coverpath", coverpath);
                    drafts.add(0,map);
                    // The list is an ArrayList of HashMaps holding strings, which lets it pass the
                    // Serializable cast for ACache.
                    aCache.put("videolist", (Serializable) drafts);
                    Intent intent=new Intent(PublishOrDraftActivity.this,UserInfoActivity.class);
                    intent.putExtra("caogao",true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_publish_fabu:
                //发布
                String publishCaption = etPublishContent.getText().toString().trim();
                // A blank caption is sent as "", so text made only of spaces never reaches the
                // presenter.
                if (TextUtils.isEmpty(publishCaption)) {
                    getP().VideoAdd(MMkvManger.getUid(), coverURL, videoURL, "", videoId);
                } else {
                    getP().VideoAdd(MMkvManger.getUid(), coverURL, videoURL, publishCaption, videoId);
                }
                break;
        }
    }

    /**
     * Text as of the last onTextChanged; afterTextChanged reads it to test the length limit.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Once the text passes 40 characters, removes the character just before the cursor and
            // writes the text back to the field, so each keystroke past the limit is undone.
            editStart = etPublishContent.getSelectionStart();
            editEnd = etPublishContent.getSelectionEnd();
            // 限制最大字数
            if (temp.length() > 40) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                etPublishContent.setText(s);
                etPublishContent.setSelection(tempSelection);
            }
        }
    };

    @Override
    public void videoAddSuccuss() {
        UserInfoActivity.start(this, MMkvManger.getUid());
        finish();
    }
}
