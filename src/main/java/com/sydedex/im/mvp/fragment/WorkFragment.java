/*
 * Shows the items of the shared DataCreate.datas list in a three-column grid. initData sets the
 * layout manager and adapter on the recyclerView field, so that field must already be bound from
 * R.id.recyclerview.
 */
package com.sydedex.im.mvp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.vizhuo.lib.base.VBaseFragment;
import com.sydedex.im.Adapter.WorkAdapter;
import com.sydedex.im.R;
import com.sydedex.im.bean.DataCreate;

public class WorkFragment extends VBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private WorkAdapter workAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {

        // A span count of 3 places items three per row, so 7 items fill two full rows and leave
        // one item on a third.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        workAdapter = new WorkAdapter(getActivity(), DataCreate.datas);
        recyclerView.setAdapter(workAdapter);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work;
    }
}
