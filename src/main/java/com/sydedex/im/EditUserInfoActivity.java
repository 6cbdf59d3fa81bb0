/*
 * Opened through start() with startActivityForResult, so the caller gets the edited text back
 * under its own request code. initData reads the intent extras, sets up the input, then wires the
 * two buttons, and showCount keeps the counter in step with every change.
 */
package com.sydedex.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedex.im.base.BaseActivity;

/**
 * Edits one profile text with a character counter. "完成" returns result code 100 with the text
 * in the "content" extra; back returns nothing.
 */
public class EditUserInfoActivity extends BaseActivity {

    private static final int RESULT_EDIT = 100;

    private EditText etContent;
    private TextView tvCount;
    private int maxLength;

    /**
     * @param title       页面标题
     * @param hint        输入框提示
     * @param text        当前内容
     * @param maxLength   最多字数
     * @param requestCode 调用方用来区分编辑的是哪一项
     */
    public static void start(Activity activity, String title, String hint, String text, int maxLength, int requestCode) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("text", text);
        intent.putExtra("maxLength", maxLength);
        // The extra keys written here must match the ones initData reads.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to 140 when the caller passed no limit.
        maxLength = intent.getIntExtra("maxLength", 140);
        TextView tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_edit_content);
        tvCount = findViewById(R.id.tv_edit_count);

        tvTitle.setText(intent.getStringExtra("title"));
        etContent.setHint(intent.getStringExtra("hint"));
        // The filter cuts longer text, so a longer current value shows only its first maxLength
        // characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Registered before setText below, so setting the starting text already updates the
        // counter.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        String text = intent.getStringExtra("text");
        // A null extra becomes empty text, so the counter starts at 0/maxLength, e.g. 0/140.
        etContent.setText(text == null ? "" : text);
        // Moves the cursor after the last character. The index comes from the filtered text, so it
        // stays in range even when the starting text was cut.
        etContent.setSelection(etContent.getText().length());
        showCount();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves RESULT_CANCELED, so the caller gets no
                // content.
                finish();
            }
        });
        findViewById(R.id.tv_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("content", etContent.getText().toString());
                // Returns code 100, not RESULT_OK (-1), so callers must test for 100. Empty input
                // comes back as an empty string, never null.
                setResult(RESULT_EDIT, data);
                finish();
            }
        });
    }

    private void showCount() {
        // Counts chars, not code points, as LengthFilter does: an emoji made of two chars shows as
        // 2/140.
        tvCount.setText(etContent.getText().length() + "/" + maxLength);
    }
}
