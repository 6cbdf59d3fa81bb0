/*
 * Shows a short Toast; call it from a thread with a Looper, for example through
 * ThreadUtil.runInUiThread from IM callbacks.
 */
package com.sydedex.im.chat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the chat screens and the pay callbacks.
 */
public class ToastUtil {

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
