/*
 * Keeps max and progress in fields and copies them to the bar and the label through update, so the
 * values can arrive before or after the views exist.
 */
package com.sydedex.im.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydedex.im.R;

/**
 * "正在下载" dialog with a progress bar and a percentage. setMax and setProgress must run on the
 * main thread; DownLoadManager posts them there.
 */
public class CommonProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView progressTxt;
    private int max = 100;
    private int progress;

    public CommonProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_progress);
        progressBar = findViewById(R.id.pb_common_progress);
        progressTxt = findViewById(R.id.tv_common_progress);
        update();
    }

    /**
     * The total, e.g. the file size in bytes.
     */
    public void setMax(int max) {
        this.max = max;
        update();
    }

    /**
     * The amount done, on the same scale as setMax.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        update();
    }

    /**
     * Values set before the dialog is shown are applied when its views are made.
     */
    private void update() {
        if (progressBar == null) {
            return;
        }
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        // Long arithmetic keeps large byte counts from overflowing: 50,000,000 of 100,000,000
        // shows 50%, whereas 50,000,000*100 in int would wrap. A max of 0 or less shows 0%.
        progressTxt.setText((max > 0 ? (int) (progress * 100L / max) : 0) + "%");
    }
}
