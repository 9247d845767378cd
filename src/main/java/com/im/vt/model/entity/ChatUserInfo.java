/*
 * Carries one chat user's profile data (names, avatar, autograph, device ids, remark name and
 * group nickname) as a Serializable bean, and can build itself from a
 * ConversationCommonData.UserInfo message through toChatUserInfo.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.ConversationCommonData;

import java.io.Serializable;
import java.util.List;

public class ChatUserInfo implements Serializable {

   String autograph;
   String avatar;
   /**
    * Stored as the caller's list reference, so changes made to that list later show through
    * getDeviceId.
    */
   List<Integer> deviceId;
   String firstName;
   String lastName;
   String identifier;
   String remarkName;
   String groupNickname;

   /**
    * Copies avatar, device id list, first and last name, remark name and group nickname from the
    * message into a new instance; every field not listed keeps its default of null. A null
    * userInfo throws NullPointerException at the first getter call.
    */
   public static ChatUserInfo toChatUserInfo(ConversationCommonData.UserInfo userInfo) {
      ChatUserInfo chatUserInfo = new ChatUserInfo();
      chatUserInfo.setAvatar(userInfo.getAvatar());
      chatUserInfo.setDeviceId(userInfo.getDeviceIdList());
      chatUserInfo.setFirstName(userInfo.getFirstName());
      chatUserInfo.setLastName(userInfo.getLastName());
      chatUserInfo.setRemarkName(userInfo.getRemarkName());
      chatUserInfo.setGroupNickname(userInfo.getGroupNickname());
      return chatUserInfo;
   }
   public String getAutograph() {
      return autograph;
   }

   public String getAvatar() {
      return avatar;
   }

   public List<Integer> getDeviceId() {
      return deviceId;
   }

   public String getFirstName() {
      return firstName;
   }

   public String getGroupNickname() {
      return groupNickname;
   }

   public String getIdentifier() {
      return identifier;
   }

   public String getLastName() {
      return lastName;
   }

   public String getRemarkName() {
      return remarkName;
   }

   public void setAutograph(String autograph) {
      this.autograph = autograph;
   }

   public void setAvatar(String avatar) {
      this.avatar = avatar;
   }

   public void setDeviceId(List<Integer> deviceId) {
      this.deviceId = deviceId;
   }

   public void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public void setGroupNickname(String groupNickname) {
      this.groupNickname = groupNickname;
   }

   public void setIdentifier(String identifier) {
      this.identifier = identifier;
   }

   public void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public void setRemarkName(String remarkName) {
      this.remarkName = remarkName;
   }
}
