/*
 * Stores one emoticon package row, keyed by id, with its name, icon URL and a time value. Getters
 * and setters route through the realmGet$/realmSet$ accessors, which a Realm proxy overrides so
 * the same calls work on managed and unmanaged objects.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_EmoticonPackageRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EmoticonPackageRealm extends RealmObject implements com_im_vt_db_EmoticonPackageRealmRealmProxyInterface {
  /**
   * Primary key: one row per package id.
   */
  @PrimaryKey public long id;
  public String name;
  public String iconUrl;
  /**
   * Raw long; no unit or clock is fixed here.
   */
  public long time;

  public EmoticonPackageRealm() {
    // Only Realm proxies get the object context injected; plain instances skip it.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public String getIconUrl() {
    return realmGet$iconUrl();
  }

  public long getId() {
    return realmGet$id();
  }

  public String getName() {
    return realmGet$name();
  }

  public long getTime() {
    return realmGet$time();
  }

  @Override
  public String realmGet$iconUrl() {
    return iconUrl;
  }

  @Override
  public long realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public long realmGet$time() {
    return time;
  }

  @Override
  public void realmSet$iconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  @Override
  public void realmSet$id(long id) {
    this.id = id;
  }

  @Override
  public void realmSet$name(String name) {
    this.name = name;
  }

  @Override
  public void realmSet$time(long time) {
    this.time = time;
  }

  public void setIconUrl(String iconUrl) {
    realmSet$iconUrl(iconUrl);
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public void setTime(long time) {
    realmSet$time(time);
  }
}
