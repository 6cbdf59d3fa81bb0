/*
 * Passes null as the content to CommomDialog and forwards only the theme and close listener.
 */
package com.sydedex.im.mvp.dialog;

import android.content.Context;

import com.sydedex.im.view.CommomDialog;

/**
 * Confirm dialog with only a question (the title), 取消 and a positive button.
 */
public class Commom2Dialog extends CommomDialog {

    public Commom2Dialog(Context context, int themeResId, CommomDialog.OnCloseListener listener) {
        super(context, themeResId, null, listener);
    }
}
