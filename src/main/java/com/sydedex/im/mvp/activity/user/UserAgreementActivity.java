/*
 * Shows a screen whose header text comes from the "title" Intent extra; the page body comes from
 * the activity_user_agreement layout. The back icon simply finishes the activity.
 */
package com.sydedex.im.mvp.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    /**
     * The title is the only extra, and initData reads it back under the same key.
     */
    public static void start(Context context ,String title){
        Intent intent=new Intent(context, UserAgreementActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }



    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish() closes this screen directly, rather than going through onBackPressed as
                // PoliceActivity does.
                finish();
                break;
        }
    }
}
