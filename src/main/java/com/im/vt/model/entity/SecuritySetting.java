/*
 * Holds five independent boolean switches: watermarks on the address list and on group chats,
 * screenshot and screen-recording notification, strong encryption, and a public or real-name-only
 * restriction. The only constructor takes all five at once, and each setter then changes one flag
 * without touching the others.
 */
package com.im.vt.model.entity;

/**
 * @Description: 安全设置
 */
public class SecuritySetting{
    boolean addressListWaterMark;//通讯录水印
    boolean screenshotNotification;//截屏与录屏通知
    boolean strongEncrypted;//强加密
    boolean groupChatWaterMark;//群聊水印
    boolean canNotAnonymous;//仅公开/实名

    /**
     * Arguments follow the field order exactly. Swapping two booleans still compiles, so check
     * each position when calling. For example, passing (false, true, false, false, false) turns on
     * only the screenshot notification.
     */
    public SecuritySetting(boolean addressListWaterMark, boolean screenshotNotification, boolean strongEncrypted, boolean groupChatWaterMark, boolean canNotAnonymous) {
        this.addressListWaterMark = addressListWaterMark;
        this.screenshotNotification = screenshotNotification;
        this.strongEncrypted = strongEncrypted;
        this.groupChatWaterMark = groupChatWaterMark;
        this.canNotAnonymous = canNotAnonymous;
    }

    public boolean isAddressListWaterMark() {
        return addressListWaterMark;
    }

    public boolean isCanNotAnonymous() {
        return canNotAnonymous;
    }

    public boolean isGroupChatWaterMark() {
        return groupChatWaterMark;
    }

    public boolean isScreenshotNotification() {
        return screenshotNotification;
    }

    public boolean isStrongEncrypted() {
        return strongEncrypted;
    }

    public void setAddressListWaterMark(boolean addressListWaterMark) {
        this.addressListWaterMark = addressListWaterMark;
    }

    public void setCanNotAnonymous(boolean canNotAnonymous) {
        this.canNotAnonymous = canNotAnonymous;
    }

    public void setGroupChatWaterMark(boolean groupChatWaterMark) {
        this.groupChatWaterMark = groupChatWaterMark;
    }

    public void setScreenshotNotification(boolean screenshotNotification) {
        this.screenshotNotification = screenshotNotification;
    }

    public void setStrongEncrypted(boolean strongEncrypted) {
        this.strongEncrypted = strongEncrypted;
    }
}
