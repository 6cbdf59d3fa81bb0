/*
 * Settings screen whose clicks open the privacy policy or user agreement page in PoliceActivity,
 * open the about page, or sign the user out. Sign-out removes the login_zt flag, clears
 * UserManager's login state, cancels the app's notifications and logs out of JMessage. It then
 * clears the default SPUtils store, finishes all activities and opens the phone login screen.
 */
package com.sydedex.im.mvp.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.activity.user.PoliceActivity;
import com.sydedex.im.mvp.presenter.SettingPresenter;
import com.sydedex.im.mvp.view.ISettingView;

public class SettingActivity extends VBaseActivity<SettingPresenter> implements ISettingView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_setting_back)
    RelativeLayout rlSettingBack;
    @BindView(R.id.rl_setting_data)
    RelativeLayout rlSettingData;
    @BindView(R.id.rl_setting_safe)
    RelativeLayout rlSettingSafe;
    @BindView(R.id.iv_setting_voice)
    ImageView ivSettingVoice;
    @BindView(R.id.rl_setting_voice)
    RelativeLayout rlSettingVoice;
    @BindView(R.id.iv_setting_shock)
    ImageView ivSettingShock;
    @BindView(R.id.rl_setting_shock)
    RelativeLayout rlSettingShock;
    @BindView(R.id.iv_setting_aboutus)
    ImageView ivSettingAboutus;
    @BindView(R.id.rl_setting_aboutus)
    RelativeLayout rlSettingAboutus;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public SettingPresenter newP() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.rl_about_yinsi, R.id.rl_about_xieyi,  R.id.rl_setting_aboutus,R.id.btn_loginout, R.id.iv_setting_shock, R.id.iv_setting_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_about_yinsi:
                //隐私政策
                PoliceActivity.start(context,UrlManager.yinsizhengce,"隐私政策");
                break;
            case R.id.rl_about_xieyi:
                //用户协议
                PoliceActivity.start(context,UrlManager.yonghuxieyi,"用户协议");
                break;


            case R.id.rl_setting_aboutus:
                //关于我们
                AboutUsActivity.start(context);
                break;
            case R.id.btn_loginout:
                // Login flags and state are cleared before any activity is finished, so the login
                // screen, opened last, starts from a logged-out state.
                SpTools.removeString(this, "login_zt");
                UserManager.cleanLogin();
                UserManager.IsImlogin = false;
                // Cancels every notification this app has posted.
                NotificationManager manager = (NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                manager.cancelAll();
                JMessageClient.logout();
                // Clears every key in the default SPUtils preference file, not only the login
                // data.
                SPUtils.getInstance().clear();
                // Finishes all open activities, this one included, before LoginPhoneActivity is
                // started, so the login screen is left alone on the back stack.
                ActivityUtils.finishAllActivities();
                LoginPhoneActivity.start(this);

                break;
        }
    }

}
