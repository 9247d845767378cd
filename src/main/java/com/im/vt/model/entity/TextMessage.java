/*
 * Holds a text message's original text, the @-mentioned members as AitBlock items, and an optional
 * quoted message kept both as a Message object and by its ID.
 */
package com.im.vt.model.entity;

import com.im.vt.ui.chat.msg.Message;

import java.util.List;

public class TextMessage {
    List<AitBlock> atMembers;//@成员的地址列表
    String originText;//原始文本
    /**
     * The quoted Message and its ID are set separately, and nothing here keeps them matched;
     * either one may be null while the other is set.
     */
    Message quoteMessage;//引用消息
    String quoteMessageID;//引用消息ID

    public List<AitBlock> getAtMembers() {
        return atMembers;
    }

    public String getOriginText() {
        return originText;
    }

    public Message getQuoteMessage() {
        return quoteMessage;
    }

    public String getQuoteMessageID() {
        return quoteMessageID;
    }

    public void setAtMembers(List<AitBlock> atMembers) {
        this.atMembers = atMembers;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public void setQuoteMessage(Message quoteMessage) {
        this.quoteMessage = quoteMessage;
    }

    public void setQuoteMessageID(String quoteMessageID) {
        this.quoteMessageID = quoteMessageID;
    }
}
