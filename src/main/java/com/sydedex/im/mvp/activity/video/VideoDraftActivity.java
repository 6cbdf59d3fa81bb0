/*
 * Shows the video drafts kept in the app's ACache under "videolist" as a vertical list, and
 * reopens the recorder to edit a draft when it is tapped. initData loads the cached list, gives it
 * to VideoDraftAdapter2 and registers the item-click handler. The handler sets edit-mode flags in
 * both SpTools and ACache. It then passes the chosen draft map through the cache key "map" and the
 * "video" intent extra before starting TCVideoRecordActivity. The back button only delegates to
 * onBackPressed.
 */
package com.sydedex.im.mvp.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.ugckit.utils.ACache;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.db.VideoDraftEntity;
import com.sydedex.im.mvp.activity.adapter.VideoDraftAdapter2;
import com.sydedex.im.mvp.activity.video.videorecord.TCVideoRecordActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDraftActivity extends VBaseActivity {
    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_video_draft)
    RecyclerView   rlVideoDraft;
    /**
     * Copy of the cached drafts that the adapter displays; it stays empty when nothing is cached,
     * so the list shows no rows.
     */
    private List<Map<String,String>> videoList;

    private List<VideoDraftEntity> list;
    private ACache          aCache;
    private VideoDraftAdapter2 adapter2;

    public static void start(Context context){
        context.startActivity(new Intent(context,VideoDraftActivity.class));
    }

    @Override
    public void initData(Bundle bundle) {
        aCache = ACache.get(this);
        videoList = new ArrayList<>();
         // Unchecked cast: the cache entry is expected to hold a serialized list of string maps,
         // and a missing entry yields null.
         List<Map<String, String>> cachedDrafts = (List<Map<String, String>>) aCache.getAsObject("videolist");
        if(cachedDrafts!=null){
            videoList.addAll(cachedDrafts);
        }
        adapter2 = new VideoDraftAdapter2(videoList,this);
        rlVideoDraft.setLayoutManager(new LinearLayoutManager(this));
        rlVideoDraft.setAdapter(adapter2);
        adapter2.setOnRecyclerItemClickListener(new VideoDraftAdapter2.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reopen the recorder in edit mode with the chosen draft
                Intent intent = new Intent(VideoDraftActivity.this, TCVideoRecordActivity.class);
                // Edit mode is flagged in both SpTools and ACache before the recorder starts, so
                // it can be read from either store.
                SpTools.setBoolean(VideoDraftActivity.this, "isEditVideo", true);
                aCache.put("isEditVideo", true);
                // The click position indexes cachedDrafts, which holds the same entries in the
                // same order as videoList, the list the adapter shows.
                aCache.put("map",(Serializable)cachedDrafts.get(position));
                intent.putExtra("video",(Serializable)cachedDrafts.get(position));
                startActivity(intent);
            }
        });
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_draft;
    }

    @Override
    public Object newP() {
        // No presenter is used for this screen.
        return null;
    }
}
