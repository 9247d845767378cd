/*
 * Stores and reads group chat membership and group settings in the local Realm database. Many
 * public operations come in pairs: an Observable method runs a Realm block through
 * RealmObservable.createObservable on a new thread and delivers the result on the Android main
 * thread, and a sibling method takes the caller's Realm so the same work can join a larger write.
 * The synchronous getters open their own Realm from DbManager, copy what they need into plain
 * GroupMember or String values, and close it before returning. Member rows are GroupUserRealm
 * records built from a group id and a member identifier. GroupMessageNeedReSenderKey rows mark
 * members by a numeric type, and GroupInfoRealm rows hold per-group name, notice, avatar, remark
 * and anonymous flags.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.DbManager;
import com.im.vt.db.GroupInfoRealm;
import com.im.vt.db.GroupUserRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.IModel.IGroup;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps no state of its own. Every method works only through the Realm it is given or opens, which
 * is why initGroupMembers can reach it through AbsModel.getInstance.
 */
public class GroupModel extends AbsModel implements IGroup {

    /**
     * add member to the group.
     *
     * @param realm              db data
     * @param groupId            group identifier
     * @param groupMemberEntries group groupMemberEntries info
     */
    private void addGroupChatUserInfoMembers(Realm realm, String groupId, List<ChatUserInfo> groupMemberEntries) {

        // Builds fresh unmanaged GroupUserRealm objects and writes them all in one insertOrUpdate
        // call. The realm passed in must already be in a write transaction, as Realm requires for
        // any insert.
        List<GroupUserRealm> groupUserRealmList = new ArrayList<>();
        GroupUserRealm groupUserRealm;
        for (ChatUserInfo entity : groupMemberEntries) {

            groupUserRealm = new GroupUserRealm();
            // The key is the group id followed directly by the member identifier. For example,
            // group "g1" and member "u7" give "g1u7", so the same person in two groups gets two
            // distinct keys, while re-adding them to one group produces the same key again.
            groupUserRealm.setKey(groupId + entity.getIdentifier());
            groupUserRealm.setConversationId(groupId);
            // Device ids are stored as a JSON string produced by AppUtil.objectToJson, not as a
            // list.
            groupUserRealm.setDeviceId(AppUtil.objectToJson(entity.getDeviceId()));
            groupUserRealm.setFirstName(entity.getFirstName());
            groupUserRealm.setLastName(entity.getLastName());
            groupUserRealm.setAvatar(entity.getAvatar());
            groupUserRealm.setIdentifier(entity.getIdentifier());
            // This path always writes master false and never sets a nick name. When insertOrUpdate
            // updates an existing row, every field of this new object is written, so a stored
            // master flag becomes false and the nick name takes the object's default.
            groupUserRealm.setMaster(false);
            groupUserRealm.setRemarkName(entity.getRemarkName());
            groupUserRealm.setAutograph(entity.getAutograph());
            groupUserRealmList.add(groupUserRealm);
        }
        realm.insertOrUpdate(groupUserRealmList);
    }

    /**
     * update the group user
     *
     * @param realm     realm
     * @param groupId   group id
     * @param groupUser model
     */
    public void addGroupMembers(Realm realm, String groupId, List<GroupMember> groupUser) {

        // Same mapping as addGroupChatUserInfoMembers, but it keeps the master flag and nick name
        // from each GroupMember. The realm passed in must already be in a write transaction,
        // because no transaction is opened here.
        List<GroupUserRealm> groupUserRealmList = new ArrayList<>();
        GroupUserRealm groupUserRealm;
        for (GroupMember entity : groupUser) {
            groupUserRealm = new GroupUserRealm();
            // Uses the same groupId + identifier key as the ChatUserInfo path, so both paths
            // address one row per member per group.
            groupUserRealm.setKey(groupId + entity.getIdentifier());
            groupUserRealm.setConversationId(groupId);
            groupUserRealm.setDeviceId(AppUtil.objectToJson(entity.getDeviceId()));
            groupUserRealm.setFirstName(entity.getFirstName());
            groupUserRealm.setLastName(entity.getLastName());
            groupUserRealm.setAvatar(entity.getAvatar());
            groupUserRealm.setIdentifier(entity.getIdentifier());
            groupUserRealm.setMaster(entity.isMaster());
            groupUserRealm.setNickName(entity.getNickName());
            groupUserRealm.setRemarkName(entity.getRemarkName());
            groupUserRealm.setAutograph(entity.getAutograph());
            groupUserRealmList.add(groupUserRealm);
        }
        realm.insertOrUpdate(groupUserRealmList);
    }

    @Override
    public Observable<Boolean> addOrUpdateNeedSenderKey(List<GroupMessageNeedReSenderKey> models) {

        // Runs the batch write on a new thread and emits true on the main thread once the block
        // returns.
        return RealmObservable.createObservable(realm -> addOrUpdateNeedSenderKeyByRealm(realm, models))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean addOrUpdateNeedSenderKeyByRealm(Realm realm, List<GroupMessageNeedReSenderKey> models) {

        // Each model is copied into a new unmanaged object carrying only avatar, conversation id,
        // device id, names, identifier and type, so no other field of the source is written. The
        // method returns true whenever the insert completes.
        List<GroupMessageNeedReSenderKey> groupUserRealmList = new ArrayList<>();
        for (GroupMessageNeedReSenderKey entity : models) {
            GroupMessageNeedReSenderKey groupUserRealm = new GroupMessageNeedReSenderKey();
            groupUserRealm.setAvatar(entity.getAvatar());
            groupUserRealm.setConversationId(entity.getConversationId());
            groupUserRealm.setDeviceId(entity.getDeviceId());
            groupUserRealm.setFirstName(entity.getFirstName());
            groupUserRealm.setLastName(entity.getLastName());
            groupUserRealm.setIdentifier(entity.getIdentifier());
            groupUserRealm.setType(entity.getType());
            groupUserRealmList.add(groupUserRealm);
        }
        realm.insertOrUpdate(groupUserRealmList);
        return true;
    }

    @Override
    public Observable<Boolean> deleteAllGroupMember(String groupId) {
        return RealmObservable.createObservable(
                realm -> {
                    // Removes every member row of the group in one bulk delete. A group with no
                    // stored rows leaves the database unchanged and still emits true.
                    RealmResults<GroupUserRealm> groupUserRealms = realm.where(GroupUserRealm.class)
                            .equalTo("conversationId", groupId)
                            .findAll();
                    if (groupUserRealms != null)
                        groupUserRealms.deleteAllFromRealm();
                    return true;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Finds one member row by identifier within one group and returns its nick name. It returns an
     * empty string when the member is not stored, and null if the stored nick name is null.
     * Because Realm objects are thread-confined, the call must be made on the thread that owns the
     * realm.
     */
    public String getGroupNickName(Realm realm, String conversationId, String identifier) {

        GroupUserRealm groupUserRealms = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier)
                .and()
                .equalTo("conversationId", conversationId)
                .findFirst();
        if (groupUserRealms != null) {
            return groupUserRealms.getNickName();
        }
        return "";
    }

    @Override
    public Observable<Boolean> deleteGroupInfo(String conversationId) {
        // Deletes the first GroupInfoRealm row whose conversionId matches. A missing row is not an
        // error, and true is still emitted.
        return RealmObservable.createObservable(realm -> {
            GroupInfoRealm groupInfoRealm = realm.where(GroupInfoRealm.class)
                    .equalTo("conversionId", conversationId)
                    .findFirst();
            if (groupInfoRealm != null)
                groupInfoRealm.deleteFromRealm();
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Boolean> deleteGroupMember(String conversationId, String identifier) {

        return RealmObservable.createObservable(realm -> {

            // Deletes at most one member row, matched by both identifier and group, and emits true
            // whether or not such a row existed.
            GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                    .equalTo("identifier", identifier).and()
                    .equalTo("conversationId", conversationId)
                    .findFirst();

            if (groupUserRealm != null)
                groupUserRealm.deleteFromRealm();
            return true;

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delete grouping members
     */
    @Override
    public Observable<Boolean> deleteGroupMembers(String conversationId, List<ChatUserInfo> groupMembers) {

        return RealmObservable.createObservable(realm -> {

            // Collects identifiers into an array for Realm's in() filter. A member with the same
            // identifier in another group is untouched, because the query also requires this
            // conversationId.
            String[] identifiers = new String[groupMembers.size()];
            for (int i = 0; i < groupMembers.size(); i++) {
                identifiers[i] = groupMembers.get(i).getIdentifier();
            }

            RealmResults<GroupUserRealm> groupUserRealm = realm.where(GroupUserRealm.class)
                    .in("identifier", identifiers).and()
                    .equalTo("conversationId", conversationId)
                    .findAll();

            if (groupUserRealm != null)
                groupUserRealm.deleteAllFromRealm();
            return true;

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> deleteNeedSenderKeyData(String groupId, List<String> identifierList) {

        return RealmObservable.createObservable(realm -> {

            // Deletes rows of this group whose identifier is in the list, plus every type 2 row of
            // the group regardless of identifier. beginGroup/endGroup keep the OR inside the
            // conversation filter. Example: list [a] with rows a (type 1), b (type 1) and c (type
            // 2) deletes a and c and keeps b.
            RealmResults<GroupMessageNeedReSenderKey> groupUserRealm = realm.where(GroupMessageNeedReSenderKey.class)
                    .equalTo("conversationId", groupId)
                    .beginGroup()
                    .in("identifier", identifierList.toArray(new String[]{}))
                    .or()
                    .equalTo("type", 2)
                    .endGroup().findAll();
            if (groupUserRealm != null)
                groupUserRealm.deleteAllFromRealm();
            return true;

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> editGroupInfo(String conversationId, String notice, String name, String avatar) {

        return RealmObservable.createObservable(
                realm -> {

                    // Finds the group settings row by conversionId. If no row exists, nothing is
                    // created and true is still emitted.
                    GroupInfoRealm groupInfoRealm = realm.where(GroupInfoRealm.class)
                            .equalTo("conversionId", conversationId)
                            .findFirst();

                    if (groupInfoRealm != null) {

                        // An empty or null argument means leave unchanged, so a field cannot be
                        // cleared to an empty value through this method. Example: (id, null,
                        // "Team", "") changes only the name.
                        if (!TextUtils.isEmpty(notice)) {
                            groupInfoRealm.setNotice(notice);
                        }
                        if (!TextUtils.isEmpty(avatar)) {
                            groupInfoRealm.setAvatar(avatar);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            groupInfoRealm.setName(name);
                        }
                    }
                    return true;
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the given member identifiers that are not stored locally for the group
     */
    public Set<String> getAbsentGroupMembers(String conversationId, Set<String> remoteMemberList) {
        // Opens and closes its own realm from DbManager, so the lookup runs synchronously on the
        // calling thread.
        Set<String> localIdentifierList = new HashSet<>();
        // Working on a copy leaves the caller's remoteMemberList unchanged by the removeAll below.
        Set<String> targetIdentifierList = new HashSet<>(remoteMemberList);

        Realm realm = DbManager.getInstance().getRealm();
        // Loads only rows that are already in the group and named in the remote set, then
        // subtracts their identifiers from the copy. Example: remote {a, b, c} with local rows a
        // and c returns {b}.
        RealmResults<GroupUserRealm> groupUserRealmList = realm.where(GroupUserRealm.class)
                .equalTo("conversationId", conversationId)
                .in("identifier", remoteMemberList.toArray(new String[0]))
                .findAll();
        if (groupUserRealmList != null) {
            for (GroupUserRealm groupUserEntity : groupUserRealmList) {
                localIdentifierList.add(groupUserEntity.getIdentifier());
            }
        }
        // The identifiers were already copied into plain Strings, so closing the realm here does
        // not invalidate the result.
        realm.close();

        targetIdentifierList.removeAll(localIdentifierList);

        return targetIdentifierList;
    }

    @Override
    public Observable<List<ChatInfo>> getGroupInfoListLocal() {
        return RealmObservable.createObservable(realm -> {

            List<ChatInfo> chatinfolist = new ArrayList<>();
            // Selects group conversations that have normal or not-use status and are saved to the
            // address list. It sorts pinned rows (isTop true) first and, within each block, newest
            // time first. Example: pinned at time 5, unpinned at 9 and pinned at 7 come out as 7,
            // 5, 9.
            RealmResults<ConversationRealm> ConversationRealms = realm.where(ConversationRealm.class)
                    .equalTo("typeValue", ConversationType.GROUP.getValue()).and()
                    .in("statusValue", new Integer[]{SessionModel.SESSION_STATUS_NORMAL, SessionModel.SESSION_STATUS_NOT_USE}).and()
                    .equalTo("saveToAddressList", true).findAll()
                    .sort("isTop", Sort.DESCENDING, "time", Sort.DESCENDING);
            if (ConversationRealms != null) {
                for (ConversationRealm realmSession : ConversationRealms) {
                    ChatInfo chatInfo = ChatInfo.toChatInfo(realm, realmSession, false);
                    chatinfolist.add(chatInfo);
                }
            }
            return chatinfolist;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GroupMember> getGroupMaster(String groupId) {

        return RealmObservable.createObservable(realm -> {
            // A blank GroupMember is emitted when no master row exists, because RxJava 2 streams
            // cannot carry null. Callers must inspect its fields rather than test for null.
            GroupMember groupMember = new GroupMember();

            // If more than one row in the group carries isMaster, only the first in Realm's result
            // order is returned.
            GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                    .equalTo("conversationId", groupId).and()
                    .equalTo("isMaster", true)
                    .findFirst();

            if (groupUserRealm != null) {
                // Device ids are not copied here, unlike getGroupMemberList, so the emitted member
                // keeps its default device list.
                groupMember.setIdentifier(groupUserRealm.getIdentifier());
                groupMember.setLastName(groupUserRealm.getLastName());
                groupMember.setFirstName(groupUserRealm.getFirstName());
                groupMember.setAvatar(groupUserRealm.getAvatar());
                groupMember.setMaster(groupUserRealm.isMaster());
                groupMember.setRemarkName(groupUserRealm.getRemarkName());
                groupMember.setNickName(groupUserRealm.getNickName());
                groupMember.setAutograph(groupUserRealm.getAutograph());
            }

            return groupMember;

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GroupMember> getGroupMember(String groupId, String identifier) {

        return RealmObservable.createObservable(realm -> {

            // Same blank-object rule as getGroupMaster: an unknown member yields an empty
            // GroupMember, not an error or null.
            GroupMember groupMember = new GroupMember();

            GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                    .equalTo("identifier", identifier)
                    .and()
                    .equalTo("conversationId", groupId)
                    .findFirst();

            if (groupUserRealm != null) {
                groupMember.setIdentifier(groupUserRealm.getIdentifier());
                groupMember.setLastName(groupUserRealm.getLastName());
                groupMember.setFirstName(groupUserRealm.getFirstName());
                groupMember.setAvatar(groupUserRealm.getAvatar());
                groupMember.setMaster(groupUserRealm.isMaster());
                groupMember.setRemarkName(groupUserRealm.getRemarkName());
                groupMember.setNickName(groupUserRealm.getNickName());
                groupMember.setAutograph(groupUserRealm.getAutograph());
            }

            return groupMember;

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<List<GroupMember>> getGroupMemberList(String groupId) {
        // Delegates to the realm-taking getGroupMemberList, so the async and synchronous list
        // reads share one conversion routine.
        return RealmObservable.createObservable(realm -> getGroupMemberList(realm, groupId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Batch obtain all members of the group
     */
    @Override
    public Observable<List<GroupMember>> getGroupMembers(String conversationId, List<String> identifierList) {

        return RealmObservable.createObservable(realm -> {

            // toArray fills the presized array. Result order follows Realm rather than
            // identifierList, and identifiers without a stored row are skipped without notice.
            String[] identifiers = new String[identifierList.size()];
            identifiers = identifierList.toArray(identifiers);
            List<GroupMember> groupMemberList = new ArrayList<>();

            RealmResults<GroupUserRealm> realmResults = realm.where(GroupUserRealm.class)
                    .in("identifier", identifiers).and()
                    .equalTo("conversationId", conversationId)
                    .findAll();
            // copyFromRealm detaches the rows before conversion. As in getGroupMember, device ids
            // are not carried over.
            List<GroupUserRealm> groupUserRealmList = realm.copyFromRealm(realmResults);
            for (GroupUserRealm groupUserRealm : groupUserRealmList) {

                GroupMember groupMember = new GroupMember();

                groupMember.setIdentifier(groupUserRealm.getIdentifier());
                groupMember.setLastName(groupUserRealm.getLastName());
                groupMember.setFirstName(groupUserRealm.getFirstName());
                groupMember.setAvatar(groupUserRealm.getAvatar());
                groupMember.setMaster(groupUserRealm.isMaster());
                groupMember.setRemarkName(groupUserRealm.getRemarkName());
                groupMember.setNickName(groupUserRealm.getNickName());
                groupMember.setAutograph(groupUserRealm.getAutograph());
                groupMemberList.add(groupMember);
            }
            return groupMemberList;

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ChatInfo> getOneGroupInfoListLocal(String groupId) {
        return RealmObservable.createObservable(realm -> {

            // Looks up the conversation by conversionId and converts it while the realm is open. A
            // missing conversation yields a blank ChatInfo, because a null emission is not
            // allowed.
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class)
                    .equalTo("conversionId", groupId).findFirst();

            if (conversationRealm != null) {
                return ChatInfo.toChatInfo(realm, conversationRealm, false);
            } else {
                return new ChatInfo();
            }

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<String> getNeedSenderKeySomeBody(String groupId) {

        // Synchronous read that copies matching rows out with copyFromRealm, so they survive
        // realm.close(). It returns only the identifiers of type 1 rows for the group, in Realm's
        // order.
        Realm realm = DbManager.getInstance().getRealm();

        List<GroupMessageNeedReSenderKey> groupUserRealmList = realm.copyFromRealm(realm.where(GroupMessageNeedReSenderKey.class)
                .equalTo("conversationId", groupId).and()
                .equalTo("type", 1).and().findAll());
        List<String> identifierList = new ArrayList<>();
        for (GroupMessageNeedReSenderKey model : groupUserRealmList) {
            identifierList.add(model.getIdentifier());
        }
        realm.close();

        return identifierList;
    }

    @Override
    public boolean getNeedSenderKeyToAll(String groupId) {

        // Reports whether the group has at least one type 2 row, the same type that
        // deleteNeedSenderKeyData removes regardless of identifier.
        Realm realm = DbManager.getInstance().getRealm();

        List<GroupMessageNeedReSenderKey> groupUserRealmList = realm.copyFromRealm(realm.where(GroupMessageNeedReSenderKey.class)
                .equalTo("conversationId", groupId).and()
                .equalTo("type", 2).findAll());

        realm.close();
        // The size is read from the detached copy, so reading it after close is allowed.
        return groupUserRealmList.size() > 0;
    }

    @Override
    public GroupMember getSycGroupMember(String conversationId, String identifier) {

        // Returns null rather than a blank object when the member is missing, unlike the
        // Observable getGroupMember. Fields are copied into a plain GroupMember before
        // realm.close(), so the result stays usable.
        Realm realm = DbManager.getInstance().getRealm();
        GroupMember groupMember = null;

        GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier).and()
                .equalTo("conversationId", conversationId)
                .findFirst();

        if (groupUserRealm != null) {

            groupMember = new GroupMember();
            groupMember.setIdentifier(groupUserRealm.getIdentifier());
            groupMember.setLastName(groupUserRealm.getLastName());
            groupMember.setFirstName(groupUserRealm.getFirstName());
            groupMember.setAvatar(groupUserRealm.getAvatar());
            groupMember.setMaster(groupUserRealm.isMaster());
            groupMember.setRemarkName(groupUserRealm.getRemarkName());
            groupMember.setNickName(groupUserRealm.getNickName());
            groupMember.setAutograph(groupUserRealm.getAutograph());
        }
        realm.close();
        return groupMember;
    }

    @Override
    public List<GroupMember> getSynGroupMemberList(String groupId) {
        Realm realm = DbManager.getInstance().getRealm();
        // The helper returns plain GroupMember objects, so they remain valid after the realm is
        // closed below.
        List<GroupMember> groupMemberList = getGroupMemberList(realm, groupId);

        realm.close();
        return groupMemberList;
    }

    public List<GroupMember> getGroupMemberList(Realm realm, String groupId) {

        List<GroupMember> groupMemberList = new ArrayList<>();

        // copyFromRealm detaches all member rows of the group; the resulting list keeps Realm's
        // order.
        List<GroupUserRealm> groupUserRealmList = realm.copyFromRealm(realm.where(GroupUserRealm.class)
                .equalTo("conversationId", groupId).findAll());
        for (GroupUserRealm groupUserRealm : groupUserRealmList) {

            GroupMember groupMember = new GroupMember();

            groupMember.setIdentifier(groupUserRealm.getIdentifier());
            groupMember.setLastName(groupUserRealm.getLastName());
            groupMember.setFirstName(groupUserRealm.getFirstName());
            groupMember.setAvatar(groupUserRealm.getAvatar());

            // A null or an empty device list both become null on the GroupMember, so callers never
            // see an empty list. Example: device [3, 8] is copied to a new list [3, 8], while
            // device [] gives null.
            if (groupUserRealm.getDevice() != null && groupUserRealm.getDevice().size() > 0) {
                List<Integer> device = new ArrayList<>();
                for (Integer integer : groupUserRealm.getDevice()) {
                    device.add(integer);
                }
                groupMember.setDeviceId(device);
            } else {
                groupMember.setDeviceId(null);
            }
            groupMember.setMaster(groupUserRealm.isMaster());
            groupMember.setRemarkName(groupUserRealm.getRemarkName());
            groupMember.setNickName(groupUserRealm.getNickName());
            groupMember.setAutograph(groupUserRealm.getAutograph());
            groupMemberList.add(groupMember);
        }

        return groupMemberList;
    }

    /**
     * Build the group member list from the server data, attach it to the chat and store it
     */
    public void initGroupMembers(ChatInfo chatInfo, List<ConversationCommonData.UserInfo> groupUserInfos, String ownerIdentifier) {

        // A null or empty server list leaves both the ChatInfo and the database untouched, so
        // existing members are not cleared by this method.
        if (groupUserInfos != null && groupUserInfos.size() > 0) {
            List<GroupMember> groupMemberList = new ArrayList<>();
            for (ConversationCommonData.UserInfo userInfo : groupUserInfos) {
                GroupMember groupMember = new GroupMember();
                groupMember.setAvatar(userInfo.getAvatar());
                groupMember.setIdentifier(userInfo.getIdentifier());
                groupMember.setLastName(userInfo.getLastName());
                groupMember.setFirstName(userInfo.getFirstName());
                groupMember.setConversationId(chatInfo.getConversionId());
                groupMember.setDeviceId(userInfo.getDeviceIdList());
                groupMember.setNickName(userInfo.getGroupNickname());
                groupMember.setRemarkName(userInfo.getRemarkName());
                groupMember.setAutograph(userInfo.getAutograph());
                // Each member whose identifier equals ownerIdentifier is marked master. If
                // ownerIdentifier is null or matches nobody, every member is stored as non-master.
                if (userInfo.getIdentifier().equals(ownerIdentifier)) {
                    groupMember.setMaster(true);
                } else {
                    groupMember.setMaster(false);
                }
                groupMemberList.add(groupMember);
            }
            chatInfo.setGroupUserList(groupMemberList);
            // subscribe() starts the asynchronous write without waiting for it, so chatInfo
            // already holds the new list before the rows reach the database.
            AbsModel.getInstance(GroupModel.class).addGroupMembers(chatInfo.getConversionId(), groupMemberList).subscribe();
        }
    }

    @Override
    public boolean isInGroup(String groupId, String identifier) {
        // Synchronous membership test: the member counts as in the group when a row with this
        // identifier and group exists. Only the reference's nullness is used after close, so no
        // managed data is read from a closed realm.
        Realm realm = DbManager.getInstance().getRealm();

        GroupUserRealm groupUserRealmList = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier)
                .and()
                .equalTo("conversationId", groupId)
                .findFirst();

        realm.close();
        return groupUserRealmList != null;
    }

    @Override
    public Observable<Boolean> setGroupMaster(String groupId, String identifier, boolean isMaster) {
        // Changes the master flag of one member only. Other rows in the group keep their flag, so
        // setting a new master does not clear the previous one.
        return RealmObservable.createObservable(realm -> {

            GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                    .equalTo("identifier", identifier)
                    .and()
                    .equalTo("conversationId", groupId)
                    .findFirst();

            if (groupUserRealm != null) {
                groupUserRealm.setMaster(isMaster);
            }
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> setGroupMasters(String convsersationId, List<String> identifiers, boolean isMaster) {

        return RealmObservable.createObservable(realm -> {

            RealmResults<GroupUserRealm> realmResults = realm.where(GroupUserRealm.class)
                    .equalTo("conversationId", convsersationId).and()
                    .in("identifier", identifiers.toArray(new String[]{}))
                    .findAll();

            if (realmResults != null) {
                // setBoolean updates every matched row in one bulk operation. Identifiers not
                // stored in the group are ignored.
                realmResults.setBoolean("isMaster", isMaster);
            }
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronize data update group members
     */
    @Override
    public Observable<Boolean> upDateGroupMembers(String conversationId, List<GroupMember> groupMembers) {

        // Replaces the stored member list of the group with the given one, as a single block run
        // through RealmObservable.
        return RealmObservable.createObservable(realm -> upDateGroupMembersRealm(realm, conversationId, groupMembers))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean upDateGroupMembersRealm(Realm realm, String conversationId, List<GroupMember> groupMembers) {

        // Deleting first drops members absent from the new list before the list is inserted.
        // Example: stored {a, b, c} with new {b, d} leaves {b, d}. A null or empty list leaves the
        // group with no stored members. The realm passed in must be in a write transaction.
        RealmResults<GroupUserRealm> realmResults = realm.where(GroupUserRealm.class)
                .equalTo("conversationId", conversationId).findAll();

        if (realmResults != null) {
            realmResults.deleteAllFromRealm();
        }
        if (groupMembers != null && groupMembers.size() > 0) {
            addGroupMembers(realm, conversationId, groupMembers);
        }
        return true;
    }

    // 更新 是否匿名回话标识
    // update chat that is anonymous flag
    public Boolean updateConversationAnonymous(Realm realm, String conversationId, boolean isAnonymous) {
        // Sets the anonymous flag on every matching group row. Turning it on also forces
        // supportAnonymous on, while turning it off leaves support unchanged. Together with
        // updateConversationSupportAnonymous, this means anonymous ends up true only where
        // supportAnonymous is true. It returns true even when no row matches.
        RealmResults<GroupInfoRealm> resultSessionList = realm.where(GroupInfoRealm.class)
                .equalTo("conversionId", conversationId).findAll();
        List<ConversationRealm> listSaveToDB = new ArrayList<>();
        if (resultSessionList != null && resultSessionList.size() > 0) {
            // 更新字段是否是匿名回话
            // update if field is anonymous chat
            resultSessionList.setBoolean("anonymous", isAnonymous);

            // If updating is anonymous, the group is supportAnonymous
            if (isAnonymous) {
                resultSessionList.setBoolean("supportAnonymous", true);
            }
        }
        return true;
    }

    // 更新 conversion 是否支持匿名聊天
    // update conversion support anonymous chat
    public Boolean updateConversationSupportAnonymous(Realm realm, String conversationId, boolean isSupportAnonymous) {
        // Sets support on every matching row and then clears anonymous, so even enabling support
        // leaves the group non-anonymous. It returns true whether or not a row matched.
        RealmResults<GroupInfoRealm> resultSessionList = realm.where(GroupInfoRealm.class)
                .equalTo("conversionId", conversationId).findAll();
        List<ConversationRealm> listSaveToDB = new ArrayList<>();
        if (resultSessionList != null && resultSessionList.size() > 0) {
            // Update whether you support chatting anonymously
            // update if field is support anonymous
            resultSessionList.setBoolean("supportAnonymous", isSupportAnonymous);

            // The anonymous flag is always reset
            resultSessionList.setBoolean("anonymous", false);
        }
        return true;
    }

    @Override
    public Observable<List<String>> updateGroupMember(ContactChangeMsg msg) {
        return RealmObservable.createObservable(realm -> {

            // Matches the identifier across all groups, so one contact change updates each of that
            // person's membership rows. Remark and nick name are left as stored.
            RealmResults<GroupUserRealm> groupUser = realm.where(GroupUserRealm.class)
                    .equalTo("identifier", msg.getIdentifier()).findAll();
            List<String> groupIdList = new ArrayList<>();
            if (groupUser != null && groupUser.size() > 0) {
                for (int i = 0; i < groupUser.size(); i++) {
                    groupUser.get(i).setFirstName(msg.getFirstName());
                    groupUser.get(i).setLastName(msg.getLastName());
                    groupUser.get(i).setAvatar(msg.getAvatar());
                    groupUser.get(i).setAutograph(msg.getAutograph());
                    //Back to the group of members where the user is located
                    groupIdList.add(groupUser.get(i).getConversationId());
                }
            }
            // One conversation id is returned per updated row: a user in groups g1 and g2 yields
            // [g1, g2], and an unknown user yields an empty list.
            return groupIdList;

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<String>> updateGroupMemberRemark(String remarkName, String identifier) {
        return RealmObservable.createObservable(realm -> {

            // Applies the remark to every group row of the identifier and returns the affected
            // conversation ids, one per row. No match gives an empty list.
            RealmResults<GroupUserRealm> groupUser = realm.where(GroupUserRealm.class)
                    .equalTo("identifier", identifier).findAll();
            List<String> groupIdList = new ArrayList<>();
            if (groupUser != null && groupUser.size() > 0) {
                for (int i = 0; i < groupUser.size(); i++) {
                    groupUser.get(i).setRemarkName(remarkName);
                    groupIdList.add(groupUser.get(i).getConversationId());
                }
            }
            return groupIdList;

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public String updateGroupReNameByConversationId(Realm realm, String conversationId, String reName) {

        // Writes the remark only on the first matching group row and returns that row's name, not
        // the remark. When no row matches, nothing changes and an empty string is returned.
        RealmResults<GroupInfoRealm> groupInfoRealmList = realm.where(GroupInfoRealm.class)
                .equalTo("conversionId", conversationId).findAll();
        List<GroupInfoRealm> listSaveToDB = new ArrayList<>();
        String groupName = "";
        if (groupInfoRealmList != null && groupInfoRealmList.size() > 0) {
            if (groupInfoRealmList.size() > 0) {
                groupInfoRealmList.get(0).setRemark(reName);
                groupName = groupInfoRealmList.get(0).getName();
            }

        }
        return groupName;
    }

    /**
     * 更新联系人在群组中的信息
     */
    public Boolean updateGroupUserByContactChangeMsg(Realm realm, ContactChangeMsg msg) {

        // Bulk-updates first name, last name and avatar on every group row of the contact. Unlike
        // updateGroupMember, it leaves autograph as stored. It returns whether any row matched,
        // and the realm must be in a write transaction.
        RealmResults<GroupUserRealm> groupUser = realm.where(GroupUserRealm.class).equalTo("identifier", msg.getIdentifier())
                .findAll();

        if (groupUser != null && groupUser.size() > 0) {
            groupUser.setString("firstName", msg.getFirstName());
            groupUser.setString("lastName", msg.getLastName());
            groupUser.setString("avatar", msg.getAvatar());
            return true;
        }
        return false;
    }

    public Boolean updateGroupUserByContactEntity(Realm realm, ContactEntity contactEntity) {
        RealmResults<GroupUserRealm> groupUser = realm.where(GroupUserRealm.class).equalTo("identifier", contactEntity.getIdentifier())
                .findAll();
        //Update the group member entries of this contact
        if (groupUser != null && groupUser.size() > 0) {
            // Also copies the contact's remark into remarkName on every row. The method returns
            // false, writing nothing, when the contact is in no stored group.
            groupUser.setString("firstName", contactEntity.getFirstName());
            groupUser.setString("lastName", contactEntity.getLastName());
            groupUser.setString("avatar", contactEntity.getAvatar());
            groupUser.setString("remarkName", contactEntity.getRemark());
            return true;
        }
        return false;
    }

    @Override
    public boolean updateGroupUserGroupNickName(Realm realm, String conversationId, String identifier, String groupNickName) {

        // Updates the nick name of one member in one group. False means no row existed and nothing
        // was written.
        GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier)
                .and()
                .equalTo("conversationId", conversationId)
                .findFirst();

        if (groupUserRealm != null) {
            groupUserRealm.setNickName(groupNickName);
            return true;
        }
        return false;
    }

    @Override
    public boolean updateGroupUserGroupNickName(Realm realm, List<String> conversationIds, String identifier, String groupNickName) {

        // Updates the nick name in each listed group where the member is stored. findAll returns
        // an empty result rather than null, so this overload returns true even when none of the
        // listed groups contains the member.
        RealmResults<GroupUserRealm> groupUserRealm = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier)
                .and().in("conversationId", conversationIds.toArray(new String[]{}))
                .findAll();

        if (groupUserRealm != null) {

            for (GroupUserRealm userRealm : groupUserRealm) {
                userRealm.setNickName(groupNickName);
            }
            return true;
        }
        return false;
    }

    @Override
    public GroupMember getSycGroupMember(String identifier) {

        // Searches the identifier across all groups and returns the first row found, so nick name
        // and master flag come from whichever group Realm yields first. It returns null when the
        // user is in no group.
        Realm realm = DbManager.getInstance().getRealm();
        GroupMember groupMember = null;

        GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier)
                .findFirst();

        if (groupUserRealm != null) {

            groupMember = new GroupMember();
            groupMember.setIdentifier(groupUserRealm.getIdentifier());
            groupMember.setLastName(groupUserRealm.getLastName());
            groupMember.setFirstName(groupUserRealm.getFirstName());
            groupMember.setAvatar(groupUserRealm.getAvatar());
            groupMember.setMaster(groupUserRealm.isMaster());
            groupMember.setRemarkName(groupUserRealm.getRemarkName());
            groupMember.setNickName(groupUserRealm.getNickName());
            groupMember.setAutograph(groupUserRealm.getAutograph());
        }
        realm.close();
        return groupMember;
    }

    @Override
    public Observable<Boolean> addGroupMembers(String conversationId, List<GroupMember> groupUser) {
        // Wraps the realm-taking addGroupMembers and emits true after the insert. initGroupMembers
        // starts this without waiting for the result.
        return RealmObservable.createObservable(realm -> {
            addGroupMembers(realm, conversationId, groupUser);
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Add group members
     */
    @Override
    public Observable<Boolean> addChatUserInfoGroupMembers(String conversationId, List<ChatUserInfo> groupMemberEntries) {
        // Adds members through the ChatUserInfo path, which stores every one of them as
        // non-master.
        return RealmObservable.createObservable(realm -> {
            addGroupChatUserInfoMembers(realm, conversationId, groupMemberEntries);
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public GroupMember getSycGroupMember(Realm realm, String identifier) {

        // Same first-row-across-groups lookup as the one-argument overload, but it uses the
        // caller's realm and never closes it, so the caller keeps ownership. It returns null when
        // nothing is found.
        GroupMember groupMember = null;

        GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                .equalTo("identifier", identifier)
                .findFirst();

        if (groupUserRealm != null) {

            groupMember = new GroupMember();
            groupMember.setIdentifier(groupUserRealm.getIdentifier());
            groupMember.setLastName(groupUserRealm.getLastName());
            groupMember.setFirstName(groupUserRealm.getFirstName());
            groupMember.setAvatar(groupUserRealm.getAvatar());
            groupMember.setMaster(groupUserRealm.isMaster());
            groupMember.setRemarkName(groupUserRealm.getRemarkName());
            groupMember.setNickName(groupUserRealm.getNickName());
            groupMember.setAutograph(groupUserRealm.getAutograph());
        }
        return groupMember;
    }

    @Override
    public Observable<Boolean> addOrUpdateNeedSenderKey(GroupMessageNeedReSenderKey models) {

        // Single-item form of the batch method. It copies the same fields into a new object,
        // writes it with insertOrUpdate and emits true.
        return RealmObservable.createObservable(realm -> {

            GroupMessageNeedReSenderKey groupUserRealm = new GroupMessageNeedReSenderKey();
            groupUserRealm.setAvatar(models.getAvatar());
            groupUserRealm.setConversationId(models.getConversationId());
            groupUserRealm.setDeviceId(models.getDeviceId());
            groupUserRealm.setFirstName(models.getFirstName());
            groupUserRealm.setLastName(models.getLastName());
            groupUserRealm.setIdentifier(models.getIdentifier());
            groupUserRealm.setType(models.getType());
            realm.insertOrUpdate(groupUserRealm);
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Static entry point that lets code holding a GroupModel and a realm in a write transaction
     * reach the private ChatUserInfo insert.
     */
    public static void addGroupChatUserInfoMembersFor(GroupModel groupModel, Realm realm, String groupId, List<ChatUserInfo> groupMemberEntries) {
        groupModel.addGroupChatUserInfoMembers(realm, groupId, groupMemberEntries);
    }
}
