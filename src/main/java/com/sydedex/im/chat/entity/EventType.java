package com.sydedex.im.chat.entity;

/**
 * Kinds of chat events posted on EventBus.
 */
public enum EventType {
    //新建了一个会话
    createConversation,
    //会话的草稿变了（空草稿表示删除）
    draft
}
