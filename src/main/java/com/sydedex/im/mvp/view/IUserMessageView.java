/*
 * Profile form callbacks: the uploaded avatar's path, a finished save, the loaded user data and
 * the RegisterIm step.
 */
package com.sydedex.im.mvp.view;

import com.sydedex.im.bean.UserInfoBean;

/**
 * View of the profile form: avatar upload, save result and the loaded data.
 */
public interface IUserMessageView {
    void HeadSuccess(String path);

    void saveSuccess();

    void showUserMessage(UserInfoBean.DataBean result);

    void RegisterIm();
}
