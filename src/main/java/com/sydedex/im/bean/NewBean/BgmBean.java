/*
 * Gson fills the four server fields by name. The transient fields are skipped in both directions
 * and start at their defaults: status 1, progress 0, localPath unset.
 */
package com.sydedex.im.bean.NewBean;

import com.sydedex.im.NetWork.Bean.SMResponse;

import java.util.List;

/**
 * Reply of api/Music/getMusicList: one page of background music.
 */
public class BgmBean extends SMResponse<List<BgmBean.DataBean>> {

    /**
     * Static nested so Gson can create it. The download fields are public and mutable, so whatever
     * tracks a download sets them directly.
     */
    public static class DataBean {
        private String music_name;
        private String music_url;
        private String singer;
        private String cover;

        /**
         * Download state on this device, not from the server: 1 not downloaded, 2 downloading,
         * 3 downloaded.
         */
        public transient int status = 1;
        /**
         * Download progress, 0 to 100.
         */
        public transient int progress;
        /**
         * The downloaded file, empty when there is none.
         */
        public transient String localPath;

        public String getMusic_name() {
            return music_name;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getSinger() {
            return singer;
        }

        public String getCover() {
            return cover;
        }
    }
}
