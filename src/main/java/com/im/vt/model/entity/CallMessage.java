/*
 * Serializable call record built from a call id and an sdp string; the conversation id, type,
 * sender, receiver and status are filled later through setters.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class CallMessage implements Serializable {
    String callId;
    String sdp;
    String conversationId;
    /**
     * type and status are raw ints; this class gives them no meaning or range, and both start at
     * 0.
     */
    int type;
    String sender;
    String receiver;
    int status;

    /**
     * Only callId and sdp are set here; the other strings stay null until their setters run.
     */
    public CallMessage(String callId, String sdp) {
        this.callId = callId;
        this.sdp = sdp;
    }

    public String getCallId() {
        return callId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSdp() {
        return sdp;
    }

    public String getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
