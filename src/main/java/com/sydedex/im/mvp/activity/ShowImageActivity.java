/*
 * Shows the image named by the "res" string extra, loaded with Glide into the bound iv_head view,
 * and closes the screen when that image is tapped; it uses no presenter.
 */
package com.sydedex.im.mvp.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivHead.setOnClickListener(view -> finish());
        String res = getIntent().getStringExtra("res");
        Glide.with(context).load(res).into(ivHead);
    }

    @Override
    public Object newP() {
        return null;
    }
}
