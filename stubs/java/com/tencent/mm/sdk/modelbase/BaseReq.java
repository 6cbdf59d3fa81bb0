// Stand-in for the WeChat open SDK (not served): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /**
     * @return the command type, e.g. 5 for a payment
     */
    public abstract int getType();
}
