/*
 * Gives each state a fixed string through getValue, so the stored text does not depend on the
 * constant's name.
 */
package com.sydedex.im.chat.entity;

/**
 * State of a friend invitation, stored as its string value in FriendRecommendEntry.state.
 */
public enum FriendInvitation {
    //已发出邀请，等待对方处理
    INVITING("inviting");

    private String value;

    FriendInvitation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
