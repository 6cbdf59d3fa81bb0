// Stand-in for OkGo's StringCallback (not served): receives the answer body as a String on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order of calls: onStart, then onSuccess or onError, then onFinish.
 */
public abstract class StringCallback {

    /** Before the request is sent. */
    public void onStart(Request<String, ? extends Request> request) {
    }

    /** A 2xx answer. */
    public abstract void onSuccess(Response<String> response);

    /** Network failure or a non-2xx answer; getException() says why. */
    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }
}
