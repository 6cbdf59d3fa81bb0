// Stand-in for the JMessage IM SDK (not served): the in-process IM service behind JMessageClient; accounts, conversations and messages live in memory only.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;

/**
 * The IM "server": every account registered in this process, who is logged in, each account's
 * conversations, and the event receivers. JMessageClient and ContactManager are thin fronts over
 * it. One account is logged in at a time; a text message sent by it is stored in the sender's
 * conversation and in the receiver's conversation with the sender (one unread more there), and a
 * MessageEvent carrying the sender's message goes to the registered receivers. sendText plays
 * another account's device; a message it sends to the logged-in account raises a MessageEvent
 * carrying the received copy.
 */
public final class ImServer {

    public static final int OK = 0;
    /** register: the user name is taken. */
    public static final int ERR_USER_EXIST = 898001;
    /** getUserInfo / invitation: no such user. */
    public static final int ERR_USER_NOT_EXIST = 898002;
    /** login: no such user. */
    public static final int ERR_LOGIN_USER_NOT_EXIST = 801003;
    /** login: wrong password. */
    public static final int ERR_INVALID_PASSWORD = 801004;
    /** The call needs a logged-in user. */
    public static final int ERR_NOT_LOGIN = 871300;
    /** updateUserAvatar: the file does not exist. */
    public static final int ERR_FILE_NOT_FOUND = 871301;
    /** getAvatarBitmap: no avatar set, or it can't be decoded. */
    public static final int ERR_NO_AVATAR = 871302;

    private static class Account {
        final String password;
        final UserInfo info;
        final List<Conversation> conversations = new ArrayList<>();

        Account(String password, UserInfo info) {
            this.password = password;
            this.info = info;
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static Account current;
    private static Context context;
    private static String appKey;
    private static int nextMessageId = 1;

    private ImServer() {
    }

    /**
     * The app key of every account is the app's package name.
     */
    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        appKey = context.getPackageName();
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static String describe(int code) {
        switch (code) {
            case OK:
                return "Success";
            case ERR_USER_EXIST:
                return "user exist";
            case ERR_USER_NOT_EXIST:
            case ERR_LOGIN_USER_NOT_EXIST:
                return "user not exist";
            case ERR_INVALID_PASSWORD:
                return "invalid password";
            case ERR_NOT_LOGIN:
                return "user not login";
            case ERR_FILE_NOT_FOUND:
                return "file not found";
            case ERR_NO_AVATAR:
                return "avatar not available";
            default:
                return "error " + code;
        }
    }

    public static synchronized int register(String userName, String password) {
        // Any name and password are accepted in this stub; JMessage first rejects ones that break
        // its format rules.
        if (accounts.containsKey(userName)) {
            return ERR_USER_EXIST;
        }
        accounts.put(userName, new Account(password, new UserInfo(userName, appKey)));
        return OK;
    }

    public static synchronized int login(String userName, String password) {
        Account account = accounts.get(userName);
        if (account == null) {
            return ERR_LOGIN_USER_NOT_EXIST;
        }
        if (!account.password.equals(password)) {
            return ERR_INVALID_PASSWORD;
        }
        current = account;
        return OK;
    }

    public static synchronized void logout() {
        current = null;
    }

    /**
     * @return the logged-in user, or null
     */
    public static synchronized UserInfo myInfo() {
        return current == null ? null : current.info;
    }

    /**
     * @return the user registered under userName, or null
     */
    public static synchronized UserInfo findUser(String userName) {
        Account account = accounts.get(userName);
        return account == null ? null : account.info;
    }

    public static synchronized int updateMyInfo(UserInfo.Field field, UserInfo info) {
        if (current == null) {
            return ERR_NOT_LOGIN;
        }
        // Only the nickname is stored in this stub; any other UserInfo.Field gives OK but changes
        // nothing, whereas JMessage also updates fields such as signature, gender, birthday or
        // region.
        switch (field) {
            case nickname:
                current.info.nickname = info.getNickname();
                break;
        }
        return OK;
    }

    public static synchronized int updateAvatar(File file) {
        if (current == null) {
            return ERR_NOT_LOGIN;
        }
        if (!file.exists()) {
            return ERR_FILE_NOT_FOUND;
        }
        // The file is kept by reference as the avatar; JMessage uploads it to its server instead.
        current.info.avatarFile = file;
        return OK;
    }

    /**
     * The logged-in user's single conversation with userName. An empty appKey stands for this
     * app's key.
     *
     * @param create make the conversation when it does not exist yet
     * @return the conversation, or null when nobody is logged in, the user does not exist, or it
     * does not exist and create is false
     */
    public static synchronized Conversation singleConversation(String userName, String targetAppKey, boolean create) {
        if (current == null || (targetAppKey != null && !targetAppKey.isEmpty() && !targetAppKey.equals(appKey))) {
            return null;
        }
        Account target = accounts.get(userName);
        if (target == null) {
            return null;
        }
        return conversationOf(current, target.info, create);
    }

    /**
     * Groups can't be created here, so no account has a group conversation.
     */
    public static synchronized Conversation groupConversation(long groupId) {
        if (current == null) {
            return null;
        }
        for (Conversation conv : current.conversations) {
            if (conv.getType() == ConversationType.group && conv.getTargetId().equals(String.valueOf(groupId))) {
                return conv;
            }
        }
        return null;
    }

    /**
     * @return the logged-in user's conversations, latest message first; empty when nobody is
     * logged in
     */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        if (current != null) {
            list.addAll(current.conversations);
            Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        }
        return list;
    }

    public static synchronized boolean deleteSingleConversation(String userName, String targetAppKey) {
        Conversation conv = singleConversation(userName, targetAppKey, false);
        return conv != null && current.conversations.remove(conv);
    }

    public static synchronized int allUnreadCount() {
        int count = 0;
        if (current != null) {
            for (Conversation conv : current.conversations) {
                count += conv.getUnReadMsgCnt();
            }
        }
        return count;
    }

    /**
     * Sends a message the logged-in user created in one of their conversations: the receiver gets
     * a copy in their conversation with the sender. Then the message's send-complete callback runs
     * and, on success, a MessageEvent goes to the receivers.
     */
    public static void send(Message message) {
        int code = OK;
        synchronized (ImServer.class) {
            if (current == null || current.info != message.getConversation().owner) {
                message.status = MessageStatus.send_fail;
                code = ERR_NOT_LOGIN;
            } else {
                deliver(message);
            }
        }
        if (message.onSendComplete != null) {
            message.onSendComplete.gotResult(code, describe(code));
        }
        // JMessage raises MessageEvent only for messages received, so a sender gets no event for
        // its own message there, unlike here.
        if (code == OK) {
            post(new MessageEvent(message));
        }
    }

    /**
     * The other side's device (a test's own call): the account fromUserName sends text to
     * toUserName. Both accounts' conversations keep it; when toUserName is the logged-in user, a
     * MessageEvent carrying their copy goes to the receivers.
     *
     * @return OK, or ERR_USER_NOT_EXIST when either account does not exist
     */
    public static int sendText(String fromUserName, String toUserName, String text) {
        Message copy;
        boolean toMe;
        synchronized (ImServer.class) {
            Account from = accounts.get(fromUserName);
            Account to = accounts.get(toUserName);
            if (from == null || to == null) {
                return ERR_USER_NOT_EXIST;
            }
            copy = deliver(conversationOf(from, to.info, true).createSendTextMessage(text));
            toMe = to == current;
        }
        if (toMe) {
            post(new MessageEvent(copy));
        }
        return OK;
    }

    /**
     * Marks the message sent and puts a copy in the receiver's conversation with the sender, one
     * unread more there.
     *
     * @return the receiver's copy
     */
    private static Message deliver(Message message) {
        Conversation conv = message.getConversation();
        UserInfo target = (UserInfo) conv.getTargetInfo();
        Conversation peerConv = conversationOf(accounts.get(target.getUserName()), conv.owner, true);
        Message copy = new Message(nextMessageId++, peerConv, conv.owner, MessageDirect.receive,
                message.getContent(), message.getCreateTime(), MessageStatus.receive_success);
        copy.peer = message;
        peerConv.messages.add(copy);
        peerConv.unReadMsgCnt++;
        message.unreceiptCnt = 1;
        message.status = MessageStatus.send_success;
        return copy;
    }

    static synchronized int nextMessageId() {
        return nextMessageId++;
    }

    private static Conversation conversationOf(Account owner, UserInfo target, boolean create) {
        for (Conversation conv : owner.conversations) {
            if (conv.getType() == ConversationType.single && conv.getTargetInfo() == target) {
                return conv;
            }
        }
        if (!create) {
            return null;
        }
        Conversation conv = new Conversation(owner.info, target);
        owner.conversations.add(conv);
        return conv;
    }

    public static void addReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void removeReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * Calls each receiver's public onEvent(MessageEvent) on this thread and its public
     * onEventMainThread(MessageEvent) on the main thread.
     */
    private static void post(final MessageEvent event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Object receiver : receivers) {
            final Method onEvent = findHandler(receiver, "onEvent");
            if (onEvent != null) {
                invoke(onEvent, receiver, event);
            }
            final Method onEventMainThread = findHandler(receiver, "onEventMainThread");
            if (onEventMainThread != null) {
                if (onMain) {
                    invoke(onEventMainThread, receiver, event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> invoke(onEventMainThread, receiver, event));
                }
            }
        }
    }

    private static Method findHandler(Object receiver, String name) {
        try {
            Method method = receiver.getClass().getMethod(name, MessageEvent.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static void invoke(Method method, Object receiver, MessageEvent event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
