/*
 * Static about screen: it sets the title, shows the installed version name read from the
 * PackageManager, and closes on the back icon.
 */
package com.sydedex.im.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.mvp.presenter.AboutUsPresenter;
import com.sydedex.im.mvp.view.IAboutUsView;

/**
 * 关于我们：应用名和版本号。
 */
public class AboutUsActivity extends VBaseActivity<AboutUsPresenter> implements IAboutUsView {

    /**
     * Plain explicit intent; a context that is not an Activity would need FLAG_ACTIVITY_NEW_TASK
     * to start it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public AboutUsPresenter newP() {
        return new AboutUsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvVersion = findViewById(R.id.tv_about_version);
        tvTitle.setText("关于我们");
        try {
            // Read from the package info at runtime, so the text always matches the installed
            // build; flags 0 request no extra info.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to the screen that opened this one.
                finish();
            }
        });
    }
}
