/*
 * Saves and loads the logged-in user's screening filter through two POST calls keyed by the uid
 * held in MMkvManger. rule_add posts the filter values and asks the view to finish once the reply
 * parses as a BaseBean that reports success. get_rele fetches the stored filter as a ScreenBean
 * and hands its data to the view. In both methods, an empty body or malformed JSON ends the
 * callback with no view update.
 */
package com.sydedex.im.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.bean.BaseBean;
import com.sydedex.im.bean.ScreenBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.view.IScreenView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

public class ScreenPresenter extends VBasePresent<IScreenView> {

    public void rule_add(String distance, String age, String height, String sex, String
            consellation, String orgin) {
        Map<String, String> map = new HashMap<>();
        map.put("distance", distance);
        map.put("age", age);
        map.put("height", height);
        map.put("sex", sex);
        map.put("consellation", consellation);
        map.put("orgin", orgin);
        // The uid is read from local storage rather than passed in, so the filter is always saved
        // for the logged-in user.
        map.put("uid", MMkvManger.getUid());
        OkGoUtils.postEntry(UrlManager.RULE_ADD, map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty reply returns without touching the view, so the screen stays open.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();
                BaseBean bean;
                try {
                    bean = gson.fromJson(response.body(), BaseBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                // When the check fails, the screen stays open and no message is shown.
                if (bean.checkSuccess()) {
                    getV().activityFinish();
                }

            }
        });
    }

    public void get_rele() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", MMkvManger.getUid());
        OkGoUtils.postEntry(UrlManager.GET_RULE, map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("ssssssss", response.body());

                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();
                ScreenBean bean;
                try {
                    bean = gson.fromJson(response.body(), ScreenBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                // Only a successful reply reaches the view. A failed check is dropped silently.
                if (bean.checkSuccess()) {
                    getV().getRuleSuccess(bean.getData());

                }

            }

            @Override
            public void onError(Response<String> response) {
                // Error responses get only the base StringCallback handling, so the view receives
                // no callback here.
                super.onError(response);
            }
        });
    }
}
