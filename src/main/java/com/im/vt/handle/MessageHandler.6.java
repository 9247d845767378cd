package com.im.vt.handle;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.util.GsonUtil;
import com.common.util.UIHandler;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.aiwidget.msg.AiRobotMsg;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MomentCacheModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.SpaceSyncModel;
import com.im.vt.model.entity.AllRecallInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.EncryptedMessage;
import com.im.vt.model.entity.GroupAvatarChangeMsg;
import com.im.vt.model.entity.GroupNoticeChangeMsg;
import com.im.vt.model.entity.LuckMoneyReceiveMsg;
import com.im.vt.model.entity.MomentsDelSettingMsg;
import com.im.vt.model.entity.MomentsExpireSettingMsg;
import com.im.vt.model.entity.MomentsSetting;
import com.im.vt.model.entity.ReceiveRedPacketMsg;
import com.im.vt.model.entity.RedPacketStatusMsg;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.RoomBlogNotify;
import com.im.vt.model.entity.SpaceNickNameChange;
import com.im.vt.model.entity.VBadgeUpgradeMsg;
import com.im.vt.model.entity.VPassMintNotifyMsg;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.entity.WithDrawing;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.notification.MyNotification;
import com.im.vt.ui.aiphone.MsgBracketsHelper;
import com.im.vt.ui.aiphone.MsgStreamHelper;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.meeting.helper.RingHelper;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.ChatMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns system pushes into local state changes and observer notifications, and returns an
 * IMMessage where a case builds one, otherwise null.
 */
public class MessageHandler extends BusinessHandler {

    public static String TAG = "MessageHandler";

    /**
     * Last handled sequence per conversation id, used by handleSystemMsg to drop repeated or older
     * pushes. Nothing in this class ever removes an entry.
     */
    private ConcurrentHashMap<String, Long> messageID = new ConcurrentHashMap<>();   //当前消息id的序列号

    /**
     * 若振铃属于该会议且发送者是自己，则停止振铃
     */
    private void handleRing(String meetingId, String identifier) {
        RingHelper ringHelper = RingHelper.INSTANCE;
        // Ringing stops only when the ring belongs to this meeting and the identifier is the
        // current user's. Any other combination leaves it ringing.
        if (TextUtils.equals(meetingId, ringHelper.getId()) && TextUtils.equals(identifier, getMyIdentifier())) {
            ringHelper.stop();
        }
    }

    /**
     * 处理ai回复的消息
     */
    private IMMessage handleRobotMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        String conversationId = conversation.getConversationId();
        IMMessage imMessage = null;
        try {
            LogUtil.d(TAG, "handleRobotMsg");
            //解密内容
            imMessage = pushToObserver(content, conversation, AESUtil.aesDecryptString(content.getMessage(), conversationId), 6, true);
        } catch (Exception e) {
            LogUtil.e(TAG, " 非加密内容 解析失败 ", e);
            VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(),
                    " AES 解消息失败 ：" + e.getMessage() + "， 消息内容 ：" + content.getMessage());
        }
        if (imMessage == null) {
            LogUtil.d(TAG, "handleRobotMsg --> 空消息");
            return null;
        }
        //流式id
        String msgId = imMessage.getMessageId();
        //拼完整的文本
        String totalText = imMessage.getContent();
        //是否 对方来电
        boolean isAiCall = content.getAiCall();
        //是否 流最后一段
        boolean isStreamEnd = content.getStreamEnd();

        //是否为绑定钱包事件
        boolean showDialog = content.getEvent() == ChatMessage.Content.Event.BIND_WALLET;
        //语音消息时长
        int duration = content.getVoiceDuration();
        LogUtil.d(TAG, "StreamEnd --> msgId:" + msgId + " msgSize:" + totalText.length() + " isAiCall:" + isAiCall +
                "  isStreamEnd:" + isStreamEnd + "  needBindWallet:" + showDialog + "  voiceDuration:" + duration);
        // AI-call text is fed chunk by chunk to MsgBracketsHelper, keyed by the stream id. Only a
        // non-null processed result is queued to MsgStreamHelper.
        if (isAiCall) {
            String processedText = MsgBracketsHelper.updateText(msgId, totalText, isStreamEnd);
            if (processedText != null) {
                AiRobotMsg message = new AiRobotMsg(conversationId, msgId, processedText, isStreamEnd, 0);
                MsgStreamHelper.add(message);
            }
        } else {
            //清除  listener 等待标记
            AiHelper.deleteWaitMsg(conversationId);
        }
        // The voice duration is attached only on the final chunk and only when positive. Any
        // attachment already on the message must be an AudioAttachment for the cast to succeed.
        if (isStreamEnd && duration > 0) {
            MsgAttachment attachment = imMessage.getMsgAttachment();
            if (attachment == null) {
                attachment = new AudioAttachment();
            }
            ((AudioAttachment) attachment).setDuration(duration);
            imMessage.setMsgAttachment(attachment);
            imMessage.setAttachContent(attachment.toJson());
        }
        boolean showBalance = showDialog;
        // The balance listener hears about every chunk, including chunks with empty content that
        // are dropped right after.
        UIHandler.run(() -> VTUIHelper.getInstance().notifyAiInputBalanceListener(conversationId, isStreamEnd, msgId, showBalance));
        if (TextUtils.isEmpty(imMessage.getContent())) {
            LogUtil.d(TAG, "handleRobotMsg --> 空内容的消息");
            return null;
        }
        // For an AI call the text travels only through MsgStreamHelper, so null is returned even
        // when content is present.
        return isAiCall ? null : imMessage;
    }

    /**
     * 加入空间申请：先添加空间通知会话，再按私有系统消息处理
     */
    private IMMessage handleSpaceApplyJoinMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        // The space-notify system conversation is announced to observers first. The push is then
        // handled as a private system message, and that result is returned.
        RobotMsg robotMsg = AppUtil.fromJson(content.getMessage(), RobotMsg.class);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setName(App.getContext().getString(R.string.str_space_notify));
        chatInfo.setLastMessage(ConvsersationUtil.getChatContent(robotMsg));
        chatInfo.setConversionId(conversation.getConversationId());
        chatInfo.setSpaceId(conversation.getSpaceId());
        chatInfo.setTime(content.getTimestamp());
        chatInfo.setLastUpdateTimestamp(content.getTimestamp());
        chatInfo.setType(ConversationType.SYSTEM.getValue());
        chatInfo.setSender(content.getSender().getIdentifier());
        chatInfo.setReceiver(VtUserCache.getInstance().getIdentifier());
        VTUIHelper.getInstance().notifyAddConversion(chatInfo);
        return handlePrivateSystemMsg(conversation, content);
    }

    /**
     * 集合号内 新增博客通知：在对应房间内生成一条提示消息
     */
    private IMMessage handleSpaceBlogMsg(ChatMessage.Content content) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setLastMessage(content.getMessage());
        chatInfo.setTime(content.getTimestamp());
        chatInfo.setLastUpdateTimestamp(content.getTimestamp());
        chatInfo.setType(ConversationType.NEW_FRIENDS_NOTICE.getValue());
        chatInfo.setSender(content.getSender().getIdentifier());
        chatInfo.setReceiver(VtUserCache.getInstance().getIdentifier());
        RoomBlogNotify blogNotify = GsonUtil.toBean(content.getMessage(), RoomBlogNotify.class);
        // The conversation and space ids come from the blog payload's room, not from the push's
        // own conversation.
        chatInfo.setConversionId(blogNotify.getRoomId());
        chatInfo.setSpaceId(blogNotify.getSpaceId());
        // The tip is stored locally against the room id, then marked as incoming and unread before
        // being returned.
        IMMessage imMessage = addMsgTipsToLocal(blogNotify.getRoomId(), blogNotify.getContent(), content.getSequence(),
                content.getTimestamp(), false);
        imMessage.setMsgDirect(MsgDirect.In);
        imMessage.setSpaceId(blogNotify.getSpaceId());
        imMessage.setMsgStatus(MsgStatus.unread);
        return imMessage;
    }

    /**
     * 空间相关的同步通知
     */
    private IMMessage handleSpaceMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        LogUtil.d(TAG, "handleSpaceMsg --> msg:" + content.getMessage());
        SpaceSyncModel syncModel = GsonUtil.toBean(content.getMessage(), SpaceSyncModel.class);
        // A payload that does not parse ends here with null.
        if (syncModel == null) {
            return null;
        }
        String spaceId = syncModel.getSpaceId();
        SpaceSyncModel.OperationType operationType = syncModel.getOperationType();
        if (operationType == SpaceSyncModel.OperationType.SORT) {
            //房间排序
            Map sortMap = new HashMap<>();
            // A room id that appears twice keeps the later sort number.
            for (SpaceSyncModel.RoomInfo roomInfo : syncModel.getRoomInfos()) {
                sortMap.put(roomInfo.getRoomId(), roomInfo.getSortNumber());
            }
            AbsModel.getInstance(SessionModel.class).updateRoomSort(sortMap)
                    .subscribe(result -> onRoomSortUpdated(spaceId, result));
        } else if (operationType == SpaceSyncModel.OperationType.DISSOLVE
                || operationType == SpaceSyncModel.OperationType.QUIT_SPACE) {
            //空间解散或退出空间
            AbsModel.getInstance(SpaceModel.class).deleteLocalSpace(spaceId).subscribe();
        } else if (operationType == SpaceSyncModel.OperationType.PROMOTE_MANAGER
                || operationType == SpaceSyncModel.OperationType.DEMOTE_MANAGER) {
            //自己被设为或取消管理员
            ArrayList<String> managers = new ArrayList<>();
            // Only the current user's identifier is passed. The boolean below is true for
            // promotion and false for demotion.
            managers.add(VtUserCache.getInstance().getIdentifier());
            AbsModel.getInstance(SpaceModel.class).changeLocalSpaceManagers(spaceId, managers,
                    operationType == SpaceSyncModel.OperationType.PROMOTE_MANAGER)
                    .subscribe(result -> onSpaceManagersChanged(spaceId, result));
        } else if (operationType != SpaceSyncModel.OperationType.DELETE_ROOM) {
            EventBusUtil.post("refresh_add_room", spaceId);
        }
        // Space sync pushes never yield a chat message.
        return null;
    }

    /**
     * 空间内昵称变更
     */
    private IMMessage handleSpaceNickNameMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        SpaceNickNameChange nickNameChange = AppUtil.fromJson(content.getMessage(), SpaceNickNameChange.class);
        // Nickname changes without a space id are ignored.
        if (!TextUtils.isEmpty(nickNameChange.getSpaceId())) {
            VTUIHelper.getInstance().notifySpaceNickNameChangeToObserver(nickNameChange.getSpaceId(),
                    nickNameChange.getRoomIds(), nickNameChange.getIdentifier(), nickNameChange.getNickname());
        }
        return null;
    }

    /**
     * 处理系统消息
     */
    private synchronized IMMessage handleSystemMsg(ChatMessage.PushMessage pushMessage, final ChatMessage.Conversation conversation, ChatMessage.Content content) {
        // The method is synchronized, so the read of messageID and the put that follows act as one
        // step. Two pushes for the same conversation cannot both pass the check.
        LogUtil.w(TAG, "handleSystemMsg: -----" + new Gson().toJson(conversation));
        VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "messageId : " + content.getId() + " , sequence : " + content.getSequence() + " ,content.getCmdIdValue() :" + content.getCmdIdValue() + " , receive content : " + content.getMessage());
        IMMessage imMessage = null;
        boolean isSpace = !TextUtils.isEmpty(conversation.getSpaceId()); //是否是空间下的信息
        // Pushes with an empty conversation id skip the sequence check entirely and are never
        // deduplicated.
        if (!TextUtils.isEmpty(conversation.getConversationId())) { //conversion id不为空
            Long id = messageID.get(conversation.getConversationId());    //获取当前存储的会话的消息序列
            // The push is dropped when this conversation has already seen an equal or newer
            // sequence, so duplicates and late older pushes both return null. Example: with 42
            // stored, an incoming 42 or 40 is dropped and 43 passes.
            if (id != null && id >= content.getSequence()) {         //如果此次时间序列无更新
                return null;
            }
            Long value = content.getSequence();   //此次消息序列
            // The sequence is recorded before the cmd handler runs. A push whose handler throws or
            // returns nothing is still counted, and a redelivery with the same sequence is
            // dropped.
            messageID.put(conversation.getConversationId(), value);
        }

        // Unlisted cmd ids do nothing and return null. Several listed cases also only notify
        // observers or update caches, and leave imMessage null.
        switch (content.getCmdIdValue()) {
            case 2://登出
                handleLogout(pushMessage, content);
                break;
            case 1:
                imMessage = addConversationByCreateFriend(conversation, content);
                break;
            case 101:
                imMessage = addConversationByCreatePrivate(conversation, content);
                break;
            case 10001://创建群聊
                imMessage = addConversationByCreateGroup(content);
                break;
            case 10002://邀请加群
                imMessage = receiveInviteGroup(isSpace, content);
                break;
            case 10003://踢人
                imMessage = deleteGroupMember(content);
                break;
            case 10004://主动退群
                imMessage = quiteGroup(conversation, content);
                break;
            case 10005:
                imMessage = editGroupName(content);
                break;
            case 10006:
                GroupNoticeChangeMsg groupNoticeChangeMsg = new Gson().fromJson(content.getMessage(), GroupNoticeChangeMsg.class);
                imMessage = groupNoticeChangeMsgTip(content, groupNoticeChangeMsg);
                break;
            case 10007://新设备登录
                // A failure in newDeviceChange is logged and swallowed, so this push still returns
                // normally with null.
                try {
                    imMessage = newDeviceChange(content, conversation);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                break;
            case 10008:
                GroupAvatarChangeMsg groupAvatarChangeMsg = new Gson().fromJson(content.getMessage(), GroupAvatarChangeMsg.class);
                imMessage = groupAvatarChangeMsgTip(content, groupAvatarChangeMsg);
                break;
            case 10009:
                imMessage = receiveJoinGroup(isSpace, content);
                break;
            case 10010:
                groupRemarkChange(content);
                break;
            case 10011:
                groupNickNameChange(content);
                break;
            case 10012:
                imMessage = groupSupportAnonymousMsg(content);
                break;
            case 10013:
                groupAnonymousMsg(content);
                break;
            case 10014:
                imMessage = dismissGroup(conversation, content);
                break;
            case 10015:
                imMessage = groupSetting(conversation, content);
                break;
            case 10016: //设置为管理员
                imMessage = addGroupManager(conversation, content);
                break;
            case 10017: //设置为普通成员
                imMessage = delGroupManager(conversation, content);
                break;
            case 10018: //转让群主
                imMessage = groupOwnerChange(conversation, content);
                break;
            case 10019:
                imMessage = agreeJoinGroup(isSpace, content);
                break;
            case 10401:
                WithDrawing withDrawing = AppUtil.fromJson(content.getMessage(), WithDrawing.class);
                VTUIHelper.getInstance().notifyWithDrawing(withDrawing);
                break;
            case 10501:
                imMessage = receiveAVchatMsg(conversation, content);
                break;
            case 10206:
                imMessage = deleteContact(conversation, content);
                break;
            case 10207:
                VerifyCodeInfo verifyCodeInfo = AppUtil.fromJson(content.getMessage(), VerifyCodeInfo.class);
                VTUIHelper.getInstance().notifyVerifyMessageToObserver(verifyCodeInfo, true);
                break;
            case 10208:
                ContactChangeMsg contactChangeMsg = AppUtil.fromJson(content.getMessage(), ContactChangeMsg.class);
                VTUIHelper.getInstance().notifyContactChangeToObserver(contactChangeMsg);
                break;
            case 10701:
                //收到红包信息
                LuckMoneyReceiveMsg luckMoneyReceiveMsg = AppUtil.fromJson(content.getMessage(), LuckMoneyReceiveMsg.class);
                imMessage = luckMoneyReceiveMsg(content, luckMoneyReceiveMsg);
                break;
            case 10702:
                RedPacketStatusMsg redPacketStatusMsg = AppUtil.fromJson(content.getMessage(), RedPacketStatusMsg.class);
                imMessage = redPacketStatusMsg(redPacketStatusMsg);
                break;
            case 10901:
                MomentsSetting momentsSetting = AppUtil.fromJson(content.getMessage(), MomentsSetting.class);
                imMessage = momentsSettingReceiveMsg(content, momentsSetting);
                break;
            case 10902:
                MomentsExpireSettingMsg momentsExpireSettingMsg = AppUtil.fromJson(content.getMessage(), MomentsExpireSettingMsg.class);
                AbsModel.getInstance(MomentCacheModel.class).updateMomentsExpireTimeByIdentify(momentsExpireSettingMsg.getOperatorInfo().getIdentifier(), momentsExpireSettingMsg.getShowType())
                        .subscribe();
                break;
            case 10903:
                MomentsDelSettingMsg momentsDelSettingMsg = AppUtil.fromJson(content.getMessage(), MomentsDelSettingMsg.class);
                // A moment id of 0 is treated as absent, and nothing is deleted.
                if (momentsDelSettingMsg != null && momentsDelSettingMsg.getMomentId() != 0) {
                    //删除本地数据库对应的信息
                    List<Long> ids = new ArrayList<>();
                    ids.add(momentsDelSettingMsg.getMomentId());
                    AbsModel.getInstance(MomentCacheModel.class).delelteFriendMomentInfoList(ids).subscribe(isSuccess -> {
                    });
                }
                break;
            case 10703:
                //收到红包信息
                ReceiveRedPacketMsg rcmsg = AppUtil.fromJson(content.getMessage(), ReceiveRedPacketMsg.class);
                imMessage = handleReceiveRedPacketMsg(content, rcmsg);
                break;
            case 11:
                imMessage = addConversationByOrganizationCreateFriend(conversation, content);
                break;
            case 10302:
                imMessage = openBurnAfterRead(content);
                break;
            case 10303: //所有消息清除
                AllRecallInfo allRecallInfo = AppUtil.fromJson(content.getMessage(), AllRecallInfo.class);
                VTUIHelper.getInstance().notifyAllRecallToObserver(allRecallInfo);
                break;
            case 10304:
                EncryptedMessage pushMsg = AppUtil.fromJson(content.getMessage(), EncryptedMessage.class);
                imMessage = encryptedPush(content, pushMsg);
                break;
            case 10801:
                imMessage = screenShotMsg(content);
                break;
            case 10802:
            // 10802 and 10803 share one handler.
            case 10803:
                userSettingsScreenShotMsg(content);
                break;
            case 10804:
                userStatusChangeMsg(content);
                break;
            case 10805:
                setAddressListSetting(content);
                break;
            case 10806:
                companyGroupChatSettingChange(content);
                break;

            case 10807:
                imMessage = createPrivateLetter(conversation, content);
                break;
            case 10808:
                imMessage = delPrivateLetter(conversation, content);
                break;
            case 16001:
                imMessage = handlePreQueryingMsg(conversation, content);
                break;
            case 23000:
                //ai 来电结束
                imMessage = handleAICallEnd(conversation, content);
                break;
            case 15001:
                //有新的博客推荐
                EventBusUtil.post("new_recommend_blog");
                break;
            case 15002:
                //有新的博客关注通知
                EventBusUtil.post("new_follow_blog");
                break;
            case 12001:
                imMessage = handleSpaceNickNameMsg(conversation, content);
                break;
            case 13001:
                LogUtil.i(TAG, "VPASS_FREE_MINT_RESULT_VALUE ---> " + content.getMessage());
                VPassMintNotifyMsg notifyMsg = AppUtil.fromJson(content.getMessage(), VPassMintNotifyMsg.class);
                if (notifyMsg != null) {
                    // Only a result equal to the VPASS_MINT_SUCCESS name counts as success. Any
                    // other value shows the failed title, with the server's fail reason as the
                    // description.
                    boolean isSuccess = notifyMsg.getResult().equals(BlockchainLuckMoney.VpassMintResult.VPASS_MINT_SUCCESS.name());

                    String title = isSuccess ? App.mApp.getString(R.string.str_vpass_mint_success) : App.mApp.getString(R.string.str_vpass_mint_failed);
                    String desc = isSuccess ? App.mApp.getString(R.string.str_vpass_mint_success_tip) : notifyMsg.getFailReason();
                    //通知栏提示
                    MyNotification.getInstance().sendVPassMintNotify(title, desc);
                    EventBusUtil.post("VPASS_MINT_RESULT");
                }
                break;
            case 17001:
                //下发的是徽章升级信息
                VBadgeUpgradeMsg upgradeMsg = AppUtil.fromJson(content.getMessage(), VBadgeUpgradeMsg.class);
                // The toast appears only when the payload parsed and carries a result. It is
                // posted through UIHandler rather than built on the calling thread.
                if (upgradeMsg != null && upgradeMsg.getResult() != null) {
                    UIHandler.run(() -> Toast.makeText(App.mApp, App.mApp.getString(R.string.str_badge_update_tip), Toast.LENGTH_LONG).show());
                }
                break;
            case 21008:
                //ai 接口限频
                imMessage = handleAiInterfaceLimit(conversation, content);
                break;
            case 21009:
                //ai 没有余额
                imMessage = handleAiInterfaceArrearage(conversation, content);
                break;
            case 21010:
                //ai 接口失败
                imMessage = handleAiServerError(conversation, content);
                break;
            case 21011:
                imMessage = handleAiUsedUp(conversation, content);
                break;
            case 21006:
                //ai 有人连接
                imMessage = handlePersonConnectedMsg(conversation, content);
                break;
            case 21007:
                //ai 有新的关联
                imMessage = handleNewMemoryMsg(conversation, content);
                break;
            case 21002:
                //ai 去帮助对方
                imMessage = handleHelpClientMsg(conversation, content);
                break;
            case 21003:
                //ai 连接对方
                imMessage = handleConnectToClientMsg(conversation, content);
                break;
            case 21001:
                //ai 稍后通知
                imMessage = handleWaitPersonConnectMsg(conversation, content);
                break;
            case 21004:
                //ai 已经连接了
                imMessage = handleAlreadyConnectClientMsg(conversation, content);
                break;
            case 21005:
                //ai 转接信息
                imMessage = handleAiConnectedMsg(conversation, content);
                break;
            case 14001:
                //会议 邀请
                imMessage = handleMeetingInviteMsg(conversation, content);
                break;
            case 14002:
                //会议 拒绝
                imMessage = handleMeetingRefuseMsg(conversation, content);
                break;
            case 14003:
                //会议 过期
                imMessage = handleMeetingExpiredMsg(conversation, content);
                break;
            case 14004:
                //会议 event 事件
                imMessage = handleMeetingEventMsg(conversation, content);
                break;
            case 14005:
                //会议 退出
                imMessage = handleMeetingQuitMsg(conversation, content);
                break;
            case 14006:
                //会议 加入
                imMessage = handleMeetingJoinMsg(conversation, content);
                break;
            case 22000:
                imMessage = handleMuteScreenRecord(conversation, content);
                break;
        }
        return imMessage;
    }

}
