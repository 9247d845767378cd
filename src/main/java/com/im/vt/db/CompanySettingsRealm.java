/*
 * Holds one row of company-level switches plus the company id and identifier it belongs to, keyed
 * by a separate string keyId in Realm. Getters return Boolean boxes of primitive fields and
 * setters take Boolean, unboxing before the realmSet$ call; all accessors go through
 * realmGet$/realmSet$ so a Realm proxy can serve the stored row. No defaults are set, so every
 * flag on a new instance reads false until assigned.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_CompanySettingsRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CompanySettingsRealm extends RealmObject implements com_im_vt_db_CompanySettingsRealmRealmProxyInterface {
  /**
   * Primary key: unique across rows. Nothing here derives it from companyId or identifier; it is
   * set only through setKeyId.
   */
  @PrimaryKey public String keyId;
  public long companyId;
  public String identifier;
  public boolean strongEncrypted;
  public boolean screenshotNotification;
  public boolean addressListWaterMark;
  public boolean groupChatWaterMark;
  public boolean canNotAnonymous;

  public CompanySettingsRealm() {
    // Only a Realm proxy gets the object context injected; a new unmanaged instance skips this.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Package-private, unlike the other getters, so only code in com.im.vt.db can read the key this
   * way; setKeyId stays public.
   */
  String getKeyId() {
    return realmGet$keyId();
  }

  /**
   * Getters autobox a primitive, so they never return null.
   */
  public Boolean getAddressListWaterMark() {
    return realmGet$addressListWaterMark();
  }

  public Boolean getCanNotAnonymous() {
    return realmGet$canNotAnonymous();
  }

  public long getCompanyId() {
    return realmGet$companyId();
  }

  public Boolean getGroupChatWaterMark() {
    return realmGet$groupChatWaterMark();
  }

  public String getIdentifier() {
    return realmGet$identifier();
  }

  public Boolean getScreenshotNotification() {
    return realmGet$screenshotNotification();
  }

  public Boolean getStrongEncrypted() {
    return realmGet$strongEncrypted();
  }

  @Override
  public boolean realmGet$addressListWaterMark() {
    return addressListWaterMark;
  }

  @Override
  public boolean realmGet$canNotAnonymous() {
    return canNotAnonymous;
  }

  @Override
  public long realmGet$companyId() {
    return companyId;
  }

  @Override
  public boolean realmGet$groupChatWaterMark() {
    return groupChatWaterMark;
  }

  @Override
  public String realmGet$identifier() {
    return identifier;
  }

  @Override
  public String realmGet$keyId() {
    return keyId;
  }

  @Override
  public boolean realmGet$screenshotNotification() {
    return screenshotNotification;
  }

  @Override
  public boolean realmGet$strongEncrypted() {
    return strongEncrypted;
  }

  @Override
  public void realmSet$addressListWaterMark(boolean addressListWaterMark) {
    this.addressListWaterMark = addressListWaterMark;
  }

  @Override
  public void realmSet$canNotAnonymous(boolean canNotAnonymous) {
    this.canNotAnonymous = canNotAnonymous;
  }

  @Override
  public void realmSet$companyId(long companyId) {
    this.companyId = companyId;
  }

  @Override
  public void realmSet$groupChatWaterMark(boolean groupChatWaterMark) {
    this.groupChatWaterMark = groupChatWaterMark;
  }

  @Override
  public void realmSet$identifier(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public void realmSet$keyId(String keyId) {
    this.keyId = keyId;
  }

  @Override
  public void realmSet$screenshotNotification(boolean screenshotNotification) {
    this.screenshotNotification = screenshotNotification;
  }

  @Override
  public void realmSet$strongEncrypted(boolean strongEncrypted) {
    this.strongEncrypted = strongEncrypted;
  }

  /**
   * Boolean setters unbox their argument: a null value throws NullPointerException before anything
   * is stored.
   */
  public void setAddressListWaterMark(Boolean addressListWaterMark) {
    realmSet$addressListWaterMark(addressListWaterMark);
  }

  public void setCanNotAnonymous(Boolean canNotAnonymous) {
    realmSet$canNotAnonymous(canNotAnonymous);
  }

  /**
   * companyId is a plain long here, not the key, so several rows may share one company id.
   */
  public void setCompanyId(long companyId) {
    realmSet$companyId(companyId);
  }

  public void setGroupChatWaterMark(Boolean groupChatWaterMark) {
    realmSet$groupChatWaterMark(groupChatWaterMark);
  }

  public void setIdentifier(String identifier) {
    realmSet$identifier(identifier);
  }

  /**
   * Realm does not allow the primary key of an object it already manages to change, so set this
   * before the object is copied in.
   */
  public void setKeyId(String keyId) {
    realmSet$keyId(keyId);
  }

  public void setScreenshotNotification(Boolean screenshotNotification) {
    realmSet$screenshotNotification(screenshotNotification);
  }

  public void setStrongEncrypted(Boolean strongEncrypted) {
    realmSet$strongEncrypted(strongEncrypted);
  }
}
