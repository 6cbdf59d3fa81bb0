/*
 * Password screen callbacks that pick the next screen: main, password change, the jump after login
 * with the user, or the profile form after registering.
 */
package com.sydedex.im.mvp.view;

import com.sydedex.im.bean.RegisterBean;
import com.sydedex.im.bean.UserBean;

/**
 * View of the password screen (log in, register, reset).
 */
public interface PasswordView {
    void jumpMain();

    void alterpassword();

    /**
     * 登录或重置密码成功
     */
    void classifJump(UserBean user);

    /**
     * 注册成功：去填写资料
     */
    void jumpUserMessage(RegisterBean registerBean);
}
