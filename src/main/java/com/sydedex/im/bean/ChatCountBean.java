/*
 * Gson maps each field of data by its exact name, so the snake_case names must match the server's
 * keys. Counts missing from the reply read as 0, and is_vip reads as null.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/user/getUserAcc: what the user has for super chats.
 */
public class ChatCountBean extends SMResponse<ChatCountBean.DataBean> {

    /**
     * Static nested class, so Gson can create it without an outer instance. It has getters only,
     * because its fields are filled by reflection.
     */
    public static class DataBean {
        /**
         * Number of the user's approved videos; super chat needs at least one.
         */
        private int video_num;
        /**
         * Free super chats left today.
         */
        private int day;
        /**
         * Super chats left from a monthly package.
         */
        private int month;
        /**
         * Super chats left from bought single chats.
         */
        private int time;
        /**
         * "1" for a VIP user.
         */
        private String is_vip;

        public int getVideo_num() {
            return video_num;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getTime() {
            return time;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }
}
