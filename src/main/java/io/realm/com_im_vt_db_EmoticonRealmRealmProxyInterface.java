/*
 * Declares Realm accessor pairs for one emoticon: long id and packageId, three Strings, and int
 * width and height.
 */
package io.realm;

public interface com_im_vt_db_EmoticonRealmRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    /**
     * packageId is a long, the same type as the id of the emoticon package record.
     */
    long realmGet$packageId();
    void realmSet$packageId(long packageId);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$key();
    void realmSet$key(String key);
    String realmGet$iconUrl();
    void realmSet$iconUrl(String iconUrl);
    int realmGet$width();
    void realmSet$width(int width);
    int realmGet$height();
    void realmSet$height(int height);
}
