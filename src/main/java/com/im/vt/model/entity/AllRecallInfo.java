/*
 * Pairs a conversation id with an identifier string; both stay null until their setters run.
 */
package com.im.vt.model.entity;

public class AllRecallInfo {
    private String conversationId;
    private String identifier;

    public String getConversationId() {
        return conversationId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
