/*
 * Carries a group rename event: the conversation id, the old and new names, and the operator who
 * made the change. All four fields are public, so they can be read directly or through the getters
 * and setters.
 */
package com.im.vt.model.entity;

public class GroupNameChangeMsg {
    public String conversationId;
    public String newName;
    public String oldName;
    public OperatorInfo operatorInfo;

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }
}
