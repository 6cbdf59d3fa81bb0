// Stand-in for the vizhuo base library's toast helper (not served): plain Toast on the application context.
package com.vizhuo.lib.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts shown with the application context from blankj Utils (the App calls Utils.init).
 */
public class VToast {

    public static void showShort(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
