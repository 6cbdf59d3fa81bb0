/*
 * Lists price options. The row whose position equals the stored index is highlighted with a dark
 * background and white text; the others are white with dark text. Each row shows the option's
 * count and its price in yuan.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydedex.im.R;
import com.sydedex.im.bean.SuperLikeBean;

import java.util.List;

public class PayPriceAdapter extends BaseQuickAdapter<SuperLikeBean.DataBean.ConfBean, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 1, so the second option is highlighted until
     * setPosition changes it, and a value outside the list highlights nothing.
     */
    private int position = 1;

    /**
     * Only stores the index; the caller must refresh the rows before the new highlight shows.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public PayPriceAdapter(List<SuperLikeBean.DataBean.ConfBean> data) {
        super(R.layout.item_pay_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperLikeBean.DataBean.ConfBean item) {

        TextView priceTime = helper.getView(R.id.tv_dialog_time);
        TextView priceUnit = helper.getView(R.id.tv_dialog_unit);
        TextView priceTotal = helper.getView(R.id.tv_dialog_price);
        LinearLayout ll_dialog = helper.getView(R.id.ll_dialog);
        // Compared with the layout position at bind time, and both branches set every color, so a
        // reused row never keeps a stale highlight.
        if (position == helper.getLayoutPosition()) {
            ll_dialog.setBackgroundColor(ll_dialog.getContext().getResources().getColor(R.color.colorPrimaryDark));
            priceTime.setTextColor(priceTime.getContext().getResources().getColor(R.color.white));
            priceUnit.setTextColor(priceUnit.getContext().getResources().getColor(R.color.white));
            priceTotal.setTextColor(priceTotal.getContext().getResources().getColor(R.color.white));
        } else {
            ll_dialog.setBackgroundColor(ll_dialog.getContext().getResources().getColor(R.color.white));
            priceTime.setTextColor(priceTime.getContext().getResources().getColor(R.color.black_333));
            priceUnit.setTextColor(priceUnit.getContext().getResources().getColor(R.color.black_333));
            priceTotal.setTextColor(priceTotal.getContext().getResources().getColor(R.color.black_333));
        }
        // Appending an empty string turns the count into text, e.g. 3 becomes "3"; a price of 30
        // shows as "￥ 30元".
        priceTime.setText(item.getNum() + "");
        priceTotal.setText("￥ " + item.getPrice() + "元");

    }
}
