/*
 * Gson fills file by name; getData or getFile gives null when the reply lacks it.
 */
package com.sydedex.im.bean;

import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * Reply of api/public/upload_img: the server path of the stored image.
 */
public class ImageBean extends SMResponse<ImageBean.DataBean> {

    public static class DataBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
