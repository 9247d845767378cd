/*
 * Persists one contact application record, keyed by applyId, with the applicant's identifier,
 * vtId, avatar, name, status and last update time. Fields are private, so other code reads and
 * writes them only through the getters and setters, each of which goes through a
 * realmGet$/realmSet$ accessor that a Realm proxy overrides to reach the stored row. It also
 * implements Serializable, so an unmanaged copy can travel as a serialized value.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_ContactApplyRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ContactApplyRealm extends RealmObject implements Serializable,
    com_im_vt_db_ContactApplyRealmRealmProxyInterface {
  /**
   * Primary key; an instance whose id was never set carries 0, so two such saves clash on the same
   * key.
   */
  @PrimaryKey private long applyId;
  private String identifier;
  private String vtId;
  private String avatar;
  private String lastName;
  /**
   * Stored as a raw long; nothing here fixes its unit or clock.
   */
  private long lastUpdateTime;
  /**
   * Plain int with no range check; any value the caller sets is stored as is.
   */
  private int status;

  public ContactApplyRealm() {
    // Proxy instances get their object context injected; a new unmanaged instance skips it.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public long getApplyId() {
    return realmGet$applyId();
  }

  public String getAvatar() {
    return realmGet$avatar();
  }

  public String getIdentifier() {
    return realmGet$identifier();
  }

  public String getLastName() {
    return realmGet$lastName();
  }

  public long getLastUpdateTime() {
    return realmGet$lastUpdateTime();
  }

  public int getStatus() {
    return realmGet$status();
  }

  public String getVtId() {
    return realmGet$vtId();
  }

  @Override
  public long realmGet$applyId() {
    return applyId;
  }

  @Override
  public String realmGet$avatar() {
    return avatar;
  }

  @Override
  public String realmGet$identifier() {
    return identifier;
  }

  @Override
  public String realmGet$lastName() {
    return lastName;
  }

  @Override
  public long realmGet$lastUpdateTime() {
    return lastUpdateTime;
  }

  @Override
  public int realmGet$status() {
    return status;
  }

  @Override
  public String realmGet$vtId() {
    return vtId;
  }

  @Override
  public void realmSet$applyId(long applyId) {
    this.applyId = applyId;
  }

  @Override
  public void realmSet$avatar(String avatar) {
    this.avatar = avatar;
  }

  @Override
  public void realmSet$identifier(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public void realmSet$lastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public void realmSet$lastUpdateTime(long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  @Override
  public void realmSet$status(int status) {
    this.status = status;
  }

  @Override
  public void realmSet$vtId(String vtId) {
    this.vtId = vtId;
  }

  /**
   * Set this before the object is first saved, since Realm does not allow a managed object's
   * primary key to change.
   */
  public void setApplyId(long applyId) {
    realmSet$applyId(applyId);
  }

  public void setAvatar(String avatar) {
    realmSet$avatar(avatar);
  }

  public void setIdentifier(String identifier) {
    realmSet$identifier(identifier);
  }

  public void setLastName(String lastName) {
    realmSet$lastName(lastName);
  }

  public void setLastUpdateTime(long lastUpdateTime) {
    realmSet$lastUpdateTime(lastUpdateTime);
  }

  public void setStatus(int status) {
    realmSet$status(status);
  }

  public void setVtId(String vtId) {
    realmSet$vtId(vtId);
  }
}
