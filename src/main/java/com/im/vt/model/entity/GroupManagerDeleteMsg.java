/*
 * Carries a notice that users lost manager rights in a group conversation: the conversation id,
 * the removed users and the operator. deleteManager is package-visible, so code outside this
 * package reaches it only through its getter and setter.
 */
package com.im.vt.model.entity;

import java.util.List;

public class GroupManagerDeleteMsg {
    public String conversationId;
    List<ChatUserInfo> deleteManager;
    public OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public List<ChatUserInfo> getDeleteManager() {
        return deleteManager;
    }

    public void setDeleteManager(List<ChatUserInfo> deleteManager) {
        this.deleteManager = deleteManager;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
