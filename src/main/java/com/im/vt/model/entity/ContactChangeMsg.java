/*
 * Carries a user's profile fields as one plain object. toContactChangeMsgByUserInfoRsp fills every
 * field from a UserInfoRsp, while the setters fill only identifier, names, nickname and avatar. A
 * message built through the setters leaves the other strings null and sex and birthday at zero.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.User;

/**
 * A user's profile change (notice 10208 or a fetched profile), applied to contacts, members,
 * conversations and, for the own account, the cached user.
 */
public class ContactChangeMsg {

    private String identifier;
    private String firstName;
    private String lastName;
    private String nickname;
    private String avatar;
    private String autograph;
    private String phone;
    private String countryCode;
    private String vtId;
    /**
     * Both area and newArea are kept as given; nothing here chooses between them.
     */
    private String area;
    private String newArea;
    private String bgWall;
    private int sex;
    /**
     * birthday is copied unchanged as a long; zero is also its default when never set, so an unset
     * value cannot be told apart from a real zero.
     */
    private long birthday;

    /**
     * Copies all fourteen fields straight across with no checks or conversion, so values keep the
     * response's types and units; a field added to UserInfoRsp is not picked up until it is copied
     * here too.
     */
    public static ContactChangeMsg toContactChangeMsgByUserInfoRsp(User.UserInfoRsp rsp) {
        ContactChangeMsg msg = new ContactChangeMsg();
        msg.identifier = rsp.getIdentifier();
        msg.firstName = rsp.getFirstName();
        msg.lastName = rsp.getLastName();
        msg.nickname = rsp.getNickname();
        msg.avatar = rsp.getAvatar();
        msg.autograph = rsp.getAutograph();
        msg.phone = rsp.getPhone();
        msg.countryCode = rsp.getCountryCode();
        msg.vtId = rsp.getVtId();
        msg.area = rsp.getArea();
        msg.newArea = rsp.getNewArea();
        msg.bgWall = rsp.getBgWall();
        msg.sex = rsp.getSex();
        msg.birthday = rsp.getBirthday();
        return msg;
    }

    public String getArea() {
        return area;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBgWall() {
        return bgWall;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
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

    public String getNewArea() {
        return newArea;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getVtId() {
        return vtId;
    }

    /**
     * Five setters exist, covering avatar, first and last name, identifier and nickname; the
     * remaining fields can only be filled by the factory method.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
