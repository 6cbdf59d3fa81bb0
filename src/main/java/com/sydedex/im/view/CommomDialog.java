/*
 * The constructor and the chained setters store the configuration in fields. onCreate runs when
 * the dialog is first shown and applies them once, so changes made afterwards are not shown. Both
 * buttons share one onClick, which closes the dialog before calling back.
 */
package com.sydedex.im.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.im.R;

/**
 * Confirm dialog with a title, a message, 取消 and a positive button; without a title or a
 * message that line is hidden. Either button dismisses it and then tells the listener which one
 * was pressed.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView submitTxt;

    private String content;
    private String title;
    private String positiveName;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Set before show(). Without a title the title line is hidden.
     */
    public CommomDialog setTitle(String title) {
        // This overloads Dialog.setTitle(CharSequence) rather than overriding it; a String
        // argument resolves here, returns the dialog for chaining and only feeds the layout's own
        // title line.
        this.title = title;
        return this;
    }

    /**
     * Text of the confirm button, 确定 by default. Set before show().
     */
    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Outside taps do not close it; the back key still cancels it, and the listener is not
        // called.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.tv_commom_title);
        contentTxt = findViewById(R.id.tv_commom_content);
        cancelTxt = findViewById(R.id.tv_commom_cancel);
        submitTxt = findViewById(R.id.tv_commom_submit);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);

        // Empty or null content hides the message line; the title below follows the same rule.
        if (TextUtils.isEmpty(content)) {
            contentTxt.setVisibility(View.GONE);
        } else {
            contentTxt.setText(content);
        }
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        // Without a name, the submit button keeps the text the layout gives it.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so the listener need not close it.
        dismiss();
        if (listener != null) {
            // Any other view, i.e. 取消, reports false.
            listener.onClick(this, v.getId() == R.id.tv_commom_submit);
        }
    }

    /**
     * confirm is true for the positive button and false for 取消.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
