// Stand-in for the interface Realm's annotation processor generates for a model class (not in the first commit): the accessors the generated proxy in src/main/java/io/realm implements.
package io.realm;

/**
 * Accessor contract for a user's settings record, with one realmGet$ and realmSet$ pair per field,
 * whose types an implementation must match exactly.
 */
public interface com_im_vt_db_UserSettingsRealmRealmProxyInterface {
    String realmGet$userId();
    void realmSet$userId(String value);
    /**
     * The download and add-friend toggles and hidePhoneNumber are boxed Boolean, so each can also
     * be null and must be checked before unboxing to boolean.
     */
    Boolean realmGet$downloadFileWifi();
    void realmSet$downloadFileWifi(Boolean value);
    Boolean realmGet$downloadFileCellular();
    void realmSet$downloadFileCellular(Boolean value);
    /**
     * showPhone and showLastOnlineTime are ints rather than flags, so they can hold more than two
     * values.
     */
    int realmGet$showPhone();
    void realmSet$showPhone(int value);
    Boolean realmGet$hidePhoneNumber();
    void realmSet$hidePhoneNumber(Boolean value);
    int realmGet$showLastOnlineTime();
    void realmSet$showLastOnlineTime(int value);
    Boolean realmGet$addFriendByPhone();
    void realmSet$addFriendByPhone(Boolean value);
    Boolean realmGet$addFriendByBmId();
    void realmSet$addFriendByBmId(Boolean value);
    Boolean realmGet$addFriendByGroupChat();
    void realmSet$addFriendByGroupChat(Boolean value);
    Boolean realmGet$addFriendByCallingCard();
    void realmSet$addFriendByCallingCard(Boolean value);
    Boolean realmGet$addFriendByQRCode();
    void realmSet$addFriendByQRCode(Boolean value);
    /**
     * The notification, ringtone, vibration and screenshot settings use primitive boolean and so
     * are never null.
     */
    boolean realmGet$notifyNewMessage();
    void realmSet$notifyNewMessage(boolean value);
    boolean realmGet$notifyAudioAndVideoInvitation();
    void realmSet$notifyAudioAndVideoInvitation(boolean value);
    boolean realmGet$newMessageRingTone();
    void realmSet$newMessageRingTone(boolean value);
    boolean realmGet$newMessageShock();
    void realmSet$newMessageShock(boolean value);
    boolean realmGet$audioAndVideoInvitationRingTone();
    void realmSet$audioAndVideoInvitationRingTone(boolean value);
    boolean realmGet$audioAndVideoInvitationShock();
    void realmSet$audioAndVideoInvitationShock(boolean value);
    boolean realmGet$isCanScreenShot();
    void realmSet$isCanScreenShot(boolean value);
    /**
     * The status text and its numeric statusId are two separate fields, each with its own setter,
     * so nothing here keeps them in step.
     */
    String realmGet$status();
    void realmSet$status(String value);
    long realmGet$statusId();
    void realmSet$statusId(long value);
}
