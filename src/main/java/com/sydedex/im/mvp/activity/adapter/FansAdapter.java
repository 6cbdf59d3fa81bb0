/*
 * Shows user entries as rows with an avatar, a nickname and a follow button, binding each entry's
 * data into a holder whose views the binding class fills in. The follow button flips the entry's
 * focused flag in place and restyles itself, so the follow state lives in the list items rather
 * than in the views and survives recycling.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseRvAdapter;
import com.sydedex.im.base.BaseRvViewHolder;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.view.CircleImageView;

import java.util.List;

public class FansAdapter extends BaseRvAdapter<VideoBean.UserBean, FansAdapter.FansViewHolder> {

    public FansAdapter(Context context, List<VideoBean.UserBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindData(FansViewHolder holder, VideoBean.UserBean bean, int position) {
        Glide.with(context).load(bean.getHead()).into(holder.ivHead);
        holder.tvNickname.setText(bean.getNickName());
        // Followed users show "已关注" (followed) on a half-white shape; others show "关注" (follow) on
        // red.
        holder.tvFocus.setText(bean.isFocused() == true ? "已关注" : "关注");
        holder.tvFocus.setBackgroundResource(bean.isFocused() ? R.drawable.shape_round_halfwhite : R.drawable.shape_round_red);
        // The listener is replaced on every bind, so a recycled holder only ever flips the entry
        // currently bound to it.
        holder.tvFocus.setOnClickListener(view -> {
            if (!bean.isFocused()) {   //  进行关注
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_round_halfwhite);
            } else {
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_round_red);
            }
            // The flag is flipped after the restyle, which read the old value; e.g. false first
            // shows "followed", then the flag becomes true.
            bean.setFocused(!bean.isFocused());
        });
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fans, parent,false);
        return new FansViewHolder(view);
    }

    public class FansViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public FansViewHolder(View itemView) {
            super(itemView);
        }
    }

}
