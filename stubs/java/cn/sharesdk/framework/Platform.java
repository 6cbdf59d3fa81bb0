// Stand-in for ShareSDK (not served): a share target platform.
package cn.sharesdk.framework;

public abstract class Platform {

    /** The action code of a share, passed to PlatformActionListener. */
    public static final int ACTION_SHARE = 9;

    public abstract String getName();
}
