/*
 * A value built in code, not parsed, and never changed after construction. iconRes and bgRes are
 * resource ids that whatever displays the target resolves.
 */
package com.sydedex.im.bean;

/**
 * One share target: an icon (a string resource shown as text), its label and its background.
 */
public class ShareBean {

    private final int iconRes;
    private final String text;
    private final int bgRes;

    public ShareBean(int iconRes, String text, int bgRes) {
        this.iconRes = iconRes;
        this.text = text;
        this.bgRes = bgRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getBgRes() {
        return bgRes;
    }
}
