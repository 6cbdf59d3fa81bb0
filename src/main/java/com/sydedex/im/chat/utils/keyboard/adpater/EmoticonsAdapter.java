/*
 * Base of the grid adapters behind one page of the emoticon keyboard. The constructor copies the
 * page's emoticons into mData, pads mData with null cells so a delete button lands on the page's
 * last cell, and remembers that cell's index. Subclasses inflate cells with mInflater, ask
 * isDelBtn for each position and report clicks to mOnEmoticonClickListener. A null entry in mData
 * is either a blank cell or the delete cell.
 */
package com.sydedex.im.chat.utils.keyboard.adpater;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.sydedex.im.chat.utils.keyboard.data.EmoticonPageEntity;
import com.sydedex.im.chat.utils.keyboard.interfaces.EmoticonClickListener;

import java.util.ArrayList;

/**
 * Grid adapter for one emoticon page. mData holds the page's emoticons; with a delete button the
 * page is padded with null cells so the button takes the last cell of the grid. Subclasses
 * build the cell views.
 */
public abstract class EmoticonsAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected ArrayList<T> mData = new ArrayList<>();
    protected EmoticonPageEntity mEmoticonPageEntity;
    protected EmoticonClickListener mOnEmoticonClickListener;
    /**
     * Cell heights in px. The max and min are worked out by the subclass from mItemHeight on the
     * first bind.
     */
    protected int mDefalutItemHeight;
    protected int mItemHeight;
    protected int mItemHeightMax;
    protected int mItemHeightMin;
    protected double mItemHeightMaxRatio = 1.5;
    /**
     * Stays -1 when the page has no delete button, so isDelBtn is then false for every position.
     */
    private int mDelBtnPosition = -1;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity<T> emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        mInflater = LayoutInflater.from(context);
        mEmoticonPageEntity = emoticonPageEntity;
        mOnEmoticonClickListener = onEmoticonClickListener;
        // 40dp converted to px for the current screen, for example 120 px at density 3;
        // mItemHeight starts equal to mDefalutItemHeight.
        mDefalutItemHeight = mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        mData.addAll(emoticonPageEntity.getEmoticonList());
        if (emoticonPageEntity.isShowDelBtn()) {
            int cells = emoticonPageEntity.getLine() * emoticonPageEntity.getColumn();
            // Pads to one cell short of line × column. With 3 lines of 7 columns and 15 emoticons,
            // 5 nulls make 20 entries, the button goes at index 20 and getCount is 21. A page that
            // already holds 20 or more emoticons gets no padding, and the button goes right after
            // them.
            while (mData.size() < cells - 1) {
                mData.add(null);
            }
            mDelBtnPosition = mData.size();
            mData.add(null);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because cells have no identity of their own.
        return position;
    }

    /**
     * @return true if the cell at position is the page's delete button
     */
    protected boolean isDelBtn(int position) {
        return position == mDelBtnPosition;
    }
}
