/*
 * Serializable message data naming an invitee and an inviter, with an int type and a conversation
 * name. All fields are private and are changed only through the setters, which store values
 * without checks.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class RobotGroupInviteMsg implements Serializable {

    /**
     * Invitee nickname of the invited person
     * */
    private String invitee;

    /**
     * Inviter: the nickname of the inviter
     * */
    private String inviter;

    /**
     * An integer code whose meaning is not fixed in this class; it stays 0 if never set.
     */
    private int type;

    private String conversationName;

    public String getConversationName() {
        return conversationName;
    }

    public String getInvitee() {
        return invitee;
    }

    public String getInviter() {
        return inviter;
    }

    public int getType() {
        return type;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public void setInvitee(String invitee) {
        this.invitee = invitee;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setType(int type) {
        this.type = type;
    }
}
