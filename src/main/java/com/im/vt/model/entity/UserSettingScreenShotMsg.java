/*
 * Describes a screenshot setting for a conversation: its ID, an OperatorInfo, whether screenshots
 * are allowed, and a type string.
 */
package com.im.vt.model.entity;

public class UserSettingScreenShotMsg{
    private String conversationId;
    private OperatorInfo operatorInfo;

    /**
     * canScreenShot is false and type is null until their setters are called; both are
     * package-private and can also be set directly inside the package.
     */
    boolean canScreenShot;
    String type;

    public String getConversationId(){
        return this.conversationId;
    }
    public OperatorInfo getOperatorInfo(){
        return this.operatorInfo;
    }

    public String getType(){
        return this.type;
    }

    public boolean isCanScreenShot(){
        return this.canScreenShot;
    }

    public void setConversationId(String conversationId){
        this.conversationId=conversationId;
    }
    public void setOperatorInfo(OperatorInfo operatorInfo){
        this.operatorInfo=operatorInfo;
    }

    public void setCanScreenShot(boolean canScreenShot){
        this.canScreenShot=canScreenShot;
    }

    public void setType(String type){
        this.type=type;
    }


}
