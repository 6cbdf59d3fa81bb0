// Stand-in for OkGo (not served): builds requests that are sent through the served OkHttp 3.14.9.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point: one shared OkHttp client for every request.
 */
public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /** A POST request to the given absolute url. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url, CLIENT);
    }
}
