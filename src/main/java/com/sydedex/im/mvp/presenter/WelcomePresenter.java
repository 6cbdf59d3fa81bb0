/*
 * Presenter for the welcome view. appInit takes a context but performs no work.
 */
package com.sydedex.im.mvp.presenter;

import android.content.Context;

import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.mvp.view.IWelcomeView;

public class WelcomePresenter extends VBasePresent<IWelcomeView> {
    public void appInit(Context context) {
    }
}
