/*
 * Holds the context and list for subclasses. RecyclerView asks getItemCount for the size and
 * onBindViewHolder for each position, which hands that position's item to onBindData.
 */
package com.sydedex.im.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a caller-owned list: the list is kept by reference, so changes the
 * caller makes to it show after a notify call. Subclasses create the holder and bind one item.
 */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> datas;

    public BaseRvAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position is below getItemCount unless the list changed without a notify call.
        onBindData(holder, datas.get(position), position);
    }

    /**
     * 绑定一行数据
     */
    protected abstract void onBindData(VH holder, T t, int position);

    @Override
    public int getItemCount() {
        // A null list reads as empty, so no row is ever bound.
        return datas == null ? 0 : datas.size();
    }
}
