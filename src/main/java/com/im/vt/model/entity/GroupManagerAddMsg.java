/*
 * Carries a notice that users were made managers of a group conversation: the list of added users,
 * the conversation id and who made the change. The addManager list is package-visible, so other
 * packages use its getter and setter.
 */
package com.im.vt.model.entity;

import java.util.List;

public class GroupManagerAddMsg {
    List<ChatUserInfo> addManager;
    public String conversationId;
    public OperatorInfo operatorInfo;

    public List<ChatUserInfo> getAddManager() {
        return addManager;
    }

    public void setAddManager(List<ChatUserInfo> addManager) {
        this.addManager = addManager;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
