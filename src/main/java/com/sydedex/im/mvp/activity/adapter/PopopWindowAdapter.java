/*
 * Shows a list of strings as item_popupwindow rows in a RecyclerView and reports taps by index.
 * onCreateViewHolder inflates a row, and ButterKnife fills the holder's text and container fields.
 * onBindViewHolder writes the string into the row and attaches a click handler to the container.
 * That handler forwards the bound position to the listener set through
 * setOnItemSelectClickListener. The constructor keeps the caller's list itself rather than a copy,
 * so later edits to it change what the adapter reports.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydedex.im.R;

import java.util.List;

public class PopopWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> list;

    public PopopWindowAdapter(Context c, List<String> list) {
        this.context = c;
        this.list = list;
    }

    private MyItemSelectClickListener mItemSelectClickListener = null;

    public void setOnItemSelectClickListener(MyItemSelectClickListener mItemSelectClickListener) {
        this.mItemSelectClickListener = mItemSelectClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params that fit the
        // RecyclerView while leaving it to the RecyclerView to attach the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popupwindow, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder recyclerViewHolder= (RecyclerViewHolder) holder;
            recyclerViewHolder.tvItemScreenPopupwindow.setText(list.get(position));
            //点击事件
            recyclerViewHolder.rlItemScreenPopupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; with none set, a tap does nothing. The index sent
                    // is the position captured when the row was bound, so it can be out of date if
                    // items move without a rebind.
                    if (mItemSelectClickListener != null){
                        mItemSelectClickListener.onClickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_screen_popupwindow)
        TextView tvItemScreenPopupwindow;
        @BindView(R.id.rl_item_screen_popupwindow)
        RelativeLayout rlItemScreenPopupwindow;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyItemSelectClickListener {
        void onClickItem(int pos);
    }
}
