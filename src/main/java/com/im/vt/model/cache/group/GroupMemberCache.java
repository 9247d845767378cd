/*
 * Keeps group members in memory per group id in two views that must stay in step. memberMapCache
 * maps user id to member for direct lookups, and memberListCache holds the same members as a
 * sorted list. Additions all go through addData(groupId, list), which merges into the map and then
 * rebuilds and re-sorts that group's list. setNewData removes the group first, so its result is a
 * full replacement. Writes are dropped while DataCacheManager.cacheEnabled is false.
 */
package com.im.vt.model.cache.group;

import androidx.annotation.NonNull;

import com.common.util.EmptyUtil;
import com.im.vt.model.cache.DataCacheManager;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.repository.GroupMemberRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群成员对象内存缓存类
 */
@SuppressWarnings("all")
public class GroupMemberCache {

    private static final GroupMemberCache instance = new GroupMemberCache();

    public static GroupMemberCache getInstance() {
        return instance;
    }

    private final Map<String, Map<String, GroupMember>> memberMapCache;
    private final Map<String, List<GroupMember>> memberListCache;

    private GroupMemberCache() {
        memberMapCache = new ConcurrentHashMap<>();
        memberListCache = new ConcurrentHashMap<>();
    }

    /**
     * Buckets a mixed list by conversation id and keeps input order within each bucket. For
     * example, members from groups A, B, A give A with two members and B with one.
     */
    private Map<String, List<GroupMember>> getSessionMap(List<GroupMember> dataList) {
        Map<String, List<GroupMember>> map = new HashMap<>();
        for (GroupMember info : dataList) {
            String sessionId = info.getConversationId();
            List<GroupMember> objectSet = map.get(sessionId);
            if (objectSet == null) {
                objectSet = new ArrayList<>();
                map.put(sessionId, objectSet);
            }
            objectSet.add(info);
        }
        return map;
    }

    // 群主排在最前，其余按姓氏排序
    private void sortGroupMembers(List<GroupMember> entities) {
        // Masters sort before non-masters, and members with equal master status compare by last
        // name. Example: o1 is a non-master "Li" and o2 is a master. The statuses differ, so
        // Boolean.compare(true, false) is positive and the master comes first.
        Collections.sort(entities, (o1, o2) -> {
            if (o1.isMaster() == o2.isMaster()) {
                return o1.getLastName().compareTo(o2.getLastName());
            }
            return Boolean.compare(o2.isMaster(), o1.isMaster());
        });
    }

    public synchronized void addData(@NonNull GroupMember entity) {
        if (isCacheEnabled() && entity != null) {
            // Wraps the single member so it takes the same merge-and-resort path as a batch, filed
            // under its own conversation id.
            addData(entity.getConversationId(), Collections.singletonList(entity));
        }
    }

    public void buildCache() {
        GroupMemberRepository.getInstance().buildCache();
    }

    /**
     * 清空群成员缓存
     */
    public synchronized void clear() {
        memberMapCache.clear();
        memberListCache.clear();
    }

    /**
     * 群组是否存在
     */
    public boolean contains(String groupId) {
        if (EmptyUtil.isNotEmpty(groupId)) {
            // Checks the list view. addData, remove and clear touch both views' keys together, so
            // this matches the map view.
            return memberListCache.containsKey(groupId);
        }
        return false;
    }

    /**
     * 查询指定群成员
     */
    public synchronized GroupMember getGroupMember(@NonNull String groupId, @NonNull String userId) {
        if (EmptyUtil.isNotEmpty(groupId) && EmptyUtil.isNotEmpty(userId)) {
            Map<String, GroupMember> infoMap = memberMapCache.get(groupId);
            if (infoMap != null) {
                return infoMap.get(userId);
            }
        }
        return null;
    }

    /**
     * 根据群id查询群成员列表
     */
    public synchronized List<GroupMember> getGroupMembers(@NonNull String groupId) {
        if (EmptyUtil.isNotEmpty(groupId)) {
            List<GroupMember> list = memberListCache.get(groupId);
            if (list != null) {
                // A copy is returned so callers cannot reorder or change the cached list. An
                // unknown group yields null, not an empty list.
                return new ArrayList<>(list);
            }
        }
        return null;
    }

    /**
     * 缓存是否启用
     */
    public boolean isCacheEnabled() {
        return DataCacheManager.cacheEnabled;
    }

    public boolean isEmpty() {
        // A group whose members were all removed keeps its key and still counts as present.
        return memberMapCache.size() == 0;
    }

    /**
     * 移除指定群组id
     */
    public synchronized void remove(@NonNull String groupId) {
        if (EmptyUtil.isNotEmpty(groupId)) {
            memberMapCache.remove(groupId);
            memberListCache.remove(groupId);
        }
    }

    /**
     * 设置新的群成员数据，群id必须一致
     */
    public synchronized void setNewData(@NonNull String groupId, @NonNull List<GroupMember> entityList) {
        if (isCacheEnabled() && EmptyUtil.isNotEmpty(groupId)) {
            // Dropping the group first makes this a replacement: members absent from the new list
            // do not survive the merge in addData.
            remove(groupId);
            addData(groupId, entityList);
        }
    }

    /**
     * 判断群成员是否存在
     */
    public boolean contains(@NonNull String groupId, @NonNull String userId) {
        if (EmptyUtil.isNotEmpty(groupId) && EmptyUtil.isNotEmpty(userId)) {
            Map<String, GroupMember> llinkedHashMap = memberMapCache.get(groupId);
            if (llinkedHashMap != null) {
                return llinkedHashMap.containsKey(userId);
            }
        }
        return false;
    }

    /**
     * 缓存群成员List
     */
    public void addData(@NonNull List<GroupMember> entityList) {
        if (isCacheEnabled() && EmptyUtil.isNotEmpty(entityList)) {
            // Grouping by conversation id means each group's list is rebuilt and sorted once per
            // batch, not once per member.
            Map<String, List<GroupMember>> groupMap = getSessionMap(entityList);
            for (Map.Entry<String, List<GroupMember>> sessionInfoList : groupMap.entrySet()) {
                String groupId = sessionInfoList.getKey();
                List<GroupMember> dataList = sessionInfoList.getValue();
                addData(groupId, dataList);
            }
        }
    }

    /**
     * 移除群成员
     *
     * @param groupId 群id
     * @param userIds 群成员id集合
     */
    public synchronized void remove(@NonNull String groupId, @NonNull List<String> userIds) {
        if (EmptyUtil.isNotEmpty(groupId) && EmptyUtil.isNotEmpty(userIds)) {
            Map<String, GroupMember> infoMap = memberMapCache.get(groupId);
            if (EmptyUtil.isNotEmpty(infoMap)) {
                List<GroupMember> removeList = new ArrayList<>();
                for (String userId : userIds) {
                    // Removes each member from the map view and collects the removed objects, so
                    // the list view drops those same members. Ids not in the group are ignored.
                    GroupMember removeUser = infoMap.remove(userId);
                    if (removeUser != null) {
                        removeList.add(removeUser);
                    }
                }
                List<GroupMember> list = memberListCache.get(groupId);
                // Removal keeps the remaining members in sorted order, so no re-sort is needed.
                list.removeAll(removeList);
            }
        }
    }

    /**
     * 缓存群成员List
     *
     * @param groupId    群id
     * @param entityList 群成员列表
     */
    public synchronized void addData(@NonNull String groupId, @NonNull List<GroupMember> entityList) {
        if (isCacheEnabled() && EmptyUtil.isNotEmpty(groupId) && EmptyUtil.isNotEmpty(entityList)) {
            // An existing group map is merged into, not replaced. A member whose id is already
            // present overwrites the old entry, and new ids are added.
            Map<String, GroupMember> infoMap = memberMapCache.get(groupId);
            if (infoMap == null) {
                infoMap = new ConcurrentHashMap<>();
                memberMapCache.put(groupId, infoMap);
            }
            for (GroupMember info : entityList) {
                String userId = info.getIdentifier();
                // Members without an identifier cannot be keyed and are skipped, so they never
                // appear in either view.
                if (EmptyUtil.isNotEmpty(userId)) {
                    infoMap.put(userId, info);
                }
            }
            // The list is rebuilt from the whole merged map rather than appended to, so it holds
            // each member once, in master-then-last-name order.
            List<GroupMember> list = new ArrayList<>(infoMap.values());
            sortGroupMembers(list);
            memberListCache.put(groupId, list);
        }
    }
}
