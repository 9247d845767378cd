package com.im.vt.model;

import android.text.TextUtils;

import com.common.util.DateUtil;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.AiBodyRealm;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.DbManager;
import com.im.vt.db.GroupUserRealm;
import com.im.vt.db.MessageRealm;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.lib.util.Pair;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.CompanyGroupChatSettingChangeMsg;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.SessionAdapter;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionModel extends AbsModel {

    public static int SESSION_STATUS_DELETE = 2;

    public static int SESSION_STATUS_NORMAL = 1;

    public static int SESSION_STATUS_NOT_USE = -1;

    public static int SESSION_STATUS_PRI_MSG = 4;

    public static int SESSION_STATUS_TEMP_DELETE = 3;

    private void initGroupMembers(ConversationRealm conversationRealm, List<ConversationCommonData.UserInfo> groupUserInfoList, String ownerIdentifier) {
        if (groupUserInfoList != null && groupUserInfoList.size() > 0) {
            List<GroupMember> groupMembers = new ArrayList<>();
            for (ConversationCommonData.UserInfo groupUser : groupUserInfoList) {
                GroupMember groupMember = new GroupMember();
                groupMember.setAvatar(groupUser.getAvatar());
                groupMember.setIdentifier(groupUser.getIdentifier());
                groupMember.setLastName(groupUser.getLastName());
                groupMember.setFirstName(groupUser.getFirstName());
                groupMember.setConversationId(conversationRealm.getConversionId());
                groupMember.setDeviceId(groupUser.getDeviceIdList());
                groupMember.setAutograph(groupUser.getAutograph());
                if (groupUser.getIdentifier().equals(ownerIdentifier)) {
                    groupMember.setMaster(true);
                } else {
                    groupMember.setMaster(false);
                }
                groupMember.setNickName(groupUser.getGroupNickname());
                groupMember.setRemarkName(groupUser.getRemarkName());
                groupMembers.add(groupMember);
            }
            getInstance(GroupModel.class).addGroupMembers(conversationRealm.getConversionId(), groupMembers).subscribe();
        }
    }

    public Observable<Boolean> addOrUpdateConversion(List<ConversationCommonData.Info> infos, boolean isFirst) {
        return RealmObservable.createObservable(realm -> addSynOrUpdateConversionByInfos(realm, infos, isFirst)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean addOrUpdateSynConversion(Realm realm, final ChatInfo chatInfo) {
        if (chatInfo.getGroupUserList() != null) {
            getInstance(GroupModel.class).upDateGroupMembers(chatInfo.getConversionId(), chatInfo.getGroupUserList()).subscribe();
        }
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class)
                .equalTo("conversionId", chatInfo.getConversionId())
                .findFirst();
        if (conversationRealm == null) {
            conversationRealm = new ConversationRealm();
        }
        String sender = VtUserCache.getInstance().getIdentifier();
        ChatInfo.chatInfToConversationRealm(conversationRealm, sender, chatInfo);
        realm.insertOrUpdate(conversationRealm);
        return true;
    }

    public Observable<Boolean> addPrivateConversionToLocal(final ChatInfo info) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = new ConversationRealm();
                ChatInfo.chatInfToConversationRealm(conversationRealm, VtUserCache.getInstance().getIdentifier(), info);
                conversationRealm.setStatusValue(SESSION_STATUS_NOT_USE);
                realm.insertOrUpdate(conversationRealm);
                realm.insertOrUpdate(ContactEntity.toContactEntityByChatInfo(info, 0));
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> addPrivateMsgConversionToLocal(final ChatInfo info, int invitationType) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = new ConversationRealm();
                ChatInfo.chatInfToConversationRealm(conversationRealm, VtUserCache.getInstance().getIdentifier(), info);
                conversationRealm.setEncrypted(false);
                conversationRealm.setStatusValue(SESSION_STATUS_NORMAL);
                conversationRealm.setTypeValue(ConversationType.PRIVATEMSG.getValue());
                realm.insertOrUpdate(conversationRealm);
                if (!getInstance(ContactModel.class).isInContact(realm, info.getReceiver())) {
                    realm.insertOrUpdate(ContactEntity.toContactEntityByChatInfo(info, invitationType));
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean addSynOrUpdateConversionByInfos(Realm realm, final List<ConversationCommonData.Info> conversionInfoList, boolean isFirst) {
        List<ConversationRealm> conversationRealmList = new ArrayList<>();
        String[] sessionIds = new String[conversionInfoList.size()];
        for (int i = 0; i < conversionInfoList.size(); i++) {
            sessionIds[i] = conversionInfoList.get(i).getConversionId();
        }
        RealmResults<ConversationRealm> conversationRealmsResults =
                realm.where(ConversationRealm.class).in("conversionId",sessionIds).equalTo("statusValue", SESSION_STATUS_NORMAL).findAll();
        List<ConversationRealm> hadExistModelList = new ArrayList<>();
        if (conversationRealmsResults != null) {
            hadExistModelList = realm.copyFromRealm(conversationRealmsResults);
        }
        for (ConversationCommonData.Info info : conversionInfoList) {
            ConversationRealm conversationRealm = new ConversationRealm();
            if (TextUtils.isEmpty(info.getConversionId())) {
                continue;
            }
            ChatInfo.toConversationRealm(conversationRealm, VtUserCache.getInstance().getIdentifier(), info);
            if (isFirst) {
                if ((info.getStatus().getNumber() == SESSION_STATUS_NORMAL) && TextUtils.isEmpty(info.getSpaceId())) {
                    conversationRealm.setStatusValue(SESSION_STATUS_NOT_USE);
                }
            } else {
                boolean hadExist = false;
                if (hadExistModelList != null) {
                    for (ConversationRealm oldConversation : hadExistModelList) {
                        if (oldConversation.getConversionId().equals(info.getConversionId())) {
                            conversationRealm.setLastMessage(oldConversation.getLastMessage());
                            conversationRealm.setUnreadCount(oldConversation.getUnreadCount());
                            conversationRealm.setAiBodyId(oldConversation.getAiBodyId());
                            hadExist = true;
                            break;
                        }
                    }
                }
                if (hadExist) {
                    conversationRealm.setStatusValue(SESSION_STATUS_NORMAL);
                } else {
                    conversationRealm.setStatusValue(SESSION_STATUS_NOT_USE);
                }
            }
            if (info.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP || info.getType() == ConversationCommonData.ChatType.CHAT_TYPE_ORGANIZATION_GROUP) {
                List<GroupMember> groupMembers = GroupMember.initToGroupMembers(info.getUserInfoList(), info.getConversionId(), info.getGroupSetting().getOwnerIdentifier());
                getInstance(GroupModel.class).upDateGroupMembersRealm(realm, info.getConversionId(), groupMembers);
            }
            if (conversationRealm.getTypeValue() == 1 && conversationRealm.getStatusValue() == SESSION_STATUS_NORMAL && TextUtils.isEmpty(conversationRealm.getReceiver())) {
                conversationRealm.setStatusValue(SESSION_STATUS_NOT_USE);
            }
            conversationRealmList.add(conversationRealm);
        }
        realm.insertOrUpdate(conversationRealmList);
        return true;
    }

    public Boolean addSynOrUpdatePrivateLetterConversionByInfos(Realm realm, final List<ConversationCommonData.Info> conversionInfoList, boolean isFirst) {
        List<ConversationRealm> conversationRealmList = new ArrayList<>();
        RealmResults<ConversationRealm> conversationRealmsResults =
                realm.where(ConversationRealm.class).equalTo("statusValue", SESSION_STATUS_NORMAL).findAll();
        List<ConversationRealm> hadExistModelList = new ArrayList<>();
        if (conversationRealmsResults != null) {
            hadExistModelList = realm.copyFromRealm(conversationRealmsResults);
        }
        for (ConversationCommonData.Info info : conversionInfoList) {
            ConversationRealm conversationRealm = new ConversationRealm();
            if (TextUtils.isEmpty(info.getConversionId())) {
                continue;
            }
            ChatInfo.toConversationRealm(conversationRealm, VtUserCache.getInstance().getIdentifier(), info);
            if (isFirst) {
                conversationRealm.setStatusValue(info.getStatus().getNumber());
            } else {
                boolean hadExist = false;
                if (hadExistModelList != null) {
                    for (ConversationRealm oldConversation : hadExistModelList) {
                        if (oldConversation.getConversionId().equals(info.getConversionId())) {
                            conversationRealm.setLastMessage(oldConversation.getLastMessage());
                            hadExist = true;
                            break;
                        }
                    }
                }
                if (hadExist) {
                    conversationRealm.setStatusValue(SESSION_STATUS_NORMAL);
                } else {
                    conversationRealm.setStatusValue(SESSION_STATUS_NOT_USE);
                }
            }
            if (conversationRealm.getTypeValue() == 1 && conversationRealm.getStatusValue() == SESSION_STATUS_NORMAL && TextUtils.isEmpty(conversationRealm.getReceiver())) {
                conversationRealm.setStatusValue(SESSION_STATUS_NOT_USE);
            }
            conversationRealmList.add(conversationRealm);
        }
        realm.insertOrUpdate(conversationRealmList);
        return true;
    }

    public String deleteConversation(Realm realm, String receiver, String sender, int status) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        if (conversationRealm != null) {
            String conversationId = conversationRealm.getConversionId();
            conversationRealm.setStatusValue(status);
            conversationRealm.setUnreadCount(0);
            return conversationId;
        } else {
            return "";
        }
    }

    public Observable<Boolean> deleteConversion(String sessionId, int status) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setStatusValue(status);
                    conversationRealm.setUnreadCount(0);
                    conversationRealm.setRemark("");
                    conversationRealm.setGroupNickname("");
                    realm.insertOrUpdate(conversationRealm);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> deleteConversionWithAavatar(String sessionId, String avatar, int status) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setStatusValue(status);
                    conversationRealm.setUnreadCount(0);
                    if (!TextUtils.isEmpty(avatar)) {
                        conversationRealm.setAvatar(avatar);
                    }
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> deleteRealConversion(String sessionId) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                RealmResults<ConversationRealm> conversationRealms = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findAll();
                if (conversationRealms != null) {
                    conversationRealms.deleteAllFromRealm();
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Saves the rooms of space spaceId that the server returned, as normal conversations.
     */
    public Observable<Boolean> saveSpaceRooms(String spaceId, List<ConversationCommonData.Info> rooms) {
        return RealmObservable.createObservable(realm -> {
            addSynOrUpdateConversionByInfos(realm, rooms, false);
            String[] roomIds = new String[rooms.size()];
            for (int i = 0; i < rooms.size(); i++) {
                roomIds[i] = rooms.get(i).getConversionId();
            }
            RealmResults<ConversationRealm> saved = realm.where(ConversationRealm.class).in("conversionId", roomIds).findAll();
            saved.setString("spaceId", spaceId);
            saved.where().equalTo("statusValue", SESSION_STATUS_NOT_USE).findAll().setInt("statusValue", SESSION_STATUS_NORMAL);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds or removes the current user's member row of a room (key room id + identifier), which
     * ChatInfo.isInGroup reads.
     */
    public Observable<Boolean> setLocalRoomInGroup(String roomId, boolean inGroup) {
        return RealmObservable.createObservable(realm -> {
            String identifier = VtUserCache.getInstance().getIdentifier();
            GroupUserRealm me = realm.where(GroupUserRealm.class).equalTo("key", roomId + identifier).findFirst();
            if (!inGroup && me != null) {
                me.deleteFromRealm();
            } else if (inGroup && me == null) {
                me = new GroupUserRealm();
                me.setKey(roomId + identifier);
                me.setConversationId(roomId);
                me.setIdentifier(identifier);
                realm.insertOrUpdate(me);
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> deleteRoomConversion(String spaceId, String sessionId) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId)
                    .findFirst();
            if (conversationRealm != null) {
                conversationRealm.deleteFromRealm();
            }
            return realm;
        }).flatMap(realm -> {
            RealmResults<ConversationRealm> conversationRealms = realm.where(ConversationRealm.class)
                    .equalTo("spaceId", spaceId)
                    .beginGroup()
                    .equalTo("roomType", 1)
                    .or()
                    .equalTo("roomType", 5)
                    .endGroup()
                    .notEqualTo("statusValue", SESSION_STATUS_DELETE)
                    .sort("sortNumber", Sort.ASCENDING)
                    .findAll();
            List<String> conversationIdList = new ArrayList<>();
            for (ConversationRealm conversation : conversationRealms) {
                conversationIdList.add(conversation.getConversionId());
            }
            GroupUserRealm groupUserRealm = realm.where(GroupUserRealm.class)
                    .equalTo("identifier", VtUserCache.getInstance().getIdentifier())
                    .and()
                    .in("conversationId", conversationIdList.toArray(new String[0]))
                    .findFirst();
            ConversationRealm conversationRealm = null;
            if (groupUserRealm != null) {
                conversationRealm = conversationRealms.where().equalTo("conversionId", groupUserRealm.getConversationId())
                        .findFirst();
            }
            EventBusUtil.post("delete_room", new String[]{spaceId, sessionId,
                    conversationRealm != null ? conversationRealm.getConversionId() : null});
            if (conversationRealm == null) {
                SpaceInfoRealm spaceInfoRealm = realm.where(SpaceInfoRealm.class)
                        .equalTo("id", spaceId).findFirst();
                if (spaceInfoRealm != null && TextUtils.equals(spaceInfoRealm.getOwnerId(), VtUserCache.getInstance().getIdentifier())) {
                    return getInstance(SpaceModel.class).deleteSpace(spaceId);
                } else {
                    return getInstance(SpaceModel.class).deleteLocalSpace(spaceId);
                }
            }
            return Observable.just(true);
        }).flatMap(aBoolean -> {
            String identifier = VtUserCache.getInstance().getIdentifier();
            return getInstance(GroupModel.class).deleteGroupMember(sessionId, identifier);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public ChatInfo getAIChat(String aiBodyId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class)
                .equalTo("aiBodyId", aiBodyId).findFirst();
        ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
        realm.close();
        return chatInfo;
    }

    public Observable<List<ChatInfo>> getAIChats() {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .equalTo("typeValue", ConversationType.ROBOT.getValue())
                    .isNotEmpty("name")
                    .findAll();
            List<ChatInfo> chatInfoList = new ArrayList<>();
            for (ConversationRealm conversationRealm : realmResults) {
                ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
                if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
                    chatInfoList.add(chatInfo);
                }
            }
            Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
            return chatInfoList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChatInfo>> getAllChats() {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .in("typeValue", new Integer[]{ConversationType.PRIVATE.getValue(), ConversationType.GROUP.getValue(),
                            ConversationType.PRIVATEMSG.getValue(), ConversationType.SYSTEM.getValue(), ConversationType.ROBOT.getValue()})
                    .notEqualTo("conversionId", "bm-system")
                    .findAll();
            List<ChatInfo> chatInfoList = new ArrayList<>();
            for (ConversationRealm conversationRealm : realmResults) {
                ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
                if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
                    chatInfoList.add(chatInfo);
                }
            }
            Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
            return chatInfoList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<List<ChatInfo>> getAllPrivateConversation(String sender) {
        return RealmObservable.createObservable(new Function<Realm, List<ChatInfo>>() {
            @Override
            public List<ChatInfo> apply(Realm realm) throws Exception {

                List<ConversationRealm> conversationRealms = realm.copyFromRealm(realm.where(ConversationRealm.class)
                        .equalTo("sender", sender)
                        .and()
                        .equalTo("typeValue",  ConversationType.PRIVATE.getValue())
                        .findAll());
                List<ChatInfo> chatInfoList = new ArrayList<>();
                for (ConversationRealm conversationRealm : conversationRealms) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(conversationRealm.getTypeValue());
                    chatInfo.setName(conversationRealm.getName());
                    chatInfo.setAvatar(conversationRealm.getAvatar());
                    chatInfo.setReceiver(conversationRealm.getReceiver());
                    chatInfo.setSender(conversationRealm.getSender());
                    chatInfo.setConversionId(conversationRealm.getConversionId());
                    chatInfoList.add(chatInfo);
                }
                return chatInfoList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public long getAllPrivateLetterUnread() {
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                .equalTo("statusValue", SESSION_STATUS_NORMAL)
                .and()
                .equalTo("typeValue", ConversationType.PRIVATEMSG.getValue())
                .findAll();
        List<ChatInfo> chatInfoList = new ArrayList<>();
        long unreadCount = 0;
        for (ConversationRealm conversationRealm : realmResults) {
            unreadCount += conversationRealm.getUnreadCount();
        }
        realm.close();
        return unreadCount;
    }

    public int getBurnAfterRead(String sessionId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class)
                .equalTo("conversionId", sessionId).findFirst();
        int burnAfterRead = 0;
        if (conversationRealm != null) {
            burnAfterRead = conversationRealm.getBurnAfterRead();
        }
        realm.close();
        return burnAfterRead;
    }

    public Observable<ChatInfo> getConversation(String sessionId) {
        return RealmObservable.createObservable(new Function<Realm, ChatInfo>() {
            @Override
            public ChatInfo apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                return ChatInfo.toChatInfo(realm, conversationRealm, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public ChatInfo getConversationChatInfoWithoutLastMsg(String sender, String receiver) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
        realm.close();
        return chatInfo;
    }

    public Boolean getConversationForEncrypted(String conversionId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversionId).findFirst();
        Boolean isOpen = false;
        if (conversationRealm != null) {
            ChatInfo chatInfo = ChatInfo.getConversationForSettings(conversationRealm);
            isOpen = chatInfo.needEncrypted();
        }
        realm.close();
        return isOpen;
    }

    public ChatInfo getConversationForSettings(String conversationId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversationId).findFirst();
        ChatInfo chatInfo = null;
        if (conversationRealm != null) {
            chatInfo = ChatInfo.getConversationForSettings(conversationRealm);
        }
        realm.close();
        return chatInfo;
    }

    public String getConversationId(String sender, String receiver) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        String conversation = conversationRealm != null ? conversationRealm.getConversionId() : "";
        realm.close();
        return conversation;
    }

    public Observable<Pair<ChatInfo, Boolean>> getConversationJobByIdentifier(String identifier, long postId) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", VtUserCache.getInstance().getIdentifier())
                    .and()
                    .equalTo("receiver", identifier)
                    .in("typeValue", new Integer[] {ConversationType.PRIVATE.getValue(), ConversationType.GROUP.getValue(),
                            ConversationType.PRIVATEMSG.getValue()})
                    .findFirst();
            if (conversationRealm == null) {
                return new Pair<ChatInfo, Boolean>(null, false);
            }
            ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
            RealmResults<MessageRealm> messageRealmResults = realm.where(MessageRealm.class)
                    .equalTo("conversionId", chatInfo.getConversionId())
                    .equalTo("postId", postId)
                    .findAll();
            return new Pair<>(chatInfo, messageRealmResults != null && messageRealmResults.size() > 0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Long getConversationLastUpdateTimestamp() {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class)
                .sort("lastUpdateTimestamp", Sort.DESCENDING)
                .findFirst();
        long time = 0L;
        if (conversationRealm != null) {
            time = conversationRealm.getLastUpdateTimestamp();
            LogUtil.i("getConversationLastUpdateTimestamp  --> time:" + time);
        }
        realm.close();
        return time;
    }

    public Observable<List<ChatInfo>> getConversationList(final boolean isAppliedLastMsg) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .beginGroup()
                    .isNull("spaceId")
                    .or()
                    .isEmpty("spaceId")
                    .endGroup()
                    .and()
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .in("typeValue", new Integer[]{ConversationType.PRIVATE.getValue(), ConversationType.GROUP.getValue(),
                            ConversationType.PRIVATEMSG.getValue(), ConversationType.SYSTEM.getValue()})
                    .notEqualTo("conversionId", "bm-system")
                    .findAll().sort("isTop", Sort.DESCENDING, "time", Sort.DESCENDING);
            List<ChatInfo> chatInfoList = new ArrayList<>();
            for (ConversationRealm conversationRealm : realmResults) {
                ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, isAppliedLastMsg);
                if (!TextUtils.isEmpty(chatInfo.getConversionId()) && !ConvsersationUtil.isSpaceApplyJoinNotice(chatInfo.getConversionId())) {
                    chatInfoList.add(chatInfo);
                }
            }
            Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
            return chatInfoList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChatInfo>> getFollowedAIChats() {
        return getInstance(AiChatModel.class).getFollowedAI().flatMap(aiBodies -> RealmObservable.createObservable(realm -> {
            List<ChatInfo> chatInfos = new ArrayList<>();
            List<String> conversionIdList = new ArrayList<>();
            for (AiBodyRealm aiBody : aiBodies) {
                if (TextUtils.isEmpty(aiBody.realmGet$conversionId())) {
                    chatInfos.add(ChatInfo.toChatInfo(aiBody));
                } else {
                    conversionIdList.add(aiBody.realmGet$conversionId());
                }
            }
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .in("conversionId", conversionIdList.toArray(new String[0]))
                    .findAll();
            for (ConversationRealm conversationRealm : realmResults) {
                chatInfos.add(ChatInfo.toChatInfo(realm, conversationRealm, false));
            }
            Collections.sort(chatInfos, new SessionAdapter.SortByTopTime());
            return chatInfos;
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChatInfo>> getGroupConversationList(final boolean isAppliedLastMsg) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .and()
                    .equalTo("typeValue", ConversationType.GROUP.getValue())
                    .findAll().sort("isTop", Sort.DESCENDING, "time", Sort.DESCENDING);
            List<ChatInfo> chatInfoList = new ArrayList<>();
            for (ConversationRealm conversationRealm : realmResults) {
                ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, isAppliedLastMsg);
                if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
                    chatInfoList.add(chatInfo);
                }
            }
            Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
            return chatInfoList;
        }).subscribeOn(Schedulers.io());
    }

    public String getGroupManager(Realm realm, String sessionId) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        if (conversationRealm != null) {
            return conversationRealm.getManagers();
        }
        return "";
    }

    public boolean getNoReceivePrivateLetter(String sessionId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        boolean isNoReceive = false;
        if (conversationRealm != null) {
            isNoReceive = conversationRealm.isNoReceivePrivateLetter();
        }
        realm.close();
        return isNoReceive;
    }

    public ChatInfo getPriMsgConversationChatInfoWithoutLastMsg(String sender, String receiver) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().equalTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
        realm.close();
        return chatInfo;
    }

    public Observable<ChatInfo> getPrivateLetterConversation(String sessionId, final boolean isInteractive) {
        return RealmObservable.createObservable(new Function<Realm, ChatInfo>() {
            @Override
            public ChatInfo apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).and().equalTo("interact", isInteractive).findFirst();
                return ChatInfo.toChatInfo(realm, conversationRealm, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChatInfo>> getPrivateLetterConversationList(final boolean isAppliedLastMsg, final boolean isInteractive) {
        return RealmObservable.createObservable(new Function<Realm, List<ChatInfo>>() {
            @Override
            public List<ChatInfo> apply(Realm realm) throws Exception {
                RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                        .equalTo("statusValue", SESSION_STATUS_NORMAL)
                        .and()
                        .equalTo("typeValue", ConversationType.PRIVATEMSG.getValue()).and().equalTo("interact", isInteractive)
                        .findAll().sort("isTop", Sort.DESCENDING, "time", Sort.DESCENDING);
                List<ChatInfo> chatInfoList = new ArrayList<>();
                for (ConversationRealm conversationRealm : realmResults) {
                    ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, isAppliedLastMsg);
                    if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
                        chatInfoList.add(chatInfo);
                    }
                }
                Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
                return chatInfoList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public long getPrivateLetterUnread(boolean isInteractive) {
        Realm realm = DbManager.getInstance().getRealm();
        RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                .equalTo("statusValue", SESSION_STATUS_NORMAL)
                .and()
                .equalTo("typeValue", ConversationType.PRIVATEMSG.getValue())
                .and().equalTo("interact", isInteractive)
                .findAll();
        List<ChatInfo> chatInfoList = new ArrayList<>();
        long unreadCount = 0;
        for (ConversationRealm conversationRealm : realmResults) {
            unreadCount = unreadCount + conversationRealm.getUnreadCount();
        }
        realm.close();
        return unreadCount;
    }

    public Observable<List<ChatInfo>> getSingleConversationList(final boolean isAppliedLastMsg) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .and()
                    .notEqualTo("typeValue", ConversationType.GROUP.getValue())
                    .notEqualTo("typeValue", ConversationType.ROBOT.getValue())
                    .findAll().sort("isTop", Sort.DESCENDING, "time", Sort.DESCENDING);
            List<ChatInfo> chatInfoList = new ArrayList<>();
            for (ConversationRealm conversationRealm : realmResults) {
                ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, isAppliedLastMsg);
                if (!TextUtils.isEmpty(chatInfo.getConversionId()) && !ConvsersationUtil.isInteractMsg(chatInfo.getConversionId())) {
                    chatInfoList.add(chatInfo);
                }
            }
            Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
            return chatInfoList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Map<String, Long>> getSpaceChatUnread() {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .equalTo("conversionId", ConvsersationUtil.getSpaceApplyJoinNotice())
                    .and()
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .findAll();
            Map<String, Long> map = new HashMap<>(realmResults.size());
            for (ConversationRealm conversation : realmResults) {
                long unreadCount = conversation.getUnreadCount();
                map.put(conversation.getConversionId(), unreadCount);
            }
            return map;
        }) .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChatInfo>> getSpaceConversationList(final boolean isAppliedLastMsg) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class)
                    .equalTo("conversionId", ConvsersationUtil.getSpaceApplyJoinNotice())
                    .and()
                    .equalTo("statusValue", SESSION_STATUS_NORMAL)
                    .in("typeValue", new Integer[]{ConversationType.PRIVATE.getValue(), ConversationType.GROUP.getValue(),
                            ConversationType.PRIVATEMSG.getValue(), ConversationType.SYSTEM.getValue()})
                    .findAll().sort("isTop", Sort.DESCENDING, "time", Sort.DESCENDING);
            List<ChatInfo> chatInfoList = new ArrayList<>();
            for (ConversationRealm conversationRealm : realmResults) {
                ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, isAppliedLastMsg);
                if (!TextUtils.isEmpty(chatInfo.getConversionId())) {
                    chatInfoList.add(chatInfo);
                }
            }
            Collections.sort(chatInfoList, new SessionAdapter.SortByTopTime());
            return chatInfoList;
        }).subscribeOn(Schedulers.io());
    }

    public boolean hasAitMe(String conversationId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversationId)
                .findFirst();
        boolean hasAT = false;
        if (conversationRealm != null) {
            hasAT = conversationRealm.isHasAtMe();
        }
        realm.close();
        return hasAT;
    }

    public Observable<Boolean> initConversation(ConversationCommonData.ListRsp Listrsp, boolean isFirst) {
        return getInstance(SessionModel.class).addOrUpdateConversion(Listrsp.getListList(), isFirst);
    }

    public boolean isAnonymous(String sessionId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId)
                .findFirst();
        boolean isAnonymous = false;
        if (conversationRealm != null) {
            if (conversationRealm.getTypeValue() == 2 && !conversationRealm.isCanNotAnonymous()) {
                if (conversationRealm.isSupportAnonymous() && conversationRealm.isAnonymous()) {
                    isAnonymous = true;
                }
            }
        }
        realm.close();
        return isAnonymous;
    }

    public boolean isCanNotAnonymous(Realm realm, String sessionId) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId)
                .findFirst();
        boolean canNotAnonymous = false;
        if (conversationRealm != null) {
            canNotAnonymous = conversationRealm.isCanNotAnonymous();
        }
        return canNotAnonymous;
    }

    public boolean isNoDisturb(String conversationId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversationId)
                .findFirst();
        boolean isnoDisturb = false;
        if (conversationRealm != null) {
            isnoDisturb = conversationRealm.isNoDisturb();
        }
        realm.close();
        return isnoDisturb;
    }

    public boolean isPrivateLetterConversation(String conversionId) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversionId).and().equalTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        boolean exist = conversationRealm != null ? true : false;
        realm.close();
        return exist;
    }

    public Observable<Boolean> resetUnreadCount(String sessionId) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setUnreadCount(0);
                    AbsModel.getInstance(MessageModel.class).readMessage(realm, sessionId);
                    if (!TextUtils.isEmpty(conversationRealm.getSpaceId())) {
                        long count = syncSpaceUnReadCount(realm, conversationRealm.getSpaceId());
                        VTUIHelper.getInstance().getSpaceObservable().notifySpaceUnreadCount(conversationRealm.getSpaceId(), count);
                    }
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void saveGroupManager(Realm realm, String sessionId, String managers) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId)
                .findFirst();
        if (conversationRealm != null) {
            conversationRealm.setManagers(managers);
        }
    }

    public void saveGroupManagerWithOwner(Realm realm, String sessionId, String managers, String ownerId) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId)
                .findFirst();
        if (conversationRealm != null) {
            conversationRealm.setManagers(managers);
            conversationRealm.setOwnerIdentifier(ownerId);
        }
    }

    public Observable<Boolean> saveGroupOwner(String sessionId, String ownerIdentifier) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
            if (conversationRealm != null) {
                conversationRealm.setOwnerIdentifier(ownerIdentifier);
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean setGroupChatSetting(Realm realm, String sessionId, String propertyId, boolean isShow) {
        RealmResults<ConversationRealm> conversationRealms = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findAll();
        if (conversationRealms != null && conversationRealms.size() > 0) {
            conversationRealms.setBoolean(propertyId, isShow);
        }
        return true;
    }

    public ChatInfo setGroupChatSettingReturn(Realm realm, String sessionId, String propertyId, Object object) {
        RealmResults<ConversationRealm> conversationRealms = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findAll();
        if (conversationRealms != null && conversationRealms.size() > 0) {
            if (object instanceof Boolean) {
                conversationRealms.setBoolean(propertyId, (Boolean) object);
            } else if (object instanceof Integer) {
                conversationRealms.setInt(propertyId, (Integer) object);
            }
        }
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
        return chatInfo;
    }

    public long setLastMessage(Realm realm, String conversationId, IMMessage message) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversationId).findFirst();
        long unreadCount = 0;
        if (conversationRealm != null) {
            if (message == null || TextUtils.isEmpty(message.getConversationId())) {
                conversationRealm.setMessageId("");
                conversationRealm.setLastMessage("");
            } else {
                // 如果是删除, 就不用修改
                if (conversationRealm.getStatusValue() != SESSION_STATUS_DELETE) {
                    conversationRealm.setStatusValue(SESSION_STATUS_NORMAL);
                }
                conversationRealm.setMessageId(message.getMessageId());
                conversationRealm.setLastMessage(AppUtil.getLastMessage(message));
                conversationRealm.setTime(message.getTime());
                unreadCount = getInstance(MessageModel.class).getUnreadCount(realm, message.getConversationId());
                conversationRealm.setUnreadCount(unreadCount);
                if (!TextUtils.isEmpty(message.getSpaceId())) {
                    getInstance(SessionModel.class).syncSpaceUnReadCount(realm, message.getSpaceId());
                }
            }
        }
        return unreadCount;
    }

    public boolean setLastMessageWithStatus(Realm realm, String sessionId, IMMessage message) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        if (conversationRealm != null) {
            conversationRealm.setStatusValue(SESSION_STATUS_NORMAL);
            if (message == null || TextUtils.isEmpty(message.getConversationId())) {
                conversationRealm.setMessageId("");
                conversationRealm.setLastMessage("");
            } else {
                conversationRealm.setMessageId(message.getMessageId());
                conversationRealm.setLastMessage(AppUtil.getLastMessage(message));
                conversationRealm.setTime(message.getTime());
            }
            return true;
        }
        return false;
    }

    public Observable<Boolean> setLastOnlineTime(String sessionId, long timeStamep) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setLastOnlineTime(timeStamep);
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> setNoReceivePrivateLetter(String sessionId, boolean isNoReceive) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setNoReceivePrivateLetter(isNoReceive);
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean setUnRead(Realm realm, String sessionId, int unreadCount) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        if (conversationRealm != null) {
            conversationRealm.setUnreadCount(unreadCount);
            return true;
        }
        return false;
    }

    public long syncSpaceUnReadCount(Realm realm, String spaceId) {
        return 0L;
    }

    public Observable<Boolean> upDateConversationStatus(String sessionId) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm model = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
            if (model != null) {
                model.setStatusValue(SESSION_STATUS_NORMAL);
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean upDateUnRead(Realm realm, String sessionId, int unreadCount) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        if (conversationRealm != null) {
            long curUnread = conversationRealm.getUnreadCount();
            long newUnread = curUnread + unreadCount;
            if (newUnread < 0) {
                newUnread = 0;
            }
            conversationRealm.setUnreadCount(newUnread);
            return true;
        }
        return false;
    }

    public boolean upDateUnReadByDeleteMessage(Realm realm, String sessionId) {
        return upDateUnRead(realm, sessionId, -1);
    }

    public String upDateUserStatus(Realm realm, String sender, String receiver, String status) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        if (conversationRealm != null) {
            conversationRealm.setUserStatus(status);
            return conversationRealm.getConversionId();
        } else {
            return "";
        }
    }

    public Observable<Boolean> updateAtMe(boolean isAtMe, String conversationId) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversationId)
                    .findFirst();
            if (conversationRealm != null) {
                conversationRealm.setHasAtMe(isAtMe);
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean updateCompanyGroupChatSettingChange(Realm temRealm, String[] conversationIdList, CompanyGroupChatSettingChangeMsg companyGroupChatSettingChange) {
        RealmResults<ConversationRealm> conversationRealms = temRealm.where(ConversationRealm.class).in("conversionId", conversationIdList).findAll();
        if (conversationRealms != null && conversationRealms.size() > 0) {
            conversationRealms.setBoolean("strongEncrypted", companyGroupChatSettingChange.isStrongEncrypted());
            conversationRealms.setBoolean("groupChatWaterMark", companyGroupChatSettingChange.isGroupChatWaterMark());
            conversationRealms.setBoolean("canNotAnonymous", companyGroupChatSettingChange.isCanNotAnonymous());
        }
        return true;

    }

    public Observable<Boolean> updateConversation(ConversationCommonData.Info info) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", info.getConversionId()).findFirst();
                List<ConversationCommonData.UserInfo> groupUserInfoList = info.getUserInfoList();
                if (conversationRealm != null) {
                    if (info.getType() == ConversationCommonData.ChatType.CHAT_TYPE_GROUP && info.getGroupSetting() != null) {
                        initGroupMembers(conversationRealm, groupUserInfoList, info.getGroupSetting().getOwnerIdentifier());
                    }
                    ChatInfo.upDateSetting(conversationRealm, info);
                    realm.insertOrUpdate(conversationRealm);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean updateConversationAnonymous(Realm realm, String sessionId, boolean anonymous) {
        RealmResults<ConversationRealm> results = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findAll();
        List<ConversationRealm> list = new ArrayList<>();
        if (results != null && results.size() > 0) {
            results.setBoolean("anonymous", anonymous);
            if (anonymous) {
                results.setBoolean("supportAnonymous", true);
            }
        }
        return true;
    }

    public Observable<Boolean> updateConversationForAvatar(String sessionId, String avatar) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId)
                    .findFirst();
            if (conversationRealm != null) {
                conversationRealm.setAvatar(avatar);
                return true;
            }
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationForBurnAfterRead(String sessionId, int burnAfterRead) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setBurnAfterRead(burnAfterRead);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationForCanScreenShot(String sessionId, boolean canScreenShot) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setCanScreenShot(canScreenShot);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationForDrafte(String sessionId, String draft, String aitJson) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    if (!TextUtils.isEmpty(draft) && draft.equals(conversationRealm.getDraft())) {
                        return false;
                    }
                    if (!TextUtils.isEmpty(draft) || !TextUtils.isEmpty(conversationRealm.getDraft())) {
                        conversationRealm.setTime(DateUtil.getCurrentTime());
                        conversationRealm.setDraft(draft);
                        conversationRealm.setAitJson(aitJson);
                        realm.insertOrUpdate(conversationRealm);
                        return true;
                    }
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationForEncrypted(String sessionId, boolean encrypted) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setEncrypted(encrypted);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationForLastMessage(List<String> conversationList) {
        return RealmObservable.createObservable(realm -> {
            if (conversationList.size() == 0) {
                return false;
            }
            String[] conversationIdStr = new String[conversationList.size()];
            conversationList.toArray(conversationIdStr);
            RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class).in("conversionId", conversationIdStr).findAll();
            if (realmResults != null) {
                for (ConversationRealm conversation : realmResults) {
                    conversation.setStatusValue(SESSION_STATUS_NORMAL);
                    conversation.setUnreadCount(AbsModel.getInstance(MessageModel.class).getUnreadCount(realm, conversation.getConversionId()));
                }
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationForNoDisturb(String sessionId, boolean noDisturb) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setNoDisturb(noDisturb);
                    realm.insertOrUpdate(conversationRealm);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public String updateConversationGroupNickNameByConversationId(Realm realm, String sessionId, String groupNickName) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        String name = "";
        if (conversationRealm != null) {
            conversationRealm.setGroupNickname(groupNickName);
            name = conversationRealm.getName();
        }
        return name;
    }

    public void updateConversationGroupNickNameByConversationIds(Realm realm, List<String> sessionIdList, String groupNickName) {
        RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class).in("conversionId", sessionIdList.toArray(new String[0])).findAll();
        if (realmResults != null) {
            for (ConversationRealm conversation : realmResults) {
                conversation.setGroupNickname(groupNickName);
            }
        }
    }

    public String updateConversationReNameByConversationId(Realm realm, String sessionId, String remark) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        String name = "";
        if (conversationRealm != null) {
            conversationRealm.setRemark(remark);
            name = conversationRealm.getName();
        }
        return name;
    }

    public Observable<List<String>> updateConversationRemarkName(String receiver, String remark) {
        return RealmObservable.createObservable(new Function<Realm, List<String>>() {
            @Override
            public List<String> apply(Realm realm) throws Exception {
                RealmResults<ConversationRealm> conversationRealms = realm.where(ConversationRealm.class).equalTo("receiver", receiver).and().equalTo("typeValue", ConversationType.PRIVATE.getValue()).findAll();
                String name = remark;
                if (TextUtils.isEmpty(name)) {
                    ContactEntity contactEntity = realm.where(ContactEntity.class).equalTo("identifier", receiver).findFirst();
                    if (contactEntity != null) {
                        name = AppUtil.getNickName("", realm.copyFromRealm(contactEntity).getLastName());
                    }
                }
                List<String> list = new ArrayList<>();
                if (conversationRealms != null && conversationRealms.size() > 0) {
                    conversationRealms.setString("remark", remark);
                    conversationRealms.setString("name", name);
                    for (int i = 0; i < conversationRealms.size(); i++) {
                        ConversationRealm conversationRealm = conversationRealms.get(i);
                        list.add(conversationRealm.getConversionId());
                    }
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateConversationSaveToContact(String sessionId, boolean saveToAddressList) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setSaveToAddressList(saveToAddressList);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean updateConversationSupportAnonymous(Realm realm, String sessionId, boolean supportAnonymous) {
        RealmResults<ConversationRealm> results = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findAll();
        List<ConversationRealm> list = new ArrayList<>();
        if (results != null && results.size() > 0) {
            results.setBoolean("supportAnonymous", supportAnonymous);
            results.setBoolean("anonymous", false);
        }
        return true;

    }

    public Observable<Boolean> updateConversationTop(String sessionId, boolean isTop) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setTop(isTop);
                    realm.insertOrUpdate(conversationRealm);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateInteractStatus(String sessionId) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).and().equalTo("interact", false).and().equalTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
                if (conversationRealm != null) {
                    conversationRealm.setInteract(true);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateMuteScreenRecord(String sessionId, boolean isMySelf, boolean mute) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
                if (conversationRealm != null) {
                    if (isMySelf) {
                        conversationRealm.setMuteSelfScreenRecord(mute);
                    } else {
                        conversationRealm.setMuteTargetScreenRecord(mute);
                    }
                    realm.insertOrUpdate(conversationRealm);
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public String updatePrivateConversationByContactChangeMsg(Realm realm, ContactChangeMsg contactChangeMsg) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("receiver", contactChangeMsg.getIdentifier()).and().equalTo("typeValue", ConversationType.PRIVATE.getValue()).findFirst();
        Map<String, RealmModel> realmMap = new HashMap<>();
        if (conversationRealm != null) {
            conversationRealm.setFirstName(contactChangeMsg.getFirstName());
            conversationRealm.setLastName(contactChangeMsg.getLastName());
            conversationRealm.setName(AppUtil.getNickName(contactChangeMsg.getNickname(), contactChangeMsg.getLastName()));
            conversationRealm.setGroupNickname(contactChangeMsg.getNickname());
            conversationRealm.setAvatar(contactChangeMsg.getAvatar());
            return conversationRealm.getConversionId();
        }
        return "";

    }

    public String updatePrivateConversationByContactEntity(Realm realm, ContactEntity contactEntity) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("receiver", contactEntity.getIdentifier()).and().equalTo("typeValue", ConversationType.PRIVATE.getValue()).findFirst();
        Map<String, RealmModel> realmMap = new HashMap<>();
        if (conversationRealm != null) {
            conversationRealm.setFirstName(contactEntity.getFirstName());
            conversationRealm.setLastName(contactEntity.getLastName());
            conversationRealm.setName(AppUtil.getNickName("", contactEntity.getLastName()));
            conversationRealm.setRemark(contactEntity.getRemark());
            conversationRealm.setAvatar(contactEntity.getAvatar());
            return conversationRealm.getConversionId();
        }
        return "";
    }

    public Observable<Boolean> updateRoomSort(Map<String, Integer> conversationList) {
        return RealmObservable.createObservable(realm -> {
            RealmResults<ConversationRealm> sessionModelRealmResults = realm.where(ConversationRealm.class)
                    .in("conversionId", conversationList.keySet().toArray(new String[0]))
                    .findAll();
            if (sessionModelRealmResults != null) {
                for (ConversationRealm sessionModel : sessionModelRealmResults) {
                    sessionModel.setSortNumber(conversationList.get(sessionModel.getConversionId()));
                }
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateSesstionGroup(String session, String notice, String name, String avatar) {
        return RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", session).findFirst();
                if (conversationRealm != null) {
                    if (!TextUtils.isEmpty(avatar)) {
                        conversationRealm.setAvatar(avatar);
                    }
                    if (!TextUtils.isEmpty(name)) {
                        conversationRealm.setName(name);
                    }
                    if (notice != null) {
                        conversationRealm.setNotice(notice);
                    }
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public HashMap<String, Long> updateSycConversationForUnreadCount(List<String> conversationList) {
        HashMap<String, Long> unreadMap = new HashMap<>();
        if (conversationList.size() == 0) {
            return unreadMap;
        }
        Realm realm = DbManager.getInstance().getRealm();
        realm.beginTransaction();
        String[] conversationIdStr = new String[conversationList.size()];
        conversationList.toArray(conversationIdStr);
        RealmResults<ConversationRealm> realmResults = realm.where(ConversationRealm.class).in("conversionId", conversationIdStr).findAll();
        if (realmResults != null) {
            for (ConversationRealm conversation : realmResults) {
                int status = conversation.getStatusValue();
                if (status != SESSION_STATUS_DELETE && status != SESSION_STATUS_TEMP_DELETE) {
                    conversation.setStatusValue(SESSION_STATUS_NORMAL);
                }
                long uumreadcount = AbsModel.getInstance(MessageModel.class).getUnreadCount(realm, conversation.getConversionId());
                unreadMap.put(conversation.getConversionId(), uumreadcount);
                conversation.setUnreadCount(uumreadcount);
            }
        }
        realm.commitTransaction();
        realm.close();
        return unreadMap;
    }

    public Observable<Boolean> addOrUpdateConversion(ChatInfo chatInfo) {
        return RealmObservable.createObservable(realm -> addOrUpdateSynConversion(realm, chatInfo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public int getBurnAfterRead(String sender, String receiver) {
        Realm realm = DbManager.getInstance().getRealm();
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        int burnAfterRead = 0;
        if (conversationRealm != null) {
            burnAfterRead = conversationRealm.getBurnAfterRead();
        }
        realm.close();
        return burnAfterRead;
    }

    public Observable<ChatInfo> getConversation(String sender, String receiver) {
        return RealmObservable.createObservable(new Function<Realm, ChatInfo>() {
            @Override
            public ChatInfo apply(Realm realm) throws Exception {
                ChatInfo chatInfo = new ChatInfo();
                ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
                if (conversationRealm != null) {
                    chatInfo.setType(conversationRealm.getTypeValue());
                    chatInfo.setName(conversationRealm.getName());
                    chatInfo.setAvatar(conversationRealm.getAvatar());
                    chatInfo.setReceiver(conversationRealm.getReceiver());
                    chatInfo.setSender(conversationRealm.getSender());
                    chatInfo.setConversionId(conversationRealm.getConversionId());
                    chatInfo.setStatus(conversationRealm.getStatusValue());
                }
                return chatInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean resetUnreadCount(Realm realm, String sessionId) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", sessionId).findFirst();
        if (conversationRealm != null) {
            conversationRealm.setUnreadCount(AbsModel.getInstance(MessageModel.class).getUnreadCount(realm, sessionId));
            realm.insertOrUpdate(conversationRealm);
        }
        return true;
    }

    public Observable<ChatInfo> updateConversation(String conversion, String name, String avatar) {
        return RealmObservable.createObservable(realm -> {
            ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversion).findFirst();
            if (conversationRealm != null) {
                conversationRealm.setPeerName(name);
                conversationRealm.setPeerAvatar(avatar);
            }
            ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, true);
            return chatInfo;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public ChatInfo getConversationChatInfoWithoutLastMsg(String conversionId) {
        Realm realm = DbManager.getInstance().getRealm();
        ChatInfo chatInfo = getConversationChatInfoWithoutLastMsg(realm, conversionId);
        realm.close();
        return chatInfo;
    }

    public String getConversationId(Realm realm, String sender, String receiver) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("sender", sender).and().equalTo("receiver", receiver).and().notEqualTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findFirst();
        String conversation = conversationRealm != null ? conversationRealm.getConversionId() : "";
        return conversation;
    }

    public ChatInfo getConversationChatInfoWithoutLastMsg(Realm realm, String conversionId) {
        ConversationRealm conversationRealm = realm.where(ConversationRealm.class).equalTo("conversionId", conversionId).findFirst();
        ChatInfo chatInfo = ChatInfo.toChatInfo(realm, conversationRealm, false);
        return chatInfo;
    }
}
