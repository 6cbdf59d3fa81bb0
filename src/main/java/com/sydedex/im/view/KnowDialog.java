/*
 * Shows a dialog with the given message and one button that dismisses it; a tap outside the dialog
 * dismisses it as well.
 */
package com.sydedex.im.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydedex.im.R;

/**
 * Notice with a message and one 知道了 button that closes it.
 */
public class KnowDialog extends Dialog {

    private String content;

    public KnowDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        // Kept until onCreate, because the message's text view exists only after setContentView
        // has inflated the layout.
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_know);
        setCanceledOnTouchOutside(true);
        TextView contentTxt = findViewById(R.id.tv_know_content);
        contentTxt.setText(content);
        findViewById(R.id.tv_know_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
