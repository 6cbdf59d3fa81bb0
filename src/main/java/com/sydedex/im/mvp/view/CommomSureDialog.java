package com.sydedex.im.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.im.R;

/**
 * Confirm dialog with a message, 取消 and a positive button, e.g. "确定要举报对方？". Either button
 * dismisses it and then tells the listener which one was pressed.
 */
public class CommomSureDialog extends Dialog implements View.OnClickListener {

    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView submitTxt;

    private String content;
    private String positiveName;
    private OnCloseListener listener;

    public CommomSureDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Text of the confirm button, 确定 by default. Set before show().
     */
    public CommomSureDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom_sure);
        setCanceledOnTouchOutside(false);
        contentTxt = findViewById(R.id.tv_commom_sure_content);
        cancelTxt = findViewById(R.id.tv_commom_sure_cancel);
        submitTxt = findViewById(R.id.tv_commom_sure_submit);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.tv_commom_sure_submit);
        }
    }

    /**
     * confirm is true for the positive button and false for 取消.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
