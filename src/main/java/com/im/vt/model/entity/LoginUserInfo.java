/*
 * A mutable record of one past login; country, country code, phone, time and type each have a
 * plain getter and setter.
 */
package com.im.vt.model.entity;

/**
 * An account that logged in on this device (kept as JSON in AppSettings). type 1 = phone login.
 */
public class LoginUserInfo {

    private String country;
    private String countryCode;
    private String phone;
    /**
     * time is stored and returned unchanged as a long; no unit is enforced here.
     */
    private long time;
    /**
     * type is a plain int; only the value 1 has a stated meaning, and nothing rejects other
     * values.
     */
    private int type;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
