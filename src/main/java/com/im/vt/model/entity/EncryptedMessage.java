/*
 * Message body pairing a conversation ID with an encrypted flag, a type string and an
 * OperatorInfo. The fields are private, the flag defaults to false, and the setters store values
 * without checks.
 */
package com.im.vt.model.entity;

public class EncryptedMessage {

    private String conversationId;
    private boolean encrypted;

    private String type;

    private OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public String getType() {
        return type;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
