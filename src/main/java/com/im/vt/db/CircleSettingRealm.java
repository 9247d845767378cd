/*
 * Stores, per identifier, two JSON-encoded string lists in a Realm table and turns them back into
 * Java lists on demand. The getters and setters route through the realmGet$/realmSet$ accessors,
 * which a Realm proxy subclass can override to read and write the stored row instead of these
 * fields. getAllNotIncludeList merges both lists, while getDisAllowMeList reads only notAllMeSee.
 */
package com.im.vt.db;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_CircleSettingRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CircleSettingRealm extends RealmObject implements com_im_vt_db_CircleSettingRealmRealmProxyInterface {
  /**
   * Primary key: at most one row per identifier in the table.
   */
  @PrimaryKey public String identifier;
  public String notAllMeSee;
  public String iDontSee;

  public CircleSettingRealm() {
    // Only a Realm proxy subclass gets its object context injected; a plain instance built with
    // new stays unmanaged and skips this.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public String getIdentifier() {
    return realmGet$identifier();
  }

  public String getNotAllMeSee() {
    return realmGet$notAllMeSee();
  }

  public String getiDontSee() {
    return realmGet$iDontSee();
  }

  /**
   * Decodes both strings as JSON arrays of strings and appends them in order, keeping duplicates:
   * notAllMeSee ["a","b"] and iDontSee ["b","c"] give [a, b, b, c]. A null or empty field, or one
   * that parses to null or an empty list, adds nothing, so the result is an empty list rather than
   * null.
   */
  public List<String> getAllNotIncludeList() {
    List<String> list = new ArrayList<>();
    Type type = new TypeToken<List<String>>() {
    }.getType();
    if (!TextUtils.isEmpty(realmGet$notAllMeSee())) {
      List<String> listNotAllMe = (List<String>) GsonUtil.toBean(realmGet$notAllMeSee(), type);
      if (listNotAllMe != null && listNotAllMe.size() > 0) {
        list.addAll(listNotAllMe);
      }
    }

    if (!TextUtils.isEmpty(realmGet$iDontSee())) {
      List<String> listNotAllMeTwo = (List<String>) GsonUtil.toBean(realmGet$iDontSee(), type);
      if (listNotAllMeTwo != null && listNotAllMeTwo.size() > 0) {
        list.addAll(listNotAllMeTwo);
      }
    }
    return list;
  }

  /**
   * Same decoding as getAllNotIncludeList but with notAllMeSee alone; an empty value, or one that
   * parses to null, yields an empty list.
   */
  public List<String> getDisAllowMeList() {
    List<String> list = new ArrayList<>();
    Type type = new TypeToken<List<String>>() {
    }.getType();
    if (!TextUtils.isEmpty(realmGet$notAllMeSee())) {
      List<String> listNotAllMe = (List<String>) GsonUtil.toBean(realmGet$notAllMeSee(), type);
      if (listNotAllMe != null && listNotAllMe.size() > 0) {
        list.addAll(listNotAllMe);
      }
    }
    return list;
  }

  @Override
  public String realmGet$iDontSee() {
    return iDontSee;
  }

  @Override
  public String realmGet$identifier() {
    return identifier;
  }

  @Override
  public String realmGet$notAllMeSee() {
    return notAllMeSee;
  }

  @Override
  public void realmSet$iDontSee(String iDontSee) {
    this.iDontSee = iDontSee;
  }

  @Override
  public void realmSet$identifier(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public void realmSet$notAllMeSee(String notAllMeSee) {
    this.notAllMeSee = notAllMeSee;
  }

  public void setIdentifier(String identifier) {
    realmSet$identifier(identifier);
  }

  public void setNotAllMeSee(String notAllMeSee) {
    realmSet$notAllMeSee(notAllMeSee);
  }

  public void setiDontSee(String iDontSee) {
    realmSet$iDontSee(iDontSee);
  }

  @Override
  public String toString() {
    return "CircleSettingRealm{" +
        "identifier='" + realmGet$identifier() + '\'' +
        ", notAllMeSee='" + realmGet$notAllMeSee() + '\'' +
        ", iDontSee='" + realmGet$iDontSee() + '\'' +
        '}';
  }
}
