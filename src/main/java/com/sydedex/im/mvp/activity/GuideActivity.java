/*
 * Entry guide screen whose only action opens phone login on top of it without finishing the guide
 * itself.
 */
package com.sydedex.im.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;

/**
 * Guide shown at start until the user has registered. It stays below the login screens, which
 * finish it once sign-in is done.
 */
public class GuideActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passes this activity as the context, so the login screen joins the same task above the
        // guide.
        findViewById(R.id.tv_guide_start).setOnClickListener(v -> LoginPhoneActivity.start(this));
    }
}
