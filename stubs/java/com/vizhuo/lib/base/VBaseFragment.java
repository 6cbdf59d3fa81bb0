// Stand-in for the vizhuo MVP base library (not served): fragment base that inflates the layout, binds ButterKnife views and owns the presenter.
package com.vizhuo.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP fragment base. The view is inflated from getLayoutId() and its ButterKnife fields bound,
 * the presenter is created from newP() with this fragment as its view, and initData runs once the
 * view exists. On destroy the presenter is detached and the views are unbound (after the
 * subclass's own onDestroy code, which may still use them).
 */
public abstract class VBaseFragment<P> extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getP();
        initData(savedInstanceState);
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据，视图已绑定、presenter 已创建
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 创建 presenter；返回 null 表示没有 presenter
     */
    public abstract P newP();

    /**
     * RxLifecycle2 transformer tying a stream to this fragment's lifecycle.
     */
    public abstract LifecycleTransformer bindLifecycle();

    /**
     * The presenter, created by newP() on the first call. A VBasePresent gets this fragment as
     * its view.
     */
    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof VBasePresent) {
                ((VBasePresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof VBasePresent) {
            ((VBasePresent<?>) p).detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
