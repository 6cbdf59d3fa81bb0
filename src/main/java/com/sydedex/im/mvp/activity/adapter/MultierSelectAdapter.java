/*
 * Lists strings as selectable tags. Tags found in a separately set selection list are marked
 * selected with white text; the rest are unselected with gray text. The selection is read on every
 * bind, so after changing it the caller must refresh the adapter.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydedex.im.R;

import java.util.List;

public class MultierSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> selectList;

    public List<String> getSelectList() {
        return selectList;
    }

    /**
     * Must be called before the first bind, because convert reads this list without a null check.
     */
    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    public MultierSelectAdapter(List<String> data) {
        super(R.layout.item_multier_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView txData = helper.getView(R.id.tv_item_select);
        txData.setText(item);
        // Matching uses the list's contains, so equal strings are all marked together.
        if (selectList.contains(item)) {
            txData.setTextColor(txData.getContext().getResources().getColor(R.color.white));
            txData.setSelected(true);
        } else {


            txData.setSelected(false);
            txData.setTextColor(txData.getContext().getResources().getColor(R.color.gray_999));
        }

    }
}
