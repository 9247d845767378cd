/*
 * Holds a group-join notice: the conversation id, a type string, an avatar, conversation info, an
 * isJoin flag, the operator as fromInfo and the joining user as joinInfo. Every field is public
 * and also has a getter and setter, so reading or writing it either way has the same effect.
 * Nothing is validated, defaulted or derived, so unset references stay null and isJoin stays
 * false.
 */
package com.im.vt.model.entity;

public class JoinGroupMemberMsg {
    public String conversationId;
    public String type;

    public String avatar;
    public ChatConversationInfo info;
    public boolean isJoin;
    public OperatorInfo fromInfo;
    public ChatUserInfo joinInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getConversationId() {
        return conversationId;
    }

    public OperatorInfo getFromInfo() {
        return fromInfo;
    }

    public ChatConversationInfo getInfo() {
        return info;
    }

    public ChatUserInfo getJoinInfo() {
        return joinInfo;
    }

    public String getType() {
        return type;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setFromInfo(OperatorInfo fromInfo) {
        this.fromInfo = fromInfo;
    }

    public void setInfo(ChatConversationInfo info) {
        this.info = info;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setJoinInfo(ChatUserInfo joinInfo) {
        this.joinInfo = joinInfo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
