/*
 * Builds a bottom popup in code, with no layout file: a vertical LinearLayout of white TextViews
 * over a grey background, one per text, then a separate 取消 row. The setters only store values;
 * showPopupWindow reads them and builds a new PopupWindow each time, so texts must be set before
 * it is called. The activity window's alpha is lowered to 0.5 while the popup shows and restored
 * by the dismiss listener.
 */
package com.sydedex.im.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup at the bottom of an activity with a list of options (e.g. "拍照", "从相册选择") and 取消.
 * An option tap reports its position and leaves the popup open; the caller dismisses it. 取消 or
 * a tap outside closes it. The activity is dimmed while it shows.
 */
public class BottomPopupOption {

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    /**
     * Empty by default, so showing before setItemText gives only the 取消 row.
     */
    private String[] mItemTexts = new String[0];
    private onPopupWindowItemClickListener mItemClickListener;

    public BottomPopupOption(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置选项文字, top to bottom. Position 0 is the first text.
     */
    public void setItemText(String... items) {
        // Read only when showPopupWindow runs, so a later call changes the texts of the next show.
        this.mItemTexts = items;
    }

    public void setItemClickListener(onPopupWindowItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Builds the popup from the current texts and shows it at the bottom.
     */
    public void showPopupWindow() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        // Every row is 50dp tall; at density 3 that is 150px.
        int itemHeight = (int) (50 * density);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (int i = 0; i < mItemTexts.length; i++) {
            // Kept in a final local so each anonymous listener holds its own row index; tapping
            // the third row reports 2.
            final int position = i;
            TextView item = createItem(mItemTexts[i], "#333333");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            // A 1px gap shows the grey background as a divider.
            lp.topMargin = i == 0 ? 0 : 1;
            root.addView(item, lp);
        }
        TextView cancel = createItem("取消", "#999999");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // An 8dp gap separates 取消 from the options and shows the grey background.
        cancelLp.topMargin = (int) (8 * density);
        root.addView(cancel, cancelLp);

        // focusable true lets the back key close the popup; it spans the full width, and its
        // height wraps the rows.
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every way of closing: 取消, an outside tap, the back key or dismiss().
                setWindowAlpha(1f);
            }
        });
        setWindowAlpha(0.5f);
        // The decor view supplies only the window token; the popup is placed at the bottom centre.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Closes the popup if it is showing.
     */
    public void dismiss() {
        // Does nothing before the first show or when the popup is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private TextView createItem(String text, String color) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor(color));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        return item;
    }

    private void setWindowAlpha(float alpha) {
        // Alpha applies to the whole activity window, so everything behind the popup dims.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }
}
