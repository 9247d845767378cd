/*
 * Getter and setter pairs for a phone contact's six fields, named in Realm's realmGet$/realmSet$
 * pattern; contactStatus is the only int, the other five are strings.
 */
package io.realm;

public interface com_im_vt_model_entity_PhoneContactEntityRealmProxyInterface {
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$phone();
    void realmSet$phone(String phone);
    String realmGet$bmId();
    void realmSet$bmId(String bmId);
    String realmGet$pinyin();
    void realmSet$pinyin(String pinyin);
    String realmGet$identifier();
    void realmSet$identifier(String identifier);
    int realmGet$contactStatus();
    void realmSet$contactStatus(int contactStatus);
}
