package com.im.vt.model.entity;

import java.io.Serializable;

/**
 * One message to forward: its content and MsgType value.
 */
public class ForwardItem implements Serializable {

    private final String msg;
    private final int type;

    public ForwardItem(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
