package com.im.vt.model.entity;

import java.io.Serializable;

/**
 * A system robot message (e.g. a space join request, style 5), parsed from the message JSON.
 */
public class RobotMsg implements Serializable {

    private int style;
    private String content;
    private String avatar;
    private RobotGroupInviteMsg inviteMsg;
    private RobotMsgData msgData;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public RobotGroupInviteMsg getInviteMsg() {
        return inviteMsg;
    }

    public RobotMsgData getMsgData() {
        return msgData;
    }

    public int getStyle() {
        return style;
    }
}
