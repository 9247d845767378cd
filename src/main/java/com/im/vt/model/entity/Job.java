/*
 * Pairs a chat message with the listener tied to it, so both travel together as one value; either
 * can be replaced after construction through the setters.
 */
package com.im.vt.model.entity;

import com.im.vt.model.helper.MsgLisenter;
import com.im.vt.ui.chat.msg.IMMessage;

public class Job {
    IMMessage message;
    MsgLisenter msgLisenter;


    public Job(IMMessage message, MsgLisenter msgLisenter) {
        this.message = message;
        this.msgLisenter = msgLisenter;
    }

    public IMMessage getMessage() {
        return message;
    }

    public MsgLisenter getMsgLisenter() {
        return msgLisenter;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public void setMsgLisenter(MsgLisenter msgLisenter) {
        this.msgLisenter = msgLisenter;
    }
}
