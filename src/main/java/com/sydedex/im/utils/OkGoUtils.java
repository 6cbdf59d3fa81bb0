/*
 * Builds OkGo POST requests from a map of business parameters. Each method copies every map entry
 * into the request and returns it unsent, so the caller must still execute it. postEntry adds a
 * token that is an MD5 of the joined parameters. Login adds device and client fields. postData
 * adds those fields plus a ticket read from the default MMKV store.
 */
package com.sydedex.im.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.vizhuo.lib.utils.VLog;
import com.sydedex.im.App;

import java.util.Map;

/**
 *   使用okgo框架发送请求的工具类
 */

public class OkGoUtils {

    /**
     * Description :   字符串参数请求
     */
    public static <T> PostRequest<T> postEntry(String url, Map<String, String> params) {
        PostRequest<T> post = OkGo.post(url);
        // The hash is taken before any extra field is added, so it covers only the caller's
        // parameters.
        String token = EncryptUtils.md5(EncryptUtils.joinParams(params, true, false));
        for (Map.Entry<String, String> entity : params.entrySet()) {
            post.params(entity.getKey(),entity.getValue());
        }
        // Added after the loop, so the token never feeds into its own hash.
        post.params("token",token);//设置token值


        VLog.i("请求参数：====token----》"+ token+"  参数：----》"+ post.getParams());
        return post;
    }

    /**
     * Description :   字符串参数请求
     */
    public static <T> PostRequest<T> Login(String url, Map<String, String> params) {
        PostRequest<T> post = OkGo.post(url);
        String token = EncryptUtils.md5(EncryptUtils.joinParams(params, true, false));
        for (Map.Entry<String, String> entity : params.entrySet()) {
            post.params(entity.getKey(),entity.getValue());
        }
        // The device id comes from the preferences key "Imei"; the system and version values are
        // fixed strings, not read from the build.
        post.params("deviceid", SpTools.getString(App.getApplication(),"Imei",""));
        post.params("system","Android");
        post.params("version","1.0.0");

        VLog.i("请求参数：====token----》"+ token+"  参数：----》"+ post.getParams());
        return post;
    }
    /**
     * Description :   字符串参数请求
     */
    public static <T> PostRequest<T> postData(String url, Map<String, String> params) {
        PostRequest<T> post = OkGo.post(url);
        String token = EncryptUtils.md5(EncryptUtils.joinParams(params, true, false));
        for (Map.Entry<String, String> entity : params.entrySet()) {
            post.params(entity.getKey(),entity.getValue());
        }
        // The ticket is read each time a request is built, so requests pick up whatever value is
        // stored at that moment.
        post.params("ticket",MMKV.defaultMMKV().decodeString("ticket"));//设置ticket值
        post.params("deviceid", SpTools.getString(App.getApplication(),"Imei",""));
        post.params("system","Android");
        post.params("version","1.0.0");


        // 只记录业务参数，不记录登录凭证ticket
        VLog.i("请求参数：====token----》"+ token+"  参数：----》"+ params);
        return post;
    }

}
