/*
 * Holds one chat group's settings as a plain mutable bean: join rules (QR code, approval,
 * manager-only adds), speech and mention limits, screen capture and recording flags, verification
 * flags, and descriptive data such as notice, theme, link, owner and managers. Every getter and
 * setter reads or writes its field directly with no checks, so any value, including null strings
 * and lists, is accepted and handed back unchanged. It implements Serializable, so Java
 * serialization of an instance works only if the organizationSetting object and the manager list
 * it holds are serializable as well.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChatGroupSettingInfo implements Serializable {

   /**
    * Fields have package access, so classes in this package can read and write them without the
    * setters; booleans start false, numbers at 0 and references at null until something sets them.
    */
   boolean addGroupByQrCode;
   boolean addGroupNeedApply;
   boolean allForbidden; // 全员禁言
   boolean canScreenShot; //启用截屏功能
   boolean encrypted;
   boolean forbidPrivateChat;
   /**
    * Stored as a long and left at 0 when never set.
    */
   long groupNumber;
   String linkAddress;
   /**
    * Holds the very list reference given to setManager, with no copy made, so later changes to
    * that list through either side show up here; it is null until set.
    */
   List<String> manager;
   /**
    * Starts at 0 explicitly; the setter stores any int with no range check.
    */
   int monitoringLevel = 0;
   boolean nftVerify;
   String notice;
   boolean onlyManagerCanAdd;
   boolean onlyManagerCanAtAll;
   /**
    * Null until setOrganizationSetting is called, and getOrganizationSetting returns it as is, so
    * callers must check for null before reading from it.
    */
   ChatGroupSettingCompanyInfo organizationSetting;
   String ownerIdentifier;
   boolean privateRoom;
   boolean supportAnonymous;
   String theme;
   boolean walletVerify;
   boolean muteScreenRecord;

   public long getGroupNumber() {
      return groupNumber;
   }

   public String getLinkAddress() {
      return linkAddress;
   }

   public List<String> getManager() {
      return manager;
   }

   public int getMonitoringLevel() {
      return monitoringLevel;
   }

   public String getNotice() {
      return notice;
   }

   public ChatGroupSettingCompanyInfo getOrganizationSetting() {
      return organizationSetting;
   }

   public String getOwnerIdentifier() {
      return ownerIdentifier;
   }

   public String getTheme() {
      return theme;
   }

   public boolean isAddGroupByQrCode() {
      return addGroupByQrCode;
   }

   public boolean isAddGroupNeedApply() {
      return addGroupNeedApply;
   }

   public boolean isAllForbidden() {
      return allForbidden;
   }

   public boolean isCanScreenShot() {
      return canScreenShot;
   }

   public boolean isEncrypted() {
      return encrypted;
   }

   public boolean isForbidPrivateChat() {
      return forbidPrivateChat;
   }

   public boolean isMuteScreenRecord() {
      return muteScreenRecord;
   }

   public boolean isNftVerify() {
      return nftVerify;
   }

   public boolean isOnlyManagerCanAdd() {
      return onlyManagerCanAdd;
   }

   public boolean isOnlyManagerCanAtAll() {
      return onlyManagerCanAtAll;
   }

   public boolean isPrivateRoom() {
      return privateRoom;
   }

   public boolean isSupportAnonymous() {
      return supportAnonymous;
   }

   public boolean isWalletVerify() {
      return walletVerify;
   }

   public void setAddGroupByQrCode(boolean addGroupByQrCode) {
      this.addGroupByQrCode = addGroupByQrCode;
   }

   public void setAddGroupNeedApply(boolean addGroupNeedApply) {
      this.addGroupNeedApply = addGroupNeedApply;
   }

   public void setAllForbidden(boolean allForbidden) {
      this.allForbidden = allForbidden;
   }

   public void setCanScreenShot(boolean canScreenShot) {
      this.canScreenShot = canScreenShot;
   }

   public void setEncrypted(boolean encrypted) {
      this.encrypted = encrypted;
   }

   public void setForbidPrivateChat(boolean forbidPrivateChat) {
      this.forbidPrivateChat = forbidPrivateChat;
   }

   public void setGroupNumber(long groupNumber) {
      this.groupNumber = groupNumber;
   }

   public void setLinkAddress(String linkAddress) {
      this.linkAddress = linkAddress;
   }

   public void setManager(List<String> manager) {
      this.manager = manager;
   }

   /**
    * Stored without validation; any int, negative included, replaces the current level.
    */
   public void setMonitoringLevel(int monitoringLevel) {
      this.monitoringLevel = monitoringLevel;
   }

   public void setMuteScreenRecord(boolean muteScreenRecord) {
      this.muteScreenRecord = muteScreenRecord;
   }

   public void setNftVerify(boolean nftVerify) {
      this.nftVerify = nftVerify;
   }

   public void setNotice(String notice) {
      this.notice = notice;
   }

   public void setOnlyManagerCanAdd(boolean onlyManagerCanAdd) {
      this.onlyManagerCanAdd = onlyManagerCanAdd;
   }

   public void setOnlyManagerCanAtAll(boolean onlyManagerCanAtAll) {
      this.onlyManagerCanAtAll = onlyManagerCanAtAll;
   }

   public void setOrganizationSetting(ChatGroupSettingCompanyInfo organizationSetting) {
      this.organizationSetting = organizationSetting;
   }

   public void setOwnerIdentifier(String ownerIdentifier) {
      this.ownerIdentifier = ownerIdentifier;
   }

   public void setPrivateRoom(boolean privateRoom) {
      this.privateRoom = privateRoom;
   }

   public void setSupportAnonymous(boolean supportAnonymous) {
      this.supportAnonymous = supportAnonymous;
   }

   public void setTheme(String theme) {
      this.theme = theme;
   }

   public void setWalletVerify(boolean walletVerify) {
      this.walletVerify = walletVerify;
   }
}
