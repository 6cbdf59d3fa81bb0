/*
 * Sends form posts through OkGoUtils and reports each outcome to a caller-supplied okGoListenter,
 * and turns JSON array text into typed lists. okGoPost closes the shared MProgressDialog on every
 * reply and parses the body into SMResponse only to check its success flag. It then passes the raw
 * body or the server's message to the listener.
 */
package com.sydedex.im.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressDialog;
import com.sydedex.im.NetWork.Bean.SMResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class newOkGoUtils {
    /** What the listener's onFail gets when the request fails or its reply is not JSON. */
    private static final String FAIL = "请求失败";
    /**
     * Lazily created shared instance that getInstance returns.
     */
    private static newOkGoUtils newokGoUtils;
    /**
     * Holds the listener from the latest okGoPost call; the callbacks below use the listener
     * parameter itself.
     */
    private okGoListenter okGoListenter;
    public static newOkGoUtils getInstance() {
        if (newokGoUtils == null) {
            synchronized (newOkGoUtils.class) {
                newokGoUtils = new newOkGoUtils();
            }
        }
        return newokGoUtils;
    }

    public void okGoPost(String url , Map<String, String> params, com.sydedex.im.utils.okGoListenter listener){
        okGoListenter = listener;
        OkGoUtils.postData(url, params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MProgressDialog.dismissProgress();
                // An empty body ends here with no listener call, so the caller gets no callback.
                if (TextUtils.isEmpty(response.body())) {
                    return;
                }
                Gson gson = new Gson();
                Log.i("ffffffff",response.message() +  "   vv  " + response.body());
                SMResponse smResponse;
                try {
                    // The listener still receives the whole body string, not this parsed object.
                    smResponse = gson.fromJson(response.body(), SMResponse.class);
                } catch (JsonParseException e) {
                    listener.onFail(FAIL);
                    return;
                }
                //判断success是否为true
                if (smResponse.checkSuccess()) {
                    listener.onSuccess(response.body());
                }else {
                    // A failed reply with no msg reaches neither listener method.
                    if(smResponse.getMsg() != null){
                        listener.onFail(smResponse.getMsg());
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.i("ffffffff",response.getException().getMessage() +  "  " );
                // Dismissed on this path too, so the progress dialog closes whichever callback
                // runs.
                MProgressDialog.dismissProgress();
                listener.onFail(FAIL);

            }
        });

    }

    /**
     * Reads jsonStr as a JSON array and maps each element to cls; for example, "[{},{}]" yields
     * two objects.
     */
    public <T> List<T> getObjectList(String jsonStr, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(jsonStr).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
