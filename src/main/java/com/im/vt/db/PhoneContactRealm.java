/*
 * Stores one phone-book contact as a Realm record keyed by the phone string, with a display name,
 * the matched user id and a status code.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PhoneContactRealm extends RealmObject {
    /**
     * The phone text as stored is the unique key, so the same number written in two formats makes
     * two separate rows.
     */
    @PrimaryKey
    private String phone;
    /**
     * 显示的名字
     */
    private String name;
    /**
     * 用户ID
     */
    private String bmId;
    /**
     * 用户状态
     */
    private int contactStatus;

    public PhoneContactRealm() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBmId() {
        return bmId;
    }

    public void setBmId(String bmId) {
        this.bmId = bmId;
    }

    public int getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }
}
