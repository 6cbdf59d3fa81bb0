/*
 * Comparator that puts the most recently active conversation first when the conversation list is
 * sorted.
 */
package com.sydedex.im.chat.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Orders conversations by the time of their last message, newest first. A conversation without a
 * loaded message falls back to its last-message date.
 */
public class SortConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        // The arguments are swapped so the larger time sorts first; Long.compare avoids the
        // overflow that subtracting two longs and casting to int could give.
        return Long.compare(lastTime(o2), lastTime(o1));
    }

    private static long lastTime(Conversation conversation) {
        Message message = conversation.getLatestMessage();
        return message != null ? message.getCreateTime() : conversation.getLastMsgDate();
    }
}
