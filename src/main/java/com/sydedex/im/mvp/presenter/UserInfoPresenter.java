/*
 * Drives a user profile screen. It fetches a user's profile and video list together with the
 * logged-in uid, reorders two videos, and saves profile fields either all at once or one field per
 * call. Most calls go through newOkGoUtils with a TreeMap of parameters: success acknowledges or
 * parses the reply and calls the view, and failure shows the error text as a short toast. adjust
 * goes through OkGoUtils instead and ignores the reply. Every save reports through the same
 * saveSuccess view callback, so the view cannot tell which save finished.
 */
package com.sydedex.im.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.view.IUserInfoView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.OkGoUtils;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserInfoPresenter extends VBasePresent<IUserInfoView> {


    public void getUserInfo(String uid) {
        Map<String, String> map = new TreeMap<>();
        // The viewed uid is sent alongside the logged-in uid taken from MMkvManger.
        map.put("uid", uid);
        map.put("login_uid", MMkvManger.getUid());
        newOkGoUtils.getInstance().okGoPost(UrlManager.GET_USERINFO, map, new okGoListenter() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Any parse or view exception is swallowed, so nothing reaches the view. This
                // includes the null bean Gson returns for an empty result.
                try {
                    UserInfoBean userInfoBean = gson.fromJson(result, UserInfoBean.class);
                    getV().setUserInfo(userInfoBean.getData());
                } catch (Exception e) {

                }

            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });

    }

    public void getUserVideo(String uid) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("login_uid", MMkvManger.getUid());

        newOkGoUtils.getInstance().okGoPost(UrlManager.video_GETVieoList, map, new okGoListenter() {
            @Override
            public void onSuccess(String result) {
                try {

                    Gson gson = new Gson();
                    UserVideoBean bean = gson.fromJson(result, UserVideoBean.class);
                    // Unlike getUserInfo, this checks for an attached view before delivering the
                    // list.
                    if (getV() != null) {
                        getV().setUserVideo(bean.getData());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }


    public void uploadVideo() {
    }

    /**
     * Posts the ids of two videos with the logged-in uid. The reply is ignored, so the caller gets
     * neither confirmation nor an error.
     */
    public void adjust(String before_videoid, String after_videoid) {
        Map<String, String> map = new HashMap<>();
        map.put("before_videoid", before_videoid);
        map.put("after_videoid", after_videoid);
        map.put("uid", MMkvManger.getUid());
        OkGoUtils.postEntry(UrlManager.ADJUST_VIDEO, map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * Sends the uid and all five profile text fields in one request. Values go into the map
     * without any empty check, unlike the filtered save in UserMessagePresenter.
     */
    public void saveUserInfo(Context context, String uid, String signature, String interests, String
            want_live, String sex_partner, String often_place) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("signature", signature);
        map.put("interests", interests);
        map.put("want_live", want_live);
        map.put("sex_partner", sex_partner);
        map.put("often_place", often_place);
        newOkGoUtils.getInstance().okGoPost(UrlManager.SET_USERINFO, map, new okGoListenter() {
            @Override
            public void onSuccess(String result) {
                // Success is reported without reading the result text.
                getV().saveSuccess();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }


    /**
     * This and each single-field save below post the uid plus one field to its own endpoint. All
     * of them report through saveSuccess and toast the error on failure.
     */
    public void saveUserSign(String uid, String signature) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("signature", signature);

        newOkGoUtils.getInstance().okGoPost(UrlManager.SAVE_USERSign, map, new okGoListenter() {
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


    public void saveUserInterests(String uid, String interests) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("interests", interests);

        newOkGoUtils.getInstance().okGoPost(UrlManager.SAVE_USERINTERESTES, map, new okGoListenter() {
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


    public void saveUserWant(String uid, String want_live) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("want_live", want_live);

        // Same pattern as the other single-field saves; only the key want_live and the endpoint
        // differ.
        newOkGoUtils.getInstance().okGoPost(UrlManager.SAVE_USERWANT, map, new okGoListenter() {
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


    public void saveUserPartner(String uid, String sex_partner) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("sex_partner", sex_partner);

        newOkGoUtils.getInstance().okGoPost(UrlManager.SAVE_USERPARTNER, map, new okGoListenter() {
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
     * Same pattern again, sending often_place to its own endpoint.
     */
    public void saveUserPlace(String uid, String often_place) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("often_place", often_place);

        newOkGoUtils.getInstance().okGoPost(UrlManager.SAVE_USERPlace, map, new okGoListenter() {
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
}
