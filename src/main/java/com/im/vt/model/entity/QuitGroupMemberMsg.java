/*
 * Data object for a group quit. It holds operator info, the conversation id, an avatar, whether
 * the owner quit, and the new owner's user info. Most fields are public and also have accessors,
 * but avatar is package-private, so outside this package it is only reachable through getAvatar
 * and setAvatar.
 */
package com.im.vt.model.entity;

/**
 * 退出群时需要抄送的消息
 */

public class QuitGroupMemberMsg {

    public OperatorInfo operatorInfo;
    /**
     * newOwner is a separate field from operatorInfo, and nothing here ties it to isOwnerQuit, so
     * readers should check it for null.
     */
    public GroupMessageUserInfo newOwner;
    public String conversationId;
    String avatar;
    /**
     * Read this flag through isOwnerQuit and write it through setOwnerQuit; it defaults to false.
     */
    public boolean isOwnerQuit;

    public String getAvatar() {
        return avatar;
    }

    public String getConversationId() {
        return conversationId;
    }

    public GroupMessageUserInfo getNewOwner() {
        return newOwner;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public boolean isOwnerQuit() {
        return isOwnerQuit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setNewOwner(GroupMessageUserInfo newOwner) {
        this.newOwner = newOwner;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public void setOwnerQuit(boolean ownerQuit) {
        isOwnerQuit = ownerQuit;
    }
}
