/*
 * Holds one user's per-chat settings (anonymity, the burnAfterRead value, encryption, group
 * remark, do-not-disturb, refusing private letters, saving to the address list, and pinning with
 * its timestamp) as a Serializable bean whose accessors read and write the fields directly.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class ChatUserSettingInfo implements Serializable {

   boolean anonymous;
   /**
    * An int rather than a flag; it starts at 0 and the setter stores any value without checks.
    */
   int burnAfterRead;
   boolean encrypted;
   String groupRemark;
   boolean noDisturb;
   boolean noReceivePrivateLetter;
   boolean saveToAddressList;
   /**
    * Because the field is named isTop, its accessors are isTop() and setTop(boolean), so
    * JavaBeans-style introspection sees a property called top, not isTop.
    */
   boolean isTop;
   long topTimestamp;

   public int getBurnAfterRead() {
      return burnAfterRead;
   }

   public String getGroupRemark() {
      return groupRemark;
   }

   public long getTopTimestamp() {
      return topTimestamp;
   }

   public boolean isAnonymous() {
      return anonymous;
   }

   public boolean isEncrypted() {
      return encrypted;
   }

   public boolean isNoDisturb() {
      return noDisturb;
   }

   public boolean isNoReceivePrivateLetter() {
      return noReceivePrivateLetter;
   }

   public boolean isSaveToAddressList() {
      return saveToAddressList;
   }

   public boolean isTop() {
      return isTop;
   }

   public void setAnonymous(boolean anonymous) {
      this.anonymous = anonymous;
   }

   public void setBurnAfterRead(int burnAfterRead) {
      this.burnAfterRead = burnAfterRead;
   }

   public void setEncrypted(boolean encrypted) {
      this.encrypted = encrypted;
   }

   public void setGroupRemark(String groupRemark) {
      this.groupRemark = groupRemark;
   }

   public void setNoDisturb(boolean noDisturb) {
      this.noDisturb = noDisturb;
   }

   public void setNoReceivePrivateLetter(boolean noReceivePrivateLetter) {
      this.noReceivePrivateLetter = noReceivePrivateLetter;
   }

   public void setSaveToAddressList(boolean saveToAddressList) {
      this.saveToAddressList = saveToAddressList;
   }

   public void setTop(boolean top) {
      isTop = top;
   }

   public void setTopTimestamp(long topTimestamp) {
      this.topTimestamp = topTimestamp;
   }
}
