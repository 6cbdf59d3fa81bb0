// Stand-in for the JMessage IM SDK (not served): result callback of the in-memory IM service.
package cn.jpush.im.api;

/**
 * Result of an IM call: responseCode 0 means success, anything else is an error described by
 * responseMessage.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
