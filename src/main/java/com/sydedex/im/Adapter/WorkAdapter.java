/*
 * Binds a caller-owned list of VideoBean items to grid cells, one cover per cell. The base class
 * reports the item count and passes each position's item to onBindData.
 */
package com.sydedex.im.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseRvAdapter;
import com.sydedex.im.base.BaseRvViewHolder;
import com.sydedex.im.bean.VideoBean;

import java.util.List;

/**
 * Grid cells of a user's works: each cell shows the cover of one VideoBean.
 */
public class WorkAdapter extends BaseRvAdapter<VideoBean, WorkAdapter.WorkViewHolder> {

    public WorkAdapter(Context context, List<VideoBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(WorkViewHolder holder, VideoBean videoBean, int position) {
        // Glide loads whatever getCoverRes returns into the cell's image view, with the request
        // tied to the adapter's context.
        Glide.with(context).load(videoBean.getCoverRes()).into(holder.ivCover);
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the cell the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_work, parent, false);
        return new WorkViewHolder(view);
    }

    /**
     * Looks its view up itself, since no generated ViewBinding exists for it.
     */
    public class WorkViewHolder extends BaseRvViewHolder {
        ImageView ivCover;

        public WorkViewHolder(View itemView) {
            super(itemView);
            // super has already run ButterKnife.bind, but ivCover has no @BindView, so it is
            // looked up here by id.
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
