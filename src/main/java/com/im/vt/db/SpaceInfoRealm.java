/*
 * Persists one space, keyed by its string id, and answers role questions about it. Managers, media
 * links and the classification are stored as JSON strings and decoded through GsonUtil on every
 * read, so changing them means writing a new string through the setter. The owner and manager
 * checks compare against the identifier held by VtUserCache. Their result therefore depends on who
 * is signed in at the time of the call.
 */
package com.im.vt.db;

import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.im.vt.ui.space.classify.SpaceClassify;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpaceInfoRealm extends RealmObject implements Serializable {

    /**
     * Primary key, so there is one row per space id, and writing with an existing id through an
     * update replaces that row.
     */
    @PrimaryKey
    private String id;                    //空间id
    private String identifier;            //	空间内部标识
    private String spaceName;            //	空间名称
    private String avatar;            //	空间头像
    private String banner;            //	空间封面
    private String intro;            //	空间介绍/描述
    private String ownerId;            //	空间所有者id
    private String ownerName;            //	空间所有者名称
    private long totalMember;        //	成员个数 当前空间的成员数量
    private String mediaLinks;        //	空间介绍链接
    private String defaultRoomId;        //	默认聊天室id
    private long createTime;            //	创建时间
    private String selectRoomId;

    /**
     * JSON array of manager identifiers, such as ["a","b"], read through getManagerSet.
     */
    private String managers;

    private int spaceType; //空间类型

    /**
     * Stored as given; nothing in this class sets it from createTime or any other field.
     */
    private long sortTime;

    private boolean belong;

    /**
     * 空间分类  详情请查看 {@link com.im.vt.ui.space.classify.SpaceClassify}
     */
    private String spaceClassify;

    /**
     * 是否为置顶空间
     */
    private boolean isTop;

    /**
     * 空间未读数量
     */
    private long unReadCount;

    /**
     * Realm needs this public no-argument constructor to build instances from stored rows.
     */
    public SpaceInfoRealm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * True when the signed-in user is the owner or is listed in managers. The owner test runs
     * first, and the manager JSON is parsed only when that test fails.
     */
    public boolean isOwnerOrManager() {
        return isMyOwner() || isMyManager();
    }

    public boolean isMyOwner() {
        return isOwner(VtUserCache.getInstance().getIdentifier());
    }

    public boolean isMyManager() {
        return isManager(VtUserCache.getInstance().getIdentifier());
    }

    /**
     * Uses TextUtils.equals, so a null identifier matches only a null ownerId, and two nulls count
     * as a match.
     */
    public boolean isOwner(String identifier) {
        return TextUtils.equals(identifier, ownerId);
    }

    /**
     * Parses managers on every call. With managers ["a","b"], isManager("a") is true and
     * isManager("c") is false, and a null or empty string gives false for everyone.
     */
    public boolean isManager(String identifier) {
        return getManagerSet().contains(identifier);
    }

    public long getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(long totalMember) {
        this.totalMember = totalMember;
    }

    public String getMediaLinks() {
        return mediaLinks;
    }

    public void setMediaLinks(String mediaLinks) {
        this.mediaLinks = mediaLinks;
    }

    /**
     * Returns an empty list rather than null when no links are stored; otherwise the JSON is
     * decoded into SpaceMediaLink objects.
     */
    public List<SpaceMediaLink> getMediaLinkList() {
        if (TextUtils.isEmpty(mediaLinks)) {
            return new ArrayList<>();
        }
        return GsonUtil.toBean(mediaLinks, new TypeToken<List<SpaceMediaLink>>() {
        }.getType());
    }

    public String getDefaultRoomId() {
        return defaultRoomId;
    }

    public void setDefaultRoomId(String defaultRoomId) {
        this.defaultRoomId = defaultRoomId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getSelectRoomId() {
        return selectRoomId;
    }

    public void setSelectRoomId(String selectRoomId) {
        this.selectRoomId = selectRoomId;
    }

    public int getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(int spaceType) {
        this.spaceType = spaceType;
    }


    public String getManagers() {
        return this.managers;
    }

    /**
     * A null or empty managers string gives a new empty set, so contains can be called without a
     * null check; otherwise the JSON array is decoded.
     */
    public Set<String> getManagerSet() {
        if (TextUtils.isEmpty(managers)) {
            return new HashSet<>();
        }
        return GsonUtil.toBean(managers, new TypeToken<Set<String>>() {
        }.getType());
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public boolean isBelong() {
        return belong;
    }

    public void setBelong(boolean belong) {
        this.belong = belong;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public String getSpaceClassify() {
        return spaceClassify;
    }

    public void setSpaceClassify(String spaceClassify) {
        this.spaceClassify = spaceClassify;
    }

    /**
     * Unlike the list and set readers, this returns null when nothing is stored, so callers must
     * check the result before use.
     */
    public SpaceClassify getSpaceClassifyModel() {
        if (TextUtils.isEmpty(spaceClassify)) {
            return null;
        } else {
            return GsonUtil.toBean(spaceClassify, new TypeToken<SpaceClassify>() {
            }.getType());
        }
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }
}
