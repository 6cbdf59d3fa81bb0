/*
 * Filter screen callbacks: the rule data once loaded, and a call to finish the activity.
 */
package com.sydedex.im.mvp.view;

import com.sydedex.im.bean.ScreenBean;

/**
 * View of the filter screen.
 */
public interface IScreenView {
    void getRuleSuccess(ScreenBean.DataBean data);

    void activityFinish();
}
