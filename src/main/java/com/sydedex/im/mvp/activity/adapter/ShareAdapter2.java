/*
 * Shows ShareBean items as item_share2 rows on top of BaseRvAdapter, which holds the context and
 * the data list. onBindData is the hook this class supplies to fill a row from one bean. It draws
 * the icon as text, sets the label, and paints the background view from a resource.
 */
package com.sydedex.im.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sydedex.im.R;
import com.sydedex.im.base.BaseRvAdapter;
import com.sydedex.im.base.BaseRvViewHolder;
import com.sydedex.im.bean.ShareBean;

import java.util.List;

public class ShareAdapter2 extends BaseRvAdapter<ShareBean, ShareAdapter2.ShareViewHolder> {

    public ShareAdapter2(Context context, List<ShareBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(ShareViewHolder holder, ShareBean s, int position) {
        // The icon is drawn as text in a TextView rather than as an image. The background comes
        // from the resource id returned by getBgRes.
        holder.tvIcon.setText(s.getIconRes());
        holder.tvText.setText(s.getText());
        holder.viewBg.setBackgroundResource(s.getBgRes());
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context field inherited from BaseRvAdapter and does not attach the row
        // to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share2, parent, false);
        return new ShareViewHolder(view);
    }

    public class ShareViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_icon)
        TextView tvIcon;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.tv_text)
        TextView tvText;

        public ShareViewHolder(View view) {
            super(view);
        }
    }
}
