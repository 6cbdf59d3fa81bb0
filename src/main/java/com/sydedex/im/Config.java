/*
 * Static constants shared across the app, read without creating a Config.
 */
package com.sydedex.im;

public class Config {

    /**
     * Kind of click that TextEmoticonsAdapter reports for a text emoticon.
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
}
