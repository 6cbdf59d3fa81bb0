/*
 * Presenter for the main screen that talks to the server over HTTP and to the JMessage IM service.
 * Each public method builds a TreeMap of form parameters, usually keyed by the uid from
 * MMkvManger, and posts it to a UrlManager endpoint through newOkGoUtils or OkGoUtils. The reply
 * is parsed with Gson into a bean, and its data goes to the attached IMainView through getV().
 * Replies arrive on callbacks, so every view call happens after the public method has already
 * returned. The IM login uses the name and password stored in MMkvManger and keeps
 * UserManager.IsImlogin in step with its result. getUserShow reads that flag to decide whether it
 * must log in before syncing the nickname.
 */
package com.sydedex.im.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.bean.ChatCountBean;
import com.sydedex.im.bean.ChatInfoBean;
import com.sydedex.im.bean.LikeBean;
import com.sydedex.im.bean.PayBean;
import com.sydedex.im.bean.PayInfo;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.bean.UserListInfoBean;
import com.sydedex.im.bean.UserShow;
import com.sydedex.im.chat.database.UserEntry;
import com.sydedex.im.chat.utils.SharePreferenceManager;
import com.sydedex.im.chat.utils.ToastUtil;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.view.IMainView;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.OkGoUtils;
import com.sydedex.im.utils.ThreadUtil;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class MainPresenter extends VBasePresent<IMainView> {

    /**
     * Log tag used for LoginIm's success and failure messages.
     */
    private static String TAG = "MainPresenter";

    /**
     * Requests the user list for the index screen. The coordinates come from the SpTools keys
     * "longitude" and "latitude" and become empty strings when nothing has been stored. The
     * filters are optional: sex 0 means no sex filter, and a null or empty origin or age is left
     * out, so the server sees only the filters the caller chose.
     */
    public void getUserList(Context context,int sex, String origin, String age) {

        Map<String, String> params = new TreeMap<>();
        // A TreeMap keeps the parameters in key order, so the same filters always give the same
        // parameter sequence.
        params.put("uid", MMkvManger.getUid());
        params.put("longitude",SpTools.getString(context,"longitude",""));
        params.put("latitude",SpTools.getString(context,"latitude",""));
        // For example, sex 2 is sent as the string "2", while sex 0 adds no sex key at all.
        if (sex != 0) {
            params.put("sex", sex + "");

        }
        if (!TextUtils.isEmpty(origin)){
            params.put("origin", origin);
        }
        if (!TextUtils.isEmpty(age)){
            params.put("age", age);
        }
        // newOkGoUtils delivers the raw response body as a string to onSuccess and an error string
        // to onFail.
        newOkGoUtils.getInstance().okGoPost(UrlManager.INDEX, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                // The progress dialog is dismissed only after the reply has parsed. Any exception,
                // whether from Gson or from the view callback, lands in the catch and shows a
                // short failure toast instead.
                try {
                    Gson gson = new Gson();
                    UserListInfoBean userListInfoBean = gson.fromJson(result, UserListInfoBean.class);
                    MProgressDialog.dismissProgress();
                    getV().getUserListSuccess(userListInfoBean.getData());
                }catch (Exception e){
                    ToastUtils.showShort("请求失败");
                }


            }

            @Override
            public void onFail(String error) {
                // On a network failure the dialog is closed, but the view gets no callback.
                MProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Sends a like or unlike toward to_uid, with status passed as its decimal string. Only a reply
     * whose checkSuccess() holds reaches the view, and it carries the status from the server's
     * data rather than the requested value. An empty body is ignored, and malformed JSON only
     * prints a stack trace.
     */
    public void like(String to_uid, int status) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", MMkvManger.getUid());
        params.put("to_uid", to_uid);
        params.put("status", status + "");
        // Uses OkGoUtils.postEntry with an OkGo StringCallback, unlike the newOkGoUtils listener
        // used elsewhere. No error override is given here, so a failed request reaches no code in
        // this presenter.
        OkGoUtils.postEntry(UrlManager.LIKE, params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();

                try {
                    LikeBean likeBean = gson.fromJson(response.body(), LikeBean.class);
                    if (likeBean.checkSuccess()) {
                        getV().updateLike(likeBean.getData().getStatusX());

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends a super like. Unlike like(), a successful reply triggers nothing here. The only reply
     * acted on is a failed one whose status is 9001: its data goes to the view's payTips, and all
     * other failures are ignored.
     */
    public void superLike(String to_uid, String status) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", MMkvManger.getUid());
        params.put("to_uid", to_uid);
        params.put("status", status);
        OkGoUtils.postEntry(UrlManager.SUPER_LIKE, params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();
                SuperLikeBean superLikeBean;
                // Parsing is split out so that a syntax error returns early, and superLikeBean is
                // read only after it has been assigned.
                try {
                    superLikeBean = gson.fromJson(response.body(), SuperLikeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }

                if (!superLikeBean.checkSuccess()) {
                    if (superLikeBean.getStatus() == 9001) {
                        getV().payTips(superLikeBean.getData());
                    }
                }
            }
        });
    }

    /**
     * Posts an order with the chosen channel and package identifiers. The reply body is never
     * read, so this call gives the caller no result and the view no callback.
     */
    public void create_order(String pay_channle, String taocan, String taocan_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", MMkvManger.getUid());
        params.put("pay_channle", pay_channle);
        params.put("taocan", taocan);
        params.put("taocan_id", taocan_id);
        OkGoUtils.postEntry(UrlManager.CREATE_ORDER, params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * Logs into JMessage with the registration name and password held in MMkvManger; the context
     * parameter is not used. On success it caches the password and avatar path in
     * SharePreferenceManager, sets UserManager.IsImlogin, and makes sure a local UserEntry exists
     * for the user and app key. Any other response code clears IsImlogin.
     */
    public void LoginIm(Context context) {


        JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.e(TAG, MMkvManger.getRegistrName());
                // Response code 0 is the only value treated as success.
                if (responseCode == 0) {
                    Log.e(TAG, "极光登录成功");


                    // The password is cached only after a successful login, so the stored value is
                    // always one the IM server has just accepted.
                    SharePreferenceManager.setCachedPsw(MMkvManger.getRegistrPass());
                    UserManager.IsImlogin = true;
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    File avatarFile = myInfo.getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        // A null path is stored when the IM account has no avatar file, which
                        // replaces any path cached by an earlier login.
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }
                    String username = myInfo.getUserName();
                    Log.e("im用户", myInfo.toString());
                    String appKey = myInfo.getAppKey();

                    Log.i("ssssssss", appKey);
                    // The lookup comes first so that repeated logins never insert a second
                    // UserEntry for the same username and app key.
                    UserEntry user = UserEntry.getUser(username, appKey);
                    if (user == null) {
                        UserEntry userEntry = new UserEntry(username, appKey);
                        userEntry.save();
                    }
                } else {
                    Log.e(TAG, "极光登录失败" + responseCode);
                    UserManager.IsImlogin = false;

                }
            }
        });
    }

    /**
     * Fetches the chat count for the given uid and passes the reply's data field to the view. A
     * parse or view exception shows a generic toast, and a network failure shows the error text.
     */
    public void getChatCount(String uid) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);

        newOkGoUtils.getInstance().okGoPost(UrlManager.chat_count, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                try {
                    ChatCountBean chatCountBean = gson.fromJson(result, ChatCountBean.class);
                    getV().getChatCount(chatCountBean.getData());
                }catch (Exception e){
                    ToastUtils.showShort("请求失败");
                }


            }

            @Override
            public void onFail(String error) {

                ToastUtils.showShort(error);

            }
        });
    }


    /**
     * Fetches the profile for uid. When the server marks it as edited (is_edit equal to 1), it
     * copies the profile's username into the IM nickname. The work runs inside a ThreadUtil
     * Runnable. If IsImlogin is false, it first performs the same login bookkeeping as LoginIm,
     * but stores the avatar path through MMkvManger, and syncs the nickname only after that login
     * succeeds.
     */
    public void getUserShow(final String uid) {


        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        Log.i("ffrfrl","dddd");
        newOkGoUtils.getInstance().okGoPost(UrlManager.GETUSERSHOW, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                Log.i("ffrfrl","LLLLL");
                    // The empty catch covers only code that runs directly inside run(). The login
                    // callback's body runs later and is outside this try.
                    ThreadUtil.runInThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (UserManager.IsImlogin){
                                    Log.i("ffrfrl",",dfsfskjfslkfjsl j");
                                    UserShow userShow = gson.fromJson(result,UserShow.class);


                                    // Any is_edit value other than 1 leaves the IM nickname
                                    // untouched. The result of updateMyInfo is ignored.
                                    if (userShow.getData().getIs_edit() == 1){

                                    UserInfo myInfo = JMessageClient.getMyInfo();

                                        myInfo.setNickname(userShow.getData().getUsername());
                                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {

                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {

                                        }
                                    });
                                }

                                } else {
                                    Log.i("ffrfrl","ewewewewew");
                                    // Not logged in to IM yet: log in first, then sync the nickname
                                    JMessageClient.login(MMkvManger.getRegistrName(), MMkvManger.getRegistrPass(), new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {

                                            if (responseCode == 0) {

                                                UserManager.IsImlogin = true;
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

                                                // The reply is parsed only after the login succeeds,
                                                // so a failed login leaves the nickname unsynced
                                                // until the next call.
                                                UserShow userShow = gson.fromJson(result,UserShow.class);

                                                if (userShow.getData().getIs_edit() == 1){

                                                    UserInfo myInfo1 = JMessageClient.getMyInfo();
                                                    myInfo1.setNickname(userShow.getData().getUsername());

                                                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo1, new BasicCallback() {

                                                        @Override
                                                        public void gotResult(int responseCode, String responseMessage) {

                                                        }
                                                    });

                                                }
                                            } else {
                                                // A failed login only clears the flag, so the next
                                                // getUserShow call will try to log in again.
                                                UserManager.IsImlogin = false;

                                            }
                                        }
                                    });


                                }

                            }catch (Exception e){

                            }
                        }
                    });



            }

            @Override
            public void onFail(String error) {

                ToastUtils.showShort(error);
                Log.i("ffrfrl","qqqq");

            }
        });


    }


    /**
     * Fetches chat details between uid and to_uid. Both branches give the view the reply's data,
     * which is null when the reply has none, so every parsable reply produces exactly one view
     * callback. A parse error or network failure only shows a toast.
     */
    public void getChatInfo(String uid, String to_uid) {

        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("to_uid", to_uid);
        newOkGoUtils.getInstance().okGoPost(UrlManager.getChatInfo, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                try {
                    ChatInfoBean chatInfoBean = gson.fromJson(result, ChatInfoBean.class);
                    if (chatInfoBean.getData() == null){
                        getV().getChatInfo(null);

                    } else {
                        getV().getChatInfo(chatInfoBean.getData());

                    }
                }catch (Exception e){
                    ToastUtils.showShort("请求失败");
                }

            }

            @Override
            public void onFail(String error) {

                ToastUtils.showShort(error);

            }
        });


    }

    /**
     * Requests payment parameters from the AppPay endpoint. The arguments are renamed on the way
     * out: pay_type becomes pay_channel, amount becomes total_fee, sub_title becomes trade_type
     * and title becomes trade_name. The whole PayBean data goes to the view, and a parse failure
     * is swallowed without feedback.
     */
    public void getAppPay(String uid,String pay_type,String amount,String sub_title,String title) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("pay_channel", pay_type);
        params.put("total_fee",amount);
        params.put("trade_type",sub_title);


        params.put("trade_name",title);

        newOkGoUtils.getInstance().okGoPost(UrlManager.AppPay, params, new okGoListenter() {
            @Override
            public void onSuccess(String request) {

                Gson gson = new Gson();
                try {
                    PayBean payBean = gson.fromJson(request, PayBean.class);
                    getV().getAppPay(payBean.getData());
                }catch (Exception e){

                }


            }

            @Override
            public void onFail(String request) {

                ToastUtils.showShort(request);

            }
        });


    }

    /**
     * Posts the same parameters to the same endpoint as getAppPay. It then reads the reply as
     * PayInfo and passes only data.body to the view's getAppPayZhifubao.
     */
    public void getAppPayZhifubao(String uid,String pay_type,String amount,String sub_title,String title) {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("pay_channel", pay_type);
        params.put("total_fee",amount);
        params.put("trade_type",sub_title);


        params.put("trade_name",title);

        newOkGoUtils.getInstance().okGoPost(UrlManager.AppPay, params, new okGoListenter() {
            @Override
            public void onSuccess(String request) {

                Gson gson = new Gson();
                try {
                    PayBean payBean = gson.fromJson(request, PayBean.class);
                    Log.i("eeeeeeee",request);

                    PayInfo payInfo =gson.fromJson(request,PayInfo.class);

                    getV().getAppPayZhifubao(payInfo.getData().getBody());
                }catch (Exception e){

                }


            }

            @Override
            public void onFail(String request) {

                ToastUtils.showShort(request);

            }
        });


    }

    /**
     * Uploads the user's coordinates. The view's longLati() is called on success, on network
     * failure (together with an error toast), and a second time if the first call throws. The view
     * therefore hears back whatever the outcome.
     */
    public void setLongLati(String uid,String longitude,String latitude){
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("longitude", longitude);

        params.put("latitude",latitude);
        newOkGoUtils.getInstance().okGoPost(UrlManager.LongLati, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                try {


                    getV().longLati();






                }catch (Exception e){

                    getV().longLati();

                }


            }

            @Override
            public void onFail(String error) {
                getV().longLati();
                ToastUtils.showShort(error);

            }
        });
    }

    /**
     * Reports consumption toward to_uid, with used_num always "1", so each call records one use.
     * The view's ConsumeFree() runs on any successful HTTP reply without the body being checked,
     * and a failure is not reported at all.
     */
    public void setConsumeFree(String uid,String to_uid){
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("to_uid", to_uid);

        params.put("used_num","1");
        newOkGoUtils.getInstance().okGoPost(UrlManager.ConsumeFree, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                try {




getV().ConsumeFree();
                }catch (Exception e){

                }


            }

            @Override
            public void onFail(String error) {


            }
        });
    }




    /**
     * Deletes the video with the given videoid for uid. The view's videoDelete() runs on any
     * successful HTTP reply because the body is not inspected, and a network failure shows the
     * error text.
     */
    public void videoDelete(String uid,String videoid){
        Map<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("videoid", videoid);


        newOkGoUtils.getInstance().okGoPost(UrlManager.VideoDelete, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                try {




                    getV().videoDelete();
                }catch (Exception e){

                }


            }

            @Override
            public void onFail(String error) {

               ToastUtils.showShort(error);
            }
        });
    }


    /**
     * Submits a report from accusation_uid against be_accusation_uid with a title, content and
     * type. A successful HTTP reply shows a confirmation toast using the passed context, which is
     * final so the anonymous listener can capture it. A failure gives no feedback.
     */
    public void videoAccusation(final Context context,String accusation_uid,String be_accusation_uid,String title,String content,String type){
        Map<String, String> params = new TreeMap<>();
        params.put("accusation_uid", accusation_uid);
        params.put("be_accusation_uid", be_accusation_uid);
        params.put("title", title);
        params.put("content", content);
        params.put("type", type);


        newOkGoUtils.getInstance().okGoPost(UrlManager.Accusation, params, new okGoListenter() {
            @Override
            public void onSuccess(String result) {

                try {

                    ToastUtil.shortToast(context,"举报完成");





                }catch (Exception e){

                }


            }

            @Override
            public void onFail(String error) {


            }
        });
    }


}
