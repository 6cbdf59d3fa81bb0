/*
 * Shows each string of the data list as one item_sex row by writing it into the row's tv_item_sex
 * text view.
 */
package com.sydedex.im.mvp.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydedex.im.R;

import java.util.List;

public class SexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SexAdapter(List<String> data) {
        super(R.layout.item_sex, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_item_sex, item);
    }
}
