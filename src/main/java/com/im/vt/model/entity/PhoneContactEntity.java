/*
 * Realm-persisted phone contact with a name, phone, pinyin, a bmId, an identifier and an integer
 * contact status. Each public getter and setter goes through the matching realmGet$ or realmSet$
 * method. A Realm proxy subclass can override those methods to read and write the stored row,
 * while an unmanaged instance just uses its own fields. The class is also Serializable.
 */
package com.im.vt.model.entity;

import io.realm.RealmObject;
import io.realm.com_im_vt_model_entity_PhoneContactEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 邀请手机联系人
 */

public class PhoneContactEntity extends RealmObject implements Serializable,
        com_im_vt_model_entity_PhoneContactEntityRealmProxyInterface {

    private String name;
    private String phone;
    private String bmId;
    private String pinyin;
    private String identifier;
    /**
     * Integer status code that defaults to 0 until set; no values are defined or checked here.
     */
    private int contactStatus;

    /**
     * When Realm builds this object as a proxy, the object context is injected before any field is
     * touched; a plain new instance skips this step.
     */
    public PhoneContactEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The public accessors call realmGet$ and realmSet$ instead of reading fields, so a managed
     * proxy sees and writes stored values through them. Keep new accessors routed the same way.
     */
    public String getBmId() {
        return realmGet$bmId();
    }

    public int getContactStatus() {
        return realmGet$contactStatus();
    }

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getPinyin() {
        return realmGet$pinyin();
    }

    /**
     * These bodies read and write only the local fields, which is the behaviour an unmanaged
     * instance gets.
     */
    @Override
    public String realmGet$bmId() {
        return bmId;
    }

    @Override
    public int realmGet$contactStatus() {
        return contactStatus;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$pinyin() {
        return pinyin;
    }

    @Override
    public void realmSet$bmId(String bmId) {
        this.bmId = bmId;
    }

    @Override
    public void realmSet$contactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    @Override
    public void realmSet$identifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$pinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setBmId(String bmId) {
        realmSet$bmId(bmId);
    }

    public void setContactStatus(int contactStatus) {
        realmSet$contactStatus(contactStatus);
    }

    public void setIdentifier(String identifier) {
        realmSet$identifier(identifier);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setPinyin(String pinyin) {
        realmSet$pinyin(pinyin);
    }
}
