/*
 * Typing data as JsonElement lets Gson accept the reply whatever shape data takes, so one parse
 * handles both the string and the list forms.
 */
package com.sydedex.im.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sydedex.im.NetWork.Bean.SMResponse;

/**
 * The other form of the register reply, where data is not an object: the bare uid, or an empty
 * list or string when there is none.
 */
public class RegisterBean2 extends SMResponse<JsonElement> {

    /**
     * Reads json in this form and gives it as a RegisterBean: a bare uid becomes data.uid, any
     * other data is dropped. Null when json cannot be read at all.
     */
    public static RegisterBean getRegisterBean(Gson gson, String json) {
        RegisterBean2 bean2;
        try {
            // Malformed text throws JsonSyntaxException, which is a JsonParseException, so it ends
            // here with null.
            bean2 = gson.fromJson(json, RegisterBean2.class);
        } catch (JsonParseException e) {
            return null;
        }
        // fromJson gives null for empty input, e.g. an empty string.
        if (bean2 == null) {
            return null;
        }
        RegisterBean bean = new RegisterBean();
        bean.setStatus(bean2.getStatus());
        bean.setMsg(bean2.getMsg());
        JsonElement data = bean2.getData();
        // An empty list fails isJsonPrimitive and an empty string fails the length test, so data
        // stays null; a number such as 123 becomes uid "123".
        if (data != null && data.isJsonPrimitive() && data.getAsString().length() > 0) {
            RegisterBean.DataBean dataBean = new RegisterBean.DataBean();
            dataBean.setUid(data.getAsString());
            bean.setData(dataBean);
        }
        return bean;
    }
}
