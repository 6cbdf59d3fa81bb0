/*
 * Shows share options, each given as a map, as item_share rows with an icon and a name.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydedex.im.R;

import java.util.List;
import java.util.Map;

public class ShareAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public ShareAdapter(List<Map<String, Object>> list) {
        super(R.layout.item_share, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String, Object> item) {
        ImageView ivImg = baseViewHolder.getView(R.id.iv_item_share);
        TextView tvName = baseViewHolder.getView(R.id.tv_item_share);

        // Each map needs an Integer under "icon" and a String under "name". If "icon" is missing,
        // unboxing null throws, and a value of any other type fails the cast.
        ivImg.setImageResource((Integer) item.get("icon"));
        tvName.setText((String) item.get("name"));
    }
}
