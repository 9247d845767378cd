/*
 * Describes one member of a group chat and builds members from the protobuf UserInfo, ChatUserInfo
 * and Contact.ContactInfo shapes. Each conversion copies names, avatar and notes, and stores the
 * given conversation id. It marks the member as owner only when its identifier equals the masterId
 * passed in. A built member can then be turned into a Realm-backed GroupMessageNeedReSenderKey
 * entry for group sending. Display text comes from getDisplayName and getFullName, which pass the
 * name getters to AppUtil.getNickName.
 */
package com.im.vt.model.entity;

import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Contact;
import com.vt.common.proto.ConversationCommonData;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupMember implements Serializable {
    String avatar;//头像
    String firstName;
    String lastName;
    String nickName;//群内昵称
    boolean isMaster;//是否群主
    String conversationId;
    String identifier;
    String remarkName;
    String autograph;
    /**
     * Device ids for this member. Depending on which builder made the member, this is an empty
     * list, null, or the same list object as the source.
     */
    public List<Integer> deviceId;//32位
    String pendant;
    //拼音
    String pinyin;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    /**
     * Returns "" instead of null, so getDisplayName always passes a string for the remark.
     */
    public String getRemarkName() {
        if (remarkName == null) {
            return "";
        }
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Builds a member that knows only its identifier; every other field stays null or false.
     */
    public GroupMember(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Copies a protobuf UserInfo for the given conversation. deviceId is always a fresh list,
     * which is empty when the message has no ids. Owner is set only when the user's identifier
     * equals masterId: identifier "u1" with masterId "u1" gives true, and a null masterId gives
     * false because equals(null) is false.
     */
    public GroupMember(ConversationCommonData.UserInfo groupUserInfo, String conversionId, String masterId) {
        this.setAvatar(groupUserInfo.getAvatar());
        this.setIdentifier(groupUserInfo.getIdentifier());
        this.setLastName(groupUserInfo.getLastName());
        this.setFirstName(groupUserInfo.getFirstName());
        this.setConversationId(conversionId);
        this.setPendant(groupUserInfo.getPendant());
        this.setRemarkName(groupUserInfo.getRemarkName());
        this.setNickName(groupUserInfo.getGroupNickname());
        this.setAutograph(groupUserInfo.getAutograph());
        List<Integer> deviceId = new ArrayList<>();
        //设备id
        if (groupUserInfo.getDeviceIdList() != null) {
            for (Integer groupDeviceId : groupUserInfo.getDeviceIdList()) {
                deviceId.add(groupDeviceId);
            }
        }
        this.setDeviceId(deviceId);
        if (groupUserInfo.getIdentifier().equals(masterId)) {
            setMaster(true);
        } else {
            setMaster(false);
        }
    }

    public GroupMember() {
    }

    /**
     * Builds one member per UserInfo and returns them in input order; a null or empty input yields
     * an empty list, not null. Unlike the UserInfo constructor, a user with no device ids gets a
     * null deviceId here, and one with ids gets a new list copied from the message.
     */
    public static List<GroupMember> initToGroupMembers(List<ConversationCommonData.UserInfo> groupUserInfos,
                                                       String conversionId, String masterId) {
        List<GroupMember> groupMembers = new ArrayList<>();
        if (groupUserInfos != null && groupUserInfos.size() > 0) {
            for (ConversationCommonData.UserInfo userInfo : groupUserInfos) {
                GroupMember groupMember = new GroupMember();
                groupMember.setAvatar(userInfo.getAvatar());//头像
                groupMember.setIdentifier(userInfo.getIdentifier());
                groupMember.setLastName(userInfo.getLastName());
                groupMember.setFirstName(userInfo.getFirstName());
                groupMember.setConversationId(conversionId);
                if (userInfo.getDeviceIdCount() > 0) {
                    List<Integer> deviceIds = new ArrayList<>();
                    for (Integer deviceId : userInfo.getDeviceIdList()) {
                        deviceIds.add(deviceId);
                    }
                    groupMember.setDeviceId(deviceIds);
                } else {
                    groupMember.setDeviceId(null);
                }
                if (userInfo.getIdentifier().equals(masterId)) {
                    groupMember.setMaster(true);
                } else {
                    groupMember.setMaster(false);
                }
                groupMember.setNickName(userInfo.getGroupNickname());
                groupMember.setRemarkName(userInfo.getRemarkName());
                groupMember.setAutograph(userInfo.getAutograph());
                groupMember.setPendant(userInfo.getPendant());
                groupMembers.add(groupMember);
            }
        }
        return groupMembers;
    }

    /**
     * Same mapping as initToGroupMembers, but from ChatUserInfo. Each member shares the source's
     * deviceId list object rather than a copy, and pendant is not set, so it stays null. A null or
     * empty input gives an empty list.
     */
    public static List<GroupMember> initToGroupMembersByChatUserInfo(List<ChatUserInfo> groupUserInfos,
                                                                     String conversionId, String masterId) {
        List<GroupMember> groupMembers = new ArrayList<>();
        if (groupUserInfos != null && groupUserInfos.size() > 0) {
            for (ChatUserInfo userInfo : groupUserInfos) {
                GroupMember groupMember = new GroupMember();
                groupMember.setAvatar(userInfo.getAvatar());//头像
                groupMember.setIdentifier(userInfo.getIdentifier());//id
                groupMember.setLastName(userInfo.getLastName());
                groupMember.setFirstName(userInfo.getFirstName());
                groupMember.setConversationId(conversionId);
                groupMember.setDeviceId(userInfo.getDeviceId());
                if (userInfo.getIdentifier().equals(masterId)) {
                    groupMember.setMaster(true);
                } else {
                    groupMember.setMaster(false);
                }
                groupMember.setNickName(userInfo.getGroupNickname());
                groupMember.setRemarkName(userInfo.getRemarkName());
                groupMember.setAutograph(userInfo.getAutograph());
                groupMembers.add(groupMember);
            }
        }
        return groupMembers;
    }

    /**
     * Turns one ChatUserInfo into a member of the given conversation. Owner is always false here,
     * so a caller adding the group owner this way must set it afterwards. deviceId is the same
     * list object as in the source.
     */
    public static GroupMember toGroupMember(ChatUserInfo chatUserInfo, String conversionId) {
        GroupMember member = new GroupMember();
        member.setAvatar(chatUserInfo.getAvatar());//头像
        member.setIdentifier(chatUserInfo.getIdentifier());//id
        member.setLastName(chatUserInfo.getLastName());
        member.setFirstName(chatUserInfo.getFirstName());
        member.setConversationId(conversionId);
        member.setDeviceId(chatUserInfo.getDeviceId());
        member.setMaster(false);
        member.setNickName(chatUserInfo.getGroupNickname());
        member.setRemarkName(chatUserInfo.getRemarkName());
        member.setAutograph(chatUserInfo.getAutograph());
        return member;
    }

    /**
     * Turns a contact entry into a member with no conversation id and no device ids; the contact's
     * remark becomes remarkName. Owner is false, and nickName stays null.
     */
    public static GroupMember toGroupMember(Contact.ContactInfo chatUserInfo) {
        GroupMember member = new GroupMember();
        member.setAvatar(chatUserInfo.getAvatar());//头像
        member.setIdentifier(chatUserInfo.getIdentifier());//id
        member.setLastName(chatUserInfo.getLastName());
        member.setFirstName(chatUserInfo.getFirstName());
        member.setMaster(false);
        member.setPendant(chatUserInfo.getPendant());
        member.setRemarkName(chatUserInfo.getRemark());
        member.setAutograph(chatUserInfo.getAutograph());
        return member;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String letter) {
        pinyin = letter;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }


    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getLastName() {
        // Null becomes "", matching getRemarkName, so name building never receives a null last
        // name.
        if (lastName == null) {
            return "";
        }
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickname) {
        this.nickName = nickname;
    }

    public List<Integer> getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(List<Integer> deviceId) {
        this.deviceId = deviceId;
    }


    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    /**
     * 优先级：备注 > 群昵称 > lastName
     */
    public String getDisplayName() {
        // Remark and last name come through their null-to-empty getters, while the group nickname
        // is passed as stored and may be null.
        return AppUtil.getNickName(getRemarkName(), getNickName(), getLastName());
    }

    public String getFullName() {
        // Passes null as the first part and the last name as the second; firstName is not used.
        return AppUtil.getNickName(null, getLastName());
    }

    /**
     * Copies this member's identity into a new Realm-backed entry for the given conversation, with
     * type 1 for direct group sending. Device ids are copied into a new RealmList, so the member's
     * deviceId must be non-null when this is called, since addAll on null throws
     * NullPointerException. An empty list gives an empty RealmList.
     */
    public static GroupMessageNeedReSenderKey toGroupMessageNeedReSenderKey(GroupMember groupMember, String mConversationId) {
        GroupMessageNeedReSenderKey groupMessageNeedReSenderKey = new GroupMessageNeedReSenderKey();
        //群聊代码，0的话为私发，1直接群发
        groupMessageNeedReSenderKey
                .setType(1);
        groupMessageNeedReSenderKey
                .setConversationId(mConversationId);
        groupMessageNeedReSenderKey
                .setLastName(groupMember.getLastName());
        groupMessageNeedReSenderKey
                .setFirstName(groupMember.getFirstName());
        RealmList<Integer> deviceIdList = new RealmList<>();
        deviceIdList.addAll(groupMember.getDeviceId());
        groupMessageNeedReSenderKey
                .setDeviceId(deviceIdList);
        groupMessageNeedReSenderKey
                .setAvatar(groupMember.getAvatar());
        groupMessageNeedReSenderKey
                .setIdentifier(groupMember.getIdentifier());
        return groupMessageNeedReSenderKey;
    }
}
