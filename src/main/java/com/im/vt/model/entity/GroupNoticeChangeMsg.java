/*
 * Carries a change of a group's notice: the conversation id, the notice before and after, and the
 * operator who made it. Fields are public and also reachable through plain getters and setters,
 * with no checks on null or empty text.
 */
package com.im.vt.model.entity;

public class GroupNoticeChangeMsg {
    public String conversationId;
    public String newNotice;
    public String oldNotice;
    public OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getNewNotice() {
        return newNotice;
    }

    public void setNewNotice(String newNotice) {
        this.newNotice = newNotice;
    }

    public String getOldNotice() {
        return oldNotice;
    }

    public void setOldNotice(String oldNotice) {
        this.oldNotice = oldNotice;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
