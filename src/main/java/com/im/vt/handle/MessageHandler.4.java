package com.im.vt.handle;
import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.PBUtil;
import com.common.util.SimpleCallback;
import com.common.util.UIHandler;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.DbManager;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.NoSessionException;
import com.im.vt.lib.UntrustedIdentityException;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FriendNotice;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.NoticeEnum;
import com.im.vt.model.entity.PersonAssistant;
import com.im.vt.model.entity.UserBanRecord;
import com.im.vt.model.event.VlogFollowEvent;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.notification.MyNotification;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MediaUtil;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.ChatMessage.Content;
import com.vt.common.proto.ChatMessage.Conversation;
import com.vt.common.proto.ChatMessage.ConversationMessageStatus;
import com.vt.common.proto.ChatMessage.ConversationMessages;
import com.vt.common.proto.ChatMessage.MessageStatus;
import com.vt.common.proto.ChatMessage.Type;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MessageHandler extends BusinessHandler {
    public static String TAG = "MessageHandler";
    /**
     * 处理ai接口使用完
     * @param content
     */
    private IMMessage handleAiUsedUp(Conversation conversation, Content content) {
        String message = App.getContext().getString(R.string.apply_user_tips);
        AiHelper.stopAiSession(conversation.getConversationId(), true, message, false);
        UIHandler.run(()->notifyUsedUp(message));
        return null;
    }

    /**
     * 处理ai接口余额不足
     * @param conversation
     * @param content
     */
    private IMMessage handleAiInterfaceArrearage(Conversation conversation, Content content) {
        String message = App.getContext().getString(R.string.interface_limit);
        AiHelper.stopAiSession(conversation.getConversationId(), true, message, false);
        UIHandler.run(()->notifyInterfaceArrearage(message));
        return null;
    }
    /**
     * 处理ai接口达到上限
     * @param conversation
     * @param content
     */
    private IMMessage handleAiInterfaceLimit(Conversation conversation, Content content) {
        String message = App.getContext().getString(R.string.interface_limit);
        AiHelper.stopAiSession(conversation.getConversationId(), true, message, false);
        UIHandler.run(()->notifyInterfaceLimit(message));
        return null;
    }

    /**
     * 处理ai服务器错误
     * @param conversation
     * @param content
     */
    private IMMessage handleAiServerError(Conversation conversation, Content content) {
        String message = App.getContext().getString(R.string.interface_limit);
        AiHelper.stopAiSession(conversation.getConversationId(), true, message, false);
        UIHandler.run(()->notifyServerError(message));
        return null;
    }

    /**
     * 异步处理联系人数据
     *
     * @param allIds
     * @param messageList
     */
    private static void handleAsyncContactData(Set<String> allIds, List<IMMessage> messageList) {
        Observable.just(allIds).map(ids -> loadContactData(allIds, messageList, ids))
                .observeOn(Schedulers.io()).subscribe();
    }

    /**
     * 收到转人工
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleHelpClientMsg(Conversation conversation, Content content) {
        String conversationId = conversation.getConversationId();
        PersonAssistant assistant = GsonUtil.toBean(content.getMessage(), PersonAssistant.class);
        if (assistant != null && !TextUtils.isEmpty(assistant.getNickName()))
            VTUIHelper.getInstance().updateConversationPeer(conversationId, assistant.getNickName(), assistant.getAvatar());
        String message = App.getContext().getString(R.string.to_help_client);

        IMMessage imMessage = addMsgTipsToLocal(conversation.getConversationId(), message, content.getSequence(), content.getTimestamp(), false);

        imMessage.setMsgDirect(MsgDirect.In);
        imMessage.setMsgStatus(MsgStatus.unread);

        //扩展点击事件
        imMessage.setMatchType(MatchType.PersonCustomerEnter);
        imMessage.setMatchKey(App.getContext().getString(R.string.access_or_not));
        return imMessage;

    }

    /**
     * 收到转人工
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleConnectToClientMsg(Conversation conversation, Content content) {
        String conversationId = conversation.getConversationId();
        PersonAssistant assistant = GsonUtil.toBean(content.getMessage(), PersonAssistant.class);
        if (assistant != null && !TextUtils.isEmpty(assistant.getNickName()))
            VTUIHelper.getInstance().updateConversationPeer(conversationId, assistant.getNickName(), assistant.getAvatar());
        String message = App.getContext().getString(R.string.connect_client_tips);
        IMMessage imMessage = addMsgTipsToLocal(conversation.getConversationId(), message, content.getSequence(), content.getTimestamp(), false);
        //更新接待交互消息时间
        AbsModel.getInstance(MessageModel.class).updateCustomerEnterMessage(conversationId, imMessage.getTime()).subscribe();
        return imMessage;
    }

    /**
     * 处理同事消息提示
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleAlreadyConnectClientMsg(Conversation conversation, Content content) {
        String conversationId = conversation.getConversationId();
        PersonAssistant assistant = GsonUtil.toBean(content.getMessage(), PersonAssistant.class);
        String message = assistant.getNickName();
        message += " ";
        message += App.getContext().getString(R.string.accessed);
        IMMessage imMessage = addMsgTipsToLocal(conversationId, message, content.getSequence(), content.getTimestamp(), false);
        //更新接待交互消息时间
        AbsModel.getInstance(MessageModel.class).updateCustomerEnterMessage(conversationId, imMessage.getTime()).subscribe();
        imMessage.setMsgDirect(MsgDirect.In);
        imMessage.setMsgStatus(MsgStatus.unread);
        return imMessage;
    }

    /**
     * 处理接待交互消息
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleInteractMsg(Conversation conversation, Content content) {
        ChatInfo session = new ChatInfo();
        session.setName(App.getContext().getString(R.string.interact_msg));
        session.setLastMessage(content.getMessage());
        session.setConversionId(conversation.getConversationId());
        session.setSpaceId(conversation.getSpaceId());
        session.setTime(content.getTimestamp());
        session.setLastUpdateTimestamp(content.getTimestamp());
        session.setType(ConversationType.INTERACT_MSG.getValue());
        session.setSender(content.getSender().getIdentifier());
        session.setReceiver(VtUserCache.getInstance().getIdentifier());

        VTUIHelper.getInstance().notifyAddConversion(session);
        //添加到本地消息表
        IMMessage imMessage = addMsgTipsToLocal(conversation.getConversationId(), content.getMessage(), content.getSequence(), content.getTimestamp(), false);
        imMessage.setMsgDirect(MsgDirect.In);
        imMessage.setMsgStatus(MsgStatus.unread);
        return imMessage;
    }

    /**
     * 处理新朋友通知消息
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleFriendNoticeMsg(Conversation conversation, Content content) {
        ChatInfo session = new ChatInfo();
        session.setName(App.getContext().getString(R.string.new_friend));
        session.setLastMessage(content.getMessage());
        session.setConversionId(conversation.getConversationId());
        session.setSpaceId(conversation.getSpaceId());
        session.setTime(content.getTimestamp());
        session.setLastUpdateTimestamp(content.getTimestamp());
        session.setType(ConversationType.NEW_FRIENDS_NOTICE.getValue());
        session.setSender(content.getSender().getIdentifier());
        session.setReceiver(VtUserCache.getInstance().getIdentifier());

        VTUIHelper.getInstance().notifyAddConversion(session);

        FriendNotice notice = GsonUtil.toBean(content.getMessage(), FriendNotice.class);
        //是否需要提示音和本地提示消息
        boolean needTips = false;
        if (notice != null) {
            if (notice.getNewFriendsType() == NoticeEnum.FOLLOW) {
                String identifier = notice.getIdentifier();
                boolean follow = notice.getFollow();
                boolean followed = notice.getFollowed();
                ContactEntity contact = ContactRepository.getInstance().queryContactById(identifier);
                needTips = notice.getFollowed();
                if (contact != null) {
                    //关注状态变化时更新本地联系人
                    if (contact.isFollow() != follow || contact.isFollowed() != followed) {
                        contact.setFollow(follow);
                        contact.setFollowed(followed);
                        ContactRepository.getInstance().saveOrUpdate(Collections.singletonList(contact));
                        EventBus.getDefault().post(new VlogFollowEvent(identifier, follow, followed, false));
                    }
                } else if (follow && followed) {
                    EventBusUtil.post("refresh_remote_friend");
                }
            } else if (notice.getNewFriendsType() == NoticeEnum.FRIEND) {
                needTips = true;
            }
        }
        if (needTips) {
            MediaUtil.playBeepSoundAndVibrate();
            IMMessage imMessage = addMsgTipsToLocal(conversation.getConversationId(), content.getMessage(), content.getSequence(), content.getTimestamp(), false);
            imMessage.setMsgDirect(MsgDirect.In);
            imMessage.setMsgStatus(MsgStatus.unread);
            return imMessage;
        }
        return null;
    }

    /**
     * 处理求职助手消息
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleJobAssistantMsg(Conversation conversation, Content content) {
        String conversationId = conversation.getConversationId();
        ChatInfo session = SessionManager.getSession(conversationId);
        if (session == null) {
            session = new ChatInfo();
            session.setName(App.getContext().getString(R.string.str_job_assistant));
            session.setConversionId(conversationId);
            session.setType(ConversationType.VDAO_JOB_ASSISTANT_NOTICE.getValue());
            session.setSender(content.getSender().getIdentifier());
            session.setReceiver(VtUserCache.getInstance().getIdentifier());
        }
        session.setLastMessage(content.getMessage());
        session.setSpaceId(conversation.getSpaceId());
        session.setTime(content.getTimestamp());
        session.setLastUpdateTimestamp(content.getTimestamp());

        VTUIHelper.getInstance().notifyAddConversion(session);

        IMMessage imMessage = pushToObserver(content, conversation, content.getMessage(), 8, true);
        if (imMessage != null) {
            try {
                imMessage.setJobAssistantMsg(AppUtil.fromJson(content.getMessage(), JobAssistantMsg.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (imMessage != null && imMessage.getMsgDirect() == MsgDirect.In && !isNoDisturb(conversationId)) {
            MyNotification.getInstance().sendNewMsgNotif(imMessage);
        }
        return imMessage;
    }

    /**
     * 处理ban消息
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleBanMsg(Conversation conversation, Content content) {
        LogUtil.d(TAG, "handleBanMsg --> msg:" + content.getMessage());
        UserBanRecord banRecord = GsonUtil.toBean(content.getMessage(), UserBanRecord.class);

        VtUserCache.getInstance().setUserBanRecord(banRecord);

        return null;
    }

    /**
     * 处理聊天消息
     *
     * @param pushChatMessage
     */
    private synchronized void handleChatMsg(ChatMessage.PushMessage pushChatMessage) {
        List<ConversationMessages> messagesList = pushChatMessage.getConversationMessagesList();
        List<IMMessage> messageList = new ArrayList<>();
        HashMap<String, IMMessage> lastMessages = new HashMap<>();
        for (int i = 0; i < messagesList.size(); i++) {
            ConversationMessages msg = messagesList.get(i);
            getMessagesByConversation(pushChatMessage, messageList, lastMessages, msg);
        }
        VTLog.chatPush("", "", "", 0, "收到的的会话列表 : " + lastMessages.keySet());
        //处理 消息状态还有撤回消息等
        List<IMMessage> iMMessages = handleMsgStatus(pushChatMessage);

        AbsModel.getInstance(MessageModel.class).addOrUpdateMessagesForPush(messageList, iMMessages);
        HashMap<String, Long> sequences = new HashMap<>();
        if(lastMessages.size()>0) {// 将所有最后一条消息拼接到一起，使用一个事务更新
            Realm realm = DbManager.getInstance().getRealm();
            realm.beginTransaction();
            for (Map.Entry<String, IMMessage> iMMessageEntry : lastMessages.entrySet()) {
                long sequence = AbsModel.getInstance(SessionModel.class).setLastMessage(realm, iMMessageEntry.getKey(), iMMessageEntry.getValue());
                sequences.put(iMMessageEntry.getValue().getConversationId(), sequence);
            }
            realm.commitTransaction();
            realm.close();
            for (Map.Entry<String, IMMessage> iMMessageEntry : lastMessages.entrySet()) {
                Long unReadCount = sequences.get(iMMessageEntry.getKey());
                if (unReadCount == null) unReadCount = 0L;
                VTUIHelper.getInstance().getConversationObservable().
                        notifyConversationUpdateForLastMessage(iMMessageEntry.getKey(),
                                iMMessageEntry.getValue(), unReadCount);
                EventBusUtil.post("refresh_unread", iMMessageEntry.getKey(), unReadCount);
            }
        }

        sendChatAck(pushChatMessage, null);
    }
    public static List<IMMessage> handleChatMsgList(Realm realm, ChatMessage.PushMessage pushChatMessage) {
        List<ConversationMessages> messagesList = pushChatMessage.getConversationMessagesList();
        List<IMMessage> messageList = new ArrayList<>();
        for (int i = 0; i < messagesList.size(); i++) {
            ConversationMessages msg = messagesList.get(i);
            getMessagesByConversation(realm, messageList, msg);
        }
        if(messageList.size()>0){
            MessageModel messageModel = AbsModel.getInstance(MessageModel.class);

            long seq=messageModel.getUnReadMessageSequence(realm,messageList.get(0).getConversationId());
            if(seq>0){//如果数据库已经包含未读 则push ack中只处理已读消息ack
                for(IMMessage msg:messageList){
                    msg.setMsgStatus(MsgStatus.read);
                }
            }else if(pushChatMessage.getConversationMessageStatusCount()>0) {
                HashMap<String, String> serverIdMaps = new HashMap<>();
                //1. 集合ack 消息id
                for (ConversationMessageStatus conversationMessageStatus : pushChatMessage.getConversationMessageStatusList()) {
                    for (MessageStatus status : conversationMessageStatus.getStatusList()) {
                        if (!TextUtils.isEmpty(status.getId()))
                            serverIdMaps.put(status.getId(), status.getId());
                    }
                }
                //2. 标记已读
                boolean allRead = false;
                for (int i = messageList.size() - 1; i >= 0; i--) {
                    if (allRead)
                        messageList.get(i).setMsgStatus(MsgStatus.read);
                    else {
                        if (serverIdMaps.containsKey(messageList.get(i).getMessageId())) {
                            allRead = true;
                            messageList.get(i).setMsgStatus(MsgStatus.read);
                        }
                    }
                }
            }
        }
        return messageList;
    }

    /**
     * 处理群消息
     *
     * @param conversation
     * @param content
     * @return
     */
    private IMMessage handleGroupMsg(Conversation conversation, Content content) {
        byte[] result = null;

        VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                (int) content.getSender().getDeviceId(),"handleGroupMsg");

        boolean isLuckMoney = content.getType() == Type.LUCK_MONEY;
        //有加密标识 并且 不是红包
        boolean needDecrypt = content.getEncrypted() && !isLuckMoney;
        if (needDecrypt) {//有加密标识
            byte[] decryptBody = null;
            //是否已进入群消息解密
            boolean isGroupDecrypt = false;
            try {
                //判断是私聊消息还是 群消息
                decryptBody = PBUtil.getInstance().hexStringToByteArray(content.getMessage().substring(2));
                if (content.getTypeValue() == 6) {
                    LogUtil.d(TAG, "SenderKey消息");
                    VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                            (int) content.getSender().getDeviceId(),"收到sendkey ：");

                    byte[] key = descrypPrivateMsg(conversation, content, decryptBody);
                    SignalHelper.getInstance().decryptSenderKey(new String(key),
                            content.getSender().getIdentifier(), (int) content.getSender().getDeviceId());
                    // 作为sendKey event不用显示
                    return null;
                } else {
                    LogUtil.d(TAG, "Signal加密消息");
                    isGroupDecrypt = true;
                    result = SignalHelper.getInstance().decryptFromGroup(conversation.getConversationId(),
                            content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), decryptBody);
                }
                LogUtil.d(TAG, "解析群消息成功");
                return pushToObserver(content, conversation, new String(result),2,true);
            } catch (InvalidMessageException e) {
                LogUtil.e(TAG, " 解析群消息失败", e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," Signal 解群消息失败 ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            } catch (InvalidKeyIdException e) {
                LogUtil.e(TAG, " 解析群消息失败", e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," Signal 解群消息失败 ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            } catch (InvalidKeyException e) {
                LogUtil.e(TAG, " 解析群消息失败", e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," Signal 解群消息失败 ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            } catch (UntrustedIdentityException e) {
                LogUtil.e(TAG, " 解析群消息失败", e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," Signal 解群消息失败 ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            } catch (NoSessionException e) {
                LogUtil.e(TAG, " 解析群消息失败，无此Signal会话", e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," Signal 解析群消息失败，无此Signal会话 ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            } catch (Exception e) {
                LogUtil.e(TAG, e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," Signal Exception ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            }
            //解群消息失败尝试当做普通消息解析
            if (isGroupDecrypt) {
                return pushToObserver(content, conversation, decryptBody!=null?new String(decryptBody):"",2,false);
            }
            return null;
        } else {//不是Signal加密消息或者是红包
            try {
                LogUtil.d(TAG, "AES加密消息");
                String key = conversation.getConversationId();
                String msg = AESUtil.aesDecryptString(content.getMessage(), key);
                return pushToObserver(content, conversation, msg,2,true);
            } catch (Exception e) {
                LogUtil.d(TAG, "handleRecvMessage 非加密内容 解析失败 ");
                LogUtil.e(TAG, e);
                VTLog.chatPush(conversation.getConversationId(),conversation.getSpaceId(),content.getSender().getIdentifier(),
                        (int) content.getSender().getDeviceId()," AES 解消息失败 ："+e.getMessage()+"， 消息内容 ："+content.getMessage());

            }
        }
        return null;
    }

    private void handleLogout(final ChatMessage.PushMessage pushChatMessage, Content content) {
        if (TextUtils.isEmpty(pushChatMessage.getSynMessageId())) {
            toLogout(content);
            return;
        }
        sendChatAck(pushChatMessage, new SimpleCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                logoutFromMessage(MessageHandler.this, content);
            }
        });
    }



}
