/*
 * Holds one AI character profile as a Realm object keyed by aiId, with text, voice, creator,
 * audience and visibility fields. Each field has a realmGet$/realmSet$ pair from the Realm proxy
 * interface. On an unmanaged instance these read and write the public field directly, while a
 * managed instance gets its values through Realm's generated proxy subclass. The class adds no
 * logic of its own: no validation, no parsing and no equals or hashCode.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_AiBodyRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Serializable writes the plain fields, so adding or removing a field here also changes the
 * serialized form.
 */
public class AiBodyRealm extends RealmObject implements Serializable, com_im_vt_db_AiBodyRealmRealmProxyInterface {
    @PrimaryKey
    public String aiId;
    public String name;
    public String avatar;
    public String character;
    public String prologues;
    public String background;
    /**
     * wakeupVoiceUrls and sampleMessageList hold list-like data as single String columns; no
     * splitting into items happens here.
     */
    public String wakeupVoiceUrls;
    public String sampleMessageList;
    public String creatorId;
    public String creatorBmId;
    public String creatorName;
    public String creatorAvatar;
    /**
     * voiceVolume, voiceSpeed and voicePitch are stored as given with no range check; only
     * voiceSpeed is a double, so it alone can hold fractional values such as 1.25.
     */
    public int voiceVolume;
    public double voiceSpeed;
    public int voicePitch;
    public String soundMixingList; // Mixing scheme list
    /**
     * auditState, imageStyle, gender and flag are raw ints whose meaning is set by the code that
     * writes them; a value never set is 0.
     */
    public int auditState;
    public int imageStyle;
    public String images; // Role avatar list
    /**
     * isPublic is a plain boolean, so an object whose flag was never set reads as false.
     */
    public boolean isPublic;
    public int gender;
    public String conversionId;
    public int connectorNumber; // Number of phone connections
    public boolean follow; // Is it followed
    public int followNumber; // Number of followers
    public int flag;
    /**
     * createTime is a raw long, stored in whatever unit the writer supplies.
     */
    public long createTime;

    /**
     * Realm creates instances reflectively and needs this no-argument constructor; when the
     * instance is a proxy, the call injects the Realm context before any field is touched.
     */
    public AiBodyRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every accessor below, this returns the field as stored, with no copying and no default
     * for null.
     */
    @Override
    public String realmGet$aiId() {
        return aiId;
    }

    @Override
    public void realmSet$aiId(String aiId) {
        this.aiId = aiId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$character() {
        return character;
    }

    @Override
    public void realmSet$character(String character) {
        this.character = character;
    }

    @Override
    public String realmGet$prologues() {
        return prologues;
    }

    @Override
    public void realmSet$prologues(String prologues) {
        this.prologues = prologues;
    }

    @Override
    public String realmGet$background() {
        return background;
    }

    @Override
    public void realmSet$background(String background) {
        this.background = background;
    }

    @Override
    public String realmGet$wakeupVoiceUrls() {
        return wakeupVoiceUrls;
    }

    @Override
    public void realmSet$wakeupVoiceUrls(String wakeupVoiceUrls) {
        this.wakeupVoiceUrls = wakeupVoiceUrls;
    }

    @Override
    public String realmGet$sampleMessageList() {
        return sampleMessageList;
    }

    @Override
    public void realmSet$sampleMessageList(String sampleMessageList) {
        this.sampleMessageList = sampleMessageList;
    }

    @Override
    public String realmGet$creatorId() {
        return creatorId;
    }

    @Override
    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public String realmGet$creatorBmId() {
        return creatorBmId;
    }

    @Override
    public void realmSet$creatorBmId(String creatorBmId) {
        this.creatorBmId = creatorBmId;
    }

    @Override
    public String realmGet$creatorName() {
        return creatorName;
    }

    @Override
    public void realmSet$creatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @Override
    public String realmGet$creatorAvatar() {
        return creatorAvatar;
    }

    @Override
    public void realmSet$creatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    @Override
    public int realmGet$voiceVolume() {
        return voiceVolume;
    }

    @Override
    public void realmSet$voiceVolume(int voiceVolume) {
        this.voiceVolume = voiceVolume;
    }

    @Override
    public double realmGet$voiceSpeed() {
        return voiceSpeed;
    }

    @Override
    public void realmSet$voiceSpeed(double voiceSpeed) {
        this.voiceSpeed = voiceSpeed;
    }

    @Override
    public int realmGet$voicePitch() {
        return voicePitch;
    }

    @Override
    public void realmSet$voicePitch(int voicePitch) {
        this.voicePitch = voicePitch;
    }

    @Override
    public String realmGet$soundMixingList() {
        return soundMixingList;
    }

    @Override
    public void realmSet$soundMixingList(String soundMixingList) {
        this.soundMixingList = soundMixingList;
    }

    @Override
    public int realmGet$auditState() {
        return auditState;
    }

    @Override
    public void realmSet$auditState(int auditState) {
        this.auditState = auditState;
    }

    @Override
    public int realmGet$imageStyle() {
        return imageStyle;
    }

    @Override
    public void realmSet$imageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public String realmGet$images() {
        return images;
    }

    @Override
    public void realmSet$images(String images) {
        this.images = images;
    }

    @Override
    public boolean realmGet$isPublic() {
        return isPublic;
    }

    @Override
    public void realmSet$isPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public String realmGet$conversionId() {
        return conversionId;
    }

    @Override
    public void realmSet$conversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    @Override
    public int realmGet$connectorNumber() {
        return connectorNumber;
    }

    @Override
    public void realmSet$connectorNumber(int connectorNumber) {
        this.connectorNumber = connectorNumber;
    }

    @Override
    public boolean realmGet$follow() {
        return follow;
    }

    @Override
    public void realmSet$follow(boolean follow) {
        this.follow = follow;
    }

    @Override
    public int realmGet$followNumber() {
        return followNumber;
    }

    @Override
    public void realmSet$followNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    @Override
    public int realmGet$flag() {
        return flag;
    }

    @Override
    public void realmSet$flag(int flag) {
        this.flag = flag;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }
}
