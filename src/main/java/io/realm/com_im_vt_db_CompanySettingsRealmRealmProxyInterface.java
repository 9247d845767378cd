/*
 * Declares Realm getter and setter pairs for a company settings record: a long companyId, five
 * boolean flags and two Strings.
 */
package io.realm;

public interface com_im_vt_db_CompanySettingsRealmRealmProxyInterface {
    long realmGet$companyId();
    void realmSet$companyId(long companyId);
    boolean realmGet$canNotAnonymous();
    void realmSet$canNotAnonymous(boolean canNotAnonymous);
    boolean realmGet$strongEncrypted();
    void realmSet$strongEncrypted(boolean strongEncrypted);
    boolean realmGet$screenshotNotification();
    void realmSet$screenshotNotification(boolean screenshotNotification);
    boolean realmGet$addressListWaterMark();
    void realmSet$addressListWaterMark(boolean addressListWaterMark);
    boolean realmGet$groupChatWaterMark();
    void realmSet$groupChatWaterMark(boolean groupChatWaterMark);
    /**
     * identifier and keyId are the only fields here whose type admits null; the long and boolean
     * fields above always hold a value.
     */
    String realmGet$identifier();
    void realmSet$identifier(String identifier);
    String realmGet$keyId();
    void realmSet$keyId(String keyId);
}
