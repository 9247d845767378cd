package com.im.vt.handle;
import android.provider.Settings;
import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.PBUtil;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.NoSessionException;
import com.im.vt.lib.UntrustedIdentityException;
import com.im.vt.manager.SessionManager;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.MeetingModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.InviteExpiredData;
import com.im.vt.model.entity.InviteMeetingData;
import com.im.vt.model.entity.InviteMemberMsg;
import com.im.vt.model.entity.InviteRefuseData;
import com.im.vt.model.entity.JoinMeetingData;
import com.im.vt.model.entity.MeetingEventInfo;
import com.im.vt.model.entity.MembersBean;
import com.im.vt.model.entity.PersonAssistant;
import com.im.vt.model.entity.PreQueryInfo;
import com.im.vt.model.entity.ReceiveRedPacketMsg;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.MsgObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.BaseCallback;
import com.im.vt.notification.MyNotification;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.meeting.MeetingActivity;
import com.im.vt.ui.meeting.api.CallInvite;
import com.im.vt.ui.meeting.api.CallMember;
import com.im.vt.ui.meeting.api.InviteExpired;
import com.im.vt.ui.meeting.api.InviteRefuse;
import com.im.vt.ui.meeting.api.Meeting;
import com.im.vt.ui.meeting.api.MeetingApi;
import com.im.vt.ui.meeting.api.MemberJoined;
import com.im.vt.ui.meeting.api.QuitMember;
import com.im.vt.ui.meeting.api.UpdateMembers;
import com.im.vt.ui.meeting.floating.CallFloatingHelper;
import com.im.vt.ui.meeting.helper.MeetingHelper;
import com.im.vt.ui.meeting.helper.RingHelper;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.VTLog;
import com.im.vt.webrtc.CallManager;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.VideoChatOuterClass;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageHandler extends BusinessHandler {
    public static String TAG = "MessageHandler";


    private IMMessage handlePreQueryingMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        PreQueryInfo preQueryInfo = GsonUtil.toBean(content.getMessage(), PreQueryInfo.class);
        if (preQueryInfo == null) {
            return null;
        }
        EventBusUtil.post("pre_query_notify", preQueryInfo);
        return null;
    }

    private IMMessage handleMuteScreenRecord(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        try {
            String conversationId = conversation.getConversationId();
            JSONObject jsonObject = new JSONObject(content.getMessage());
            boolean mute = jsonObject.optBoolean("mute");
            ChatInfo session = SessionManager.getSession(conversationId);
            if (session == null || session.isPrivate()) {
                boolean isIntersect = TextUtils.equals(content.getSender().getIdentifier(), getMyIdentifier());
                VTUIHelper.getInstance().notifyMuteScreenRecord(conversationId, !isIntersect, mute);
            } else {
                VTUIHelper.getInstance().notifyMuteScreenRecord(conversationId, true, mute);
                VTUIHelper.getInstance().notifyMuteScreenRecord(conversationId, false, mute);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }


    /**
     * 处理随记消息
     */
    private IMMessage handleNewMemoryMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        try {
            JSONObject jsonObject = new JSONObject(content.getMessage());
            String memoryContent = jsonObject.getString("content");
            String memoryTips = App.getContext().getString(R.string.new_memory);
            String sumMemory = memoryTips + memoryContent;

            IMMessage imMessage = addMsgTipsToLocal(conversation.getConversationId(), sumMemory, content.getSequence(), content.getTimestamp(), false);
            imMessage.setMsgDirect(MsgDirect.In);
            imMessage.setMsgStatus(MsgStatus.unread);
            imMessage.setMatchType(MatchType.NewAiMemory);
            imMessage.setMatchKey(memoryTips);
            return imMessage;
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        return null;
    }


    /**
     * 收到私聊通知后 开始解密
     * <p>
     * encrypted 为 true 且不是红包时走 Signal 解密，否则走 AES 解密
     */
    private IMMessage handlePrivateMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {

        VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(),content.getSender().getIdentifier(),(int)content.getSender().getDeviceId(),"handlePrivateMsg");
        boolean isRedPacket = content.getType() == ChatMessage.Type.LUCK_MONEY;
        IMMessage imMessage = null;
        byte[] endMsg = null;
        if (content.getEncrypted() && !isRedPacket) {
            //signal
            try {
                LogUtil.d(TAG, "Signal加密消息");
                endMsg = PBUtil.getInstance().hexStringToByteArray(content.getMessage().substring(2));
                byte[] msg = descrypPrivateMsg(conversation, content, endMsg);
                String text = new String(msg);
                imMessage = pushToObserver(content, conversation, text, 1, true);
            } catch (InvalidMessageException | InvalidKeyIdException | InvalidKeyException | UntrustedIdentityException e) {
                LogUtil.e(TAG, "  解析消息失败", e);
                VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(),content.getSender().getIdentifier(), (int)content.getSender().getDeviceId()  ," Signal 解消息失败 ："+e.getMessage() +"， 消息内容 ："+content.getMessage());
                //上抛到只能消息就去掉了一层hex后的是密文的内容
                String text = endMsg != null ? new String(endMsg) : "";
                imMessage = pushToObserver(content, conversation, text, 1, false);
            } catch (NoSessionException e) {
                LogUtil.e(TAG, " 解析群消息失败，无此Signal会话", e);
                VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(),content.getSender().getIdentifier(), (int)content.getSender().getDeviceId(),  " Signal 解析群消息失败，无此Signal会话 ："+e.getMessage() +"， 消息内容 ："+content.getMessage());
                //上抛到只能消息就去掉了一层hex后的是密文的内容
                String text = endMsg != null ? new String(endMsg) : "";
                imMessage = pushToObserver(content, conversation, text, 1, false);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(),content.getSender().getIdentifier(), (int)content.getSender().getDeviceId(), " Signal Exception ："+e.getMessage() +"， 消息内容 ："+content.getMessage());

                //上抛到只能消息就去掉了一层hex后的是密文的内容
                String text = endMsg != null ? new String(endMsg) : "";
                imMessage = pushToObserver(content, conversation, text, 1, false);
            }
        } else {
            try {
                LogUtil.d(TAG, "AES加密消息");
                String text = AESUtil.aesDecryptString(content.getMessage(), conversation.getConversationId());
                imMessage = pushToObserver(content, conversation, text, 1, true);
            } catch (Exception e) {
                LogUtil.e(TAG, " 非加密内容 解析失败 ", e);
                VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(),content.getSender().getIdentifier(), (int)content.getSender().getDeviceId(), " AES 解消息失败 ："+e.getMessage() +"， 消息内容 ："+content.getMessage());

            }
        }
        return imMessage;
    }


    /**
     * 收到系统消息直接播到UI界面，不做解密操作
     */
    private IMMessage handlePrivateSystemMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {

        String text = content.getMessage();
        VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(),content.getSender().getIdentifier(), (int)content.getSender().getDeviceId(),"receive content : "+text+" , messageId : "+content.getId() +" , sequence : "+content.getSequence());
        return pushToObserver(content, conversation, text, conversation.getConversationTypeValue(), true);
    }


    private IMMessage handleMeetingEventMsg(ChatMessage.Conversation conversation, ChatMessage.Content content){
        MeetingEventInfo meetingEventInfo = GsonUtil.toBean(content.getMessage(), MeetingEventInfo.class);
        if (meetingEventInfo == null) {
            return null;
        }
        String roomId = meetingEventInfo.getRoom_id();
        String conversationId = meetingEventInfo.getConversion_id();
        String contentMessage = "";
        if (meetingEventInfo.getStarted_or_finished()) {
            String operatorName = meetingEventInfo.getOperator_name();
            contentMessage = App.getContext().getString(R.string.who_create_call, operatorName);
            LogUtil.i(TAG, "创建群通话 --> operatorName:"+operatorName+"  meetingId:"+roomId+" conversationId:"+conversationId);

        } else {
            LogUtil.i(TAG, "销毁群通话 -->  meetingId:"+roomId+" conversationId:"+conversationId);

            Meeting meetingData = MeetingHelper.INSTANCE.get(roomId);
            if(meetingData != null) {
                MeetingApi.Companion.getInstance().destroy(roomId, null);
            }
            contentMessage = App.getContext().getString(R.string.call_already_end);
        }
        return addMsgTipsToLocal(conversationId, contentMessage, content.getSequence(), content.getTimestamp(),false);
    }

    private IMMessage handleMeetingInviteMsg(ChatMessage.Conversation conversation, ChatMessage.Content content){
        InviteMeetingData message = GsonUtil.toBean(content.getMessage(), InviteMeetingData.class);
        if (message == null){
            return null;
        }
        if(CallManager.isCalling()) {
            //正忙  拒绝此消息
            MeetingModel.INSTANCE.refuseInvited(message.getRoom_id(), new BaseCallback<VideoChatOuterClass.RefuseInvitationReply>() {
                @Override
                public void onSucc(VideoChatOuterClass.RefuseInvitationReply data) {

                }
            });
            return null;
        }

        String selfIdentifier = getMyIdentifier();

        MembersBean adminMember = message.getInviter();
        String adminIdentifier = adminMember.getIdentifier();

        String roomId = message.getRoom_id();
        String conversationId = message.getConversation_id();

        Meeting meetingData = MeetingHelper.INSTANCE.get(roomId);
        if(meetingData == null) {
            meetingData = new Meeting(roomId, conversationId);
        }

        meetingData.setCreateTime(message.getCreated_at());
        meetingData.setMeetingUrl(message.getUrl());

        boolean inInviteeList = false;
        List<MembersBean> listInvitee = message.getInvitees();
        for (MembersBean invitee : listInvitee) {
            String identifier = invitee.getIdentifier();
            if (TextUtils.equals(identifier, selfIdentifier)){
                inInviteeList = true;
                meetingData.setMeetingToken(invitee.getToken());
                break;
            }
        }

        for (MembersBean member : message.getMembers()) {
            String identifier = member.getIdentifier();
            if (!meetingData.contains(identifier)) {
                CallMember callMember = new CallMember(identifier);
                callMember.setName(member.getName());
                callMember.setUrl(member.getAvatar());
                meetingData.addMember(callMember);
            }
        }

        MeetingHelper.INSTANCE.add(meetingData);
        EventBus.getDefault().post(new UpdateMembers(roomId));

        // 自己发起的邀请直接算已加入，不响铃
        if (TextUtils.equals(adminIdentifier, selfIdentifier)) {
            meetingData.setJoined(true);
            return null;
        } else {
            if (!inInviteeList){
                return null;
            }
        }

        CallMember callMember = new CallMember(adminIdentifier);
        callMember.setName(adminMember.getName());
        callMember.setUrl(adminMember.getAvatar());

        CallInvite callInvite = new CallInvite(roomId, conversationId, callMember);
        ChatUtils.setCallInvite(callInvite);
        meetingData.setInviting(true);

        RingHelper.INSTANCE.startIncomingRinger(roomId);

        if (App.mApp.isBack()) {
            MyNotification.getInstance().sendLiveKitRtcNotify(adminMember.getName(),
                    App.mApp.getString(R.string.str_invite_multi_calling),
                    MeetingActivity.Companion.getInviteIntent(App.getContext(), callInvite)
            );
        } else {
            boolean isOpenOverlay = Settings.canDrawOverlays(App.getContext());
            if (isOpenOverlay) {
                CallFloatingHelper.INSTANCE.showIncomingCall(
                        getCurActivity(), callInvite,
                        () -> {
                            MeetingActivity.Companion.startInviteActivity(App.getContext(), callInvite);
                            return null;
                        },
                        () -> {
                            MeetingActivity.Companion.refuseAll(roomId);
                            return null;
                        },
                        () -> {
                            MeetingActivity.Companion.showMeetingView(roomId);
                            return null;
                        }
                );
                MessageAudioControl.getInstance().stopAudio();
                EventBusUtil.post("GroupVideoChat");
            } else {
                MeetingActivity.Companion.startInviteActivity(App.getContext(), callInvite);
            }
        }

        return null;
    }

    private IMMessage handleMeetingRefuseMsg(ChatMessage.Conversation conversation, ChatMessage.Content content){
        InviteRefuseData refuseMessage = GsonUtil.toBean(content.getMessage(), InviteRefuseData.class);
        if (refuseMessage == null){
            return null;
        }

        InviteMemberMsg memberMsg = refuseMessage.getInvitation_refused();
        String roomId = memberMsg.getRoom_id();
        String identifier = memberMsg.getIdentifier();
        Meeting meetingData = MeetingHelper.INSTANCE.get(roomId);
        if (meetingData != null) {
            meetingData.removeMember(identifier);
            EventBus.getDefault().post(new InviteRefuse(roomId, identifier));
        }

        handleRing(roomId, identifier);
        return null;
    }

    private IMMessage handleMeetingExpiredMsg(ChatMessage.Conversation conversation, ChatMessage.Content content){
        InviteExpiredData expiredMessage = GsonUtil.toBean(content.getMessage(), InviteExpiredData.class);
        if (expiredMessage == null){
            return null;
        }
        InviteMemberMsg memberMsg = expiredMessage.getInvitation_expired();
        String roomId = memberMsg.getRoom_id();
        String identifier = memberMsg.getIdentifier();
        Meeting meetingData = MeetingHelper.INSTANCE.get(roomId);
        if (meetingData != null) {
            meetingData.removeMember(identifier);
            EventBus.getDefault().post(new InviteExpired(roomId, identifier));
        }
        handleRing(roomId, identifier);

        return null;
    }

    private IMMessage handleMeetingQuitMsg(ChatMessage.Conversation conversation, ChatMessage.Content content){
        InviteRefuseData quitMessage = GsonUtil.toBean(content.getMessage(), InviteRefuseData.class);
        if (quitMessage == null){
            return null;
        }

        InviteMemberMsg memberMsg = quitMessage.getInvitation_refused();
        String roomId = memberMsg.getRoom_id();
        String identifier = memberMsg.getIdentifier();
        handleRing(roomId, identifier);

        String selfIdentifier = getMyIdentifier();
        if(TextUtils.equals(identifier,selfIdentifier)) {
            MeetingApi.Companion.getInstance().quit(roomId, null);
        }

        Meeting meetingData = MeetingHelper.INSTANCE.get(roomId);
        if (meetingData != null) {
            meetingData.removeMember(identifier);
            EventBus.getDefault().post(new QuitMember(roomId, identifier));
        }
        return null;
    }

    private IMMessage handleMeetingJoinMsg(ChatMessage.Conversation conversation, ChatMessage.Content content){

        JoinMeetingData joinData = GsonUtil.toBean(content.getMessage(), JoinMeetingData.class);
        if (joinData == null){
            return null;
        }

        String identifier = joinData.getMember().getIdentifier();
        String roomId = joinData.getRoom_id();
        Meeting meetingData = MeetingHelper.INSTANCE.get(roomId);
        if(meetingData == null || meetingData.contains(identifier)) {
            return null;
        }

        EventBus.getDefault().post(new MemberJoined(roomId, identifier));
        //被邀请者加入
        String selfIdentifier = getMyIdentifier();
        if (TextUtils.equals(identifier, selfIdentifier)) {
            meetingData.setJoined(true);
            meetingData.setInviting(false);
        }
        handleRing(roomId, identifier);
        return null;
    }


    /**
     * 处理标准的文字加密消息
     */
    private static IMMessage handleMsg(Realm realm, ChatMessage.Conversation conversation, ChatMessage.Content content) {

        IMMessage imMessage = null;
        try {
            String text = AESUtil.aesDecryptString(content.getMessage(), conversation.getConversationId());
            int conversationType = conversation.getConversationTypeValue();
            if (conversationType == 5) {
               imMessage = pushToObserver(realm, content, conversation, text, 1);
            } else if (conversationType == 2) {

                imMessage = pushToObserver(content, conversation, text, 2, true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return imMessage;
    }

    /**
     * 处理消息状态推送：群聊更新未读数，私聊只处理已读
     */
    private List<IMMessage> handleMsgStatus(ChatMessage.PushMessage pushChatMessage) {
        List<IMMessage> imMessages = new ArrayList<>();
        LogUtil.d(TAG, "getMessagesByConversation handleMsgStatus " + pushChatMessage.getSynMessageId());
        List<ChatMessage.ConversationMessageStatus> statusList = pushChatMessage.getConversationMessageStatusList();
        if (statusList != null && statusList.size() > 0) {
            for (int i = 0; i < statusList.size(); i++) {
                ChatMessage.ConversationMessageStatus conversationStatus = pushChatMessage.getConversationMessageStatusList().get(i);
                if (conversationStatus.getConversation().getConversationType() == ChatMessage.ConversationType.GROUP) {
                    for (int j = 0; j < conversationStatus.getStatusList().size(); j++) {
                        IMMessage imMessage = new Message();
                        imMessage.setConversationType(ConversationType.GROUP);
                        imMessage.setMessageId(conversationStatus.getStatus(j).getId());
                        imMessage.setUnReadCount(conversationStatus.getStatus(j).getUnReadCount());
                        imMessage.setConversationId(conversationStatus.getConversation().getConversationId());
                        imMessage.setSpaceId(conversationStatus.getConversation().getSpaceId());
                        imMessage.setMsgStatus(MsgStatus.success);
                        imMessage.setAttachStatus(AttachStatus.transferred);
                        imMessages.add(imMessage);
                        ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(imMessage);
                    }
                } else {
                    for (int j = 0; j < conversationStatus.getStatusList().size(); j++) {
                        switch (conversationStatus.getStatus(j).getStatus()) {
                            case USER_READ: {
                                IMMessage imMessage = new Message();
                                imMessage.setConversationType(ConversationType.PRIVATE);
                                imMessage.setMessageId(conversationStatus.getStatus(j).getId());
                                imMessage.setConversationId(conversationStatus.getConversation().getConversationId());
                                imMessage.setSpaceId(conversationStatus.getConversation().getSpaceId());
                                imMessage.setMsgStatus(MsgStatus.read);
                                imMessage.setAttachStatus(AttachStatus.transferred);
                                imMessages.add(imMessage);
                                ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(imMessage);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return imMessages;
    }

    private IMMessage handlePersonConnectedMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        String conversationId = conversation.getConversationId();
        PersonAssistant personAssistant = GsonUtil.toBean(content.getMessage(), PersonAssistant.class);
        String nickName = personAssistant.getNickName();
        String avatar = personAssistant.getAvatar();
        String connectTips = nickName + " " + App.getContext().getString(R.string.to_you_server);
        IMMessage imMessage = addMsgTipsToLocal(conversationId, connectTips, content.getSequence(), content.getTimestamp(), false);
        imMessage.setMsgDirect(MsgDirect.In);
        imMessage.setMsgStatus(MsgStatus.unread);
        VTUIHelper.getInstance().updateConversationPeer(conversationId, nickName, avatar);
        return imMessage;
    }


    /**
     * 收到收红包的消息，更新下对应红包信息
     */
    private IMMessage handleReceiveRedPacketMsg(ChatMessage.Content content, ReceiveRedPacketMsg luckMeasage) {

        EventBusUtil.post("receive_red_packet");
        if (luckMeasage == null) {
            return null;
        }
        String myIdentifier = VtUserCache.getInstance().getIdentifier();
        StringBuilder tips = new StringBuilder();
        if (luckMeasage.getType()) {
            //主动领红包标识 我抢了别人的红包
            if (TextUtils.equals(myIdentifier, luckMeasage.getIdentifier())) {
                tips.append(App.getContext().getString(R.string.received_your_red_tips));
            } else {
                String nickName = getName(luckMeasage.getIdentifier(), luckMeasage.getConversationId());
                tips.append(App.getContext().getString(R.string.str_received_other_red_tips, nickName));
            }
            AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(luckMeasage.getMessageId(), RedPacketStatus.LUCK_MONEY_STATUS_RECEIVED.name());
        } else {
            String nickName = getName(luckMeasage.getIdentifier(), luckMeasage.getConversationId());
            tips.append(App.getContext().getString(R.string.str_received_my_red_tips, nickName));
            if (luckMeasage.getFinish()) {
                tips.append(App.getContext().getString(R.string.str_received_my_red_all_tips));
                AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(luckMeasage.getMessageId(), RedPacketStatus.LUCK_MONEY_STATUS_ALL_RECEIVED.name());
            }
        }

        return addMsgTipsToLocal(luckMeasage.getConversationId(), tips.toString(), content.getSequence(), content.getTimestamp(), false);

    }
}
