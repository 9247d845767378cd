/*
 * Declares a getter and setter pair for each of three String fields, identifier, iDontSee and
 * notAllMeSee, which Realm uses to read and write a stored object.
 */
package io.realm;

public interface com_im_vt_db_CircleSettingRealmRealmProxyInterface {
    String realmGet$identifier();
    void realmSet$identifier(String identifier);
    String realmGet$iDontSee();
    void realmSet$iDontSee(String iDontSee);
    String realmGet$notAllMeSee();
    void realmSet$notAllMeSee(String notAllMeSee);
}
