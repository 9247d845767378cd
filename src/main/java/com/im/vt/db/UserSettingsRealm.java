/*
 * Holds one user's settings as a Realm-persisted record, keyed by user id. Each field has a plain
 * getter and setter, and once the object is managed Realm routes these accessors to the stored
 * row. Values are only stored and returned here; no method checks or combines them. Boxed Boolean
 * fields can hold null to mean unset, while the primitive fields read false or zero until set.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserSettingsRealm extends RealmObject {
    /**
     * The primary key makes userId unique among stored settings, so an insert-or-update by key
     * replaces that user's existing row instead of adding a second one; it must be set before the
     * object is copied into Realm.
     */
    @PrimaryKey
    private String userId;
    /**
     * These boxed flags can be null as well as true or false, so a caller that unboxes one into a
     * primitive boolean gets a NullPointerException when the value was never set.
     */
    private Boolean addFriendByQRCode;
    private Boolean addFriendByCallingCard;
    private Boolean addFriendByGroupChat;
    private Boolean addFriendByBmId;
    private Boolean addFriendByPhone;
    private Boolean hidePhoneNumber;
    /**
     * Primitive flags default to false in a new row, so a stored false cannot be told apart from a
     * value that was never written.
     */
    private boolean newMessageRingTone;
    private boolean newMessageShock;
    private boolean audioAndVideoInvitationRingTone;
    private boolean audioAndVideoInvitationShock;
    /**
     * Stored as a raw int with no checking here, so any int is accepted; a new row holds 0.
     */
    private int showPhone;
    private int showLastOnlineTime;
    /**
     * statusId and status are written by separate setters, and nothing here keeps the id and the
     * text in step.
     */
    private long statusId;
    private String status;
    private boolean notifyNewMessage;
    private boolean notifyAudioAndVideoInvitation;
    /**
     * Boxed like the add-friend flags, so either download flag may come back null.
     */
    private Boolean downloadFileWifi;
    private Boolean downloadFileCellular;
    private boolean isCanScreenShot;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Getters of boxed fields return the stored value as is, which may be null.
     */
    public Boolean getAddFriendByBmId() {
        return addFriendByBmId;
    }

    public void setAddFriendByBmId(Boolean addFriendByBmId) {
        this.addFriendByBmId = addFriendByBmId;
    }

    public Boolean getAddFriendByPhone() {
        return addFriendByPhone;
    }

    public void setAddFriendByPhone(Boolean addFriendByPhone) {
        this.addFriendByPhone = addFriendByPhone;
    }

    public Boolean getHidePhoneNumber() {
        return hidePhoneNumber;
    }

    public void setHidePhoneNumber(Boolean hidePhoneNumber) {
        this.hidePhoneNumber = hidePhoneNumber;
    }

    public boolean isNewMessageRingTone() {
        return newMessageRingTone;
    }

    public void setNewMessageRingTone(boolean newMessageRingTone) {
        this.newMessageRingTone = newMessageRingTone;
    }

    public boolean isNewMessageShock() {
        return newMessageShock;
    }

    public void setNewMessageShock(boolean newMessageShock) {
        this.newMessageShock = newMessageShock;
    }

    public boolean isAudioAndVideoInvitationRingTone() {
        return audioAndVideoInvitationRingTone;
    }

    public void setAudioAndVideoInvitationRingTone(boolean audioAndVideoInvitationRingTone) {
        this.audioAndVideoInvitationRingTone = audioAndVideoInvitationRingTone;
    }

    public boolean isAudioAndVideoInvitationShock() {
        return audioAndVideoInvitationShock;
    }

    public void setAudioAndVideoInvitationShock(boolean audioAndVideoInvitationShock) {
        this.audioAndVideoInvitationShock = audioAndVideoInvitationShock;
    }

    public int getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(int showPhone) {
        this.showPhone = showPhone;
    }

    public int getShowLastOnlineTime() {
        return showLastOnlineTime;
    }

    public void setShowLastOnlineTime(int showLastOnlineTime) {
        this.showLastOnlineTime = showLastOnlineTime;
    }

    public Boolean getAddFriendByQRCode() {
        return addFriendByQRCode;
    }

    public void setAddFriendByQRCode(Boolean addFriendByQRCode) {
        this.addFriendByQRCode = addFriendByQRCode;
    }

    public Boolean getAddFriendByCallingCard() {
        return addFriendByCallingCard;
    }

    public void setAddFriendByCallingCard(Boolean addFriendByCallingCard) {
        this.addFriendByCallingCard = addFriendByCallingCard;
    }

    public Boolean getAddFriendByGroupChat() {
        return addFriendByGroupChat;
    }

    public void setAddFriendByGroupChat(Boolean addFriendByGroupChat) {
        this.addFriendByGroupChat = addFriendByGroupChat;
    }

    /**
     * Takes a long; a row whose id was never set reads 0.
     */
    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public boolean isNotifyNewMessage() {
        return notifyNewMessage;
    }

    public void setNotifyNewMessage(boolean notifyNewMessage) {
        this.notifyNewMessage = notifyNewMessage;
    }

    public boolean isNotifyAudioAndVideoInvitation() {
        return notifyAudioAndVideoInvitation;
    }

    public void setNotifyAudioAndVideoInvitation(boolean notifyAudioAndVideoInvitation) {
        this.notifyAudioAndVideoInvitation = notifyAudioAndVideoInvitation;
    }

    public void setDownloadFileWifi(Boolean downloadFileWifi) {
        this.downloadFileWifi = downloadFileWifi;
    }

    public Boolean getDownloadFileWifi() {
        return downloadFileWifi;
    }

    public void setDownloadFileCellular(Boolean downloadFileCellular) {
        this.downloadFileCellular = downloadFileCellular;
    }

    public Boolean getDownloadFileCellular() {
        return downloadFileCellular;
    }

    /**
     * The setter and getter drop or keep the "is" prefix of the field, but Realm queries on this
     * flag must use the field name isCanScreenShot, not the bean property name.
     */
    public void setCanScreenShot(boolean screenShot) {
        isCanScreenShot = screenShot;
    }
    public boolean isCanScreenShot() {
        return isCanScreenShot;
    }
}
