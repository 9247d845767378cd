/*
 * Declares a realmGet$/realmSet$ pair for every field of an AI character record, from its name,
 * avatar and voice settings to creator details, counters and flags. In each pair the getter's
 * return type matches the setter's parameter type, so a value read back keeps the type it was
 * written with.
 */
package io.realm;

public interface com_im_vt_db_AiBodyRealmRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    /**
     * wakeupVoiceUrls is a single String, so several URLs, if stored, must share one encoded
     * string that callers pack and unpack themselves.
     */
    public String realmGet$wakeupVoiceUrls();
    public void realmSet$wakeupVoiceUrls(String value);
    public String realmGet$prologues();
    public void realmSet$prologues(String value);
    public int realmGet$voicePitch();
    public void realmSet$voicePitch(int value);
    public int realmGet$voiceVolume();
    public void realmSet$voiceVolume(int value);
    /**
     * voiceSpeed is a double while pitch and volume are ints, so only speed can hold a fractional
     * value such as 1.5.
     */
    public double realmGet$voiceSpeed();
    public void realmSet$voiceSpeed(double value);
    /**
     * sampleMessageList and soundMixingList are plain Strings despite their names, and the
     * interface declares no list type, so any list has to be kept as one encoded string.
     */
    public String realmGet$sampleMessageList();
    public void realmSet$sampleMessageList(String value);
    public String realmGet$soundMixingList();
    public void realmSet$soundMixingList(String value);
    public String realmGet$creatorName();
    public void realmSet$creatorName(String value);
    public String realmGet$creatorAvatar();
    public void realmSet$creatorAvatar(String value);
    public String realmGet$creatorId();
    public void realmSet$creatorId(String value);
    public String realmGet$creatorBmId();
    public void realmSet$creatorBmId(String value);
    public String realmGet$aiId();
    public void realmSet$aiId(String value);
    public String realmGet$conversionId();
    public void realmSet$conversionId(String value);
    public boolean realmGet$follow();
    public void realmSet$follow(boolean value);
    public int realmGet$auditState();
    public void realmSet$auditState(int value);
    public int realmGet$followNumber();
    public void realmSet$followNumber(int value);
    public int realmGet$connectorNumber();
    public void realmSet$connectorNumber(int value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public String realmGet$character();
    public void realmSet$character(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
    public String realmGet$images();
    public void realmSet$images(String value);
    public int realmGet$imageStyle();
    public void realmSet$imageStyle(int value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public int realmGet$flag();
    public void realmSet$flag(int value);
    public boolean realmGet$isPublic();
    public void realmSet$isPublic(boolean value);
}
