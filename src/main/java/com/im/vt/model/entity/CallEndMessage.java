/*
 * Serializable record of a call's answer, offer, call id, status, type, conversation id, and start
 * and end times. Apart from the constructor's seeded times, it has only plain accessors.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class CallEndMessage implements Serializable {
    String answer;
    String callId;
    String offer;
    String status;
    String conversationId;
    /**
     * Both times are longs; nothing here keeps endTime at or above startTime.
     */
    long startTime;
    long endTime;
    String type;

    /**
     * The constructor seeds startTime with 4 and endTime with 5 instead of 0, so getStartTime
     * returns 4 and getEndTime returns 5 until the setters run.
     */
    public CallEndMessage() {
        // 4l uses a lowercase long suffix and is the same long value as 4L.
        this.startTime = 4l;
        this.endTime= 5L;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCallId() {
        return callId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getOffer() {
        return offer;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
