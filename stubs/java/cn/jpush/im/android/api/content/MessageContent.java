// Stand-in for the JMessage IM SDK (not served): content of an in-memory IM message, with extras.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Base of all message contents. Extras are key/value pairs carried along with the content.
 */
public abstract class MessageContent {

    private final Map<String, Object> extras = new HashMap<>();

    public abstract ContentType getContentType();

    /**
     * Nothing ever fills extras in this stub, so both getters always give null.
     */
    public String getStringExtra(String key) {
        return (String) extras.get(key);
    }

    public Boolean getBooleanExtra(String key) {
        return (Boolean) extras.get(key);
    }
}
