/*
 * Declares Realm getter and setter pairs for an emoticon package: a long id, two Strings and a
 * long time.
 */
package io.realm;

public interface com_im_vt_db_EmoticonPackageRealmRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$iconUrl();
    void realmSet$iconUrl(String iconUrl);
    long realmGet$time();
    void realmSet$time(long time);
}
