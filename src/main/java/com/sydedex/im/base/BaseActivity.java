/*
 * Subclasses supply getLayoutId and initData, as EditUserInfoActivity does; a subclass that keeps
 * this newP gets no presenter.
 */
package com.sydedex.im.base;

import com.vizhuo.lib.base.VBaseActivity;

/**
 * Base of the plain screens that have no presenter: layout, ButterKnife binding and initData come
 * from VBaseActivity, and newP() gives no presenter unless a subclass returns one.
 */
public abstract class BaseActivity extends VBaseActivity<Object> {

    @Override
    public Object newP() {
        return null;
    }
}
