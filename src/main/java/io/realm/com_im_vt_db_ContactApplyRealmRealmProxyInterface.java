/*
 * Declares Realm accessor pairs for a contact application record: four String fields, an int
 * status and two long values.
 */
package io.realm;

public interface com_im_vt_db_ContactApplyRealmRealmProxyInterface {
    String realmGet$identifier();
    void realmSet$identifier(String identifier);
    String realmGet$lastName();
    void realmSet$lastName(String lastName);
    String realmGet$avatar();
    void realmSet$avatar(String avatar);
    /**
     * status is a plain int, and these accessors enforce no range on it.
     */
    int realmGet$status();
    void realmSet$status(int status);
    String realmGet$vtId();
    void realmSet$vtId(String vtId);
    long realmGet$applyId();
    void realmSet$applyId(long applyId);
    long realmGet$lastUpdateTime();
    void realmSet$lastUpdateTime(long lastUpdateTime);
}
