/*
 * Holds one group conversation's settings and members in memory. It is filled either field by
 * field through setters or copied from a stored GroupInfoRealm row. The no-argument constructor
 * turns on saving to contacts by default, while the copying constructor takes that flag from the
 * stored row instead. Flags such as top, no-disturb, manager and anonymous are plain booleans that
 * callers read through the is-style getters. The class is Serializable, so a whole instance can be
 * written out with Java serialization.
 */
package com.im.vt.model.entity;

import com.im.vt.db.GroupInfoRealm;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
    private String avatar;//头像
    private String conversionId; //IMGroup
    private String name; //群名称
    private String nickName;
    /**
     * Member list for this group; neither constructor fills it, so it stays null until
     * setGroupUserList is called.
     */
    private List<GroupMember> groupUserList;
    private long lastUpdateTimestamp;//最后消息时间
    private boolean isTop;//是否置顶
    private String notice;//公告
    private boolean isManager;//是否为管理员
    private boolean isNoDisturb;//是否屏蔽
    private boolean isSaveTolocal;//保存到通信录
    private long groupNum;//群编号
    private String groupRemark;//群备注
    /**
     * Screen-shot permission flag; it is not copied from GroupInfoRealm, so it starts false in
     * both constructors.
     */
    private boolean isCanScreenShot;
    /**
     * Whether the group allows anonymous chat at all; the anonymous field below is a separate
     * flag, and the stored row supplies each one on its own.
     */
    private boolean supportAnonymous;
    private boolean anonymous;

    public boolean isSupportAnonymous() {
        return supportAnonymous;
    }

    public void setSupportAnonymous(boolean supportAnonymous) {
        this.supportAnonymous = supportAnonymous;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }


    /**
     * Default for a freshly built group: saving to contacts is on, every other boolean is false
     * and every reference is null.
     */
    public GroupInfo() {
        //初始化数据
        setSaveTolocal(true);//默认保存到通信录
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<GroupMember> getGroupUserList() {
        return groupUserList;
    }

    public void setGroupUserList(List<GroupMember> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isNoDisturb() {
        return isNoDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        isNoDisturb = noDisturb;
    }

    public boolean isSaveTolocal() {
        return isSaveTolocal;
    }

    public void setSaveTolocal(boolean saveTolocal) {
        isSaveTolocal = saveTolocal;
    }

    public long getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(long groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String remark) {
        this.groupRemark = remark;
    }

    public boolean isCanScreenShot() {
        return isCanScreenShot;
    }

    public void setCanScreenShot(boolean canScreenShot) {
        isCanScreenShot = canScreenShot;
    }

    /**
     * Copies the stored row field by field through setters. It does not chain to the no-argument
     * constructor, so the saved-to-contacts flag is whatever the row holds. nickName,
     * groupUserList and canScreenShot are not copied and keep their Java defaults, so a new field
     * added to the class needs its own line here. The row's remark is stored in groupRemark.
     */
    public GroupInfo(GroupInfoRealm groupInfoRealm) {
        this.setAvatar(groupInfoRealm.getAvatar());
        this.setName(groupInfoRealm.getName());
        this.setConversionId(groupInfoRealm.getConversionId());
        this.setLastUpdateTimestamp(groupInfoRealm.getLastUpdateTimestamp());
        this.setTop(groupInfoRealm.isTop());
        this.setNotice(groupInfoRealm.getNotice());
        this.setManager(groupInfoRealm.isManager());
        this.setNoDisturb(groupInfoRealm.isNoDisturb());
        this.setSaveTolocal(groupInfoRealm.isSaveTolocal());
        this.setGroupNum(groupInfoRealm.getGroupNum());
        this.setGroupRemark(groupInfoRealm.getRemark());
        this.setSupportAnonymous(groupInfoRealm.isSupportAnonymous());
        this.setAnonymous(groupInfoRealm.isAnonymous());
    }
}
