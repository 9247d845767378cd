/*
 * Carries a company-level change to group chat settings: the affected conversation ids, who made
 * the change, and three switches for anonymity, watermark and strong encryption, held in a plain
 * bean with direct accessors.
 */
package com.im.vt.model.entity;

import java.util.List;

public class CompanyGroupChatSettingChangeMsg {

   boolean canNotAnonymous;
   /**
    * One message can cover several conversations; the list is stored as given and stays null until
    * set.
    */
   List<String> conversationId;
   boolean groupChatWaterMark;
   OperatorInfo operatorInfo;
   boolean strongEncrypted;

   public List<String> getConversationId() {
      return conversationId;
   }

   public OperatorInfo getOperatorInfo() {
      return operatorInfo;
   }

   public boolean isCanNotAnonymous() {
      return canNotAnonymous;
   }

   public boolean isGroupChatWaterMark() {
      return groupChatWaterMark;
   }

   public boolean isStrongEncrypted() {
      return strongEncrypted;
   }

   public void setCanNotAnonymous(boolean canNotAnonymous) {
      this.canNotAnonymous = canNotAnonymous;
   }

   public void setConversationId(List<String> conversationId) {
      this.conversationId = conversationId;
   }

   public void setGroupChatWaterMark(boolean groupChatWaterMark) {
      this.groupChatWaterMark = groupChatWaterMark;
   }

   public void setOperatorInfo(OperatorInfo operatorInfo) {
      this.operatorInfo = operatorInfo;
   }

   public void setStrongEncrypted(boolean strongEncrypted) {
      this.strongEncrypted = strongEncrypted;
   }
}
