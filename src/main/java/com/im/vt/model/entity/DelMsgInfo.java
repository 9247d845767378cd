/*
 * Carries a user ID, a conversation ID and the delAllOrIn flag. All three are private and
 * reachable only through the accessors, and the flag stays false until setDelAllOrIn is called.
 */
package com.im.vt.model.entity;

public class DelMsgInfo {

    private String userId;

    private String conversationId;

    private boolean delAllOrIn;

    public String getConversationId() {
        return conversationId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDelAllOrIn() {
        return delAllOrIn;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDelAllOrIn(boolean delAllOrIn) {
        this.delAllOrIn = delAllOrIn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
