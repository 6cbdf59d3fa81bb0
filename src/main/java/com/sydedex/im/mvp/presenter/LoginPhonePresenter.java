/*
 * Checks a phone number with the server and sends the view to one of two next screens based on the
 * reply. checkUser posts the number and shows a progress dialog while the request runs. The dialog
 * is closed in onFinish, which covers the success and error paths. A parsed success with getReg()
 * equal to 0 leads to jumpVerify, and any other value leads to jumpPassword. Server-reported
 * failures, parse errors and transport errors end in a toast.
 */
package com.sydedex.im.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.maning.mndialoglibrary.MProgressDialog;
import com.vizhuo.lib.base.VBasePresent;
import com.sydedex.im.bean.CheckUserBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.view.LoginPhoneView;
import com.sydedex.im.utils.OkGoUtils;

import java.util.Map;
import java.util.TreeMap;

public class LoginPhonePresenter extends VBasePresent<LoginPhoneView>
{

    public void checkUser(final Context context, String phone)
    {
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        Log.i("dddddddd", phone);
        OkGoUtils.Login(UrlManager.CHECK_USER, map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request)
                    {
                        super.onStart(request);
                        // The dialog uses the context passed to checkUser and stays up until
                        // onFinish dismisses it.
                        MProgressDialog.showProgress(context);
                    }

                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        Log.i("dddddddddd", response.body());
                        // An empty body ends silently with no toast, and onFinish still closes the
                        // dialog.
                        if( TextUtils.isEmpty(response.body()) )
                        {
                            return;
                        }
                        Gson gson = new Gson();
                        CheckUserBean bean;
                        try
                        {
                            // Malformed JSON is caught and reported with the same generic failure
                            // toast used for transport errors.
                            bean = gson.fromJson(response.body(), CheckUserBean.class);
                        }
                        catch( JsonSyntaxException e )
                        {
                            ToastUtils.showShort("请求失败");
                            return;
                        }
                        if( bean.checkSuccess() )
                        {

                            // Only 0 leads to the verify screen. Every other value, negative or
                            // positive, goes to the password screen.
                            if( bean.getData().getReg() == 0 )
                            {
                                getV().jumpVerify();
                            }
                            else
                            {
                                getV().jumpPassword();
                            }

                        }
                        else
                        {
                            // A failure with no message from the server shows nothing at all.
                            if( !TextUtils.isEmpty(bean.getMsg()) )
                            {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response)
                    {
                        // The dialog is closed in onFinish.
                        super.onError(response);
                        // Transport or HTTP errors always show the generic failure text, whatever
                        // the response holds.
                        ToastUtils.showShort("请求失败");

                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();
                        // This runs after both success and error, including the early returns in
                        // onSuccess, so no path leaves the dialog open.
                        MProgressDialog.dismissProgress();
                    }


                });

    }
}
