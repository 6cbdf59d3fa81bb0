// Stand-in for the WeChat open SDK (not served): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;
    public String errStr;

    /**
     * @return the command type of the request answered, e.g. 5 for a payment
     */
    public abstract int getType();
}
