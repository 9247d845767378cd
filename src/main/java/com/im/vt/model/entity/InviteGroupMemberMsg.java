/*
 * Holds a group invitation notice: the target conversation id and info, an avatar, an isInvited
 * flag, the invited users and the operator who acted. Values are only stored and returned, never
 * validated or derived. conversationId and operatorInfo are also public fields, so callers can
 * write them directly without the setters.
 */
package com.im.vt.model.entity;

import java.util.List;

public class InviteGroupMemberMsg {
    public String conversationId;
    String avatar;
    ChatConversationInfo info;
    boolean isInvited;
    List<ChatUserInfo> invitedUserInfo;
    public OperatorInfo operatorInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getConversationId() {
        return conversationId;
    }

    public ChatConversationInfo getInfo() {
        return info;
    }

    public List<ChatUserInfo> getInvitedUserInfo() {
        return invitedUserInfo;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setInfo(ChatConversationInfo info) {
        this.info = info;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public void setInvitedUserInfo(List<ChatUserInfo> invitedUserInfo) {
        this.invitedUserInfo = invitedUserInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
