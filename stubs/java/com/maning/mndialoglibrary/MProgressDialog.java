// Stand-in for MNProgressHUD's MProgressDialog (not served): a plain spinner-and-text dialog, one at a time.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a small progress dialog with a message. Showing a new one closes the one before; back
 * closes it too, touching outside does not.
 */
public class MProgressDialog {

    private static Dialog dialog;

    public static void showProgress(Context context) {
        showProgress(context, "加载中...");
    }

    public static void showProgress(Context context, String msg) {
        dismissProgress();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#cc000000"));
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        message.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(message);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Closes the shown dialog, if any. A dialog whose activity is already destroyed went with its
     * window and is only forgotten.
     */
    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()
                && (dialog.getOwnerActivity() == null || !dialog.getOwnerActivity().isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
