// Stand-in for the interface Realm's annotation processor generates for a model class (not in the first commit): the accessors the generated proxy in src/main/java/io/realm implements.
package io.realm;

public interface com_im_vt_model_entity_PhoneContactEntityRealmProxyInterface {
    String realmGet$bmId();
    int realmGet$contactStatus();
    String realmGet$identifier();
    String realmGet$name();
    String realmGet$phone();
    String realmGet$pinyin();
    void realmSet$bmId(String bmId);
    void realmSet$contactStatus(int contactStatus);
    void realmSet$identifier(String identifier);
    void realmSet$name(String name);
    void realmSet$phone(String phone);
    void realmSet$pinyin(String pinyin);
}
