/*
 * Edits the user's profile. It uploads an avatar image, saves the returned server path as the
 * avatar, renames the user, saves non-empty profile fields, and loads a profile for display.
 * uploadImg stores the uploaded file's server path in filePath, and saveHeadPath sends nothing
 * until that field is set, so an upload must succeed before the avatar can be saved. Once the
 * server accepts the avatar, the local image file is also pushed to JMessageClient as the chat
 * avatar. Replies are parsed with Gson: empty bodies end silently and malformed JSON shows a fixed
 * failure toast.
 */
package com.sydedex.im.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.App;
import com.sydedex.im.bean.BaseBean;
import com.sydedex.im.bean.ImageBean;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.view.IUserMessageView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.OkGoUtils;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class UserMessagePresenter extends VBasePresent<IUserMessageView> {

    /**
     * Server path of the last successful upload. It stays null until uploadImg succeeds and is
     * overwritten by each later success.
     */
    private String filePath;

    public void uploadImg(Activity activity, File file, String name) {
        // Tagging with the activity lets OkGo cancel this request by that tag. The multipart body
        // carries the device id, the fixed system and version values and the stored ticket along
        // with the file.
        OkGo.<String>post(UrlManager.UPLOAD_IMG)
                .tag(activity)
                .params("deviceid", SpTools.getString(App.getApplication(), "Imei", ""))
                .params("system", "Android")
                .params("version", "1.0.0")
                .params("ticket", MMKV.defaultMMKV().decodeString("ticket"))
                .isMultipart(true)
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (TextUtils.isEmpty(response.body())) {
                            return;
                        }
                        Gson gson = new Gson();
                        ImageBean bean;
                        try {
                            bean = gson.fromJson(response.body(), ImageBean.class);
                        } catch (JsonSyntaxException e) {
                            ToastUtils.showShort("请求失败");
                            return;
                        }
                        Log.i("qqqqqq", response.body());
                        if (bean.checkSuccess()) {
                            // filePath is set before the view callback, so a later saveHeadPath
                            // can see it.
                            filePath = bean.getData().getFile();
                            getV().HeadSuccess(filePath);
                        } else if (!TextUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public void saveUserInfo(Context context, String uid, String username, String signature, String sex, String age, String
            height, String marriage, String origin, String occupation, String constellation, String
                                     weight, String interests, String want_live, String
                                     sex_partner, String often_place) {
        // The request is built from the uid plus each listed field that is non-empty, so blank
        // inputs are simply left out of the request.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        // An age of "0" is treated like an empty age. For example, age "0" with height "170" and
        // the other fields empty sends only uid and height.
        if (!TextUtils.isEmpty(age) && !"0".equals(age)) {
            map.put("age", age);
        }
        if (!TextUtils.isEmpty(height)) {
            map.put("height", height);
        }
        if (!TextUtils.isEmpty(marriage)) {
            map.put("marriage", marriage);
        }
        if (!TextUtils.isEmpty(origin)) {
            map.put("origin", origin);
        }
        if (!TextUtils.isEmpty(occupation)) {
            map.put("occupation", occupation);
        }
        if (!TextUtils.isEmpty(constellation)) {
            map.put("constellation", constellation);
        }
        if (!TextUtils.isEmpty(weight)) {
            map.put("weight", weight);
        }
        newOkGoUtils.getInstance().okGoPost(UrlManager.SET_USERINFO, map, new okGoListenter() {
            @Override
            public void onSuccess(String result) {
                getV().saveSuccess();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }

        });


    }

    /**
     * Same endpoint as UserInfoPresenter.getUserInfo. This version also checks checkSuccess and
     * shows the server message on failure.
     */
    public void getUserMessage(String uid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("login_uid", MMkvManger.getUid());
        OkGoUtils.postEntry(UrlManager.GET_USERINFO, map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();
                UserInfoBean bean;
                try {
                    bean = gson.fromJson(response.body(), UserInfoBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtils.showShort("请求失败");
                    return;
                }
                if (bean.checkSuccess()) {
                    getV().showUserMessage(bean.getData());

                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    /**
     * The avatar sent to the server is filePath from the last upload, not path. path is the local
     * file, used only for the chat avatar after the server accepts the change.
     */
    public void saveHeadPath(Activity activity, String uid, String path) {
        // No upload has succeeded yet, so there is no server path to save and no request is made.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("avatar", filePath);
        Log.i("wewewew",filePath);
        OkGoUtils.postEntry(UrlManager.SAVE_USERHEADE, map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }

                Gson gson = new Gson();
                BaseBean bean;
                try {
                    bean = gson.fromJson(response.body(), BaseBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtils.showShort("请求失败");
                    return;
                }
                // The chat avatar is updated only after the server save succeeds and only when a
                // local path is given. Its result code is ignored.
                if (bean.checkSuccess()) {
                    if (!TextUtils.isEmpty(path)) {
                        JMessageClient.updateUserAvatar(new File(path), new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {

                            }
                        });

                    }

                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    public void saveHeadName(Activity activity, UserInfo info, String uid, String name, String
            oldName) {
        // name must be non-null. An unchanged name skips the request entirely.
        if (name.equals(oldName)) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("username", name);
        OkGoUtils.postEntry(UrlManager.SAVE_USERName, map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Log.i("qqqqqq", response.body());
                Gson gson = new Gson();
                BaseBean bean;
                try {
                    bean = gson.fromJson(response.body(), BaseBean.class);
                } catch (JsonSyntaxException e) {
                    ToastUtils.showShort("请求失败");
                    return;
                }
                // Success produces no view callback; only a failure that carries a message is
                // shown.
                if (!bean.checkSuccess() && !TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }
}
