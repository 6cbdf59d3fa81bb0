// Stand-in for UGCKit's publish type definitions (not served): the result an upload hands back.
package com.tencent.qcloud.ugckit.module.upload;

/**
 * 发布相关类型
 */
public class TXUGCPublishTypeDef {

    /**
     * What the upload returns for a published video: its id and the addresses of video and cover.
     */
    public static class TXPublishResult {
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
