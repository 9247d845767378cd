/*
 * Realm-backed store of group member rows, offered as one eagerly created instance. Every lookup
 * except queryAll filters on conversationId, and member lookups also filter on identifier, so a
 * user is addressed within one group. Reads copy results out of the Realm supplied by DbManager.
 * Writes run inside RealmHelper.execute callbacks that return true.
 */
package com.im.vt.model.dao.member;

import com.common.util.EmptyUtil;
import com.im.vt.db.DbManager;
import com.im.vt.db.GroupUserRealm;
import com.im.vt.model.dao.RealmHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class GroupMemberDaoImpl implements GroupMemberDao {

    private static final GroupMemberDaoImpl instance = new GroupMemberDaoImpl();

    private GroupMemberDaoImpl(){}

    public static GroupMemberDaoImpl getInstance(){
        return instance;
    }

    @Override
    public List<GroupUserRealm> queryAll() {
        Realm realm = DbManager.getInstance().getRealm();
        return realm.copyFromRealm(realm.where(GroupUserRealm.class).findAll());
    }

    @Override
    public List<GroupUserRealm> queryByGroupId(String groupId) {
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<GroupUserRealm> results = realm.where(GroupUserRealm.class)
                .equalTo("conversationId",groupId)
                .findAll();
        // findAll gives empty results, not null, when the group has no rows, so the copied list is
        // then empty.
        if(results != null) return realm.copyFromRealm(results);
        return null;
    }

    @Override
    public GroupUserRealm queryByMemberId(String groupId, String userId) {
        Realm realm = DbManager.getInstance().getRealm();
        // Both conditions must hold: the row belongs to this conversation and carries this
        // identifier; with no match the method returns null.
        GroupUserRealm result = realm.where(GroupUserRealm.class)
                .equalTo("conversationId",groupId)
                .equalTo("identifier",userId)
                .findFirst();
        if(result != null) return realm.copyFromRealm(result);
        return null;
    }

    @Override
    public void insert(GroupUserRealm groupUserRealm) {
        RealmHelper.execute(realm -> {
            realm.insert(groupUserRealm);
            return true;
        });
    }

    @Override
    public void insertOrUpdate(GroupUserRealm groupUserRealm) {
        RealmHelper.execute(realm -> {
            realm.insertOrUpdate(groupUserRealm);
            return true;
        });
    }

    @Override
    public void insertOrUpdate(List<GroupUserRealm> groupUserRealms) {
        RealmHelper.execute(realm -> {
            realm.insertOrUpdate(groupUserRealms);
            return true;
        });
    }

    @Override
    public void delete(List<GroupUserRealm> members) {

        // A null or empty list returns at once, which also keeps members.get(0) below from
        // failing.
        if(EmptyUtil.isEmpty(members))return;
        RealmHelper.execute(realm -> {
            String[] ids = new String[members.size()];
            int i = 0;
            for(GroupUserRealm member : members){
                ids[i] =  member.getIdentifier();
                i++;
            }
            // The conversation comes from the first member only; for example, members from groups
            // G1 and G2 with G1 listed first delete only the G1 rows whose identifiers are given.
            String groupId = members.get(0).getConversationId();
            RealmResults<GroupUserRealm> results = realm.where(GroupUserRealm.class).equalTo("conversationId",groupId).in("identifier", ids).findAll();
            if (results != null) {
                results.deleteAllFromRealm();
            }
            return true;
        });
    }

    @Override
    public void deleteByMemberId(String groupId, List<String> userIds) {
        RealmHelper.execute(realm -> {
            // userIds must not be null, since it is turned into an array for the in clause.
            RealmResults<GroupUserRealm> results = realm.where(GroupUserRealm.class)
                    .equalTo("conversationId",groupId)
                    .in("identifier", userIds.toArray(new String[]{}))
                    .findAll();
            if (results != null) {
                results.deleteAllFromRealm();
            }
            return true;
        });
    }

    @Override
    public List<GroupUserRealm> queryByMemberId(String groupId,List<String> userIds){
        Realm realm = DbManager.getInstance().getRealm();
        // Returns copies of this group's rows whose identifier is in userIds; identifiers with no
        // row are simply absent from the result.
        RealmResults<GroupUserRealm> results = realm.where(GroupUserRealm.class)
                .equalTo("conversationId",groupId)
                .in("identifier", userIds.toArray(new String[]{}))
                .findAll();
        if(results != null) return realm.copyFromRealm(results);
        return null;
    }
}
