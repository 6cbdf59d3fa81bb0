/*
 * Holds one video's display data together with the profile of the user who posted it, as plain
 * mutable fields behind getters and setters with no logic of their own. The outer VideoBean keeps
 * the urls, texts and a follow flag, and points to a nested UserBean for the poster. Both classes
 * carry their own focused flag, and nothing here keeps the two in step, so a caller that changes
 * one must set the other itself.
 */
package com.sydedex.im.bean;

/**
 * One video page of the feed or the play list, built from a server list entry, with the user who
 * posted it.
 */
public class VideoBean {

    private String videoId;
    /**
     * Cover picture url.
     */
    private String coverRes;
    /**
     * Video url.
     */
    private String videoRes;
    private String content;
    private String desc;
    /**
     * Whether the signed-in user follows the poster.
     */
    private boolean focused;
    /**
     * Null until setUserBean is called, so readers of getUserBean must allow for null.
     */
    private UserBean userBean;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(String coverRes) {
        this.coverRes = coverRes;
    }

    public String getVideoRes() {
        return videoRes;
    }

    public void setVideoRes(String videoRes) {
        this.videoRes = videoRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * False until setFocused is called, since boolean fields default to false. It is separate from
     * UserBean's focused flag.
     */
    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * The poster of a video, as shown on its page and on the personal home page.
     */
    public static class UserBean {
        private String uid;
        /**
         * Avatar path or url.
         */
        private String head;
        private String nickName;
        /**
         * Age is kept as text, as are height, weight and distance, so any arithmetic on them needs
         * parsing first.
         */
        private String age;
        /**
         * 1 male, 2 female.
         */
        private int sex;
        /**
         * Set apart from sex. Neither value is derived from the other here, so a caller setting
         * one must set the matching other.
         */
        private String sex_name;
        private String height;
        private String weight;
        /**
         * is_marriage and marriage are two independent strings with separate setters.
         */
        private String is_marriage;
        private String marriage;
        private String liveness;
        private String distance;
        private String occupation;
        /**
         * The code and the name of the constellation are stored independently and are not derived
         * from each other.
         */
        private String constellation_code;
        private String constellation;
        private String often_place;
        /**
         * Number of the user's videos.
         */
        private int workCount;
        /**
         * Whether the signed-in user follows this user.
         */
        private boolean focused;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Returns 0 when setSex was never called, because int fields default to 0, and 0 is
         * neither of the two documented values.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSex_name() {
            return sex_name;
        }

        public void setSex_name(String sex_name) {
            this.sex_name = sex_name;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIs_marriage() {
            return is_marriage;
        }

        public void setIs_marriage(String is_marriage) {
            this.is_marriage = is_marriage;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getLiveness() {
            return liveness;
        }

        public void setLiveness(String liveness) {
            this.liveness = liveness;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getConstellation_code() {
            return constellation_code;
        }

        public void setConstellation_code(String constellation_code) {
            this.constellation_code = constellation_code;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getOften_place() {
            return often_place;
        }

        public void setOften_place(String often_place) {
            this.often_place = often_place;
        }

        /**
         * The count can only be written here, and it stays 0 until then.
         */
        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }

        public boolean isFocused() {
            return focused;
        }

        public void setFocused(boolean focused) {
            this.focused = focused;
        }
    }
}
