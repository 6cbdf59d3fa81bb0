/*
 * Presenter for the settings view; it declares no requests or state.
 */
package com.sydedex.im.mvp.presenter;

import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.mvp.view.ISettingView;

public class SettingPresenter extends VBasePresent<ISettingView> {
}
