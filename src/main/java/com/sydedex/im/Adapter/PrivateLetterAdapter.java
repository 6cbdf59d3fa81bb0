/*
 * Shows a list of users in a RecyclerView, one row per user with an avatar image and a nickname.
 * The base adapter holds the context and the user list. onCreateViewHolder inflates one row layout
 * per holder, and onBindData fills that holder from the user at the given position.
 */
package com.sydedex.im.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseRvAdapter;
import com.sydedex.im.base.BaseRvViewHolder;
import com.sydedex.im.bean.VideoBean;

import java.util.List;

public class PrivateLetterAdapter extends BaseRvAdapter<VideoBean.UserBean, PrivateLetterAdapter.PrivateLetterViewHolder> {


    public PrivateLetterAdapter(Context context, List<VideoBean.UserBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindData(PrivateLetterViewHolder holder, VideoBean.UserBean userBean, int position) {
        // Glide loads the head value asynchronously into the image view, so on a recycled row the
        // new request replaces the one made for the previous user.
        Glide.with(context).load(userBean.getHead()).into(holder.ivHead);
        holder.tvName.setText(userBean.getNickName());
    }

    @Override
    public PrivateLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row out of the parent so the RecyclerView attaches it itself,
        // while parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_private_letter, parent, false);
        return new PrivateLetterViewHolder(view);
    }

    public class PrivateLetterViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;

        @BindView(R.id.tv_nickname)
        TextView tvName;

        public PrivateLetterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
