/*
 * Holds one organization as a Realm record keyed by its integer id, with names, counts and flags
 * for display and permissions. The static factory copies eight fields from a protobuf
 * OrganizationDetail into a new unmanaged instance, and every other field keeps its Java default
 * (0, false or null) until a setter fills it. Callers write the instance to Realm themselves.
 * Because id is the primary key, an update with the same id replaces the stored organization as a
 * whole, so fields the factory left at defaults overwrite earlier stored values.
 */
package com.im.vt.db;

import com.vt.common.proto.Organization;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OrganizationRealm extends RealmObject {
    /**
     * One row per id: Realm's copyToRealm rejects a second object with an existing id, while
     * copyToRealmOrUpdate replaces the stored one.
     */
    @PrimaryKey
    private int id;
    private int parentId;
    private String name;
    private String avatar;
    private int contactCount;
    private boolean current;
    private boolean isMain;
    private String inviteCode;
    private String owner;
    private String manager;
    private boolean isManagerPersonnel;
    private boolean hasNext;
    /**
     * 限制查看组织成员列表
     */
    private boolean restrictViewOrganization;

    /**
     * hidden and show are separate flags, and nothing in this class derives one from the other.
     */
    private boolean hidden;

    /**
     * 自动建群
     */
    private boolean autoCreateGroup;

    /**
     * 行业
     */
    private String trade;

    private boolean show;

    /**
     * 标识符
     */
    private String saveIdentifier;


    /**
     * Set only through its setter and never filled from parentId here, so the two stay consistent
     * only if callers set both.
     */
    private String parentName;


    /**
     * Copies id, name, avatar, parentId, contactCount, current, inviteCode and owner. isMain,
     * manager, parentName, trade, saveIdentifier and the remaining flags stay at their defaults,
     * so a caller who needs them must set them before saving.
     */
    public static OrganizationRealm toOrganizationDetail(Organization.OrganizationDetail organizationDetail) {
        OrganizationRealm org = new OrganizationRealm();
        org.setId(organizationDetail.getId());
        org.setName(organizationDetail.getName());
        org.setAvatar(organizationDetail.getAvatar());
        org.setParentId(organizationDetail.getParentId());
        org.setContactCount(organizationDetail.getContactCount());
        // current is taken as the server sends it, and nothing here ensures that only one stored
        // organization is marked current.
        org.setCurrent(organizationDetail.getCurrent());
        org.setInviteCode(organizationDetail.getInviteCode());
        org.setOwner(organizationDetail.getOwner());
        return org;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public int getParentId() {
        return parentId;
    }


    public void setParentId(int parentId) {
        this.parentId = parentId;
    }


    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getAvatar() {
        return avatar;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public int getContactCount() {
        return contactCount;
    }


    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }


    public boolean isCurrent() {
        return current;
    }


    public void setCurrent(boolean current) {
        this.current = current;
    }


    public String getInviteCode() {
        return inviteCode;
    }


    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }


    public String getOwner() {
        return owner;
    }


    public void setOwner(String owner) {
        this.owner = owner;
    }


    public String getManager() {
        return manager;
    }


    public void setManager(String manager) {
        this.manager = manager;
    }


    public boolean isHasNext() {
        return hasNext;
    }


    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }


    public boolean isRestrictViewOrganization() {
        return restrictViewOrganization;
    }


    public void setRestrictViewOrganization(boolean restrictViewOrganization) {
        this.restrictViewOrganization = restrictViewOrganization;
    }


    public boolean isAutoCreateGroup() {
        return autoCreateGroup;
    }


    public void setAutoCreateGroup(boolean autoCreateGroup) {
        this.autoCreateGroup = autoCreateGroup;
    }


    public boolean isHidden() {
        return hidden;
    }


    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }


    public String getSaveIdentifier() {
        return saveIdentifier;
    }


    public void setSaveIdentifier(String saveIdentifier) {
        this.saveIdentifier = saveIdentifier;
    }

    public boolean isManagerPersonnel() {
        return isManagerPersonnel;
    }

    /**
     * The field keeps the is prefix while the accessor pair drops it, so the setter assigns the
     * field directly without this.
     */
    public void setManagerPersonnel(boolean managerPersonnel) {
        isManagerPersonnel = managerPersonnel;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean main) {
        isMain = main;
    }
}
