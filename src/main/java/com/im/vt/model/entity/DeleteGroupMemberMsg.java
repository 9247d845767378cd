/*
 * Message body for members removed from a group conversation: the conversation ID, an avatar
 * string, the removed users as ChatUserInfo entries and an OperatorInfo.
 */
package com.im.vt.model.entity;

import java.util.List;

public class DeleteGroupMemberMsg {

    public String avatar;

    public String conversationId;

    public List<ChatUserInfo> deletedUserInfo;

    public OperatorInfo operatorInfo;


    public String getAvatar() {
        return avatar;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * This accessor pair is named groupMessageUserInfo but reads and writes deletedUserInfo. Code
     * that maps by field name sees deletedUserInfo, while code that maps by getter and setter sees
     * groupMessageUserInfo.
     */
    public List<ChatUserInfo> getGroupMessageUserInfo() {
        return deletedUserInfo;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setGroupMessageUserInfo(List<ChatUserInfo> list) {
        this.deletedUserInfo = list;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }


}
