/*
 * Plain holder of four strings: a conversation ID, an inviter identifier, an identifier and an
 * order number. Each starts null and is read or written only through its getter and setter, with
 * no validation.
 */
package com.im.vt.model.entity;

public class RobotMsgData {
    private String conversationId;
    /**
     * The inviter identifier and the identifier are separate fields, and nothing here checks one
     * against the other.
     */
    private String inviterIdentifier;
    private String identifier;
    private String orderNo;

    public String getConversationId() {
        return conversationId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getInviterIdentifier() {
        return inviterIdentifier;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setInviterIdentifier(String inviterIdentifier) {
        this.inviterIdentifier = inviterIdentifier;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
