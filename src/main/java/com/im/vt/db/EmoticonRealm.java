/*
 * Stores one emoticon row with id, name, icon URL, width, height and the id of its package, keyed
 * by a string key rather than by id. Accessors route through realmGet$/realmSet$ so a Realm proxy
 * can serve managed objects.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_EmoticonRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EmoticonRealm extends RealmObject implements com_im_vt_db_EmoticonRealmRealmProxyInterface {
  /**
   * The primary key is this String, not the numeric id, so two rows may share an id as long as
   * their keys differ.
   */
  @PrimaryKey public String key;
  public long id;
  public String name;
  public String iconUrl;
  /**
   * width and height are plain ints with no range check; unset values read 0.
   */
  public int width;
  public int height;
  /**
   * A plain long, not a Realm link, so deleting a package row leaves this value unchanged and
   * lookups by package must query on it.
   */
  public long packageId;

  public EmoticonRealm() {
    // Only Realm proxies get the object context injected; unmanaged instances skip it.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public int getHeight() {
    return realmGet$height();
  }

  public String getIconUrl() {
    return realmGet$iconUrl();
  }

  public long getId() {
    return realmGet$id();
  }

  public String getKey() {
    return realmGet$key();
  }

  public String getName() {
    return realmGet$name();
  }

  public long getPackageId() {
    return realmGet$packageId();
  }

  public int getWidth() {
    return realmGet$width();
  }

  @Override
  public int realmGet$height() {
    return height;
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
  public String realmGet$key() {
    return key;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public long realmGet$packageId() {
    return packageId;
  }

  @Override
  public int realmGet$width() {
    return width;
  }

  @Override
  public void realmSet$height(int height) {
    this.height = height;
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
  public void realmSet$key(String key) {
    this.key = key;
  }

  @Override
  public void realmSet$name(String name) {
    this.name = name;
  }

  @Override
  public void realmSet$packageId(long packageId) {
    this.packageId = packageId;
  }

  @Override
  public void realmSet$width(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    realmSet$height(height);
  }

  public void setIconUrl(String iconUrl) {
    realmSet$iconUrl(iconUrl);
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setKey(String key) {
    realmSet$key(key);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public void setPackageId(long packageId) {
    realmSet$packageId(packageId);
  }

  public void setWidth(int width) {
    realmSet$width(width);
  }
}
