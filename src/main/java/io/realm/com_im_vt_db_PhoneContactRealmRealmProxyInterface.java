/*
 * Declares Realm getter and setter pairs for a phone contact: three Strings and an int
 * contactStatus.
 */
package io.realm;

public interface com_im_vt_db_PhoneContactRealmRealmProxyInterface {
    String realmGet$phone();
    void realmSet$phone(String phone);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$bmId();
    void realmSet$bmId(String bmId);
    int realmGet$contactStatus();
    void realmSet$contactStatus(int contactStatus);
}
