/*
 * Realm model for one member of one group. It stores the member's names, avatar, group nickname,
 * remark name, autograph, master flag, and device ids as JSON text. Writers fill the fields
 * through the setters, with setKey before storing. Readers get the device ids back as a list
 * through getDevice.
 */
package com.im.vt.db;

import com.common.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 群成员
 */
public class GroupUserRealm extends RealmObject {
    /**
     * 群ID + 成员ID, so one person in two groups has two rows.
     */
    @PrimaryKey
    private String key;

    /**
     * The conversation the member row belongs to.
     */
    private String conversationId;

    private String identifier;

    private String firstName;

    private String lastName;

    private String avatar;

    /**
     * 群昵称
     */
    private String nickName;

    private String remarkName;

    private String autograph;

    /**
     * The member's device ids as a JSON array.
     */
    private String deviceId;

    private boolean isMaster;

    /**
     * Realm needs a public no-argument constructor on model classes.
     */
    public GroupUserRealm() {
    }

    public String getAutograph() {
        return autograph;
    }

    /**
     * On a managed object these getters read the stored row.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The device ids parsed from deviceId; null when none are stored.
     */
    public List<Integer> getDevice() {
        // Parses deviceId again on every call, so the list is new each time. Changing it does not
        // write back to deviceId; use setDeviceId for that. For example, stored text [1,2] gives
        // the list [1, 2].
        return GsonUtil.toBean(deviceId, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public boolean isMaster() {
        return isMaster;
    }

    /**
     * On a managed object the setters below must run inside a Realm write transaction.
     */
    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Takes JSON array text, the form getDevice parses.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Set before the row is stored; Realm does not change a managed primary key.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Marks whether this member is the group's master, as read back by isMaster.
     */
    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
