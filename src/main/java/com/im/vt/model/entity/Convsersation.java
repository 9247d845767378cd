/*
 * Plain holder for a conversation's ID and type, both kept as strings with no validation. The
 * fields are package-private, so classes in this package can read or write them without the
 * accessors.
 */
package com.im.vt.model.entity;

public class Convsersation {

    String conversationId;

    String conversationType;

    public String getConversationId() {
        return conversationId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }
}
