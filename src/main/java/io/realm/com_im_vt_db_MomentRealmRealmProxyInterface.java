/*
 * Declares Realm accessor pairs for a moment post: a long id, the sender and content, time values,
 * media and location, list-like Strings, and boolean flags.
 */
package io.realm;

public interface com_im_vt_db_MomentRealmRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$identify();
    void realmSet$identify(String identify);
    String realmGet$sender();
    void realmSet$sender(String sender);
    long realmGet$time();
    void realmSet$time(long time);
    String realmGet$content();
    void realmSet$content(String content);
    /**
     * images, atList, likeList and comments are each a single String rather than a RealmList.
     */
    String realmGet$images();
    void realmSet$images(String images);
    boolean realmGet$isVideo();
    void realmSet$isVideo(boolean isVideo);
    String realmGet$geo();
    void realmSet$geo(String geo);
    String realmGet$atList();
    void realmSet$atList(String atList);
    /**
     * expireAt is a long, separate from the long time above.
     */
    long realmGet$expireAt();
    void realmSet$expireAt(long expireAt);
    boolean realmGet$isFriend();
    void realmSet$isFriend(boolean isFriend);
    String realmGet$likeList();
    void realmSet$likeList(String likeList);
    String realmGet$comments();
    void realmSet$comments(String comments);
    boolean realmGet$isLike();
    void realmSet$isLike(boolean isLike);
}
