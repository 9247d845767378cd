/*
 * Pairs a realmGet$ and realmSet$ accessor for a long companyId and two boolean flags, all
 * primitive types that cannot hold null.
 */
package io.realm;

public interface com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface {
    long realmGet$companyId();
    void realmSet$companyId(long companyId);
    boolean realmGet$screenshotNotification();
    void realmSet$screenshotNotification(boolean screenshotNotification);
    boolean realmGet$addressListWaterMark();
    void realmSet$addressListWaterMark(boolean addressListWaterMark);
}
