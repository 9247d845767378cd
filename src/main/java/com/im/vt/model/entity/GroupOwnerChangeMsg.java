/*
 * Carries a group ownership transfer: the new owner as a ChatUserInfo, the conversation id, a list
 * of manager strings and the operator.
 */
package com.im.vt.model.entity;

import java.util.List;

public class GroupOwnerChangeMsg {
    ChatUserInfo newOwner;
    public String conversationId;
    /**
     * Package-visible list of plain strings, not ChatUserInfo objects; outside this package it is
     * read through getManager.
     */
    List<String> manager;
    public OperatorInfo operatorInfo;

    public ChatUserInfo getNewOwner() {
        return newOwner;
    }

    public void setNewOwner(ChatUserInfo newOwner) {
        this.newOwner = newOwner;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public List<String> getManager() {
        return manager;
    }

    public void setManager(List<String> manager) {
        this.manager = manager;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
