// Stand-in for the vizhuo MVP base library (not served): activity base that sets the layout, binds ButterKnife views and owns the presenter.
package com.vizhuo.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP activity base. onCreate sets the content view from getLayoutId(), binds the ButterKnife
 * fields of the subclass, creates the presenter from newP() with this activity as its view, then
 * calls initData. On destroy the presenter is detached and the views are unbound.
 */
public abstract class VBaseActivity<P> extends AppCompatActivity {

    /**
     * The activity itself.
     */
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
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
     * The presenter, created by newP() on the first call. A VBasePresent gets this activity as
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

    /**
     * 短时提示
     */
    protected void ToastText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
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
