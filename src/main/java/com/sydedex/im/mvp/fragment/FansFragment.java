/*
 * Shows the shared static DataCreate.userList as a vertical list through FansAdapter. initData
 * sets the layout manager, then creates and attaches the adapter. newP and bindLifecycle both
 * return null, so this fragment has no presenter.
 */
package com.sydedex.im.mvp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.vizhuo.lib.base.VBaseFragment;
import com.sydedex.im.R;
import com.sydedex.im.bean.DataCreate;
import com.sydedex.im.mvp.activity.adapter.FansAdapter;

public class FansFragment extends VBaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private FansAdapter fansAdapter;
    @Override
    public LifecycleTransformer bindLifecycle() {
        return null;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes the static list directly, so the adapter's contents depend on whatever
        // DataCreate.userList holds at this point.
        fansAdapter=new FansAdapter(getContext(), DataCreate.userList);
        recyclerView.setAdapter(fansAdapter);
    }
}
