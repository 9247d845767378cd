/*
 * Records a group avatar change as old and new avatar strings together with the conversation id
 * and an OperatorInfo, with plain accessors and no logic. The avatar fields are package-private,
 * while conversationId and operatorInfo are public.
 */
package com.im.vt.model.entity;

public class GroupAvatarChangeMsg {
    String newAvatar;
    String oldAvatar;

    /**
     * Public, so code can read or set these two directly as well as through the accessors.
     */
    public String conversationId;
    public OperatorInfo operatorInfo;

    public String getConversationId() {
        return conversationId;
    }

    public String getNewAvatar() {
        return newAvatar;
    }

    public String getOldAvatar() {
        return oldAvatar;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setNewAvatar(String newAvatar) {
        this.newAvatar = newAvatar;
    }

    public void setOldAvatar(String oldAvatar) {
        this.oldAvatar = oldAvatar;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
}
