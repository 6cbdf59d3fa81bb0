/*
 * Lists video drafts, each given as a map of strings, showing the image at "coverpath" and the
 * text at "content". Row taps are reported by adapter position. Each holder attaches one click
 * handler when it is created, and the handler reads the adapter's listener at tap time. A listener
 * set later therefore still works for rows that already exist.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;

import java.util.List;
import java.util.Map;

public class VideoDraftAdapter2 extends RecyclerView.Adapter<VideoDraftAdapter2.VideoVideoHolder> {

    private List<Map<String, String>> list;
    private Context context;

    public VideoDraftAdapter2(List<Map<String, String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public VideoVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_draft, parent, false);
        return new VideoVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoVideoHolder holder, int position) {
        Map<String, String> map = list.get(position);
        // Glide is tied to the Context passed to the constructor, so image loads follow that
        // Context's lifecycle.
        Glide.with(context).load(map.get("coverpath")).into(holder.ivCover);
        // When "content" is null or empty the row shows the layout's "草稿".
        if (!TextUtils.isEmpty(map.get("content"))){
            holder.tv_item_video_info.setText(map.get("content"));
        } else {
            holder.tv_item_video_info.setText("草稿");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The class is non-static so its click handler can read the adapter's mOnItemClickListener
     * field.
     */
    class VideoVideoHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tv_item_video_info;
        public VideoVideoHolder(View itemView) {
            super(itemView);

            ivCover = itemView.findViewById(R.id.iv_item_img);
            tv_item_video_info = itemView.findViewById(R.id.tv_item_video_info);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it reflects moves made since
                    // binding. While a layout is pending it can be RecyclerView.NO_POSITION (-1),
                    // and that value is passed on unchanged.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    private OnRecyclerItemClickListener mOnItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
