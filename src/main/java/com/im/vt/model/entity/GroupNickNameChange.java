/*
 * Records a group nickname change: the conversation id, the old and new nickname, and the
 * operator. It implements Serializable, so it can be written out whole with Java serialization.
 */
package com.im.vt.model.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GroupNickNameChange implements Serializable {
    String conversationId;
    String oldNickname;
    String newNickname;
    OperatorInfo operatorInfo;

    /**
     * Prints only the new nickname, under the label newRemark, and the conversation id. The old
     * nickname and the operator are left out of the text.
     */
    @NonNull
    @Override
    public String toString() {
        return "[ newRemark : " + newNickname + " ; conversationId : " + conversationId + " ]";
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getOldNickname() {
        return oldNickname;
    }

    public void setOldNickname(String oldNickname) {
        this.oldNickname = oldNickname;
    }

    public String getNewNickname() {
        return newNickname;
    }

    public void setNewNickname(String newNickname) {
        this.newNickname = newNickname;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
