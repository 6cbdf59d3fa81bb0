/*
 * Every field is a string read from the reply by its exact name. Gson leaves any field the server
 * omits null, and the getters return the values unchanged.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/Pay/appPay for WeChat: the order id and the fields of the WeChat pay request.
 */
public class PayBean extends SMResponse<PayBean.DataBean> {

    public static class DataBean {
        private String order_id;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string, so the value is passed on as the server formatted it instead of being
         * parsed as a number.
         */
        private String timestamp;
        private String sign;

        public String getOrder_id() {
            return order_id;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
