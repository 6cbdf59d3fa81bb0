/*
 * Four event kinds: conversation created or deleted, draft, friend added.
 */
package com.sydedex.im.entity;

public enum EventType {
    createConversation,
    deleteConversation,
    draft,
    addFriend;
}
