/*
 * Gson turns data into a list of DataBean in the server's order. Each entry is flat, with the
 * profile fields and the one video's urls side by side.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

import java.util.List;

/**
 * Reply of api/index/recommendUserList: one page of the feed, a user with one of their videos per
 * entry.
 */
public class UserListInfoBean extends SMResponse<List<UserListInfoBean.DataBean>> {

    /**
     * Not Parcelable, unlike UserInfoBean.DataBean, so entries cannot go into a Bundle as they
     * are. sex is an int here while UserInfoBean keeps it as a string, so compare 1 or 2 as
     * numbers.
     */
    public static class DataBean {
        private String uid;
        private String avatar;
        private String username;
        private String age;
        /**
         * 1 male, 2 female.
         */
        private int sex;
        private String sex_name;
        private String height;
        private String weight;
        private String is_marriage;
        private String marriage;
        private String liveness;
        private String distance;
        private String occupation;
        private String constellation_code;
        private String constellation;
        private String origin;
        /**
         * An int that reads as 0 when the reply omits it.
         */
        private int video_count;
        /**
         * Cover of the video shown for the user.
         */
        private String pic_url;
        /**
         * video_url and pic_url belong to the same video; Gson leaves either one null when it is
         * missing.
         */
        private String video_url;
        private String signature;
        private String desc;
        /**
         * 1 when the signed-in user follows this user.
         */
        private int follow_status;

        /**
         * uid stays a string, as in UserBean and RegisterBean.
         */
        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }

        /**
         * Returns an int, while UserInfoBean's getSex returns a string for the same field, so the
         * two must not be compared directly.
         */
        public int getSex() {
            return sex;
        }

        public String getSex_name() {
            return sex_name;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getIs_marriage() {
            return is_marriage;
        }

        public String getMarriage() {
            return marriage;
        }

        public String getLiveness() {
            return liveness;
        }

        public String getDistance() {
            return distance;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getConstellation_code() {
            return constellation_code;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getOrigin() {
            return origin;
        }

        public int getVideo_count() {
            return video_count;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getSignature() {
            return signature;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * A reply without follow_status reads as 0.
         */
        public int getFollow_status() {
            return follow_status;
        }
    }
}
