/*
 * Serializable snapshot of one conversation. It holds the type, names, avatar, ids, timestamps,
 * sort number, member list, user and group settings, room type, organization id, refused users and
 * status. Apart from getRoomTypeValue, which maps the roomType string to an int code, every method
 * is a plain getter or setter. Lists and setting objects are kept by reference, so changes made
 * through a getter's result show up in this object.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChatConversationInfo implements Serializable {
    String type;
    String avatar;
    boolean interact;
    String firstName;
    String lastName;
    /**
     * Spelled conversionId; the getter and setter use the same spelling.
     */
    String conversionId;
    long lastUpdateTimestamp;
    String spaceId;
    int sortNumber;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * callers share one list with this object.
     */
    List<ChatUserInfo> userInfo;
    ChatUserSettingInfo userSetting;
    ChatGroupSettingInfo groupSetting;
    String roomType;
    int organizationId;
    /**
     * Held by reference like userInfo; it is null until setRefuseUser runs.
     */
    List<String> refuseUser;
    long lastOnlineTime;
    String status;
    String statusName;
    String name;
    String chatTag;

    public String getAvatar() {
        return avatar;
    }

    public String getChatTag() {
        return chatTag;
    }

    public String getConversionId() {
        return conversionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public ChatGroupSettingInfo getGroupSetting() {
        return groupSetting;
    }

    public String getLastName() {
        return lastName;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getName() {
        return name;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public List<String> getRefuseUser() {
        return refuseUser;
    }

    public String getRoomType() {
        return roomType;
    }

    /**
     * Maps exact, case-sensitive strings to codes: ROOM_TYPE_MEDIA gives 2, ROOM_TYPE_LINK gives
     * 3, ROOM_TYPE_NOTICE gives 4 and ROOM_TYPE_NOT_USE gives 0. Any other value, including "" and
     * lower-case spellings, gives 1.
     */
    public int getRoomTypeValue() {
        // When roomType is null, this assignment writes "" into the field before switching, so the
        // call returns 1 and later getRoomType calls return "" instead of null; switching on a
        // null String would throw a NullPointerException.
        switch (roomType == null ? roomType = "" : roomType) {
            case "ROOM_TYPE_MEDIA":
                return 2;
            case "ROOM_TYPE_LINK":
                return 3;
            case "ROOM_TYPE_NOTICE":
                return 4;
            case "ROOM_TYPE_NOT_USE":
                return 0;
            default:
                return 1;
        }
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getType() {
        return type;
    }

    public List<ChatUserInfo> getUserInfo() {
        return userInfo;
    }

    public ChatUserSettingInfo getUserSetting() {
        return userSetting;
    }

    public boolean isInteract() {
        return interact;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatTag(String chatTag) {
        this.chatTag = chatTag;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGroupSetting(ChatGroupSettingInfo groupSetting) {
        this.groupSetting = groupSetting;
    }

    public void setInteract(boolean interact) {
        this.interact = interact;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setRefuseUser(List<String> refuseUser) {
        this.refuseUser = refuseUser;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserInfo(List<ChatUserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserSetting(ChatUserSettingInfo userSetting) {
        this.userSetting = userSetting;
    }
}
