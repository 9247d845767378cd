/*
 * Most methods return RxJava Observables emitting a Boolean, an entity or a list, so callers
 * subscribe to get the result. The rest return values directly. A few of these take a Realm from
 * the caller, which ties them to that instance and its thread under Realm's usual rules.
 */
package com.im.vt.model.IModel;

import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import io.reactivex.Observable;
import io.realm.Realm;
import java.util.List;

/**
 * Local group data: members, group info, masters and the sender-key bookkeeping of encrypted groups.
 */
public interface IGroup {

    /**
     * Overloaded at the end of the interface for a single GroupMessageNeedReSenderKey; both
     * overloads emit a Boolean.
     */
    Observable<Boolean> addOrUpdateNeedSenderKey(List<GroupMessageNeedReSenderKey> models);

    Observable<Boolean> deleteAllGroupMember(String groupId);

    Observable<Boolean> deleteGroupInfo(String conversationId);

    Observable<Boolean> deleteGroupMembers(String conversationId, List<ChatUserInfo> groupMembers);

    Observable<Boolean> deleteNeedSenderKeyData(String groupId, List<String> identifierList);

    Observable<Boolean> editGroupInfo(String conversationId, String notice, String name, String avatar);

    Observable<List<ChatInfo>> getGroupInfoListLocal();

    Observable<GroupMember> getGroupMaster(String groupId);

    Observable<GroupMember> getGroupMember(String groupId, String identifier);

    Observable<List<GroupMember>> getGroupMemberList(String groupId);

    Observable<List<GroupMember>> getGroupMembers(String conversationId, List<String> identifierList);

    Observable<ChatInfo> getOneGroupInfoListLocal(String groupId);

    /**
     * The sender-key queries return directly. This one gives member identifiers for the group, and
     * getNeedSenderKeyToAll gives a single flag for the whole group.
     */
    List<String> getNeedSenderKeySomeBody(String groupId);

    boolean getNeedSenderKeyToAll(String groupId);

    /**
     * There are three getSycGroupMember overloads: by conversation and identifier, by identifier
     * alone, and by identifier with a caller's Realm. All of them return a GroupMember directly.
     */
    GroupMember getSycGroupMember(String conversationId, String identifier);

    List<GroupMember> getSynGroupMemberList(String groupId);

    boolean isInGroup(String groupId, String identifier);

    Observable<Boolean> setGroupMaster(String groupId, String identifier, boolean isMaster);

    Observable<Boolean> setGroupMasters(String convsersationId, List<String> identifiers, boolean isMaster);

    Observable<Boolean> upDateGroupMembers(String conversationId, List<GroupMember> groupMembers);

    Observable<List<String>> updateGroupMember(ContactChangeMsg msg);

    Observable<List<String>> updateGroupMemberRemark(String remarkName, String identifier);

    /**
     * Overloaded by a version taking a list of conversation ids, so one nickname change can cover
     * several groups in the caller's Realm.
     */
    boolean updateGroupUserGroupNickName(Realm realm, String conversationId, String identifier, String groupNickName);

    boolean updateGroupUserGroupNickName(Realm realm, List<String> conversationIds, String identifier, String groupNickName);

    GroupMember getSycGroupMember(String identifier);

    Observable<Boolean> addGroupMembers(String conversationId, List<GroupMember> groupUser);

    Observable<Boolean> addChatUserInfoGroupMembers(String conversationId, List<ChatUserInfo> groupMemberEntries);

    GroupMember getSycGroupMember(Realm realm, String identifier);

    Observable<Boolean> addOrUpdateNeedSenderKey(GroupMessageNeedReSenderKey models);
}
