/*
 * Reads and writes group members through a database DAO and an in-memory cache, keeping the two in
 * step. Lookups try the cache first, fall back to the database and fill the cache with what they
 * find, while writes go to the database and then to the cache. Work returned as an Observable runs
 * on the io scheduler once subscribed, and saveOrUpdate moves main-thread writes there the same
 * way. One shared instance is reached through getInstance.
 */
package com.im.vt.model.repository;

import com.common.util.EmptyUtil;
import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.im.vt.db.GroupUserRealm;
import com.im.vt.model.cache.CacheFactory;
import com.im.vt.model.dao.DBFactory;
import com.im.vt.model.dao.member.MemberMapper;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.utils.rx.OnSubscribe;
import com.im.vt.utils.rx.subscriber.OnNoneSubscriber;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberRepository {

    private static final GroupMemberRepository instance = new GroupMemberRepository();

    /**
     * This static bridge lets the anonymous subscriber in saveOrUpdate reach the private save,
     * passing the raw List through unchecked.
     */
    public static void saveMembers(GroupMemberRepository repository, List list) {
        repository.save(list);
    }

    public static GroupMemberRepository getInstance() {
        return instance;
    }

    /**
     * Nothing runs until subscription, and subscribeOn moves that work onto the io thread pool.
     */
    private <T> Observable<T> getObservable(OnSubscribe<T> onSubscribe) {
        return Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Writes the rows to the database, then adds their converted GroupMember form to the cache.
     */
    private void save(List<GroupUserRealm> members) {
        DBFactory.getGroupMemberDao().insertOrUpdate(members);
        CacheFactory.getGroupMemberCache().addData(MemberMapper.convert(members));
    }

    /**
     * 构建群成员的数据缓存
     */
    public void buildCache() {
        // Loads every member from the database and adds them all to the cache. The result goes to
        // an OnNoneSubscriber, so the caller gets nothing back.
        queryAll()
                .doOnNext(list -> {
                    CacheFactory.getGroupMemberCache().addData(list);
                    LogUtil.i("构建群成员缓存完成");
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new OnNoneSubscriber());
    }

    /**
     * 根据群ID和用户ID删除群成员
     */
    public void markDeleteByMemberId(String groupId, List<String> memberIds) {
        // Database rows are deleted, then the group's cached members are reloaded from the database.
        DBFactory.getGroupMemberDao().deleteByMemberId(groupId, memberIds);
        // The reloaded rows replace the group's whole cache entry, and when no rows remain the
        // group is cached as an empty list.
        List<GroupUserRealm> remaining = DBFactory.getGroupMemberDao().queryByGroupId(groupId);
        CacheFactory.getGroupMemberCache().setNewData(groupId,
                EmptyUtil.isNotEmpty(remaining) ? MemberMapper.convert(remaining) : new ArrayList<>());
    }

    /**
     * 返回数据库中所有群成员
     *
     * @return List集合
     */
    public Observable<List<GroupMember>> queryAll() {
        return getObservable(new OnSubscribe<List<GroupMember>>() {
            @Override
            public List<GroupMember> get() {
                return MemberMapper.convert(DBFactory.getGroupMemberDao().queryAll());
            }
        });
    }

    /**
     * 根据群的id和群成员的id查询群成员数据库对象
     *
     * @return 群成员数据库对象
     */
    public Observable<GroupUserRealm> queryByMemberId(String groupId, String memberId) {
        return getObservable(new OnSubscribe<GroupUserRealm>() {
            @Override
            public GroupUserRealm get() {
                return DBFactory.getGroupMemberDao().queryByMemberId(groupId, memberId);
            }
        });
    }

    /**
     * Returns up to num members in the order queryGroupMembers gives them, and a num of zero or
     * less becomes 4. For example, num 0 with a ten-member group yields the first four, while a
     * two-member group yields both.
     */
    public List<GroupMember> queryCompoundGroupMembers(String groupId,int num) {
        if (num <= 0) {
            num = 4;
        }
        List<GroupMember> groupMembers = queryGroupMembers(groupId);
        List<GroupMember> demoMembers = new ArrayList<>();

        for (GroupMember member : groupMembers) {
            if(demoMembers.size() >= num){
                break;
            }
            demoMembers.add(member);
        }
        return demoMembers;
    }

    /**
     * 根据 查询单个群成员
     *
     * @param groupId
     * @param memberId
     * @return
     */
    public GroupMember queryGroupMember(String groupId, String memberId) {
        // A cache hit returns at once. On a miss, the database row is converted, added to the
        // cache for later lookups and returned, and null means neither source has the member.
        GroupMember groupMember = CacheFactory.getGroupMemberCache().getGroupMember(groupId, memberId);
        if (groupMember != null) return groupMember;

        GroupUserRealm userRealm = DBFactory.getGroupMemberDao().queryByMemberId(groupId, memberId);
        if (userRealm != null) {
            GroupMember member = MemberMapper.convert(userRealm);
            CacheFactory.getGroupMemberCache().addData(member);
            return member;
        }
        return null;
    }

    /**
     * 根据群的ID返回群成员
     *
     * @return List集合
     */
    public List<GroupMember> queryGroupMembers(String groupId) {
        // Only a non-empty cache list is used, so a group cached as empty still goes to the
        // database.
        List<GroupMember> cacheList = CacheFactory.getGroupMemberCache().getGroupMembers(groupId);
        if (EmptyUtil.isNotEmpty(cacheList)) return cacheList;

        List<GroupUserRealm> groupMemberList = DBFactory.getGroupMemberDao().queryByGroupId(groupId);
        if (EmptyUtil.isNotEmpty(groupMemberList)) {
            List<GroupMember> members = MemberMapper.convert(groupMemberList);
            CacheFactory.getGroupMemberCache().setNewData(groupId, members);
            return members;
        }
        // This empty result is not cached, so a group with no rows queries the database on every
        // call.
        return new ArrayList<>();
    }

    /**
     * 插入或者更新群成员
     *
     * @param members 群成员列表
     */
    public void saveOrUpdate(List<GroupUserRealm> members) {
        // On the main thread the write is handed to the io scheduler and this method returns
        // before it finishes. On any other thread the write runs synchronously.
        if (UIHandler.isMainThread()) {
            getObservable(new OnSubscribe<List<GroupUserRealm>>() {
                @Override
                public List<GroupUserRealm> get() {
                    saveMembers(GroupMemberRepository.this, members);
                    return members;
                }
            }).subscribe(new OnNoneSubscriber());
        } else {
            save(members);
        }
    }
}
