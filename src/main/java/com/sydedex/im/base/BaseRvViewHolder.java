/*
 * Binding runs inside this constructor, so annotated fields are filled before any subclass
 * constructor body runs.
 */
package com.sydedex.im.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder whose @BindView fields are filled by ButterKnife from the row view.
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
