/*
 * Integer event tags; the two values must stay distinct to be told apart.
 */
package com.sydedex.im.event;

public class RxEventTag {
    public static final int TCVIDEO_BITMAP = 10000;
    public static final int CLOSE_TCVIDEO_STATIC_FILTER = 10001;
}
