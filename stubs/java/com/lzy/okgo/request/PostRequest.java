// Stand-in for OkGo's PostRequest (not served): a form or multipart POST over OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

/**
 * POST request. Its body is form-encoded, or multipart when isMultipart(true) was set or a file
 * param is present.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url, OkHttpClient client) {
        super(url, client);
    }
}
