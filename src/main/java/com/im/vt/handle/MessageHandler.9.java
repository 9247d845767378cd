package com.im.vt.handle;

import android.app.Activity;
import android.text.TextUtils;
import com.common.util.SimpleCallback;
import com.common.util.UIHandler;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hjq.permissions.XXPermissions;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.ext.PermissionExtKt;
import com.im.vt.model.ChatModel;
import com.im.vt.model.CompanyAddressListSettingChangeMsg;
import com.im.vt.model.ContactModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.ScreenShotMsg;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.model.entity.UserSettingScreenShotMsg;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.model.entity.UserStatusChange;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.UserSettingsObservable;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.MediaUtil;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Push;
import com.vt.common.proto.SystemMessage;
import com.vt.common.proto.User;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public class  MessageHandler extends BusinessHandler {

    public static String TAG = "MessageHandler";

    //截屏通知，生成本地提示消息
    private IMMessage screenShotMsg(ChatMessage.Content content) {
        ScreenShotMsg msg = AppUtil.fromJson(content.getMessage(), ScreenShotMsg.class);
        IMMessage message;
        // A tip is made only when the JSON parses and the conversation map has no "spaceId" key.
        // Otherwise null is returned and no local message is added.
        if (msg != null && !msg.getConversation().containsKey("spaceId")) {
            Map conversation = msg.getConversation();
            String identifier = msg.getSelf().get("identifier").toString();
            String conversationId = conversation.get("conversationId").toString();
            message = addMsgTipsToLocal(conversationId,
                    getName(identifier, conversationId) + App.getContext().getString(com.im.vt.R.string.screen_capture_tips),
                    content.getSequence(), content.getTimestamp(), false);
        } else {
            message = null;
        }
        return message;
    }

    /**
     * Synchronized so that acks for one push are built and sent without interleaving with another
     * push's acks. Nothing is sent when no user is cached. The same result callback is handed to
     * every ack request.
     */
    private synchronized void sendChatAck(ChatMessage.PushMessage pushChatMessage, SimpleCallback<Boolean> result) {
        LogUtil.d(TAG, "sendChatAck --> " + pushChatMessage.getSynMessageId());
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        if (null != vtUser) {
            long deviceId = getMyDeviceId();
            String identifier = vtUser.getIdentifier();
            // From the per-conversation list, only group conversations are acked, each with its
            // last message ID. Other entries are skipped here.
            if (pushChatMessage.getConversationMessagesCount() > 0) {
                for (ChatMessage.ConversationMessages conversationMessages : pushChatMessage.getConversationMessagesList()) {
                    if (conversationMessages.getConversation().getConversationType() == ChatMessage.ConversationType.GROUP) { //群组消息
                        sendChatAck(identifier, deviceId, conversationMessages.getConversation(), conversationMessages.getLastMessageId(), null, result);
                    }
                }
            }
            // A single chat is acked by the sync message ID and only when that ID is non-empty. A
            // push can therefore produce group acks, a single-chat ack, both, or none.
            if (!TextUtils.isEmpty(pushChatMessage.getSynMessageId())) //单聊
                sendChatAck(identifier, deviceId, pushChatMessage.getConversation(), null, pushChatMessage.getSynMessageId(), result);
        }
    }

    //通知服务端已收到推送
    private void sendPushReceiveAck(long sequence) {
        Push.PushReceivedReq.Builder builder = Push.PushReceivedReq.newBuilder();
        builder.setDeviceId(VtUserCache.getInstance().getDeviceId());
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        builder.setSequence(sequence);
        builder.setIdentifier(VtUserCache.getInstance().getIdentifier());
        AbsModel.getInstance(ChatModel.class).sendPushReceiveAck(Cmd.Id.NOTIFY_PUSH_RECEIVED, builder);
    }

    private void sendRobotAck(String messageId) { //处理机器人成功 回执
        LogUtil.d(TAG, "sendRobotAck --> messageId:" + messageId);
        AiBotOuterClass.AiMessageAckReq.Builder builder = AiBotOuterClass.AiMessageAckReq.newBuilder();
        builder.setMessageId(messageId);
        //发送消息成功 请求发送到服务器
        AbsModel.getInstance(ChatModel.class).sendRobotAck(Cmd.Id.ROBOT_CHAT_MESSAGE_ACK, builder);
    }

    //通讯录设置修改
    private void setAddressListSetting(ChatMessage.Content content) {
        CompanyAddressListSettingChangeMsg msg = AppUtil.fromJson(content.getMessage(),
                CompanyAddressListSettingChangeMsg.class);
        VTUIHelper.getInstance().notifySetAddressListSetting(msg);
    }

    //后台或不在当前会话，且未开启免打扰时，播放提示音并震动
    private static void setVoideNotify(String conversationId) {
        // Beeps when the app is in the background, no chat is open, or a different chat is open.
        // In every one of these cases the conversation must not be set to no-disturb.
        if ((App.mApp.isBack() || TextUtils.isEmpty(ChatUtils.getCurrentChatingId())
                || !TextUtils.equals(ChatUtils.getCurrentChatingId(), conversationId)) && !isNoDisturb(conversationId)) {
            MediaUtil.playBeepSoundAndVibrate();
        }
    }

    private void showBindWalletDialog() {
        Activity curActivity = getCurActivity();
        // The dialog is skipped silently unless the current activity is a live BaseActivity.
        if (curActivity instanceof BaseActivity && !curActivity.isDestroyed()) {
            DialogManager.showCenterConfirmDialog(curActivity,
                    curActivity.getString(com.im.vt.R.string.str_not_bind_wallet_tip),
                    view -> onBindWalletConfirm(view));
        }
    }

    //根据退出类型显示对应的提示
    private void showLogoutDialog(Activity activity, String quiteType) {
        // The quit type is matched against the enum names. An unmatched or empty value shows the
        // generic device-logout content.
        DialogManager.showCenterConfirmOkDialog(activity,
                TextUtils.equals(quiteType, SystemMessage.QuiteType.DEVICE.name())
                ? activity.getString(com.im.vt.R.string.dialog_dev_logout_title)
                : TextUtils.equals(quiteType, SystemMessage.QuiteType.PHONE_CHANGE.name())
                ? activity.getString(com.im.vt.R.string.dialog_phone_change)
                : TextUtils.equals(quiteType, SystemMessage.QuiteType.USER_DELETE.name())
                ? activity.getString(com.im.vt.R.string.dialog_account_cancel)
                : TextUtils.equals(quiteType, SystemMessage.QuiteType.CLIENT_LIMIT.name())
                ? activity.getString(com.im.vt.R.string.dialog_account_limit)
                : activity.getString(com.im.vt.R.string.dialog_dev_logout_content),
                activity.getString(com.im.vt.R.string.dialog_ok), view -> onLogoutConfirm(activity, view));
    }

    //接听会议，没有相机和录音权限时先申请权限
    private boolean toAnswer(String meetingId) {
        Activity curActivity = getCurActivity();
        // While camera and audio permission is missing, this only starts the permission request
        // and returns false, so nothing is joined yet. True means the join request was issued, not
        // that the join succeeded.
        if (!XXPermissions.isGranted(curActivity, PermissionExtKt.getCameraAndAudio())) {
            PermissionExtKt.reqPermissions(curActivity, PermissionExtKt.getCameraAndAudio(), () -> onAnswerPermissionCallback(),
                    b -> onAnswerPermissionResult(curActivity, b));
            return false;
        }
        DialogExtKt.showLoading(curActivity, curActivity.getString(com.im.vt.R.string.add_calling), false);
        MeetingApi.Companion.getInstance()
                .join(meetingId, null, meeting -> onAnswerJoinSuccess(curActivity, meeting),
                (integer, s) -> onAnswerJoinError(curActivity, integer, s));
        return true;
    }

    private void toBindWallet() {
        Activity curActivity = getCurActivity();
        if (curActivity instanceof BaseActivity && !curActivity.isDestroyed()) {
            WCHelper.INSTANCE.startConnect((BaseActivity) curActivity, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String address) {
                    AbsModel.getInstance(UserModel.class)
                            .phoneUserBindWallet(address, new BaseCallback<User.SetWalletAddressRsp>() {
                        @Override
                        public void onCodeFailed(int code, String msg) {
                            super.onCodeFailed(code, msg);
                            // Only on failure code 15001 is the wallet session for this address
                            // removed. The base failure handling runs first in every case.
                            if (code == 15001) {
                                WCHelper.INSTANCE.removeSession(address);
                            }
                        }

                        @Override
                        public void onSucc(User.SetWalletAddressRsp rsp) {
                            Utils.toastLong(com.im.vt.R.string.str_bind_success);
                            // The address is cached before observers hear of the info change, so
                            // they read the new address.
                            VtUserCache.getInstance().addWcAddress(address);
                            VTUIHelper.getInstance().getMyInfoChangeObservable()
                                    .notifyMyInfoChangeToObserver(Boolean.TRUE);
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private void toHangup(String meetingId) {
        MeetingApi.Companion.getInstance().refuse(meetingId, null);
    }

    private void toLogout(ChatMessage.Content content) {
        try {
            String message = content.getMessage();
            LogUtil.w(TAG, "\u901a\u77e5\u9000\u51fa\u767b\u5f55 --> " + message);
            // A missing quiteType key yields an empty string, which shows the default logout text.
            // Invalid JSON throws here, before any status change or logout, and is only logged.
            String quiteType = new JSONObject(message).optString("quiteType");
            // The status change is notified first, then logout runs, and the dialog is posted to
            // the UI thread last.
            VTUIHelper.getInstance().notifyUserStatusChange(new UserStatus(1));
            AppUtil.logOut(null, false);
            UIHandler.run(() -> onLogoutOnUiThread(quiteType));
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    //截图设置修改
    private void userSettingsScreenShotMsg(ChatMessage.Content content) {
        UserSettingScreenShotMsg msg = AppUtil.fromJson(content.getMessage(), UserSettingScreenShotMsg.class);
        if (msg != null) {
            // A null type or any type other than "CHAT_TYPE_GROUP" takes the private branch, which
            // needs the operator info to read the identifier.
            if (msg.getType() != null && msg.getType().equals("CHAT_TYPE_GROUP")) {
                VTUIHelper.getInstance()
                        .notifyScreenShotChange(true, msg.getConversationId(), null, msg.isCanScreenShot());
            } else {
                VTUIHelper.getInstance()
                        .notifyScreenShotChange(false, msg.getConversationId(), msg.getOperatorInfo().getIdentifier(),
                        msg.isCanScreenShot());
            }
        }
    }

    //状态修改
    private void userStatusChangeMsg(ChatMessage.Content content) {
        UserStatusChange statusChange = AppUtil.fromJson(content.getMessage(), UserStatusChange.class);
        if (statusChange.getOperatorInfo() != null && !TextUtils.isEmpty(statusChange.getOperatorInfo().identifier)
                && VtUserCache.getInstance() != null) {
            // Only the current user's own change updates the cached settings and then persists
            // them. Settings observers are told only after that save emits.
            if (statusChange.getOperatorInfo().identifier.equals(getMyIdentifier())) {
                VtUserCache.getInstance().getVTUserSettings().setStatus(statusChange.getStatusName());
                VtUserCache.getInstance().updateMyStatus(statusChange.getStatusName(), statusChange.getStatusId())
                        .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        ObservableManager.getObservable(UserSettingsObservable.class)
                                .notifyUserSettingsChange(VtUserCache.getInstance().getVTUserSettings());
                    }
                });
            } else {
                // For other users, the Realm updates run on a new thread. The conversation refresh
                // is delivered on the main thread and only when a non-empty conversation ID comes
                // back.
                RealmObservable.createObservable(new Function<Realm, String>() {
                    @Override
                    public String apply(Realm realm) throws Exception {
                        AbsModel.getInstance(ContactModel.class)
                                .upDateSynContactUserStatus(realm, statusChange.getOperatorInfo().identifier, statusChange.getStatusName());
                        return AbsModel.getInstance(SessionModel.class)
                                .upDateUserStatus(realm, MessageHandler.getMyIdentifierOf(MessageHandler.this),
                                statusChange.getOperatorInfo().identifier, statusChange.getStatusName());
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String conversationId) throws Exception {
                        if (!TextUtils.isEmpty(conversationId)) {
                            VTUIHelper.getInstance().getConversationObservable()
                                    .notifyConversationUpdate(conversationId);
                        }
                    }
                });
            }
        }
    }

    /**
     * These static wrappers give callers outside the instance, including the anonymous Realm
     * function above, access to private members.
     */
    public static void callToLogout(MessageHandler handler, ChatMessage.Content content) {
        handler.toLogout(content);
    }

    public static String getMyIdentifierOf(MessageHandler handler) {
        return handler.getMyIdentifier();
    }

    // 收请求
    @Override
    public boolean handleRecvMessage(PushMessage pushMessage) {
        LogUtil.d(TAG, "receiveMessage cid : " + pushMessage.cmdId);
        try {
            // The push buffer is a Common.Rsp envelope whose data field holds the
            // ChatMessage.PushMessage, so it takes two parses. Protobuf parse errors are only
            // printed and other errors only logged. This method always returns false, whether or
            // not handling succeeded.
            Common.Rsp rsp = Common.Rsp.parseFrom(pushMessage.buffer);
            ChatMessage.PushMessage chatPushMsg = ChatMessage.PushMessage.parseFrom(rsp.getData());
            handleChatMsg(chatPushMsg);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } catch (Exception expInner) {
            LogUtil.e(TAG, expInner);
        }
        return false;
    }

    /**
     * 消息回执
     */
    private void sendChatAck(String currentIdentifier, long deviceId,
                             ChatMessage.Conversation conversation, String lastSeq,
                             String synMessageId, SimpleCallback<Boolean> result) {
        ChatMessage.ReceivedPushMessageReq.Builder builder = ChatMessage.ReceivedPushMessageReq.newBuilder();
        ChatMessage.Identifier.Builder selfBuilder = ChatMessage.Identifier.newBuilder();
        selfBuilder.setDeviceId(deviceId);
        selfBuilder.setIdentifier(currentIdentifier);
        builder.setSelf(selfBuilder.build());
        builder.setConversation(conversation);

        // The last message ID is attached only for group conversations and only when non-empty.
        // The sync message ID is attached only when non-empty. Each call from the loop above
        // carries just one of the two.
        if (conversation.getConversationType() == ChatMessage.ConversationType.GROUP
                && !TextUtils.isEmpty(lastSeq))
            builder.setLastMessageId(lastSeq);

        if (!TextUtils.isEmpty(synMessageId))
            builder.setSynMessageId(synMessageId);
        //日志

        VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), "", 0, "MyIdenti:[" + currentIdentifier + " DeviceId:[" + deviceId + "] sendChatAck synMessageId " + synMessageId + " , lastMessageId " + lastSeq);
        //发送消息
        AbsModel.getInstance(ChatModel.class).sendChatAck(Cmd.Id.PUSH_RECEIVED, builder, result);
    }

    /**
     * Appends to messageList in content order. A content that throws is logged and skipped, so one
     * bad message does not drop the rest of the batch. A null result from handleMsg is skipped as
     * well.
     */
    private static void getMessagesByConversation(Realm realm, List<IMMessage> messageList,
                                                  ChatMessage.ConversationMessages conversationMessages) {
        List<IMMessage> tempMessageList = new ArrayList<>();
        long startTime = System.currentTimeMillis();
        ChatMessage.Conversation conversation = conversationMessages.getConversation();
        List<ChatMessage.Content> chatMsgContentList = conversationMessages.getContentList();
        for (int i = 0; i < chatMsgContentList.size(); i++) {//分别每条消息
            ChatMessage.Content chatMsgContent = chatMsgContentList.get(i);
            try {
                IMMessage message = handleMsg(realm, conversation, chatMsgContent);
                if (message == null) {
                    continue;
                }
                // A reply whose quoted message was not found in storage is matched against earlier
                // messages of this same conversation batch. Only messages already added count, so
                // a quote of a later message in the batch stays unresolved.
                if (message.getMsgType() == MsgType.reply) {
                    if (message.getReplyMessage() == null && !TextUtils.isEmpty(message.getQuoteMessageID())
                            && tempMessageList.size() > 0) {
                        for (IMMessage message1 : tempMessageList) { //消息引用 查找 被引用消息
                            if (message.getQuoteMessageID().equals(message1.getMessageId())) {
                                message.setReplyMessage(message1);
                                break;
                            }
                        }
                    }
                }
                messageList.add(message);
                tempMessageList.add(message);
            } catch (Exception expInner) {
                LogUtil.e(TAG, expInner);
            }
        }
    }

    /**
     * Returns null for a content whose non-empty ID is already stored, so a redelivered push
     * builds no second message and bumps no reply count twice. Contents with an empty ID skip this
     * check and are always built.
     */
    private static IMMessage pushToObserver(Realm realm, ChatMessage.Content chatMsgContent, ChatMessage.Conversation conversation, String content, int conversationType) {
        if (!TextUtils.isEmpty(chatMsgContent.getId())) {
            boolean hasMsgId = AbsModel.getInstance(MessageModel.class).checkMessageIDIsExist(realm, chatMsgContent.getId());
            if (hasMsgId) {
                return null;
            }
        }

        String messageId = chatMsgContent.getId();
        String peerId = conversation.getConversationId();
        long sequence = chatMsgContent.getSequence();
        long timestamp = chatMsgContent.getTimestamp();
        String sender = chatMsgContent.getSender().getIdentifier();
        // The conversation's last sequence advances before the type switch, so unknown types still
        // move it forward. Duplicates rejected above never do.
        MessageHelper.getInstance().updateLastSequence(peerId, sequence);
        IMMessage message = new Message();
        // Type values map as follows: 1 text, 2 image, 3 file, 4 audio, 7 card, 9 video, 11 red
        // packet, 12 transfer, 13 emoticon, 14 blog, 99 robot. Any other value becomes an undef
        // message with default attach status, so it is still returned.
        if (chatMsgContent.getTypeValue() == 1) {//文本消息
            TextMessage textMessage = AppUtil.fromJson(content, TextMessage.class);
            message = MessageBuilder.createInTextMessage(textMessage.getOriginText());
            message.setAitBlocks(textMessage.getAtMembers());
            if (!TextUtils.isEmpty(textMessage.getQuoteMessageID())) {
                message.setMsgType(MsgType.reply);
                IMMessage targetMessage = AbsModel.getInstance(MessageModel.class).getMessageById(realm, textMessage.getQuoteMessageID());
                if (targetMessage != null) {
                    // Each incoming reply adds one to the quoted message's reply count and writes
                    // the new count back through the same realm. Quotes whose target is not stored
                    // leave the reply with a null reply message but keep the quote ID.
                    targetMessage.setReplyNum(targetMessage.getReplyNum() + 1);
                    AbsModel.getInstance(MessageModel.class).updateReplyNumMessage(realm, targetMessage.getConversationId(), textMessage.getQuoteMessageID(), targetMessage.getReplyNum());
                }
                message.setReplyMessage(targetMessage);
                message.setQuoteMessageID(textMessage.getQuoteMessageID());//添加引用消息的id
            } else {
                message.setMsgType(MsgType.text);
            }
        } else if (chatMsgContent.getTypeValue() == 2) { //图片消息
            message.setMsgType(MsgType.image);
            message = MessageBuilder.createImageMessage(content);

        } else if (chatMsgContent.getTypeValue() == 3) { //文件类型
            message.setMsgType(MsgType.file);
            message = MessageBuilder.createFileMessage(content);

        } else if (chatMsgContent.getTypeValue() == 4) { //语音消息
            message = MessageBuilder.createAudioMessage(content);
        } else if (chatMsgContent.getTypeValue() == 7) { //名片消息
            message = MessageBuilder.createCardMessage(content);
            message.setMsgDirect(MsgDirect.In);
        } else if (chatMsgContent.getTypeValue() == 9) {
            message = MessageBuilder.createVideoMessage(content);
            message.setMsgDirect(MsgDirect.In);
        } else if (chatMsgContent.getTypeValue() == 11) {//红包消息
            message = MessageBuilder.createRedpaperMessage(content);
            message.setMsgDirect(MsgDirect.In);
        } else if (chatMsgContent.getTypeValue() == 12) { //转账
            message = MessageBuilder.createTransferAccountMessage(content);
            message.setMsgDirect(MsgDirect.In);
        } else if (chatMsgContent.getTypeValue() == 13) { //表情
            message = MessageBuilder.createEmoticonMessage(content);
            message.setMsgDirect(MsgDirect.In);
        } else if (chatMsgContent.getTypeValue() == 14) {
            message = MessageBuilder.createBlogMessage(content);
            message.setMsgDirect(MsgDirect.In);
        } else if (chatMsgContent.getTypeValue() == 99) { //机器人消息
            message = MessageBuilder.createRobotMsg(content);
            message.setMsgDirect(MsgDirect.In);
        } else {
            message.setAttachStatus(AttachStatus.def);
            message.setMsgDirect(MsgDirect.In);
            message.setMsgType(MsgType.undef);
        }

        message.setEncrypted(chatMsgContent.getEncrypted());
        message.setBurnAfterRead(chatMsgContent.getBurnAfterRead());
        message.setAnonymous(chatMsgContent.getAnonymous());
        message.setReceiver(sender);
        message.setMessageId(messageId);
        // Every pushed message starts as unread. The sender check below turns the ones sent by
        // this user into outgoing, successful messages.
        message.setMsgStatus(MsgStatus.unread);
        message.setSequence(sequence);
        message.setTime(timestamp);
        message.setConversationId(peerId);
        message.setConversationType(ConversationType.directionOfValue(conversationType));

        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        String selfId = vtUser.getIdentifier();
        // Messages from the current user echoed by another device are shown under this user's own
        // last name.
        if (sender.equals(selfId)) { //self 自己发的消息
            message.setName(AppUtil.getNickName(null, vtUser.getLastName()));
            message.setMsgDirect(MsgDirect.Out);
            message.setMsgStatus(MsgStatus.success);
        }

        message.setConversationType(ConversationType.PRIVATE);
        message.setSpaceId(conversation.getSpaceId());
        message.setConversationType(ConversationType.directionOfValue(conversationType));
        if (sender.equals(selfId)) {
            // For this user's own transfers, the receiver name is filled from the synced contact's
            // remark or last name. If no contact is found, the attachment keeps whatever it
            // already had.
            if (message.getMsgType() == MsgType.transeraccount) {//转账消息：补全接收者名称
                final TransferAccountAttachment attachment = (TransferAccountAttachment) message.getMsgAttachment();
                ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(realm, attachment.getReceiver());
                if (null != contactEntity) {
                    attachment.setReceiverName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                }
                message.setMsgAttachment(attachment);
            }
        } else {

            // A contact counts only if it has a non-empty identifier. Otherwise the name and
            // avatar fall back to the conversation's chat info, and both stay unset if that is
            // null too.
            ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(realm, sender);
            if (null != contactEntity && !TextUtils.isEmpty(contactEntity.getIdentifier())) {
                message.setName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                message.setAvatar(contactEntity.getAvatar());
            } else {
                ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(realm, message.getConversationId());
                if (null != chatInfo) {
                    message.setName(chatInfo.getName());
                    message.setAvatar(chatInfo.getAvatar());
                }
            }
        }
        return message;
    }


}
