/*
 * Gson fills the profile from data by field name. DataBean then writes itself to a Parcel and
 * reads itself back in one set field order, which lets the same profile pass between screens.
 */
package com.sydedex.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/user/get_userinfo: a user's profile. The profile is Parcelable, so it goes to the
 * play list in a Bundle.
 */
public class UserInfoBean extends SMResponse<UserInfoBean.DataBean> {

    /**
     * Implements Parcelable by hand: writeToParcel and the Parcel constructor must list the fields
     * in the same order with the same types, or every later field is read back shifted.
     */
    public static class DataBean implements Parcelable {
        /**
         * Avatar path on the server, or a full url.
         */
        private String avatar;
        private String username;
        private String age;
        /**
         * "1" male, "2" female.
         */
        private String sex;
        private String sex_name;
        private String height;
        private String weight;
        private String is_marriage;
        private String marriage;
        private String occupation;
        private String constellation_code;
        private String constellation;
        private String origin;
        private String distance;
        /**
         * An int, so a missing count reads as 0; it crosses the Parcel through writeInt and
         * readInt.
         */
        private int video_count;
        private String signature;
        private String interests;
        private String want_live;
        private String sex_partner;
        private String often_place;
        /**
         * 1 for a VIP user.
         */
        private int is_vip;
        private String vip_buy_time;
        /**
         * Gson reads the key vip_end_tim under this exact name.
         */
        private String vip_end_tim;

        /**
         * Public no-argument constructor, which Gson can also use to create instances before
         * filling their fields.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly writeToParcel's order: 14 strings, video_count, five strings, is_vip,
         * then two strings. A new field has to be added at the same spot in both methods.
         */
        protected DataBean(Parcel in) {
            avatar = in.readString();
            username = in.readString();
            age = in.readString();
            sex = in.readString();
            sex_name = in.readString();
            height = in.readString();
            weight = in.readString();
            is_marriage = in.readString();
            marriage = in.readString();
            occupation = in.readString();
            constellation_code = in.readString();
            constellation = in.readString();
            origin = in.readString();
            distance = in.readString();
            // readInt matches writeInt for video_count; reading a string here would throw every
            // later field out of step.
            video_count = in.readInt();
            signature = in.readString();
            interests = in.readString();
            want_live = in.readString();
            sex_partner = in.readString();
            often_place = in.readString();
            // The second int; the two ints sit at positions 15 and 21 of the 23 fields.
            is_vip = in.readInt();
            vip_buy_time = in.readString();
            vip_end_tim = in.readString();
        }

        /**
         * Getters only, so screens can read the profile but not change it once built.
         */
        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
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

        public String getDistance() {
            return distance;
        }

        public int getVideo_count() {
            return video_count;
        }

        public String getSignature() {
            return signature;
        }

        public String getInterests() {
            return interests;
        }

        public String getWant_live() {
            return want_live;
        }

        public String getSex_partner() {
            return sex_partner;
        }

        public String getOften_place() {
            return often_place;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getVip_buy_time() {
            return vip_buy_time;
        }

        public String getVip_end_tim() {
            return vip_end_tim;
        }

        @Override
        public int describeContents() {
            // 0 because the fields are only strings and ints, none of them file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so fields that Gson left unset travel as null and are read
            // back as null.
            dest.writeString(avatar);
            dest.writeString(username);
            dest.writeString(age);
            dest.writeString(sex);
            dest.writeString(sex_name);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeString(is_marriage);
            dest.writeString(marriage);
            dest.writeString(occupation);
            dest.writeString(constellation_code);
            dest.writeString(constellation);
            dest.writeString(origin);
            dest.writeString(distance);
            // One of the two writeInt calls; its place must match the readInt in the Parcel
            // constructor.
            dest.writeInt(video_count);
            dest.writeString(signature);
            dest.writeString(interests);
            dest.writeString(want_live);
            dest.writeString(sex_partner);
            dest.writeString(often_place);
            // is_vip is written as an int at position 21 of 23.
            dest.writeInt(is_vip);
            dest.writeString(vip_buy_time);
            // The last field written; the Parcel constructor ends with the same read.
            dest.writeString(vip_end_tim);
        }

        /**
         * The Parcelable machinery finds CREATOR by this exact public static name to rebuild
         * DataBean instances, e.g. when one is read from a Bundle.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // An array for the framework to fill; its slots start as null.
                return new DataBean[size];
            }
        };
    }
}
