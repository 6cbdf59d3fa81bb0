/*
 * Profile screen callbacks: one for the user's data, one for the list of their videos, and one
 * when a save has completed.
 */
package com.sydedex.im.mvp.view;

import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserVideoBean;

import java.util.List;

/**
 * View of a profile screen: the user's data, videos and save result.
 */
public interface IUserInfoView {
    void setUserInfo(UserInfoBean.DataBean bean);

    void setUserVideo(List<UserVideoBean.DataBean> dataBeans);

    void saveSuccess();
}
