/*
 * Gson fills body by name; it is null when the reply has no data or no body.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/Pay/appPay for Alipay: body is the signed order string handed to PayTask.
 */
public class PayInfo extends SMResponse<PayInfo.DataBean> {

    public static class DataBean {
        private String body;

        public String getBody() {
            return body;
        }
    }
}
