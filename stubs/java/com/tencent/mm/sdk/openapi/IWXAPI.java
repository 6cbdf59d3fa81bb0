// Stand-in for the WeChat open SDK (not served): the app's handle on WeChat (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Sends a request to WeChat; a payment is answered by starting the app's
     * .wxapi.WXPayEntryActivity with the answer.
     */
    boolean sendReq(BaseReq req);

    /**
     * Hands the answer carried by an intent from sendReq to handler.onResp.
     *
     * @return false when the intent carries no answer
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
