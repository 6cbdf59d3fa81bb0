/*
 * Startup screen: it checks three runtime permissions and, once they are held or the first one is
 * granted, stores the device identifier, runs the presenter's app setup, initialises the IM user
 * config and after two seconds opens the next screen. Which screen opens depends on two stored
 * flags: the logged-in flag leads to the main screen, otherwise the guide flag, which defaults to
 * true, leads to the guide, else to phone login. Each route finishes this activity so it leaves
 * the back stack.
 */
package com.sydedex.im.mvp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.base.VBaseActivity;
import com.vizhuo.lib.utils.VToast;
import com.sydedex.im.R;
import com.sydedex.im.manager.IMUserConfigManager;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.presenter.WelcomePresenter;
import com.sydedex.im.mvp.view.IWelcomeView;
import com.sydedex.im.utils.EncryptUtils;
import com.sydedex.im.utils.PermissionUtil;

public class WelcomeActivity extends VBaseActivity<WelcomePresenter> implements IWelcomeView {

    /**
     * Checked and requested as one group; order matters because the result callback reads only the
     * first grant result, which belongs to READ_PHONE_STATE.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // When isAnyPermissionMissing returns false, startup runs at once. Otherwise the system request
        // goes out with code 100, the same code onRequestPermissionsResult checks.
        if (!PermissionUtil.isAnyPermissionMissing(this, permissions, 100)) {
            // The same identifier is written under the key "Imei" to both SpTools and the default
            // MMKV store, so code reading either store gets it.
            SpTools.setString(this, "Imei", EncryptUtils.getIMEI(this));
            MMKV.defaultMMKV().encode("Imei", EncryptUtils.getIMEI(this));
            getP().appInit(this);
            // The Handler is created on the main thread, so the routing runs there 2000 ms later,
            // after the IM user config below has already been set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SpTools.getBoolean(WelcomeActivity.this, "login_zt", false)) {   //表示用户已登录
                        MainActivity.start(WelcomeActivity.this);
                        finish();
                    } else {
                        if (SpTools.getBoolean(WelcomeActivity.this, "show_guide", true)) {
                            GuideActivity.start(WelcomeActivity.this);
                            finish();
                        } else {
                            LoginPhoneActivity.start(WelcomeActivity.this);
                            finish();
                        }
                    }
                }
            }, 2000);
            TIMUserConfig userConfig = new TIMUserConfig();
            IMUserConfigManager.getInstant().init(userConfig);
        } else {
            ActivityCompat.requestPermissions(context, permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same startup as in initData; only READ_PHONE_STATE has to be granted here, so a
                // denied camera or storage permission does not stop it.
                SpTools.setString(this, "Imei", EncryptUtils.getIMEI(this));
                MMKV.defaultMMKV().encode("Imei", EncryptUtils.getIMEI(this));
                getP().appInit(this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SpTools.getBoolean(WelcomeActivity.this, "login_zt", false)) {   //表示用户已登录
                            MainActivity.start(WelcomeActivity.this);
                            finish();
                        } else {
                            if (SpTools.getBoolean(WelcomeActivity.this, "show_guide", true)) {
                                GuideActivity.start(WelcomeActivity.this);
                                finish();
                            } else {
                                LoginPhoneActivity.start(WelcomeActivity.this);
                                finish();
                            }
                        }
                    }
                }, 2000);
                TIMUserConfig userConfig = new TIMUserConfig();
                IMUserConfigManager.getInstant().init(userConfig);
            } else {
                // On denial only a toast appears; the activity neither routes nor finishes, so it
                // stays on this screen.
                VToast.showShort("未获得打开相应权限");
            }

        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public
    WelcomePresenter newP() {
        return new WelcomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
