// Stand-in for OkGo's base Request (not served): collects params and runs the call on OkHttp's async queue.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * A request with its url, tag and params. Params keep their insertion order; setting a key again
 * replaces its value, and a null value is not sent. Callbacks run on the main thread.
 */
public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final OkHttpClient client;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object tag;
    private boolean multipart;

    protected Request(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    /** Tag given to the OkHttp call. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Forces a multipart body even without file params. */
    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        putParam(key, value);
        return (R) this;
    }

    /** A file param, sent as a multipart file part. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        putParam(key, file);
        return (R) this;
    }

    private void putParam(String key, Object value) {
        params.remove(key);
        if (value != null) {
            params.put(key, value);
        }
    }

    /** The params set so far, String or File values by key. */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Sends the request. onStart, then onSuccess for a 2xx answer or onError otherwise, then
     * onFinish, all on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void execute(final StringCallback callback) {
        final Request<String, ? extends Request> self = (Request<String, ? extends Request>) (Request) this;
        Runnable send = new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
                // Every call built here is a POST carrying only the url, the tag and the body;
                // OkGo's common headers, common params and cache modes are not applied in this
                // stub, unlike OkGo, which adds the instance's common headers and params to each
                // request.
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .tag(tag)
                        .post(buildBody())
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(callback, Response.<String>error(null, e, null));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response raw) {
                        try {
                            // The body is read straight into a String here, without the callback's
                            // convertResponse step that OkGo runs before onSuccess.
                            String body = raw.body().string();
                            if (raw.isSuccessful()) {
                                deliver(callback, Response.success(body, raw));
                            } else {
                                IOException e = new IOException("HTTP " + raw.code() + " " + raw.message());
                                deliver(callback, Response.error(body, e, raw));
                            }
                        } catch (IOException e) {
                            deliver(callback, Response.<String>error(null, e, raw));
                        } finally {
                            raw.close();
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            MAIN.post(send);
        }
    }

    private void deliver(final StringCallback callback, final Response<String> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private RequestBody buildBody() {
        boolean hasFile = false;
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        if (!multipart && !hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), (String) e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multi.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            } else {
                multi.addFormDataPart(e.getKey(), (String) e.getValue());
            }
        }
        return multi.build();
    }
}
