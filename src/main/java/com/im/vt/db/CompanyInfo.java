/*
 * Models a company entry with name, position, department names and nested entries of the same
 * type, stored through Realm and passed between Android components as a Parcelable. One
 * constructor copies a Contact.CompanyInfo message recursively; the Parcel constructor restores
 * what writeToParcel wrote, in the same order. Getters and setters wrap the realmGet$/realmSet$
 * accessors that a Realm proxy overrides.
 */
package com.im.vt.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.vt.common.proto.Contact;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_im_vt_db_CompanyInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.List;

public class CompanyInfo extends RealmObject implements Parcelable, Serializable,
    com_im_vt_db_CompanyInfoRealmProxyInterface {
  String companyName;
  RealmList<RealmString> departmentName;
  /**
   * Self-referencing list, filled recursively by the Contact constructor; the nesting depth
   * follows the source message.
   */
  RealmList<CompanyInfo> otherCompanyInfo;
  String position;

  public CompanyInfo() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public CompanyInfo(Contact.CompanyInfo otherCompanyInfo) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // A null message leaves every field null, giving an empty entry instead of an exception.
    if (otherCompanyInfo != null) {
      this.setCompanyName(otherCompanyInfo.getCompanyName());
      this.setPosition(otherCompanyInfo.getPosition());

      // Each department string becomes its own RealmString, keeping the source order:
      // ["Sales","R&D"] yields two entries.
      RealmList<RealmString> temp = new RealmList<>();
      for (String item : otherCompanyInfo.getDepartmentNameList()) {
        RealmString tempItem = new RealmString();
        tempItem.setName(item);
        temp.add(tempItem);
      }
      this.setDepartmentName(temp);

      RealmList<CompanyInfo> infos = new RealmList<>();
      // Recurses once per nested entry, so a message whose nested entry holds one more nested
      // entry builds three CompanyInfo objects in total.
      for (Contact.CompanyInfo item : otherCompanyInfo.getOtherCompanyInfoList()) {
        infos.add(new CompanyInfo(item));
      }
      this.setOtherCompanyInfo(infos);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the Parcel constructor: name, position, then departments; reordering
    // swaps values on read.
    dest.writeString(this.realmGet$companyName());
    dest.writeString(this.realmGet$position());
    dest.writeTypedList(this.realmGet$departmentName());
  }

  public String getCompanyName() {
    return realmGet$companyName();
  }

  public void setCompanyName(String companyName) {
    realmSet$companyName(companyName);
  }

  public List<RealmString> getDepartmentName() {
    return realmGet$departmentName();
  }

  public void setDepartmentName(RealmList<RealmString> departmentName) {
    realmSet$departmentName(departmentName);
  }

  public RealmList<CompanyInfo> getOtherCompanyInfo() {
    return realmGet$otherCompanyInfo();
  }

  public void setOtherCompanyInfo(RealmList<CompanyInfo> otherCompanyInfo) {
    realmSet$otherCompanyInfo(otherCompanyInfo);
  }

  public String getPosition() {
    return realmGet$position();
  }

  public void setPosition(String position) {
    realmSet$position(position);
  }

  @Override
  public String realmGet$companyName() {
    return companyName;
  }

  @Override
  public RealmList<RealmString> realmGet$departmentName() {
    return departmentName;
  }

  @Override
  public RealmList<CompanyInfo> realmGet$otherCompanyInfo() {
    return otherCompanyInfo;
  }

  @Override
  public String realmGet$position() {
    return position;
  }

  @Override
  public void realmSet$companyName(String companyName) {
    this.companyName = companyName;
  }

  @Override
  public void realmSet$departmentName(RealmList<RealmString> departmentName) {
    this.departmentName = departmentName;
  }

  @Override
  public void realmSet$otherCompanyInfo(RealmList<CompanyInfo> otherCompanyInfo) {
    this.otherCompanyInfo = otherCompanyInfo;
  }

  @Override
  public void realmSet$position(String position) {
    this.position = position;
  }

  public CompanyInfo(Parcel in) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    this.realmSet$companyName(in.readString());
    this.realmSet$position(in.readString());
    // A fresh list is set first so the addAll below has a target; createTypedArrayList returns
    // null when writeTypedList was given a null list, and then the department list stays empty.
    // otherCompanyInfo is not read from the parcel and stays null.
    this.realmSet$departmentName(new RealmList<RealmString>());
    List<RealmString> departments = in.createTypedArrayList(RealmString.CREATOR);
    if (departments != null) {
      this.realmGet$departmentName().addAll(departments);
    }
  }

  /**
   * Used by Android to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
    @Override
    public CompanyInfo createFromParcel(Parcel source) {
      return new CompanyInfo(source);
    }

    @Override
    public CompanyInfo[] newArray(int size) {
      return new CompanyInfo[size];
    }
  };
}
