/*
 * Serializable message body naming a conversation, a list of message IDs and an OperatorInfo. The
 * list is stored by reference, so changes made to it after setMessageId show through getMessageId.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.List;

public class DeletePrivateLetterMsg implements Serializable {

    String conversationId;

    List<String> messageId;

    OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMessageId() {
        return messageId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setMessageId(List<String> messageId) {
        this.messageId = messageId;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
