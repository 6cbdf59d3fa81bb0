package com.sydedex.im.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.im.R;
import com.sydedex.im.view.CommomDialog;

/**
 * Confirm dialog with only a question (the title), 取消 and a positive button. Either button
 * dismisses it and then tells the CommomDialog.OnCloseListener which one was pressed.
 */
public class Commom2Dialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView cancelTxt;
    private TextView submitTxt;

    private String title;
    private String positiveName;
    private CommomDialog.OnCloseListener listener;

    public Commom2Dialog(Context context, int themeResId, CommomDialog.OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * Set before show().
     */
    public Commom2Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Text of the confirm button, 确定 by default. Set before show().
     */
    public Commom2Dialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom2);
        setCanceledOnTouchOutside(false);
        titleTxt = findViewById(R.id.tv_commom2_title);
        cancelTxt = findViewById(R.id.tv_commom2_cancel);
        submitTxt = findViewById(R.id.tv_commom2_submit);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        titleTxt.setText(title);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.tv_commom2_submit);
        }
    }
}
