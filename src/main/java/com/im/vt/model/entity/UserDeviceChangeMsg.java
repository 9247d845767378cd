/*
 * Pairs an OperatorInfo with a conversation ID. Both fields are public, so code can use them
 * directly as well as through the accessors.
 */
package com.im.vt.model.entity;

public class UserDeviceChangeMsg {

    public OperatorInfo operatorInfo;
    public String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
