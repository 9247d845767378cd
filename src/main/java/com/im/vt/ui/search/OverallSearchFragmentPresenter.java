/*
 * Runs the global search against the local Realm database on a worker thread and turns the matches
 * into OverallSearchInfo rows held in three public collections. search calls getSynContact, then
 * getSynGroup only when the view's isChatMsg is set, then getSycMessages. Each get method queries
 * Realm, detaches the results with copyFromRealm and hands them to a converter that clears and
 * refills its own collection. After each step a handler message with what 0, 1 or 2 goes to the
 * view, and the combined emptiness flag reaches showEmpty on the main thread. The collections are
 * written on the worker thread and read after the view's handler is signalled.
 */
package com.im.vt.ui.search;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.ConversationRealm;
import com.im.vt.db.MessageRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.GroupModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.OverallSearchInfo;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverallSearchFragmentPresenter extends BasePresenter<OverallSearchFragment> {

    private final static String TAG = "OverallSearchFragmentPresenter";

    /**
     * Rows for matched one-to-one conversations, all type 0; refilled by
     * conversationToOverallSearchInfo on every search.
     */
    public ArrayList<OverallSearchInfo> contactList = new ArrayList<>();//联系人
    /**
     * Rows for matched group conversations, all type 1; refilled only when groups are searched.
     */
    public ArrayList<OverallSearchInfo> groupList = new ArrayList<>();  //群组
    /**
     * Matched messages grouped by conversation id, each list in query order; a key can map to an
     * empty list when none of that conversation's messages passed the final text check.
     */
    public Map<String, ArrayList<OverallSearchInfo>> msgList = new HashMap<>(); //消息


    /**
     * Rebuilds contactList from contact entities as type 0, chat type 0 rows with empty info and
     * zero time; the title comes from AppUtil.getNickName of remark and last name, and first and
     * last name are kept on the row as well. Null or empty input leaves the list empty.
     */
    private void contactEntityToOverallSearchInfo(List<ContactEntity> contactEntities, String keyValue) {
        contactList.clear();
        if (contactEntities != null && contactEntities.size() > 0) {
            for (ContactEntity item : contactEntities) {
                OverallSearchInfo searchInfo = new OverallSearchInfo();
                searchInfo.setId(item.getIdentifier());
                searchInfo.setKeyWord(keyValue);
                searchInfo.setInfo("");
                searchInfo.setTime(0L);
                searchInfo.setType(0);
                String name = AppUtil.getNickName(item.getRemark(), item.getLastName());
                searchInfo.setFirstName(item.getFirstName());
                searchInfo.setLastName(item.getLastName());
                searchInfo.setChatType(0);
                searchInfo.setTitle(name);
                searchInfo.setAvatar(item.getAvatar());
                contactList.add(searchInfo);
            }
        }
    }

    /**
     * Rebuilds contactList from conversations: the id is the receiver, the title comes from
     * AppUtil.getChatName, and type and chat type are both 0. Null or empty input only clears the
     * list, which is how getSynContact reports no match.
     */
    private void conversationToOverallSearchInfo(List<ConversationRealm> conversationEntities, String keyValue) {
        contactList.clear();
        if (conversationEntities != null && conversationEntities.size() > 0) {
            for (ConversationRealm item : conversationEntities) {
                OverallSearchInfo searchInfo = new OverallSearchInfo();
                searchInfo.setId(item.getReceiver());
                searchInfo.setKeyWord(keyValue);
                searchInfo.setInfo("");
                searchInfo.setTime(0L);
                searchInfo.setType(0);
                searchInfo.setChatType(0);
                String name = AppUtil.getChatName(item);
                searchInfo.setTitle(name);
                searchInfo.setAvatar(item.getAvatar());
                contactList.add(searchInfo);
            }
        }
    }

    /**
     * Rebuilds groupList from group conversations as type 1, chat type 1 rows keyed by conversion
     * id, each with a preview of up to four members. It needs the open Realm because member lists
     * are read through GroupModel inside the loop.
     */
    private void groupToOverallSearchInfo(Realm realm, List<ConversationRealm> groupEntities, String keyValue) {
        groupList.clear();
        if (groupEntities != null && groupEntities.size() > 0) {
            for (ConversationRealm item : groupEntities) {
                OverallSearchInfo searchInfo = new OverallSearchInfo();
                searchInfo.setId(item.getConversionId());
                searchInfo.setKeyWord(keyValue);
                searchInfo.setInfo("");
                searchInfo.setTime(0L);
                searchInfo.setType(1);
                searchInfo.setChatType(1);
                String groupName = AppUtil.getChatName(item);
                searchInfo.setTitle(groupName);
                searchInfo.setAvatar(item.getAvatar());
                List<GroupMember> groupMemberEntities = AbsModel.getInstance(GroupModel.class).getGroupMemberList(realm, item.getConversionId());
                // Only the first four members are examined, and members with an empty identifier
                // are skipped rather than replaced, so members [a, "", c, d, e] yield ids [a, c,
                // d].
                int count = Math.min(4, groupMemberEntities.size());//最多只显示4条数据
                if (count > 0) {
                    ArrayList<String> avatarList = new ArrayList<>();
                    ArrayList<String> nameList = new ArrayList<>();
                    ArrayList<String> idList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        if (!TextUtils.isEmpty(groupMemberEntities.get(i).getIdentifier())) {
                            avatarList.add(groupMemberEntities.get(i).getAvatar());
                            String remark = AppUtil.getNickName(groupMemberEntities.get(i).getRemarkName(), groupMemberEntities.get(i).getLastName());
                            nameList.add(remark);
                            idList.add(groupMemberEntities.get(i).getIdentifier());
                        }
                    }
                    // The id, name and avatar lists stay aligned by index; they are set only when
                    // the group has at least one member.
                    searchInfo.setIds(idList);
                    searchInfo.setNames(nameList);
                    searchInfo.setUrls(avatarList);
                }
                groupList.add(searchInfo);
            }
        }

    }

    /**
     * Rebuilds msgList with one row per matched message, grouped by conversation id. groupMap
     * supplies each message's conversation, and messages whose conversation is missing from it are
     * skipped; null or empty arguments leave the map cleared.
     */
    private void msgToOverallSearchInfo(Realm realm, List<MessageRealm> conversationEntities, String keyValue, HashMap<String, ConversationRealm> groupMap) {
        msgList.clear();

        if (conversationEntities != null && conversationEntities.size() > 0 && groupMap != null && groupMap.size() > 0) {
            for (MessageRealm item : conversationEntities) {
                if (!groupMap.containsKey(item.getConversionId())) {
                    continue;
                }
                ConversationRealm entity = groupMap.get(item.getConversionId());
                // The message sequence is stored as keyID so that a tap can open the chat at this
                // message.
                long keyID = item.getSequence();
                OverallSearchInfo searchInfo = new OverallSearchInfo();
                searchInfo.setId(item.getConversionId());
                searchInfo.setKeyID(keyID);
                searchInfo.setKeyWord(keyValue);
                searchInfo.setTime(item.getTime());
                searchInfo.setType(2);
                // A conversation with typeValue 2 gets chat type 1 and the same four-member
                // preview as groupToOverallSearchInfo; any other type gets chat type 0.
                if (entity.getTypeValue() == 2) {
                    searchInfo.setChatType(1);
                    List<GroupMember> groupMemberEntities = AbsModel.getInstance(GroupModel.class).getGroupMemberList(realm, entity.getConversionId());
                    int count = Math.min(4, groupMemberEntities.size());
                    if (count > 0) {
                        ArrayList<String> avatarList = new ArrayList<>();
                        ArrayList<String> nameList = new ArrayList<>();
                        ArrayList<String> idList = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            if (!TextUtils.isEmpty(groupMemberEntities.get(i).getIdentifier())) {
                                avatarList.add(groupMemberEntities.get(i).getAvatar());
                                String remark = AppUtil.getNickName(groupMemberEntities.get(i).getRemarkName(), groupMemberEntities.get(i).getLastName());
                                nameList.add(remark);
                                idList.add(groupMemberEntities.get(i).getIdentifier());
                            }
                        }
                        searchInfo.setIds(idList);
                        searchInfo.setNames(nameList);
                        searchInfo.setUrls(avatarList);
                    }
                } else {
                    searchInfo.setChatType(0);
                }
                // The shown text is originText parsed from the JSON content and passed through
                // ChatUtils.convertToNormalText; the title and avatar come from the conversation,
                // not from the sender.
                String info = AppUtil.fromJson(item.getContent(), TextMessage.class).getOriginText();
                info = ChatUtils.convertToNormalText(info);
                searchInfo.setInfo(info);
                searchInfo.setAvatar(entity.getAvatar());
                String name = AppUtil.getChatName(entity);
                searchInfo.setTitle(name);
                // The list for a conversation is created before the keyword check, which is how a
                // conversation can end up as a key with an empty list.
                ArrayList<OverallSearchInfo> list = msgList.get(item.getConversionId());
                if (list == null) {
                    list = new ArrayList<>();
                    msgList.put(item.getConversionId(), list);
                }
                // A plain case-sensitive substring check on the converted text, so a message that
                // matched the raw JSON query but whose converted text lacks the keyword is dropped
                // here.
                if (info.contains(keyValue)) {
                    list.add(searchInfo);
                }
            }
        }

    }

    /**
     * Searches text and reply messages whose JSON content holds the keyword inside originText,
     * limited to non-deleted conversations of the types the view mode allows, and fills msgList.
     * Returns false when the Realm query matched at least one message and the keyword is
     * non-empty, and true otherwise; a false result can still leave every list in msgList empty.
     */
    public boolean getSycMessages(Realm realm, String keyValue) {
        RealmResults<ConversationRealm> sessionRealms = null;
        // Chat mode searches group and private conversations; otherwise only PRIVATEMSG
        // conversations are searched.
        if (getView().isChatMsg) {
            sessionRealms = realm.where(ConversationRealm.class).
                    notEqualTo("statusValue", SessionModel.SESSION_STATUS_DELETE).and()
                    .in("typeValue", new Integer[]{ConversationType.GROUP.getValue(), ConversationType.PRIVATE.getValue()}).findAll();
        } else {
            sessionRealms = realm.where(ConversationRealm.class).
                    notEqualTo("statusValue", SessionModel.SESSION_STATUS_DELETE).and()
                    .equalTo("typeValue", ConversationType.PRIVATEMSG.getValue()).findAll();
        }

        RealmResults<MessageRealm> messageRealms = null;
        if (sessionRealms != null && sessionRealms.size() > 0) {
            // The conversation ids restrict the message query through in().
            String[] mIds = new String[sessionRealms.size()];
            for (int i = 0; i < sessionRealms.size(); i++) {
                mIds[i] = sessionRealms.get(i).getConversionId();
            }
            // A case-sensitive Realm wildcard pattern on the raw JSON: for keyword hi it becomes
            // *"originText":"*hi*"}, so the content must contain "originText":" followed later by
            // hi and must end with "}.
            String result = "*\"originText\":\"*" + keyValue + "*\"}";
            messageRealms = realm.where(MessageRealm.class)
                    .beginGroup()
                    .equalTo("msgType", MsgType.text.getValue())
                    .or()
                    .equalTo("msgType", MsgType.reply.getValue())
                    .endGroup()
                    .and()
                    .like("content", result, Case.SENSITIVE)
                    .and()
                    .in("conversionId", mIds).findAll();
        }

        // An empty keyword skips conversion even when the query matched, so it is reported as no
        // result.
        if (messageRealms != null && messageRealms.size() > 0 && !TextUtils.isEmpty(keyValue)) {
            List<MessageRealm> messageEntities = realm.copyFromRealm(messageRealms);

            if (sessionRealms != null && sessionRealms.size() > 0) {
                List<ConversationRealm> conversationEntities = realm.copyFromRealm(sessionRealms);
                // Maps each distinct conversation id among the matched messages to its detached
                // conversation, found by a linear scan, so msgToOverallSearchInfo can look it up
                // per message.
                HashMap<String, ConversationRealm> groupMap = new HashMap<>();
                for (int i = 0; i < messageEntities.size(); i++) {
                    if (!groupMap.containsKey(messageEntities.get(i).getConversionId())) {
                        for (ConversationRealm item : conversationEntities) {
                            if (messageEntities.get(i).getConversionId().equals(item.getConversionId())) {
                                groupMap.put(messageEntities.get(i).getConversionId(), item);
                                break;
                            }
                        }
                    }
                }
                msgToOverallSearchInfo(realm, messageEntities, keyValue, groupMap);
                return false;
            }

        }
        // With no match, the call with nulls only clears msgList.
        msgToOverallSearchInfo(realm, null, keyValue, null);
        return true;
    }

    /**
     * Finds non-deleted one-to-one conversations whose name contains the keyword and refills
     * contactList. It returns true, with contactList cleared, when nothing matched or the keyword
     * is empty.
     */
    public boolean getSynContact(Realm realm, String keyValue) {
        RealmResults<ConversationRealm> sessionRealms = null;
        // Wildcards on both sides make this a contains match; an empty keyword still yields a
        // pattern, so the isEmpty check below is what turns it into no result.
        String result = "*" + keyValue + "*";
        // Chat mode searches PRIVATE conversations and the other mode PRIVATEMSG ones, matching
        // the split in getSycMessages.
        if (getView().isChatMsg) {
            sessionRealms = realm.where(ConversationRealm.class)
                    .notEqualTo("statusValue", SessionModel.SESSION_STATUS_DELETE).and()
                    .equalTo("typeValue", ConversationType.PRIVATE.getValue())
                    .beginGroup()
                    .like("name", result)
                    .endGroup()
                    .findAll();
        } else {
            sessionRealms = realm.where(ConversationRealm.class)
                    .notEqualTo("statusValue", SessionModel.SESSION_STATUS_DELETE).and()
                    .equalTo("typeValue", ConversationType.PRIVATEMSG.getValue()).and()
                    .beginGroup()
                    .like("name", result)
                    .endGroup()
                    .findAll();
        }

        if (sessionRealms != null && sessionRealms.size() > 0 && !TextUtils.isEmpty(keyValue)) {
            List<ConversationRealm> contactEntities = realm.copyFromRealm(sessionRealms);
            conversationToOverallSearchInfo(contactEntities, keyValue);
            return false;
        }
        conversationToOverallSearchInfo(null, keyValue);
        return true;
    }

    /**
     * Finds non-deleted group conversations whose name or remark contains the keyword and refills
     * groupList; true means nothing matched or the keyword is empty.
     */
    public boolean getSynGroup(Realm realm, String keyValue) {
        String result = "*" + keyValue + "*";

        RealmResults<ConversationRealm> sessionRealms = realm.where(ConversationRealm.class)
                .notEqualTo("statusValue", SessionModel.SESSION_STATUS_DELETE).and()
                .equalTo("typeValue", ConversationType.GROUP.getValue()).and()
                .beginGroup()
                .like("name", result)
                .or()
                .like("remark", result)
                .endGroup()
                .findAll();
        if (sessionRealms != null && sessionRealms.size() > 0 && !TextUtils.isEmpty(keyValue)) {
            List<ConversationRealm> groupEntities = realm.copyFromRealm(sessionRealms);
            groupToOverallSearchInfo(realm, groupEntities, keyValue);
            return false;
        }
        groupToOverallSearchInfo(realm, null, keyValue);
        return true;
    }

    public Disposable search(String keyWord) {
       // The lambda runs with an open Realm on a new thread, and its Boolean result is observed on
       // the main thread where the view can be touched; the returned Disposable cancels the pass.
       return RealmObservable.createObservable(realm -> {
                // If the view is already gone, nothing is queried and false is emitted; the
                // subscriber then does nothing because it checks the view again.
                if(getView() == null) {
                    return false;
                }
                Message message = new Message();
                boolean isContactEmpty = getSynContact(realm, keyWord);
                message = new Message();
                // what 0 signals that contactList is ready; 1 and 2 follow for groupList and
                // msgList in that order, with 1 sent only in chat mode.
                message.what = 0;
                if(getView() != null) {
                    getView().mHandler.sendMessage(message);
                }
                // Outside chat mode groups are not searched, groupList keeps its previous
                // contents, and the contact result stands in for the group result.
                boolean isGroupEmpty = isContactEmpty;
                if (getView() != null && getView().isChatMsg) {
                    isGroupEmpty = getSynGroup(realm, keyWord);
                    isGroupEmpty = isGroupEmpty && isContactEmpty;
                    message = new Message();
                    message.what = 1;
                    getView().mHandler.sendMessage(message);
                }
                boolean isMessageEmpty = getSycMessages(realm, keyWord);
                // Each flag is ANDed with the previous one, so the final value is true only when
                // contacts, groups (when searched) and messages all came back empty. For example,
                // contacts true, groups false and messages true give false, so the empty view
                // stays hidden.
                isMessageEmpty = isMessageEmpty && isGroupEmpty;
                message = new Message();
                message.what = 2;
                if(getView() != null) {
                    getView().mHandler.sendMessage(message);
                }

                return isMessageEmpty;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(getView() != null) {
                            // The empty view is shown only for a non-empty keyword with no results
                            // anywhere.
                            getView().showEmpty(aBoolean && !TextUtils.isEmpty(keyWord));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the query or the conversion end in this empty consumer, so the
                    // view gets no further call for this pass.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }



    /**
     * Only defers to the base presenter.
     */
    @Override
    public void onCreateView(@NonNull OverallSearchFragment view) {
        super.onCreateView(view);

    }
}
