/*
 * Declares the accessor pairs Realm uses to read and write a stored message: ids, type and status
 * codes, content, sender and receiver, counters, burn timing, and Strings describing an origin
 * user and room and an invitation. Each realmGet$ returns the type that its realmSet$ takes.
 */
package io.realm;

public interface com_im_vt_db_MessageRealmRealmProxyInterface {
    /**
     * messageId is a String, matching the messageId field on the conversation record.
     */
    String realmGet$messageId();
    void realmSet$messageId(String messageId);
    /**
     * msgType and msgStatus are plain ints, and these accessors enforce no range on them.
     */
    int realmGet$msgType();
    void realmSet$msgType(int msgType);
    int realmGet$msgStatus();
    void realmSet$msgStatus(int msgStatus);
    String realmGet$content();
    void realmSet$content(String content);
    /**
     * unReadCount is an int here, narrower than the long unreadCount on the conversation record.
     */
    int realmGet$unReadCount();
    void realmSet$unReadCount(int unReadCount);
    long realmGet$time();
    void realmSet$time(long time);
    /**
     * sequence is a long kept apart from time, so the two values are set independently.
     */
    long realmGet$sequence();
    void realmSet$sequence(long sequence);
    String realmGet$sender();
    void realmSet$sender(String sender);
    String realmGet$receiver();
    void realmSet$receiver(String receiver);
    String realmGet$conversionId();
    void realmSet$conversionId(String conversionId);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    String realmGet$groupNickName();
    void realmSet$groupNickName(String groupNickName);
    String realmGet$attachContent();
    void realmSet$attachContent(String attachContent);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$matchType();
    void realmSet$matchType(int matchType);
    String realmGet$matchKey();
    void realmSet$matchKey(String matchKey);
    int realmGet$attachStatus();
    void realmSet$attachStatus(int attachStatus);
    int realmGet$directType();
    void realmSet$directType(int directType);
    String realmGet$remarkName();
    void realmSet$remarkName(String remarkName);
    int realmGet$actionStatus();
    void realmSet$actionStatus(int actionStatus);
    /**
     * burnStartTime is a long, while burnAfterRead below is an int.
     */
    long realmGet$burnStartTime();
    void realmSet$burnStartTime(long burnStartTime);
    int realmGet$conversionType();
    void realmSet$conversionType(int conversionType);
    int realmGet$burnAfterRead();
    void realmSet$burnAfterRead(int burnAfterRead);
    String realmGet$operator();
    void realmSet$operator(String operator);
    boolean realmGet$isAnonymous();
    void realmSet$isAnonymous(boolean isAnonymous);
    String realmGet$jinBlocks();
    void realmSet$jinBlocks(String jinBlocks);
    String realmGet$spaceId();
    void realmSet$spaceId(String spaceId);
    long realmGet$postId();
    void realmSet$postId(long postId);
    boolean realmGet$isEncrypted();
    void realmSet$isEncrypted(boolean isEncrypted);
    /**
     * The five origin fields are separate Strings.
     */
    String realmGet$originUserIdentifier();
    void realmSet$originUserIdentifier(String originUserIdentifier);
    String realmGet$originUserName();
    void realmSet$originUserName(String originUserName);
    String realmGet$originUserAvatar();
    void realmSet$originUserAvatar(String originUserAvatar);
    String realmGet$originRoomId();
    void realmSet$originRoomId(String originRoomId);
    String realmGet$originRoomName();
    void realmSet$originRoomName(String originRoomName);
    String realmGet$invitedRoomId();
    void realmSet$invitedRoomId(String invitedRoomId);
    String realmGet$invitedSpaceId();
    void realmSet$invitedSpaceId(String invitedSpaceId);
    /**
     * replyNum is an int counter with no bounds enforced by these accessors.
     */
    int realmGet$replyNum();
    void realmSet$replyNum(int replyNum);
    boolean realmGet$forwarding();
    void realmSet$forwarding(boolean forwarding);
}
