// Stand-in for the JMessage IM SDK (not served): custom (key/value) message content.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {

    private final Map<String, Boolean> booleanValues = new HashMap<>();

    /**
     * @return the value stored under key, or null when there is none
     */
    public Boolean getBooleanValue(String key) {
        // Nothing ever stores values in this stub, so this always gives null.
        return booleanValues.get(key);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
