/*
 * Carries a change to whether a group allows anonymous chat, with the conversation id and the
 * operator; the flag matches the same-named one on GroupInfo. Fields are package-visible, so other
 * packages use the getters and setters.
 */
package com.im.vt.model.entity;

public class GroupSupportAnonymousMsg {

    /**
     * 群会话id
     */
    String conversationId;

    /**
     * 操作者实体，参见(OperatorInfo )
     */
    OperatorInfo operatorInfo;

    /**
     * 是否支持开启匿名聊天
     */
    boolean supportAnonymous;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public boolean isSupportAnonymous() {
        return supportAnonymous;
    }

    public void setSupportAnonymous(boolean supportAnonymous) {
        this.supportAnonymous = supportAnonymous;
    }
}
