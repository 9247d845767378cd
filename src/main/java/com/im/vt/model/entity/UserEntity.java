/*
 * Serializable user profile holding a country code, first and last names, nickname, autograph,
 * birthday, area, phone, sex, avatar and three identifier strings, plus a flag for whether userId_
 * may be updated. Field, getter and setter names all end in an underscore, while setter parameters
 * drop it. Accessors do no validation and set no defaults, so unset strings stay null, birthday_
 * and sex_ stay 0, and the flag stays false.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    private String countryCode_;
    private String firstName_;
    private String autograph_;
    /**
     * Stored as a long exactly as supplied; this class neither converts it nor fixes its unit.
     */
    private long birthday_;
    private String lastName_;
    private String identifier_;
    private String area_;
    private String nickname_;
    private String phone_;
    /**
     * An int code with no values defined here.
     */
    private int sex_;
    /**
     * bmId_, identifier_ and userId_ are separate strings that nothing here links or checks
     * against each other.
     */
    private String bmId_;
    private String userId_;
    private String avatar_;
    private boolean canUpdateUserId_;

    public String getArea_(){
        return this.area_;
    }
    public String getAutograph_(){
        return this.autograph_;
    }
    public String getAvatar_(){
        return this.avatar_;
    }
    public long getBirthday_(){
        return this.birthday_;
    }
    public String getBmId_(){
        return this.bmId_;
    }
    public String getCountryCode_(){
        return this.countryCode_;
    }
    public String getFirstName_(){
        return this.firstName_;
    }
    public String getIdentifier_(){
        return this.identifier_;
    }
    public String getLastName_(){
        return this.lastName_;
    }
    public String getNickname_(){
        return this.nickname_;
    }
    public String getPhone_(){
        return this.phone_;
    }
    public int getSex_(){
        return this.sex_;
    }
    public String getUserId_(){
        return this.userId_;
    }
    /**
     * Reports only the stored flag; no setter in this class checks it before changing userId_.
     */
    public boolean isCanUpdateUserId_(){
        return this.canUpdateUserId_;
    }
    public void setArea_(String area){
        this.area_=area;
    }
    public void setAutograph_(String autograph){
        this.autograph_=autograph;
    }
    public void setAvatar_(String avatar){
        this.avatar_=avatar;
    }
    public void setBirthday_(long birthday){
        this.birthday_=birthday;
    }
    public void setBmId_(String bmId){
        this.bmId_=bmId;
    }
    public void setCanUpdateUserId_(boolean canUpdateUserId){
        this.canUpdateUserId_=canUpdateUserId;
    }
    public void setCountryCode_(String countryCode){
        this.countryCode_=countryCode;
    }
    public void setFirstName_(String firstName){
        this.firstName_=firstName;
    }
    public void setIdentifier_(String identifier){
        this.identifier_=identifier;
    }
    public void setLastName_(String lastName){
        this.lastName_=lastName;
    }
    public void setNickname_(String nickname){
        this.nickname_=nickname;
    }
    public void setPhone_(String phone){
        this.phone_=phone;
    }
    public void setSex_(int sex){
        this.sex_=sex;
    }
    public void setUserId_(String userId){
        this.userId_=userId;
    }
}
