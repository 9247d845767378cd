/*
 * Keeps one user's profile in Realm, one row per userId, together with locally kept counters and
 * flags: the *Red fields, hasAtMe, blogAt, UN_CONTACT_APPLY and organizationApply. The static
 * toUserInfoRsp maps the profile part onto the protobuf User.UserInfoRsp by reading the getters
 * below. Those counters and flags, signedPreKeyId and pushMomentNotify stay local, because the
 * conversion never reads them. Every other member is a plain getter or setter over a single field.
 * A change to what is stored or sent therefore touches only the field list, its accessors and that
 * one conversion method.
 */
package com.im.vt.db;

import com.vt.common.proto.User;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserInfoRealm extends RealmObject {
    @PrimaryKey
    private String userId;
    private String identifier;
    private String nickname;
    private int sex;
    private String avatar;
    private String autograph;
    private String phone;
    private String vtId;
    /**
     * Sent twice by toUserInfoRsp, once as countryCode and once as areaCode.
     */
    private String countryCode;
    private String firstName;
    private String lastName;
    private String area;
    /**
     * Sent in the response's newArea field. The area field above goes to the response's area
     * instead.
     */
    private String region;
    private String bgWall;
    /**
     * Stored locally only; toUserInfoRsp does not send it.
     */
    private int signedPreKeyId;
    private long birthday;
    private boolean canUpdateUserId;    // 是否可以更新uid
    private boolean isKol;            //是否是KOL
    private boolean pushMomentNotify; // 推送消息提醒新朋友朋友圈更新
    private int organizationApply = 0;//企业申请平台数量
    private int privateletterRed;
    private String pendant;  // 头像挂件
    private int discoverNotifyRed;
    private boolean hasAtMe;            //这个群是否有人@了我
    /**
     * These explicit 0 and false initializers equal Java's defaults for int and boolean, so they
     * do not change the starting values.
     */
    private int momentNotifyRed = 0;    //更新朋友圈小蓝点
    private boolean momentIconNotifyRed = false;  // 更新朋友圈按钮提醒
    private boolean discoveryTabRed = false;    //发现tab
    private boolean discoveryFragmentRed = false;    //发现页面
    private boolean discoveryRed = false;//工具
    private int UN_CONTACT_APPLY = 0; //未处理的好友申请数量
    private int blogAt;//是否有人@我


    /**
     * Builds a response from a stored record. userInfo must not be null, since the first getter
     * call dereferences it. Each String is set only when non-null, because generated protobuf
     * setters throw NullPointerException on null. A null field therefore leaves that response
     * field at its protobuf default. For example, a record with nickname "A" and avatar null gives
     * a response with nickname "A" and avatar unset.
     */
    public static User.UserInfoRsp toUserInfoRsp(UserInfoRealm userInfo) {
        User.UserInfoRsp.Builder builder = User.UserInfoRsp.newBuilder();
        if (userInfo.getUserId() != null) {
            builder.setUserId(userInfo.getUserId());
        }
        if (userInfo.getNickname() != null) {
            builder.setNickname(userInfo.getNickname());
        }
        if (userInfo.getAvatar() != null) {
            builder.setAvatar(userInfo.getAvatar());
        }
        if (userInfo.getPhone() != null) {
            builder.setPhone(userInfo.getPhone());
        }
        if (userInfo.getVtId() != null) {
            builder.setVtId(userInfo.getVtId());
        }
        if (userInfo.getCountryCode() != null) {
            builder.setCountryCode(userInfo.getCountryCode());
        }
        if (userInfo.getAutograph() != null) {
            builder.setAutograph(userInfo.getAutograph());
        }
        if (userInfo.getFirstName() != null) {
            builder.setFirstName(userInfo.getFirstName());
        }
        if (userInfo.getLastName() != null) {
            builder.setLastName(userInfo.getLastName());
        }
        if (userInfo.getArea() != null) {
            builder.setArea(userInfo.getArea());
        }
        if (userInfo.getIdentifier() != null) {
            builder.setIdentifier(userInfo.getIdentifier());
        }
        // region maps to newArea, not to area, which was set from the area field just above.
        if (userInfo.getRegion() != null) {
            builder.setNewArea(userInfo.getRegion());
        }
        if (userInfo.getBgWall() != null) {
            builder.setBgWall(userInfo.getBgWall());
        }
        // countryCode is copied a second time here, so countryCode and areaCode in the response
        // always carry the same value.
        if (userInfo.getCountryCode() != null) {
            builder.setAreaCode(userInfo.getCountryCode());
        }
        if (userInfo.getPendant() != null) {
            builder.setPendant(userInfo.getPendant());
        }
        // Primitives need no null check and are set unconditionally. A record whose values were
        // never written still sends sex 0, birthday 0 and false for both flags.
        builder.setSex(userInfo.getSex());
        builder.setBirthday(userInfo.getBirthday());
        builder.setCanUpdateUserId(userInfo.isCanUpdateUserId());
        builder.setKol(userInfo.isKol());
        // The built message holds copied values, not the Realm object, so later edits to the
        // record do not change it.
        return builder.build();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVtId() {
        return vtId;
    }

    public void setVtId(String vtId) {
        this.vtId = vtId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBgWall() {
        return bgWall;
    }

    public void setBgWall(String bgWall) {
        this.bgWall = bgWall;
    }

    public boolean isKol() {
        return isKol;
    }

    /**
     * Writes the isKol field, which toUserInfoRsp sends through setKol.
     */
    public void setKol(boolean kol) {
        isKol = kol;
    }

    /**
     * pushMomentNotify is local only; no conversion here reads it.
     */
    public boolean isPushMomentNotify() {
        return pushMomentNotify;
    }

    public void setPushMomentNotify(boolean pushMomentNotify) {
        this.pushMomentNotify = pushMomentNotify;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public int getDiscoverNotifyRed() {
        return discoverNotifyRed;
    }

    public void setDiscoverNotifyRed(int discoverNotifyRed) {
        this.discoverNotifyRed = discoverNotifyRed;
    }

    public boolean isHasAtMe() {
        return hasAtMe;
    }

    public void setHasAtMe(boolean hasAtMe) {
        this.hasAtMe = hasAtMe;
    }

    public int getMomentNotifyRed() {
        return momentNotifyRed;
    }

    public void setMomentNotifyRed(int momentNotifyRed) {
        this.momentNotifyRed = momentNotifyRed;
    }

    public boolean isMomentIconNotifyRed() {
        return momentIconNotifyRed;
    }

    public void setMomentIconNotifyRed(boolean momentIconNotifyRed) {
        this.momentIconNotifyRed = momentIconNotifyRed;
    }

    public boolean isDiscoveryTabRed() {
        return discoveryTabRed;
    }

    public void setDiscoveryTabRed(boolean discoveryTabRed) {
        this.discoveryTabRed = discoveryTabRed;
    }

    public boolean isDiscoveryFragmentRed() {
        return discoveryFragmentRed;
    }

    public void setDiscoveryFragmentRed(boolean discoveryFragmentRed) {
        this.discoveryFragmentRed = discoveryFragmentRed;
    }

    public boolean isDiscoveryRed() {
        return discoveryRed;
    }

    public void setDiscoveryRed(boolean discoveryRed) {
        this.discoveryRed = discoveryRed;
    }

    /**
     * The accessors keep the field's upper-case name. The value is not sent by toUserInfoRsp.
     */
    public int getUN_CONTACT_APPLY() {
        return UN_CONTACT_APPLY;
    }

    public void setUN_CONTACT_APPLY(int UN_CONTACT_APPLY) {
        this.UN_CONTACT_APPLY = UN_CONTACT_APPLY;
    }

    public int getSignedPreKeyId() {
        return signedPreKeyId;
    }

    public void setSignedPreKeyId(int signedPreKeyId) {
        this.signedPreKeyId = signedPreKeyId;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public boolean isCanUpdateUserId() {
        return canUpdateUserId;
    }

    public void setCanUpdateUserId(boolean canUpdateUserId) {
        this.canUpdateUserId = canUpdateUserId;
    }

    /**
     * Local only, like the other counters; the field initializer starts it at 0 for objects built
     * in Java.
     */
    public int getOrganizationApply() {
        return organizationApply;
    }

    public void setOrganizationApply(int organizationApply) {
        this.organizationApply = organizationApply;
    }

    public int getPrivateletterRed() {
        return privateletterRed;
    }

    public void setPrivateletterRed(int privateletterRed) {
        this.privateletterRed = privateletterRed;
    }

    /**
     * Held as an int rather than a boolean, and never read by toUserInfoRsp.
     */
    public int getBlogAt() {
        return blogAt;
    }

    public void setBlogAt(int blogAt) {
        this.blogAt = blogAt;
    }
}
