/*
 * Carries a conversation id, a flag for whether anonymous mode is on, and an OperatorInfo; it is a
 * plain holder with accessors and no logic.
 */
package com.im.vt.model.entity;

public class GroupAnonymousMsg {
    boolean anonymous;
    String conversationId;
    OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
