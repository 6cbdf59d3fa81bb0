/*
 * Shows a list of user video cover images in a RecyclerView, in one of two modes picked by the
 * type field. In type 1, while the list is null or holds fewer than six videos, one extra trailing
 * cell shows an add-video image that opens the recording screen. getItemCount and onBindViewHolder
 * must apply the same size checks so positions line up. Tapping a real cover stores its position
 * in PlayListActivity.initPos and sends the whole list, plus the user bean from setUserBean if
 * set, in a bundle to the play-list screen. Type 2 shows covers only, with no add cell.
 */
package com.sydedex.im.view.dragRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.utils.ACache;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.mvp.activity.PlayListActivity;
import com.sydedex.im.mvp.activity.video.videorecord.TCVideoRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLiLayoutInflater;
    private List<UserVideoBean.DataBean> datas;
    /**
     * Selects the mode: 1 adds the trailing add cell, 2 shows covers only, and any other value
     * gives zero items.
     */
    private int type;
    /**
     * Stays null until setUserBean is called, and is put into the bundle only when present.
     */
    private UserInfoBean.DataBean bean;
/**
 * Receives the isEditVideo flag alongside the SpTools preference.
 */
private ACache aCache;
    public MyAdapter(List<UserVideoBean.DataBean> datas, Context context, int type) {
        this.datas = datas;
        this.mContext = context;
        this.mLiLayoutInflater = LayoutInflater.from(context);
        this.type = type;
        aCache = ACache.get(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.listview_ugc_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null list binds only the add image; getItemCount returns 1 in that case, so position
        // is always 0 here.
        if (type == 1) {
            if (datas == null) {
                Glide.with(mContext).load(R.mipmap.addvidio).into(holder.img);
            } else if (datas.size() < 6) {
                // When size is under six, getItemCount returns size + 1, so position == size is
                // the extra cell; with 4 videos, positions 0 to 3 are covers and 4 is the add
                // cell.
                if (datas.size() == position) {//多一个添加背景
                    Glide.with(mContext).load(R.mipmap.addvidio).into(holder.img);
                } else {
                    UserVideoBean.DataBean video = datas.get(position);
                    Glide.with(mContext).load(video.getPic_url()).into(holder.img);
                }
            } else {
                // At six or more videos there is no add cell, so every position maps to a list
                // element.
                UserVideoBean.DataBean video = datas.get(position);
                Glide.with(mContext).load(video.getPic_url()).into(holder.img);
            }
            // The listener repeats the bind-time checks against datas when tapped, and uses the
            // position captured when the cell was bound.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas == null) {
                        Intent mIntent = new Intent(mContext, TCVideoRecordActivity.class);
                        // The isEditVideo flag is cleared in both the preference and the cache
                        // before the recorder starts.
                        SpTools.setBoolean(mContext, "isEditVideo",false);
                        aCache.put("isEditVideo", false);
                        mContext.startActivity(mIntent);
                    } else if (datas.size() < 6) {
                        if (datas.size() == position) {//添加视频
                            SpTools.setBoolean(mContext, "isEditVideo",false);
                            aCache.put("isEditVideo", false);
                            Intent mIntent = new Intent(mContext, TCVideoRecordActivity.class);
                            mContext.startActivity(mIntent);
                        } else {
                            // The tapped index travels through the static initPos field rather
                            // than the intent.
                            PlayListActivity.initPos = position;//定义当前点击的下标
                            Intent mIntent = new Intent(mContext, PlayListActivity.class);
                            Bundle bundle = new Bundle();
                            if (bean != null)
                                bundle.putParcelable("bean", bean);
                            // The cast needs datas to be an ArrayList of Parcelable elements at
                            // runtime, or it throws ClassCastException.
                            bundle.putParcelableArrayList("videolist", (ArrayList<? extends Parcelable>) datas);

                            // In this under-six branch the screen is started for a result with
                            // request code 111, which needs mContext to be an Activity; the
                            // six-or-more and type 2 branches use plain startActivity.
                            mIntent.putExtra("bundle", bundle);
                            ((Activity) mContext).startActivityForResult(mIntent,111);
                        }
                    } else {
                        PlayListActivity.initPos = position;//定义当前点击的下标
                        Intent mIntent = new Intent(mContext, PlayListActivity.class);
                        Bundle bundle = new Bundle();

                        if (bean != null)
                            bundle.putParcelable("bean", bean);
                        bundle.putParcelableArrayList("videolist", (ArrayList<? extends Parcelable>) datas);
                        mIntent.putExtra("bundle", bundle);
                        mContext.startActivity(mIntent);
                    }
                }
            });
        } else if (type == 2) {
            // Type 2 has no add cell and no null check, so datas must be non-null here and in
            // getItemCount.
            UserVideoBean.DataBean entity = datas.get(position);
            Glide.with(mContext).load(entity.getPic_url()).into(holder.img);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayListActivity.initPos = position;//定义当前点击的下标
                    Intent mIntent = new Intent(mContext, PlayListActivity.class);
                    Bundle bundle = new Bundle();
                    if (bean != null)
                        bundle.putParcelable("bean", bean);
                    bundle.putParcelableArrayList("videolist", (ArrayList<? extends Parcelable>) datas);
                    mIntent.putExtra("bundle", bundle);
                    mContext.startActivity(mIntent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Mirrors onBindViewHolder: a null list gives 1, fewer than six gives size + 1, otherwise
        // size.
        if (type == 1) {
            if (datas == null) {
                return 1;
            } else if (datas.size() < 6) {
                return datas.size() + 1;
            } else {
                return datas.size();
            }
        } else if (type == 2) {
            return datas.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Never looked up in the ViewHolder, so it stays null.
         */
        TextView tv_title;
        ImageView img;//图片
        RelativeLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cover);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * The bean is read at tap time, so calling this after binding still affects later taps.
     */
    public void setUserBean(UserInfoBean.DataBean bean){
      this.bean = bean;
    }

}
