// Stand-in for the JMessage IM SDK (not served): whether a message was sent or received by its owner.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
