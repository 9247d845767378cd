/*
 * Pairs a group ID with a hex string named dmHex. The only constructor needs both values, and the
 * setters can later replace either one.
 */
package com.im.vt.model.entity;

public class SenderKey {

    private String groupId;
    private String dmHex;

    public String getDmHex() {
        return dmHex;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setDmHex(String dmHex) {
        this.dmHex = dmHex;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public SenderKey(String groupId,String dmHex){
        this.groupId=groupId;
        this.dmHex=dmHex;
    }

}
