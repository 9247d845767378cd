/*
 * Holds one user's privacy, add-friend, download and notification settings, and moves them between
 * three forms. These are the UserSettingsRealm kept locally, the User.GetUserSettingRsp from the
 * server and the User.UpdateUserSettingReq builder sent back. A response becomes a realm object
 * through the static toUserSettingsRealm. A realm object fills an instance through its constructor
 * or upDateVTUserSettings, and toUpdateUserSettingReq turns an instance into a request. The typed
 * equals reads fields by reflection, so a new field is compared automatically but must be added by
 * hand to every copy and mapping method.
 */
package com.im.vt.model.entity;

import androidx.annotation.Nullable;

import com.im.vt.db.UserSettingsRealm;
import com.vt.common.proto.User;

import java.lang.reflect.Field;
import java.util.Objects;

/* 用户设置的消息通知*/
public class VTUserSettings {
    /**
     * These initial values hold only for the no-argument constructor; both copying constructors
     * and upDateVTUserSettings overwrite all nineteen fields.
     */
    boolean downloadFileWifi = true; //下载资源-无线局域网
    boolean downloadFileCellular = true; //下载资源-移动网络
    /**
     * Holds the raw number of a User.ShowPhone constant. toUpdateUserSettingReq sends it back as
     * that number, also one the enum lacks.
     */
    int showPhone = 2; //隐私设置手机号码设置
    boolean hidePhoneNumber = false;  //是否隐藏手机
    /**
     * A raw number like showPhone. It is read with getShowLastOnlineTimeValue and sent back with
     * setShowLastOnlineTimeValue, so it is never checked against the enum here. Its default
     * differs from showPhone's.
     */
    int showLastOnlineTime = 1; //隐私设置最近一次上线时间
    boolean addFriendByPhone = true; //添加方式管理-手机号
    /**
     * Maps to the AddFriendByVtId field of the protocol messages in toUserSettingsRealm and
     * toUpdateUserSettingReq; the names differ but the value is the same.
     */
    boolean addFriendByBmId = true; //ID号
    boolean addFriendByGroupChat = true ; //群聊
    boolean addFriendByCallingCard = true; //名片
    boolean addFriendByQRCode = true; //二维码

    boolean notifyNewMessage = true; //新消息通知
    boolean notifyAudioAndVideoInvitation = true; //视频和音频通话邀请
    boolean newMessageRingTone = true; //新消息响铃
    boolean newMessageShock = true;//信息震动
    boolean audioAndVideoInvitationRingTone = true; //音频和视频邀请响铃
    boolean audioAndVideoInvitationShock = true; //音频和视频邀请震动

    /**
     * Unlike the flags above it has no initializer, so the no-argument constructor leaves it
     * false, status null and statusId 0.
     */
    boolean canScreenShot; //是否允许截屏
    /**
     * Copied in from the response and the realm object and compared in equals, so two instances
     * that differ only in this text are not equal.
     */
    String status;
    long statusId;

    /**
     * Copies field by field through the getters, and a null argument throws NullPointerException
     * on the first call. Every value is a primitive or a String, so the copy shares no mutable
     * state with its source.
     */
    public VTUserSettings(VTUserSettings bmUserSettings){
        setDownloadFileWifi(bmUserSettings.getDownloadFileWifi());
        setDownloadFileCellular(bmUserSettings.getDownloadFileCellular());
        setShowPhone(bmUserSettings.getShowPhone());
        setHidePhoneNumber(bmUserSettings.getHidePhoneNumber());
        setShowLastOnlineTime(bmUserSettings.getShowLastOnlineTime());
        setAddFriendByPhone(bmUserSettings.getAddFriendByPhone());
        setAddFriendByBmId(bmUserSettings.getAddFriendByBmId());
        setAddFriendByGroupChat(bmUserSettings.getAddFriendByGroupChat());
        setAddFriendByCallingCard(bmUserSettings.getAddFriendByCallingCard());
        setAddFriendByQRCode(bmUserSettings.getAddFriendByQRCode());
        setNewMessageRingTone(bmUserSettings.isNewMessageRingTone());
        setNewMessageShock(bmUserSettings.isNewMessageShock());
        setNotifyNewMessage(bmUserSettings.isNotifyNewMessage());
        setNotifyAudioAndVideoInvitation(bmUserSettings.isNotifyAudioAndVideoInvitation());
        setAudioAndVideoInvitationRingTone(bmUserSettings.isAudioAndVideoInvitationRingTone());
        setAudioAndVideoInvitationShock(bmUserSettings.isAudioAndVideoInvitationShock());
        setCanScreenShot(bmUserSettings.isCanScreenShot());
        setStatus(bmUserSettings.getStatus());
        setStatusId(bmUserSettings.getStatusId());
    }

    /**
     * Fills the instance from a stored realm object with the same mapping as the copy constructor.
     * A null argument throws NullPointerException before any field is set.
     */
    public VTUserSettings(UserSettingsRealm userSettingsRealm){
        setDownloadFileWifi(userSettingsRealm.getDownloadFileWifi());
        setDownloadFileCellular(userSettingsRealm.getDownloadFileCellular());
        setShowPhone(userSettingsRealm.getShowPhone());
        setHidePhoneNumber(userSettingsRealm.getHidePhoneNumber());
        setShowLastOnlineTime(userSettingsRealm.getShowLastOnlineTime());
        setAddFriendByPhone(userSettingsRealm.getAddFriendByPhone());
        setAddFriendByBmId(userSettingsRealm.getAddFriendByBmId());
        setAddFriendByGroupChat(userSettingsRealm.getAddFriendByGroupChat());
        setAddFriendByCallingCard(userSettingsRealm.getAddFriendByCallingCard());
        setAddFriendByQRCode(userSettingsRealm.getAddFriendByQRCode());
        setNewMessageRingTone(userSettingsRealm.isNewMessageRingTone());
        setNewMessageShock(userSettingsRealm.isNewMessageShock());
        setNotifyNewMessage(userSettingsRealm.isNotifyNewMessage());
        setNotifyAudioAndVideoInvitation(userSettingsRealm.isNotifyAudioAndVideoInvitation());
        setAudioAndVideoInvitationRingTone(userSettingsRealm.isAudioAndVideoInvitationRingTone());
        setAudioAndVideoInvitationShock(userSettingsRealm.isAudioAndVideoInvitationShock());
        setCanScreenShot(userSettingsRealm.isCanScreenShot());
        setStatus(userSettingsRealm.getStatus());
        setStatusId(userSettingsRealm.getStatusId());
    }

    /**
     * Leaves every field at the initial value declared above.
     */
    public VTUserSettings() {
    }

    /**
     * Builds a new UserSettingsRealm from a server response; this method does not store it
     * anywhere. The two enum-typed fields are read with the getXxxValue accessors, which return
     * the wire number. For example, a value of 5 that this client's enum lacks is stored as 5
     * rather than mapped to an unrecognized marker.
     */
    public static UserSettingsRealm toUserSettingsRealm(User.GetUserSettingRsp userSettingRsp){
        UserSettingsRealm userSettings = new UserSettingsRealm();
        userSettings.setDownloadFileWifi(userSettingRsp.getDownloadFileWifi());
        userSettings.setDownloadFileCellular(userSettingRsp.getDownloadFileCellular());
        userSettings.setShowPhone(userSettingRsp.getShowPhoneValue());
        userSettings.setHidePhoneNumber(userSettingRsp.getHidePhoneNumber());
        userSettings.setShowLastOnlineTime(userSettingRsp.getShowLastOnlineTimeValue());
        userSettings.setAddFriendByPhone(userSettingRsp.getAddFriendByPhone());
        userSettings.setAddFriendByBmId(userSettingRsp.getAddFriendByVtId());
        userSettings.setAddFriendByGroupChat(userSettingRsp.getAddFriendByGroupChat());
        userSettings.setAddFriendByCallingCard(userSettingRsp.getAddFriendByCallingCard());
        userSettings.setAddFriendByQRCode(userSettingRsp.getAddFriendByQRCode());
        userSettings.setNewMessageRingTone(userSettingRsp.getNewMessageRingTone());
        userSettings.setNewMessageShock(userSettingRsp.getNewMessageShock());
        userSettings.setNotifyNewMessage(userSettingRsp.getNotifyNewMessage());
        userSettings.setNotifyAudioAndVideoInvitation(userSettingRsp.getNotifyAudioAndVideoInvitation());
        userSettings.setAudioAndVideoInvitationRingTone(userSettingRsp.getAudioAndVideoInvitationRingTone());
        userSettings.setAudioAndVideoInvitationShock(userSettingRsp.getAudioAndVideoInvitationShock());
        userSettings.setCanScreenShot(userSettingRsp.getCanScreenShot());
        userSettings.setStatus(userSettingRsp.getStatus());
        userSettings.setStatusId(userSettingRsp.getStatusId());
        return userSettings;
    }

    /**
     * Takes a VTUserSettings rather than an Object, so it is only picked where the argument's
     * static type is VTUserSettings. Object.equals and hashCode stay as inherited. Any exception,
     * including from a null argument, makes the result false; a field null on both sides, such as
     * status, counts as equal.
     */
    public boolean equals(@Nullable VTUserSettings userSettings) {
        try {
            // The field list comes from the argument's class, so for a plain VTUserSettings all
            // nineteen settings are compared, status and statusId among them. For example, two
            // instances that differ only in showPhone, 2 against 0, return false when that field
            // is reached.
            Field[] fields = userSettings.getClass().getDeclaredFields();
            for (int j = 0; j < fields.length; j++) {
                // Lets get read each field regardless of its access modifier.
                fields[j].setAccessible(true);
                Object value = fields[j].get(userSettings);
                // get boxes primitive fields, so Objects.equals compares booleans, ints and longs
                // by value. The first mismatch returns false without checking the remaining
                // fields.
                if(!Objects.equals(value, fields[j].get(this))){
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean getAddFriendByBmId() {
        return addFriendByBmId;
    }

    public boolean getAddFriendByCallingCard() {
        return addFriendByCallingCard;
    }

    public boolean getAddFriendByGroupChat() {
        return addFriendByGroupChat;
    }

    public boolean getAddFriendByPhone() {
        return addFriendByPhone;
    }

    public boolean getAddFriendByQRCode() {
        return addFriendByQRCode;
    }

    public boolean getDownloadFileCellular() {
        return downloadFileCellular;
    }

    public boolean getDownloadFileWifi() {
        return downloadFileWifi;
    }

    public boolean getHidePhoneNumber() {
        return hidePhoneNumber;
    }

    public int getShowLastOnlineTime() {
        return showLastOnlineTime;
    }

    public int getShowPhone() {
        return showPhone;
    }

    public String getStatus() {
        return status;
    }

    public long getStatusId() {
        return statusId;
    }

    public boolean isAudioAndVideoInvitationRingTone() {
        return audioAndVideoInvitationRingTone;
    }

    public boolean isAudioAndVideoInvitationShock() {
        return audioAndVideoInvitationShock;
    }

    public boolean isCanScreenShot() {
        return canScreenShot;
    }

    public boolean isNewMessageRingTone() {
        return newMessageRingTone;
    }

    public boolean isNewMessageShock() {
        return newMessageShock;
    }

    public boolean isNotifyAudioAndVideoInvitation() {
        return notifyAudioAndVideoInvitation;
    }

    public boolean isNotifyNewMessage() {
        return notifyNewMessage;
    }

    public void setAddFriendByBmId(boolean addFriendByBmId) {
        this.addFriendByBmId = addFriendByBmId;
    }

    public void setAddFriendByCallingCard(boolean addFriendByCallingCard) {
        this.addFriendByCallingCard = addFriendByCallingCard;
    }

    public void setAddFriendByGroupChat(boolean addFriendByGroupChat) {
        this.addFriendByGroupChat = addFriendByGroupChat;
    }

    public void setAddFriendByPhone(boolean addFriendByPhone) {
        this.addFriendByPhone = addFriendByPhone;
    }

    public void setAddFriendByQRCode(boolean addFriendByQRCode) {
        this.addFriendByQRCode = addFriendByQRCode;
    }

    public void setAudioAndVideoInvitationRingTone(boolean audioAndVideoInvitationRingTone) {
        this.audioAndVideoInvitationRingTone = audioAndVideoInvitationRingTone;
    }

    public void setAudioAndVideoInvitationShock(boolean audioAndVideoInvitationShock) {
        this.audioAndVideoInvitationShock = audioAndVideoInvitationShock;
    }

    public void setCanScreenShot(boolean canScreenShot) {
        this.canScreenShot = canScreenShot;
    }

    /**
     * Takes a Boolean but stores a boolean, so a null argument throws NullPointerException on
     * unboxing; the same holds for setDownloadFileWifi and setHidePhoneNumber.
     */
    public void setDownloadFileCellular(Boolean downloadFileCellular) {
        this.downloadFileCellular = downloadFileCellular;
    }

    public void setDownloadFileWifi(Boolean downloadFileWifi) {
        this.downloadFileWifi = downloadFileWifi;
    }

    public void setHidePhoneNumber(Boolean hidePhoneNumber) {
        this.hidePhoneNumber = hidePhoneNumber;
    }

    public void setNewMessageRingTone(boolean newMessageRingTone) {
        this.newMessageRingTone = newMessageRingTone;
    }

    public void setNewMessageShock(boolean newMessageShock) {
        this.newMessageShock = newMessageShock;
    }

    public void setNotifyAudioAndVideoInvitation(boolean notifyAudioAndVideoInvitation) {
        this.notifyAudioAndVideoInvitation = notifyAudioAndVideoInvitation;
    }

    public void setNotifyNewMessage(boolean notifyNewMessage) {
        this.notifyNewMessage = notifyNewMessage;
    }

    public void setShowLastOnlineTime(int showLastOnlineTime) {
        this.showLastOnlineTime = showLastOnlineTime;
    }

    public void setShowPhone(int showPhone) {
        this.showPhone = showPhone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    /**
     * Returns the builder without calling build, so callers can still change fields. Every setting
     * except the status text is set on it.
     */
    public User.UpdateUserSettingReq.Builder toUpdateUserSettingReq(){
        User.UpdateUserSettingReq.Builder builder= User.UpdateUserSettingReq.newBuilder();
        builder.setDownloadFileWifi(getDownloadFileWifi());
        builder.setDownloadFileCellular(getDownloadFileCellular());
        // The raw numbers go back as they came, so one this client's enums lack is kept.
        builder.setShowPhoneValue(getShowPhone());
        builder.setHidePhoneNumber(getHidePhoneNumber());
        // Same raw-number path as showPhone above.
        builder.setShowLastOnlineTimeValue(getShowLastOnlineTime());
        builder.setAddFriendByPhone(getAddFriendByPhone());
        // The local addFriendByBmId fills the request's AddFriendByVtId field.
        builder.setAddFriendByVtId(getAddFriendByBmId());
        builder.setAddFriendByGroupChat(getAddFriendByGroupChat());
        builder.setAddFriendByCallingCard(getAddFriendByCallingCard());
        builder.setAddFriendByQRCode(getAddFriendByQRCode());
        builder.setNewMessageRingTone(isNewMessageRingTone());
        builder.setNewMessageShock(isNewMessageShock());
        builder.setNotifyNewMessage(isNotifyNewMessage());
        builder.setNotifyAudioAndVideoInvitation(isNotifyAudioAndVideoInvitation());
        builder.setAudioAndVideoInvitationRingTone(isAudioAndVideoInvitationRingTone());
        builder.setAudioAndVideoInvitationShock(isAudioAndVideoInvitationShock());
        builder.setCanScreenShot(isCanScreenShot());
        // Only the status id goes out; the status text held in this object is not part of the
        // request.
        builder.setStatusId(getStatusId());
        return builder;
    }

    /**
     * Overwrites all nineteen fields in place from a stored realm object, using the same mapping
     * as the realm constructor, so existing references to this instance see the new values. A null
     * argument throws NullPointerException before any field changes.
     */
    public void upDateVTUserSettings(UserSettingsRealm userSettings){
        setDownloadFileWifi(userSettings.getDownloadFileWifi());
        setDownloadFileCellular(userSettings.getDownloadFileCellular());
        setShowPhone(userSettings.getShowPhone());
        setHidePhoneNumber(userSettings.getHidePhoneNumber());
        setShowLastOnlineTime(userSettings.getShowLastOnlineTime());
        setAddFriendByPhone(userSettings.getAddFriendByPhone());
        setAddFriendByBmId(userSettings.getAddFriendByBmId());
        setAddFriendByGroupChat(userSettings.getAddFriendByGroupChat());
        setAddFriendByCallingCard(userSettings.getAddFriendByCallingCard());
        setAddFriendByQRCode(userSettings.getAddFriendByQRCode());
        setNewMessageRingTone(userSettings.isNewMessageRingTone());
        setNewMessageShock(userSettings.isNewMessageShock());
        setNotifyNewMessage(userSettings.isNotifyNewMessage());
        setNotifyAudioAndVideoInvitation(userSettings.isNotifyAudioAndVideoInvitation());
        setAudioAndVideoInvitationRingTone(userSettings.isAudioAndVideoInvitationRingTone());
        setAudioAndVideoInvitationShock(userSettings.isAudioAndVideoInvitationShock());
        setCanScreenShot(userSettings.isCanScreenShot());
        setStatus(userSettings.getStatus());
        setStatusId(userSettings.getStatusId());
    }
}
