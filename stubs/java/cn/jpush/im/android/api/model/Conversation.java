// Stand-in for the JMessage IM SDK (not served): a conversation kept by the in-memory IM service (ImServer).
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

/**
 * One account's single conversation with another account: its messages, oldest first, its unread
 * count and its extra (non-empty marks it pinned in the list).
 */
public class Conversation {

    final UserInfo owner;
    private final UserInfo target;
    final List<Message> messages = new CopyOnWriteArrayList<>();
    volatile int unReadMsgCnt;
    private volatile String extra = "";

    Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * The logged-in user's conversation with userName, made if needed.
     *
     * @return null when nobody is logged in or userName is not registered
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImServer.singleConversation(userName, appKey, true);
    }

    public String getId() {
        return getType().name() + "_" + target.getUserName() + "_" + target.getAppKey();
    }

    public ConversationType getType() {
        // Always single in this stub, while JMessage conversations can also be group or chat room
        // ones.
        return ConversationType.single;
    }

    /**
     * @return the other user's name
     */
    public String getTargetId() {
        return target.getUserName();
    }

    /**
     * @return the other user (a UserInfo)
     */
    public Object getTargetInfo() {
        return target;
    }

    /**
     * @return the other user's nickname, or their user name when the nickname is empty
     */
    public String getTitle() {
        String nickname = target.getNickname();
        return nickname == null || nickname.isEmpty() ? target.getUserName() : nickname;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * @return the newest message, or null when there is none
     */
    public Message getLatestMessage() {
        int size = messages.size();
        return size == 0 ? null : messages.get(size - 1);
    }

    /**
     * @return the newest message's time, or 0 when there is none
     */
    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    /**
     * Marks every message as read: the count drops to 0 and the senders' messages count as
     * received.
     */
    public boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        for (Message message : messages) {
            if (message.peer != null) {
                // Clearing the sender's count acts as a read receipt here; in JMessage, resetting
                // the unread count stays local and receipts are sent per message through
                // setHaveRead.
                message.peer.unreceiptCnt = 0;
            }
        }
        return true;
    }

    /**
     * @return the messages, oldest first
     */
    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /**
     * Creates a text message from the owner to the other user and adds it to this conversation;
     * JMessageClient.sendMessage sends it.
     */
    public Message createSendTextMessage(String text) {
        Message message = new Message(ImServer.nextMessageId(), this, owner, MessageDirect.send,
                new TextContent(text), System.currentTimeMillis(), MessageStatus.created);
        messages.add(message);
        return message;
    }
}
