/*
 * Collects an 11-character phone number and hands it to LoginPhonePresenter. A text watcher
 * enables and highlights the bottom button only while the field holds exactly 11 characters, and
 * trims any input beyond that length. Clicking the button checks the trimmed text again before
 * calling checkUser. The presenter's view callbacks then open either the SMS verification screen
 * in registration mode or the password screen in login mode, each carrying the field's current
 * text.
 */
package com.sydedex.im.mvp.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vizhuo.lib.base.VBaseActivity;
import com.vizhuo.lib.utils.VToast;
import com.sydedex.im.R;
import com.sydedex.im.mvp.presenter.LoginPhonePresenter;
import com.sydedex.im.mvp.view.LoginPhoneView;

public class LoginPhoneActivity extends VBaseActivity<LoginPhonePresenter> implements LoginPhoneView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Snapshot of the text taken just before each edit; afterTextChanged reads it to detect input
     * longer than 11 characters.
     */
    private CharSequence temp;
    private int editStart, editEnd;
    private int count;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The button starts inert, and onTextChanged is the only place that switches it on.
        rlBottom.setClickable(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 enables the button; 10 or 12 both fall back to the greyed,
                // non-clickable state.
                if (etPhone.getText().length() == 11) {
                    rlBottom.setBackgroundResource(R.drawable.btn_send_bg);
                    rlBottom.setClickable(true);
                } else {
                    rlBottom.setClickable(false);
                    rlBottom.setBackgroundResource(R.drawable.btn_send_bg_no);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etPhone.getSelectionStart();
                editEnd = etPhone.getSelectionEnd();
                // For over-long input, the character just before the cursor is removed, and then
                // the text and the selection are applied again.
                if (temp.length() > 11) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etPhone.setText(s);
                    etPhone.setSelection(tempSelection);
                }
            }


        });
    }


    @Override
    public LoginPhonePresenter newP() {
        return new LoginPhonePresenter();
    }

    @OnClick(R.id.rl_bottom)
    public void onViewClicked() {
        String phone = etPhone.getText().toString().trim();
        // Checked again because the trimmed text can differ from the raw length the watcher
        // counted: ten digits plus a trailing space enable the button but fail here.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            VToast.showShort("请输入正确的电话号码");
        } else {
            getP().checkUser(this, phone);
        }
    }

    @Override
    public void jumpVerify() {
        // Registration path: SMS verification first, with the mode carried on to the password
        // screen.
        LoginVerifyActivity.start(this, etPhone.getText().toString(), PasswordActivity.PASSWORD_REG);

    }

    @Override
    public void jumpPassword() {
        PasswordActivity.start(this, etPhone.getText().toString(), PasswordActivity.PASSWORD_LOGIN);
    }

    /**
     * PasswordActivity is started from this screen for a result with request code 111, and that
     * result is passed to the base class unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
