package com.sydedex.im.mvp.view;

/**
 * View of the phone-number screen: where to go after the number was checked.
 */
public interface LoginPhoneView {
    /**
     * 未注册的号码：去短信验证
     */
    void jumpVerify();

    /**
     * 已注册的号码：去密码登录
     */
    void jumpPassword();
}
