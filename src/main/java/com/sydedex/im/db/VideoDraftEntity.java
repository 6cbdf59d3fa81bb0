package com.sydedex.im.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDao 实体
 */
@Entity
public class VideoDraftEntity {

    @Id
    private Long id;

    private String videoPath;
    private int videoResolution;
    private int mVideoFrom;
    private int mCustomBitrate;
    private String thumbPath;

    @Generated(hash = 1613351157)
    public VideoDraftEntity(Long id, String videoPath, int videoResolution,
            int mVideoFrom, int mCustomBitrate, String thumbPath) {
        this.id = id;
        this.videoPath = videoPath;
        this.videoResolution = videoResolution;
        this.mVideoFrom = mVideoFrom;
        this.mCustomBitrate = mCustomBitrate;
        this.thumbPath = thumbPath;
    }
    @Generated(hash = 1244939529)
    public VideoDraftEntity() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getVideoPath() {
        return this.videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public int getVideoResolution() {
        return this.videoResolution;
    }
    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }
    public int getMVideoFrom() {
        return this.mVideoFrom;
    }
    public void setMVideoFrom(int mVideoFrom) {
        this.mVideoFrom = mVideoFrom;
    }
    public int getMCustomBitrate() {
        return this.mCustomBitrate;
    }
    public void setMCustomBitrate(int mCustomBitrate) {
        this.mCustomBitrate = mCustomBitrate;
    }
    public String getThumbPath() {
        return this.thumbPath;
    }
    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }


}
