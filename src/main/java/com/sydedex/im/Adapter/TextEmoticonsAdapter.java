/*
 * Builds the grid cells for one page of text emoticons and reuses each cell's views through a
 * holder stored as a tag. getView fills a cell either as a delete button or as a text emoticon,
 * then sends clicks to the shared emoticon listener with the text click type. updateUI then sizes
 * the cell. The height comes from the enclosing view's height divided by the page's line count,
 * kept between a minimum and a maximum that are set on the first call.
 */
package com.sydedex.im.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.im.Config;
import com.sydedex.im.R;
import com.sydedex.im.chat.utils.keyboard.adpater.EmoticonsAdapter;
import com.sydedex.im.chat.utils.keyboard.data.EmoticonEntity;
import com.sydedex.im.chat.utils.keyboard.data.EmoticonPageEntity;
import com.sydedex.im.chat.utils.keyboard.interfaces.EmoticonClickListener;

public class TextEmoticonsAdapter extends EmoticonsAdapter<EmoticonEntity> {

    public TextEmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new cell is inflated without a parent and its holder is attached as a tag; a recycled
        // cell reuses that holder, so these findViewById lookups run once per cell.
        if(convertView == null){
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_emoticon_text, null);
            mViewHolder.rootView = convertView;

            mViewHolder.ly_root = convertView.findViewById(R.id.ly_root);
            mViewHolder.tv_content = convertView.findViewById(R.id.tv_content);

            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final boolean isDelBtn = isDelBtn(position);
        final EmoticonEntity emoticonEntity = mData.get(position);
        // A delete cell only gets the background; its text view keeps whatever visibility and text
        // it already had.
        if(isDelBtn){
            mViewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
        }else{
            mViewHolder.tv_content.setVisibility(View.VISIBLE);
            if(emoticonEntity != null){
                mViewHolder.tv_content.setText(emoticonEntity.getContent());
                mViewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
            }
        }

        // The listener is replaced on every call so it captures this position's entity and delete
        // flag; the entity passed on may be null.
        mViewHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mOnEmoticonClickListener != null){
                    mOnEmoticonClickListener.onEmoticonClick(emoticonEntity, Config.EMOTICON_CLICK_TEXT, isDelBtn);
                }
            }
        });

        updateUI(mViewHolder, parent);
        return convertView;
    }

    protected void updateUI(ViewHolder mViewHolder, ViewGroup parent){
        // The text view's height is only overridden when the item height differs from the default
        // one.
        if(mDefalutItemHeight != mItemHeight){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
            mViewHolder.tv_content.setLayoutParams(layoutParams);
        }
        // Zero means unset, so the maximum (item height times the ratio, truncated to int) and the
        // minimum (the item height) are fixed on the first call and kept afterwards.
        mItemHeightMax = mItemHeightMax == 0 ? (int)(mItemHeight * mItemHeightMaxRatio) : mItemHeightMax;
        mItemHeightMin = mItemHeightMin == 0 ? mItemHeight : mItemHeightMin;
        // For example, with a measured height of 600, 3 lines, item height 100 and a max ratio of
        // 1.5, 600/3 = 200 is capped to 150 and stays above 100, giving 150; before measurement
        // the height is 0, so the minimum is used.
        int adapterHeight = Math.max(Math.min(((View) parent.getParent()).getMeasuredHeight() / mEmoticonPageEntity.getLine(), mItemHeightMax), mItemHeightMin);
        LinearLayout.LayoutParams layoutParamsContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adapterHeight);
        mViewHolder.ly_root.setLayoutParams(layoutParamsContainer);
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public TextView tv_content;
    }
}
