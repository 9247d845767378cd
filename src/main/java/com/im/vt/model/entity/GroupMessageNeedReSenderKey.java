/*
 * Realm-stored record of one group member's identity and device ids for a conversation, tagged
 * with a send type. GroupMember.toGroupMessageNeedReSenderKey fills it with type 1. As a
 * RealmObject subclass it needs a no-argument constructor, which Java supplies here because none
 * is declared.
 */
package com.im.vt.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;

public class GroupMessageNeedReSenderKey extends RealmObject {
    //群聊代码，0的话为私发，1直接群发
    public int type;
    public String conversationId;
    /**
     * A RealmList, so Realm can persist the integer device ids together with the row.
     */
    public RealmList<Integer> deviceId;
    public String firstName;
    public String lastName;
    public String avatar;
    public String identifier;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public RealmList<Integer> getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(RealmList<Integer> deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
