/*
 * Shows one thumbnail per saved video draft as an item_video_draft row, loading the draft's
 * thumbnail path into the row's image view with Glide.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydedex.im.R;
import com.sydedex.im.db.VideoDraftEntity;

import java.util.List;

public class VideoDraftAdapter extends BaseQuickAdapter<VideoDraftEntity, BaseViewHolder> {
    public VideoDraftAdapter(List<VideoDraftEntity> data) {
        super(R.layout.item_video_draft, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoDraftEntity item) {
        ImageView ivItemImg = baseViewHolder.getView(R.id.iv_item_img);

        // Glide takes its context from the image view itself, so the adapter needs no Context of
        // its own.
        Glide.with(ivItemImg.getContext()).load(item.getThumbPath()).into(ivItemImg);
    }
}
