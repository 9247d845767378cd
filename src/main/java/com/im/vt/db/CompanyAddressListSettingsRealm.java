/*
 * Keeps two per-company boolean flags in a Realm table keyed by companyId. Public getters and
 * setters wrap the realmGet$/realmSet$ accessors, the hook a Realm proxy overrides to reach the
 * stored row, and box or unbox between boolean and Boolean on the way.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CompanyAddressListSettingsRealm extends RealmObject
    implements com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface {
  /**
   * Primary key: one settings row per company id.
   */
  @PrimaryKey
  public long companyId;
  public boolean addressListWaterMark;
  public boolean screenshotNotification;

  public CompanyAddressListSettingsRealm() {
    // Context injection applies only when the instance is a Realm proxy; unmanaged objects skip
    // it.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public Boolean getAddressListWaterMark() {
    return realmGet$addressListWaterMark();
  }

  public long getCompanyId() {
    return realmGet$companyId();
  }

  public Boolean getScreenshotNotification() {
    return realmGet$screenshotNotification();
  }

  @Override
  public boolean realmGet$addressListWaterMark() {
    return addressListWaterMark;
  }

  @Override
  public long realmGet$companyId() {
    return companyId;
  }

  @Override
  public boolean realmGet$screenshotNotification() {
    return screenshotNotification;
  }

  @Override
  public void realmSet$addressListWaterMark(boolean addressListWaterMark) {
    this.addressListWaterMark = addressListWaterMark;
  }

  @Override
  public void realmSet$companyId(long companyId) {
    this.companyId = companyId;
  }

  @Override
  public void realmSet$screenshotNotification(boolean screenshotNotification) {
    this.screenshotNotification = screenshotNotification;
  }

  /**
   * The Boolean argument is unboxed for the primitive field, so passing null throws
   * NullPointerException; the same holds for setScreenshotNotification.
   */
  public void setAddressListWaterMark(Boolean addressListWaterMark) {
    realmSet$addressListWaterMark(addressListWaterMark);
  }

  public void setCompanyId(long companyId) {
    realmSet$companyId(companyId);
  }

  public void setScreenshotNotification(Boolean screenshotNotification) {
    realmSet$screenshotNotification(screenshotNotification);
  }
}
