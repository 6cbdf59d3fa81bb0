/*
 * Sends an SMS code to the phone number passed in the start intent, then checks the code the user
 * types, using SMSSDK with the 86 country code. initData registers an SMSSDK event handler and
 * requests the code. eventHandler forwards every SDK callback as a Message to handler, which
 * reacts on the thread that created it. A successful submission opens PasswordActivity with the
 * same phone and mode and closes this screen; SDK errors close the progress dialog and show a
 * toast. The registration is paired with an unregister call in onDestroy.
 */
package com.sydedex.im.mvp.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.vizhuo.lib.utils.VLog;
import com.vizhuo.lib.utils.VToast;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;

import java.util.Map;

public class LoginVerifyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_verify_phone)
    TextView tvVerifyPhone;
    private String phone;
    /**
     * Mode passed on to PasswordActivity. It defaults to registration when the intent has no TYPE
     * extra, as with the two-argument start.
     */
    private int type = PasswordActivity.PASSWORD_REG;

    /**
     * Puts no TYPE extra, so the screen runs in PASSWORD_REG mode.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
    }

    public static void start(Context context, String phone, int type) {
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_verify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the code request below, so the callback for that request has a
        // receiver.
        SMSSDK.registerEventHandler(eventHandler);
        rlBottom.setClickable(false);
        etVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four or more characters enable the submit button; there is no upper limit here.
                if (etVerify.getText().length() >= 4) {
                    rlBottom.setBackgroundResource(R.drawable.btn_send_bg);
                    rlBottom.setClickable(true);
                } else {
                    rlBottom.setClickable(false);
                    rlBottom.setBackgroundResource(R.drawable.btn_send_bg_no);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONE");
        type = intent.getIntExtra("TYPE", PasswordActivity.PASSWORD_REG);
        tvVerifyPhone.setText(formatPhone(phone));
        // Runs in initData, so every new instance of this screen requests a fresh SMS.
        SMSSDK.getVerificationCode("86", phone);

    }

    /**
     * Prefixes +86 and inserts a space after the 3rd and 7th characters, so 13812345678 becomes
     * +86 138 1234 5678. Input of any other length is copied with the same break points.
     */
    private String formatPhone(String phone) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("+86 ");
        for (int i = 0; i < phone.length(); i++) {
            stringBuffer.append(phone.charAt(i));
            if (i == 2 || i == 6) {
                stringBuffer.append(" ");
            }
        }
        return stringBuffer.toString();
    }


    @Override
    public Object newP() {
        return null;
    }

    /**
     * Marks the messages built by eventHandler, so dispatchMessage ignores any other message.
     */
    private static int SMSSDK_CODE = 10001;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread constructing the
     * activity; SDK callbacks can then update views and show toasts there.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == SMSSDK_CODE) {
                int event = msg.arg1;  //事件类型
                int result = msg.arg2;
                Object data = msg.obj;
                Log.i("ddddddddddd", "短信验证码：" + "event:" + event + "  int:" + result + "  object:" + data.toString());
                VLog.i("短信验证码：" + "event:" + event + "  int:" + result + "  object:" + data.toString());
                if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                    boolean smart;
                    try {
                        smart = (boolean) data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only a completed submit navigates. It dismisses the progress dialog shown on
                    // click and opens PasswordActivity in the same mode before this screen
                    // finishes.
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //提交验证码成功
                        VToast.showShort("短信验证码提交成功");
                        MProgressDialog.dismissProgress();
                        PasswordActivity.start(LoginVerifyActivity.this, phone, type);
                        finish();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        VToast.showShort("短信验证码获取成功");
                    } else if (event == 1) {
                    } else {
                        MProgressDialog.dismissProgress();
                    }
                } else {//返回错误码
                    MProgressDialog.dismissProgress();
                    Throwable throwable = (Throwable) data; //错误信息
                    String message = throwable.getMessage();
                    Gson gson = new Gson();
                    try {
                        Map<String, Object> returnMap = gson.fromJson(message, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        VToast.showShort(returnMap != null ? (String) returnMap.get("detail") : "短信验证码发生错误");
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        jsonSyntaxException.printStackTrace();
                        VToast.showShort("短信验证码发生错误");
                    }
                }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bottom:
                // Submits whatever has been typed, which is at least four characters because of
                // the watcher. The dialog stays up until handler dismisses it.
                SMSSDK.submitVerificationCode("86", phone, etVerify.getText().toString());
                MProgressDialog.showProgress(LoginVerifyActivity.this, "请稍后...");
                break;
        }
    }

    /**
     * Only repackages event, result and data into a tagged message; all handling happens in
     * handler's dispatchMessage.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            Message msg = handler.obtainMessage();
            msg.what = SMSSDK_CODE;
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterAllEventHandler();
    }


}
