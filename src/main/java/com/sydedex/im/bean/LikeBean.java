/*
 * Two statuses: BaseBean's numeric one and this string one inside data.
 */
package com.sydedex.im.bean;

import com.google.gson.annotations.SerializedName;
import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/user/follow_add: the follow status after the request.
 */
public class LikeBean extends SMResponse<LikeBean.DataBean> {

    public static class DataBean {
        /**
         * The JSON key is status; the Java name statusX keeps it apart from the reply's own
         * status.
         */
        @SerializedName("status")
        private String statusX;

        public String getStatusX() {
            return statusX;
        }
    }
}
