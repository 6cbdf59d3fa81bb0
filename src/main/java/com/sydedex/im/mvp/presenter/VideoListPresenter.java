/*
 * Presenter for the video list view; it defines no requests or state.
 */
package com.sydedex.im.mvp.presenter;

import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.mvp.view.IVideoListView;

public class VideoListPresenter extends VBasePresent<IVideoListView> {
}
