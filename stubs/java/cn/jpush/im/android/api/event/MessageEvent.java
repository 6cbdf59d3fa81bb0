// Stand-in for the JMessage IM SDK (not served): event posted to registered receivers for each message sent.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Delivered to the public onEvent / onEventMainThread(MessageEvent) methods of the objects given to
 * JMessageClient.registerEventReceiver.
 */
public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
