package com.sydedex.im.mvp.view;

/**
 * View of the conversation list.
 */
public interface IContactListView {
    /**
     * Shows or hides the empty-list hint.
     */
    void setNullConversation(boolean hasConversations);
}
