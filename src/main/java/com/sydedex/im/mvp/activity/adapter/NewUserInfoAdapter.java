/*
 * Shows a user's videos in a grid of square cells, each a third of the screen wide. Each cell
 * loads the entry's cover picture, or an add icon when the entry has none. UpAdapter replaces the
 * whole list and pads a short list with one blank entry, and that entry is the one showing the add
 * icon.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vizhuo.lib.utils.StringUtils;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserVideoBean;

import java.util.List;

public class NewUserInfoAdapter extends RecyclerView.Adapter<NewUserInfoAdapter.VideoVideoHolder> {
    private Context context;
    private List<UserVideoBean.DataBean> mUserList;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public NewUserInfoAdapter(List<UserVideoBean.DataBean> userList, Context context) {
        userList.size();
        // The caller's list is kept, not copied, and UpAdapter clears and refills it in place.
        mUserList = userList;
        this.context = context;

    }

    /**
     * Lists under six items get one blank entry appended, to the passed list as well; e.g. five
     * videos become six cells, the last showing the add icon. Six or more are shown as they are.
     * The old contents are then replaced and the whole grid is redrawn.
     */
    public void UpAdapter(List<UserVideoBean.DataBean> data) {
        if (data.size() < 6) {
            UserVideoBean.DataBean video = new UserVideoBean.DataBean();
            data.add(video);
        }
        mUserList.clear();
        mUserList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public VideoVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_ugc_item, parent, false);
        // The cell side is a third of the screen width; e.g. 1080 px gives 360 px square cells.
        int width = parent.getResources().getDisplayMetrics().widthPixels / 3;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, width));
        return new VideoVideoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoVideoHolder holder, int position) {
        UserVideoBean.DataBean dataBean = mUserList.get(position);

        // A blank entry, or any entry without a picture URL, gets the add icon; others load the
        // URL with the face drawable as a placeholder.
        boolean isEmpty = StringUtils.isEmpty(dataBean.getPic_url());
        if (isEmpty) {
            Glide.with(context).load(R.mipmap.add2).into(holder.ivCover);
        } else {
            RequestOptions options = new RequestOptions().fitCenter().placeholder(R.drawable.face);
            Glide.with(context).load(dataBean.getPic_url()).apply(options).into(holder.ivCover);

        }

    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClick(int position, List<UserVideoBean> userList);

    }


    class VideoVideoHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView reviewStatus;


        public VideoVideoHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.cover);
            reviewStatus = itemView.findViewById(R.id.review_status);


            // One listener per holder, set once when the holder is created, so recycling does not
            // add more.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                    }
                }
            });

        }
    }
}
