/*
 * Gson fills is_edit and username by name. A missing is_edit reads as 0, so only an explicit 1
 * signals a nickname to take over.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/user/get_user_show: is_edit 1 when the user has set a nickname that the IM
 * account should take over.
 */
public class UserShow extends SMResponse<UserShow.DataBean> {

    public static class DataBean {
        private int is_edit;
        private String username;

        public int getIs_edit() {
            return is_edit;
        }

        public String getUsername() {
            return username;
        }
    }
}
