/*
 * Handles registration, login and password reset against the server, then sets up the matching
 * JMessage IM account. Each method posts the phone as mobile along with the password, and shows a
 * progress dialog in onStart that it dismisses in onFinish. It parses the reply with Gson and, on
 * success, stores the uid and login state before handing the bean to the PasswordView. The IM
 * identity is built from the server uid and the phone: the name is "zxr_" plus the uid and the
 * password is "pass" plus the phone. register creates that account and login signs into it.
 */
package com.sydedex.im.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.base.VBasePresent;
import com.vizhuo.lib.utils.VLog;
import com.vizhuo.lib.utils.VToast;
import com.sydedex.im.bean.RegisterBean;
import com.sydedex.im.bean.RegisterBean2;
import com.sydedex.im.bean.UserBean;
import com.sydedex.im.chat.database.UserEntry;
import com.sydedex.im.chat.utils.SharePreferenceManager;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.view.PasswordView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.OkGoUtils;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class PasswordPresenter extends VBasePresent<PasswordView> {

    /**
     * Holds the last parsed registration reply. It is a field rather than a local so that the IM
     * register callback can still read the uid after onSuccess has returned.
     */
    RegisterBean bean = null;
public PasswordPresenter(){

}

    /**
     * Registers through a direct OkGo post. On success it saves the uid, marks the user as logged
     * in, sets show_guide to false, and starts IM registration. It then calls jumpUserMessage at
     * once, without waiting for the IM result. The IM name and password go to both
     * SharePreferenceManager and MMkvManger only if IM registration returns 0.
     */
    public void register(final Context context, final String phone, final String password) {
        OkGo.<String>post(UrlManager.REG)
                .params("mobile", phone)
                .params("password", password).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                MProgressDialog.showProgress(context);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();
                // Cleared before parsing so that a failed parse cannot leave the previous call's
                // bean in place.
                bean = null;
                // Both Gson exception types are only logged. The finally block then runs in every
                // case, so the fallback parse is tried whenever this parse threw or returned null.
                try {
                    bean = gson.fromJson(response.body(), RegisterBean.class);

                } catch (JsonSyntaxException e) {
                    VLog.error(e.getMessage());
                } catch (JsonParseException e) {
                    VLog.error(e.getMessage());
                } finally {
                    // Fall back to the alternative response format
                    if (bean == null) {
                        bean = RegisterBean2.getRegisterBean(gson, response.body());
                    }
                }
                if (bean != null && bean.checkSuccess()) {
                    MMkvManger.setUid(bean.getData().getUid() + "");
                    UserManager.setLoginState(true);
                    SpTools.setBoolean(context, "show_guide", false);
                    JMessageClient.register("zxr_" + bean.getData().getUid(), "pass" + phone, new BasicCallback() {
                        @Override
                        public void gotResult(final int responseCode, String responseMessage) {
                            Log.i("jiguangIM", responseCode + "    " + responseMessage);
                            if (responseCode == 0) {
                                SharePreferenceManager.setRegisterName("zxr_" + bean.getData().getUid());
                                SharePreferenceManager.setRegistePass("pass" + phone);
                                MMkvManger.setRegisterName("zxr_" + bean.getData().getUid());
                                MMkvManger.setRegistePass("pass" + phone);
                                SpTools.setString(context, "phone", phone);
                            }
                        }
                    });
                    getV().jumpUserMessage(bean);
                } else {
                    // A null bean means neither format parsed. The server's msg is shown when
                    // present, otherwise a generic registration-failed toast.
                    if (bean == null || TextUtils.isEmpty(bean.getMsg())) {
                        VToast.showShort("注册失败");
                    } else {
                        VToast.showShort(bean.getMsg());
                    }


                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                MProgressDialog.dismissProgress();

            }
        });

    }

    /**
     * Logs in through OkGoUtils.Login. On success it stores the IM name, password and uid in
     * MMkvManger, saves the phone, sets the login state, and lets the view navigate through
     * classifJump. It then signs into JMessage, and the navigation does not wait for that IM
     * login.
     */
    public void login(final Context context, final String phone, final String password){
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        OkGoUtils.Login(UrlManager.LOGIN, params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        MProgressDialog.showProgress(context);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("dddddddddd",response.body()+"      ");
                        if (TextUtils.isEmpty(response.body())){
                            return;
                        }
                        UserBean userBean = null;
                        Gson gson = new Gson();
                        try {
                            userBean = gson.fromJson(response.body(),UserBean.class);
                        } catch (JsonSyntaxException e){
                            VLog.error(e.getMessage());
                        } catch (JsonParseException e){
                            VLog.error(e.getMessage());
                        }

                        if (userBean != null && userBean.checkSuccess()) {
                            // These must be written before the JMessageClient.login call below,
                            // which reads them back through getRegistrName and getRegistrPass.
                            MMkvManger.setRegisterName("zxr_" + userBean.getData().getUid());
                            MMkvManger.setRegistePass("pass" + phone);
                            MMkvManger.setUid(userBean.getData().getUid());
                            SpTools.setString(context,"phone",phone);
                            UserManager.setLoginState(true);


                            getV().classifJump(userBean);


                            // On success this mirrors MainPresenter.LoginIm, except that the
                            // avatar path is cached through MMkvManger. A failure only clears
                            // IsImlogin, which leaves getUserShow to log in again later.
                            JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {

                                    if (responseCode == 0) {

                                        UserManager.IsImlogin=true;
                                        UserInfo myInfo = JMessageClient.getMyInfo();
                                        File avatarFile = myInfo.getAvatarFile();
                                        if (avatarFile != null) {
                                            MMkvManger.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                        } else {
                                            MMkvManger.setCachedAvatarPath(null);
                                        }
                                        String username = myInfo.getUserName();
                                        Log.e("im用户", myInfo.toString());
                                        String appKey = myInfo.getAppKey();

                                        UserEntry user = UserEntry.getUser(username, appKey);
                                        if (user == null) {
                                            UserEntry userEntry = new UserEntry(username, appKey);
                                            userEntry.save();
                                        }
                                    }else {
                                        UserManager.IsImlogin = false;

                                    }
                                }
                            });




                        } else {
                            // Shows the server's message when it has one, otherwise a generic
                            // login-failed toast.
                            if (userBean != null && !TextUtils.isEmpty(userBean.getMsg())) {
                                VToast.showShort(userBean.getMsg());

                            } else {
                                VToast.showShort("登录失败");

                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        MProgressDialog.dismissProgress();
                    }
                });
    }


    /**
     * Resets the password for a phone, using the same OkGoUtils.Login request builder against
     * PASSWORD_ALTER. A successful reply is handled like a login: the IM credentials, uid, phone
     * and login state are stored and classifJump is called. No IM login is started here, so
     * IsImlogin stays as it was.
     */
    public void alterPassword(final Context context, final String phone, final String password){
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("password", password);

        OkGoUtils.Login(UrlManager.PASSWORD_ALTER, params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                MProgressDialog.showProgress(context);
            }

            @Override
            public void onSuccess(Response<String> response) {

                if (TextUtils.isEmpty(response.body())){
                    return;
                }
                Log.i("ddddddddddd",response.body()+"        "+response.message());

                UserBean userBean = null;
                Gson gson = new Gson();
                try {
                    userBean = gson.fromJson(response.body(),UserBean.class);
                } catch (JsonSyntaxException e){
                    VLog.error(e.getMessage());
                } catch (JsonParseException e){
                    VLog.error(e.getMessage());
                }



                // Only a reply that parsed and passed checkSuccess() updates the stored
                // credentials; any other reply leaves them unchanged.
                if (userBean != null && userBean.checkSuccess()) {
                    MMkvManger.setRegisterName("zxr_" + userBean.getData().getUid());
                    MMkvManger.setRegistePass("pass" + phone);
                    MMkvManger.setUid(userBean.getData().getUid());
                    SpTools.setString(context,"phone",phone);

                    UserManager.setLoginState(true);


                    getV().classifJump(userBean);





                } else {
                    if (userBean != null && !TextUtils.isEmpty(userBean.getMsg())) {
                        VToast.showShort(userBean.getMsg());
                    } else {
                        // Generic reset-failed toast, used when the reply did not parse or carries
                        // no message.
                        VToast.showShort("重置失败");
                    }
                }

            }

            @Override
            public void onFinish() {
                // Runs after success or error alike, so the dialog opened in onStart closes even
                // when onSuccess returned early on an empty body.
                super.onFinish();

                MProgressDialog.dismissProgress();




            }
        });



    }
}
