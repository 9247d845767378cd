/*
 * Declares Realm getter and setter pairs for three Strings and an int viewType on a moment user
 * entry.
 */
package io.realm;

public interface com_im_vt_db_MomentUserInfoRealmRealmProxyInterface {
    String realmGet$identify();
    void realmSet$identify(String identify);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$imgBg();
    void realmSet$imgBg(String imgBg);
    int realmGet$viewType();
    void realmSet$viewType(int viewType);
}
