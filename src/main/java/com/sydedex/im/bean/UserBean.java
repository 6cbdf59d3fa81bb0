/*
 * Gson fills uid and ticket by name. Both are null when a failure reply has no data, so test
 * checkSuccess before using them.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/public/login and api/public/resetpassword: the user's uid and the ticket that
 * later requests carry.
 */
public class UserBean extends SMResponse<UserBean.DataBean> {

    public static class DataBean {
        private String uid;
        private String ticket;

        public String getUid() {
            return uid;
        }

        public String getTicket() {
            return ticket;
        }
    }
}
