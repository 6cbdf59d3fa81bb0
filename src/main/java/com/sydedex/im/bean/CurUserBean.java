/*
 * The user is set once at construction and may be null, since the constructor does not check it.
 */
package com.sydedex.im.bean;

/**
 * Posted on RxBus with the user whose video is now shown, for the personal home page.
 */
public class CurUserBean {

    private final VideoBean.UserBean userBean;

    public CurUserBean(VideoBean.UserBean userBean) {
        this.userBean = userBean;
    }

    public VideoBean.UserBean getUserBean() {
        return userBean;
    }
}
