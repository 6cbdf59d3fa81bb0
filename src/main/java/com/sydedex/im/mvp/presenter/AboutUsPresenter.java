/*
 * Declares a presenter for IAboutUsView that adds nothing to VBasePresent.
 */
package com.sydedex.im.mvp.presenter;

import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.mvp.view.IAboutUsView;

public class AboutUsPresenter extends VBasePresent<IAboutUsView>
{
}
