package com.im.vt.model.entity;

/**
 * Notice 10701: receiver opened a red packet sent by sender in a conversation.
 */
public class LuckMoneyReceiveMsg {

    private String conversationId;
    private String sender;
    private String receiver;

    public String getConversationId() {
        return conversationId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }
}
