/*
 * Screen that clears the shared UserDataCreate lists, then adds a RecommendUserFragment to
 * R.id.framelayout, passing the launching intent's "bundle" extra as the fragment's arguments. A
 * back press goes first to Jzvd and closes the activity only when Jzvd.backPress() returns false.
 */
package com.sydedex.im.mvp.activity;

import android.os.Bundle;

import cn.jzvd.Jzvd;

import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;
import com.sydedex.im.bean.UserDataCreate;
import com.sydedex.im.mvp.fragment.RecommendUserFragment;
import com.sydedex.im.utils.StatusBarUtil;

public class PlayListActivity extends BaseActivity {
    public static int initPos = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        StatusBarUtil.setTranslucentStatus(this);


        // Cleared before the fragment is added, so it starts from empty static lists and not from
        // entries left by an earlier screen.
        UserDataCreate.userList.clear();
        UserDataCreate.userdatas.clear();
        RecommendUserFragment recommendUserFragment = new RecommendUserFragment();
        recommendUserFragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, recommendUserFragment).commit();

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
