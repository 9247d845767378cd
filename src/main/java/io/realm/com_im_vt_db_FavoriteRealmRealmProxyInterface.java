/*
 * Declares Realm getter and setter pairs for a favorite entry: long id and timestamp, int type and
 * attachStatus, and a String content.
 */
package io.realm;

public interface com_im_vt_db_FavoriteRealmRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    int realmGet$type();
    void realmSet$type(int type);
    String realmGet$content();
    void realmSet$content(String content);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
    int realmGet$attachStatus();
    void realmSet$attachStatus(int attachStatus);
}
