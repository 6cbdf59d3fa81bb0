/*
 * Lists background-music tracks, each row showing a cover, the singer, a length string, the track
 * name and a progress button. The button's look follows the track's download status.
 * onBindViewHolder fills a row and records its holder in a position-keyed map, and updateItem uses
 * that map to redraw only the button as a download progresses. Taps on the button go to the
 * adapter's sub-item listener, which each holder receives when bound. A tap elsewhere on the row
 * shows or hides the button.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sydedex.im.R;
import com.sydedex.im.bean.NewBean.BgmBean;
import com.sydedex.im.mvp.presenter.Bgm_presenter;
import com.sydedex.im.view.SampleProgressButton;

import java.util.List;

public class TCMusicAdapter extends RecyclerView.Adapter<com.sydedex.im.mvp.activity.adapter.TCMusicAdapter.LinearMusicViewHolder> {
    private final static String TAG = "TCMusicAdapter";
    private List<BgmBean.DataBean> bgmlist;
    private Context mContext;
    private Bgm_presenter bgmPresenter;
    /**
     * Holds the holder last bound at each position. Entries are overwritten and never removed, so
     * a recycled holder can stay under an old key; updateItem therefore also checks
     * holder.position.
     */
    private SparseArray<LinearMusicViewHolder> mProgressButtonIndexMap = new SparseArray<>();

    public TCMusicAdapter(List<BgmBean.DataBean> bgmlist, Context mContext) {
        this.bgmlist = bgmlist;
        this.mContext = mContext;
        bgmPresenter = new Bgm_presenter();
    }


    @Override
    public com.sydedex.im.mvp.activity.adapter.TCMusicAdapter.LinearMusicViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                                            int viewType) {
        // The row is inflated with a null parent, so the width and height set on the layout's root
        // are dropped and the layout manager supplies default params.
        return new LinearMusicViewHolder(View.inflate(parent.getContext(),
                R.layout.item_editer_bgm, null));
    }

    @Override
    public void onBindViewHolder(com.sydedex.im.mvp.activity.adapter.TCMusicAdapter.LinearMusicViewHolder holder, int position) {
        final BgmBean.DataBean bean = bgmlist.get(position);
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.face);
        Glide.with(mContext).load(bean.getCover()).apply(options).into(holder.usr_img);
        holder.item_bgm_username.setText(bean.getSinger());
        holder.item_bgm_MusicContun.setText(bgmPresenter.GetMusicCunLenght(bean.getMusic_url()));
        holder.item_bgm_Musicname.setText(bean.getMusic_name());
        holder.btnUse.setMax(100);
        // Visibility is reset on every bind because a row tap can set the button to GONE, and a
        // recycled holder would otherwise keep it hidden.
        holder.btnUse.setVisibility(View.VISIBLE);
        // status: 1 = not downloaded, 2 = downloading, 3 = downloaded
        if (bean.status == 1) {
            // Status 1 and status 3 both use button state 1 and differ only in label and colour. A
            // status outside 1 to 3 changes none of the button's text, state or colour, so the row
            // keeps whatever its last binding set.
            holder.btnUse.setText(mContext.getString(R.string.download));
            holder.btnUse.setState(1);
            holder.btnUse.setNormalColor(Color.parseColor("#6C7B8B"));
        } else if (bean.status == 3) {
            holder.btnUse.setText(mContext.getString(R.string.use));
            holder.btnUse.setState(1);
            holder.btnUse.setNormalColor(Color.parseColor("#FF6347"));
        } else if (bean.status == 2) {
            holder.btnUse.setText(mContext.getString(R.string.downloading));
            holder.btnUse.setState(2);
            holder.btnUse.setProgress(bean.progress);
            holder.btnUse.setNormalColor(Color.parseColor("#FF6347"));
        }
        // The adapter's current listener is handed to the holder on each bind, so a listener set
        // after rows are bound reaches them only at their next bind.
        holder.setOnClickSubItemListener(mOnClickSubItemListener);
        mProgressButtonIndexMap.put(position, holder);
        // Storing the position lets updateItem tell whether this holder still belongs to the key
        // it is stored under, and gives the button click the index to report.
        holder.setPosition(position);

    }

    /**
     * Redraws the button of the holder last bound at position; if none was bound there, or that
     * holder has since been bound to another position, the call does nothing. It must keep the
     * same three-state mapping as onBindViewHolder.
     */
    public void updateItem(int position, BgmBean.DataBean model) {
        LinearMusicViewHolder holder = mProgressButtonIndexMap.get(position);
        // For example, a holder bound to 2 and later rebound to 9 stays in the map under 2 but
        // holds position 9. updateItem(2, ...) then returns without touching the row that now
        // shows item 9.
        if (holder == null || holder.position != position) {
            return;
        }
        // The redraw reads the model passed in, not bgmlist. The caller must also update the list
        // entry, or the next bind will bring back the old status.
        if (model.status == 1) {
            holder.btnUse.setText(mContext.getString(R.string.download));
            holder.btnUse.setState(1);
            holder.btnUse.setNormalColor(Color.parseColor("#6C7B8B"));
        } else if (model.status == 3) {
            holder.btnUse.setText(mContext.getString(R.string.use));
            holder.btnUse.setState(1);
            holder.btnUse.setNormalColor(Color.parseColor("#FF6347"));
        } else if (model.status == 2) {
            holder.btnUse.setText(mContext.getString(R.string.downloading));
            holder.btnUse.setState(2);
            holder.btnUse.setProgress(model.progress);
            holder.btnUse.setNormalColor(Color.parseColor("#FF6347"));

        }

        Log.d(TAG, "onBindVH   info.status:" + model.status);

        //在 itemView 中设置tag
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return bgmlist.size();
    }

    /**
     * Because the class is static, it cannot read the adapter's listener directly, so the adapter
     * pushes the listener in through setOnClickSubItemListener.
     */
    public static class LinearMusicViewHolder extends RecyclerView.ViewHolder {
        private ImageView usr_img;
        private TextView item_bgm_Musicname;
        private TextView item_bgm_username;
        private TextView item_bgm_MusicContun;
        private SampleProgressButton btnUse;
        private int position;
        private OnClickItemListener mOnItemListenter;
        private OnClickSubItemListener mOnClickSubItemListener;

        public LinearMusicViewHolder(View itemView) {
            super(itemView);

            item_bgm_Musicname = itemView.findViewById(R.id.item_bgm_Musicname);
            item_bgm_username = itemView.findViewById(R.id.item_bgm_username);
            item_bgm_MusicContun = itemView.findViewById(R.id.item_bgm_MusicContun);
            btnUse = itemView.findViewById(R.id.iten_bgm_Bt);
            usr_img = itemView.findViewById(R.id.item_bgm_img);
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position set at the last bind rather than getAdapterPosition, so
                    // the index can lag behind moves until the row is rebound.
                    if (mOnClickSubItemListener != null) {
                        mOnClickSubItemListener.onClickUseBtn(btnUse, position);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap only shows or hides the button and reports nothing to any
                    // listener.
                    if (btnUse.getVisibility()==View.GONE){
                        btnUse.setVisibility(View.VISIBLE);
                    }else {
                        btnUse.setVisibility(View.GONE);
                    }
                }
            });

        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setmOnItemListenter(OnClickItemListener mOnItemListenter) {
            this.mOnItemListenter = mOnItemListenter;
        }

        public void setOnClickSubItemListener(OnClickSubItemListener listener) {
            mOnClickSubItemListener = listener;
        }

    }


    //item点击监听
    public interface OnClickItemListener {
        void onItemClick(SampleProgressButton btnUse, int position);
    }

    public interface OnClickSubItemListener {
        void onClickUseBtn(SampleProgressButton btnUse, int position);
    }
    private OnClickSubItemListener mOnClickSubItemListener;

    public void setOnClickSubItemListener(OnClickSubItemListener listener) {
        mOnClickSubItemListener = listener;
    }

}
