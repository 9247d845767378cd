/*
 * Holds one registered user's profile, session data and the counters and flags behind red-dot
 * badges, as a plain mutable bean with no validation. Every getter returns the field as last set,
 * and strings start null, ints 0 and booleans false. setPhone is the only setter with a side
 * effect: it also writes the number into the app-wide settings singleton. The phone is therefore
 * kept in two places, and they match only while the number changes through that setter. toString
 * prints every field for logs.
 */
package com.im.vt.model.entity;

import com.im.vt.app.App;
import com.im.vt.app.AppSettings;

//注册用户的类
public class VTUser {
    /**
     * Profile strings; each stays null until its setter runs, and nothing here trims or checks
     * them.
     */
    private String avatar;
    private String bgWall;
    private String vtId;
    private String firstName;
    private String lastName;
    private String autograph;
    private String countryCode; //国家区号
    private String identifier; //自己的id
    private String token;
    /**
     * Defaults to 0 when never set, and callers cannot tell that apart from an explicit 0.
     */
    private int deviceId;
    private String phone;
    /**
     * Stored and returned exactly as given; zero or negative counts are not rejected.
     */
    private int UN_CONTACT_APPLY;
    private int signedPreKeycount;
    private int organizationApply;  //群通知消息的红点

    //应用信息
    private boolean discoveryTabRed; //发现按钮红点
    /**
     * The boolean red-dot flags start false and the int ones beside them start at 0. No method
     * here clears one flag or count when another changes.
     */
    private boolean discoveryRed; //朋友圈的红点
    private int discoverNotifyRed; //消息通知的红点
    private int privateletterRed; //私信红点光标
    private boolean discoveryFragmentRed; //朋友圈头像的红点
    private boolean momentIconNotifyRed; // 商圈红点

    private String pendant; //挂件URL


    public String getAutograph() {
        return autograph;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBgWall() {
        return bgWall;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getDiscoverNotifyRed() {
        return discoverNotifyRed;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastName() {
        return lastName;
    }

    public int getOrganizationApply() {
        return organizationApply;
    }

    public String getPendant() {
        return pendant;
    }
    public String getPhone() {
        return phone;
    }

    public int getPrivateletterRed() {
        return privateletterRed;
    }

    public int getSignedPreKeycount() {
        return signedPreKeycount;
    }

    public String getToken() {
        return token;
    }

    public int getUN_CONTACT_APPLY() {
        return UN_CONTACT_APPLY;
    }

    public String getVtId() {
        return vtId;
    }

    public boolean isDiscoveryFragmentRed() {
        return discoveryFragmentRed;
    }

    public boolean isDiscoveryRed() {
        return discoveryRed;
    }

    public boolean isDiscoveryTabRed() {
        return discoveryTabRed;
    }

    public boolean isMomentIconNotifyRed() {
        return momentIconNotifyRed;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBgWall(String bgWall) {
        this.bgWall = bgWall;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiscoverNotifyRed(int discoverNotifyRed) {
        this.discoverNotifyRed = discoverNotifyRed;
    }

    public void setDiscoveryFragmentRed(boolean discoveryFragmentRed) {
        this.discoveryFragmentRed = discoveryFragmentRed;
    }

    public void setDiscoveryRed(boolean discoveryRed) {
        this.discoveryRed = discoveryRed;
    }

    public void setDiscoveryTabRed(boolean discoveryTabRed) {
        this.discoveryTabRed = discoveryTabRed;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMomentIconNotifyRed(boolean momentIconNotifyRed) {
        this.momentIconNotifyRed = momentIconNotifyRed;
    }

    public void setOrganizationApply(int organizationApply) {
        this.organizationApply = organizationApply;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    /**
     * The field is set first, then the same value is written into AppSettings through
     * App.getContext(), so the application context must already exist. If that write throws, the
     * field has already changed. A null phone is passed on to setValue as it is.
     */
    public void setPhone(String phone) {
        this.phone = phone;

        //同时保存到应用设置中
        AppSettings.getInstance(App.getContext()).COOKIE_PHONE.setValue(phone);
    }

    public void setPrivateletterRed(int privateletterRed) {
        this.privateletterRed = privateletterRed;
    }

    public void setSignedPreKeycount(int signedPreKeycount) {
        this.signedPreKeycount = signedPreKeycount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUN_CONTACT_APPLY(int UN_CONTACT_APPLY) {
        this.UN_CONTACT_APPLY = UN_CONTACT_APPLY;
    }

    public void setVtId(String vtId) {
        this.vtId = vtId;
    }

    @Override
    public String toString() {
        // Lists every field, the token included. String values are single-quoted except pendant,
        // and a null string shows as null. Whatever this prints ends up wherever the caller sends
        // the text.
        return "VTUser{" +
                "avatar='" + avatar + '\'' +
                ", bgWall='" + bgWall + '\'' +
                ", vtId='" + vtId + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", autograph='" + autograph + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", identifier='" + identifier + '\'' +
                ", token='" + token + '\'' +
                ", deviceId=" + deviceId +
                ", UN_CONTACT_APPLY=" + UN_CONTACT_APPLY +
                ", signedPreKeycount=" + signedPreKeycount +
                ", organizationApply=" + organizationApply +
                ", discoveryTabRed=" + discoveryTabRed +
                ", discoveryRed=" + discoveryRed +
                ", discoverNotifyRed=" + discoverNotifyRed +
                ", privateletterRed=" + privateletterRed +
                ", discoveryFragmentRed=" + discoveryFragmentRed +
                ", momentIconNotifyRed=" + momentIconNotifyRed +
                ", pendant=" + pendant +
                '}';
    }
}
