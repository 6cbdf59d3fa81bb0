// Stand-in for the JMessage IM SDK (not served): a message kept by the in-memory IM service (ImServer).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * A message in one account's conversation. A sent message and the receiver's copy are two
 * objects, each in its owner's conversation.
 */
public class Message {

    private final int id;
    private final Conversation conversation;
    private final UserInfo fromUser;
    private final MessageDirect direct;
    private final MessageContent content;
    private final long createTime;
    volatile MessageStatus status;
    /** Receivers that have not read a sent message yet. */
    volatile int unreceiptCnt;
    /** On a received copy: the sender's message. */
    Message peer;
    BasicCallback onSendComplete;

    Message(int id, Conversation conversation, UserInfo fromUser, MessageDirect direct,
            MessageContent content, long createTime, MessageStatus status) {
        this.id = id;
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.direct = direct;
        this.content = content;
        this.createTime = createTime;
        this.status = status;
    }

    Conversation getConversation() {
        return conversation;
    }

    public int getId() {
        return id;
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    /**
     * @return the other side of the conversation: a UserInfo for a single chat, a GroupInfo for a
     * group
     */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageStatus getStatus() {
        return status;
    }

    /**
     * @return for a sent message, how many receivers have not read it (1 until the receiver
     * resets the unread count of their conversation); 0 for a received message
     */
    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    /**
     * Mentions exist only in group messages, which the app never has.
     */
    public boolean isAtMe() {
        return false;
    }

    public boolean isAtAll() {
        // Always false in this stub, whereas in JMessage it is true for a group message sent to
        // all members.
        return false;
    }

    /**
     * The callback JMessageClient.sendMessage reports this message's result to.
     */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }
}
