/*
 * A plain mutable bean that holds a message reference, made up of a conversation, a message id and
 * a sequence, along with operator, sender and timestamp strings and numbers.
 */
package com.im.vt.model.entity;

public class WithDrawing {
    Convsersation conversation;
    String messageId;
    long messageSequence;
    String operator;
    String sender;
    long timestamp;

    public Convsersation getConversation() {
        return conversation;
    }

    /**
     * Returns the same Convsersation object as getConversation, not an id; the two accessor pairs
     * share one field.
     */
    public Convsersation getConversationId() {
        return conversation;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getMessageSequence() {
        return messageSequence;
    }

    public String getOperator() {
        return operator;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setConversation(Convsersation conversation) {
        this.conversation = conversation;
    }

    /**
     * Writes the same field as setConversation, so whichever of the two runs last wins.
     */
    public void setConversationId(Convsersation conversationId) {
        this.conversation = conversationId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageSequence(long messageSequence) {
        this.messageSequence = messageSequence;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
