/*
 * Feeds a list of videos in which each row holds a player and a controller overlay.
 * onCreateViewHolder inflates a row, and ButterKnife binds its two views. onBindData gives the
 * controller the video bean, sets up a looping player source with the cover as poster, and sends
 * controller clicks to one listener shared by the whole adapter. That listener is read at click
 * time, so setOnItemListener may be called before or after rows are bound.
 */
package com.sydedex.im.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseRvAdapter;
import com.sydedex.im.base.BaseRvViewHolder;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.jzvd.JzvdStdTikTok;
import com.sydedex.im.utils.OnVideoControllerListener;
import com.sydedex.im.view.ControllerView;

import java.util.List;

public class VideoAdapter2 extends BaseRvAdapter<VideoBean, VideoAdapter2.VideoViewHolder> {

    private OnItemListener onItemListener;

    public VideoAdapter2(Context context, List<VideoBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindData(VideoViewHolder holder, VideoBean videoBean, int position) {
        holder.controllerView.setVideoData(videoBean);
        // The source uses the video resource with an empty title; looping makes playback restart
        // at the end.
        JZDataSource source = new JZDataSource(videoBean.getVideoRes(), "");
        source.looping = true;
        holder.jzvdStd.setUp(source, 0);
        // The cover is loaded through the player's own context into the player's poster image
        // view.
        Glide.with(holder.jzvdStd.getContext()).load(videoBean.getCoverRes()).into(holder.jzvdStd.posterImageView);
        // A new controller listener is set on each bind, replacing the one left from the row's
        // previous video; each forwarding call does nothing while no item listener is set.
        holder.controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick() {
                if (onItemListener != null) {
                    onItemListener.onHead();
                }
            }

            @Override
            public void onLikeClick() {
            }

            @Override
            public void onCommentClick() {
                if (onItemListener != null) {
                    onItemListener.onChat();
                }
            }

            @Override
            public void onShareClick() {
                if (onItemListener != null) {
                    onItemListener.onShare();
                }
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video2, parent, false);
        return new VideoViewHolder(view);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onHead();

        void onChat();

        void onShare();
    }

    public class VideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.controller)
        ControllerView controllerView;
        @BindView(R.id.videoplayer)
        JzvdStdTikTok jzvdStd;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // This fills controllerView and jzvdStd through the generated binding class, so both
            // are set before onBindData runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
