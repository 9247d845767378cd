/*
 * Holds a conversation id, an int burn-after-read value and the acting OperatorInfo, all read and
 * written through plain accessors.
 */
package com.im.vt.model.entity;

public class BurnReadInfo {
    /**
     * Stored as an int rather than a boolean; a new instance holds 0 until setBurnAfterRead runs.
     */
    private int burnAfterRead;
    private String conversationId;
    private OperatorInfo operatorInfo;

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public String getConversationId() {
        return conversationId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
