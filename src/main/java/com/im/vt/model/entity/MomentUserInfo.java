/*
 * Holds a user's moments profile: a background image, a moments name, a contact and a showType.
 * toMomentUserInfo fills the first three from the protobuf message and converts the contact
 * through ContactEntity; showType stays 0 unless it is set.
 */
package com.im.vt.model.entity;

import com.vt.common.proto.Moment;

public class MomentUserInfo {
    String imgBg;
    String name;
    ContactEntity contactEntity;
    int showType;

    /**
     * rsp is dereferenced directly, so it must be non-null; the background image and name are
     * copied as given.
     */
    public static MomentUserInfo toMomentUserInfo(Moment.MomentUserInfo rsp) {
        MomentUserInfo info = new MomentUserInfo();
        info.setImgBg(rsp.getMomentsBackGroundImg());
        info.setName(rsp.getMomentsName());
        info.setContactEntity(ContactEntity.toContactEntityBy(rsp.getContactInfo()));
        return info;
    }

    public ContactEntity getContactEntity() {
        return contactEntity;
    }

    public String getImgBg() {
        return imgBg;
    }

    public String getName() {
        return name;
    }

    public int getShowType() {
        return showType;
    }

    public void setContactEntity(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }

    public void setImgBg(String imgBg) {
        this.imgBg = imgBg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        // Calls contactEntity.toString(), so contactEntity must be set before this is used.
        return "MomentUserInfo{" +
                "imgBg='" + imgBg + '\'' +
                ", name='" + name + '\'' +
                ", contactEntity=" + contactEntity.toString() +
                '}';
    }
}
