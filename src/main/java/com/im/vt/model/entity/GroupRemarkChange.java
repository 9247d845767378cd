/*
 * Records a change of a group's remark: the conversation id, the old and new remark, and the
 * operator. It implements Serializable, so writing it out works only if OperatorInfo can be
 * serialized too.
 */
package com.im.vt.model.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GroupRemarkChange implements Serializable {
    String conversationId;
    String oldRemark;
    String newRemark;
    OperatorInfo operatorInfo;

    /**
     * Text shows only the new remark and the conversation id; the old remark and the operator are
     * omitted.
     */
    @NonNull
    @Override
    public String toString() {
        return "[ newRemark : " + newRemark + " ; conversationId : " + conversationId + " ]";
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getOldRemark() {
        return oldRemark;
    }

    public void setOldRemark(String oldRemark) {
        this.oldRemark = oldRemark;
    }

    public String getNewRemark() {
        return newRemark;
    }

    public void setNewRemark(String newRemark) {
        this.newRemark = newRemark;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

}
