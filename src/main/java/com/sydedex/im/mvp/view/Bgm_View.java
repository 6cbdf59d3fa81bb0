/*
 * Two callbacks that hand the view a list of BgmBean.DataBean items, one for a get and one for an
 * add.
 */
package com.sydedex.im.mvp.view;

import com.sydedex.im.bean.NewBean.BgmBean;

import java.util.List;

/**
 * View of the background-music list.
 */
public interface Bgm_View {
    void GetBgmListSuccess(List<BgmBean.DataBean> list);

    void AddBgmListSuccess(List<BgmBean.DataBean> list);
}
