/*
 * Realm model for one group's stored details: number, name, remark, avatar, notice and several
 * boolean flags. Rows are keyed by conversionId.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 群信息
 */
public class GroupInfoRealm extends RealmObject {
    /**
     * Realm keeps at most one row per conversionId value.
     */
    @PrimaryKey
    private String conversionId;

    private long groupNum;

    private String name;

    private String remark;

    private String avatar;

    private String notice;

    private boolean isManager;

    private boolean anonymous;

    private boolean supportAnonymous;

    private long lastUpdateTimestamp;

    private boolean isTop;

    private boolean isNoDisturb;

    private boolean isSaveTolocal;

    /**
     * Realm needs a public no-argument constructor on model classes.
     */
    public GroupInfoRealm() {
    }

    /**
     * On an object managed by Realm, these getters read the stored row rather than a copy.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getConversionId() {
        return conversionId;
    }

    public long getGroupNum() {
        return groupNum;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public boolean isSaveTolocal() {
        return isSaveTolocal;
    }

    public boolean isSupportAnonymous() {
        return supportAnonymous;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * On a managed object these setters must run inside a Realm write transaction. Only avatar,
     * name, notice and remark can be changed through this class.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
