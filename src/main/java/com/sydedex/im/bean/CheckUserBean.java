/*
 * Gson fills reg by name. A reply without data leaves getData null, and one without reg reads as
 * 0, the same as not registered.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/public/check_user: reg is 0 for a mobile not registered yet, 1 for a known one.
 */
public class CheckUserBean extends SMResponse<CheckUserBean.DataBean> {

    public static class DataBean {
        private int reg;

        public int getReg() {
            return reg;
        }
    }
}
