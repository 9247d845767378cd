/*
 * Models one contact as a Realm-stored record keyed by identifier, which is also passed between
 * Android components as a Parcelable and shown in a multi-type list adapter. Instances come from
 * the server detail constructor or from static factories that copy fields out of protocol, chat
 * and group-member objects. Each path derives a surname pinyin sort key, falling back to "#". The
 * relationship is held twice, as the single status code and as the contactStatus list. The
 * is-predicates read the list whenever it has entries and fall back to status only when it is null
 * or empty, so the detail constructor fills the list before it picks status.
 */
package com.im.vt.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.util.RegexUtil;
import com.common.util.log.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.im.vt.db.CompanyInfo;
import com.im.vt.db.RealmInteger;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Contact;
import com.vt.common.proto.User;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ContactEntity extends RealmObject implements Parcelable, MultiItemEntity, Serializable {

    /**
     * Realm primary key; isNotBMUser reports true when it is null or empty.
     */
    @PrimaryKey
    private String identifier;         //联系人唯一标识
    private String vtId;             //联系人 账号
    private String avatar;              //联系人头像
    private String remark;              //联系人备注
    private String firstName;           //联系人名
    private String lastName;            //联系人姓
    private long lastOnlineTime;        //联系人最后在线的时间
    private String phone;               //联系人电话
    private String countryCode;         //联系人国家编码
    private String autograph;           //签名 状态
    /**
     * Besides the codes in the field comment, the code here also sets or reads 4 (organization), 5
     * (set for strangers), 6 and 8 (8 is counted as friend). The predicates consult this value
     * only when contactStatus has no entries.
     */
    private int status;                 //联系人关系状态：1好友 2陌生人 3黑名单
    private long lastUpdateTimestamp;    //最后更新时间
    private String nickName;            //名字
    private String pinyin;              //名字的拼音

    @Ignore
    private String pendant;//挂件
    /**
     * These four flags are stored by Realm but not written to the Parcel, so they come back false
     * after a parcel round trip.
     */
    private boolean follow;
    private boolean followed;
    private boolean notSeeHim;
    private boolean notHimSee;

    /**
     * Ignored by Realm and not parcelled, so it is false on every freshly built or unparcelled
     * copy.
     */
    @Ignore
    private boolean isChecked;//选择通讯录

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setNotSeeHim(boolean notSeeHim) {
        this.notSeeHim = notSeeHim;
    }

    public void setNotHimSee(boolean notHimSee) {
        this.notHimSee = notHimSee;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isNotSeeHim() {
        return notSeeHim;
    }

    public boolean isNotHimSee() {
        return notHimSee;
    }


    private boolean noDisturb;                //是否免打扰

    private int burnAfterRead;                //阅后即焚
    private boolean isCanScreenShot;          //是否能截屏
    private CompanyInfo companyInfo;
    /**
     * When non-empty this list overrides status in isFriend, isBlack, isOrganization, isStranger
     * and hasExternal, which look for codes 1, 3, 4, 5 and 6 in it. It is not parcelled, so an
     * unparcelled copy falls back to status.
     */
    private RealmList<RealmInteger> contactStatus;//联系人状态列表

    /**
     * Built only by the detail constructor; Realm ignores it, but the Parcel carries it.
     */
    @Ignore
    private List<ExternalContactInfo> externalContactInfo; //外联联系人

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setFriend() {

    }

    /**
     * Clearing the blacklist sets status 1, never back to stranger. A status list, which isBlack
     * reads first, gains or loses 3 the same way.
     */
    public void setBlack(boolean isBlack) {
        // Status is set before the list check, so an entity with a null or empty list still
        // changes state through the status fallback.
        if (isBlack) {
            setStatus(3);
        } else {
            setStatus(1);
        }
        // Worked example: list [1,3] with setBlack(false) becomes [1], and [1] with setBlack(true)
        // becomes [1,3]. List [3] with setBlack(false) becomes empty, so the predicates fall back
        // to status, now 1, and isFriend turns true.
        if (getContactStatus() != null && getContactStatus().size() > 0) {
            // The list is rebuilt rather than edited in place: every 3 is dropped and the other
            // codes keep their order. Then one 3 is appended when blacklisting, so repeated 3s
            // collapse to one.
            List<Integer> statusList = new ArrayList<>();
            for (RealmInteger realmInteger : getContactStatus()) {
                if (realmInteger.getValue() != 3) {
                    statusList.add(realmInteger.getValue());
                }
            }
            if (isBlack) {
                statusList.add(3);
            }
            setContactStatus(statusList);
        }
    }

    /**
     * True when identifier is null or empty.
     */
    public boolean isNotBMUser() {
        return TextUtils.isEmpty(getIdentifier());
    }


    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int isRelation) {
        this.status = isRelation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns "" instead of null, while writeToParcel reads the raw field, so a null name stays
     * null across a parcel.
     */
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getVtId() {
        return vtId;
    }

    public void setVtId(String bmId) {
        this.vtId = bmId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    public boolean isCanScreenShot() {
        return isCanScreenShot;
    }

    public void setCanScreenShot(boolean canScreenShot) {
        isCanScreenShot = canScreenShot;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public RealmList<RealmInteger> getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(RealmList<RealmInteger> contactStatus) {
        this.contactStatus = contactStatus;
    }

    /**
     * Wraps each Integer in a new RealmInteger and replaces the whole list; the argument must be
     * non-null. An empty argument leaves an empty list, which makes the predicates read status.
     */
    public void setContactStatus(List<Integer> contactStatus) {
        RealmList<RealmInteger> statusList = new RealmList<>();
        for (Integer value : contactStatus) {
            RealmInteger realmInteger = new RealmInteger();
            realmInteger.setValue(value);
            statusList.add(realmInteger);
        }
        this.contactStatus = statusList;
    }

    public List<ExternalContactInfo> getExternalContactInfo() {
        return externalContactInfo;
    }

    public void setExternalContactInfo(List<ExternalContactInfo> externalContactInfo) {
        this.externalContactInfo = externalContactInfo;
    }


    /**
     * Used by every static factory. The three setters write values the fields already hold by Java
     * default, so status stays 0 unless a factory sets it.
     */
    public ContactEntity() {
        setBurnAfterRead(0);
        setCanScreenShot(false);
        setChecked(false);
    }


    /**
     * Builds a contact from a server detail response. Status is not preset here, so it is 0 until
     * the derivation further down.
     */
    public ContactEntity(Contact.GetDetailRsp rsp) {
        LogUtil.d("ContactEntity", "rsp getIsFriend : " + rsp.getIsFriend());
        LogUtil.d("ContactEntity", "rsp getIsBlackList : " + rsp.getIsBlackList());

        // The images are kept as one JSON string in lastMomentImg, which getLastMomentImgList
        // parses back; a null list leaves the field null.
        List<String> lastMomentImgList = rsp.getLastMomentImgList();
        if (lastMomentImgList != null) {
            LogUtil.d("ContactEntity", "rsp.getLastMomentImgList() : " + AppUtil.objectToJson(lastMomentImgList));
            setLastMomentImg(AppUtil.objectToJson(lastMomentImgList));
        }
        setVtId(rsp.getVtId());
        setAvatar(rsp.getAvatar());
        setRemark(rsp.getRemark());
        setFirstName(rsp.getFirstName());
        setLastName(rsp.getLastName());
        setLastOnlineTime(rsp.getLastOnlineTime());
        setPhone(rsp.getPhone());
        setCountryCode(rsp.getCountryCode());
        setAutograph(rsp.getAutograph());
        setIdentifier(rsp.getIdentifier());
        setLastUpdateTimestamp(rsp.getLastOnlineTime());
        // The display name and the pinyin key below both pass remark and last name to
        // AppUtil.getNickName, so the sort key follows whichever name that helper returns.
        setNickName(AppUtil.getNickName(rsp.getRemark(), rsp.getLastName()));
        setBurnAfterRead(rsp.getBurnAfterRead());
        setNoDisturb(rsp.getNoDisturb());
        setFollow(rsp.getFollow());
        setFollowed(rsp.getFollowed());
        setNotSeeHim(rsp.getNotSeeHim());
        setNotHimSee(rsp.getNotHimSee());
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(rsp.getRemark(), rsp.getLastName()));
        setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        setNoDisturb(rsp.getNoDisturb());

        // companyInfo stays null when the response yields null.
        if (rsp.getCompanyInfo() != null) {
            setCompanyInfo(new CompanyInfo(rsp.getCompanyInfo()));
        }

        // The list must be filled before this chain, since each predicate reads it first. Priority
        // is friend, black, organization, stranger: list [1,3] yields status 1 although isBlack is
        // also true. An empty list leaves status 0, because every fallback check fails on 0.
        setContactStatus(rsp.getStatusValueList());
        if (isFriend()) {
            setStatus(1);
        } else if (isBlack()) {
            setStatus(3);
        } else if (isOrganization()) {
            setStatus(4);
        } else if (isStranger()) {
            setStatus(5);
        }

        // Each external contact is converted: labelMap entries become unchecked ItemOption tags,
        // and masterMap entries become GroupMember records whose identifier is the map key, both
        // in the map's iteration order. A null list leaves externalContactInfo null.
        List<Contact.ExternalContactInfos> externalContactList = rsp.getExternalContactList();
        if (externalContactList != null) {
            List<ExternalContactInfo> contactInfos = new ArrayList<>();
            for (Contact.ExternalContactInfos externalContactInfos : externalContactList) {
                ExternalContactInfo info = new ExternalContactInfo();
                info.setCompanyName(externalContactInfos.getCompanyName());
                info.setExternalContactId(externalContactInfos.getExternalContactId());
                info.setTopOrganizationId(externalContactInfos.getTopOrganizationId());
                info.setOwnerIdentifier(externalContactInfos.getOwnerIdentifier());

                Map<Integer, String> labelMap = externalContactInfos.getLabelMap();
                List<ItemOption> tags = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : labelMap.entrySet()) {
                    tags.add(new ItemOption(entry.getKey(), entry.getValue(), false, false));
                }
                info.setTags(tags);
                Map<String, Contact.ContactInfo> masterMap = externalContactInfos.getMasterMap();
                List<GroupMember> masters = new ArrayList<>();
                for (Map.Entry<String, Contact.ContactInfo> entry : masterMap.entrySet()) {
                    GroupMember groupMember = new GroupMember();
                    Contact.ContactInfo value = entry.getValue();
                    groupMember.setIdentifier(entry.getKey());
                    groupMember.setFirstName(value.getFirstName());
                    groupMember.setLastName(value.getLastName());
                    groupMember.setRemarkName(value.getRemark());
                    groupMember.setAvatar(value.getAvatar());
                    groupMember.setAutograph(value.getAutograph());
                    masters.add(groupMember);
                }
                info.setMasters(masters);
                contactInfos.add(info);
            }
            setExternalContactInfo(contactInfos);
        }
    }

    /**
     * Status comes straight from the status value and contactStatus is left null, so every
     * predicate on the result reads status. This is the only path here that sets pendant and
     * userStatus.
     */
    public static ContactEntity toContactEntityBy(Contact.ContactInfo contactInfo) {
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setVtId(contactInfo.getVtId());
        contactEntity.setAvatar(contactInfo.getAvatar());
        contactEntity.setPendant(contactInfo.getPendant());
        contactEntity.setFirstName(contactInfo.getFirstName());
        contactEntity.setLastName(contactInfo.getLastName());
        contactEntity.setStatus(contactInfo.getStatusValue());
        contactEntity.setIdentifier(contactInfo.getIdentifier());
        contactEntity.setLastUpdateTimestamp(contactInfo.getLastUpdateTimestamp());
        contactEntity.setRemark(contactInfo.getRemark());
        contactEntity.setUserStatus(contactInfo.getUserStatus());
        contactEntity.setAutograph(contactInfo.getAutograph());
        contactEntity.setFollow(contactInfo.getFollow());
        contactEntity.setFollowed(contactInfo.getFollowed());
        contactEntity.setNotSeeHim(contactInfo.getNotSeeHim());
        contactEntity.setNotHimSee(contactInfo.getNotHimSee());
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(contactInfo.getRemark(), contactInfo.getLastName()));
        contactEntity.setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        return contactEntity;
    }

    /**
     * Circle users get status 5 and the current time in milliseconds as lastUpdateTimestamp.
     * contactStatus stays null, so the predicates read the status value alone.
     */
    public static ContactEntity toContactEntityBy(Circle.CircleUserInfo userInfo) {
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setAvatar(userInfo.getAvatar());
        contactEntity.setFirstName(userInfo.getFirstName());
        contactEntity.setLastName(userInfo.getLastName());
        contactEntity.setIdentifier(userInfo.getIdentifier());
        contactEntity.setAutograph(userInfo.getAutograph());
        contactEntity.setStatus(5);
        contactEntity.setLastUpdateTimestamp(System.currentTimeMillis());

        contactEntity.setRemark(userInfo.getRemark());
        contactEntity.setFollow(userInfo.getFollow());
        contactEntity.setFollowed(userInfo.getFollowed());
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(userInfo.getRemark(), userInfo.getLastName()));
        contactEntity.setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        return contactEntity;
    }

    /**
     * The identifier is the chat receiver and the remark is the group remark. Status is whatever
     * the caller passes, with no list, so the predicates read it directly.
     */
    public static ContactEntity toContactEntityByChatInfo(ChatInfo chatInfo, int status) {

        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setIdentifier(chatInfo.getReceiver());
        contactEntity.setAvatar(chatInfo.getAvatar());
        contactEntity.setFirstName(chatInfo.getFirstName());
        contactEntity.setLastName(chatInfo.getLastName());
        contactEntity.setRemark(chatInfo.getGroupRemark());
        contactEntity.setStatus(status);
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(chatInfo.getGroupRemark(), chatInfo.getLastName()));
        contactEntity.setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        return contactEntity;
    }

    /**
     * Same shape as the chat-info factory, with the remark name stored as remark and fed to the
     * pinyin key.
     */
    public static ContactEntity toContactEntityByChatUserInfo(ChatUserInfo chatUserInfo, int status) {

        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setIdentifier(chatUserInfo.getIdentifier());
        contactEntity.setAvatar(chatUserInfo.getAvatar());
        contactEntity.setFirstName(chatUserInfo.getFirstName());
        contactEntity.setLastName(chatUserInfo.getLastName());
        contactEntity.setRemark(chatUserInfo.getRemarkName());
        contactEntity.setStatus(status);
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(chatUserInfo.getRemarkName(), chatUserInfo.getLastName()));
        contactEntity.setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        return contactEntity;
    }


    /**
     * No status is set, so the result keeps 0 and every relationship predicate on it returns
     * false.
     */
    public static ContactEntity toContactEntityByGroupMember(GroupMember groupMember) {

        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setIdentifier(groupMember.getIdentifier());
        contactEntity.setAvatar(groupMember.getAvatar());
        contactEntity.setFirstName(groupMember.getFirstName());
        contactEntity.setLastName(groupMember.getLastName());
        contactEntity.setRemark(groupMember.getRemarkName());
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getLastName()));
        contactEntity.setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        return contactEntity;
    }

    /**
     * Names pass through the getters, so nulls become empty strings; remark, status and vtId are
     * not carried over.
     */
    public static GroupMember toGroupMember(ContactEntity contactEntity) {
        GroupMember groupMember = new GroupMember();
        groupMember.setIdentifier(contactEntity.getIdentifier());
        groupMember.setAvatar(contactEntity.getAvatar());
        groupMember.setFirstName(contactEntity.getFirstName());
        groupMember.setLastName(contactEntity.getLastName());
        groupMember.setAutograph(contactEntity.getAutograph());
        return groupMember;
    }


    /**
     * Nickname is stored as nickName and also takes the remark's place as the first argument to
     * getNickName for the pinyin key.
     */
    public static ContactEntity toContactEntityByUserInfoRsp(User.UserInfoRsp userInfoRsp) {

        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setVtId(userInfoRsp.getVtId());
        contactEntity.setAvatar(userInfoRsp.getAvatar());
        contactEntity.setFirstName(userInfoRsp.getFirstName());
        contactEntity.setLastName(userInfoRsp.getLastName());
        contactEntity.setIdentifier(userInfoRsp.getIdentifier());
        contactEntity.setNickName(userInfoRsp.getNickname());
        contactEntity.setAutograph(userInfoRsp.getAutograph());
        String pinyin = PinyinUtils.getSurnamePinyin(AppUtil.getNickName(userInfoRsp.getNickname(), userInfoRsp.getLastName()));
        contactEntity.setPinyin(TextUtils.isEmpty(pinyin) || !RegexUtil.isContainEnglish(pinyin) ? "#" : pinyin); //不含英文的统一标记为#
        return contactEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getVtId());
        dest.writeString(this.getAvatar());
        dest.writeString(this.getRemark());
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.getPhone());
        dest.writeString(this.getCountryCode());
        dest.writeString(this.getAutograph());
        dest.writeString(this.getIdentifier());
        dest.writeString(this.getNickName());
        dest.writeString(this.getPinyin());
        dest.writeLong(this.getLastOnlineTime());
        dest.writeLong(this.getLastUpdateTimestamp());
        dest.writeByte(this.isNoDisturb() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCanScreenShot() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.getStatus());
        dest.writeInt(this.getBurnAfterRead());
        // writeList encodes each element through Parcel.writeValue, so elements must be of a type
        // Parcel can write.
        dest.writeList(this.externalContactInfo);
    }

    /**
     * Reads in the exact order of writeToParcel. The defaults set first are all overwritten except
     * isChecked, which stays false.
     */
    public ContactEntity(Parcel in) {
        setBurnAfterRead(0);
        setCanScreenShot(false);
        setChecked(false);
        this.setVtId(in.readString());
        this.setAvatar(in.readString());
        this.setRemark(in.readString());
        this.setFirstName(in.readString());
        this.setLastName(in.readString());
        this.setPhone(in.readString());
        this.setCountryCode(in.readString());
        this.setAutograph(in.readString());
        this.setIdentifier(in.readString());
        this.setNickName(in.readString());
        this.setPinyin(in.readString());
        this.setLastOnlineTime(in.readLong());
        this.setLastUpdateTimestamp(in.readLong());
        this.setNoDisturb(in.readByte() != 0);
        this.setCanScreenShot(in.readByte() != 0);
        this.setStatus(in.readInt());
        this.setBurnAfterRead(in.readInt());
        // readArrayList is given the class loader of ExternalContactInfo to rebuild the elements;
        // a list written as null reads back as null.
        this.externalContactInfo = in.readArrayList(ExternalContactInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel ContactEntity; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ContactEntity> CREATOR = new Parcelable.Creator<ContactEntity>() {
        @Override
        public ContactEntity createFromParcel(Parcel source) {
            return new ContactEntity(source);
        }

        @Override
        public ContactEntity[] newArray(int size) {
            return new ContactEntity[size];
        }
    };

    /**
     * Every contact reports view type 1 to the multi-item adapter, whatever its status.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    //=================================圈子=====================================

    private String lastMomentImg;   //最近动态图片（JSON）
    /**
     * Set only by toContactEntityBy(ContactInfo).
     */
    private String userStatus;


    public String getLastMomentImg() {
        return this.lastMomentImg;
    }

    /**
     * Returns null, not an empty list, when lastMomentImg is null or empty. Otherwise it parses
     * the JSON with a TypeToken so the String element type survives generic erasure.
     */
    public List<String> getLastMomentImgList() {
        List<String> lastMomentimgList = null;
        if (!TextUtils.isEmpty(getLastMomentImg())) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            lastMomentimgList = AppUtil.fromJson(getLastMomentImg(), type);
        }

        return lastMomentimgList;
    }

    public void setLastMomentImg(String lastMomentImg) {
        this.lastMomentImg = lastMomentImg;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Passes null as the remark to getNickName, so the result rests on the raw lastName field
     * alone, unlike getNameWithRemark.
     */
    public String getFullName() {
        return AppUtil.getNickName(null, lastName);
    }

    /**
     * Checks for code 4 in the list or, when the list is null or empty, in status.
     */
    public boolean isOrganization() {
        if (getContactStatus() != null && getContactStatus().size() > 0) {
            for (RealmInteger realmInteger : getContactStatus()) {
                if (realmInteger.getValue() == 4) {
                    return true;
                }
            }
            return false;
        }
        return getStatus() == 4;
    }

    /**
     * With a non-empty list only code 1 counts. With no list, status 1, 3 or 8 all count, so a
     * blacklisted contact without a list also reads as a friend.
     */
    public boolean isFriend() {
        if (getContactStatus() != null && getContactStatus().size() > 0) {
            for (RealmInteger realmInteger : getContactStatus()) {
                if (realmInteger.getValue() == 1) {
                    return true;
                }
            }
            return false;
        }
        return (getStatus() == 1 || getStatus() == 3 || getStatus() == 8);
    }

    /**
     * In the list the code checked is 5, while the fallback compares status with 2.
     */
    public boolean isStranger() {
        if (getContactStatus() != null && getContactStatus().size() > 0) {
            for (RealmInteger realmInteger : getContactStatus()) {
                if (realmInteger.getValue() == 5) {
                    return true;
                }
            }
            return false;
        }
        return getStatus() == 2;
    }

    /**
     * True only when follow and followed are both true; unparcelled copies return false.
     */
    public boolean isMutual() {
        return isFollow() && isFollowed();
    }

    /**
     * Checks for code 3 either way. Because isFriend's fallback also accepts 3, a contact with no
     * list and status 3 is both friend and black.
     */
    public boolean isBlack() {
        if (getContactStatus() != null && getContactStatus().size() > 0) {
            for (RealmInteger realmInteger : getContactStatus()) {
                if (realmInteger.getValue() == 3) {
                    return true;
                }
            }
            return false;
        }
        return getStatus() == 3;
    }


    /**
     * Checks for code 6 in the list or, when the list is null or empty, in status.
     */
    public boolean hasExternal() {
        if (getContactStatus() != null && getContactStatus().size() > 0) {
            for (RealmInteger realmInteger : getContactStatus()) {
                if (realmInteger.getValue() == 6) {
                    return true;
                }
            }
            return false;
        }
        return getStatus() == 6;
    }

    /**
     * Passes the raw remark and lastName fields to getNickName; the detail constructor stores the
     * same call's result as nickName.
     */
    public String getNameWithRemark() {
        return AppUtil.getNickName(remark, lastName);
    }


    /**
     * Labels vtId as bmId and omits pendant, the four follow and visibility flags, isChecked and
     * the external contacts.
     */
    @Override
    public String toString() {
        return "ContactEntity{" +
                "identifier='" + identifier + '\'' +
                ", bmId='" + vtId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", remark='" + remark + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", lastOnlineTime=" + lastOnlineTime +
                ", phone='" + phone + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", autograph='" + autograph + '\'' +
                ", status=" + status +
                ", lastUpdateTimestamp=" + lastUpdateTimestamp +
                ", nickName='" + nickName + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", noDisturb=" + noDisturb +
                ", burnAfterRead=" + burnAfterRead +
                ", isCanScreenShot=" + isCanScreenShot +
                ", companyInfo=" + companyInfo +
                ", contactStatus=" + contactStatus +
                ", lastMomentImg='" + lastMomentImg + '\'' +
                ", userStatus='" + userStatus + '\'' +
                '}';
    }
}
