/*
 * Writes chat, contact, group and company changes into the local Realm store, then tells the UI
 * about them. Most methods follow one pattern. A write runs either inside
 * RealmObservable.createObservable on a new thread, with results observed on the Android main
 * thread, or through a model method that returns an Observable. The subscriber then fires the
 * matching observer from ObservableManager or posts an EventBusUtil event such as "refresh_room".
 * Models are reached through AbsModel.getInstance. The current user's identifier from VtUserCache
 * decides the branches that treat the user's own records differently. A notification is sent only
 * after its write's Observable emits.
 */
package com.im.vt.model.helper;

import android.text.TextUtils;

import com.common.util.UIHandler;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.vt.app.App;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.OrganizationRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.cache.CacheFactory;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.CompanyAddressListSettingChangeMsg;
import com.im.vt.model.CompanyAddressListSettingsModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.OrganizationModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.VerifyCodeModel;
import com.im.vt.model.entity.AllRecallInfo;
import com.im.vt.model.entity.BurnReadInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.CompanyGroupChatSettingChangeMsg;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.DelMsgInfo;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.entity.WithDrawing;
import com.im.vt.model.observe.ApplyContactObservable;
import com.im.vt.model.observe.ApplyOrganizationObservable;
import com.im.vt.model.observe.BurnReadservable;
import com.im.vt.model.observe.CompanyAddressListSettingsObservable;
import com.im.vt.model.observe.CompanySelectObservable;
import com.im.vt.model.observe.ContactObservable;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationObservable;
import com.im.vt.model.observe.EmoticonObservable;
import com.im.vt.model.observe.ExternalContactObservable;
import com.im.vt.model.observe.FavoriteObservable;
import com.im.vt.model.observe.LanguageSelectObservable;
import com.im.vt.model.observe.MsgDelObservable;
import com.im.vt.model.observe.MsgObservable;
import com.im.vt.model.observe.MyInfoChangeObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.RoomBlogAttachObservable;
import com.im.vt.model.observe.SpaceObservable;
import com.im.vt.model.observe.UserObservable;
import com.im.vt.model.observe.UserSettingsObservable;
import com.im.vt.model.observe.VerifyObservable;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : UI操作的管理类
 * </pre>
 */
public class VTUIHelper {

    /**
     * Lazy double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static VTUIHelper getInstance() {
        if (instance == null) {
            synchronized (VTUIHelper.class) {
                if (instance == null) {
                    instance = new VTUIHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Must stay volatile for the double-checked locking in getInstance, so that a thread reading
     * it without the lock sees a fully constructed helper.
     */
    public static volatile VTUIHelper instance;

    /**
     * Log tag passed to each LogUtil call here that takes a tag.
     */
    private String TAG = "BMUIHelper";

    /**
     * Private so that getInstance is the only way to obtain the helper.
     */
    private VTUIHelper() {

    }

    /**
     * Posts "refresh_room" through UIHandler.run with a delay argument of 300. The session is
     * looked up inside the runnable, so it reflects whatever was written before the task runs, not
     * what existed at call time.
     */
    private void refreshRoom(String conversationId) {
        UIHandler.run(() -> {
            EventBusUtil.post("refresh_room", SessionManager.getSession(conversationId));
        }, 300);
    }

    /**
     * Static route into the private refreshRoom, which the group-member callbacks call with
     * VTUIHelper.this.
     */
    public static void refreshRoomOf(VTUIHelper helper, String conversationId) {
        helper.refreshRoom(conversationId);
    }

    /**
     * Builds one write Observable per info and merges them, so each runs on its own new thread.
     * lastOrError emits only the final Boolean once all have completed. An empty list makes
     * lastOrError signal NoSuchElementException, and any single failing write errors the whole
     * result.
     */
    public Observable<Boolean> addGroupConversionToLocal(List<ConversationCommonData.Info> infos) {

        List<Observable<Boolean>> observables = new ArrayList<>();
        for (ConversationCommonData.Info info : infos) {
            observables.add(addGroupConversionToloacl(info));
        }

        return Observable.merge(observables).lastOrError().toObservable();
    }

    /**
     * Stores one group conversation with its members and sender-key records. All the writes share
     * the Realm instance that RealmObservable passes to apply.
     */
    public Observable<Boolean> addGroupConversionToloacl(ConversationCommonData.Info info) {
        LogUtil.e(TAG, "addGroupConversionToloacl : ");
        return RealmObservable
                .createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        ConversationRealm conversationRealm = new ConversationRealm();
                        // Fills the new row from the server info, keyed to the current user's
                        // identifier.
                        ChatInfo.toConversationRealm(conversationRealm, VtUserCache.getInstance().getIdentifier(), info);
                        // Set after the copy, so the stored status is always normal, whatever the
                        // mapping wrote.
                        conversationRealm.setStatusValue(SessionModel.SESSION_STATUS_NORMAL);
                        realm.insertOrUpdate(conversationRealm);


                        // Members are built from the info's user list for this conversation, with
                        // the owner identifier taken from the group settings.
                        List<GroupMember> members = GroupMember.initToGroupMembers(
                                info.getUserInfoList(), info.getConversionId(), info.getGroupSetting().getOwnerIdentifier());
                        AbsModel.getInstance(GroupModel.class).addGroupMembers(realm, info.getConversionId(), members);


                        // One GroupMessageNeedReSenderKey per member. If members is null, an empty
                        // list is still passed to addOrUpdateNeedSenderKeyByRealm.
                        List<GroupMessageNeedReSenderKey> groupMessageNeedReSenderKeyList = new ArrayList();
                        if (members != null) {
                            for (GroupMember groupMember : members) {
                                groupMessageNeedReSenderKeyList.add(GroupMember.toGroupMessageNeedReSenderKey(groupMember, info.getConversionId()));
                            }
                        }
                        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKeyByRealm(realm, groupMessageNeedReSenderKeyList);
                        // This notification fires inside apply, on the background thread, before
                        // the Observable emits.
                        getInstance().getConversationObservable().notifyConversationUpdate(info.getConversionId());
                        return Boolean.TRUE;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The order matters. Messages are deleted first, then the unread count is reset and the rest
     * marked read, and only then is the last message chosen for the preview. Querying earlier
     * would return a message that is about to be removed. With isAll true the preview is cleared
     * to null; with false it becomes the newest message still stored. The caller supplies the
     * Realm, so this runs inside its write.
     */
    public void delAllorInMsg(Realm realm, String conversationId, boolean isAll) {
        AbsModel.getInstance(MessageModel.class).deleteAllOrInMessage(realm, conversationId, isAll);
        AbsModel.getInstance(SessionModel.class).resetUnreadCount(realm, conversationId);
        AbsModel.getInstance(MessageModel.class).readMessage(realm, conversationId);
        IMMessage conversionMessage = isAll == false ?
                AbsModel.getInstance(MessageModel.class).getLastMessages(realm, conversationId) : null;
        AbsModel.getInstance(SessionModel.class).setLastMessage(realm, conversationId, conversionMessage);
    }

    /**
     * Runs delAllorInMsg off the main thread and emits a DelMsgInfo carrying the flag and id. It
     * sends no notification itself; subscribers decide what to announce.
     */
    public Observable<DelMsgInfo> delAllorInMsgObservable(String conversationId, boolean isAll) {
        return RealmObservable.createObservable(new Function<Realm, DelMsgInfo>() {
                    @Override
                    public DelMsgInfo apply(Realm realm) throws Exception {
                        delAllorInMsg(realm, conversationId, isAll);

                        DelMsgInfo delMsgInfo = new DelMsgInfo();
                        delMsgInfo.setDelAllOrIn(isAll);
                        delMsgInfo.setConversationId(conversationId);
                        return delMsgInfo;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除联系人
     *
     * @param identifier
     * @param deleteMessage 是否删除本地聊天记录
     */
    public void delContact(String identifier, boolean deleteMessage, boolean deleteSession, int contactStatus) {
        // Subscribes with a success consumer only. Once the background write emits the private
        // conversation id, delContactNotify runs on the main thread.
        delContactObservable(identifier, deleteMessage, deleteSession, contactStatus)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String conversationId) throws Exception {
                        delContactNotify(conversationId, identifier, deleteMessage, deleteSession);
                    }
                });
    }

    /**
     * The contact-relation and contact-remove notices go out on every call. The conversation is
     * announced as removed when the session was deleted, or as updated when only its messages were
     * cleared. With an empty conversation id nothing is said about a conversation. For example,
     * deleteSession false with deleteMessage false sends only the two contact notices.
     */
    public void delContactNotify(String conversationId, String identifier, boolean deleteMessage, boolean deleteSession) {
        LogUtil.e(TAG, "delContactNotify : ");
        notifyContactRelationDelUpdate(identifier);
        getContactObservable().notifyContactRemove(identifier);
        if (!TextUtils.isEmpty(conversationId)) {
            if (deleteSession) {
                getConversationObservable().notifyConversationRemove(conversationId);
            } else {
                if (deleteMessage) {
                    getConversationObservable().notifyConversationUpdate(conversationId);
                }
            }
        }
    }

    /**
     * The own identifier is read on the calling thread, before the background work starts.
     */
    public Observable<String> delContactObservable(String identifier, boolean deleteMessage, boolean deleteSession, int contactStatus) {
        String ownIdentifier = VtUserCache.getInstance().getIdentifier();
        return RealmObservable
                .createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        // The repository cache entry is dropped right after the Realm delete, so
                        // later lookups through ContactRepository do not return the removed
                        // contact.
                        AbsModel.getInstance(ContactModel.class).deleteContact(realm, identifier);
                        ContactRepository.getInstance().invalidCache(identifier);
                        // Looked up before the conversation is deleted, so the id can still be
                        // found. It is returned even when the session is removed, so the
                        // subscriber can announce that removal.
                        String conversationId = AbsModel.getInstance(SessionModel.class).getConversationId(realm, ownIdentifier, identifier);
                        if (deleteSession) {
                            // The conversation is matched by the contact and own identifiers and
                            // given SESSION_STATUS_DELETE.
                            AbsModel.getInstance(SessionModel.class)
                                    .deleteConversation(realm, identifier, ownIdentifier, SessionModel.SESSION_STATUS_DELETE);
                        }
                        if (deleteMessage) {
                            // isAll true wipes every message and clears the preview, as described
                            // on delAllorInMsg.
                            getInstance().delAllorInMsg(realm, conversationId, true);
                        }


                        return conversationId;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resolves the ids to stored messages, then deletes each one separately through delOneMsg.
     * Each deletion gets its own background write and notifications. A null or empty id list
     * returns early.
     */
    public void delMsgs(String conversationId, List<String> messageList) {
        List<IMMessage> deleteList = AbsModel.getInstance(MessageModel.class).getMessages(conversationId, messageList);
        if (messageList == null || messageList.size() <= 0) {
            return;
        }
        for (IMMessage imMessage : deleteList) {
            VTUIHelper.getInstance().delOneMsg(imMessage);
        }
    }

    /**
     * After the message is removed, the conversation's last message is recomputed so the list
     * preview stays correct. On the main thread the conversation update and message-deletion
     * notices follow.
     */
    public void delOneMsg(IMMessage message) {
        LogUtil.e(TAG, "delOneMsg : ");
        RealmObservable.createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        AbsModel.getInstance(MessageModel.class).deleteMessage(realm, message);
                        IMMessage conversionMessage = AbsModel.getInstance(MessageModel.class).getLastMessages(realm, message.getConversationId());
                        AbsModel.getInstance(SessionModel.class).setLastMessage(realm, message.getConversationId(), conversionMessage);
                        return Boolean.TRUE;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getConversationObservable().notifyConversationUpdate(message.getConversationId());
                        getMsgDelObservable().notifyDelMessageToObserver(message);
                        // Only a reply with a quoted message id changes another message's reply
                        // count, which notifyDelReplyNumMessage lowers.
                        if (message.getMsgType() == MsgType.reply && !TextUtils.isEmpty(message.getQuoteMessageID())) {
                            notifyDelReplyNumMessage(message.getConversationId(), message.getQuoteMessageID());
                        }
                    }
                });
    }

    /**
     * Four model steps are chained with flatMap, each starting after the previous one emits: the
     * conversation, its members, its messages, then updateSpaceInviteMessage with false. An error
     * stops the chain. Threading comes from the model Observables. No notification is sent here;
     * deleteRoomInfo and notifyDismissGroup add their own.
     */
    public Observable<Boolean> deleteRoom(String conversionId) {
        return AbsModel.getInstance(SessionModel.class).deleteRealConversion(conversionId)
                .flatMap(aBoolean -> AbsModel.getInstance(GroupModel.class).deleteAllGroupMember(conversionId))
                .flatMap(aBoolean -> AbsModel.getInstance(MessageModel.class).deleteMessagesByConversionId(conversionId))
                .flatMap(aBoolean -> AbsModel.getInstance(MessageModel.class).updateSpaceInviteMessage(conversionId, false));
    }

    public void deleteRoomInfo(String conversionId) {
        // The removal is announced only after the whole deleteRoom chain has emitted.
        deleteRoom(conversionId).subscribe(aBoolean -> getConversationObservable().notifyConversationRemove(conversionId));
    }

    /**
     * 获取UserObservable
     *
     * @return UserObservable
     */
    public UserObservable getUserObservable() {
        // This getter and those below fetch a shared observer from ObservableManager by its class;
        // they hold no state here.
        return ObservableManager.getObservable(UserObservable.class);
    }

    public UserSettingsObservable getUserSettingsObservable() {
        return ObservableManager.getObservable(UserSettingsObservable.class);
    }

    /**
     * 获取EmoticonObservable
     *
     * @return EmoticonObservable
     */
    public EmoticonObservable getEmoticonObervable() {
        return ObservableManager.getObservable(EmoticonObservable.class);
    }

    /**
     * 获取FavoriteObservable
     *
     * @return FavoriteObservable
     */
    public FavoriteObservable getFavoreteObervable() {
        return ObservableManager.getObservable(FavoriteObservable.class);
    }

    /**
     * 获取CompanySelectObservable
     * @return
     */
    public CompanySelectObservable getCompanySelectObservable() {
        return ObservableManager.getObservable(CompanySelectObservable.class);
    }

    public LanguageSelectObservable getLanguageSelectObservable() {
        return ObservableManager.getObservable(LanguageSelectObservable.class);
    }

    /**
     * 获取ConversationObservable
     *
     * @return ConversationObservable
     */
    public ConversationObservable getConversationObservable() {
        return ObservableManager.getObservable(ConversationObservable.class);
    }

    public ConversationGroupObserver getGroupObservable() {
        return ObservableManager.getObservable(ConversationGroupObserver.class);
    }

    /**
     * 获取ContactObservable
     *
     * @return ContactObservable
     */
    public ContactObservable getContactObservable() {
        return ObservableManager.getObservable(ContactObservable.class);
    }

    public ExternalContactObservable getExternalContactObservable() {
        return ObservableManager.getObservable(ExternalContactObservable.class);
    }

    public ApplyContactObservable getApplyContactObservable() {
        return ObservableManager.getObservable(ApplyContactObservable.class);
    }

    public ApplyOrganizationObservable getApplyOrganizationObservable() {
        return ObservableManager.getObservable(ApplyOrganizationObservable.class);
    }

    // 获取VerifyObservable
    public VerifyObservable getVerifyObservable() {
        return ObservableManager.getObservable(VerifyObservable.class);
    }

    public SpaceObservable getSpaceObservable() {
        return ObservableManager.getObservable(SpaceObservable.class);
    }

    public RoomBlogAttachObservable getRoomBlogAttachObservable() {
        return ObservableManager.getObservable(RoomBlogAttachObservable.class);
    }

    public BurnReadservable getBurnReadservable() {
        return ObservableManager.getObservable(BurnReadservable.class);
    }

    /**
     * 获取MsgObservable
     *
     * @return MsgObservable
     */
    public MsgObservable getMsgObservable() {
        return ObservableManager.getObservable(MsgObservable.class);
    }

    public MsgDelObservable getMsgDelObservable() {
        return ObservableManager.getObservable(MsgDelObservable.class);
    }

    public MyInfoChangeObservable getMyInfoChangeObservable() {
        return ObservableManager.getObservable(MyInfoChangeObservable.class);
    }

    public CompanyAddressListSettingsObservable getCompanyAddressListSettingsObservable() {
        return ObservableManager.getObservable(CompanyAddressListSettingsObservable.class);
    }

    /**
     * 群昵称修改
     *
     * @param chatId
     * @param name
     * @param newNickName
     */
    public void notifyGroupNickNameChangeToObserver(String chatId, String name, String newNickName) {
        // Updates a group nickname. When name is the current user, only the conversation's own
        // group nickname changes. For anyone else, the sender names in messages and the member
        // record change instead. An empty name or no logged-in user skips every write, but apply
        // still returns TRUE, so the notifications are sent anyway.
        RealmObservable.createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        String currentUserId = VtUserCache.getInstance().getIdentifier();
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(currentUserId)) {
                            if (name.equals(currentUserId)) {//是自己
                                AbsModel.getInstance(SessionModel.class).updateConversationGroupNickNameByConversationId(realm, chatId, newNickName);
                            } else {
                                AbsModel.getInstance(MessageModel.class).updateGroupMessageNameIn(realm, chatId, name, newNickName);
                                AbsModel.getInstance(GroupModel.class).updateGroupUserGroupNickName(realm, chatId, name, newNickName);
                            }
                        }
                        return Boolean.TRUE;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getConversationObservable().notifyConversationGroupNickName(chatId, name, newNickName);
                        // Posted at once, without the delay that refreshRoom uses.
                        EventBusUtil.post("refresh_room", SessionManager.getSession(chatId));
                    }
                });
    }

    /**
     * Applies the same change across every room in roomidList. Unlike the group version, the
     * member record is updated in both branches, including when name is the current user. The
     * event array is ordered spaceId, newNickName, name, which differs from the parameter order.
     */
    public void notifySpaceNickNameChangeToObserver(String spaceId, List<String> roomidList, String name, String newNickName) {
        RealmObservable.createObservable(new Function<Realm, Boolean>() {
                    @Override
                    public Boolean apply(Realm realm) throws Exception {
                        String currentUserId = VtUserCache.getInstance().getIdentifier();
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(currentUserId)) {
                            if (name.equals(currentUserId)) {//是自己
                                AbsModel.getInstance(SessionModel.class).updateConversationGroupNickNameByConversationIds(realm, roomidList, newNickName);
                            } else {
                                AbsModel.getInstance(MessageModel.class).updateGroupMessageNameIn(realm, roomidList, name, newNickName);
                            }
                            AbsModel.getInstance(GroupModel.class).updateGroupUserGroupNickName(realm, roomidList, name, newNickName);
                        }
                        return Boolean.TRUE;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        EventBusUtil.post("change_space_nick_name", new String[]{spaceId, newNickName, name});
                    }
                });
    }


    /**
     * 加密开关修改
     *
     * @param chatId
     * @param isEncrypted
     */
    public void notifyEncryptedChange(String chatId, boolean isEncrypted) {
        LogUtil.e(TAG, "notifyEncryptedChange : ");
        // The model write runs first; the conversation update is sent only after it emits.
        AbsModel.getInstance(SessionModel.class).updateConversationForEncrypted(chatId, isEncrypted)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getConversationObservable().notifyConversationUpdate(chatId);
                    }
                });
    }

    /**
     * 免打扰开关修改
     *
     * @param chatId
     * @param isNoDisturb
     */
    public void notifyNoDisturbChange(String chatId, boolean isNoDisturb) {
        LogUtil.e(TAG, "notifyNoDisturbChange : ");
        // Same write-then-notify pattern as notifyEncryptedChange, for the do-not-disturb flag.
        AbsModel.getInstance(SessionModel.class).updateConversationForNoDisturb(chatId, isNoDisturb)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getConversationObservable().notifyConversationUpdate(chatId);
                    }
                });
    }

    /**
     * 是否支持匿名聊天
     *
     * @param chatId
     * @param supportAnonymous
     */
    public void notifySupportAnonymousChange(String chatId, boolean supportAnonymous) {
        LogUtil.e(TAG, "notifySupportAnonymousChange : ");
        // Writes the flag to the conversation and then to the group records. The conversation
        // update notification is sent from inside apply, on the background thread, between the two
        // writes. The dedicated anonymous-support observer fires later, on the main thread.
        RealmObservable.createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        AbsModel.getInstance(SessionModel.class).updateConversationSupportAnonymous(realm, chatId, supportAnonymous);
                        getInstance().getConversationObservable().notifyConversationUpdate(chatId);
                        AbsModel.getInstance(GroupModel.class).updateConversationSupportAnonymous(realm, chatId, supportAnonymous);
                        return chatId;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // the chat screens read the session cache: its copy goes, so the next read takes the stored flags
                        CacheFactory.getSessionCache().remove(chatId);
                        getConversationObservable().notifyConversationSupportAnonymousObserver(chatId, supportAnonymous);
                    }
                });
    }


    /**
     * 允许匿名发言
     *
     * @param chatId
     * @param isAnonymous
     */
    public void notifyAnonymousChange(String chatId, boolean isAnonymous) {
        LogUtil.e(TAG, "notifyAnonymousChange : ");
        // Writes the flag to the conversation and group records in one apply. Then it sends a
        // conversation update and an immediate "refresh_room" with the cached session.
        RealmObservable.createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        AbsModel.getInstance(SessionModel.class).updateConversationAnonymous(realm, chatId, isAnonymous);
                        AbsModel.getInstance(GroupModel.class).updateConversationAnonymous(realm, chatId, isAnonymous);
                        return chatId;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getConversationObservable().notifyConversationUpdate(chatId);
                        EventBusUtil.post("refresh_room", SessionManager.getSession(chatId));
                    }
                });
    }

    public void notifySaveToContact(String conversionId, boolean isSaveToContact) {
        LogUtil.d(TAG, "notifySaveToContact : ");
        // After the stored flag changes, the same value is sent through the group save-to-local
        // observer rather than a general conversation update.
        AbsModel.getInstance(SessionModel.class).updateConversationSaveToContact(conversionId, isSaveToContact)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getInstance().notifyConversationGroupSaveToLocal(conversionId, isSaveToContact);
                    }
                });
    }

    /**
     * 黑名单开关修改
     *
     * @param identifier
     * @param isBlackList
     */
    public void notifyBlackListChange(String identifier, boolean isBlackList) {
        // Only the contact observer is told. The conversation list gets no notification from this
        // change.
        AbsModel.getInstance(ContactModel.class).updateContactBlackList(identifier, isBlackList)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getInstance().notifyContactUpdate(identifier);
                    }
                });
    }

    /**
     * 备注名修改
     *
     * @param chatId
     * @param newRemark
     */
    public void notifyContactRemarkChangeToObserver(String chatId, String newRemark) {
        LogUtil.e(TAG, "notifyContactRemarkChangeToObserver : ");
        // chatId is used as the contact identifier throughout. Once the contact remark is saved,
        // three updates run on their own: group members, private conversations and messages. Each
        // conversation id that comes back from the first two is announced. "update_friend_remark"
        // is posted without waiting for any of them. The error consumer covers only the first
        // contact update.
        AbsModel.getInstance(ContactModel.class).updateContactRemark(chatId, newRemark)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getInstance().notifyContactUpdate(chatId);
                        AbsModel.getInstance(GroupModel.class).updateGroupMemberRemark(newRemark, chatId)
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> conversionIds) throws Exception {
                                        if (conversionIds.size() > 0) {
                                            for (String conversionId : conversionIds) {
                                                getConversationObservable().notifyConversationGroupMemberUpdate(conversionId);
                                            }
                                        }
                                    }
                                });
                        AbsModel.getInstance(SessionModel.class).updateConversationRemarkName(chatId, newRemark)
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> conversionIds) throws Exception {
                                        if (conversionIds.size() > 0) {
                                            for (String conversionId : conversionIds) {
                                                getConversationObservable().notifyConversationUpdate(conversionId);
                                            }
                                        }
                                    }
                                });
                        // Subscribed without consumers, so no notification depends on the message
                        // rename.
                        AbsModel.getInstance(MessageModel.class).updateMessageRemarkName(chatId, newRemark)
                                .subscribe();
                        EventBusUtil.post("update_friend_remark", new String[] {chatId, newRemark});
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e(throwable);
                    }
                });

    }

    /**
     * 群信息刷新
     *
     * @param conversionId
     * @param chatName
     * @param GroupAvatar
     * @param groupInfo
     */
    public void notifyGroupUpdate(String conversionId, String chatName, String GroupAvatar, String groupInfo) {
        LogUtil.e(TAG, "notifyGroupUpdate : ");
        // The group-record write is started but not awaited. The notifications depend only on the
        // session update below.
        AbsModel.getInstance(GroupModel.class).editGroupInfo(conversionId, chatName, GroupAvatar, groupInfo)
                .subscribe();
        AbsModel.getInstance(SessionModel.class)
                .updateSesstionGroup(conversionId, chatName, GroupAvatar, groupInfo).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                getInstance().getConversationObservable().notifyConversationUpdate(conversionId);
                // A general conversation update and a detailed group update carrying the new name,
                // avatar and info are both sent.
                getInstance().getConversationObservable().notifyConversationGroupUpdate(conversionId, chatName,
                        GroupAvatar, groupInfo);
            }
        });
    }

    /**
     * 群备注名修改
     *
     * @param chatId
     * @param newRemark
     */
    public void notifyGroupRemarkChangeToObserver(String chatId, String newRemark) {
        LogUtil.e(TAG, "notifyGroupRemarkChangeToObserver : ");
        // The model returns a group name string, which is passed on next to the new remark.
        RealmObservable.createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        return AbsModel.getInstance(SessionModel.class).updateConversationReNameByConversationId(realm, chatId, newRemark);
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String groupName) throws Exception {
                        getInstance().getConversationObservable().notifyConversationUpdate(chatId);
                        getInstance().getConversationObservable().notifyConversationGroupRemark(chatId, newRemark,
                                groupName);
                    }
                });
    }

    /**
     * 联系人信息刷新(不包括自己)
     *
     * @param contact_GetDetailRsp
     */
    public void notifContactChange(Contact.GetDetailRsp contact_GetDetailRsp) {
        LogUtil.e(TAG, "notifContactChange : ");
        // The user is captured once, before the background work, so apply and the subscriber test
        // the same object.
        final VTUser currentUser = VtUserCache.getInstance().getVTUser();
        RealmObservable.createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        // Skips the writes when no user is logged in or the detail is the user's
                        // own. The same empty string could also come back from the conversation
                        // update, so the subscriber repeats this check instead of relying on the
                        // returned value.
                        if (currentUser == null || contact_GetDetailRsp.getIdentifier().equals(currentUser.getIdentifier())) {
                            return "";
                        }
                        // The synced ContactEntity from this step feeds the group, message and
                        // private-conversation updates that follow.
                        ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class)
                                .updateSycContact(realm, contact_GetDetailRsp);
                        AbsModel.getInstance(GroupModel.class).updateGroupUserByContactEntity(realm, contactEntity);
                        AbsModel.getInstance(MessageModel.class)
                                .updateMessageByContactContactEntity(realm, contactEntity.getIdentifier(), contactEntity);
                        return AbsModel.getInstance(SessionModel.class)
                                .updatePrivateConversationByContactEntity(realm, contactEntity);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String conversionId) throws Exception {
                        if (currentUser == null || contact_GetDetailRsp.getIdentifier().equals(currentUser.getIdentifier())) {
                            return;
                        }
                        VTUIHelper.getInstance().notifyContactUpdate(contact_GetDetailRsp.getIdentifier());
                        ContactChangeMsg changeMsg = new ContactChangeMsg();
                        changeMsg.setFirstName(contact_GetDetailRsp.getFirstName());
                        changeMsg.setLastName(contact_GetDetailRsp.getLastName());
                        changeMsg.setAvatar(contact_GetDetailRsp.getAvatar());
                        changeMsg.setIdentifier(contact_GetDetailRsp.getIdentifier());
                        // The nickname field is filled from the detail's remark.
                        changeMsg.setNickname(contact_GetDetailRsp.getRemark());
                        getInstance().getConversationObservable().notifyConversationContactChange(contact_GetDetailRsp
                                .getIdentifier(), changeMsg);
                        // An empty id sends no conversation update; the contact-level notices
                        // above have already gone out.
                        if (!TextUtils.isEmpty(conversionId)) {
                            getInstance().getConversationObservable().notifyConversationUpdate(conversionId);
                        }
                    }
                });

    }


    /**
     * 刷新用户信息
     *
     * @param identifer
     */
    public void notifyContactUpdate(String identifer) {
        // Forwards to the contact observer without touching storage.
        getContactObservable().notifyContactUpdate(identifer);
    }


    public void notifyContactRelationAddUpdate(String identifer) {
        // Forwards an added-relation notice; onlyNotifyAddConversion uses it for private chats.
        getContactObservable().notifyContactAddRelationUpdate(identifer);
    }

    /**
     * 刷新用户
     *
     * @param identifer
     */
    public void notifyContactRelationDelUpdate(String identifer) {
        // Forwards a removed-relation notice; delContactNotify sends one for every deleted
        // contact.
        getContactObservable().notifyContactDelRelationUpdate(identifer);
    }

    /**
     * Tells the chat screen about each streamed AI reply chunk: its conversation, whether it is
     * the last one, the stream id and whether the balance (bind wallet) prompt is asked for. The
     * last chunk ends the wait for the reply, so the chat can send again.
     */
    public void notifyAiInputBalanceListener(String conversationId, boolean isStreamEnd, String msgId, boolean showBalance) {
        if (isStreamEnd) {
            // The session is stopped before the event is posted, so a listener handling the last
            // chunk already finds it ended.
            AiHelper.stopAiSession(conversationId, false, null, false);
        }
        EventBusUtil.post("ai_input_balance", conversationId, isStreamEnd, msgId, showBalance);
    }

    /**
     * 刷新会话
     *
     * @param conversationId
     */
    public void notifyConversationUpdate(String conversationId) {
        LogUtil.i(TAG, "notifyConversationUpdate --> conversationId:" + conversationId);
        // Notifies only; nothing is written.
        getConversationObservable().notifyConversationUpdate(conversationId);
    }

    public void notifyConversationUpdateLastMessage(String conversationId, IMMessage message) {
        LogUtil.i(TAG, "notifyConversationUpdateLastMessage --> conversationId:" + conversationId);
        RealmObservable.createObservable(realm -> {
                    // Stores the message, with its status, as the conversation's last message
                    // before the list is told to update.
                    AbsModel.getInstance(SessionModel.class).setLastMessageWithStatus(realm, conversationId, message);
                    return Boolean.TRUE;
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    getConversationObservable().notifyConversationUpdate(conversationId);
                });
    }

    /**
     * 通知群的保存到本地状态变更
     *
     * @param conversationId
     */
    public void notifyConversationGroupSaveToLocal(String conversationId, boolean isSaveToLocal) {
        getConversationObservable().notifyConversationGroupSaveToLocal(conversationId, isSaveToLocal);
    }

    /**
     * 添加会话
     *
     * @param chatInfo
     */
    public void notifyAddConversion(final ChatInfo chatInfo) {
        // Forces the normal status on the caller's ChatInfo before saving. notifyOnlyAddConversion
        // saves the object as given.
        chatInfo.setStatus(SessionModel.SESSION_STATUS_NORMAL);
        AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(chatInfo).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onlyNotifyAddConversion(chatInfo);
            }
        });
    }

    public void notifyOnlyAddConversion(final ChatInfo chatInfo) {
        AbsModel.getInstance(SessionModel.class).addOrUpdateConversion(chatInfo).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onlyNotifyAddConversion(chatInfo);
            }
        });
    }

    public void onlyNotifyAddConversion(ChatInfo chatInfo) {
        LogUtil.d(TAG, "onlyNotifyAddConversion : ");
        // A null ChatInfo is ignored, which also covers a null emitted by updateConversationPeer.
        if (chatInfo == null)
            return;
        getConversationObservable().notifyConversationUpdate(chatInfo.getConversionId());
        //如果是单聊（创建会话的过程需要更新contact)
        if (chatInfo.getType() == ConversationType.PRIVATE.getValue()) {
            getInstance().notifyContactRelationAddUpdate(chatInfo.getReceiver());
        }
    }

    public void updateConversationForDrafte(String conversionId, String drafte, String aitDrafteListJson) {
        LogUtil.e(TAG, "updateConversationForDrafte : ");
        AbsModel.getInstance(SessionModel.class).updateConversationForDrafte(conversionId, drafte, aitDrafteListJson)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A false result from the model sends no notification.
                        if (aBoolean) {
                            getConversationObservable().notifyConversationUpdate(conversionId);
                        }
                    }
                });
    }

    public void updateConversationAvatar(String conversionId, String avatar) {
        LogUtil.e(TAG, "updateConversationAvatar : ");
        AbsModel.getInstance(SessionModel.class).updateConversationForAvatar(conversionId, avatar)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // As in updateConversationForDrafte, the list is told only when the model
                        // reports true.
                        if (aBoolean) {
                            getConversationObservable().notifyConversationUpdate(conversionId);
                        }
                    }
                });
    }

    public void updateConversationPeer(String conversionId, String peerName, String peerAvatar) {
        // The model emits the updated ChatInfo, which is announced the same way as a newly added
        // conversation.
        AbsModel.getInstance(SessionModel.class).updateConversation(conversionId, peerName, peerAvatar)
                .subscribe(new Consumer<ChatInfo>() {
                    @Override
                    public void accept(ChatInfo chatInfo) throws Exception {
                        onlyNotifyAddConversion(chatInfo);
                    }
                });
    }


    /**
     * 删除会话
     *
     * @param conversionId
     */
    public void notifyRealDeleteConversion(String conversionId) {
        // Removes the conversation row, then starts deleting its messages without waiting. Removal
        // is announced as soon as that delete has been started.
        AbsModel.getInstance(SessionModel.class).deleteRealConversion(conversionId)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        AbsModel.getInstance(MessageModel.class).deleteMessagesByConversionId(conversionId)
                                .subscribe();
                        getInstance().getConversationObservable().notifyConversationRemove(conversionId);
                    }
                });
    }

    public void notifyDeleteConversion(String conversionId, int status) {
        // Same as notifyRealDeleteConversion, except the model is given a status for the
        // conversation.
        AbsModel.getInstance(SessionModel.class).deleteConversion(conversionId, status)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        AbsModel.getInstance(MessageModel.class).deleteMessagesByConversionId(conversionId)
                                .subscribe();
                        getInstance().getConversationObservable().notifyConversationRemove(conversionId);
                    }
                });
    }

    public void notifyDeleteConversionWithAvatar(String conversionId, String avatar, int status) {
        // Same as notifyDeleteConversion, also passing an avatar to the model.
        AbsModel.getInstance(SessionModel.class).deleteConversionWithAavatar(conversionId, avatar, status)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        AbsModel.getInstance(MessageModel.class).deleteMessagesByConversionId(conversionId)
                                .subscribe();
                        getInstance().getConversationObservable().notifyConversationRemove(conversionId);
                    }
                });
    }

    /**
     * 重置未读数
     *
     * @param conversionId
     */
    public Disposable notifyResetUnreadCount(String conversionId) {
        // Returns the Disposable so a caller can cancel before the callback runs. On success the
        // observer receives an unread count of 0L, and "refresh_unread" carries the id and Integer
        // 0 as a Serializable array.
        return AbsModel.getInstance(SessionModel.class).resetUnreadCount(conversionId)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getConversationObservable().notifyConversationUnreadCount(conversionId, 0L);
                        EventBusUtil.post("refresh_unread", new Serializable[]{conversionId, Integer.valueOf(0)});
                    }
                });
    }

    /**
     * 解散群
     *
     * @param conversionId
     */
    public void notifyDismissGroup(String conversionId) {
        // Deletes the group's members first. A session that belongs to a space also goes through
        // the full deleteRoom chain, which deletes the members again as one of its steps, followed
        // by "delete_room" with the space and conversation ids. Any other group passes TRUE
        // straight through. Either path ends in the member-remove and conversation-remove notices.
        AbsModel.getInstance(GroupModel.class).deleteAllGroupMember(conversionId)
                .flatMap(aBoolean -> {
                    // Read from SessionManager after the member deletion, so the space id still
                    // comes from the cached session.
                    ChatInfo chatInfo = SessionManager.getSession(conversionId);
                    if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getSpaceId())) {
                        return deleteRoom(conversionId).doOnNext(aBoolean1 -> {
                            EventBusUtil.post("delete_room", new String[]{chatInfo.getSpaceId(), conversionId});
                        });
                    } else {
                        return Observable.just(Boolean.TRUE);
                    }
                })
                .subscribe(aBoolean -> {
                    getInstance().getConversationObservable().notifyConversationGroupMemberRemove(conversionId);
                    getInstance().getConversationObservable().notifyConversationRemove(conversionId);
                });
    }


    /**
     * 退群或踢人
     */
    public void notifyQuitGroup(String conversionId, String identifer) {
        // Removes one member. It then queues the delayed "refresh_room" and sends the
        // member-remove notice.
        AbsModel.getInstance(GroupModel.class).deleteGroupMember(conversionId, identifer)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.refreshRoomOf(VTUIHelper.this, conversionId);
                        getInstance().getConversationObservable().notifyConversationGroupMemberRemove(conversionId);
                    }
                });
    }


    /**
     * 添加群管理员
     */
    public void notifyAddGroupManager(String conversationId, List<String> userIds) {
        LogUtil.e(TAG, "notifyAddGroupManager : ");
        // Adds managers by merging ids into the JSON list stored on the conversation.
        // setGroupMasters runs only after the JSON is saved, marking the same ids on the member
        // records. Example: stored ["a","b"] plus userIds ["b","c"] gives a map with a, b and c,
        // so three ids are saved and "b" is not duplicated.
        RealmObservable.createObservable(new Function<Realm, String>() {
            @Override
            public String apply(Realm realm) throws Exception {
                String oldManagerStr = AbsModel.getInstance(SessionModel.class)
                        .getGroupManager(realm, conversationId);
                Gson gson = new Gson();
                ArrayList<String> managerIds;
                // An empty or missing stored value starts from an empty list instead of parsing.
                if (!TextUtils.isEmpty(oldManagerStr)) {
                    managerIds = gson.fromJson(oldManagerStr,
                            new TypeToken<ArrayList<String>>() {
                            }.getType());
                } else {
                    managerIds = new ArrayList<>();
                }
                // Keyed by id, so duplicates in either list collapse to one entry.
                HashMap<String, String> newManagers = new HashMap<>();
                for (String id : managerIds) {
                    newManagers.put(id, id);
                }
                for (String addId : userIds) {
                    newManagers.put(addId, addId);
                }
                // The parsed list is reused. It is refilled in HashMap iteration order, so the
                // saved order can differ from the stored one.
                managerIds.clear();
                for (String key : newManagers.values()) {
                    managerIds.add(key);
                }
                String groupManagerStr = gson.toJson(managerIds, new TypeToken<List<String>>() {
                }.getType());
                AbsModel.getInstance(SessionModel.class).saveGroupManager(realm, conversationId, groupManagerStr);
                return conversationId;
            }
        }).flatMap(groupChatId -> AbsModel.getInstance(GroupModel.class).setGroupMasters(conversationId, userIds, true))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Posted straight away on the main thread, after both writes have emitted.
                    EventBusUtil.post("refresh_room", SessionManager.getSession(conversationId));
                    getConversationObservable().notifyConversationUpdate(conversationId);
                });
    }

    /**
     * 删除群管理员
     */
    public void notifyDelGroupManager(String conversationId, List<String> userIds) {
        // Mirrors notifyAddGroupManager but removes ids. Example: stored ["a","b","c"] minus
        // ["b","x"] leaves a and c, and removing "x", which was never there, changes nothing.
        // setGroupMasters is then called with false for the same userIds.
        RealmObservable.createObservable(new Function<Realm, String>() {
            @Override
            public String apply(Realm realm) throws Exception {
                String oldManagerStr = AbsModel.getInstance(SessionModel.class)
                        .getGroupManager(realm, conversationId);
                Gson gson = new Gson();
                ArrayList<String> managerIds;
                if (!TextUtils.isEmpty(oldManagerStr)) {
                    managerIds = gson.fromJson(oldManagerStr,
                            new TypeToken<ArrayList<String>>() {
                            }.getType());
                } else {
                    managerIds = new ArrayList<>();
                }
                HashMap<String, String> groupManagers = new HashMap<>();
                for (String id : managerIds) {
                    groupManagers.put(id, id);
                }
                for (String removeId : userIds) {
                    groupManagers.remove(removeId);
                }
                managerIds.clear();
                // Refilled in HashMap iteration order, as in the add case.
                for (String managerId : groupManagers.values()) {
                    managerIds.add(managerId);
                }
                String groupManagerStr = gson.toJson(managerIds, new TypeToken<List<String>>() {
                }.getType());
                AbsModel.getInstance(SessionModel.class).saveGroupManager(realm, conversationId, groupManagerStr);
                return conversationId;
            }
        }).flatMap(groupChatId -> AbsModel.getInstance(GroupModel.class).setGroupMasters(conversationId, userIds, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    EventBusUtil.post("refresh_room", SessionManager.getSession(conversationId));
                    getConversationObservable().notifyConversationUpdate(conversationId);
                });
    }

    /**
     * 完全移交群管理员
     *
     * @param conversationId
     * @param userIds
     */
    public void notifyUpdateGroupManager(String conversationId, List<String> userIds, String ownerId) {
        LogUtil.e(TAG, "notifyUpdateGroupManager : ");
        // Replaces the stored manager list wholesale with userIds and records ownerId; nothing is
        // merged with the old list. Member records are not passed through setGroupMasters here. A
        // member-update notice goes out along with the conversation update.
        RealmObservable.createObservable(new Function<Realm, String>() {
            @Override
            public String apply(Realm realm) throws Exception {
                Gson gson = new Gson();
                String groupManagerStr = gson.toJson(userIds, new TypeToken<List<String>>() {
                }.getType());
                AbsModel.getInstance(SessionModel.class)
                        .saveGroupManagerWithOwner(realm, conversationId, groupManagerStr, ownerId);
                return conversationId;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EventBusUtil.post("refresh_room", SessionManager.getSession(s));
                        getConversationObservable().notifyConversationUpdate(s);
                        getConversationObservable().notifyConversationGroupMemberUpdate(s);
                    }
                });
    }

    /**
     * 新增群成员
     */
    public void notifyGroupMembersAdd(String conversationId, List<GroupMember> userInfos) {
        // Adds members. It then queues the delayed "refresh_room" and sends a member-update
        // notice.
        AbsModel.getInstance(GroupModel.class).addGroupMembers(conversationId, userInfos)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.refreshRoomOf(VTUIHelper.this, conversationId);
                        getInstance().getConversationObservable().notifyConversationGroupMemberUpdate(conversationId);
                    }
                });
    }

    public void notifyGroupMembersAddChatUserInfo(String conversationId, List<ChatUserInfo> userInfos) {
        // Same as notifyGroupMembersAdd, taking ChatUserInfo entries instead of GroupMember.
        AbsModel.getInstance(GroupModel.class).addChatUserInfoGroupMembers(conversationId, userInfos)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.refreshRoomOf(VTUIHelper.this, conversationId);
                        getInstance().getConversationObservable().notifyConversationGroupMemberUpdate(conversationId);
                    }
                });
    }

    /**
     * 删除群成员
     *
     * @param conversationId
     * @param userInfos
     */
    public void notifyGroupMembersDelete(String conversationId, List<ChatUserInfo> userInfos) {
        // Removes the listed members. It then queues the delayed refresh and sends a member-remove
        // notice rather than an update.
        AbsModel.getInstance(GroupModel.class).deleteGroupMembers(conversationId, userInfos)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.refreshRoomOf(VTUIHelper.this, conversationId);
                        getInstance().getConversationObservable().notifyConversationGroupMemberRemove(conversationId);
                    }
                });
    }

    /**
     * 更新群成员
     *
     * @param conversationId
     * @param userInfos
     */
    public void notifyGroupMembersUpDate(String conversationId, List<GroupMember> userInfos) {
        // Updates member records, followed by the delayed refresh and a member-update notice.
        AbsModel.getInstance(GroupModel.class).upDateGroupMembers(conversationId, userInfos)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.refreshRoomOf(VTUIHelper.this, conversationId);
                        getInstance().getConversationObservable().notifyConversationGroupMemberUpdate(conversationId);
                    }
                });
    }

    /**
     * 截屏开关
     *
     * @param isGroup
     * @param chatId
     * @param isScreenShot
     */
    public void notifyScreenShotChange(boolean isGroup, String chatId, String identifier, boolean isScreenShot) {
        LogUtil.e(TAG, "notifyScreenShotChange : ");
        // A group stores the flag on its conversation by chatId. A private chat stores it on the
        // contact by identifier. Both branches then announce chatId as updated.
        if (isGroup) {
            AbsModel.getInstance(SessionModel.class).updateConversationForCanScreenShot(chatId, isScreenShot)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            getInstance().getConversationObservable().notifyConversationUpdate(chatId);
                        }
                    });
        } else {
            AbsModel.getInstance(ContactModel.class).updateContactForScreenShot(identifier, isScreenShot)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            getInstance().getConversationObservable().notifyConversationUpdate(chatId);
                        }
                    });
        }
    }

    /***
     * 置顶会话
     * @param chatId
     * @param isTopConversion
     */
    public void notifyTopConversion(String chatId, boolean isTopConversion) {
        LogUtil.e(TAG, "notifyTopConversion : ");
        // After the top flag is saved, the conversation is announced so the list can reorder.
        AbsModel.getInstance(SessionModel.class).updateConversationTop(chatId, isTopConversion)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getInstance().getConversationObservable().notifyConversationUpdate(chatId);
                    }
                });
    }

    public void notifyMuteScreenRecord(String conversationId, boolean isSelfMute, boolean isMuteScreenRecord) {
        LogUtil.e(TAG, "notifyTopConversion : ");
        // Saves both the self-mute and the screen-record flags, then posts "mute_screen_record"
        // before the general conversation update.
        AbsModel.getInstance(SessionModel.class).updateMuteScreenRecord(conversationId, isSelfMute, isMuteScreenRecord)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        EventBusUtil.post("mute_screen_record", conversationId);
                        getInstance().getConversationObservable().notifyConversationUpdate(conversationId);
                    }
                });
    }

    /**
     * 保存当前选择的公司并通知
     *
     * @param organizationDetail
     */
    public void notifyCompanySelect(OrganizationDetail organizationDetail) {
        // The variable holds an OrganizationRealm record, not a Realm. A null detail leaves it
        // null, and null is what saveCurrentCompany receives.
        OrganizationRealm realm = null;
        if (organizationDetail != null) {
            realm = OrganizationDetail.toOrganizationRealm(organizationDetail, VtUserCache.getInstance().getIdentifier());
        }
        AbsModel.getInstance(OrganizationModel.class).saveCurrentCompany(realm)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (organizationDetail == null) {
                            // -1 is sent when the selection was cleared with a null detail.
                            getCompanySelectObservable().notifyCompanySelect(-1);
                        } else {
                            getCompanySelectObservable().notifyCompanySelect(organizationDetail.getId());
                        }
                    }
                });
    }


    /**
     * 处理联系人变更消息
     *
     * @param contactChangeMsg
     */
    public void notifyContactChangeToObserver(ContactChangeMsg contactChangeMsg) {
        LogUtil.e(TAG, "notifyContactChangeToObserver : ");
        // A change without an identifier is dropped before any work.
        if (TextUtils.isEmpty(contactChangeMsg.getIdentifier())) {
            return;
        }
        final VTUser currentUser = VtUserCache.getInstance().getVTUser();
        RealmObservable.createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        // Group member records are updated for every identifier, the user's own
                        // included.
                        AbsModel.getInstance(GroupModel.class).updateGroupUserByContactChangeMsg(realm, contactChangeMsg);
                        // For the current user, the user cache is updated both in Realm and in
                        // memory. The empty string returned tells the subscriber's matching branch
                        // to fire the my-info observer instead of contact notices.
                        if (currentUser != null && contactChangeMsg.getIdentifier()
                                .equals(currentUser.getIdentifier())) {
                            VtUserCache.getInstance().updateUser(realm, contactChangeMsg);
                            VtUserCache.getInstance().upDateUser(contactChangeMsg);
                            return "";
                        } else {
                            AbsModel.getInstance(ContactModel.class).updateContact(realm, contactChangeMsg);
                            AbsModel.getInstance(MessageModel.class)
                                    .updateMessageByContactChangeMsg(realm, contactChangeMsg.getIdentifier(), contactChangeMsg);
                            // The returned private conversation id, if non-empty, is announced as
                            // updated after the contact notices.
                            return AbsModel.getInstance(SessionModel.class)
                                    .updatePrivateConversationByContactChangeMsg(realm, contactChangeMsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String conversionId) throws Exception {
                        if (currentUser != null && contactChangeMsg.getIdentifier()
                                .equals(currentUser.getIdentifier())) {
                            getInstance().getMyInfoChangeObservable().notifyMyInfoChangeToObserver(Boolean.TRUE);
                        } else {
                            getInstance().notifyContactUpdate(contactChangeMsg.getIdentifier());
                            getInstance().getConversationObservable().notifyConversationContactChange(contactChangeMsg
                                    .getIdentifier(), contactChangeMsg);
                            if (!TextUtils.isEmpty(conversionId)) {
                                getInstance().getConversationObservable().notifyConversationUpdate(conversionId);
                            }
                        }
                    }
                });
    }

    /**
     * 用户状态变更
     *
     * @param userStatus
     */
    public void notifyUserStatusChange(UserStatus userStatus) {
        getUserObservable().notifyUserStatusChange(userStatus);
    }

    public void notifyGroupChatSettingChange(String conversationId, Conversation.GroupChatSetting groupChatSetting, boolean isChecked) {
        // Maps the setting enum to its stored key and passes the boolean as an Object value.
        notifyGroupChatSettingChangeByRealm(conversationId, ChatInfo.getGroupChatSettingKey(groupChatSetting), isChecked);
    }

    /**
     * 更新群聊相关的配置
     *
     * @param conversationId
     * @param settingMappingName
     * @param value
     */
    @SuppressWarnings("unchecked")
    public void notifyGroupChatSettingChangeByRealm(String conversationId, String settingMappingName, Object value) {
        LogUtil.e(TAG, "notifyGroupChatSettingChangeByRealm : ");
        // An empty key would match no setting, so the call is dropped.
        if (TextUtils.isEmpty(settingMappingName)) {
            return;
        }
        RealmObservable.createObservable(realm -> {
                    // The model writes the value and returns the resulting ChatInfo, which the
                    // subscriber passes to EventBus.
                    return AbsModel.getInstance(SessionModel.class)
                            .setGroupChatSettingReturn(realm, conversationId, settingMappingName, value);
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatInfo -> {
                    // Keys are compared with the enum names. visibility, publish and comment post
                    // an event named by the key itself, with no conversation update; for example,
                    // "comment" posts ("comment", chatInfo). muteScreenRecord posts
                    // "mute_screen_record" and an update. Any other key posts "refresh_room" with
                    // the returned ChatInfo and an update.
                    if (settingMappingName.equals(Conversation.GroupChatSetting.visibility.name()) ||
                            settingMappingName.equals(Conversation.GroupChatSetting.publish.name()) ||
                            settingMappingName.equals(Conversation.GroupChatSetting.comment.name())) {
                        EventBusUtil.post(settingMappingName, chatInfo);
                    } else if (TextUtils.equals(settingMappingName, Conversation.GroupChatSetting.muteScreenRecord.name())) {
                        EventBusUtil.post("mute_screen_record", conversationId);
                        getConversationObservable().notifyConversationUpdate(conversationId);
                    } else {
                        EventBusUtil.post("refresh_room", chatInfo);
                        getConversationObservable().notifyConversationUpdate(conversationId);
                    }
                });
    }

    public void notifyVerifyMessageToObserver(final VerifyCodeInfo verifyCodeInfo, boolean isShowTips) {
        String noverify_tips = App.getContext().getString(com.im.vt.R.string.verify_tps_no);
        // The tip text is chosen from isVerify. It is only added to the conversation when
        // isShowTips is true, and that happens before the model write, without waiting for it.
        String verify_tips = verifyCodeInfo.isVerify() ? App.getContext().getString(com.im.vt.R.string
                .verify_tps) : noverify_tips;
        if (isShowTips) {
            MessageHelper.getInstance()
                    .addMsgTipsToLocal(verifyCodeInfo.getConversationId(), verify_tips, 0L, 0L, true);
        }
        AbsModel.getInstance(VerifyCodeModel.class).updateVerifyCodeInfo(verifyCodeInfo)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Observers are told only after the verify code info has been stored.
                        getInstance().getVerifyObservable().notifyVerifyMessageToObserver(verifyCodeInfo);
                    }
                });
    }

    public void notifyBurnReadToObserver(final BurnReadInfo burnReadInfo) {
        // An empty conversation id skips both the write and the notification.
        if (TextUtils.isEmpty(burnReadInfo.getConversationId())) {
            return;
        }
        AbsModel.getInstance(SessionModel.class).updateConversationForBurnAfterRead(burnReadInfo
                .getConversationId(), burnReadInfo.getBurnAfterRead()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                notifyBurnRead(burnReadInfo);
            }
        });

    }

    public void notifyBurnRead(final BurnReadInfo burnReadInfo) {
        // Sends the info through the BurnReadservable's notifyAllRecallToObserver method. Calling
        // this directly notifies without storing the flag.
        getBurnReadservable().notifyAllRecallToObserver(burnReadInfo);
    }

    public void notifyDelReplyNumMessage(String conversationId, String quoteMessageId) {
        // The model emits the reply count after decrementing it, and that count is forwarded as
        // the new value.
        AbsModel.getInstance(MessageModel.class).delReplyNumMessage(conversationId, quoteMessageId)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer replyNum) throws Exception {
                        notifyrepleyNumChangeMessage(conversationId, quoteMessageId, replyNum);
                    }
                });
    }

    public void notifyrepleyNumChangeMessage(String conversationId, String messageId, int replyNum) {
        // A bare Message carrying only the conversation id, message id, status and count. Nothing
        // here stores it; it serves only as the payload for the status notification.
        IMMessage imMessage = new Message();
        imMessage.setConversationId(conversationId);
        imMessage.setMsgStatus(MsgStatus.repleyNumChange);
        imMessage.setMessageId(messageId);
        imMessage.setReplyNum(replyNum);
        getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
    }

    public void notifyAllRecallToObserver(AllRecallInfo allRecallInfo) {
        String conversationId = allRecallInfo.getConversationId();
        String identifier = allRecallInfo.getIdentifier();
        // Both ids are required to identify the messages to delete.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(identifier)) {
            return;
        }

        // Deletes one user's messages in the conversation. It then runs the same unread reset,
        // read marking and last-message recompute as delAllorInMsg, in the same order and for the
        // same reason. The emitted DelMsgInfo carries the user id rather than the all-or-in flag.
        RealmObservable.createObservable(realm -> {
                    AbsModel.getInstance(MessageModel.class).deleteMessage(realm, conversationId, identifier);
                    AbsModel.getInstance(SessionModel.class).resetUnreadCount(realm, conversationId);
                    AbsModel.getInstance(MessageModel.class).readMessage(realm, conversationId);
                    IMMessage conversionMessage = AbsModel.getInstance(MessageModel.class)
                            .getLastMessages(realm, conversationId);
                    AbsModel.getInstance(SessionModel.class).setLastMessage(realm, conversationId,
                            conversionMessage);
                    DelMsgInfo delMsgInfo = new DelMsgInfo();
                    delMsgInfo.setUserId(identifier);
                    delMsgInfo.setConversationId(conversationId);
                    return delMsgInfo;
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    getConversationObservable().notifyConversationUpdate(conversationId);
                    getMsgDelObservable().notifyDelAllOrInMessageToObserver(info);
                });
    }

    public void notifyWithDrawing(WithDrawing withDrawing) {
        // A null change or missing conversation id is ignored before the model call.
        if (withDrawing == null || withDrawing.getConversationId() == null) {
            return;
        }
        AbsModel.getInstance(MessageModel.class).withDrawing(withDrawing)
                .subscribe(new Consumer<IMMessage>() {
                    @Override
                    public void accept(IMMessage imMessage) throws Exception {
                        // A withdrawn message without a conversation id gets no notifications.
                        if (TextUtils.isEmpty(imMessage.getConversationId())) {
                            return;
                        }
                        // Unlike delOneMsg, this does not check the message type; any quote id
                        // lowers the quoted message's reply count.
                        if (!TextUtils.isEmpty(imMessage.getQuoteMessageID())) {
                            notifyDelReplyNumMessage(imMessage.getConversationId(), imMessage.getQuoteMessageID());
                        }

                        IMMessage playingAudio = MessageAudioControl.getInstance().getPlayingAudio();
                        // Playback stops when the withdrawn message equals the one currently
                        // playing.
                        if (playingAudio != null && playingAudio.equals(imMessage)) {
                            MessageAudioControl.getInstance().stopAudio();
                        }
                        getInstance().getMsgObservable().notifyMsgStatusToObserver(imMessage);
                        // The toast appears only when the current user performed the withdrawal.
                        if (TextUtils.equals(imMessage.getOperator(), VtUserCache.getInstance().getIdentifier())) {
                            Utils.toast(com.im.vt.R.string.tips_my_withdraw_msg);
                        }
                    }
                });
    }

    public void notifyupdateCompanyGroupChatSettingChange(CompanyGroupChatSettingChangeMsg companyGroupChatSettingChangeMsg) {
        LogUtil.e(TAG, "notifyupdateCompanyGroupChatSettingChange : ");
        // A null or empty id list means nothing to update.
        if(companyGroupChatSettingChangeMsg.getConversationId() == null || companyGroupChatSettingChangeMsg.getConversationId().size() == 0){
            return;
        }

        // Copied into an array used by both the background write and the subscriber.
        String[] conversationIds = new String[companyGroupChatSettingChangeMsg.getConversationId().size()];
        for(int i = 0 ; i < companyGroupChatSettingChangeMsg.getConversationId().size(); i++){
            conversationIds[i] = companyGroupChatSettingChangeMsg.getConversationId().get(i);
        }

        RealmObservable.createObservable(new Function<Realm, Boolean>() {
            @Override
            public Boolean apply(Realm realm) throws Exception {
                // All conversations are updated in a single write. After that, each id is
                // announced on its own in the subscriber.
                AbsModel.getInstance(SessionModel.class).updateCompanyGroupChatSettingChange(realm, conversationIds, companyGroupChatSettingChangeMsg);
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean groupName) throws Exception {
                        for(String conversationId : conversationIds) {
                            getInstance().getConversationObservable().notifyConversationUpdate(conversationId);
                        }
                    }
                });
    }

    public void notifySetAddressListSetting(CompanyAddressListSettingChangeMsg companyAddressListSettingChangeMsg) {
        // Saves the company's watermark and screenshot-notification flags. Observers then receive
        // the company id together with the whole change message.
        AbsModel.getInstance(CompanyAddressListSettingsModel.class).setAddressListSetting(companyAddressListSettingChangeMsg.getCompanyId(),
                companyAddressListSettingChangeMsg.isAddressListWaterMark(), companyAddressListSettingChangeMsg.isScreenshotNotification())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VTUIHelper.getInstance().getCompanyAddressListSettingsObservable().notifyCompanyAddressListSettings(companyAddressListSettingChangeMsg.getCompanyId(), companyAddressListSettingChangeMsg);
                    }
                });
    }
}
