/*
 * Results MainPresenter hands back to the home feed and play list: the fetched users, like and
 * super-like messages, chat info and counts, pay data, and the delete, location and ConsumeFree
 * events.
 */
package com.sydedex.im.mvp.view;

import com.sydedex.im.bean.ChatCountBean;
import com.sydedex.im.bean.PayBean;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.bean.UserListInfoBean;

import java.util.List;

/**
 * View of the home feed and play list: answers of MainPresenter's requests.
 */
public interface IMainView {
    void payTips(SuperLikeBean.DataBean data);

    void videoDelete();

    void longLati();

    void getUserListSuccess(List<UserListInfoBean.DataBean> dataBeanList);

    void updateSuperLike(String msg);

    void updateLike(String msg);

    void getChatInfo(String msg);

    void getChatCount(ChatCountBean.DataBean data);

    void getAppPay(PayBean.DataBean data);

    void getAppPayZhifubao(String msg);

    void ConsumeFree();
}
