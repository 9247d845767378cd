/*
 * Records a contact deletion: the conversation it affects, the deleted party and the operator
 * (both as OperatorInfo), and whether the two were colleagues.
 */
package com.im.vt.model.entity;

public class ContactDeleteMsg {
    /**
     * Fields are public, so they can be read or written directly as well as through the accessors.
     */
    public String conversationId;
    public OperatorInfo deletedInfo;
    public boolean isColleague;
    public OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public OperatorInfo getDeletedInfo() {
        return deletedInfo;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public boolean isColleague() {
        return isColleague;
    }

    public void setColleague(boolean colleague) {
        isColleague = colleague;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDeletedInfo(OperatorInfo deletedInfo) {
        this.deletedInfo = deletedInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
