/*
 * Holds one organization's details and converts them between three forms: the protobuf
 * Organization.OrganizationDetail, the stored OrganizationRealm, and the UpdateOrganizationReq
 * builder sent for edits. Data enters through toOrganizationDetail or toOrganizationDetailByRealm,
 * is changed through the setters, and leaves through toOrganizationRealm or
 * toUpdateOrganizationlBuilder. The manager field needs care because it is kept as a JSON array
 * string. toOrganizationDetail and setManagerByList write it, and getManagerList parses it back.
 * Implementing IPickerViewData lets a picker list show each organization by its name.
 */
package com.im.vt.model.entity;

import com.common.component.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.vt.db.OrganizationRealm;
import com.im.vt.ui.organization.power.PowerUtil;
import com.vt.common.proto.Organization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationDetail implements Serializable, IPickerViewData {

    String avatar;//组织头像
    int contactCount;
    int id;
    String inviteCode;
    /**
     * Holds a JSON array of manager ids, such as ["u1","u2"], rather than one id. Read it as a
     * list through getManagerList and write it through setManagerByList.
     */
    String manager;//管理员id
    String name;//组织名字
    String owner;
    int parentId; //父id
    boolean current;
    boolean hasNext;
    boolean autoCreateGroup;//是否自动创建群
    boolean hidden;//是否隐藏
    boolean restrictViewOrganization;
    boolean isManagerPersonnel;//是否管理员管理人员
    String parentName;//父名字
    String trade;//所属行业
    boolean isMain;
    /**
     * No converter here fills show, and copyOrganizationDetail does not copy it, so it only holds
     * what setShow puts in it and defaults to false.
     */
    boolean show;

    /**
     * Builds a new object field by field, so later setter calls on the copy leave the source
     * alone. The manager string is shared, which is harmless because String is immutable. show is
     * not copied and starts as false on the copy.
     */
    public static OrganizationDetail copyOrganizationDetail(OrganizationDetail organizationDetail) {
        OrganizationDetail detail = new OrganizationDetail();
        detail.setId(organizationDetail.getId());
        detail.setName(organizationDetail.getName());
        detail.setAvatar(organizationDetail.getAvatar());
        detail.setParentId(organizationDetail.getParentId());
        detail.setContactCount(organizationDetail.getContactCount());
        detail.setCurrent(organizationDetail.isCurrent());
        detail.setInviteCode(organizationDetail.getInviteCode());
        detail.setOwner(organizationDetail.getOwner());
        detail.setManager(organizationDetail.getManager());
        detail.setHasNext(organizationDetail.isHasNext());
        detail.setAutoCreateGroup(organizationDetail.isAutoCreateGroup());
        detail.setHidden(organizationDetail.isHidden());
        detail.setRestrictViewOrganization(organizationDetail.isRestrictViewOrganization());
        detail.setParentName(organizationDetail.getParentName());
        detail.setTrade(organizationDetail.getTrade());
        detail.setManagerPersonnel(organizationDetail.isManagerPersonnel());
        detail.setHidden(organizationDetail.hidden);
        detail.setMain(organizationDetail.isMain);

        return detail;
    }

    /**
     * A null message gives null, so callers must handle a null result. The manager list becomes a
     * JSON string, and the setting sub-message supplies the hidden, restrictViewOrganization and
     * managerPersonnel flags.
     */
    public static OrganizationDetail toOrganizationDetail(Organization.OrganizationDetail organizationDetail) {
        if (organizationDetail == null) return null;
        OrganizationDetail detail = new OrganizationDetail();
        detail.setId(organizationDetail.getId());
        detail.setName(organizationDetail.getName());
        detail.setAvatar(organizationDetail.getAvatar());
        detail.setParentId(organizationDetail.getParentId());
        detail.setContactCount(organizationDetail.getContactCount());
        detail.setCurrent(organizationDetail.getCurrent());
        detail.setInviteCode(organizationDetail.getInviteCode());
        detail.setOwner(organizationDetail.getOwner());
        // Serializes the repeated manager ids into the JSON array string that getManagerList later
        // parses. For example, ids u1 and u2 become ["u1","u2"], and an empty list becomes [].
        detail.setManager(new Gson().toJson(organizationDetail.getManagerList(), new TypeToken<List<String>>() {
        }.getType()));
        detail.setHasNext(organizationDetail.getHasNext());
        detail.setAutoCreateGroup(organizationDetail.getAutoCreateGroup());
        //设置
        if (organizationDetail.getSetting() != null) {
            detail.setHidden(organizationDetail.getSetting().getHidden());
            detail.setRestrictViewOrganization(organizationDetail.getSetting().getRestrictViewOrganization());
            detail.setManagerPersonnel(organizationDetail.getSetting().getManagerPersonnel());
        } else {
            detail.setHidden(false);
            detail.setRestrictViewOrganization(false);
            detail.setManagerPersonnel(false);
        }
        detail.setParentName(organizationDetail.getParentName());
        detail.setTrade(organizationDetail.getTrade());
        detail.setMain(organizationDetail.getMain());
        // This runs after the setting branch, so the final hidden value comes from the message's
        // top-level hidden field, not from setting.hidden.
        detail.setHidden(organizationDetail.getHidden());
        return detail;
    }

    /**
     * Copies every stored field back from the Realm record, including the manager JSON string
     * unchanged. realm must not be null, because its getters are called directly.
     */
    public static OrganizationDetail toOrganizationDetailByRealm(OrganizationRealm realm) {
        OrganizationDetail detail = new OrganizationDetail();
        detail.setId(realm.getId());
        detail.setName(realm.getName());
        detail.setAvatar(realm.getAvatar());
        detail.setParentId(realm.getParentId());
        detail.setContactCount(realm.getContactCount());
        detail.setCurrent(realm.isCurrent());
        detail.setInviteCode(realm.getInviteCode());
        detail.setOwner(realm.getOwner());
        detail.setManager(realm.getManager());
        detail.setHasNext(realm.isHasNext());
        detail.setAutoCreateGroup(realm.isAutoCreateGroup());
        detail.setHidden(realm.isHidden());
        detail.setRestrictViewOrganization(realm.isRestrictViewOrganization());
        detail.setParentName(realm.getParentName());
        detail.setTrade(realm.getTrade());
        detail.setManagerPersonnel(realm.isManagerPersonnel());
        detail.setMain(realm.isMain());
        detail.setHidden(realm.isHidden());
        return detail;
    }

    /**
     * Maps each element through toOrganizationDetail, so a null element becomes a null entry. An
     * empty list gives an empty ArrayList, and a null list throws NullPointerException at the
     * loop.
     */
    public static ArrayList<OrganizationDetail> toOrganizationDetails(List<Organization.OrganizationDetail> organizationDetails) {
        ArrayList<OrganizationDetail> organizationDetails1 = new ArrayList<>();
        for (Organization.OrganizationDetail detail : organizationDetails) {
            organizationDetails1.add(toOrganizationDetail(detail));
        }
        return organizationDetails1;
    }

    /**
     * 转换
     */
    public static OrganizationRealm toOrganizationRealm(OrganizationDetail organizationDetail, String saveIdentifier) {
        // saveIdentifier is the one value not taken from the detail; it is stored on the record as
        // given. show is not carried over to the record.
        OrganizationRealm organizationRealm = new OrganizationRealm();
        organizationRealm.setId(organizationDetail.getId());
        organizationRealm.setName(organizationDetail.getName());
        organizationRealm.setAvatar(organizationDetail.getAvatar());
        organizationRealm.setParentId(organizationDetail.getParentId());
        organizationRealm.setContactCount(organizationDetail.getContactCount());
        organizationRealm.setCurrent(organizationDetail.isCurrent());
        organizationRealm.setInviteCode(organizationDetail.getInviteCode());
        organizationRealm.setOwner(organizationDetail.getOwner());
        organizationRealm.setSaveIdentifier(saveIdentifier);
        organizationRealm.setManager(organizationDetail.getManager());
        organizationRealm.setHasNext(organizationDetail.isHasNext());
        organizationRealm.setAutoCreateGroup(organizationDetail.isAutoCreateGroup());
        organizationRealm.setHidden(organizationDetail.isHidden());
        organizationRealm.setRestrictViewOrganization(organizationDetail.isRestrictViewOrganization());
        organizationRealm.setParentName(organizationDetail.getParentName());
        organizationRealm.setTrade(organizationDetail.getTrade());
        organizationRealm.setManagerPersonnel(organizationDetail.isManagerPersonnel());
        organizationRealm.setHidden(organizationDetail.hidden);
        organizationRealm.setMain(organizationDetail.isMain);
        return organizationRealm;
    }

    /**
     * A null detail returns an empty builder with no fields set. Otherwise id, name, avatar,
     * parent, managers, auto-create flag, the three setting flags and trade are filled in.
     */
    public static Organization.UpdateOrganizationReq.Builder toUpdateOrganizationlBuilder(OrganizationDetail organizationDetail) {
        Organization.UpdateOrganizationReq.Builder builder = Organization.UpdateOrganizationReq.newBuilder();
        if (organizationDetail != null) {
            builder.setOrganizationId(organizationDetail.getId());
            // Protobuf string setters reject null, so name, avatar and trade must be non-null
            // here, or this call throws NullPointerException.
            builder.setName(organizationDetail.getName());
            builder.setAvatar(organizationDetail.getAvatar());
            builder.setParentId(organizationDetail.getParentId());
            // Managers are parsed from the JSON string through getManagerList, so a malformed
            // manager string fails here as a Gson parse error.
            builder.addAllManager(organizationDetail.getManagerList());
            builder.setAutoCreateGroup(organizationDetail.isAutoCreateGroup());

            // The hidden, managerPersonnel and restrictViewOrganization flags go into a nested
            // setting message, mirroring the layout that toOrganizationDetail reads from.
            Organization.OrganizationSetting.Builder settingBuider = Organization.OrganizationSetting.newBuilder();
            settingBuider.setHidden(organizationDetail.isHidden());
            settingBuider.setManagerPersonnel(organizationDetail.isManagerPersonnel);
            settingBuider.setRestrictViewOrganization(organizationDetail.isRestrictViewOrganization());
            builder.setSetting(settingBuider);
            builder.setTrade(organizationDetail.getTrade());
        }
        return builder;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getContactCount() {
        return contactCount;
    }

    public int getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    //返回字符串类型
    public String getManager() {
        return manager;
    }

    /**
     * Parses the manager JSON string into a new list on every call, so changing the returned list
     * does not update this object; call setManagerByList to store changes. A null manager gives an
     * empty list. For example, ["u1","u2"] gives a list of u1 and u2.
     */
    public ArrayList<String> getManagerList() {
        if (manager != null) {
            Gson gson = new Gson();
            TypeToken<ArrayList<String>> typeToken = new TypeToken<ArrayList<String>>() {
            };
            ArrayList<String> list = gson.fromJson(getManager(), typeToken.getType());
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getTrade() {
        return trade;
    }

    public boolean isAutoCreateGroup() {
        return autoCreateGroup;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isMain() {
        return isMain;
    }

    /**
     * The result depends only on topOrganizationId and the PowerUtil singleton; no field of this
     * object is read.
     */
    public boolean isMainAdmin(int topOrganizationId) {
        return PowerUtil.getInstance().isHaveMainAdmin(topOrganizationId);
    }

    public boolean isManagerPersonnel() {
        return isManagerPersonnel;
    }

    public boolean isRestrictViewOrganization() {
        return restrictViewOrganization;
    }

    public boolean isShow() {
        return show;
    }

    public void setAutoCreateGroup(boolean autoCreateGroup) {
        this.autoCreateGroup = autoCreateGroup;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    /**
     * Counterpart of getManagerList: it serializes the list to a JSON array string. For example,
     * [u1, u2] is stored as ["u1","u2"].
     */
    public void setManagerByList(List<String> managers) {
        setManager(new Gson().toJson(managers, new TypeToken<List<String>>() {
        }.getType()));
    }

    public void setManagerPersonnel(boolean managerPersonnel) {
        isManagerPersonnel = managerPersonnel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRestrictViewOrganization(boolean restrictViewOrganization) {
        this.restrictViewOrganization = restrictViewOrganization;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

}
