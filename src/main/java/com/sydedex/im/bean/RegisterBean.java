/*
 * Unlike the other reply beans it has setters, so RegisterBean2 can build one by hand from the
 * other reply form.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/public/reg: the new user's uid.
 */
public class RegisterBean extends SMResponse<RegisterBean.DataBean> {

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
