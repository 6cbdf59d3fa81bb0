package com.sydedex.im.utils;

public abstract  class okGoListenter {

    /**
     * Receives the full response body, only after its success check passed.
     */
    public abstract void  onSuccess(String response);

    /**
     * Receives the server's msg, or 请求失败 when the request failed or its reply is not JSON;
     * never null.
     */
    public abstract void  onFail(String errorMsg);

}
