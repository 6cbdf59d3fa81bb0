/*
 * Takes a password for a phone number and, depending on the TYPE extra, logs in, registers or
 * resets the password through PasswordPresenter. The mode also sets the title, the button text and
 * whether the forgot-password link shows. A watcher enables the button only for 6 to 20
 * characters. The click handler further requires ASCII letters and digits only. The presenter's
 * view callbacks then write session values to the default MMKV store, open the next screen and
 * close the login screens left on the stack.
 */
package com.sydedex.im.mvp.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.bean.RegisterBean;
import com.sydedex.im.bean.UserBean;
import com.sydedex.im.mvp.activity.GuideActivity;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.user.UserMessageActivity;
import com.sydedex.im.mvp.presenter.PasswordPresenter;
import com.sydedex.im.mvp.view.PasswordView;
import com.sydedex.im.utils.MMkvManger;

public class PasswordActivity extends VBaseActivity<PasswordPresenter> implements PasswordView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * Login is the default when the intent has no TYPE extra.
     */
    private int type = PASSWORD_LOGIN;
    /**
     * Mode values carried in the TYPE extra and shared with LoginPhoneActivity and
     * LoginVerifyActivity: 0 login, 1 register, 2 alter.
     */
    public static int PASSWORD_REG = 1;
    public static int PASSWORD_LOGIN = 0;
    public static int PASSWORD_ALTER = 2;
    private String phone;


    /**
     * context must be an Activity because it is cast for startActivityForResult with request code
     * 111; any other Context throws ClassCastException.
     */
    public static void start(Context context, String phone, int type) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("TYPE", type);
        ((Activity) context).startActivityForResult(intent, 111);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONE");
        type = intent.getIntExtra("TYPE", PASSWORD_LOGIN);
        // Register and alter share the title and button text. Login keeps the layout's defaults
        // and shows the forgot link. Alter leaves the link as the layout sets it.
        if (type == PASSWORD_REG) {
            tvForget.setVisibility(View.GONE);
            tvTitle.setText("设置密码");
            tvBottom.setText("确定");
        } else if (type == PASSWORD_LOGIN) {
            tvForget.setVisibility(View.VISIBLE);
        } else if (type == PASSWORD_ALTER) {
            tvTitle.setText("设置密码");
            tvBottom.setText("确定");
        }
        rlBottom.setClickable(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bounds are inclusive: lengths 6 and 20 enable the button, while 5 and 21 disable
                // it.
                if (etPassword.getText().length() < 6 || etPassword.getText().length() > 20) {
                    rlBottom.setClickable(false);
                    rlBottom.setBackgroundResource(R.drawable.btn_send_bg_no);
                } else {
                    rlBottom.setBackgroundResource(R.drawable.btn_send_bg);
                    rlBottom.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    @Override
    public PasswordPresenter newP() {
        return new PasswordPresenter();
    }

    @Override
    public void jumpMain() {
        // Opens the main screen, then closes the guide screen, the phone-entry screen and every
        // instance of this class, so Back does not lead into the login flow.
        MainActivity.start(this);
        ActivityUtils.finishActivity(GuideActivity.class);
        ActivityUtils.finishActivity(LoginPhoneActivity.class);
        ActivityUtils.finishActivity(PasswordActivity.class);
        PasswordActivity.this.finish();
    }

    @Override
    public void alterpassword() {
        // After a reset the user starts again at a fresh phone-entry screen; older copies of it
        // and of this screen are closed first.
        ActivityUtils.finishActivity(LoginPhoneActivity.class);
        ActivityUtils.finishActivity(PasswordActivity.class);
        LoginPhoneActivity.start(PasswordActivity.this);
        PasswordActivity.this.finish();
    }

    @Override
    public void classifJump(UserBean user) {
        UserBean.DataBean data = user.getData();
        // Writes the first-run flag, the login ticket and the uid under these exact keys before
        // leaving.
        MMKV.defaultMMKV().encode("ISFrist", false);
        MMKV.defaultMMKV().encode("ticket", data.getTicket());
        MMKV.defaultMMKV().encode("usrId", data.getUid());
        MainActivity.start(PasswordActivity.this);
        PasswordActivity.this.finish();
        ActivityUtils.finishActivity(GuideActivity.class);
        ActivityUtils.finishActivity(LoginPhoneActivity.class);
        ActivityUtils.finishActivity(PasswordActivity.class);
    }

    @Override
    public void jumpUserMessage(RegisterBean registerBean) {
        // Opens the profile screen in mode 1 and closes the login flow. The first-run flag and the
        // uid from registerBean are written to MMKV afterwards.
        UserMessageActivity.start(this, MMkvManger.getUid(), 1);
        ActivityUtils.finishActivity(GuideActivity.class);
        ActivityUtils.finishActivity(LoginPhoneActivity.class);
        ActivityUtils.finishActivity(PasswordActivity.class);
        PasswordActivity.this.finish();

        MMKV.defaultMMKV().encode("ISFrist", false);
        MMKV.defaultMMKV().encode("usrId", registerBean.getData().getUid());
    }

    @OnClick({R.id.iv_back, R.id.rl_bottom, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bottom:
                // The button is already disabled outside 6 to 20, but the length is checked again
                // here before any presenter call.
                if (etPassword.getText().length() < 6 || etPassword.getText().length() > 20) {
                    ToastText("请输入6～20位密码");
                    return;
                }
                String password = etPassword.getText().toString();
                // A bad character gets the same toast as a bad length; for example, abc_12345 is
                // rejected here.
                if (isLetterOrDigit(password)) {
                    if (type == PASSWORD_LOGIN) {
                        getP().login(this, phone, etPassword.getText().toString());
                    } else if (type == PASSWORD_REG) {
                        getP().register(this, phone, etPassword.getText().toString());
                    } else if (type == PASSWORD_ALTER) {
                        getP().alterPassword(this, phone, etPassword.getText().toString());
                    }
                } else {
                    ToastText("请输入6～20位密码");
                }
                break;
            case R.id.tv_forget:
                // Forgot-password goes through SMS verification in alter mode, and that screen
                // then reopens this activity with PASSWORD_ALTER.
                LoginVerifyActivity.start(this, phone,PASSWORD_ALTER);
                break;
        }
    }

    /**
     * True only for a non-empty string of ASCII letters and digits: abc123 passes, while abc 123
     * and the empty string fail. Character.isLetterOrDigit also accepts non-ASCII letters, so the
     * regex is what rejects them.
     */
    public static boolean isLetterOrDigit(String str) {
        String regex = "^[a-zA-Z0-9]+$";
        boolean hasLetterOrDigit = false;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (Character.isLetterOrDigit(ch)){
                hasLetterOrDigit = true;
            }
        }
        return hasLetterOrDigit && str.matches(regex);
    }

}
