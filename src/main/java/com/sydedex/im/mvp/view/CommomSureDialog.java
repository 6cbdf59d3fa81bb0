/*
 * Wraps CommomDialog with a message and its own two-argument close listener.
 */
package com.sydedex.im.mvp.view;

import android.app.Dialog;
import android.content.Context;

import com.sydedex.im.view.CommomDialog;

/**
 * Confirm dialog with a message, 取消 and a positive button, e.g. "确定要举报对方？".
 */
public class CommomSureDialog extends CommomDialog {

    public CommomSureDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        // listener::onClick adapts this class's OnCloseListener to the base class's listener type.
        super(context, themeResId, content, listener::onClick);
    }

    @Override
    public CommomSureDialog setPositiveButton(String name) {
        // Returns this as CommomSureDialog, so chained calls keep the subclass type.
        super.setPositiveButton(name);
        return this;
    }

    /**
     * confirm is true for the positive button and false for 取消.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
