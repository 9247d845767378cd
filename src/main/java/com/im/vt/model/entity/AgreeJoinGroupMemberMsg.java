/*
 * Carries a conversation id, a ChatConversationInfo, a ChatUserInfo for the joining user, an
 * OperatorInfo, an avatar string and a join flag. Each field is read and written through plain
 * getters and setters, with no checks or defaults.
 */
package com.im.vt.model.entity;

public class AgreeJoinGroupMemberMsg {
    String avatar;
    /**
     * 所属会话的识别码
     */
    public String conversationId;


    ChatConversationInfo info;
    boolean isJoin;
    ChatUserInfo joinInfo;
    /**
     * conversationId and operatorInfo are public, so callers can skip the setters; the other
     * fields are package-private.
     */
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

    public ChatUserInfo getJoinInfo() {
        return joinInfo;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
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

    public void setInfo(ChatConversationInfo info) {
        this.info = info;
    }

    /**
     * The bean pair for the isJoin field is named setJoin and isJoin, not setIsJoin.
     */
    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setJoinInfo(ChatUserInfo joinInfo) {
        this.joinInfo = joinInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
