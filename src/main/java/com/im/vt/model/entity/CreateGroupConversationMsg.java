/*
 * Message body for creating a group conversation, holding the conversation ID, a
 * ChatConversationInfo and an OperatorInfo. conversationId and operatorInfo are public, while info
 * can be reached only through the accessors or from this package.
 */
package com.im.vt.model.entity;

public class CreateGroupConversationMsg {

    public String conversationId;

    ChatConversationInfo info;

    public OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public ChatConversationInfo getInfo() {
        return info;
    }


    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setInfo(ChatConversationInfo info) {
        this.info = info;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
