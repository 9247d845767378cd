/*
 * Turns chat push packets into local messages and side effects. handleRecvMessage parses a
 * Common.Rsp and then a ChatMessage.PushMessage, and hands it to handleChatMsg. handleChatMsg
 * sends each conversation's contents through getMessagesByConversation, which routes each content
 * by its content type and conversation type. Routes include the command switch in handleSystemMsg,
 * Signal or AES decryption in handlePrivateMsg and handleGroupMsg, and the system-conversation
 * handlers, most of which end in pushToObserver or addMsgTipsToLocal. The collected messages and
 * status updates are stored together, and each conversation's last message is written in one Realm
 * transaction before the push is acknowledged. The messageID map is shared state; it holds the
 * last system-command sequence seen per conversation. The static handleChatMsgList path decodes
 * with AES only, into a Realm the caller supplies.
 */
package com.im.vt.handle;
import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.AgreeJoinGroupMemberMsg;
import com.im.vt.model.entity.ChatConversationInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.ConvsersationInfo;
import com.im.vt.model.entity.CreateGroupConversationMsg;
import com.im.vt.model.entity.GroupManagerAddMsg;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.InviteGroupMemberMsg;
import com.im.vt.model.entity.JoinGroupMemberMsg;
import com.im.vt.model.entity.OperatorInfo;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MatchType;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.ChatMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import android.app.Activity;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.lib.DuplicateMessageException;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.InvalidKeyIdException;
import com.im.vt.lib.InvalidMessageException;
import com.im.vt.lib.InvalidVersionException;
import com.im.vt.lib.LegacyMessageException;
import com.im.vt.lib.NoSessionException;
import com.im.vt.lib.UntrustedIdentityException;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.protocol.PreKeyVtMessage;
import com.im.vt.lib.protocol.VtMessage;
import com.im.vt.lib.state.SessionRecord;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.MomentCacheModel;
import com.im.vt.model.PreKeyVerModel;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.CompanyGroupChatSettingChangeMsg;
import com.im.vt.model.entity.ContactDeleteMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.DeleteGroupMemberMsg;
import com.im.vt.model.entity.DeletePrivateLetterMsg;
import com.im.vt.model.entity.EncryptedMessage;
import com.im.vt.model.entity.GroupManagerDeleteMsg;
import com.im.vt.model.entity.GroupNameChangeMsg;
import com.im.vt.model.entity.VTUser;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.VTLog;
import com.common.util.PBUtil;
import com.im.vt.model.entity.GroupAnonymousMsg;
import com.im.vt.model.entity.GroupAvatarChangeMsg;
import com.im.vt.model.entity.GroupNickNameChange;
import com.im.vt.model.entity.GroupNoticeChangeMsg;
import com.im.vt.model.entity.GroupOwnerChangeMsg;
import com.im.vt.model.entity.GroupRemarkChange;
import com.im.vt.model.entity.GroupSettingChangeMsg;
import com.im.vt.model.entity.GroupSupportAnonymousMsg;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.ConvsersationUtil;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import com.common.util.SimpleCallback;
import com.common.util.UIHandler;
import com.im.vt.db.DbManager;
import com.im.vt.model.entity.FriendNotice;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.NoticeEnum;
import com.im.vt.model.entity.PersonAssistant;
import com.im.vt.model.entity.UserBanRecord;
import com.im.vt.model.event.VlogFollowEvent;
import com.im.vt.model.helper.AiHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.notification.MyNotification;
import com.im.vt.utils.AESUtil;
import com.im.vt.utils.MediaUtil;
import com.vt.common.proto.ChatMessage.Content;
import com.vt.common.proto.ChatMessage.Conversation;
import com.vt.common.proto.ChatMessage.ConversationMessageStatus;
import com.vt.common.proto.ChatMessage.ConversationMessages;
import com.vt.common.proto.ChatMessage.MessageStatus;
import com.vt.common.proto.ChatMessage.Type;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import java.util.Collections;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import android.provider.Settings;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.model.MeetingModel;
import com.im.vt.model.entity.InviteExpiredData;
import com.im.vt.model.entity.InviteMeetingData;
import com.im.vt.model.entity.InviteMemberMsg;
import com.im.vt.model.entity.InviteRefuseData;
import com.im.vt.model.entity.JoinMeetingData;
import com.im.vt.model.entity.MeetingEventInfo;
import com.im.vt.model.entity.MembersBean;
import com.im.vt.model.entity.PreQueryInfo;
import com.im.vt.model.entity.ReceiveRedPacketMsg;
import com.im.vt.model.observe.MsgObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.Message;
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
import com.im.vt.utils.ChatUtils;
import com.im.vt.webrtc.CallManager;
import com.vt.common.proto.VideoChatOuterClass;
import org.json.JSONObject;
import android.widget.Toast;
import com.im.vt.aiwidget.msg.AiRobotMsg;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.SpaceSyncModel;
import com.im.vt.model.entity.AllRecallInfo;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.LuckMoneyReceiveMsg;
import com.im.vt.model.entity.MomentsDelSettingMsg;
import com.im.vt.model.entity.MomentsExpireSettingMsg;
import com.im.vt.model.entity.MomentsSetting;
import com.im.vt.model.entity.RedPacketStatusMsg;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.RoomBlogNotify;
import com.im.vt.model.entity.SpaceNickNameChange;
import com.im.vt.model.entity.VBadgeUpgradeMsg;
import com.im.vt.model.entity.VPassMintNotifyMsg;
import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.model.entity.WithDrawing;
import com.im.vt.ui.aiphone.MsgBracketsHelper;
import com.im.vt.ui.aiphone.MsgStreamHelper;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.vt.common.proto.BlockchainLuckMoney;
import com.im.vt.model.CircleSettingModel;
import com.im.vt.model.entity.BurnReadInfo;
import com.im.vt.model.entity.UserDeviceChangeMsg;
import io.realm.RealmList;
import java.util.Objects;
import com.im.vt.app.AppSettings;
import com.im.vt.manager.GroupManager;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.QuitGroupMemberMsg;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.webrtc.ringrtc.IceUpdateMessage;
import com.im.vt.webrtc.service.WebRtcCallService;
import com.common.util.Utils;
import com.framework.mvp.expansion.BaseActivity;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hjq.permissions.XXPermissions;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.ext.PermissionExtKt;
import com.im.vt.model.ChatModel;
import com.im.vt.model.CompanyAddressListSettingChangeMsg;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ScreenShotMsg;
import com.im.vt.model.entity.UserSettingScreenShotMsg;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.model.entity.UserStatusChange;
import com.im.vt.model.helper.WCHelper;
import com.im.vt.model.observe.UserSettingsObservable;
import com.im.vt.permission.DialogManager;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Push;
import com.vt.common.proto.SystemMessage;
import com.vt.common.proto.User;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Entry is handleRecvMessage. handleChatMsg, getMessagesByConversation and handleSystemMsg are
 * synchronized on the instance, so one push is parsed, stored and acknowledged before the next
 * starts. The static pushToObserver locks on the class instead.
 */
public class MessageHandler extends BusinessHandler {

    /**
     * Public, static and not final; the static helpers below use it as their log tag as well.
     */
    public static String TAG= "MessageHandler";


    //加入每一个群的用户
    private IMMessage addJoinMsgTip(boolean isSpaceInFove, ChatMessage.Content content, JoinGroupMemberMsg joinGroupMemberMsg) {

        StringBuilder msg = new StringBuilder();

        //邀请者
        OperatorInfo operatorInfo = joinGroupMemberMsg.getFromInfo();
        // Stays null when the message has no from info; both wording branches below treat null and
        // empty the same, as "no inviter".
        String literalFrom = null;
        if (operatorInfo != null) {
            literalFrom = operatorInfo.getLastName();
        }

        //加入者
        GroupMember joinInfo = GroupMember.toGroupMember(joinGroupMemberMsg.getJoinInfo(), joinGroupMemberMsg.getConversationId());

        // The joiner's display name is built from the remark name and last name of the converted
        // GroupMember, so a remark the user set takes part in the tip text.
        String joinGroupName = AppUtil.getNickName(joinInfo.getRemarkName(), joinInfo.getLastName());


        if (isSpaceInFove) {
            // The space link is only recorded when the message carries conversation info.
            // updateSpaceInviteMessage marks the group as having a space invite, and its result
            // goes through onSpaceInviteUpdated, which posts "refresh_space" for that space id.
            if (joinGroupMemberMsg.info != null) {
                //邀请到的Space
                final String spaceId = joinGroupMemberMsg.info.getSpaceId();
                //邀请到的群组
                final String groupId = joinGroupMemberMsg.getConversationId();

                //保存群组邀请到Space的关联
                AbsModel.getInstance(MessageModel.class).updateSpaceInviteMessage(groupId, true).subscribe(result -> onSpaceInviteUpdated(spaceId, result));

            }

            // With no operator, or an operator with an empty last name, the inviter part is
            // dropped and the tip says the joiner joined.
            if (!TextUtils.isEmpty(literalFrom)) {
                msg.append(AppUtil.getNickName(null, literalFrom));
                msg.append(App.getContext().getString(R.string.inviter_to_joiner));
            }
            msg.append(joinGroupName);
            // Worked example: inviter "A" and joiner "B" give "A" + inviter_to_joiner + "B" +
            // invite_to_room1. With no inviter, the text is "B" + joined_room.
            msg.append(App.getContext().getString(TextUtils.isEmpty(literalFrom) ? R.string.joined_room : R.string.invite_to_room1));
        } else {

            // Group wording puts the joiner first. It is followed by agree_to_group when there is
            // no inviter, or by + inviter + share_to_group when there is one.
            msg.append(joinGroupName);
            if (TextUtils.isEmpty(literalFrom)) {
                msg.append(App.getContext().getString(R.string.agree_to_group));
            } else {
                msg.append(App.getContext().getString(R.string.by));
                msg.append(AppUtil.getNickName(null, literalFrom));
                msg.append(App.getContext().getString(R.string.share_to_group));
            }
        }


        //如果当前用户在群聊中
        if (joinGroupMemberMsg.isJoin()) {

            // When the current user is the joiner, getInfo() is expected to be present; its group
            // setting is read without a null check.
            ChatConversationInfo groupInfo = joinGroupMemberMsg.getInfo();

            //群风险提示
            if (groupInfo.getGroupSetting().getMonitoringLevel() > 0) {
                msg.append("\n\n");
                msg.append(App.getContext().getString(R.string.str_group_chat_risk_tip));
            }

            ChatInfo chatInfo = new ChatInfo();
            // The ChatInfo is filled from the conversation info for the current user's identifier,
            // then announced so that the new group appears in the session list.
            ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), joinGroupMemberMsg.getInfo());
            VTUIHelper.getInstance().notifyAddConversion(chatInfo);

            //通知群成员发生了变化
            VTUIHelper.getInstance().notifyGroupMembersUpDate(joinGroupMemberMsg.getConversationId(), GroupMember.initToGroupMembersByChatUserInfo(joinGroupMemberMsg.getInfo().getUserInfo(), joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getInfo().getGroupSetting().getOwnerIdentifier()));

        } else {


            //群头像
            if (!TextUtils.isEmpty(joinGroupMemberMsg.getAvatar())) {
                VTUIHelper.getInstance().updateConversationAvatar(joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getAvatar());
            }

            // The single joiner is wrapped in a list because notifyGroupMembersAddChatUserInfo
            // takes a list. That call appends to the member list and does not replace it.
            List<ChatUserInfo> list = new ArrayList<>();
            list.add(joinGroupMemberMsg.getJoinInfo());

            //通知群成员发生了变化
            VTUIHelper.getInstance().notifyGroupMembersAddChatUserInfo(joinGroupMemberMsg.getConversationId(), list);
        }

        // Tips get a fresh UUID in addMsgTipsToLocal. getMessagesByConversation later overwrites
        // that UUID with the server content id when one is present.
        return addMsgTipsToLocal(joinGroupMemberMsg.getConversationId(), msg.toString(), content.getSequence(), content.getTimestamp(), false);

    }

    /**
     * 邀请成员加入群聊
     *
     * @param joinGroupMemberMsg
     */
    private IMMessage addInviteMsgTip(boolean isSpaceInFove, ChatMessage.Content content, InviteGroupMemberMsg joinGroupMemberMsg) {

        StringBuilder msg = new StringBuilder();
        StringBuilder addGroupMemberMsg = new StringBuilder();
        //邀请者
        OperatorInfo operatorInfo = joinGroupMemberMsg.getOperatorInfo();

        //加入者
        List<ChatUserInfo> userJoinInfo = joinGroupMemberMsg.getInvitedUserInfo();


        // Invited names are joined with "、"; for example, invited A, B and C give "A、B、C". A null
        // list leaves the names empty, which selects the creation-success text.
        if (userJoinInfo != null) {
            for (int i = 0; i < userJoinInfo.size(); i++) {
                ChatUserInfo chatUserInfo = userJoinInfo.get(i);
                addGroupMemberMsg.append(AppUtil.getNickName(null, chatUserInfo.getLastName()));
                //拼接 "、" 符号
                if (i != userJoinInfo.size() - 1) {
                    addGroupMemberMsg.append("、");
                }
            }
        }

        // Space messages use room wording; all other messages use group wording.
        boolean isGroup = !isSpaceInFove;

        if (TextUtils.isEmpty(addGroupMemberMsg)) {
            msg.append(App.getContext().getString(isGroup ? R.string.str_create_group_success : R.string.str_create_room_success));
        } else if (checkIfOperator(operatorInfo.getIdentifier())) {
            msg.append(App.getContext().getString(R.string.to_group_tps1));
            msg.append(addGroupMemberMsg);
            msg.append(App.getContext().getString(isGroup ? R.string.to_group_tps2 : R.string.to_room_tps2));

        } else if (checkIfInGroup(userJoinInfo)) {

            msg.append(AppUtil.getNickName(null, operatorInfo.getLastName()));
            msg.append(App.getContext().getString(isGroup ? R.string.invite_to_group : R.string.invite_to_room));
        } else {
            msg.append(AppUtil.getNickName(null, operatorInfo.getLastName()));
            msg.append(App.getContext().getString(R.string.inviter_to_joiner));
            msg.append(addGroupMemberMsg);
            msg.append(App.getContext().getString(isGroup ? R.string.invite_to_goup1 : R.string.invite_to_room1));
        }

        //如果当前用户在群聊中
        if (joinGroupMemberMsg.isInvited()) {

            ChatConversationInfo groupInfo = joinGroupMemberMsg.getInfo();

            //群风险提示
            if (groupInfo.getGroupSetting().getMonitoringLevel() > 0) {
                msg.append("\n\n");
                msg.append(App.getContext().getString(R.string.str_group_chat_risk_tip));
            }

            ChatInfo chatInfo = new ChatInfo();
            ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), joinGroupMemberMsg.getInfo());
            VTUIHelper.getInstance().notifyAddConversion(chatInfo);

            //通知群成员发生了变化
            VTUIHelper.getInstance().notifyGroupMembersUpDate(joinGroupMemberMsg.getConversationId(), GroupMember.initToGroupMembersByChatUserInfo(joinGroupMemberMsg.getInfo().getUserInfo(), joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getInfo().getGroupSetting().getOwnerIdentifier()));

        } else {

            //群头像
            if (!TextUtils.isEmpty(joinGroupMemberMsg.getAvatar())) {
                VTUIHelper.getInstance().updateConversationAvatar(joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getAvatar());
            }

            //通知群成员发生了变化
            VTUIHelper.getInstance().notifyGroupMembersAddChatUserInfo(joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getInvitedUserInfo());
        }

        return addMsgTipsToLocal(joinGroupMemberMsg.getConversationId(), msg.toString(), content.getSequence(), content.getTimestamp(), false);


    }


    //确认加入每一个群的用户
    private IMMessage addAgreeJoinGroupTip(boolean isSpaceInFove, ChatMessage.Content content, AgreeJoinGroupMemberMsg joinGroupMemberMsg) {

        StringBuilder msg = new StringBuilder();

        //邀请者
        OperatorInfo operatorInfo = joinGroupMemberMsg.getOperatorInfo();

        //加入者
        GroupMember joinInfo = GroupMember.toGroupMember(joinGroupMemberMsg.getJoinInfo(), joinGroupMemberMsg.getConversationId());

        msg.append(AppUtil.getNickName(null, operatorInfo.getLastName()));
        msg.append(App.getContext().getString(R.string.agree));
        msg.append(AppUtil.getNickName(joinInfo.getRemarkName(), joinInfo.getLastName()));
        msg.append(App.getContext().getString(isSpaceInFove ? R.string.invite_to_room1 : R.string.agree_to_group));


        //如果当前用户在群聊中
        if (joinGroupMemberMsg.isJoin()) {

            ChatConversationInfo groupInfo = joinGroupMemberMsg.getInfo();

            //群风险提示
            if (groupInfo.getGroupSetting().getMonitoringLevel() > 0) {
                msg.append("\n\n");
                msg.append(App.getContext().getString(R.string.str_group_chat_risk_tip));
            }

            ChatInfo chatInfo = new ChatInfo();
            ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), joinGroupMemberMsg.getInfo());
            VTUIHelper.getInstance().notifyAddConversion(chatInfo);

            //通知群成员发生了变化
            VTUIHelper.getInstance().notifyGroupMembersUpDate(joinGroupMemberMsg.getConversationId(), GroupMember.initToGroupMembersByChatUserInfo(joinGroupMemberMsg.getInfo().getUserInfo(), joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getInfo().getGroupSetting().getOwnerIdentifier()));

        } else {

            //群头像
            if (!TextUtils.isEmpty(joinGroupMemberMsg.getAvatar())) {
                VTUIHelper.getInstance().updateConversationAvatar(joinGroupMemberMsg.getConversationId(), joinGroupMemberMsg.getAvatar());
            }

            List<ChatUserInfo> list = new ArrayList<>();
            list.add(joinGroupMemberMsg.getJoinInfo());

            //通知群成员发生了变化
            VTUIHelper.getInstance().notifyGroupMembersAddChatUserInfo(joinGroupMemberMsg.getConversationId(), list);
        }

        //成为Space成员，需要刷新空间列表
        if (isSpaceInFove && joinGroupMemberMsg.getInfo() != null) {
            EventBusUtil.post("refresh_remote_space_list", new String[]{joinGroupMemberMsg.getInfo().getSpaceId(), joinGroupMemberMsg.getConversationId()});
        }
        return addMsgTipsToLocal(joinGroupMemberMsg.getConversationId(), msg.toString(), content.getSequence(), content.getTimestamp(), false);
    }


    /**
     * 创建群聊聊天
     */
    private IMMessage addConversationByCreateGroup(ChatMessage.Content content) {

        Gson gson = new Gson();

        final CreateGroupConversationMsg createGroupConversationMsg = gson.fromJson(content.getMessage(), CreateGroupConversationMsg.class);
        LogUtil.d(TAG, "adddConversationByCreateGroup: 创建了群" + gson.toJson(createGroupConversationMsg));

        String identifier = VtUserCache.getInstance().getIdentifier();

        StringBuilder msg = new StringBuilder();
        StringBuilder addGroupMemberMsg = new StringBuilder();
        //邀请者
        OperatorInfo operatorInfo = createGroupConversationMsg.getOperatorInfo();

        //加入者
        List<GroupMember> list = GroupMember.initToGroupMembersByChatUserInfo(createGroupConversationMsg.getInfo().getUserInfo(), createGroupConversationMsg.getConversationId(), createGroupConversationMsg.getInfo().getGroupSetting().getOwnerIdentifier());

        for (int i = 0; i < list.size(); i++) {
            GroupMember groupMember = list.get(i);
            if (groupMember.getIdentifier().equals(operatorInfo.getIdentifier())) {
                groupMember.setMaster(true);
            } else {
                groupMember.setMaster(false);
            }
            // The current user is left out of the name list. A group created with no other members
            // therefore yields empty names and the creation-success text.
            if (!identifier.equals(groupMember.getIdentifier())) {
                //拼接 "、" 符号
                if (addGroupMemberMsg.length() > 0) {
                    addGroupMemberMsg.append("、");
                }
                addGroupMemberMsg.append(AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getLastName()));
            }

        }


        MatchType matchType = MatchType.None;
        String matchKey = null;

        boolean isGroup = TextUtils.isEmpty(createGroupConversationMsg.getInfo().getSpaceId());

        if (TextUtils.isEmpty(addGroupMemberMsg)) {
            msg.append(App.getContext().getString(isGroup ? R.string.str_create_group_success : R.string.str_create_room_success));
        } else if (checkIfOperator(operatorInfo.getIdentifier())) {
            msg.append(App.getContext().getString(R.string.to_group_tps1));
            msg.append(addGroupMemberMsg);
            msg.append(App.getContext().getString(isGroup ? R.string.to_group_tps2 : R.string.to_room_tps2));

            // Only for a plain group created by the current user, the tip is tagged
            // MatchType.RenameGroup, with the localized rename word as its match key, and a rename
            // hint is appended.
            if (isGroup) {
                matchType = MatchType.RenameGroup;
                matchKey = App.getContext().getString(R.string.str_rename);
                msg.append(App.getContext().getString(R.string.group_rename));
            }

        } else if (checkIfInGroup(createGroupConversationMsg.getInfo().getUserInfo())) {

            msg.append(AppUtil.getNickName(null, operatorInfo.getLastName()));
            msg.append(App.getContext().getString(isGroup ? R.string.invite_to_group : R.string.invite_to_room));
        } else {
            msg.append(AppUtil.getNickName(null, operatorInfo.getLastName()));
            msg.append(App.getContext().getString(R.string.inviter_to_joiner));
            msg.append(addGroupMemberMsg);
            msg.append(App.getContext().getString(isGroup ? R.string.invite_to_goup1 : R.string.invite_to_room1));
        }

        ChatConversationInfo groupInfo = createGroupConversationMsg.getInfo();
        //群风险提示
        if (groupInfo.getGroupSetting().getMonitoringLevel() > 0) {
            msg.append("\n\n");
            msg.append(App.getContext().getString(R.string.str_group_chat_risk_tip));
        }
        // The match fields are set after the tip is built because addMsgTipsToLocal creates a
        // plain tips message with no match data.
        IMMessage message = addMsgTipsToLocal(createGroupConversationMsg.getConversationId(), msg.toString(), content.getSequence(), content.getTimestamp(), false);
        message.setMatchType(matchType);
        message.setMatchKey(matchKey);


        ChatInfo chatInfo = new ChatInfo();
        ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), createGroupConversationMsg.getInfo());

        // These setters overwrite what toChatInfoCreateGroupConversationMsg filled in, forcing the
        // GROUP type, the member list and the current user as sender.
        chatInfo.setConversionId(createGroupConversationMsg.getConversationId());
        chatInfo.setType(ConversationType.GROUP.getValue());
        chatInfo.setGroupUserList(list);
        chatInfo.setSender(VtUserCache.getInstance().getIdentifier());

        VTUIHelper.getInstance().notifyAddConversion(chatInfo);

        //创建群成功后，需要通知群信息已经改变
        VTUIHelper.getInstance().notifyGroupMembersAdd(createGroupConversationMsg.getConversationId(), list);


        return message;
    }


    /**
     * 创建陌生人聊天
     */
    private IMMessage addConversationByCreatePrivate(ChatMessage.Conversation conversation, ChatMessage.Content content) {


        try {

            ChatConversationInfo chatConversationInfo = AppUtil.fromJson(content.getMessage(), ChatConversationInfo.class);
            LogUtil.d(TAG, "陌生人会话 --> " + content.getMessage());
            // The other party is the first user in the payload whose identifier differs from the
            // current user; when there is none, the receiver is null.
            ChatUserInfo itemChatUserInfo = getOppositeUser(chatConversationInfo.getUserInfo());
            String oppositeIdentifer = itemChatUserInfo != null ? itemChatUserInfo.getIdentifier() : null;

            ChatInfo chatInfo = new ChatInfo();
            ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), chatConversationInfo);

            chatInfo.setSender(getMyIdentifier());
            chatInfo.setConversionId(chatConversationInfo.getConversionId());
            chatInfo.setType(ConversationType.PRIVATE.getValue());
            chatInfo.setAvatar(chatConversationInfo.getAvatar());
            chatInfo.setReceiver(oppositeIdentifer);
            chatInfo.setStatus(SessionModel.SESSION_STATUS_NOT_USE);

            ContactModel contactModel = AbsModel.getInstance(ContactModel.class);
            contactModel.addFriendContact(itemChatUserInfo, 5).subscribe();

            VTUIHelper.getInstance().notifyContactUpdate(chatInfo.getReceiver());
            List<String> strings = new ArrayList<>();
            strings.add(chatInfo.getReceiver());

            VTHelper.getInstance().updateUserDeviceStatus(strings, true);

            VTUIHelper.getInstance().notifyOnlyAddConversion(chatInfo);


        } catch (JsonSyntaxException jsonSyntaxException){

            jsonSyntaxException.printStackTrace();
        }

        return null;
    }


    /**
     * 创建好友聊天
     */
    private IMMessage addConversationByCreateFriend(ChatMessage.Conversation conversation, ChatMessage.Content content) {

        ChatConversationInfo chatConversationInfo =
                AppUtil.fromJson(content.getMessage(), ChatConversationInfo.class);
        LogUtil.d(TAG, "好友会话 --> " + content.getMessage());
        ChatUserInfo itemChatUserInfo = getOppositeUser(chatConversationInfo.getUserInfo());
        String oppositeIdentifer = itemChatUserInfo != null ? itemChatUserInfo.getIdentifier() : null;

        ChatInfo chatInfo = new ChatInfo();
        ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), chatConversationInfo);

        chatInfo.setSender(getMyIdentifier());
        chatInfo.setConversionId(chatConversationInfo.getConversionId());
        //Space
        chatInfo.setSpaceId(chatConversationInfo.getSpaceId());
        chatInfo.setRoomType(chatConversationInfo.getRoomTypeValue());
        chatInfo.setSortNumber(chatConversationInfo.getSortNumber());
        //会话类型
        chatInfo.setType(ConversationType.PRIVATE.getValue());
        chatInfo.setAvatar(chatConversationInfo.getAvatar());
        chatInfo.setReceiver(oppositeIdentifer);
        //会话处于激活状态
        chatInfo.setStatus(SessionModel.SESSION_STATUS_NORMAL);
        chatInfo.setLastMessage(App.getContext().getString(R.string.add_contact_tps));

        // The tip is keyed by the push conversation's id, while the session uses the payload's
        // conversion id.
        IMMessage imMessage = addMsgTipsToLocal(conversation.getConversationId(), App.getContext().getString(R.string.add_ok_contact_tps), content.getSequence(), content.getTimestamp(), false);

        ContactModel contactModel = AbsModel.getInstance(ContactModel.class);
        contactModel.addFriendContact(itemChatUserInfo, 1).subscribe();

        VTUIHelper.getInstance().notifyContactUpdate(chatInfo.getReceiver());
        List<String> strings = new ArrayList<>();
        strings.add(chatInfo.getReceiver());

        VTHelper.getInstance().updateUserDeviceStatus(strings, true);

        VTUIHelper.getInstance().notifyOnlyAddConversion(chatInfo);

        return imMessage;
    }


    /**
     * 创建组织内好友聊天
     */
    private IMMessage addConversationByOrganizationCreateFriend(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        LogUtil.d(TAG, "addConversationByOrganizationCreateFriend" + content.getMessage());
        ConvsersationInfo convsersationInfo =
                AppUtil.fromJson(content.getMessage(), ConvsersationInfo.class);


        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setName(convsersationInfo.getName());
        chatInfo.setConversionId(convsersationInfo.getConversionId());
        chatInfo.setType(ConversationType.PRIVATE.getValue());
        chatInfo.setAvatar(convsersationInfo.getAvatar());

        for (ConvsersationInfo.UserInfo itemChatUserInfo : convsersationInfo.getUserInfo()) {
            if (!itemChatUserInfo.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                chatInfo.setReceiver(itemChatUserInfo.getIdentifier());
                break;
            }
        }

        chatInfo.setSender(VtUserCache.getInstance().getIdentifier());
        chatInfo.setLastMessage("");


        List<String> strings = new ArrayList<>();
        strings.add(chatInfo.getReceiver());
        VTHelper.getInstance().updateUserDeviceStatus(strings, true);


        VTUIHelper.getInstance().notifyAddConversion(chatInfo);
        VTUIHelper.getInstance().notifyContactUpdate(chatInfo.getReceiver());
        return null;
    }


    /**
     * 添加群管理员
     *
     * @param conversation
     * @param content
     */
    private IMMessage addGroupManager(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        Gson gson = new Gson();
        GroupManagerAddMsg groupManagerAddMsg = gson.fromJson(content.getMessage(), GroupManagerAddMsg.class);

        List<String> identifierList = new ArrayList<>();
        for (ChatUserInfo userInfo : groupManagerAddMsg.getAddManager()) {
            identifierList.add(userInfo.getIdentifier());
        }
        VTUIHelper.getInstance().notifyAddGroupManager(groupManagerAddMsg.getConversationId(), identifierList);

        return groupManagerAddMsgTip(content, groupManagerAddMsg);
    }


    /**
     * Creates, without storing, a tips message for a conversation; the caller's return value is
     * what ends up stored. A zero sequence becomes the last synced sequence plus one; for example,
     * a last sequence of 41 gives 42. A zero timestamp becomes the current time. The random UUID
     * keeps each tip distinct. The DEF conversation type may be changed by the caller.
     */
    public static IMMessage addMsgTipsToLocal(String conversationId, String msg, long sequence, long timestamp, boolean relying) {
        LogUtil.d(TAG, "addMsgTipsToLocal");
        if (sequence == 0) {
            sequence = MessageHelper.getInstance().getSycLastSequence(conversationId) + 1;
        }
        if (timestamp == 0) {
            timestamp = AppUtil.getTimeForMM();
        }
        IMMessage imMessage = MessageBuilder.createTipsMessage(msg);

        imMessage.setTime(timestamp);
        imMessage.setConversationType(ConversationType.DEF);

        imMessage.setSequence(sequence);
        imMessage.setMessageId(UUID.randomUUID().toString());
        imMessage.setConversationId(conversationId);

        return imMessage;
    }

    /**
     * Handles an approved join request. It builds the tip first, then records the joiner as a
     * member who needs the group sender key, by storing one GroupMessageNeedReSenderKey built from
     * the joiner's info.
     */
    private IMMessage agreeJoinGroup(boolean isSpaceInFove, ChatMessage.Content content) {

        final AgreeJoinGroupMemberMsg joinGroupMemberMsg = GsonUtil.toBean(content.getMessage(), AgreeJoinGroupMemberMsg.class);
        LogUtil.d(TAG, "agreeJoinGroup:" + GsonUtil.toJson(joinGroupMemberMsg));

        IMMessage iMMessage = addAgreeJoinGroupTip(isSpaceInFove, content, joinGroupMemberMsg);

        List<GroupMessageNeedReSenderKey> list = new ArrayList<>();
        list.add(GroupMember.toGroupMessageNeedReSenderKey(GroupMember.toGroupMember(joinGroupMemberMsg.getJoinInfo(), joinGroupMemberMsg.getConversationId()), joinGroupMemberMsg.getConversationId()));

        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(list).subscribe();

        return iMMessage;
    }






    /**
     * Builds an audio/video call record message from a call-end JSON payload. The message is
     * already marked read and the conversation's last sequence is advanced. The type argument
     * decides the final conversation type, because it is applied last. handleAICallEnd passes 6
     * and receiveAVchatMsg passes 1.
     */
    private   synchronized IMMessage avchatpushToObserver(ChatMessage.Content msg, ChatMessage.Conversation conversation, String content, int type) {
        String messageId = msg.getId();
        String conversationId = conversation.getConversationId();
        long sequence = msg.getSequence();
        long time = msg.getTimestamp();
        String sender = msg.getSender().getIdentifier();
        MessageHelper.getInstance().updateLastSequence(conversationId, sequence);
        IMMessage message = MessageBuilder.createAVChatMessage(content);
        message.setMessageId(messageId);
        message.setMsgStatus(MsgStatus.read);
        message.setSequence(sequence);
        message.setTime(time);
        message.setConversationType(ConversationType.directionOfValue(conversation.getConversationTypeValue()));
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        CallEndMessage callEndMesssage = AppUtil.fromJson(content, CallEndMessage.class);
        // The offer field names whoever started the call. If that is the current user, the record
        // is outgoing and shows their own name; otherwise the offerer becomes the receiver, and
        // their contact supplies the name and avatar.
        if (callEndMesssage.getOffer().equals(vtUser.getIdentifier())) {
            message.setName(AppUtil.getNickName(null, vtUser.getLastName()));
            message.setMsgDirect(MsgDirect.Out);
        } else {
            message.setReceiver(callEndMesssage.getOffer());
        }
        LogUtil.d(TAG, "avchatpushToObserver : " + message.getReceiver());
        ContactEntity contact = AbsModel.getInstance(ContactModel.class).getSynContact(message.getReceiver());
        if (contact != null && !TextUtils.isEmpty(contact.getIdentifier())) {
            message.setName(AppUtil.getNickName(contact.getRemark(), contact.getLastName()));
            message.setAvatar(contact.getAvatar());
        }
        message.setConversationId(conversationId);
        message.setSpaceId(conversation.getSpaceId());
        message.setConversationType(ConversationType.directionOfValue(type));
        VTLog.chatPush(message.getSpaceId(), message.getConversationId(), message.getSender(), (int) msg.getSender().getDeviceId(), "receive content---" + content);
        return message;
    }
    /**
     * 点对点消息 构建session
     */
    private IMMessage createPrivateLetter(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        LogUtil.d(TAG, "addConversationByOrganizationCreateFriend" + content.getMessage());
        ConvsersationInfo convsersationInfo = AppUtil.fromJson(content.getMessage(), ConvsersationInfo.class);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setName(convsersationInfo.getName());
        chatInfo.setConversionId(convsersationInfo.getConversionId());
        chatInfo.setType(ConversationType.PRIVATEMSG.getValue());
        chatInfo.setStatus(SessionModel.SESSION_STATUS_NOT_USE);
        chatInfo.setAvatar(convsersationInfo.getAvatar());
        for (ConvsersationInfo.UserInfo user : convsersationInfo.getUserInfo()) {
            if (!user.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                chatInfo.setReceiver(user.getIdentifier());
                break;
            }
        }
        chatInfo.setSender(VtUserCache.getInstance().getIdentifier());
        chatInfo.setLastMessage("");
        List<String> userIds = new ArrayList<>();
        userIds.add(chatInfo.getReceiver());
        VTHelper.getInstance().updateUserDeviceStatus(userIds, true);
        VTUIHelper.getInstance().notifyOnlyAddConversion(chatInfo);
        return null;
    }

    /**
     * 删除群管理员
     */
    private IMMessage delGroupManager(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        GroupManagerDeleteMsg groupManagerDeleteMsg = new Gson().fromJson(content.getMessage(), GroupManagerDeleteMsg.class);
        List<String> manages = new ArrayList<>();
        for (ChatUserInfo manage : groupManagerDeleteMsg.getDeleteManager()) {
            manages.add(manage.getIdentifier());
        }
        VTUIHelper.getInstance().notifyDelGroupManager(groupManagerDeleteMsg.getConversationId(), manages);
        return delGroupManagerTip(content, conversation.getConversationId());
    }

    /**
     * 删除私信消息
     */
    private IMMessage delPrivateLetter(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        LogUtil.d(TAG, "delPrivateLetter" + content.getMessage());
        DeletePrivateLetterMsg deletePrivateLetterMsg = AppUtil.fromJson(content.getMessage(), DeletePrivateLetterMsg.class);
        VTUIHelper.getInstance().delMsgs(deletePrivateLetterMsg.getConversationId(), deletePrivateLetterMsg.getMessageId());
        return null;
    }

    /**
     * 删除联系人
     */
    private IMMessage deleteContact(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        ContactDeleteMsg contactDeleteMsg = AppUtil.fromJson(content.getMessage(), ContactDeleteMsg.class);
        LogUtil.d(TAG, "删除联系人" + new Gson().toJson(contactDeleteMsg));
        IMMessage imMessage = null;
        String userId = VtUserCache.getInstance().getIdentifier();
        boolean isDeleteLocal = true;
        boolean isDoubleSeat = true;
        int type = 2;
        if (contactDeleteMsg.isColleague) {
            type = 4;
            isDoubleSeat = false;
            isDeleteLocal = false;
        }
        //被删除好友
        if (userId.equals(contactDeleteMsg.getDeletedInfo().getIdentifier())) {
            AbsModel.getInstance(MomentCacheModel.class).updateMomentsFriendStatusByIdentify(contactDeleteMsg.getOperatorInfo().getIdentifier(), false).subscribe();
            VTUIHelper.getInstance().delContact(contactDeleteMsg.getOperatorInfo().getIdentifier(), false, false, type);
            imMessage = addMsgTipsToLocal(conversation.getConversationId(), App.getContext().getString(R.string.del_contact_tps), content.getSequence(), content.getTimestamp(), false);
            isDeleteLocal = false;
            isDoubleSeat = false;
        }
        // Example: a non-colleague deleted by the current user leads to delContact(deletedId,
        // true, true, 2), and no tip is returned.
        if (userId.equals(contactDeleteMsg.getOperatorInfo().getIdentifier())) {
            AbsModel.getInstance(MomentCacheModel.class).updateMomentsFriendStatusByIdentify(contactDeleteMsg.getDeletedInfo().getIdentifier(), false).subscribe();
            VTUIHelper.getInstance().delContact(contactDeleteMsg.getDeletedInfo().getIdentifier(), isDeleteLocal, isDoubleSeat, type);
            imMessage = null;
        }
        return imMessage;
    }

    /**
     * 群删除了人
     */
    private IMMessage deleteGroupMember(ChatMessage.Content content) {
        DeleteGroupMemberMsg deleteGroupMemberMsg = new Gson().fromJson(content.getMessage(), DeleteGroupMemberMsg.class);
        LogUtil.d(TAG, "deleteGroupMember" + new Gson().toJson(deleteGroupMemberMsg));
        IMMessage imMessage = deleteGroupMemberMsgTip(content, deleteGroupMemberMsg);
        GroupMessageNeedReSenderKey entity = new GroupMessageNeedReSenderKey();
        entity.setType(2);
        entity.setConversationId(deleteGroupMemberMsg.conversationId);
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(entity).subscribe();
        return imMessage;
    }
    /**
     * 群删除了人
     */
    private IMMessage deleteGroupMemberMsgTip(ChatMessage.Content content, DeleteGroupMemberMsg deleteGroupMemberMsg) {
        StringBuilder tips = new StringBuilder();
        StringBuilder memberName = new StringBuilder();
        String conversationId = deleteGroupMemberMsg.getConversationId();
        OperatorInfo deleted = deleteGroupMemberMsg.getOperatorInfo();
        List<ChatUserInfo> deleteMembers = deleteGroupMemberMsg.getGroupMessageUserInfo();
        for (int i = 0; i < deleteMembers.size(); i++) {
            ChatUserInfo userChatInfo = deleteMembers.get(i);
            memberName.append(AppUtil.getNickName(userChatInfo.getRemarkName(), userChatInfo.getLastName()));
            if (i != deleteMembers.size() - 1) {
                memberName.append("、");
            }
        }
        // The space id is read from the cached session, since the payload itself carries none.
        ChatInfo session = SessionManager.getSession(conversationId);
        if (session != null && !TextUtils.isEmpty(session.getSpaceId())) {
            String spaceId = session.getSpaceId();
            AbsModel.getInstance(MessageModel.class).updateSpaceInviteMessage(conversationId, false).subscribe(spaceResult -> {
                updateSpaceInvite(spaceId, spaceResult);
            });
        }
        if (checkIfOperator(deleted.getIdentifier())) {
            tips.append(App.getContext().getString(R.string.you));
            tips.append(memberName);
            tips.append(App.getContext().getString(R.string.del_from_group));
        } else if (checkIfInGroup(deleteMembers)) {
            tips.append(AppUtil.getNickName(null, deleted.getLastName()));
            tips.append(App.getContext().getString(R.string.you_1));
            tips.append(App.getContext().getString(R.string.del_from_group));
        } else {
            tips.append(memberName);
            tips.append(App.getContext().getString(R.string.romove_from_group));
        }
        IMMessage localMsg = addMsgTipsToLocal(conversationId, tips.toString(), content.getSequence(), content.getTimestamp(), false);
        VTUIHelper.getInstance().notifyGroupMembersDelete(conversationId, deleteGroupMemberMsg.getGroupMessageUserInfo());
        if (!TextUtils.isEmpty(deleteGroupMemberMsg.getAvatar())) {
            VTUIHelper.getInstance().updateConversationAvatar(conversationId, deleteGroupMemberMsg.getAvatar());
        }
        return localMsg;
    }
    /**
     * Comparing on the current user's identifier makes a null operator id simply return false.
     */
    private boolean checkIfOperator(String operator) {
        return VtUserCache.getInstance().getIdentifier().equals(operator);
    }
    /**
     * A null list counts as "not in group".
     */
    private boolean checkIfInGroup(List<ChatUserInfo> members) {
        if (members != null) {
            for (ChatUserInfo member : members) {
                if (member.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 解散群
     */
    private IMMessage dismissGroup(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        LogUtil.d(TAG, "dismissGroup: 群解散" + conversation.getConversationId());
        return dismissMsgTip(content, conversation.getConversationId());
    }

    /**
     * 解散群
     */
    private IMMessage dismissMsgTip(ChatMessage.Content content, String conversationId) {
        StringBuilder tips = new StringBuilder();
        tips.append(App.getContext().getString(R.string.dis_group));
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        if (vtUser != null) {
            VTUIHelper.getInstance().notifyDismissGroup(conversationId);
        }
        IMMessage localMsg = addMsgTipsToLocal(conversationId, tips.toString(), content.getSequence(), content.getTimestamp(), false);
        return localMsg;
    }

    /**
     * Returns null in every case, so delGroupManager adds no tip to the chat.
     */
    private IMMessage delGroupManagerTip(ChatMessage.Content content, String conversationId) {
        return null;
    }

    /**
     * 群聊名称修改
     */
    private IMMessage editGroupName(ChatMessage.Content content) {
        GroupNameChangeMsg groupNameChangeMsg = new Gson().fromJson(content.getMessage(), GroupNameChangeMsg.class);
        LogUtil.d(TAG, "editGroupName: 群聊名称修改" + new Gson().toJson(groupNameChangeMsg));
        VTUIHelper.getInstance().notifyGroupUpdate(groupNameChangeMsg.getConversationId(), null, groupNameChangeMsg.getNewName(), null);
        String tipName = AppUtil.getNickName(null, groupNameChangeMsg.getOperatorInfo().getLastName());
        String tipEnd = App.getContext().getString(R.string.notf_group_name_modify);
        return addMsgTipsToLocal(groupNameChangeMsg.getConversationId(), tipName + tipEnd, content.getSequence(), content.getTimestamp(), false);
    }

    /**
     * 解密私聊消息
     */
    private byte[] descrypPrivateMsg(ChatMessage.Conversation conversation, ChatMessage.Content content, byte[] bytesEncrypt) throws InvalidKeyException, LegacyMessageException, InvalidMessageException, DuplicateMessageException, InvalidKeyIdException, UntrustedIdentityException, NoSessionException, InvalidVersionException {
        byte[] decryptMsg = new byte[0];
        if (content.getMessage().startsWith("03")) {//private chat
            // remoteOrder is the pre-key order sent with the content; currOrder is the version
            // stored locally for this conversation, the current user and their device.
            long remoteOrder = content.getPreKeyOrder();
            long currOrder = AbsModel.getInstance(PreKeyVerModel.class).getPrekeyVer(conversation.getConversationId(), getMyIdentifier(), getMyDeviceId());
            SessionRecord sessionRecord = null;
            if (SignalHelper.getInstance().containsSession(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId())) {
                VTLog.signal(" storeSession  remoteOrder : " + remoteOrder + " ，currOrder : " + currOrder);
                // When a session already exists and the local version is not older, the session is
                // saved before decrypting and written back afterwards. This keeps the established
                // session even though the pre-key message was processed. Example: local 3 and
                // remote 2 keep the session; local 2 and remote 3 let the decrypt's session stand.
                if (currOrder >= remoteOrder) {  //本地版本不低于远端时，保留原会话，解密后恢复
                    sessionRecord = SignalHelper.getInstance().loadSession(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId());
                }
            }
            VtProtocolAddress vtAddr = new VtProtocolAddress(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId());
            PreKeyVtMessage message = new PreKeyVtMessage(bytesEncrypt);
            decryptMsg = SignalHelper.getInstance().decryptFrom(message, vtAddr);
            if (sessionRecord != null) {
                SignalHelper.getInstance().storeSession(vtAddr, sessionRecord);
            }
            // Only a newer remote order is stored, so the stored version never moves backwards;
            // with local 2 and remote 3, 3 is written.
            if (remoteOrder > currOrder) { //远端版本更高时记录新版本
                AbsModel.getInstance(PreKeyVerModel.class).insertPreKeyVer(conversation.getConversationId(), getMyIdentifier(), getMyDeviceId(), remoteOrder);
            }
        } else if (content.getMessage().startsWith("02")) { //private chat
            VtProtocolAddress vtAddr = new VtProtocolAddress(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId());
            VtMessage message = new VtMessage(bytesEncrypt);
            decryptMsg = SignalHelper.getInstance().decryptFrom(message, vtAddr);
        }
        return decryptMsg;
    }
    /**
     * 修改加密状态
     */
    private IMMessage encryptedPush(ChatMessage.Content content, EncryptedMessage encryptedMessage) {
        IMMessage localMsg = null;
        if (encryptedMessage.getOperatorInfo() == null || TextUtils.isEmpty(encryptedMessage.getConversationId())) {
            return localMsg;
        }
        StringBuilder tips = new StringBuilder();
        tips.append(AppUtil.getNickName("", encryptedMessage.getOperatorInfo().getLastName()));
        if (encryptedMessage.isEncrypted()) { //开启加密
            tips.append(App.getContext().getString(R.string.open_encrypted));
        } else { //关闭加密
            tips.append(App.getContext().getString(R.string.close_encrypted));
        }
        // The stored session decides the chat type, so the conversation must already exist
        // locally.
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(encryptedMessage.getConversationId());
        if (!TextUtils.isEmpty(chatInfo.getSpaceId())) {
            return null;
        }
        if (chatInfo.getType() == ConversationType.PRIVATE.getValue()) {
            if (encryptedMessage.getOperatorInfo().getIdentifier().equals(getMyIdentifier())) {
                VTUIHelper.getInstance().notifyEncryptedChange(encryptedMessage.getConversationId(), encryptedMessage.isEncrypted());
            }
        } else {
            VTUIHelper.getInstance().notifyEncryptedChange(encryptedMessage.getConversationId(), encryptedMessage.isEncrypted());
        }
        return addMsgTipsToLocal(encryptedMessage.getConversationId(), tips.toString(), content.getSequence(), content.getTimestamp(), false);
    }

    /**
     * 企业群聊设置变更通知
     */
    private void companyGroupChatSettingChange(ChatMessage.Content content) {
        CompanyGroupChatSettingChangeMsg msg = AppUtil.fromJson(content.getMessage(), CompanyGroupChatSettingChangeMsg.class);
        if (msg == null || msg.getConversationId() == null) {
            return;
        }
        VTUIHelper.getInstance().notifyupdateCompanyGroupChatSettingChange(msg);
    }

    /**
     * Result callback for updateSpaceInviteMessage in addJoinMsgTip; the boolean result is not
     * inspected, and the refresh happens either way.
     */
    private void onSpaceInviteUpdated(String spaceId, Boolean result) {
        updateSpaceInvite(spaceId, result);
    }

    /**
     * After the invite messages of a space's room changed, screens showing that space reload it.
     */
    private void updateSpaceInvite(String spaceId, Boolean result) {
        EventBusUtil.post("refresh_space", spaceId);
    }

    /**
     * Posted whatever the outcome of changeLocalSpaceManagers, so screens for that space reload
     * their manager state.
     */
    private void onSpaceManagersChanged(String spaceId, Boolean result) {
        EventBusUtil.post("refresh_space", spaceId);
    }

    /**
     * Posted after the room sort numbers are saved, so lists in that space re-sort.
     */
    private void onRoomSortUpdated(String spaceId, Object result) {
        EventBusUtil.post("refresh_room_sort", spaceId);
    }

    /**
     * These four wrappers only show a toast. The AI handlers call them through UIHandler.run, so
     * the toast is created on the UI thread even though the push is parsed elsewhere.
     */
    private void notifyUsedUp(String message) {
        Utils.toast(message);
    }

    private void notifyInterfaceArrearage(String message) {
        Utils.toast(message);
    }

    private void notifyInterfaceLimit(String message) {
        Utils.toast(message);
    }

    private void notifyServerError(String message) {
        Utils.toast(message);
    }

    /**
     * Asks the server for the senders in ids that are neither cached nor stored as contacts; the
     * answers reach the contact observers.
     */
    private static Boolean loadContactData(Set<String> allIds, List<IMMessage> messageList, Set<String> ids) {
        // Only ids with no stored contact trigger a server fetch, with a null callback. The
        // constant true exists only to give the Observable map a value to emit.
        for (String id : ids) {
            if (ContactRepository.getInstance().queryContactById(id) == null) {
                AbsModel.getInstance(UserModel.class).getContactInfo(id, null);
            }
        }
        return true;
    }

    /**
     * Confirm action of the bind-wallet dialog; it starts the wallet connection flow.
     */
    private void onBindWalletConfirm(android.view.View view) {
        toBindWallet();
    }

    /**
     * Runs on the UI thread after logout. The dialog is skipped when there is no current activity
     * or it is already destroyed.
     */
    private void onLogoutOnUiThread(String quiteType) {
        Activity activity = getCurActivity();
        if (activity != null && !activity.isDestroyed()) {
            showLogoutDialog(activity, quiteType);
        }
    }

    /**
     * The account is already logged out; OK returns to the main screen in its logged-out state.
     */
    private void onLogoutConfirm(Activity activity, android.view.View view) {
        com.common.util.ActivityUtil.nextWithClearTop(activity, com.im.vt.ui.newmain.NewMainActivity.class, "intent_logout_action");
    }

    /**
     * Permission granted: the user answers again from the invite.
     */
    private Unit onAnswerPermissionCallback() {
        return Unit.INSTANCE;
    }

    /**
     * When the user chose "don't ask again", a runtime request can no longer show, so a dialog
     * points them to the app settings instead.
     */
    private Unit onAnswerPermissionResult(Activity activity, Boolean doNotAskAgain) {
        if (doNotAskAgain) {
            DialogManager.showPermissionToSettingDialog(activity, activity.getString(com.im.vt.R.string.permission_camera_and_record), 1215);
        }
        return Unit.INSTANCE;
    }

    /**
     * The loading dialog shown in toAnswer is hidden before the call screen opens.
     */
    private Unit onAnswerJoinSuccess(Activity activity, Meeting meeting) {
        DialogExtKt.hideLoading(activity);
        MeetingActivity.Companion.startCallActivity(activity);
        return Unit.INSTANCE;
    }

    /**
     * Shows the server's message, then hides the loading dialog from toAnswer.
     */
    private Unit onAnswerJoinError(Activity activity, Integer code, String msg) {
        Utils.toast(msg);
        DialogExtKt.hideLoading(activity);
        return Unit.INSTANCE;
    }

    /**
     * May return null when no activity is tracked; callers check before use, except toAnswer.
     */
    private Activity getCurActivity() {
        return MyActivityManager.getInstance().getCurrentActivity();
    }

    /**
     * Builds the tip text for a group setting toggle. Example: "A", open, "encrypted" gives "A" +
     * group_open_tips + group_isEncrypted_tips. "systemForbidden" ignores the name and returns a
     * fixed text for each state. An unknown setting returns "", which groupSettingTip treats as
     * "no tip".
     */
    public static String getGroupChatSettingTips(String tipName, boolean open, String groupChatSetting) {
        StringBuilder tips = new StringBuilder();
        tips.append(tipName);
        if (open) { //开启
            tips.append(App.getContext().getString(R.string.group_open_tips));
        } else { //关闭
            tips.append(App.getContext().getString(R.string.group_close_tips));
        }
        if ("encrypted".equals(groupChatSetting)) {
            tips.append(App.getContext().getString(R.string.group_isEncrypted_tips));
        } else if ("allForbidden".equals(groupChatSetting)) {
            tips.append(App.getContext().getString(R.string.group_allForbidden_tips));
        } else if ("systemForbidden".equals(groupChatSetting)) {
            if (open) { //开启
                return App.getContext().getString(R.string.complaint_mute_tips);
            } else { //关闭
                return App.getContext().getString(R.string.close_mute_tips);
            }
        } else if ("supportAnonymous".equals(groupChatSetting)) {
            tips.append(App.getContext().getString(R.string.group_supportAnonymous_tips));
        } else {
            return "";
        }
        return tips.toString();
    }




	/**
	 * 最终结果-获取该会话的所有消息对象
	 */
	private synchronized void getMessagesByConversation(ChatMessage.PushMessage pushChatMessage,
			List<IMMessage> messageList,
			HashMap<String, IMMessage> lastMessages,
			ChatMessage.ConversationMessages conversationMessage) {
		long time = System.currentTimeMillis();

		ChatMessage.Conversation conversation = conversationMessage.getConversation();
		List<ChatMessage.Content> contentList = conversationMessage.getContentList();

		VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), "", 0, "------------------------->> 解析会话消息 <<-------------------------");

		Set<String> uids = new HashSet<>();
		IMMessage message = null;
		List<IMMessage> imMessageList = new ArrayList<>();
		boolean robotAsync = false;
		for (int i = 0; i < contentList.size(); i++) {
			try {
				ChatMessage.Content content = contentList.get(i);
				// Read for every content from AppSettings for the current user. An encrypted
				// content older than this value is skipped below.
				long preKeyTimestamp = VtUserCache.getAppSettings().getPreKeyTimestamp(getMyIdentifier());
				VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "initprekeyTimestamp : " + preKeyTimestamp + " , content.getTimestamp : " + content.getTimestamp());

				String pushUniqueId = content.getSender().getIdentifier();
				// Only sender ids whose trimmed length is exactly 10 are collected. They are used
				// only when a robot content was seen, to fetch unknown contacts.
				if (pushUniqueId != null && pushUniqueId.trim().length() == 10) {
					uids.add(pushUniqueId);
				}
				// 忽略时间戳早于 initPrekey 的加密内容
				if (content.getTimestamp() < preKeyTimestamp && content.getEncrypted()) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "内容的时间戳比initPrekey时间戳小 忽略此消息 ：" + PBUtil.getInstance().formatPbToJson(content));
					continue;
				}

				// A content type value of 100 is routed to the command switch before the
				// conversation type is considered, so commands arrive through any conversation.
				if (content.getTypeValue() == 100) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "------------------------->> 处理聊天系统消息：" + content.getCmdId().toString());
					message = handleSystemMsg(pushChatMessage, conversation, content);
					String id = content.getId();
					// Tips from addMsgTipsToLocal carry a random UUID; it is replaced by the
					// server content id when one exists. That lets duplicate checks and the robot
					// ack use the server id.
					if (message != null && !TextUtils.isEmpty(id)) {
						message.setMessageId(id);
					}
					// 机器人会话确认消息是否收到
					if (message != null && conversation.getConversationType() == ChatMessage.ConversationType.ROBOT) {
						sendRobotAck(message.getMessageId());
					}

				} else if (conversation.getConversationTypeValue() == 1 || conversation.getConversationTypeValue() == 5) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "-------->> 处理私聊消息：" + content.getType().toString() + " [messageId : " + content.getId() + " , sequence : " + content.getSequence() + "]");
					message = handlePrivateMsg(conversation, content);

				} else if (conversation.getConversationTypeValue() == 2) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(),
							"-------->> 处理群聊消息：" + content.getType().toString() + " [messageId : " + content.getId() + " , sequence : " + content.getSequence() + "]");
					message = handleGroupMsg(conversation, content);

				} else if (conversation.getConversationTypeValue() == 3) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "-------->> 处理系统消息：" + content.getCmdId().toString());
					String conversationId = conversation.getConversationId();
					if (ConvsersationUtil.isNewFriendsNotice(conversationId)) {
						message = handleFriendNoticeMsg(conversation, content);

					} else if (ConvsersationUtil.isInteractMsg(conversationId)) {
						message = handleInteractMsg(conversation, content);

					} else if (ConvsersationUtil.isBanMsg(conversationId)) {
						message = handleBanMsg(conversation, content);

					} else if (ConvsersationUtil.isSpaceNotice(conversationId)) {
						message = handleSpaceMsg(conversation, content);

					} else if (ConvsersationUtil.isSpaceBlogPublish(conversationId)) {// 空间动态
						message = handleSpaceBlogMsg(content);

					} else if (ConvsersationUtil.isSpaceApplyJoinNotice(conversationId) || ConvsersationUtil.isJoinGroupNotice(conversationId)) {// 空间-申请加人, 加群申请
						message = handleSpaceApplyJoinMsg(conversation, content);

					} else {
						message = handlePrivateSystemMsg(conversation, content);// 系统私聊消息
					}

				} else if (conversation.getConversationTypeValue() == 8) {//岗位小助手消息
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "-------->> 处理岗位小助手消息\n" + content.getMessage());
					// For conversation type value 8, receipt of each content is acknowledged by
					// its sequence before it is handled.
					sendPushReceiveAck(content.getSequence());
					message = handleJobAssistantMsg(conversation, content);
				} else if (conversation.getConversationTypeValue() == 6) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "-------->> 处理机器人消息：" + content.getType().toString() + " [messageId : " + content.getId() + " , sequence : " + content.getSequence() + "]");
					// Set once any robot content is seen; after the loop it triggers the
					// background contact fetch for the collected ids.
					robotAsync = true;
					message = handleRobotMsg(conversation, content);
				} else {
					message = null;
				}

				if (message != null) {
					// A reply whose quoted message was not in the database is linked to a message
					// earlier in this batch. The quoted message must come before the reply in
					// contentList, since only imMessageList, the messages already built, is
					// searched.
					if (message.getMsgType() == MsgType.reply && message.getReplyMessage() == null && !TextUtils.isEmpty(message.getQuoteMessageID()) && imMessageList.size() > 0) {
						for (IMMessage item : imMessageList) {
							if (message.getQuoteMessageID().equals(item.getMessageId())) {
								message.setReplyMessage(item);
								break;
							}
						}
					}
					// Blog-publish tips are placed in the room from the payload, so they are keyed
					// by the message's own conversation id; all other messages use the push
					// conversation's id.
					if (ConvsersationUtil.isSpaceBlogPublish(conversation.getConversationId())) {
						// put overwrites the previous entry, so each conversation keeps the last
						// message built in contentList order.
						lastMessages.put(message.getConversationId(), message);
					} else {
						lastMessages.put(conversation.getConversationId(), message);
					}
					imMessageList.add(message);
				}
			} catch (Exception e) {
				// The exception is logged and the loop moves on; a content that throws is neither
				// added nor counted as the last message.
				LogUtil.e(TAG, e);

			}
		}
		if (imMessageList.size() > 0) {
			// Observers receive the batch before it is stored. Storage happens in handleChatMsg
			// once every conversation of the push is done.
			VTUIHelper.getInstance().getMsgObservable().notifyReceivieMessageToObserver(imMessageList);
			messageList.addAll(imMessageList);
		}

		if (robotAsync) {
			handleAsyncContactData(uids, imMessageList);
		}

	}

	private int getMyDeviceId() {
		return VtUserCache.getInstance().getDeviceId();
	}

	private String getMyIdentifier() {
		return VtUserCache.getInstance().getIdentifier();
	}

	/**
	 * 获取发送者姓名
	 */
	private String getName(String msgFrom, String gid) {
		StringBuilder nickName = new StringBuilder();
		VTUser vtUser = VtUserCache.getInstance().getVTUser();
		if (vtUser != null && vtUser.getIdentifier().equals(msgFrom)) {
			nickName.append(App.getContext().getString(R.string.only_you));
		} else {
			ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactWithDel(msgFrom);
			if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getIdentifier())) {
				nickName.append(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
			} else {
				GroupMember groupMember = AbsModel.getInstance(GroupModel.class).getSycGroupMember(gid, msgFrom);
				if (groupMember != null) {
					nickName.append(AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getLastName()));
				}
			}
		}
		return nickName.toString();
	}

	/**
	 * 获取对方信息
	 */
	private  ChatUserInfo getOppositeUser(List<ChatUserInfo> list) {
		String myIdentifier = VtUserCache.getInstance().getIdentifier();
		for (ChatUserInfo info : list) {
			if (TextUtils.equals(info.getIdentifier(), myIdentifier)) {
				continue;
			} else {
				return info;
			}
		}

		return null;
	}

	/**
	 * 群聊匿名聊天消息
	 */
	private void groupAnonymousMsg(ChatMessage.Content content) {
		GroupAnonymousMsg msg = AppUtil.fromJson(content.getMessage(), GroupAnonymousMsg.class);
		if (msg.getOperatorInfo() == null || TextUtils.isEmpty(msg.getConversationId())
				|| TextUtils.isEmpty(msg.getOperatorInfo().identifier) || (VtUserCache.getInstance() == null)) {

			return ;
		}
		if (msg.getOperatorInfo().identifier.equals(getMyIdentifier())) {
			VTUIHelper.getInstance().notifyAnonymousChange(msg.getConversationId(), msg.isAnonymous());
		}
	}

	/**
	 * 群头像修改
	 */
	private IMMessage groupAvatarChangeMsgTip(ChatMessage.Content content, GroupAvatarChangeMsg msg) {
		if (msg == null) {
			return null;
		}
		VTUIHelper.getInstance().notifyGroupUpdate(msg.getConversationId(), null, null, msg.getNewAvatar());

		String operatorNickName = AppUtil.getNickName(null, msg.getOperatorInfo().getLastName());
		String tips = App.getContext().getString(R.string.notf_modify_group_icon);
		return addMsgTipsToLocal(msg.getConversationId(), operatorNickName + tips, content.getSequence(), content.getTimestamp(), false);
	}

	/**
	 * 增加管理员后的操作小提示
	 */
	private IMMessage groupManagerAddMsgTip(ChatMessage.Content content, GroupManagerAddMsg msg) {
		LogUtil.d(TAG, "groupManagerAddMsgTip " + content.getMessage());
		StringBuffer sb = new StringBuffer();
		IMMessage creatGroupTip = null;
		if (msg.getAddManager() == null || msg.getAddManager().size() <= 0) {
			return creatGroupTip;
		}

		for (int i = 0; i < msg.getAddManager().size(); i++) {
			ChatUserInfo item = msg.getAddManager().get(i);
			sb.append(AppUtil.getNickName(item.getRemarkName(), item.getGroupNickname(), item.getLastName()));
			if (msg.getAddManager().size() > 1 && i != msg.getAddManager().size() - 1) {
				sb.append(",");
			}
		}

		sb.append(App.getContext().getString(R.string.group_mng_add_tips));
		creatGroupTip = addMsgTipsToLocal(msg.getConversationId(), sb.toString(), 0, content.getTimestamp(), false);

		return creatGroupTip;
	}

	/**
	 * 群聊修改群聊别名
	 */
	private void groupNickNameChange(ChatMessage.Content content) {
		GroupNickNameChange groupNickNameChange = AppUtil.fromJson(content.getMessage(), GroupNickNameChange.class);
		if (TextUtils.isEmpty(groupNickNameChange.getConversationId())) {
			return ;
		}
		VTUIHelper.getInstance().notifyGroupNickNameChangeToObserver(groupNickNameChange.getConversationId(),
				groupNickNameChange.getOperatorInfo().identifier, groupNickNameChange.getNewNickname());
	}

	/**
	 * 群公告修改-消息提示
	 */
	private IMMessage groupNoticeChangeMsgTip(ChatMessage.Content content, GroupNoticeChangeMsg msg) {
		IMMessage creatGroupTip = null;
		VTUIHelper.getInstance().notifyGroupUpdate(msg.getConversationId(), msg.getNewNotice(), null, null);
		String operatorNickName = AppUtil.getNickName(null, msg.getOperatorInfo().getLastName());
		String tips = App.getContext().getString(R.string.group_has_new_notf);
		creatGroupTip = addMsgTipsToLocal(msg.getConversationId(), operatorNickName + tips, content.getSequence(),content.getTimestamp() ,false);

		return creatGroupTip;
	}

	/**
	 * 群主转让-消息提示
	 */
	private IMMessage groupOwnerChange(ChatMessage.Conversation conversation, ChatMessage.Content content) {
		Gson gson = new Gson();
		GroupOwnerChangeMsg groupOwnerChangeMsg = gson.fromJson(content.getMessage(), GroupOwnerChangeMsg.class);

		VTUIHelper.getInstance().notifyUpdateGroupManager(groupOwnerChangeMsg.getConversationId(), groupOwnerChangeMsg.getManager(),
				groupOwnerChangeMsg.getNewOwner().getIdentifier());
		return groupOwnerChangeTip(content, groupOwnerChangeMsg);
	}
	/**
	 * 群主转让-消息提示
	 */
	private IMMessage groupOwnerChangeTip(ChatMessage.Content content, GroupOwnerChangeMsg groupOwnerChangeMsg) {
		LogUtil.d(TAG, "groupOwnerChangeTip " + content.getMessage());
		IMMessage creatGroupTip = null;
		if (TextUtils.isEmpty(groupOwnerChangeMsg.getConversationId())
				|| groupOwnerChangeMsg.getOperatorInfo() == null
				|| groupOwnerChangeMsg.getNewOwner() == null) {
			return creatGroupTip;
		}

		StringBuffer sb = new StringBuffer();
		String nickName1 = AppUtil.getNickName("", groupOwnerChangeMsg.getOperatorInfo().getLastName());
		sb.append(nickName1);

		sb.append(App.getContext().getString(R.string.group_groupOwnerChangeTip_tips));

		String nickName2 = AppUtil.getNickName(groupOwnerChangeMsg.getNewOwner().getRemarkName(),
				groupOwnerChangeMsg.getNewOwner().getGroupNickname(), groupOwnerChangeMsg.getNewOwner().getLastName());
		sb.append(nickName2);

		if (TextUtils.isEmpty(nickName1) || TextUtils.isEmpty(nickName2)) {
			return creatGroupTip;
		}
		creatGroupTip = addMsgTipsToLocal(groupOwnerChangeMsg.getConversationId(), sb.toString(), 0, content.getTimestamp(), false);

		return creatGroupTip;
	}

	/**
	 * 群聊修改群聊备注
	 */
	private void groupRemarkChange(ChatMessage.Content content) {
		GroupRemarkChange groupRemarkChange = AppUtil.fromJson(content.getMessage(), GroupRemarkChange.class);
		if (TextUtils.isEmpty(groupRemarkChange.getConversationId())) {
			return ;
		}
		VTUIHelper.getInstance().notifyGroupRemarkChangeToObserver(groupRemarkChange.getConversationId(),
				groupRemarkChange.getNewRemark());
	}

	/**
	 * Applies a group setting change through notifyGroupChatSettingChangeByRealm. The setting name
	 * is mapped by ChatInfo.getGroupChatSettingKey, and the value is passed as an int or a
	 * boolean, as valueIsInt reports. A tip is only built when the payload asks for one or signals
	 * a risk change.
	 */
	private IMMessage groupSetting(ChatMessage.Conversation conversation, ChatMessage.Content content) {
		LogUtil.d(TAG, "groupSetting " + content.getMessage());
		IMMessage creatGroupTip = null;
		Gson gson = new Gson();
		GroupSettingChangeMsg msg = gson.fromJson(content.getMessage(), GroupSettingChangeMsg.class);

		String groupChatSetting = msg.getGroupChatSetting();
		VTUIHelper.getInstance().notifyGroupChatSettingChangeByRealm(msg.getConversationId(),
				ChatInfo.getGroupChatSettingKey(groupChatSetting),
				msg.valueIsInt() ? msg.getIntValue() : msg.isValue());
		if (!msg.isShow() && !msg.isRiskChangeShouldTip()) return creatGroupTip;

		creatGroupTip = groupSettingTip(content, msg);
		return creatGroupTip;
	}

	/**
	 * 是否开启 群聊中的各个配置后的 提示
	 */
	private IMMessage groupSettingTip(ChatMessage.Content content, GroupSettingChangeMsg msg) {
		IMMessage groupSetingTips = null;
		String tip = "";
		if (msg.isRiskChangeShouldTip()) {
			tip = App.getContext().getString(R.string.str_group_chat_risk_tip);
		} else {
			String groupChatSetting = msg.getGroupChatSetting();
			OperatorInfo operatorInfo = msg.getOperatorInfo();
			if ("encrypted".equals(groupChatSetting) && (operatorInfo == null ||
					TextUtils.isEmpty(operatorInfo.getIdentifier()))) {
				tip = App.getContext().getString(R.string.encryption_member_limit);
			} else {
				String nickName = AppUtil.getNickName("", operatorInfo.getLastName());
				tip = getGroupChatSettingTips(nickName, msg.isValue(), groupChatSetting);
			}
		}

		if (!TextUtils.isEmpty(tip)) {
			groupSetingTips = addMsgTipsToLocal(msg.getConversationId(), tip, 0, content.getTimestamp(), false);
		}

		return groupSetingTips;
	}

	/**
	 * 群聊是否开启隐私聊天
	 */
	private IMMessage groupSupportAnonymousMsg(ChatMessage.Content content) {
		IMMessage message = null;
		GroupSupportAnonymousMsg msg = AppUtil.fromJson(content.getMessage(), GroupSupportAnonymousMsg.class);
		if (msg.getOperatorInfo() == null || TextUtils.isEmpty(msg.getConversationId())) {
			return message;
		}
		VTUIHelper.getInstance().notifySupportAnonymousChange(msg.getConversationId(), msg.isSupportAnonymous());

		//tip 显示
		StringBuffer sb = new StringBuffer();

		if (checkIfOperator(msg.getOperatorInfo().getIdentifier())) {
			sb.append(App.getContext().getString(R.string.only_you));
		} else {
			sb.append(App.getContext().getString(R.string.owner_as_subject));
		}

		if (msg.isSupportAnonymous()) {
			sb.append(App.getContext().getString(R.string.group_open_privacy_tips));
		} else {
			sb.append(App.getContext().getString(R.string.group_close_privacy_tips));
		}
		message = addMsgTipsToLocal(msg.getConversationId(), sb.toString(), content.getSequence(), content.getTimestamp(), false);

		return message;
	}

	/**
	 * AI电话结束消息
	 */
	private IMMessage handleAICallEnd(ChatMessage.Conversation conversation, ChatMessage.Content content) {
		String conversationId = conversation.getConversationId();
		String message = content.getMessage();
		long duration = GsonUtil.toJSONObject(message).optLong("duration");
		long timeForMM = AppUtil.getTimeForMM();
		CallEndMessage callEndMessage = new CallEndMessage();
		callEndMessage.setEndTime(timeForMM);
		callEndMessage.setStartTime(timeForMM - duration * 1000);
		callEndMessage.setConversationId(conversationId);
		callEndMessage.setType("AI_CALL");
		callEndMessage.setStatus("");
		callEndMessage.setOffer(getMyIdentifier());
		callEndMessage.setAnswer("");
		message = GsonUtil.toJson(callEndMessage);
		EventBusUtil.post("ai_call_server_hangup", conversationId);
		return avchatpushToObserver(content, conversation, message, 6);
	}

	/**
	 * Announces the AI assistant taking over. There is no result without a session. AI-customer
	 * sessions get the switch text and record the customer-enter time; other sessions get "AI
	 * assistant serves you". The tip is incoming and unread.
	 */
	private IMMessage handleAiConnectedMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
		String conversationId = conversation.getConversationId();

		ChatInfo chatInfo = SessionManager.getSession(conversationId);

		if(chatInfo == null) return null;

		boolean isNeedKF = chatInfo.isAiCustomer();

		String systemTips  =   isNeedKF ? App.getContext().getString(R.string.client_switch_ai) : App.getContext().getString(R.string.ai_assistant)+ App.getContext().getString(R.string.to_you_server);

		IMMessage message = addMsgTipsToLocal(conversationId,
				systemTips,
				content.getSequence(),
				content.getTimestamp(),
				false);

		message.setMsgDirect(MsgDirect.In);
		message.setMsgStatus(MsgStatus.unread);

		if(isNeedKF) {
			AbsModel.getInstance(MessageModel.class).updateCustomerEnterMessage(conversationId, message.getTime()).subscribe();
		}

		return message;
	}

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
                .subscribeOn(Schedulers.io()).subscribe();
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
                // For a known contact, the flags are saved and a VlogFollowEvent is posted only
                // when follow or followed changed. With no local contact, a mutual follow triggers
                // a remote friend refresh. Example: follow=true, followed=true and no contact lead
                // to a refresh, a beep and a tip.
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
                // setLastMessage returns the value used below as the unread count. It is keyed by
                // the message's conversation id; when that differs from the entry key, the later
                // lookup misses and the count falls back to 0.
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
    /**
     * Static path that decodes a push into a caller-supplied Realm, using AES only, through
     * handleMsg. If the first message's conversation already has unread messages stored, every
     * message is marked read. Otherwise the status ids from the push mark messages read from the
     * newest matched one backwards. Only the first message's conversation is checked.
     */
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
                // Walks from newest to oldest. Once a message id matches a server status, that
                // message and every earlier one are read. Example: m1..m5 with m3 in the statuses
                // leaves m4 and m5 unread and marks m3, m2 and m1 read.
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
                    // Set before decryptFromGroup. From here on, any exception, including one
                    // thrown while building the message, ends in the undecrypt placeholder below
                    // rather than null.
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
                // The placeholder carries the hex-decoded bytes as text, marked undecrypt by
                // pushToObserver through success=false. A failure while installing a sender key
                // returns null instead.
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

    /**
     * Logs out on a server command. Without a sync id, logout happens at once. Otherwise the push
     * is acknowledged first, and logout runs from the ack's success callback through callToLogout.
     */
    private void handleLogout(final ChatMessage.PushMessage pushChatMessage, Content content) {
        if (TextUtils.isEmpty(pushChatMessage.getSynMessageId())) {
            toLogout(content);
            return;
        }
        sendChatAck(pushChatMessage, new SimpleCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                callToLogout(MessageHandler.this, content);
            }
        });
    }






    /**
     * Forwards a pre-query notice as an EventBus event; no chat message is produced.
     */
    private IMMessage handlePreQueryingMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        PreQueryInfo preQueryInfo = GsonUtil.toBean(content.getMessage(), PreQueryInfo.class);
        if (preQueryInfo == null) {
            return null;
        }
        EventBusUtil.post("pre_query_notify", preQueryInfo);
        return null;
    }

    /**
     * Applies a screen-recording mute. For a private or unknown session, one notification is sent,
     * with the flag true when the sender is someone other than the current user. For a group, both
     * the true and false variants are sent. Errors are only logged.
     */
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
        // Holds the hex-decoded bytes; the failure branches use them as placeholder text. If hex
        // decoding itself failed, it stays null and the placeholder text is "".
        byte[] endMsg = null;
        if (content.getEncrypted() && !isRedPacket) {
            //signal
            try {
                LogUtil.d(TAG, "Signal加密消息");
                endMsg = PBUtil.getInstance().hexStringToByteArray(content.getMessage().substring(2));
                byte[] msg = descrypPrivateMsg(conversation, content, endMsg);
                String text = new String(msg);
                // Conversation type 1 is passed whether the conversation value is 1 or 5. An AES
                // failure in the else branch leaves imMessage null.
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


    /**
     * Handles a group call starting or ending. Start builds "operator created a call". End
     * destroys the local meeting record when one exists and builds "call ended". The tip goes to
     * the conversation id from the payload.
     */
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

    /**
     * Handles an incoming group-call invite. If a call is already active, the invite is refused at
     * once and dropped. Otherwise the meeting record is created or updated with the members and
     * the current user's token. If the current user is the inviter it is marked joined; if they
     * are not invited, nothing more happens. Otherwise the ringer starts and the invite is shown.
     * The result is null in every case.
     */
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
        // The token comes from the invitee entry matching the current user; inInviteeList stays
        // false when there is no such entry.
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
            // Only members not already in the record are added, so a repeated invite does not
            // duplicate members.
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

        // In the background, a notification opens the invite screen. In the foreground with
        // overlay permission, a floating view offers accept, refuse-all and expand, other audio
        // stops, and an event is posted. Without overlay permission, the invite screen opens
        // directly.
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
                            return true;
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

    /**
     * Handles an invitee refusing. The member is removed from a known meeting, InviteRefuse is
     * posted, and the ringer stops if the refusal is the current user's for the ringing meeting.
     */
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

    /**
     * Handles an invitation expiring, the same way as a refusal but posting InviteExpired.
     */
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

    /**
     * Handles a member leaving a call. The payload uses the same invitation_refused shape as a
     * refusal. The ringer is checked first; if the current user quit, the meeting API quit call is
     * issued. Then the member is removed and QuitMember is posted.
     */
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

    /**
     * Handles a member joining a call. Unknown meetings and members already listed are ignored.
     * MemberJoined is posted. If the joiner is the current user, the meeting is marked joined and
     * no longer inviting, and the ringer stops.
     */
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

    /**
     * Announces a human agent connecting, as an incoming unread tip "nickname to_you_server". The
     * payload must parse, since the nickname is read without a null check. The conversation peer
     * is updated with the agent's name and avatar.
     */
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



    /**
     * Highest system-command sequence handled per conversation id. handleSystemMsg uses it to drop
     * repeats; it is concurrent, and entries are never removed here.
     */
    private ConcurrentHashMap<String, Long> messageID = new ConcurrentHashMap<>();   //当前消息id的序列号

    /**
     * 若振铃属于该会议且发送者是自己，则停止振铃
     */
    private void handleRing(String meetingId, String identifier) {
        RingHelper ringHelper = RingHelper.INSTANCE;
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
        if (isAiCall) {
            // MsgBracketsHelper decides what text of the stream so far is ready; a null result
            // means nothing new goes to the stream helper this time.
            String processedText = MsgBracketsHelper.updateText(msgId, totalText, isStreamEnd);
            if (processedText != null) {
                AiRobotMsg message = new AiRobotMsg(conversationId, msgId, processedText, isStreamEnd, 0);
                MsgStreamHelper.add(message);
            }
        } else {
            //清除  listener 等待标记
            AiHelper.deleteWaitMsg(conversationId);
        }
        // The duration is only applied on the last chunk. An existing attachment is cast to
        // AudioAttachment, so it must be one.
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
        UIHandler.run(() -> VTUIHelper.getInstance().notifyAiInputBalanceListener(conversationId, isStreamEnd, msgId, showBalance));
        if (TextUtils.isEmpty(imMessage.getContent())) {
            LogUtil.d(TAG, "handleRobotMsg --> 空内容的消息");
            return null;
        }
        return isAiCall ? null : imMessage;
    }

    /**
     * 加入空间申请：先添加空间通知会话，再按私有系统消息处理
     */
    private IMMessage handleSpaceApplyJoinMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        RobotMsg robotMsg = AppUtil.fromJson(content.getMessage(), RobotMsg.class);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setName(App.getContext().getString(ConvsersationUtil.isJoinGroupNotice(conversation.getConversationId()) ? R.string.str_invite_group_notice : R.string.str_space_notify));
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
        chatInfo.setConversionId(blogNotify.getRoomId());
        chatInfo.setSpaceId(blogNotify.getSpaceId());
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
        if (syncModel == null) {
            return null;
        }
        String spaceId = syncModel.getSpaceId();
        SpaceSyncModel.OperationType operationType = syncModel.getOperationType();
        if (operationType == SpaceSyncModel.OperationType.SORT) {
            //房间排序
            Map sortMap = new HashMap<>();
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
            managers.add(VtUserCache.getInstance().getIdentifier());
            AbsModel.getInstance(SpaceModel.class).changeLocalSpaceManagers(spaceId, managers,
                    operationType == SpaceSyncModel.OperationType.PROMOTE_MANAGER)
                    .subscribe(result -> onSpaceManagersChanged(spaceId, result));
        } else if (operationType != SpaceSyncModel.OperationType.DELETE_ROOM) {
            EventBusUtil.post("refresh_add_room", spaceId);
        }
        return null;
    }

    /**
     * 空间内昵称变更
     */
    private IMMessage handleSpaceNickNameMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        SpaceNickNameChange nickNameChange = AppUtil.fromJson(content.getMessage(), SpaceNickNameChange.class);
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
        LogUtil.w(TAG, "handleSystemMsg: -----" + new Gson().toJson(conversation));
        VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "messageId : " + content.getId() + " , sequence : " + content.getSequence() + " ,content.getCmdIdValue() :" + content.getCmdIdValue() + " , receive content : " + content.getMessage());
        IMMessage imMessage = null;
        boolean isSpace = !TextUtils.isEmpty(conversation.getSpaceId()); //是否是空间下的信息
        if (!TextUtils.isEmpty(conversation.getConversationId())) { //conversion id不为空
            Long id = messageID.get(conversation.getConversationId());    //获取当前存储的会话的消息序列
            // Example: with 10 stored, an incoming 10 or 9 is dropped and 11 is handled. The map
            // is updated before dispatch, so a command whose handler throws still counts as seen.
            if (id != null && id >= content.getSequence()) {         //如果此次时间序列无更新
                return null;
            }
            Long value = content.getSequence();   //此次消息序列
            messageID.put(conversation.getConversationId(), value);
        }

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
                // The device-change handler is wrapped so that its failure leaves imMessage null
                // without aborting the rest of the content loop.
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
                // A withdrawal update goes straight to its observers; no chat message is produced.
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
                // The expire setting belongs to the operator, and updates how long that user's
                // moments are shown locally.
                AbsModel.getInstance(MomentCacheModel.class).updateMomentsExpireTimeByIdentify(momentsExpireSettingMsg.getOperatorInfo().getIdentifier(), momentsExpireSettingMsg.getShowType())
                        .subscribe();
                break;
            case 10903:
                MomentsDelSettingMsg momentsDelSettingMsg = AppUtil.fromJson(content.getMessage(), MomentsDelSettingMsg.class);
                // A zero moment id is treated as absent, so nothing is deleted.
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
            // Both ids share the screenshot-setting handler.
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
                    // Success is decided by comparing the result string with the enum constant's
                    // name; any other value shows the failure text with the server's reason.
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
                if (upgradeMsg != null && upgradeMsg.getResult() != null) {
                    // The toast is posted to the UI thread because this code runs on the push
                    // thread.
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




    /**
     * 设备或用户卸载，会话通知
     */
    private IMMessage newDeviceChange(ChatMessage.Content content, ChatMessage.Conversation conversation) {
        UserDeviceChangeMsg changeMsg = GsonUtil.toBean(content.getMessage(), UserDeviceChangeMsg.class);
        LogUtil.d(TAG,"newDeviceChange --> 新设备或者卸载:" + content.getMessage());
        String conversationId = changeMsg.getConversationId();
        String identifier = changeMsg.getOperatorInfo().getIdentifier();
        needReSenderKey(conversationId, changeMsg.getOperatorInfo().getDeviceId(), identifier);
        VTHelper.getInstance().updateUserDeviceStatus(Collections.singletonList(identifier), true);
        return null;
    }

    /**
     * 焚毁阅读修改聊天信息
     */
    private IMMessage openBurnAfterRead(ChatMessage.Content content) {
        String message = content.getMessage();
        BurnReadInfo burnReadInfo = AppUtil.fromJson(message, BurnReadInfo.class);
        IMMessage msg = null;
        LogUtil.d(TAG, " openBurnAfterRead" + new Gson().toJson(burnReadInfo));
        final VTUser user = VtUserCache.getInstance().getVTUser();
        if (user != null && Objects.nonNull(burnReadInfo.getOperatorInfo())
                && user.getIdentifier().equals(burnReadInfo.getOperatorInfo().getIdentifier())) {
            VTUIHelper.getInstance().notifyBurnReadToObserver(burnReadInfo);
        }
        if (!(TextUtils.isEmpty(burnReadInfo.getConversationId())) && Objects.nonNull(burnReadInfo.getOperatorInfo())) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppUtil.getNickName(null, burnReadInfo.getOperatorInfo().getLastName()));
            if (burnReadInfo.getBurnAfterRead() > 0) {
                sb.append(App.getContext().getString(R.string.open_readburn));
            } else {
                sb.append(App.getContext().getString(R.string.close_readburn));
            }
            msg = addMsgTipsToLocal(burnReadInfo.getConversationId(), sb.toString(), content.getSequence(), content.getTimestamp(), false);
        }
        return msg;
    }

    /**
     * 发送等待用户连接消息
     */
    private IMMessage handleWaitPersonConnectMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        return addMsgTipsToLocal(conversation.getConversationId(), App.getContext().getString(R.string.wait_person_connect),
                content.getSequence(), content.getTimestamp(), false);
    }

    /**
     * Reads the stored do-not-disturb flag; used by pushToObserver, handleJobAssistantMsg and
     * setVoideNotify to suppress notifications and sounds.
     */
    private static boolean isNoDisturb(String conversationId) {
        return AbsModel.getInstance(SessionModel.class).isNoDisturb(conversationId);
    }

    /**
     * Stores a type 1 GroupMessageNeedReSenderKey for one user and one device in a conversation,
     * with empty names and avatar, so the group sender key is later sent to that device.
     */
    private void needReSenderKey(String conversationId, Integer ackDeviceId, String postedIdentifier) {
        GroupMessageNeedReSenderKey remodel = new GroupMessageNeedReSenderKey();
        remodel.setType(1);
        remodel.setConversationId(conversationId);
        remodel.setLastName("");
        remodel.setFirstName("");
        RealmList<Integer> deviceIds = new RealmList<>();
        deviceIds.add(ackDeviceId);
        remodel.setDeviceId(deviceIds);
        remodel.setAvatar("");
        remodel.setIdentifier(postedIdentifier);
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(remodel).subscribe();
    }

    /**
     * 红包领取提示
     */
    private IMMessage luckMoneyReceiveMsg(ChatMessage.Content content, LuckMoneyReceiveMsg body) {
        IMMessage msg = null;
        if (Objects.nonNull(body)) {
            StringBuilder sb = new StringBuilder();
            String receiver = body.getReceiver();
            String sender = body.getSender();
            if (TextUtils.equals(receiver, sender)) {
                sb.append(App.getContext().getString(R.string.received_your_red_tips));
            } else {
                String currentName = getName(receiver, body.getConversationId());
                String otherName = getName(sender, body.getConversationId());
                sb.append(App.getContext().getString(R.string.received_other_red_tips, currentName, otherName));
            }
            msg = addMsgTipsToLocal(body.getConversationId(), sb.toString(), content.getSequence(), content.getTimestamp(), false);
        }
        return msg;
    }

    /**
     * 朋友圈权限设置提示
     */
    private IMMessage momentsSettingReceiveMsg(ChatMessage.Content content, MomentsSetting body) {
        if (Objects.nonNull(body)) {
            AbsModel.getInstance(CircleSettingModel.class)
                    .saveCircleSetting(getMyIdentifier(), body.getNotAllMeSee(), body.getiDontSee()).subscribe();
        }
        return null;
    }



    /**
     * 向上层推送消息
     */
    private static synchronized IMMessage pushToObserver(ChatMessage.Content chatMsgContent
            , ChatMessage.Conversation conversation, String content, int conversionType, boolean success) {
        if (chatMsgContent.getTypeValue() == 10) {
            try {
                String message = chatMsgContent.getMessage();
                LogUtil.d(TAG, "receivedIceCandidate --> messageId:" + chatMsgContent.getId() + "  candidate:" + content + " encryptText:\n" + message);
                IceUpdateMessage iceUpdateMessage = AppUtil.fromJson(content, IceUpdateMessage.class);
                WebRtcCallService.receiveCandidates(iceUpdateMessage);
                return null;
            } catch (Exception exception) {
                LogUtil.e(TAG, exception);
                VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), chatMsgContent.getSender().getIdentifier(), (int) chatMsgContent.getSender().getDeviceId(), "Exception--" + exception.getMessage());
                return null;
            }
        }
        boolean isRoboType = conversation.getConversationTypeValue() == 6;//---> true: 机器人
        // Robot conversations skip the duplicate check because their stream chunks reuse one
        // message id.
        if (!TextUtils.isEmpty(chatMsgContent.getId()) && !isRoboType) {
            if (AbsModel.getInstance(MessageModel.class).checkMessageIDIsExist(chatMsgContent.getId())) {
                LogUtil.d(TAG, "Repeat messageId : " + chatMsgContent.getId());
                return null;
            }
        }
        if (chatMsgContent.getBurnAfterRead() > 0 && chatMsgContent.getStatus() == ChatMessage.Status.USER_READ) {
            return null;
        }
        String messageId = chatMsgContent.getId();
        String conversationId = conversation.getConversationId();
        long sequence = chatMsgContent.getSequence();
        long timestamp = chatMsgContent.getTimestamp();
        String senderId = chatMsgContent.getSender().getIdentifier();
        String receiveId = chatMsgContent.getReceiver().getIdentifier();
        boolean isSenderIsRobo = conversionType == 6;
        LogUtil.d(TAG, "pushToObserver --> conversationId:" + conversationId + "  senderId:" + senderId + "  receiveId:" + receiveId);
        // The last sequence is advanced before the message is built, so later tips with a zero
        // sequence continue after it.
        MessageHelper.getInstance().updateLastSequence(conversationId, sequence);
        IMMessage imMessage = new Message();
        if (success) {
            if (chatMsgContent.getTypeValue() == 1) {
                try {
                    // Text arrives as TextMessage JSON. If it does not parse, the raw string
                    // becomes the text instead.
                    TextMessage textMessage = AppUtil.fromJson(content, TextMessage.class);
                    imMessage = MessageBuilder.createInTextMessage(textMessage.getOriginText());

                    imMessage.setAitBlocks(textMessage.getAtMembers());

                    if (!TextUtils.isEmpty(textMessage.getQuoteMessageID())) {
                        imMessage.setMsgType(MsgType.reply);
                        // 如果本地有数据，更新本地replyNum,获取全部的被回复数量
                        IMMessage realmMessage = AbsModel.getInstance(MessageModel.class).getMessageById(textMessage.getQuoteMessageID());
                        if (realmMessage != null) {
                            realmMessage.setReplyNum(realmMessage.getReplyNum() + 1);
                            AbsModel.getInstance(MessageModel.class).updateReplyNumMessage(realmMessage.getConversationId(), textMessage.getQuoteMessageID(), realmMessage.getReplyNum()).subscribe();
                            // 通知UI刷新，被回复数量
                            VTUIHelper.getInstance().notifyrepleyNumChangeMessage(realmMessage.getConversationId(), textMessage.getQuoteMessageID(), realmMessage.getReplyNum());
                        } else {
                            realmMessage = textMessage.getQuoteMessage();

                        }
                        imMessage.setReplyMessage(realmMessage);
                        imMessage.setQuoteMessageID(textMessage.getQuoteMessageID());
                    } else {
                        imMessage.setMsgType(MsgType.text);
                    }

                } catch (Exception theE) {
                    imMessage = MessageBuilder.createInTextMessage(content);

                }

            } else if (chatMsgContent.getTypeValue() == 16) {
                imMessage = MessageBuilder.createInNoteMessage(content);

            } else if (chatMsgContent.getTypeValue() == 2) {
                imMessage.setMsgType(MsgType.image);
                imMessage = MessageBuilder.createImageMessage(content);

            } else if (chatMsgContent.getTypeValue() == 3) {
                imMessage.setMsgType(MsgType.file);
                imMessage = MessageBuilder.createFileMessage(content);

            } else if (chatMsgContent.getTypeValue() == 4) {
                imMessage = MessageBuilder.createAudioMessage(content);

            } else if (chatMsgContent.getTypeValue() == 7) {
                imMessage = MessageBuilder.createCardMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 9) {
                imMessage = MessageBuilder.createVideoMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 11) {
                imMessage = MessageBuilder.createRedPacketChainSuccessMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 12) {
                imMessage = MessageBuilder.createTransferAccountMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 13) {
                imMessage = MessageBuilder.createEmoticonMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 14) {
                imMessage = MessageBuilder.createBlogMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 99) {
                imMessage = MessageBuilder.createRobotMsg(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 17) {
                imMessage = MessageBuilder.createInLocationMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 18) {
                imMessage = MessageBuilder.createAppletMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 19) {
                imMessage = MessageBuilder.createRoomInviteMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
                // Room invites are marked actioned (1) when the invited room is already one of the
                // current user's groups.
                SpaceAttachment spaceAttachment = (SpaceAttachment) imMessage.getMsgAttachment();
                boolean isMyGroup = GroupManager.isMyGroup(spaceAttachment.conversationId);
                imMessage.setInvitedSpaceId(spaceAttachment.spaceId);
                imMessage.setInvitedRoomId(spaceAttachment.conversationId);
                imMessage.setActionStatus(isMyGroup ? 1 : 0);

            } else if (chatMsgContent.getTypeValue() == 1000) {
                imMessage = MessageBuilder.createJobAssistantMsg(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 101) {
                imMessage = MessageBuilder.createBanAccountMsg(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else if (chatMsgContent.getTypeValue() == 102) {
                imMessage = MessageBuilder.createMergeMessage(content);
                imMessage.setMsgDirect(MsgDirect.In);
            } else {
                // Unknown content types still produce an incoming message, marked undef.
                imMessage.setAttachStatus(AttachStatus.def);
                imMessage.setMsgDirect(MsgDirect.In);
                imMessage.setMsgType(MsgType.undef);

            }
        } else {
            imMessage.setAttachStatus(AttachStatus.def);
            imMessage.setMsgDirect(MsgDirect.In);
            imMessage.setMsgType(MsgType.undecrypt);
        }
        imMessage.setEncrypted(chatMsgContent.getEncrypted());
        imMessage.setBurnAfterRead(chatMsgContent.getBurnAfterRead());
        imMessage.setAnonymous(chatMsgContent.getAnonymous());


        boolean isSender = false;//是否是自己发的消息
        imMessage.setSender(senderId);
        // The receiver is the sender except for type 6, where the actual receiver id is kept.
        imMessage.setReceiver(isSenderIsRobo ? receiveId : senderId);
        imMessage.setMessageId(messageId);
        imMessage.setMsgStatus(MsgStatus.unread);
        imMessage.setSequence(sequence);
        imMessage.setTime(timestamp);
        imMessage.setConversationId(conversationId);
        imMessage.setSpaceId(conversation.getSpaceId());
        // 转发消息 原群聊id
        imMessage.setForwarding(chatMsgContent.getForwarding());
        imMessage.setOriginRoomId(chatMsgContent.getOriginRoomId());
        imMessage.setOriginRoomName(chatMsgContent.getOriginRoomName());
        imMessage.setOriginUserName(chatMsgContent.getOriginUserName());
        imMessage.setOriginUserAvatar(chatMsgContent.getOriginUserAvatar());
        imMessage.setOriginUserIdentifier(chatMsgContent.getOriginUserIdentifier());
        imMessage.setConversationType(ConversationType.directionOfValue(conversionType));
        // Each room id and name pair from the content becomes a JinBlock on the message.
        Map<String, String> roomIdAndNameMap = chatMsgContent.getRoomIdAndNameMap();
        if (!roomIdAndNameMap.isEmpty()) {
            List<JinBlock> jinBlocks = new ArrayList<>();
            for (Map.Entry<String, String> stringStringEntry : roomIdAndNameMap.entrySet()) {
                jinBlocks.add(new JinBlock(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
            imMessage.setJinBlocks(jinBlocks);
        }
        VTUser user = VtUserCache.getInstance().getVTUser();
        String currentIdentity = user.getIdentifier();
        // Messages sent from the current user's other devices are outgoing, already successful,
        // and later marked read.
        if (TextUtils.equals(senderId, currentIdentity)) {
            imMessage.setName(AppUtil.getNickName(null, user.getLastName()));
            isSender = true;
            imMessage.setMsgDirect(MsgDirect.Out);
            imMessage.setMsgStatus(MsgStatus.success);
        }
        if (conversionType == 2) {
            // 群聊的类型
            imMessage.setConversationType(ConversationType.GROUP);
            if (isSender) {
                imMessage.setMsgDirect(MsgDirect.Out);
                List<GroupMember> synGroupMemberList = AbsModel.getInstance(GroupModel.class).getSynGroupMemberList(conversationId);
                // An own group message starts with every other member unread; for example, 5
                // stored members give 4.
                imMessage.setUnReadCount(synGroupMemberList.size() - 1);//刚发过去的消息，把未读数定义为总人数-1
                imMessage.setAvatar(user.getAvatar());
            } else {
                String groupId;
                // For forwarded messages, the sender's details are looked up in the origin room
                // under the original user id.
                if (TextUtils.isEmpty(chatMsgContent.getOriginRoomId())) {
                    groupId = conversationId;
                } else {
                    groupId = chatMsgContent.getOriginRoomId();
                }
                String userId;
                if (TextUtils.isEmpty(chatMsgContent.getOriginRoomId())) {
                    userId = senderId;
                } else {
                    userId = chatMsgContent.getOriginUserIdentifier();
                }
                GroupMember groupMember = AbsModel.getInstance(GroupModel.class).getSycGroupMember(groupId, userId);
                if (groupMember != null) {
                    imMessage.setName(AppUtil.getNickName("", groupMember.getLastName()));
                    imMessage.setGroupNickName(groupMember.getNickName());
                    imMessage.setRemarkName(groupMember.getRemarkName());
                    imMessage.setAvatar(groupMember.getAvatar());
                } else {
                    // The contact fallback looks up the actual sender id, not the original user of
                    // a forwarded message.
                    ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactEntity(senderId);
                    if (contactEntity != null) {
                        imMessage.setName(contactEntity.getLastName());
                        imMessage.setGroupNickName(contactEntity.getNickName());
                        imMessage.setRemarkName(contactEntity.getRemark());
                        imMessage.setAvatar(contactEntity.getAvatar());
                    } else {
                        imMessage.setName(null);
                        imMessage.setGroupNickName(null);
                        imMessage.setRemarkName(null);
                        imMessage.setAvatar(null);
                    }
                }
            }

            MessageHelper.getInstance().checkhasAtMe(imMessage);
        } else if (conversionType == 6) {
            imMessage.setConversationType(ConversationType.ROBOT);
            imMessage.setConversationId(conversationId);
            ChatInfo session = SessionManager.getSession(conversationId);
            if (session != null) {
                // The bot id is compared as a string. Messages from the bot take the session's
                // name and avatar; other senders take a contact's names or the session's peer.
                if (TextUtils.equals(senderId, String.valueOf(session.getAiBotId()))) {
                    imMessage.setName(session.getName());
                    imMessage.setAvatar(session.getAvatar());
                } else {
                    ContactEntity contact = ContactRepository.getInstance().queryContactById(senderId);
                    if (contact != null) {
                        imMessage.setName(AppUtil.getNickName(contact.getRemark(), contact.getNickName(), contact.getLastName()));
                        imMessage.setAvatar(contact.getAvatar());
                    } else {
                        imMessage.setName(session.getPeerName());
                        imMessage.setAvatar(session.getPeerAvatar());
                    }
                }
            }
        } else {
            imMessage.setConversationType(ConversationType.PRIVATE);
            LogUtil.d(TAG, "push msg private notifyUpdateConversationForLastMessage");
            imMessage.setConversationId(conversationId);
            imMessage.setConversationType(ConversationType.directionOfValue(conversionType));
            if (!senderId.equals(currentIdentity)) {
                ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(senderId);
                if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getIdentifier())) {
                    imMessage.setName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                    imMessage.setAvatar(contactEntity.getAvatar());
                } else {
                    ChatInfo realmChatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(imMessage.getConversationId());
                    if (realmChatInfo != null) {
                        imMessage.setName(realmChatInfo.getName());
                        imMessage.setAvatar(realmChatInfo.getAvatar());
                    }
                }
            } else {
                // For own transfers, the receiver's display name is filled from contacts.
                if (imMessage.getMsgType() == MsgType.transeraccount) {
                    TransferAccountAttachment transferAccountAttachment = (TransferAccountAttachment) imMessage.getMsgAttachment();
                    ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(transferAccountAttachment.getReceiver());
                    if (contactEntity != null) {
                        transferAccountAttachment.setReceiverName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                    }
                    imMessage.setMsgAttachment(transferAccountAttachment);
                }
            }
        }

        boolean isForwardByMy = false;
        if (imMessage.isForwarding() && TextUtils.equals(imMessage.getOriginUserIdentifier(), currentIdentity)
        ) {
            isForwardByMy = true;
        }
        // 检查是否是首页隐藏的空间消息
        boolean isHiddenSpaceMsg = false;
        // When spaces are hidden from the home screen, messages that carry a space id raise
        // neither a notification nor a sound.
        if (!AppSettings.getInstance(App.getContext()).getIsAppShowSpaceOnHome()) {
            if (imMessage.getSpaceId() != null && !imMessage.getSpaceId().isEmpty()) {
                isHiddenSpaceMsg = true;
            }
        }
        // A notification needs all of these: a decoded message, a conversation id, not forwarded
        // by the current user, not do-not-disturb, not type 6, incoming, and not a hidden space
        // message.
        if (success && !TextUtils.isEmpty(conversationId) && !isForwardByMy && !isNoDisturb(conversationId) && !isSenderIsRobo && imMessage.getMsgDirect() == MsgDirect.In) {
            if (!isHiddenSpaceMsg) {
                MyNotification.getInstance().sendNewMsgNotif(imMessage);
            }
        }
        // Messages from others get the sound check. The current user's own or forwarded messages
        // are marked read instead.
        if (!isSender && !isForwardByMy) {
            if (!isHiddenSpaceMsg && !isSenderIsRobo) {
                setVoideNotify(conversationId);
            }
        } else {
            imMessage.setMsgStatus(MsgStatus.read);
        }

        return imMessage;
    }


    /**
     * 收到音视频的消息
     */
    private IMMessage receiveAVchatMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        LogUtil.d(TAG, "receiveAVchatMsg --> content:" + content.getMessage());
        CallEndMessage callEndMessage = AppUtil.fromJson(content.getMessage(), CallEndMessage.class);
        callEndMessage.setConversationId(conversation.getConversationId());
        WebRtcCallService.receiveCallEnd(callEndMessage);
        return avchatpushToObserver(content, conversation, content.getMessage(), 1);
    }


    /**
     * 群成员、群主退出
     */
    private IMMessage quiteGroup(ChatMessage.Conversation conversation, ChatMessage.Content content) {
        QuitGroupMemberMsg msg = new Gson().fromJson(content.getMessage(), QuitGroupMemberMsg.class);
        LogUtil.d(TAG, "quiteGroup: 群成员、群主退出" + new Gson().toJson(msg));
        IMMessage message = quitGroupMsgTip(content, msg);
        GroupMessageNeedReSenderKey messageNeedReSenderKey = new GroupMessageNeedReSenderKey();
        messageNeedReSenderKey.setType(2);
        messageNeedReSenderKey.setConversationId(msg.conversationId);
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(messageNeedReSenderKey).subscribe();
        return message;
    }

    /**
     * Builds the leave tip. An owner leaving adds the master prefix, and the new owner is made
     * master and named. If the current user left, the session is deleted, or the local room is
     * left for space rooms, and no tip is returned. Otherwise the avatar is updated, the tip is
     * returned and the leave observers are notified.
     */
    private IMMessage quitGroupMsgTip(ChatMessage.Content content, QuitGroupMemberMsg groupMemberMsg) {

        final StringBuilder string_quit_group = new StringBuilder();
        String conversationId = groupMemberMsg.getConversationId();
        OperatorInfo operatorInfo = groupMemberMsg.getOperatorInfo();
        String identifier = operatorInfo.getIdentifier();

        /**
         * 对群主的特殊步骤(加入了新的群主的消息提示)
         */
        if (groupMemberMsg.isOwnerQuit) {
            string_quit_group.append(App.getContext().getString(R.string.group_master));
            AbsModel.getInstance(GroupModel.class).setGroupMaster(conversationId, groupMemberMsg.getNewOwner().getIdentifier(), true).subscribe();
        }

        String nickName = AppUtil.getNickName(null, operatorInfo.getLastName());
        string_quit_group.append(nickName);
        if (groupMemberMsg.isOwnerQuit) {
            String nickName1 = AppUtil.getNickName(null, groupMemberMsg.getNewOwner().getLastName());
            string_quit_group.append(App.getContext().getString(R.string.quit_group_new_master, nickName1));
        } else {
            string_quit_group.append(App.getContext().getString(R.string.quit_group));
        }
        IMMessage conversationIMMessage = null;
        if (TextUtils.equals(identifier, getMyIdentifier())) {//退出群聊的是自己，则删除会话或退出本地房间
            ChatInfo session = SessionManager.getSession(conversationId);
            if (session == null || TextUtils.isEmpty(session.getSpaceId())) {
                VTUIHelper.getInstance().notifyDeleteConversionWithAvatar(conversationId, groupMemberMsg.getAvatar(), SessionModel.SESSION_STATUS_TEMP_DELETE);
            } else {
                AbsModel.getInstance(SpaceModel.class).quitLocalRoom(conversationId).subscribe();
            }
        } else {
            if (!TextUtils.isEmpty(groupMemberMsg.getAvatar())) {
                VTUIHelper.getInstance().updateConversationAvatar(conversationId, groupMemberMsg.getAvatar());
            }
            conversationIMMessage = addMsgTipsToLocal(conversationId, string_quit_group.toString(), content.getSequence(), content.getTimestamp(), false);
            VTUIHelper.getInstance().notifyQuitGroup(conversationId, identifier);
        }

        return conversationIMMessage;
    }


    /**
     * Handles a member joining by themselves. It builds the join tip, then records that member as
     * needing the group sender key.
     */
    private IMMessage receiveJoinGroup(boolean isRoomMsg, ChatMessage.Content content) {
        JoinGroupMemberMsg joinGroupMemberMsg = new Gson().fromJson(content.getMessage(), JoinGroupMemberMsg.class);
        LogUtil.d(TAG, "receiveJoinGroup: xx扫码加入了群成员" + new Gson().toJson(joinGroupMemberMsg));
        IMMessage message = addJoinMsgTip(isRoomMsg, content, joinGroupMemberMsg);
        List<GroupMessageNeedReSenderKey> messageNeedReSenderKeList = new ArrayList<>();
        GroupMessageNeedReSenderKey reSenderKey = GroupMember.toGroupMessageNeedReSenderKey(GroupMember.toGroupMember(joinGroupMemberMsg.getJoinInfo(), joinGroupMemberMsg.getConversationId()), joinGroupMemberMsg.getConversationId());
        messageNeedReSenderKeList.add(reSenderKey);
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(messageNeedReSenderKeList).subscribe();
        return message;
    }

    /**
     * 收到邀请加入群聊
     */
    private IMMessage receiveInviteGroup(boolean isRoomMsg, ChatMessage.Content content) {
        InviteGroupMemberMsg groupMemberMsg = new Gson().fromJson(content.getMessage(), InviteGroupMemberMsg.class);
        IMMessage message = addInviteMsgTip(isRoomMsg, content, groupMemberMsg);
        List<GroupMessageNeedReSenderKey> user = new ArrayList<>();
        List<ChatUserInfo> invitedUserInfo = groupMemberMsg.getInvitedUserInfo();
        if (invitedUserInfo != null) {
            for (int i = 0; i < invitedUserInfo.size(); i++) {
                GroupMessageNeedReSenderKey messageNeedReSenderKey = new GroupMessageNeedReSenderKey();
                messageNeedReSenderKey.setType(1);
                messageNeedReSenderKey.setConversationId(groupMemberMsg.conversationId);
                messageNeedReSenderKey.setLastName(invitedUserInfo.get(i).getLastName());
                messageNeedReSenderKey.setFirstName(invitedUserInfo.get(i).getFirstName());
                RealmList<Integer> deviceIdlst = new RealmList<>();
                List<Integer> lst = invitedUserInfo.get(i).getDeviceId();
                deviceIdlst.addAll(lst);
                messageNeedReSenderKey.setDeviceId(deviceIdlst);
                messageNeedReSenderKey.setAvatar(invitedUserInfo.get(i).getAvatar());
                messageNeedReSenderKey.setIdentifier(invitedUserInfo.get(i).getIdentifier());
                user.add(messageNeedReSenderKey);
            }
        }
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(user).subscribe();
        return message;
    }

    /**
     * Saves a red packet's new status by message id; no chat message is produced.
     */
    private IMMessage redPacketStatusMsg(RedPacketStatusMsg redPacketStatusMsg) {
        LogUtil.d(TAG, "redPacketStatusMsg --> msg:" + redPacketStatusMsg);
        if (redPacketStatusMsg == null) {
            return null;
        }
        AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(redPacketStatusMsg.getMsgId(), redPacketStatusMsg.getStatus());
        return null;
    }




    //截屏通知，生成本地提示消息
    private IMMessage screenShotMsg(ChatMessage.Content content) {
        ScreenShotMsg msg = AppUtil.fromJson(content.getMessage(), ScreenShotMsg.class);
        IMMessage message;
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
     * Acknowledges a handled push. Each group conversation is acknowledged with its last message
     * id. A non-empty sync id adds one more ack for the push conversation. Nothing is sent when no
     * user is cached. The same callback is handed to every ack sent.
     */
    private synchronized void sendChatAck(ChatMessage.PushMessage pushChatMessage, SimpleCallback<Boolean> result) {
        LogUtil.d(TAG, "sendChatAck --> " + pushChatMessage.getSynMessageId());
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        if (null != vtUser) {
            long deviceId = getMyDeviceId();
            String identifier = vtUser.getIdentifier();
            if (pushChatMessage.getConversationMessagesCount() > 0) {
                for (ChatMessage.ConversationMessages conversationMessages : pushChatMessage.getConversationMessagesList()) {
                    if (conversationMessages.getConversation().getConversationType() == ChatMessage.ConversationType.GROUP) { //群组消息
                        sendChatAck(identifier, deviceId, conversationMessages.getConversation(), conversationMessages.getLastMessageId(), null, result);
                    }
                }
            }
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

    /**
     * Acknowledges a robot command message by its id; called from getMessagesByConversation for
     * robot conversations.
     */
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
        if ((App.mApp.isBack() || TextUtils.isEmpty(ChatUtils.getCurrentChatingId())
                || !TextUtils.equals(ChatUtils.getCurrentChatingId(), conversationId)) && !isNoDisturb(conversationId)) {
            MediaUtil.playBeepSoundAndVibrate();
        }
    }

    /**
     * Shows the bind-wallet prompt, only on a live BaseActivity, since toBindWallet needs one.
     */
    private void showBindWalletDialog() {
        Activity curActivity = getCurActivity();
        if (curActivity instanceof BaseActivity && !curActivity.isDestroyed()) {
            DialogManager.showCenterConfirmDialog(curActivity,
                    curActivity.getString(com.im.vt.R.string.str_not_bind_wallet_tip),
                    view -> onBindWalletConfirm(view));
        }
    }

    //根据退出类型显示对应的提示
    private void showLogoutDialog(Activity activity, String quiteType) {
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

    /**
     * Connects a wallet and binds its address to the account. On success the address is cached and
     * the my-info observers are notified. On failure code 15001, the wallet session for that
     * address is removed.
     */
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
                            if (code == 15001) {
                                WCHelper.INSTANCE.removeSession(address);
                            }
                        }

                        @Override
                        public void onSucc(User.SetWalletAddressRsp rsp) {
                            Utils.toastLong(com.im.vt.R.string.str_bind_success);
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

    /**
     * Refuses the invite through the meeting API.
     */
    private void toHangup(String meetingId) {
        MeetingApi.Companion.getInstance().refuse(meetingId, null);
    }

    /**
     * Sets the user status to 1 and logs out, then shows the reason dialog on the UI thread. The
     * quit type is read from the payload. Errors are only logged.
     */
    private void toLogout(ChatMessage.Content content) {
        try {
            String message = content.getMessage();
            LogUtil.w(TAG, "\u901a\u77e5\u9000\u51fa\u767b\u5f55 --> " + message);
            String quiteType = new JSONObject(message).optString("quiteType");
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
     * Static bridge so the ack callback in handleLogout can call the instance's toLogout.
     */
    public static void callToLogout(MessageHandler handler, ChatMessage.Content content) {
        handler.toLogout(content);
    }

    /**
     * Static bridge for the Realm function in userStatusChangeMsg.
     */
    public static String getMyIdentifierOf(MessageHandler handler) {
        return handler.getMyIdentifier();
    }

    // 收请求
    @Override
    public boolean handleRecvMessage(PushMessage pushMessage) {
        LogUtil.d(TAG, "receiveMessage cid : " + pushMessage.cmdId);
        try {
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
     * Decodes one conversation's contents for the static path, skipping null results and logging
     * failures. A reply is linked to a quoted message that appeared earlier in the same
     * conversation.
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
     * Realm-aware version of pushToObserver for the static path. It checks duplicates and looks up
     * the quoted message and contacts in the given Realm. It knows fewer content types, uses
     * createRedpaperMessage for type 11, and raises no notification or sound. A text payload that
     * fails to parse throws, and handleMsg turns that into null.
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
        MessageHelper.getInstance().updateLastSequence(peerId, sequence);
        IMMessage message = new Message();
        if (chatMsgContent.getTypeValue() == 1) {//文本消息
            TextMessage textMessage = AppUtil.fromJson(content, TextMessage.class);
            message = MessageBuilder.createInTextMessage(textMessage.getOriginText());
            message.setAitBlocks(textMessage.getAtMembers());
            if (!TextUtils.isEmpty(textMessage.getQuoteMessageID())) {
                message.setMsgType(MsgType.reply);
                IMMessage targetMessage = AbsModel.getInstance(MessageModel.class).getMessageById(realm, textMessage.getQuoteMessageID());
                if (targetMessage != null) {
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
        // The receiver is always set to the sender id on this path.
        message.setReceiver(sender);
        message.setMessageId(messageId);
        message.setMsgStatus(MsgStatus.unread);
        message.setSequence(sequence);
        message.setTime(timestamp);
        message.setConversationId(peerId);
        message.setConversationType(ConversationType.directionOfValue(conversationType));

        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        String selfId = vtUser.getIdentifier();
        if (sender.equals(selfId)) { //self 自己发的消息
            message.setName(AppUtil.getNickName(null, vtUser.getLastName()));
            message.setMsgDirect(MsgDirect.Out);
            message.setMsgStatus(MsgStatus.success);
        }

        message.setConversationType(ConversationType.PRIVATE);
        message.setSpaceId(conversation.getSpaceId());
        // Of the three type assignments, the last wins, so the conversation type comes from the
        // conversationType argument.
        message.setConversationType(ConversationType.directionOfValue(conversationType));
        if (sender.equals(selfId)) {
            if (message.getMsgType() == MsgType.transeraccount) {//转账消息：补全接收者名称
                final TransferAccountAttachment attachment = (TransferAccountAttachment) message.getMsgAttachment();
                ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(realm, attachment.getReceiver());
                if (null != contactEntity) {
                    attachment.setReceiverName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                }
                message.setMsgAttachment(attachment);
            }
        } else {

            ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(realm, sender);
            if (null != contactEntity && !TextUtils.isEmpty(contactEntity.getIdentifier())) {
                message.setName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
                message.setAvatar(contactEntity.getAvatar());
            } else {
                // When the sender is no contact, the stored session's name and avatar stand in.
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
