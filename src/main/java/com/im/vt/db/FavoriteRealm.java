/*
 * Keeps one favorite entry per id in Realm, with its content string, type code, timestamp and
 * attach status. Getters and setters go through the realmGet$/realmSet$ accessors, which a Realm
 * proxy overrides to reach the stored row, so callers use the same methods on managed and
 * unmanaged objects.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_FavoriteRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FavoriteRealm extends RealmObject implements com_im_vt_db_FavoriteRealmRealmProxyInterface {
  /**
   * Primary key: one row per id.
   */
  @PrimaryKey public long id;
  public String content;
  /**
   * type and attachStatus are plain ints with no validation; any value set is stored as is.
   */
  public int type;
  public long timestamp;
  public int attachStatus;

  public FavoriteRealm() {
    // Only Realm proxies get the object context injected; a new instance skips it.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public int getAttachStatus() {
    return realmGet$attachStatus();
  }

  public String getContent() {
    return realmGet$content();
  }

  public long getId() {
    return realmGet$id();
  }

  /**
   * Returns the raw stored long; no unit is fixed here.
   */
  public long getTimestamp() {
    return realmGet$timestamp();
  }

  public int getType() {
    return realmGet$type();
  }

  @Override
  public int realmGet$attachStatus() {
    return attachStatus;
  }

  @Override
  public String realmGet$content() {
    return content;
  }

  @Override
  public long realmGet$id() {
    return id;
  }

  @Override
  public long realmGet$timestamp() {
    return timestamp;
  }

  @Override
  public int realmGet$type() {
    return type;
  }

  @Override
  public void realmSet$attachStatus(int attachStatus) {
    this.attachStatus = attachStatus;
  }

  @Override
  public void realmSet$content(String content) {
    this.content = content;
  }

  @Override
  public void realmSet$id(long id) {
    this.id = id;
  }

  @Override
  public void realmSet$timestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public void realmSet$type(int type) {
    this.type = type;
  }

  public void setAttachStatus(int attachStatus) {
    realmSet$attachStatus(attachStatus);
  }

  public void setContent(String content) {
    realmSet$content(content);
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setTimestamp(long timestamp) {
    realmSet$timestamp(timestamp);
  }

  public void setType(int type) {
    realmSet$type(type);
  }
}
