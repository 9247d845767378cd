/*
 * Declares the accessor pairs Realm uses to read and write a stored conversation record with
 * dozens of fields: identity, display text, counters, timestamps and many boolean permission and
 * display flags. Each field has a realmGet$ method and a realmSet$ method taking the same type,
 * and the two must keep matching types. Primitive fields (int, long, boolean) cannot hold null;
 * only the String fields have a type that admits it. On a managed Realm object, each realmSet$
 * call must run inside a write transaction.
 */
package io.realm;

public interface com_im_vt_db_ConversationRealmRealmProxyInterface {
    /**
     * conversionId is a String, and fields of the same name and type appear on the group info and
     * message records.
     */
    String realmGet$conversionId();
    void realmSet$conversionId(String conversionId);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$sender();
    void realmSet$sender(String sender);
    String realmGet$receiver();
    void realmSet$receiver(String receiver);
    String realmGet$theme();
    void realmSet$theme(String theme);
    /**
     * nameEn and descriptionEn are separate String fields beside name and description, so each
     * language variant is read and written on its own.
     */
    String realmGet$nameEn();
    void realmSet$nameEn(String nameEn);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    String realmGet$background();
    void realmSet$background(String background);
    String realmGet$description();
    void realmSet$description(String description);
    String realmGet$descriptionEn();
    void realmSet$descriptionEn(String descriptionEn);
    String realmGet$notice();
    void realmSet$notice(String notice);
    String realmGet$remark();
    void realmSet$remark(String remark);
    /**
     * time is held as a long.
     */
    long realmGet$time();
    void realmSet$time(long time);
    String realmGet$lastMessage();
    void realmSet$lastMessage(String lastMessage);
    String realmGet$messageId();
    void realmSet$messageId(String messageId);
    /**
     * unreadCount is a long here, while the message record keeps unReadCount as an int, so moving
     * a value from this field into that one needs a narrowing cast.
     */
    long realmGet$unreadCount();
    void realmSet$unreadCount(long unreadCount);
    String realmGet$ownerIdentifier();
    void realmSet$ownerIdentifier(String ownerIdentifier);
    /**
     * typeValue is a plain int; these accessors enforce no range on it, nor on statusValue,
     * chatTag or roomType below.
     */
    int realmGet$typeValue();
    void realmSet$typeValue(int typeValue);
    /**
     * isEncrypted, encrypted and strongEncrypted are three separately declared boolean fields;
     * setting one through these accessors leaves the others as they are.
     */
    boolean realmGet$isEncrypted();
    void realmSet$isEncrypted(boolean isEncrypted);
    boolean realmGet$isNoDisturb();
    void realmSet$isNoDisturb(boolean isNoDisturb);
    /**
     * isTop sits apart from the long topTimestamp further down, and nothing in this interface
     * keeps the two in step.
     */
    boolean realmGet$isTop();
    void realmSet$isTop(boolean isTop);
    /**
     * deviceId is an int here, a String on the group user record and a long on the pre-key record,
     * so values passed between them need conversion.
     */
    int realmGet$deviceId();
    void realmSet$deviceId(int deviceId);
    long realmGet$topTimestamp();
    void realmSet$topTimestamp(long topTimestamp);
    boolean realmGet$allForbidden();
    void realmSet$allForbidden(boolean allForbidden);
    boolean realmGet$forbidPrivateChat();
    void realmSet$forbidPrivateChat(boolean forbidPrivateChat);
    boolean realmGet$hideMember();
    void realmSet$hideMember(boolean hideMember);
    /**
     * managers is held as a single String, not as a list.
     */
    String realmGet$managers();
    void realmSet$managers(String managers);
    /**
     * lastUpdateTimestamp is a long, as on the group info record.
     */
    long realmGet$lastUpdateTimestamp();
    void realmSet$lastUpdateTimestamp(long lastUpdateTimestamp);
    String realmGet$linkAddress();
    void realmSet$linkAddress(String linkAddress);
    boolean realmGet$anonymous();
    void realmSet$anonymous(boolean anonymous);
    boolean realmGet$supportAnonymous();
    void realmSet$supportAnonymous(boolean supportAnonymous);
    String realmGet$groupNickname();
    void realmSet$groupNickname(String groupNickname);
    /**
     * burnAfterRead is an int, the same type the message record uses for its field of that name.
     */
    int realmGet$burnAfterRead();
    void realmSet$burnAfterRead(int burnAfterRead);
    String realmGet$spaceId();
    void realmSet$spaceId(String spaceId);
    int realmGet$statusValue();
    void realmSet$statusValue(int statusValue);
    int realmGet$chatTag();
    void realmSet$chatTag(int chatTag);
    boolean realmGet$muteScreenRecord();
    void realmSet$muteScreenRecord(boolean muteScreenRecord);
    boolean realmGet$isMuteSelfScreenRecord();
    void realmSet$isMuteSelfScreenRecord(boolean isMuteSelfScreenRecord);
    boolean realmGet$isMuteTargetScreenRecord();
    void realmSet$isMuteTargetScreenRecord(boolean isMuteTargetScreenRecord);
    boolean realmGet$strongEncrypted();
    void realmSet$strongEncrypted(boolean strongEncrypted);
    boolean realmGet$interact();
    void realmSet$interact(boolean interact);
    /**
     * firstName and lastName are stored as two Strings next to name.
     */
    String realmGet$firstName();
    void realmSet$firstName(String firstName);
    String realmGet$lastName();
    void realmSet$lastName(String lastName);
    boolean realmGet$encrypted();
    void realmSet$encrypted(boolean encrypted);
    boolean realmGet$nftVerify();
    void realmSet$nftVerify(boolean nftVerify);
    boolean realmGet$walletVerify();
    void realmSet$walletVerify(boolean walletVerify);
    boolean realmGet$hasAtMe();
    void realmSet$hasAtMe(boolean hasAtMe);
    int realmGet$roomType();
    void realmSet$roomType(int roomType);
    boolean realmGet$addGroupByQrCode();
    void realmSet$addGroupByQrCode(boolean addGroupByQrCode);
    String realmGet$draft();
    void realmSet$draft(String draft);
    boolean realmGet$onlyManagerCanAdd();
    void realmSet$onlyManagerCanAdd(boolean onlyManagerCanAdd);
    boolean realmGet$onlyManagerCanAtAll();
    void realmSet$onlyManagerCanAtAll(boolean onlyManagerCanAtAll);
    /**
     * comment is a boolean flag, not text.
     */
    boolean realmGet$comment();
    void realmSet$comment(boolean comment);
    boolean realmGet$canNotAnonymous();
    void realmSet$canNotAnonymous(boolean canNotAnonymous);
    int realmGet$monitoringLevel();
    void realmSet$monitoringLevel(int monitoringLevel);
    boolean realmGet$saveToAddressList();
    void realmSet$saveToAddressList(boolean saveToAddressList);
    int realmGet$sortNumber();
    void realmSet$sortNumber(int sortNumber);
    /**
     * aiBodyId is a String, while aiType, aiState and aiBotId further down are ints.
     */
    String realmGet$aiBodyId();
    void realmSet$aiBodyId(String aiBodyId);
    int realmGet$aiType();
    void realmSet$aiType(int aiType);
    int realmGet$aiState();
    void realmSet$aiState(int aiState);
    boolean realmGet$isAiCustomer();
    void realmSet$isAiCustomer(boolean isAiCustomer);
    /**
     * aitJson keeps its whole value in one String; these accessors do not parse it.
     */
    String realmGet$aitJson();
    void realmSet$aitJson(String aitJson);
    /**
     * organizationId is an int, the same type as the id of the organization record.
     */
    int realmGet$organizationId();
    void realmSet$organizationId(int organizationId);
    boolean realmGet$isCanScreenShot();
    void realmSet$isCanScreenShot(boolean isCanScreenShot);
    String realmGet$peerName();
    void realmSet$peerName(String peerName);
    String realmGet$peerAvatar();
    void realmSet$peerAvatar(String peerAvatar);
    boolean realmGet$isFollowAi();
    void realmSet$isFollowAi(boolean isFollowAi);
    int realmGet$aiBotId();
    void realmSet$aiBotId(int aiBotId);
    boolean realmGet$groupChatWaterMark();
    void realmSet$groupChatWaterMark(boolean groupChatWaterMark);
    /**
     * groupNumber is a long, like groupNum on the group info record.
     */
    long realmGet$groupNumber();
    void realmSet$groupNumber(long groupNumber);
    /**
     * banStartTime and banEndTime are separate longs; nothing here requires the start to come
     * before the end.
     */
    long realmGet$banStartTime();
    void realmSet$banStartTime(long banStartTime);
    long realmGet$banEndTime();
    void realmSet$banEndTime(long banEndTime);
    /**
     * userStatus is a String, unlike the int statusValue above.
     */
    String realmGet$userStatus();
    void realmSet$userStatus(String userStatus);
    boolean realmGet$noReceivePrivateLetter();
    void realmSet$noReceivePrivateLetter(boolean noReceivePrivateLetter);
    boolean realmGet$privateRoom();
    void realmSet$privateRoom(boolean privateRoom);
    /**
     * lastOnlineTime is held as a long.
     */
    long realmGet$lastOnlineTime();
    void realmSet$lastOnlineTime(long lastOnlineTime);
    boolean realmGet$visibility();
    void realmSet$visibility(boolean visibility);
    boolean realmGet$systemForbidden();
    void realmSet$systemForbidden(boolean systemForbidden);
    boolean realmGet$addGroupNeedApply();
    void realmSet$addGroupNeedApply(boolean addGroupNeedApply);
    boolean realmGet$publish();
    void realmSet$publish(boolean publish);
}
