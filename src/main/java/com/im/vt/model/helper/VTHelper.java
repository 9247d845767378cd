/*
 * Queues outgoing chat messages per conversation and sends them one at a time on a background
 * handler thread, after checking that encrypted conversations have current prekey bundles (private
 * chats) or a distributed sender key (group chats). addMessageToQueue stores each job in a text or
 * a media LinkedList keyed by conversation id, and startCheckPkbOrSendKey posts a check when that
 * queue has just gained its first job or the previous check failed. The check's callbacks call
 * sendNextMsg, which posts MSG_SEND or MSG_MEDIA_SEND so the handler polls one job. sendMsg then
 * chooses a request builder by conversation type, encryption flag and red-paper type, and its
 * server callback updates sequence, status and storage. The per-conversation status map, both job
 * maps and the set of sending ids are shared between caller threads and the handler thread, and
 * reads and writes of them are synchronized on the VTHelper instance.
 */
package com.im.vt.model.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.common.util.CommonCallback;
import com.common.util.GsonUtil;
import com.common.util.PBUtil;
import com.common.util.SimpleCallback;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.crypt.RemoteDeviceKeys;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.IdentityKey;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.ecc.Curve;
import com.im.vt.lib.ecc.ECPublicKey;
import com.im.vt.lib.protocol.CiphertextMessage;
import com.im.vt.lib.protocol.SenderKeyMessage;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.ChatModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.PkbOrSendKeyListener;
import com.im.vt.model.PreKeyVerModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserDeviceModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.ImageMsgFileInfo;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.Job;
import com.im.vt.model.entity.ResponseState;
import com.im.vt.model.observe.MsgObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.PrivateLetterObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Process-wide singleton obtained through getInstance; every queued send for every conversation
 * passes through its single handler thread, so the check and send steps run strictly one after
 * another in posting order.
 */
public class VTHelper {

    private String TAG = "BMHelper";
    /**
     * Starting the HandlerThread before building MsgHandler is required, because getLooper is only
     * meaningful once the thread runs; all MSG_* codes posted through mHandler are then handled
     * serially on that one looper.
     */
    private VTHelper() {
        handlerThread = new HandlerThread("send message");
        handlerThread.start();
        mHandler = new MsgHandler(handlerThread.getLooper());
    }

    private static VTHelper instance;
    private static SignalHelper signalHelper;
    /**
     * FIFO of pending non-media jobs for each conversation id. Lists are created lazily by
     * getMessageQueue and never removed from the map, so a conversation keeps an entry once it has
     * sent anything.
     */
    private HashMap<String, LinkedList<Job>> jobHashMap = new HashMap<String, LinkedList<Job>>();
    /**
     * Same as jobHashMap but for image, video, file, audio and location messages; a conversation
     * can hold jobs in both maps, and each queue is advanced on its own by sendNextMsg with
     * isMedia false or true.
     */
    private HashMap<String, LinkedList<Job>> mediaJobHashMap = new HashMap<String, LinkedList<Job>>();
    /**
     * Per-conversation state of the prekey or sender-key check, one of PKB_SENDING, PKB_NORMAL or
     * PKB_ERROR; a conversation with no entry is read as PKB_NORMAL by checkPkbOrSendKeyStatus.
     */
    private HashMap<String, Integer> pkbStatus = new HashMap<>();
    /**
     * Message ids between queuing and a successful server reply: filled by saveAllMessageId,
     * cleared by removeMessage in sendMsg's success callback, and read by isSending.
     */
    private Set<String> imMessageList = new HashSet<>();
    /**
     * Static so release can clear pending messages without an instance; each new VTHelper replaces
     * it with a handler on a fresh thread.
     */
    private static MsgHandler mHandler;
    private static HandlerThread handlerThread;
    /**
     * Check states stored in pkbStatus. PKB_SENDING means a check is already posted, so further
     * messages just wait in the queue; PKB_ERROR makes the next queued message start a new check;
     * PKB_NORMAL lets the running send chain pick up new jobs.
     */
    private final static int PKB_SENDING = 6;
    private final static int PKB_NORMAL = 7;
    private final static int PKB_ERROR = 8;

    /**
     * Handler message codes: MSG_SEND and MSG_MEDIA_SEND carry a conversation id and poll one job,
     * MSG_CHECK_PKB_ERROR carries a conversation id and fails all its jobs,
     * MSG_CHECK_PKB_OR_SENDKEY carries the IMMessage that triggered the check.
     */
    private final static int MSG_SEND = 1;
    private final static int MSG_CHECK_PKB_ERROR = 2;
    private final static int MSG_CHECK_PKB_OR_SENDKEY = 3;
    private final static int MSG_MEDIA_SEND = 5; //发送多媒体消息
    /**
     * MSG_ADD is accepted by MsgHandler but does nothing there.
     */
    private final static int MSG_ADD = 4;

    /**
     * Synchronized on the class so two threads cannot each build an instance and its handler
     * thread on first use.
     */
    public static synchronized VTHelper getInstance() {
        if (instance == null) {
            instance = new VTHelper();
        }
        // signalHelper is refreshed on every call, not only on creation, so code reached through a
        // fresh getInstance call uses the current SignalHelper instance.
        signalHelper = SignalHelper.getInstance();
        return instance;
    }

    /**
     * The update result is subscribed to without any handler, so it is neither awaited nor
     * checked; callers in this class pass false after a prekey distribution that reported
     * complete.
     */
    public void updateUserDeviceStatus(List<String> identifier, boolean isUpdate) {
        AbsModel.getInstance(UserDeviceModel.class).updateUserDeviceStatus(identifier, isUpdate).subscribe();
    }

    /**
     * Entry point of the queue. The job is offered, given an id and stored if new, and a check is
     * started, all while holding the instance lock, so the handler thread cannot poll or fail this
     * conversation's queue halfway through these steps.
     */
    private void addMessageToQueue(IMMessage imMessage, MsgLisenter msgLisenter) {
        Job job = new Job(imMessage,msgLisenter);
        synchronized (this) {//synchronized 添加进去的同步块
            LinkedList<Job> jobs = getMessageQueue(imMessage);
            // Job's equals decides what counts as a duplicate; a duplicate is not queued twice,
            // but the check below still runs for it.
            if (!jobs.contains(job)) {
                jobs.offer(job);
                // Only a message without an id is treated as new: it gets a random UUID, the
                // current user as sender, a conversation status update and a stored copy; a
                // message that already has an id skips all of this.
                if (TextUtils.isEmpty(imMessage.getMessageId())) {
                    String msgId = UUID.randomUUID().toString();
                    imMessage.setMessageId(msgId);
                    imMessage.setSender(VtUserCache.getInstance().getIdentifier());

                    // 更新会话数据
                    AbsModel.getInstance(SessionModel.class)
                            .upDateConversationStatus(imMessage.getConversationId())
                            .subscribe(aBoolean -> VTUIHelper.getInstance().notifyConversationUpdate(imMessage.getConversationId()));

                    //AI语音不做消息存储
                    if (!imMessage.isAiVoice()) {
                        // AI voice messages are never written to the message store, both here and
                        // in later status updates.
                        AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(imMessage).subscribe();
                    }
                    VTLog.chatSend(imMessage.getConversationId(), imMessage.getSequence(), "存入消息 --> msgId:"+msgId);
                }

            }
            // Called after the offer, so the queue size it reads includes this job: the first job
            // of an idle queue sees size 1 and starts a check.
            startCheckPkbOrSendKey(imMessage);
        }
        // Runs after the lock is released; saveAllMessageId takes the same lock itself.
        saveAllMessageId(imMessage);
    }

    /**
     * Returns the live list for the message's conversation, creating and registering an empty one
     * on first use; isMediaMsg chooses which of the two maps is used.
     */
    private synchronized LinkedList<Job> getMessageQueue(IMMessage imMessage) {
        LinkedList<Job> jobs;
        String chatId = imMessage.getConversationId();
        if (isMediaMsg(imMessage)) {
            jobs = mediaJobHashMap.get(chatId);
            if (jobs == null) {
                jobs = new LinkedList<>();
                mediaJobHashMap.put(chatId, jobs);
            }
        }else {
            jobs = jobHashMap.get(chatId);
            if (jobs == null) {
                jobs = new LinkedList<>();
                jobHashMap.put(chatId, jobs);
            }
        }

        return jobs;
    }

    /**
     * Resolves the private conversation with a contact, answering synchronously when a local one
     * exists and otherwise creating it on the server and storing it before answering.
     */
    public void createOrGetConversation(ContactEntity contactEntity, CommonCallback<ChatInfo> callback) {
        String receiver = contactEntity.getIdentifier();
        String myIdentifier = VtUserCache.getInstance().getIdentifier();
        ChatInfo localChatInfo = AbsModel.getInstance(SessionModel.class)
                .getConversationChatInfoWithoutLastMsg(myIdentifier, receiver);
        // A local record counts only when it has a non-empty conversation id; a record without one
        // leads to a new server-side conversation.
        if (localChatInfo != null && !TextUtils.isEmpty(localChatInfo.getConversionId())) {
            callback.onSuccess(localChatInfo);
            return;
        }
        String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
        List<String> identifiers = new ArrayList<>();
        identifiers.add(receiver);
        // The contact's remark or last name, as chosen by AppUtil.getNickName, becomes the
        // conversation name; no avatar is passed. On failure the caller gets error code 0 with an
        // empty message.
        SessionHelper.getInstance().createConversation(identifiers, nickName, null,
                ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE, new SessionHelper.ConversationCallBack() {
            @Override
            public void onFailed() {
                callback.onError(0, "");
                LogUtil.e("createConversation --> onFailed");
            }

            @Override
            public void onSuccess(ChatInfo chatInfo) {
                // The callback fires only after the conversation is saved locally, so a following
                // sendMessage can find it by id.
                AbsModel.getInstance(SessionModel.class)
                        .addPrivateConversionToLocal(chatInfo)
                        .subscribe(aBoolean -> callback.onSuccess(chatInfo));
            }
        });
    }

    /**
     * Convenience overload: resolves or creates the conversation first and then sends through the
     * ChatInfo overload with the contact as receiver; creation errors are forwarded to callback
     * when it is not null.
     */
    public void sendMessage(ContactEntity contactEntity, IMMessage imMessage, CommonCallback<ChatInfo> callback) {
        createOrGetConversation(contactEntity, new SimpleCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo chatInfo) {
                sendMessage(chatInfo, imMessage, contactEntity.getIdentifier(), callback);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Fills in the routing fields a queued message needs and hands it to sendEncryMessage;
     * callback reports success with the conversation, or the failure code and text.
     */
    public void sendMessage(ChatInfo conversation, IMMessage imMessage, String receiver, CommonCallback<ChatInfo> callback) {
        String conversationId = conversation.getConversionId();
        // Provisional sequence, one past the last synced sequence; for example a last sequence of
        // 41 gives 42. sendMsg replaces it with the server's sequence on success.
        imMessage.setSequence(MessageHelper.getInstance().getSycLastSequence(conversationId) + 1);
        imMessage.setConversationId(conversationId);
        if (!TextUtils.isEmpty(conversation.getSpaceId())) {
            imMessage.setSpaceId(conversation.getSpaceId());
        }
        imMessage.setConversationType(ConversationType.directionOfValue(conversation.getType()));
        imMessage.setReceiver(receiver);
        imMessage.setMsgStatus(MsgStatus.sending);
        imMessage.setAnonymous(false);
        imMessage.setEncrypted(conversation.isEncrypted());
        // addMessageToQueue runs synchronously inside this call, so the message already has its id
        // when the observers below are notified.
        sendEncryMessage(imMessage, new MsgLisenter() {
            @Override
            public void onFailed(int code, String msg, IMMessage message) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(IMMessage message, String msgId) {
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }
        });
        // UI observers see the message in its sending state right after queuing, before the server
        // replies; AI voice messages are kept out of the UI here. This runs even when the ban
        // check in sendEncryMessage returned early.
        if (!imMessage.isAiVoice()) {
            VTUIHelper.getInstance().getMsgObservable().notifyMsgUpdateToObserver(imMessage);
            VTUIHelper.getInstance().notifyConversationUpdate(conversationId);
        }
    }

    /**
     * True only for ids recorded by saveAllMessageId and not yet cleared by a successful send.
     */
    public synchronized boolean isSending(IMMessage imMessage) {
        return imMessageList.contains(imMessage.getMessageId());
    }

    /**
     * Records the id of every queued message so isSending can answer for it.
     */
    private synchronized void saveAllMessageId(IMMessage imMessage) {
        if (!imMessageList.contains(imMessage)) {
            // ICE candidate ids are never recorded, so isSending is always false for them.
            if (imMessage.getMsgType() != MsgType.ice_candidate) {
                imMessageList.add(imMessage.getMessageId());
            }
        }
    }

    /**
     * Called only from sendMsg's success path; failed messages keep their id in the set.
     */
    private synchronized void removeMessage(IMMessage imMessage) {
        imMessageList.remove(imMessage.getMessageId());
    }

    /*
     * 调用@sendEncryMessage时，
     * 若此会话已建立会话,直接发送第一个encrypt消息
     * 未建立会话：会话分发好，即立即发送sender key，再发送消息内容的encrypt消息
     * */
    public void sendEncryMessage(IMMessage imMessage, MsgLisenter msgLisenter) {
        // A banned user's message is neither queued nor reported through msgLisenter; only a log
        // line is written.
        if (UserHelper.getInstance().handleUserBan(FunctionEnum.SendMsg)) {
            VTLog.chatSend(imMessage.getConversationId(), imMessage.getSequence(),"发送消息被封禁！");
            return;
        }
        VTLog.logMyInfo("发送消息");
        String chatName = SessionManager.getDisplayName(imMessage.getConversationId());
        String chatId = imMessage.getConversationId();
        boolean isEncrypted = imMessage.isEncrypted();
        boolean isGroup = SessionManager.isGroup(chatId);
        VTLog.chatSend(chatId, imMessage.getSequence(), "发送消息 --> chatName:"+chatName
                +" isGroup:"+isGroup +" isEncrypted:"+isEncrypted);



        // Encrypted and plain messages take the same queue; the encryption choice is made later on
        // the handler thread.
        addMessageToQueue(imMessage, msgLisenter);
    }

    /**
     * Private-chat check: distributes fresh prekey bundles for the receiver and the current user
     * when needed, then releases both of the conversation's queues. On failure every queued job is
     * failed through updatePkbError.
     */
    public void checkIfNeedUpdatePkb(String chatId, String receiver) {
        List<String> list = new ArrayList<>();
        list.add(receiver);
        list.add(getMyIdentifier());
        // See getNeedPreyKeyUpdateList: when no prekey version is stored for this conversation
        // both identifiers are returned; otherwise only flagged ones or ones without device
        // sessions are.
        List<String> updateList = getNeedPreyKeyUpdateList(chatId, list);
        if (updateList.size() > 0) {
            VTLog.chatSend(chatId, "更新 pkb:"+updateList.toString());
            distributePreKey(chatId, updateList, false, new PkbOrSendKeyListener() {
                @Override
                public void onSuccess(boolean complete) {
                    VTLog.chatSend(chatId, "更新pkb 成功！ complete："+complete);
                    // Device status is updated only when the server reports the distribution as
                    // complete; queues are released in either case.
                    if (complete) {
                        updateUserDeviceStatus(updateList, false);
                    }
                    // Both queues are released because a private conversation may have text and
                    // media messages waiting behind the same check.
                    sendNextMsg(chatId, false);
                    sendNextMsg(chatId, true);
                }

                @Override
                public void onFailed() {
                    VTLog.chatSend(chatId, "更新pkb 失败！");
                    // Marks the conversation PKB_ERROR and fails every queued job through
                    // MSG_CHECK_PKB_ERROR.
                    updatePkbError(chatId);
                }
            });
        } else {
            // Nothing to distribute: the queues are released right away on the handler thread that
            // ran the check.
            VTLog.chatSend(chatId, "无更新，直接发送消息");
            sendNextMsg(chatId, false);
            sendNextMsg(chatId, true);
        }
    }


    /**
     * 将会话的pkb状态置为发送中，并交由消息线程检测pkb或sender key
     */
    private void checkPkbOrSendKey(IMMessage imMessage) {
        // Status becomes PKB_SENDING before the check is posted, so messages queued while it is
        // pending do not post a second check (see startCheckPkbOrSendKey).
        updatePkbOrSendeyStatus(imMessage.getConversationId(), PKB_SENDING);
        // The check runs on the handler thread; msg.obj carries the message whose conversation
        // type, receiver and encryption flag select the check.
        Message msg = mHandler.obtainMessage(MSG_CHECK_PKB_OR_SENDKEY);
        msg.obj = imMessage;
        msg.sendToTarget();
    }

    /**
     * Group-chat check: chooses which members must receive this device's sender key, sends it
     * (after any needed prekey distribution), then releases both queues.
     */
    private void checkIfNeedSendSenderKey(String chatId) {
        List<String> updateList;
        String identifier = getMyIdentifier();
        int deviceId = getMyDeviceId();
        // When this device holds no sender key for the conversation, the key must go to every
        // member, so the full member list from getGroupInfo is used.
        if (signalHelper.loadSenderKeyIsEmpty(chatId, identifier, deviceId)) {
            VTLog.chatSend(chatId, "我的当前设备无此会话的SenderKey --> identifier:"+identifier+" deviceId:"+deviceId);
            //加入自己收
            GroupMessageNeedReSenderKey senderKey = new GroupMessageNeedReSenderKey();
            // Stores a GroupMessageNeedReSenderKey row for this conversation with type 2 and blank
            // profile and identifier fields.
            senderKey.setType(2);
            senderKey.setConversationId(chatId);
            senderKey.setAvatar("");
            senderKey.setFirstName("");
            senderKey.setLastName("");
            senderKey.setIdentifier("");
            AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(senderKey).subscribe();
            updateList = getGroupInfo(chatId);
        } else if (AbsModel.getInstance(GroupModel.class).getNeedSenderKeyToAll(chatId)) {
            // A full resend flagged in GroupModel for this conversation also targets the whole
            // member list.
            VTLog.chatSend(chatId, "SenderKey全量更新");
            updateList = getGroupInfo(chatId);
        } else {
            VTLog.chatSend(chatId, "SenderKey增量更新");
            // Otherwise only the members GroupModel lists for this conversation get the key; this
            // list may be null or empty.
            updateList = AbsModel.getInstance(GroupModel.class).getNeedSenderKeySomeBody(chatId);
        }


        // A null or empty target list means no sender-key message is sent; the status goes back to
        // PKB_NORMAL and both queues are released.
        if (updateList != null && updateList.size() > 0) {
            VTLog.chatSend(chatId, "需要发送senderKey:"+updateList);
            distributePreKeyAndSendSendKey(chatId, updateList, new PkbOrSendKeyListener() {
                @Override
                public void onSuccess(boolean complete) {
                    updatePkbOrSendeyStatus(chatId, PKB_NORMAL);
                    sendNextMsg(chatId, false);
                    sendNextMsg(chatId, true);
                }

                @Override
                public void onFailed() {
                    updatePkbError(chatId);
                }
            });
        } else {
            VTLog.chatSend(chatId, "不需要发送senderKey");
            updatePkbOrSendeyStatus(chatId, PKB_NORMAL);
            sendNextMsg(chatId, false);
            sendNextMsg(chatId, true);
        }
    }

    /**
     * Rebuilds a conversation with the same members, name and avatar after the server rejects a
     * send with code 3001, then opens the new conversation and removes the old one from the UI.
     */
    private void recreateConversation(IMMessage imMessage) {
        String chatId = imMessage.getConversationId();
        ChatInfo info = SessionManager.getSession(chatId);
        // Without a cached session there is nothing to copy, so the method does nothing.
        if (info == null) {
            return;
        }
        LogUtil.e(TAG,"重建会话 --> oldConversationId:"+chatId+
                " name:"+SessionManager.getDisplayName(chatId));

        List<String> identifiers = new ArrayList<>();
        String name = info.getName();
        String avatar = info.getAvatar();
        ConversationCommonData.ChatType chatType;
        // Group conversations are recreated with every cached member's identifier; private ones
        // with just the receiver.
        if (info.isGroup()) {
            List<GroupMember> groupMembers = info.getGroupUserList();
            for (GroupMember groupMember : groupMembers) {
                identifiers.add(groupMember.getIdentifier());
            }
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_GROUP;
        }else {
            identifiers.add(info.getReceiver());
            chatType = ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE;
        }
        // Failure is only logged; the failed message stays in the old conversation either way.
        SessionHelper.getInstance().createConversation(identifiers, name, avatar, chatType, new SessionHelper.ConversationCallBack() {
            @Override
            public void onFailed() {
                LogUtil.e("createConversation --> onFailed");
            }

            @Override
            public void onSuccess(ChatInfo chatInfo) {
                // The new conversation is stored with normal status before the list and screens
                // are updated.
                chatInfo.setStatus(SessionModel.SESSION_STATUS_NORMAL);
                // 更新侧边会话列表
                AbsModel.getInstance(SessionModel.class)
                        .addOrUpdateConversion(chatInfo)
                        .subscribe(aBoolean -> {
                            VTUIHelper.getInstance().onlyNotifyAddConversion(chatInfo);
                            // The activity in front when the store completes is used to open the
                            // new conversation.
                            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                            NavigatorUtil.INSTANCE.mainToMessageActivity(activity, chatInfo);
                            // The old conversation is removed from the UI only after the new one
                            // is shown.
                            VTUIHelper.getInstance().notifyRealDeleteConversion(chatId);
                            LogUtil.i("重建会话完成 --> newConversationId:"+chatInfo.getConversionId());
                        });
            }
        });
    }

    /**
     * 先分发需要更新的pkb，再发送群聊sender key
     * 分发顺序必须是pkb -> sender key -> message
     */
    private void distributePreKeyAndSendSendKey(final String chatId,
                                                final List<String> idList,
                                                final PkbOrSendKeyListener listener) {
        //给自己和群所有用户发送pkb
        List<String> updateList = getNeedPreyKeyUpdateList(chatId, idList);

        // Prekey bundles are distributed before the sender key because getSenderKeyEncryptContent
        // encrypts once per device session, and those sessions come from stored bundles; the
        // queued message itself is sent only after the listener reports success.
        if (updateList.size() > 0) {
            VTLog.chatSend(chatId, "更新 pkb:"+updateList);
            distributePreKey(chatId, updateList, false, new PkbOrSendKeyListener() {
                @Override
                public void onSuccess(boolean complete) {
                   VTLog.chatSend(chatId, "更新pkb 成功！ complete："+complete);
                    if (complete) {
                        updateUserDeviceStatus(updateList, false);
                    }
                    // Sent even when the distribution was incomplete; only a failed distribution
                    // stops the sender key.
                    sendSenderKeyMessage(chatId, idList, listener); //群聊发送senderKey
                }

                @Override
                public void onFailed() {
                    // A prekey failure ends the chain here: no sender key is sent and the caller
                    // marks the conversation PKB_ERROR.
                    listener.onFailed();
                }
            });
        } else {
           // No prekey update needed, so the sender key goes out right away.
           VTLog.chatSend(chatId, "不需要更新SenderKey");
            sendSenderKeyMessage(chatId, idList, listener); //群聊发送senderKey
        }

    }

    /**
     * Chooses which identifiers in idList need fresh prekey bundles for this conversation.
     */
    private List<String> getNeedPreyKeyUpdateList(String conversionId, List<String> idList) {
        String myId = getMyIdentifier();
        int deviceId = getMyDeviceId();
        long preKeyVersion = AbsModel.getInstance(PreKeyVerModel.class).getPrekeyVer(
                conversionId, myId, deviceId);
        List<String> updateList = new ArrayList<>();
        // A stored version of 0 means no distribution was recorded for this conversation and
        // device, so every identifier is returned. Otherwise an identifier is returned only if
        // UserDeviceModel flags it or it has no valid device session.
        if (preKeyVersion != 0) {
            List<String> list = AbsModel.getInstance(UserDeviceModel.class).getNeedUpdateIdentifiers();
            for (String receiver : idList) {
                if (isInNeedUpdate(receiver, list)) {
                    updateList.add(receiver);
                } else {
                    // Example: idList [B, me], a stored version of 5, nothing flagged, and B has
                    // no sessions gives [B]; the current user always counts as having sessions, so
                    // it is returned only when flagged.
                    if (!hasSessions(receiver)) {
                        updateList.add(receiver);
                    }
                }
            }
        } else {
            // The caller's list object itself is returned here, not a copy.
            updateList = idList;
        }

        VTLog.chatSend(conversionId, "preKeyVersion:"+preKeyVersion+" updateList:"+updateList.toString());

        return updateList;
    }

    /**
     * Asks the server for prekey bundles of the given identifiers, stores each device's keys
     * through signalHelper, deletes local sessions for devices the server did not return, records
     * the returned version and reports the complete flag.
     */
    public void distributePreKey(String chatId, final List<String> idList, boolean forceUpdate, final PkbOrSendKeyListener listener) {
        LogUtil.i(TAG,"distributePreKey");
        AbsModel.getInstance(UserModel.class).distributePreKey(idList,
                forceUpdate,
                new BaseCallback<User.DistributePreKeyRsp>() {

                    @Override
                    public void onSucc(User.DistributePreKeyRsp bean) {
                        // order becomes the stored prekey version for this conversation and
                        // device; complete is passed to the listener unchanged.
                        long version = bean.getOrder();
                        boolean complete = bean.getComplete();
                        LogUtil.i(TAG, "distributePreKey --> version:"+version +" complete:"+complete);
                        // Every requested identifier starts with an empty device list, so one the
                        // server returns no bundle for has all its local sessions deleted in the
                        // pruning step.
                        Map<String, List<Integer>> existed = new HashMap<>();
                        for (String id : idList) {
                            existed.put(id, new ArrayList<Integer>());
                        }
                        // These two maps are only logged: devices that already had a session and
                        // devices that did not.
                        Map<String, List<Integer>> exitedMap = new HashMap<>();
                        Map<String, List<Integer>> nothingMap = new HashMap<>();
                        List<User.PreKeyBundle> keyBundleList = bean.getPreKeyBundleList();
                        for (User.PreKeyBundle bundle : keyBundleList) {
                            try {

                                String identifier = bundle.getIdentifier();
                                int deviceId = bundle.getDeviceId();
                                int registerId = bundle.getRegistrationId();
                                int preKeyId = bundle.getPreKeyId();
                                int signedPreKeyId = bundle.getSignedPreKeyId();
                                String identifierKey = bundle.getIdentityKey();

                                String preKeyPublic = bundle.getPreKeyPublic();
                                String publicKey = bundle.getSignedPreKeyPublic();

                                LogUtil.i(TAG, "identifier:" + identifier + " deviceId:" + deviceId + " preKeyId:" + preKeyId);
                                // Classification happens before the keys are stored, so it
                                // reflects the session state before this distribution.
                                if (!containsSession(identifier, deviceId)) {
                                    addDevice(nothingMap, identifier, deviceId);
                                }else {
                                    addDevice(exitedMap, identifier, deviceId);
                                }
                                // The device is counted as returned before any key is decoded, so
                                // a device whose bundle fails to decode keeps its existing session
                                // instead of having it pruned.
                                addDevice(existed, identifier, deviceId);

                                VtProtocolAddress address = new VtProtocolAddress(identifier, deviceId);

                                ECPublicKey preKey = null;
                                // The one-time prekey may be absent and then null is passed; the
                                // signed prekey, signature and identity key are decoded without a
                                // check, so a bad value throws and only this bundle is skipped.
                                if (!TextUtils.isEmpty(preKeyPublic)) {
                                    preKey = Curve.decodePoint(PBUtil.getInstance().hexStringToByteArray(preKeyPublic), 0);
                                }else {
                                    LogUtil.i(TAG, "preKeyPublic is null");
                                }
                                RemoteDeviceKeys deviceKeys = new RemoteDeviceKeys(address,
                                        registerId,
                                        preKeyId,
                                        preKey,
                                        signedPreKeyId,
                                        Curve.decodePoint(PBUtil.getInstance().hexStringToByteArray(publicKey), 0),
                                        PBUtil.getInstance().hexStringToByteArray(bundle.getSignedPreKeySignature()),
                                        new IdentityKey(PBUtil.getInstance().hexStringToByteArray(identifierKey), 0));
                                signalHelper.storeRemoteDeviceKeys(deviceKeys);
                            } catch (Exception e) {
                                // A failing bundle is logged and the loop moves on; the other
                                // bundles and the final version are still stored.
                                LogUtil.e(e);
                            }
                        }

                        //遍历signal会话列表，若缺少服务器分发包pkb，则删除会话
                        for ( Map.Entry<String, List<Integer>> serverEntry: existed.entrySet()) {
                            String serverKey = serverEntry.getKey();
                            List<Integer> subDevices = serverEntry.getValue();

                            SignalHelper signalHelper = SignalHelper.getInstance();
                            // Local sessions not matched by a returned device are deleted.
                            // Example: server returns devices 1 and 3 for B, local valid sessions
                            // are [1, 2, 3], removeAll leaves [2], and session 2 is deleted.
                            List<Integer> localDevices = signalHelper.getValidSubDeviceSessions(serverKey);
                            localDevices.removeAll(subDevices);
                            if (!localDevices.isEmpty()) {
                                signalHelper.deleteSession(serverKey, localDevices);
                            }
                        }

                        LogUtil.i(TAG, "signal会话已存在 --> exitedMap："+GsonUtil.toJson(exitedMap));
                        LogUtil.i(TAG, "signal会话不存在 --> nothingMap："+GsonUtil.toJson(nothingMap));

                        String identifier = getMyIdentifier();
                        long deviceId = getMyDeviceId();
                        // Stored under the current user and device for this conversation, so the
                        // next getNeedPreyKeyUpdateList sees a non-zero version and narrows its
                        // list.
                        AbsModel.getInstance(PreKeyVerModel.class).insertPreKeyVer(chatId, identifier, deviceId, version);
                        // The listener runs on the thread that delivers the server reply.
                        listener.onSuccess(complete);
                    }

                    @Override
                    public void onFaild(String msg) {
                        // The server message is only logged; the listener gets no details.
                        super.onFaild(msg);
                        LogUtil.e(TAG, "distributePreKey --> onFaild:"+msg);
                        listener.onFailed();
                    }
                });
    }

    /**
     * Linear scan with equals; a null list means nothing is flagged.
     */
    private boolean isInNeedUpdate(String reviver, List<String> needUpdateList) {
        if (needUpdateList != null) {
            for (String id : needUpdateList) {
                if (id.equals(reviver)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Appends the device under the identifier, creating the list on first use; repeated device ids
     * are kept as duplicates.
     */
    private void addDevice(Map<String, List<Integer>> map, String identifier, int deviceId) {
        List<Integer> devices = map.get(identifier);
        if (devices == null) {
            devices = new ArrayList<>();
            map.put(identifier, devices);
        }

        devices.add(deviceId);
    }

    /**
     * Sends this device's sender key for the conversation to idList as one request of type
     * SENDER_KEY, encrypted separately for each device session; success clears the pending
     * sender-key rows for those identifiers and reports complete.
     */
    private void sendSenderKeyMessage(final String chatId,final List<String> idList, final PkbOrSendKeyListener listener) {

        try {
            String identifier = getMyIdentifier();
            int deviceId = getMyDeviceId();
            // The key object from signalHelper is sent as its JSON form.
            String content = GsonUtil.toJson(signalHelper.getSendKey(chatId, identifier, deviceId));
            VTLog.chatSend(chatId, "sendSenderKeyMessage");
            // May throw while encrypting; the catch below turns that into a synchronous onFailed
            // call.
            ChatMessage.SendMessageReq.Builder builder = getSenderKeyEncryptContent(ChatMessage.Type.SENDER_KEY, idList, identifier, content, chatId);
            AbsModel.getInstance(ChatModel.class).sendMessage(builder, new BaseCallback<ChatMessage.SendMessageRsp>() {
                @Override
                public void onSucc(ChatMessage.SendMessageRsp sendMessageRsp) {
                    VTLog.chatSend(chatId, "sendSenderKeyMessage --> success");
                    // Pending rows are deleted only after the server accepts, so a failed send
                    // leaves them for the next incremental check.
                    AbsModel.getInstance(GroupModel.class).deleteNeedSenderKeyData(chatId, idList).subscribe();
                    // Always reports complete as true; the group callback ignores the flag.
                    listener.onSuccess(true);
                }

                @Override
                public void onCodeFailed(int code, String desc) {
                    VTLog.chatSend(chatId, "sendSenderKeyMessage --> 失败  code:"+code+"  desc:"+desc);
                    listener.onFailed();
                }
            });

        } catch (Exception e) {
            // Any exception while building or sending reports failure, which makes the caller mark
            // the conversation PKB_ERROR.
            LogUtil.e(e);
            VTLog.chatSend(chatId, "sendSenderKeyMessage --> 异常:"+ e.getMessage());
            listener.onFailed();
        }
    }


    /**
     * Whether signalHelper holds a session for exactly this identifier and device.
     */
    private boolean containsSession(String identifier, int deviceId) {
        return signalHelper.containsSession(identifier, deviceId);
    }

    /**
     * True when the identifier has at least one valid device session; the current user always
     * counts as having sessions, so a missing own session never alone triggers a prekey update.
     */
    private boolean hasSessions(String identifier) {
        if (identifier.equals(getMyIdentifier())) {
            return true;
        }
        List<Integer> devices = signalHelper.getValidSubDeviceSessions(identifier);
        return devices != null && devices.size() > 0;
    }

    private void excuteJob(IMMessage message, MsgLisenter lisenter) {

        // Group messages start with one unread count per member other than the sender; for example
        // 5 members give 4.
        if (message.getConversationType() == ConversationType.GROUP) {
            //群聊处理
            message.setUnReadCount(message.getGroupMembers().size() - 1);// 成员个数-1(自己)
        }
        // Dispatches on message type; see sendMessage below for which queue moves next.
        sendMessage(message, lisenter);
    }


    /**
     * Routes a polled job by type. Text-like types release the next text job before sending, while
     * media types are released only after their upload or download step.
     */
    @SuppressLint("LongLogTag")
    private void sendMessage(IMMessage message, MsgLisenter msgLisenter) {

        VTLog.chatSend(message.getConversationId(), message.getSequence(),
                "sendMessage --> msgId:"+message.getMessageId() + " msgType:"+message.getMsgType().toString());
        // Types not listed in either group, such as banAccount, end here: nothing is sent and no
        // further dequeue is posted from this call.
        switch (message.getMsgType()) {
            case text:
            case card:
            case reply:
            case ice_candidate:
            case emoticon:
            case blog:
            case note:
            case applet:
            case roomInvite:
            case redpaper:
            case jobPositionMsg:
            case mergeForward:
                // Posted before the send, so the next text job is polled without waiting for this
                // message's server reply; only the order of submission is kept, not the order of
                // replies.
                sendNextMsg(message.getConversationId(), false);
                sendMsg(message, msgLisenter);
                break;
            case image:
            case file:
            case audio:
            case location:
            case video:
                // The next media job is released inside sendMediaMsg once the attachment is ready
                // or has failed, so media messages go out one at a time.
                sendMediaMsg(message, msgLisenter);
                break;
            default:
                break;
        }


    }

    /**
     * These five types go to the media queue and through sendMediaMsg; every other type uses the
     * text queue.
     */
    private boolean isMediaMsg(IMMessage message) {
        return message.getMsgType() == MsgType.image ||
                message.getMsgType() == MsgType.video ||
                message.getMsgType() == MsgType.file ||
                message.getMsgType() == MsgType.audio ||
                message.getMsgType() == MsgType.location;
    }

    /**
     * Gets the attachment ready, then sends. Video reads its image url and preview uri; every
     * other media type is cast to FileAttachment and reads its url and uri.
     */
    private void sendMediaMsg(final IMMessage imMessage,final MsgLisenter msgLisenter) {
        MsgAttachment msgAttachment = imMessage.getMsgAttachment();
        String url = null;
        String uri = null;
        // Location messages also go through the FileAttachment cast.
        if (imMessage.getMsgType() == MsgType.video) {
            VideoAttachment videoAttachment = (VideoAttachment) msgAttachment;
            url = videoAttachment.getImgUrl();
            uri = videoAttachment.getPreview().getUri();

        }else {
            FileAttachment fileAttachment = (FileAttachment) msgAttachment;
            url = fileAttachment.getUrl();
            uri = fileAttachment.getUri();
        }

        // Decision table: url and uri both set sends as is; url set without uri uploads url as a
        // local file first; uri without url downloads first; neither set returns with no send and
        // no next media job.
        if (!TextUtils.isEmpty(url)) {
            // With a uri already present, the attachment JSON becomes the content and the message
            // is sent without an upload.
            if (!TextUtils.isEmpty(uri)) {
                imMessage.setContent(imMessage.getMsgAttachment().toJson());
                imMessage.setAttachStatus(AttachStatus.transferred);

                VTLog.chatSend(imMessage.getConversationId(), imMessage.getSequence(), "上传文件成功 ");
                sendNextMsg(imMessage.getConversationId(), true);
                sendMsg(imMessage, msgLisenter);
            } else {
                // url is opened as a local File path; a missing file fails the message at once.
                File file = new File(url);
                if (!file.exists()) {
                    Utils.toast(R.string.file_not_exist);
                    String msg = App.getContext().getString(R.string.file_not_exist);
                    // The next media job is released before the failure is reported, so one
                    // missing file does not stall the media queue.
                    sendNextMsg(imMessage.getConversationId(), true);
                    updateMessageStatusError(0, msg, imMessage, MsgStatus.fail, msgLisenter);
                    return;
                }
                // Upload success or failure both release the next media job before sending or
                // failing this one.
                AbsModel.getInstance(AttachmentManager.class).upload(imMessage,
                        new AttachmentManager.UploadListener() {
                            @Override
                            public void onUploadFaild(IMMessage message) {
                                sendNextMsg(message.getConversationId(), true);
                                String msg = App.getContext().getString(R.string.upload_failed);
                                updateMessageStatusError(0, msg, message, MsgStatus.fail, msgLisenter);
                            }

                            @Override
                            public void onUploadSuccess(IMMessage message) {
                                MsgAttachment msgAttachment = message.getMsgAttachment();
                                VTLog.chatSend(message.getConversationId(), message.getSequence(), "上传文件成功 ");
                                message.setContent(msgAttachment.toJson());
                                message.setAttachStatus(AttachStatus.transferred);
                                // Content is rebuilt from the attachment after upload so it
                                // carries the values set during the upload.
                                sendNextMsg(message.getConversationId(), true);
                                sendMsg(message, msgLisenter);
                            }
                        });
            }

        }else if (!TextUtils.isEmpty(uri)){
            // The attachment is downloaded first; only the completion path is handled here, then
            // the message is sent like an uploaded one.
            AbsModel.getInstance(AttachmentManager.class)
                    .addAutoDownloadTask(imMessage, true, message -> {
                        message.setContent(message.getMsgAttachment().toJson());
                        message.setAttachStatus(AttachStatus.transferred);
                        sendNextMsg(message.getConversationId(), true);
                        sendMsg(message, msgLisenter);
                    });

        }
    }

    /**
     * Marks the conversation PKB_ERROR and posts MSG_CHECK_PKB_ERROR, which fails every job in
     * both queues; the next message added then starts a fresh check.
     */
    private void updatePkbError(String conersationId) {
        updatePkbOrSendeyStatus(conersationId, PKB_ERROR);
        Message msg = mHandler.obtainMessage(MSG_CHECK_PKB_ERROR);
        msg.obj = conersationId;
        msg.sendToTarget();
    }

    /**
     * Sets the given status; only MsgStatus.fail leads to the logging, notifying, storing and
     * listener steps below.
     */
    private void updateMessageStatusError(int code, String msg, IMMessage message, MsgStatus status, MsgLisenter msgLisenter) {
        message.setMsgStatus(status);
        if (status == MsgStatus.fail) {
            VTLog.chatSend(message.getConversationId(), message.getSequence(), "发送消息失败:"+msg);
            // ICE candidate failures are silent: no observer, no stored update and no listener
            // call.
            if (message.getMsgType() != MsgType.ice_candidate) {
                // AI voice messages skip UI and storage but their listener is still told of the
                // failure.
                if (!message.isAiVoice()) {
                    ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(message);
                    AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(message).subscribe();
                    VTUIHelper.getInstance().notifyConversationUpdateLastMessage(message.getConversationId(), message);
                }
                if (msgLisenter != null) {
                    msgLisenter.onFailed(code, msg, message);
                }
            }
        }
    }


    private String getMyIdentifier() {
        return VtUserCache.getInstance().getIdentifier();
    }

    private int getMyDeviceId() {
      return VtUserCache.getInstance().getDeviceId();
    }

    /**
     * Synchronized so the handler thread and server callbacks do not race on the shared map.
     */
    private synchronized void updatePkbOrSendeyStatus(String groupId, int status) {
        pkbStatus.put(groupId, status);
    }

    private synchronized int checkPkbOrSendKeyStatus(IMMessage message) {
        Integer status = pkbStatus.get(message.getConversationId());
        // A conversation never checked counts as PKB_NORMAL.
        if (status == null) {
            return PKB_NORMAL;
        }
        return status;
    }

    /**
     * Sets PKB_NORMAL, then posts one dequeue for the chosen queue if it has jobs; each posted
     * message polls exactly one job.
     */
    private synchronized void sendNextMsg(String conersationId, boolean isMedia) {
        // Runs even when the queue is empty, so an idle conversation ends in PKB_NORMAL and its
        // next message starts a new check.
        updatePkbOrSendeyStatus(conersationId, PKB_NORMAL);
        LinkedList<Job> jobs = jobHashMap.get(conersationId);
        LinkedList<Job> mediajobs = mediaJobHashMap.get(conersationId);
        // Example: text queue [A, B] after a check. One MSG_SEND polls A, excuteJob calls
        // sendNextMsg(false), which polls B, and B's turn finds the queue empty, so the chain
        // stops.
        if (!isMedia) {
            if (jobs != null && jobs.size() > 0) {
                VTLog.chatSend(conersationId, "startSendMsg");
                Message msg = mHandler.obtainMessage(MSG_SEND);
                msg.obj = conersationId;
                msg.sendToTarget();
            }
        }else {
            if (mediajobs != null && mediajobs.size() > 0) {
                VTLog.chatSend(conersationId, "startSendMediaMsg");
                Message msg = mHandler.obtainMessage(MSG_MEDIA_SEND);
                msg.obj = conersationId;
                msg.sendToTarget();
            }
        }

    }

    /**
     * Decides whether a newly queued message needs a check posted or can wait for the chain
     * already running.
     */
    private void startCheckPkbOrSendKey(IMMessage message) {
        LinkedList<Job> jobs = getMessageQueue(message);
        Integer status = checkPkbOrSendKeyStatus(message);
            VTLog.chatSend(message.getConversationId(), message.getSequence(),
                    "pkbStatus:"+status + " jobSize:"+jobs.size());
        // After a failed check every new message posts a new check, whatever the queue size.
        if (status == PKB_ERROR) {
            checkPkbOrSendKey(message);
        } else if (status == PKB_NORMAL) {
            // Size 1 means the queue was idle before this job, so a new check starts the chain; a
            // larger size means a running chain will reach the job. PKB_SENDING posts nothing and
            // the job waits for the pending check.
            if (jobs.size() == 1) {
                checkPkbOrSendKey(message);
            }
        }
    }

    /**
     * 获取群聊成员identifier列表
     * @param conversionId
     * @return
     */
    private List<String> getGroupInfo(String conversionId) {
        // Returns the identifiers of the synced member list in order, the current user included;
        // getSenderKeyEncryptContent skips that entry.
        GroupModel groupModel = AbsModel.getInstance(GroupModel.class);
        List<GroupMember> groups = groupModel.getSynGroupMemberList(conversionId);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            list.add(groups.get(i).getIdentifier());
        }
        return list;
    }

    /**
     * Builds a one-content request for a robot conversation: receiver, sender with this device,
     * AES-encrypted text with the conversation id as second argument, the AI voice flag and a
     * language.
     */
    private synchronized ChatMessage.SendMessageReq.Builder getRobotContent(ChatMessage.Type type,
                                                                 String receiver,
                                                                 String identifier,
                                                                 String content,
                                                                 String conversationId,
                                                                 int burnAfterReading,
                                                                 boolean isAnonymous,
                                                                 boolean isAiVoice) throws Exception {

        ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();

        ChatMessage.Identifier.Builder receiverBuilder = ChatMessage.Identifier.newBuilder();
        receiverBuilder.setIdentifier(receiver);
        contentBuilder.setReceiver(receiverBuilder);

        ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
        senderBuilder.setIdentifier(identifier);
        senderBuilder.setDeviceId(getMyDeviceId());
        contentBuilder.setSender(senderBuilder);

        // Uses AESUtil with the conversation id, not the device sessions, so the content is marked
        // as not encrypted.
        contentBuilder.setMessage(AESUtil.aesEncryptString(content, conversationId));
        contentBuilder.setTimestamp(1);
        contentBuilder.setType(type);
        contentBuilder.setEncrypted(false);
        contentBuilder.setBurnAfterRead(burnAfterReading);
        contentBuilder.setAnonymous(isAnonymous);

        ChatMessage.SendMessageReq.Builder builder = ChatMessage.SendMessageReq.newBuilder();
        builder.addContent(contentBuilder);
        builder.setAiVoice(isAiVoice);
        // The language is "en" when the stored setting for this conversation is set, otherwise
        // "zh".
        builder.setLanguage(VtUserCache.getInstance().getAiLanguageEnglish(conversationId) ? "en" : "zh");

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);
        conversation.setConversationType(ChatMessage.ConversationType.ROBOT);
        builder.setConversation(conversation);

        // Each request gets a new random UUID as its id, so a retried message is a new request to
        // the server.
        String sequence = UUID.randomUUID().toString();
        builder.setId(sequence);

        return builder;
    }

    /**
     * Builds a one-content request for a plain private conversation, used when encryption is off
     * or the message is a red paper.
     */
    private synchronized ChatMessage.SendMessageReq.Builder getPrivateContent(ChatMessage.Type chatType,
                                                                 String receiver,
                                                                 String identifier,
                                                                 String content,
                                                                 String conversationId,
                                                                 int burnAfterReading,
                                                                 boolean isAnonymous) throws Exception {

        ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();

        ChatMessage.Identifier.Builder receiverBuilder = ChatMessage.Identifier.newBuilder();
        receiverBuilder.setIdentifier(receiver);
        contentBuilder.setReceiver(receiverBuilder);

        ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
        senderBuilder.setIdentifier(identifier);
        senderBuilder.setDeviceId(getMyDeviceId());
        contentBuilder.setSender(senderBuilder);

        contentBuilder.setMessage(AESUtil.aesEncryptString(content, conversationId));
        contentBuilder.setTimestamp(1);
        contentBuilder.setType(chatType);
        contentBuilder.setEncrypted(false);
        contentBuilder.setBurnAfterRead(burnAfterReading);
        contentBuilder.setAnonymous(isAnonymous);

        ChatMessage.SendMessageReq.Builder builder = ChatMessage.SendMessageReq.newBuilder();
        builder.addContent(contentBuilder);

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);
        // Conversations SessionModel reports as private letters are sent as PRIVATE_LETTER; all
        // others as PRIVATE.
        if (AbsModel.getInstance(SessionModel.class).isPrivateLetterConversation(conversationId)) {
            conversation.setConversationType(ChatMessage.ConversationType.PRIVATE_LETTER);
        } else {
            conversation.setConversationType(ChatMessage.ConversationType.PRIVATE);
        }
        builder.setConversation(conversation);


        String sequence = UUID.randomUUID().toString();
        builder.setId(sequence);

        return builder;
    }

    /**
     * 为接收方的每个设备及自己的其他设备分别加密消息内容
     */
    private synchronized ChatMessage.SendMessageReq.Builder getPrivateEntryContent(ChatMessage.Type type,
                                                                                   String receiver,
                                                                                   String identifier,
                                                                                   String content,
                                                                                   String conversationId,
                                                                                   int burnAfterReading,
                                                                                   boolean isAnonymous) throws Exception {

        // One content per device session: first each valid device of the receiver, then each of
        // the current user's other devices, all carrying the stored prekey version as preKeyOrder.
        List<ChatMessage.Content> contents = new ArrayList<>();

        String ourId = getMyIdentifier();
        int deviceId = getMyDeviceId();
        PreKeyVerModel preKeyVerModel = AbsModel.getInstance(PreKeyVerModel.class);
        long ourOrder = preKeyVerModel.getPrekeyVer(conversationId, ourId, deviceId);
        // A receiver with no valid session gets no content; encryptFor exceptions propagate to
        // sendMsg, which fails the message.
        List<Integer> receiverDevices = signalHelper.getValidSubDeviceSessions(receiver);
        for (int subDeviceId: receiverDevices) {
            ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();
            VtProtocolAddress address = new VtProtocolAddress(receiver, subDeviceId);

            CiphertextMessage encryContent = signalHelper.encryptFor(content.getBytes(), address);

            // The wire text is the ciphertext type as two lowercase hex digits followed by the
            // serialized ciphertext in hex; a type of 2 gives the prefix "02".
            contentBuilder.setMessage(String.format("%02x",encryContent.getType())+PBUtil.getInstance().bytesToHexString(encryContent.serialize()));

            ChatMessage.Identifier.Builder receiverBuilder = ChatMessage.Identifier.newBuilder();
            receiverBuilder.setIdentifier(receiver);
            receiverBuilder.setDeviceId(subDeviceId);
            contentBuilder.setReceiver(receiverBuilder);

            ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
            senderBuilder.setIdentifier(identifier);
            senderBuilder.setDeviceId(getMyDeviceId());
            contentBuilder.setSender(senderBuilder);

            contentBuilder.setTimestamp(1);
            contentBuilder.setType(type);
            contentBuilder.setEncrypted(true);
            contentBuilder.setPreKeyOrder(ourOrder);
            contentBuilder.setBurnAfterRead(burnAfterReading);
            contentBuilder.setAnonymous(isAnonymous);
            ChatMessage.Content build = contentBuilder.build();
            contents.add(build);
        }
        // The same content also goes to the sender's other devices so they can show the message.
        List<Integer> devices = signalHelper.getValidSubDeviceSessions(identifier);

        for (int subDeviceId: devices) {
            // The sending device is skipped; it already holds the plaintext.
            if(subDeviceId == getMyDeviceId()) {
                continue;
            }
            //自己的其他设备
            ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();
            VtProtocolAddress address = new VtProtocolAddress(identifier, subDeviceId);
            CiphertextMessage encryContent = signalHelper.encryptFor(content.getBytes(), address);

            contentBuilder.setMessage(String.format("%02x",encryContent.getType())+PBUtil.getInstance().bytesToHexString(encryContent.serialize()));

            ChatMessage.Identifier.Builder receiverBuilder = ChatMessage.Identifier.newBuilder();
            receiverBuilder.setIdentifier(identifier);
            receiverBuilder.setDeviceId(subDeviceId);
            contentBuilder.setReceiver(receiverBuilder);

            ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
            senderBuilder.setIdentifier(identifier);
            senderBuilder.setDeviceId(getMyDeviceId());
            contentBuilder.setSender(senderBuilder);
            contentBuilder.setPreKeyOrder(ourOrder);
            contentBuilder.setTimestamp(1);
            contentBuilder.setType(type);
            contentBuilder.setEncrypted(true);
            contentBuilder.setBurnAfterRead(burnAfterReading);
            contentBuilder.setAnonymous(isAnonymous);
            ChatMessage.Content build = contentBuilder.build();
            contents.add(build);
        }


        ChatMessage.SendMessageReq.Builder builder = ChatMessage.SendMessageReq.newBuilder();
        builder.addAllContent(contents);

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);
        // Always PRIVATE, even for conversations getPrivateContent would send as PRIVATE_LETTER.
        conversation.setConversationType(ChatMessage.ConversationType.PRIVATE);
        builder.setConversation(conversation);


        String sequence = UUID.randomUUID().toString();
        builder.setId(sequence);

        VTLog.chatSend(conversationId, "getPrivateEntryContent --> ourOrder:"+ourOrder);

        return builder;
    }

    /**
     * Builds a one-content request for a plain group: AES-encrypted content, room id to name
     * entries from the message's JinBlocks, sender with the given device, optional space id and
     * room details from the cached session.
     */
    private ChatMessage.SendMessageReq.Builder getGroupContent(ChatMessage.Type chatType,
                                                                            String identifier,
                                                                            IMMessage message,
                                                                            String content,
                                                                            long deviceId,
                                                                            int burnAfterReading,
                                                                            boolean isAnonymous) throws Exception {

        String spaceId = message.getSpaceId();
        String conversationId = message.getConversationId();

        ChatMessage.SendMessageReq.Builder builder = ChatMessage.SendMessageReq.newBuilder();

        ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();

        contentBuilder.setMessage(AESUtil.aesEncryptString(content, conversationId));
        contentBuilder.setTimestamp(1);
        contentBuilder.setType(chatType);
        contentBuilder.setEncrypted(false);
        contentBuilder.setBurnAfterRead(burnAfterReading);
        contentBuilder.setAnonymous(isAnonymous);
        // Each JinBlock adds its room id and name to the content; a null or empty list adds none.
        List<JinBlock> jinBlocks = message.getJinBlocks();
        if (jinBlocks != null && !jinBlocks.isEmpty()) {
            for (JinBlock jinBlock : jinBlocks) {
                contentBuilder.putRoomIdAndName(jinBlock.getRoomId(), jinBlock.getName());
            }
        }


        ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
        senderBuilder.setIdentifier(identifier);
        senderBuilder.setDeviceId(deviceId);
        contentBuilder.setSender(senderBuilder);

        builder.addContent(contentBuilder);

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);

        if (!TextUtils.isEmpty(spaceId)) {
            conversation.setSpaceId(spaceId);
        }

        conversation.setConversationType(ChatMessage.ConversationType.GROUP);
        // Room name and type are set only when the session is cached; a managed room is marked
        // ROOM_TYPE_MANAGE, every other cached room ROOM_TYPE_CHAT.
        ChatInfo chatInfo = SessionManager.getSession(conversationId);
        if (chatInfo != null) {
            conversation.setRoomName(chatInfo.getName());
            if (chatInfo.isManagerRoom()) {
                conversation.setRoomType(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_MANAGE);
            }else
                conversation.setRoomType(ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT);
        }


        builder.setConversation(conversation);

        String sequence = UUID.randomUUID().toString();
        builder.setId(sequence);
        return builder;
    }

    /**
     * Builds a one-content encrypted group request: the content is encrypted once with this
     * device's sender key for the conversation, so it depends on the sender key sent earlier by
     * checkIfNeedSendSenderKey.
     */
    private ChatMessage.SendMessageReq.Builder getGroupEncryptContent(ChatMessage.Type chatType,
                                                                                   String identifier,
                                                                                   String conversationId,
                                                                                   String spaceId,
                                                                                   String content,
                                                                                   long deviceId,
                                                                                   int burnAfterReading,
                                                                                   boolean isAnonymous) throws Exception {

        PreKeyVerModel preKeyVerModel = AbsModel.getInstance(PreKeyVerModel.class);
        String ourId = getMyIdentifier();
        int ourDeviceId = getMyDeviceId();
        long ourOrder = preKeyVerModel.getPrekeyVer(conversationId, ourId, ourDeviceId);
        // No recipient list is added; the content carries only the sender and the conversation.
        SenderKeyMessage encryContent = signalHelper.encrypteFrom(conversationId, getMyIdentifier(), getMyDeviceId(), content);

        ChatMessage.SendMessageReq.Builder builder = ChatMessage.SendMessageReq.newBuilder();

        ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();

        contentBuilder.setMessage(String.format("%02x",encryContent.getType())+PBUtil.getInstance().bytesToHexString(encryContent.serialize()));
        contentBuilder.setTimestamp(1);
        contentBuilder.setType(chatType);
        contentBuilder.setEncrypted(true);
        contentBuilder.setBurnAfterRead(burnAfterReading);
        contentBuilder.setAnonymous(isAnonymous);
        // The stored prekey version goes along as preKeyOrder, as in the per-device builders.
        contentBuilder.setPreKeyOrder(ourOrder);

        ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
        senderBuilder.setIdentifier(identifier);
        senderBuilder.setDeviceId(deviceId);
        contentBuilder.setSender(senderBuilder);

        builder.addContent(contentBuilder);

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);

        if (!TextUtils.isEmpty(spaceId)) {
            conversation.setSpaceId(spaceId);
        }

        // Unlike getGroupContent, no room name or room type is set here.
        conversation.setConversationType(ChatMessage.ConversationType.GROUP);


        builder.setConversation(conversation);

        String sequence = UUID.randomUUID().toString();
        builder.setId(sequence);

        VTLog.chatSend(conversationId, "getGroupEncryptContent --> ourOrder:"+ourOrder);
        return builder;

    }


    /*
     * 创建当前发送者与群聊中其他人的会话
     * 由于是群聊，不需要创建自己与自己的会话
     * 它相当于创建n条encrypt协议包，group类型的send key
     * */
    private synchronized ChatMessage.SendMessageReq.Builder getSenderKeyEncryptContent(ChatMessage.Type chatType, List<String> infoList,
                                                                                       String identifier, String content, String conversationId) throws Exception {

        // The sender-key message is wrapped once per device session. Example: members [me, B, C],
        // B with devices 1 and 2, C with 1, and me on device 1 plus device 2 give 2 + 1 + 1 = 4
        // contents.
        String ourId = getMyIdentifier();
        int deviceId = getMyDeviceId();
        PreKeyVerModel preKeyVerModel = AbsModel.getInstance(PreKeyVerModel.class);
        long ourOrder = preKeyVerModel.getPrekeyVer(conversationId, ourId, deviceId);

        List<ChatMessage.Content> contents = new ArrayList<>();
        for (int i = 0 ; i< infoList.size(); i++) {
            String id = infoList.get(i);
            // The current user is skipped here and its other devices are handled in the second
            // loop.
            if (id.equals(identifier)) {
                continue;
            }

            // Members without valid sessions get no content.
            List<Integer> devices = signalHelper.getValidSubDeviceSessions(id);
            for (int subDeviceId: devices) {
                VtProtocolAddress address = new VtProtocolAddress(id, subDeviceId);
                CiphertextMessage encryMessage = signalHelper.encryptFor(content.getBytes(), address);

                ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();
                ChatMessage.Identifier.Builder senderBuilder = ChatMessage.Identifier.newBuilder();
                // Despite its name, this builder fills the receiver field.
                senderBuilder.setIdentifier(id);
                senderBuilder.setDeviceId(subDeviceId);
                contentBuilder.setReceiver(senderBuilder);

                ChatMessage.Identifier.Builder senderBuilder2 = ChatMessage.Identifier.newBuilder();
                senderBuilder2.setIdentifier(identifier);
                senderBuilder2.setDeviceId(getMyDeviceId());
                contentBuilder.setSender(senderBuilder2);

                contentBuilder.setPreKeyOrder(ourOrder);

                String string = String.format("%02x", encryMessage.getType());
                contentBuilder.setMessage(string+PBUtil.getInstance().bytesToHexString(encryMessage.serialize()));
                contentBuilder.setTimestamp(1);
                contentBuilder.setEncrypted(true);
                contentBuilder.setType(chatType);

                    ChatMessage.Content build = contentBuilder.build();
                    contents.add(build);

            }
        }


        // The sender's other devices receive the key too; the sending device is skipped.
        List<Integer> devices = signalHelper.getValidSubDeviceSessions(identifier);
        for (int subDeviceId: devices) {
            if(subDeviceId == getMyDeviceId()) {
                continue;
            }
            //自己的其他设备
            VtProtocolAddress address = new VtProtocolAddress(identifier, subDeviceId);
            CiphertextMessage encryContent = signalHelper.encryptFor(content.getBytes(), address);


            ChatMessage.Content.Builder contentBuilder = ChatMessage.Content.newBuilder();

            ChatMessage.Identifier.Builder receiverBuilder = ChatMessage.Identifier.newBuilder();
            receiverBuilder.setIdentifier(identifier);
            receiverBuilder.setDeviceId(subDeviceId);
            contentBuilder.setReceiver(receiverBuilder);
            contentBuilder.setPreKeyOrder(ourOrder);

            ChatMessage.Identifier.Builder senderBuilder2 = ChatMessage.Identifier.newBuilder();
            senderBuilder2.setIdentifier(identifier);
            senderBuilder2.setDeviceId(getMyDeviceId());
            contentBuilder.setSender(senderBuilder2);

            contentBuilder.setMessage(String.format("%02x",encryContent.getType())+ PBUtil.getInstance().bytesToHexString(encryContent.serialize()));
            contentBuilder.setTimestamp(1);
            contentBuilder.setType(chatType);
            contentBuilder.setEncrypted(true);

            contents.add(contentBuilder.build());
        }

        // Burn-after-read and anonymous fields are not set on these contents.
        ChatMessage.SendMessageReq.Builder builder = ChatMessage.SendMessageReq.newBuilder();
        builder.addAllContent(contents);

        ChatMessage.Conversation.Builder conversation = ChatMessage.Conversation.newBuilder();
        conversation.setConversationId(conversationId);
        conversation.setConversationType(ChatMessage.ConversationType.GROUP);
        builder.setConversation(conversation);


        String sequence = UUID.randomUUID().toString();
        builder.setId(sequence);

        VTLog.chatSend(conversationId, "getSenderKeyEncryptContent --> ourOrder:"+ourOrder);

        return builder;

    }

    /**
     * Builds the wire payload for one message, picks the request builder, sends it and applies the
     * server's answer to the message, storage and UI; any exception is reported as a failure with
     * the exception text.
     */
    private void sendMsg(final IMMessage message, MsgLisenter msgLisenter) {
        try {
            String conversationId = message.getConversationId();
            ConversationType conversationType = message.getConversationType();
            boolean isRobot = conversationType == ConversationType.ROBOT;
            ChatMessage.Type chatType = getMessageType(message);
            String json = message.getTextJsonContent();
            // For non-robot file attachments the JSON is narrowed by a round trip through
            // ImageMsgFileInfo for images or FileInfo for other files; location JSON is sent
            // unchanged.
            if (!isRobot && message.getMsgAttachment() != null && message.getMsgAttachment() instanceof FileAttachment) {
                if (message.getMsgAttachment() instanceof ImageAttachment) {
                    ImageMsgFileInfo imageMsgFileInfo = AppUtil.fromJson(json, ImageMsgFileInfo.class);
                    json = AppUtil.objectToJson(imageMsgFileInfo);
                } else if (!(message.getMsgAttachment() instanceof LocationAttachment)) {
                    FileInfo fileInfo = AppUtil.fromJson(json, FileInfo.class);
                    json = AppUtil.objectToJson(fileInfo);
                }
            } else {
                // This branch runs when the attachment is not a FileAttachment or the chat is a
                // robot: video sends only preview and video, a note sends its raw content, and a
                // room invite keeps its JSON but records the invited ids.
                if (message.getMsgType() == MsgType.video) {
                        VideoAttachment videoAttachment = (VideoAttachment)message.getMsgAttachment();

                        Map<String, Object> videoMap = new HashMap<>();
                        videoMap.put("preview", videoAttachment.getPreview());
                        videoMap.put("video", videoAttachment.getVideo());
                        json = AppUtil.objectToJson(videoMap);

                } else if (message.getMsgType() == MsgType.note) {
                    json = message.getContent();
                } else if (message.getMsgType() == MsgType.roomInvite) {
                    // actionStatus becomes 1 when GroupManager reports the invited room as the
                    // user's own group, otherwise 0.
                    SpaceAttachment msgAttachment = (SpaceAttachment) message.getMsgAttachment();
                    boolean myGroup = GroupManager.isMyGroup(msgAttachment.conversationId);
                    message.setInvitedSpaceId(msgAttachment.spaceId);
                    message.setInvitedRoomId(msgAttachment.conversationId);
                    message.setActionStatus(myGroup?1:0);
                }
            }

            // Red papers always use the plain builders, even in encrypted conversations.
            boolean isRedPaper = message.getMsgType() == MsgType.redpaper;
            boolean isEncrypted = message.isEncrypted();
            ChatMessage.SendMessageReq.Builder builder = null;
            // PRIVATE and PRIVATEMSG share the private builders; ROBOT uses its own; every other
            // type is sent as a group.
            if (conversationType == ConversationType.PRIVATE || conversationType == ConversationType.PRIVATEMSG) {
                if (isEncrypted && !isRedPaper) {

                    builder = getPrivateEntryContent(chatType, message.getReceiver(), getMyIdentifier(),
                            json, conversationId, message.getBurnAfterRead(), message.isAnonymous());
                } else {
                    builder = getPrivateContent(chatType, message.getReceiver(), getMyIdentifier(),
                            json, conversationId, message.getBurnAfterRead(), message.isAnonymous());
                }

            } else if (isRobot) {
                builder = getRobotContent(chatType, message.getReceiver(), getMyIdentifier(),
                        json, conversationId, message.getBurnAfterRead(), message.isAnonymous(), message.isAiVoice());
            } else {
                if (isEncrypted && !isRedPaper) {
                    builder = getGroupEncryptContent(chatType, getMyIdentifier(), message.getConversationId(),
                            message.getSpaceId(), json, getMyDeviceId(), message.getBurnAfterRead(), message.isAnonymous());
                }else {
                    builder = getGroupContent(chatType, getMyIdentifier(), message,
                            json, getMyDeviceId(), message.getBurnAfterRead(), message.isAnonymous());
                }
            }

            // ICE candidates take a lighter path: only the listener is told, with no sequence,
            // status, storage or UI updates.
            if (message.getMsgType() == MsgType.ice_candidate) {
                // The first content's text and command id are logged when at least one content
                // exists; an encrypted request with no device sessions has none.
                String content = builder.getContentList().size()>0? builder.getContent(0).getMessage():null;
                Integer value = builder.getContentList().size()>0? builder.getContent(0).getCmdId().getNumber():null;
                LogUtil.d(TAG, "sendMsg --> id:"+message.getMessageId() + " cmdId:"+value+ "  candidate:"+json+" encryptText:\n"+content);
                AbsModel.getInstance(ChatModel.class).sendMessage(builder, new BaseCallback<ChatMessage.SendMessageRsp>() {

                    @Override
                    public void onSucc(ChatMessage.SendMessageRsp sendMessageRsp) {
                        if (msgLisenter != null) {
                            msgLisenter.onSuccess(message, sendMessageRsp.getId());
                        }
                    }

                    @Override
                    public void onCodeFailed(int code, String desc) {
                        LogUtil.e(TAG, "onFaild -----> msg:" + desc);

                        // Code 3001 starts a rebuild of the conversation and code 14001 shows the
                        // private-chat toast; the listener is told in every case.
                        if (code == 3001) {
                            Utils.toast(R.string.recreate_conversation);
                            recreateConversation(message);
                        } else if (code == 14001) {
                            Utils.toast(R.string.disallow_private_chat);
                        }

                        if (msgLisenter != null) {
                            msgLisenter.onFailed(code, desc, message);
                        }
                    }
                });
            } else {
                // Normal path: the server's reply updates the message and its conversation.
                AbsModel.getInstance(ChatModel.class).
                        sendMessage(builder, new BaseCallback<ChatMessage.SendMessageRsp>() {

                            @Override
                            public void onSucc(ChatMessage.SendMessageRsp bean) {

                                // Messages with a positive burn-after-read value are handed to
                                // MessageTimeManager.
                                if (message.getBurnAfterRead() > 0) {
                                    MessageTimeManager.addMessage(message);
                                }
                                // The server's sequence replaces the provisional one from
                                // sendMessage and becomes the conversation's last sequence.
                                long sequence = bean.getSequence();
                                MessageHelper.getInstance().updateLastSequence(conversationId, sequence); //更新会话的最大sequence
                                message.setSequence(sequence);
                                message.setTime(AppUtil.getTimeForMM());
                                message.setMsgStatus(MsgStatus.success);
                                // Clearing the id makes isSending false from this point on.
                                removeMessage(message);
                                if (msgLisenter != null) {
                                    msgLisenter.onSuccess(message, bean.getId());
                                }

                                // AI voice messages stop after the listener: no observers, no
                                // storage, no interaction update.
                                if (message.isAiVoice()) {
                                    return;
                                }

                                // Status observers are notified before the stored copy is updated.
                                ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(message);
                                if (isRobot) {
                                    // the wait starts with the answer: the reply may come before the update below ends
                                    AiHelper.setWaitAiSession(conversationId, ResponseState.Wait);
                                }
                                AbsModel.getInstance(MessageModel.class).
                                        updateMessage(message, message.getMessageId(), bean.getId()).
                                        subscribe(aBoolean -> {
                                            // updateMessage receives both the local id and the
                                            // server id; the in-memory id changes only once it
                                            // completes, so anything notified earlier still sees
                                            // the local id.
                                            message.setMessageId(bean.getId());
                                            VTUIHelper.getInstance().notifyConversationUpdateLastMessage(conversationId, message);
                                            if (message.getConversationType() == ConversationType.ROBOT) {
                                                EventBusUtil.post("refresh_wait_session", conversationId);
                                            }
                                        });
                                // The interaction-status observer is notified only when the update
                                // reports true; errors are dropped.
                                AbsModel.getInstance(SessionModel.class).updateInteractStatus(conversationId)
                                        .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                ObservableManager.getObservable(PrivateLetterObservable.class).notifyInteractStatusToObserver(conversationId);
                                            }
                                        }, throwable -> {

                                        });

                                VTLog.chatSend(message.getConversationId(), message.getSequence(), "消息发送成功 --> msgId:"+message.getMessageId());
                            }

                            @Override
                            public void onCodeFailed(int code, String desc) {
                                VTLog.chatSend(message.getConversationId(), message.getSequence(), "消息发送失败 --> code:"+code+" msg:"+desc+" msgId:"+message.getMessageId());
                                // 3001 starts a conversation rebuild before the message is marked
                                // failed; 14001 only adds a toast; every code ends in
                                // updateMessageStatusError.
                                if (code == 3001) {
                                    Utils.toast(R.string.recreate_conversation);
                                    recreateConversation(message);
                                    updateMessageStatusError(code, desc, message, MsgStatus.fail, msgLisenter);
                                } else {
                                    if (code == 14001) {
                                        Utils.toast(R.string.disallow_private_chat);
                                    }
                                    updateMessageStatusError(code, desc, message, MsgStatus.fail, msgLisenter);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Builder or encryption exceptions fail just this message; the queues are not touched.
            LogUtil.e(e);
            VTLog.chatSend(message.getConversationId(), message.getSequence(), "发送消息异常："+e.getMessage());
            updateMessageStatusError(0, e.getMessage(), message, MsgStatus.fail, msgLisenter);
        }
    }

    /**
     * Maps the local message type to the wire type; types without a case, such as reply, fall
     * through to TEXT.
     */
    private ChatMessage.Type getMessageType(IMMessage message) {
        ChatMessage.Type chatType = ChatMessage.Type.TEXT;
        MsgType msgType = message.getMsgType();
        switch (msgType) {
            case text:
                chatType = ChatMessage.Type.TEXT;
                break;
            case image:
                chatType = ChatMessage.Type.IMAGE;
                break;
            case emoticon:
                chatType = ChatMessage.Type.EMOTICON;
                break;
            case audio:
                chatType = ChatMessage.Type.VOICE;
                break;
            case video:
                chatType = ChatMessage.Type.VIDEO;
                break;
            case location:
                chatType = ChatMessage.Type.LOCATION;
                break;
            case file:
                chatType = ChatMessage.Type.FILE;
                break;
            case mergeForward:
                chatType = ChatMessage.Type.MERGE_FORWARD;
                break;
            case roomInvite:
                chatType = ChatMessage.Type.ROOM_INVITE;
                break;
            case applet:
                chatType = ChatMessage.Type.APPLET;
                break;
            case note:
                chatType = ChatMessage.Type.NOTE;
                break;
            case blog:
                chatType = ChatMessage.Type.BLOG;
                break;
            case card:
                chatType = ChatMessage.Type.CALLING_CARD;
                break;
            case redpaper:
                chatType = ChatMessage.Type.LUCK_MONEY;
                break;
            case jobPositionMsg:
                chatType = ChatMessage.Type.POSITION_MESSAGE;
                break;
            case ice_candidate:
                chatType = ChatMessage.Type.ICE_CANDIDATE;
                break;
            case banAccount:
                chatType = ChatMessage.Type.BAN_ACCOUNT;
                break;
            default:
                chatType = ChatMessage.Type.TEXT;
                break;
        }
        return chatType;
    }

    /**
     * Clears the singleton, drops pending handler messages and stops the looper; jobs left in the
     * maps go with the old instance and their listeners are not called. The next getInstance
     * builds a new instance with a new thread.
     */
    public static void release() {
        instance = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null && handlerThread.getLooper() != null) {
            handlerThread.getLooper().quit();
        }
    }

    /**
     * Inner class, so handlers reach the queues and state of the VTHelper that created them
     * through VTHelper.this.
     */
    public class MsgHandler extends Handler {
        public MsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            LogUtil.i("TVHelper handleMessage" + msg.what);
            switch (msg.what) {
                case MSG_ADD: {
                    break;
                }
                // Polls one media job and runs it while holding the instance lock, so queuing from
                // other threads waits until excuteJob returns.
                case MSG_MEDIA_SEND: {
                    synchronized (VTHelper.this) {
                            String conversationId = (String) msg.obj;
                            // The list is present because sendNextMsg posts only after finding it
                            // non-empty and lists are never removed; poll can still return null if
                            // an error pass emptied it first.
                            LinkedList<Job> jobs = mediaJobHashMap.get(conversationId);
                        VTLog.chatSend(conversationId,"MsgHandler MSG_MEDIA_SEND 消息数 "+jobs.size());
                            Job job = jobs.poll();
                            if (job != null) {
                                excuteJob(job.getMessage(),job.getMsgLisenter());
                            }
                    }
                    break;
                }
                // Runs the check without the instance lock, since its network calls reply later
                // through callbacks.
                case MSG_CHECK_PKB_OR_SENDKEY: {
                    IMMessage message = (IMMessage) msg.obj;
                    try {
                        ConversationType conversationType = message.getConversationType();
                        String conversationId = message.getConversationId();
                        // Encrypted private chats check prekey bundles, every other encrypted
                        // conversation checks the sender key.
                        if (message.isEncrypted()) {
                            if (conversationType == ConversationType.PRIVATE ||
                                    conversationType == ConversationType.PRIVATEMSG) {
                                checkIfNeedUpdatePkb(conversationId, message.getReceiver());
                            } else {
                                checkIfNeedSendSenderKey(conversationId);
                            }
                        } else {
                            // Unencrypted PRIVATE releases both queues; other unencrypted
                            // conversations, PRIVATEMSG included, reset the status and release
                            // only the queue of the triggering message's kind.
                            if (conversationType == ConversationType.PRIVATE) {
                                sendNextMsg(conversationId, false);
                                sendNextMsg(conversationId, true);
                            }else {
                                updatePkbOrSendeyStatus(conversationId, PKB_NORMAL);
                                sendNextMsg(conversationId, isMediaMsg(message));
                            }

                        }
                    } catch (Exception e) {
                        // Any exception during the check fails every queued job of the
                        // conversation.
                        LogUtil.e(TAG, e);
                        String conversationId = message.getConversationId();
                        updatePkbError(conversationId);
                    }
                    break;
                }
                // Fails every job in both queues of the conversation; the status stays PKB_ERROR,
                // so the next queued message starts a new check.
                case MSG_CHECK_PKB_ERROR: {
                    synchronized (VTHelper.this) {
                        String conversationId = (String) msg.obj;
                        VTLog.chatSend(conversationId, " MSG_CHECK_PKB_ERROR ");
                        LinkedList<Job> jobs = jobHashMap.get(conversationId);
                        if (jobs != null) {
                            Job job;
                            while ((job = jobs.poll()) != null) {
                                updateMessageStatusError(0, "MSG_CHECK_PKB_ERROR", job.getMessage(), MsgStatus.fail, job.getMsgLisenter());
                            }
                        }

                        jobs = mediaJobHashMap.get(conversationId);
                        if (jobs != null) {
                            Job job;
                            while ((job = jobs.poll()) != null) {
                                updateMessageStatusError(0, "MSG_CHECK_PKB_ERROR", job.getMessage(), MsgStatus.fail, job.getMsgLisenter());
                            }
                        }
                    }
                    break;
                }
                // Polls one text job under the lock; excuteJob posts the next MSG_SEND for
                // text-like types, which keeps the chain going until the queue is empty.
                case MSG_SEND: {
                    synchronized (VTHelper.this) {
                            String conversationId = (String) msg.obj;
                            LinkedList<Job> jobs = jobHashMap.get(conversationId);
                            VTLog.chatSend(conversationId,"此会话发送队列消息数："+jobs.size());
                            Job job = jobs.poll();
                            if (job != null) {
                                excuteJob(job.getMessage(),job.getMsgLisenter());
                            }
                    }
                    break;
                }
            }
        }
    }
}
