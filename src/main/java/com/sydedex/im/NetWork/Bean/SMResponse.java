/*
 * Gson fills data from the reply's data field using the type argument a subclass sets; data stays
 * null when the reply has none.
 */
package com.sydedex.im.NetWork.Bean;

import com.sydedex.im.bean.BaseBean;

/**
 * A server reply with its payload: {"status": 1, "msg": "...", "data": ...}. The beans of the
 * single requests extend it with their own data type.
 */
public class SMResponse<T> extends BaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
