/*
 * Carries the parsed reply of the video list call as a list of DataBean entries, each one a video
 * with its poster and urls. DataBean is Parcelable. writeToParcel writes its six strings in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always change together.
 */
package com.sydedex.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydedex.im.NetWork.Bean.SMResponse;

import java.util.List;

/**
 * Reply of api/index/getVideoList: a user's videos in their order. A video is Parcelable, so the
 * list goes to the play list in a Bundle.
 */
public class UserVideoBean extends SMResponse<List<UserVideoBean.DataBean>> {

    public static class DataBean implements Parcelable {
        private String videoid;
        /**
         * The poster.
         */
        private String uid;
        /**
         * The poster's avatar.
         */
        private String avatar;
        /**
         * Cover picture url.
         */
        private String pic_url;
        private String video_url;
        private String desc;

        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A field added on one
         * side only would shift every later string into the wrong field.
         */
        protected DataBean(Parcel in) {
            videoid = in.readString();
            uid = in.readString();
            avatar = in.readString();
            pic_url = in.readString();
            video_url = in.readString();
            desc = in.readString();
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoid);
            dest.writeString(uid);
            dest.writeString(avatar);
            dest.writeString(pic_url);
            dest.writeString(video_url);
            dest.writeString(desc);
        }

        /**
         * Parcel readers find this static field by name to rebuild DataBean instances and arrays.
         * newArray returns an array of nulls for the framework to fill.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
