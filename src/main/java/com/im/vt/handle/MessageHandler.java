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

public class MessageHandler extends BusinessHandler {

    private ConcurrentHashMap<String, Long> messageID = new ConcurrentHashMap<>();
    public static String TAG= "MessageHandler";


    //加入每一个群的用户
    private IMMessage addJoinMsgTip(boolean isSpaceInFove, ChatMessage.Content content, JoinGroupMemberMsg joinGroupMemberMsg) {

        StringBuilder msg = new StringBuilder();

        //邀请者
        OperatorInfo operatorInfo = joinGroupMemberMsg.getFromInfo();
        String literalFrom = null;
        if (operatorInfo != null) {
            literalFrom = operatorInfo.getLastName();
        }

        //加入者
        GroupMember joinInfo = GroupMember.toGroupMember(joinGroupMemberMsg.getJoinInfo(), joinGroupMemberMsg.getConversationId());

        // The joiner's remark name takes precedence over their last name when shown.
        String joinGroupName = AppUtil.getNickName(joinInfo.getRemarkName(), joinInfo.getLastName());


        if (isSpaceInFove) {
            if (joinGroupMemberMsg.info != null) {
                //邀请到的Space
                final String spaceId = joinGroupMemberMsg.info.getSpaceId();
                //邀请到的群组
                final String groupId = joinGroupMemberMsg.getConversationId();

                //保存群组邀请到Space的关联
                AbsModel.getInstance(MessageModel.class).updateSpaceInviteMessage(groupId, true).subscribe(result -> onSpaceInviteUpdated(spaceId, result));

            }

            // With no operator, or an operator with an empty last name, the inviter part is
            // dropped and only the joiner's name is shown.
            if (!TextUtils.isEmpty(literalFrom)) {
                msg.append(AppUtil.getNickName(null, literalFrom));
                msg.append(App.getContext().getString(R.string.invite));
            }
            msg.append(joinGroupName);
            msg.append(App.getContext().getString(R.string.invite_to_room1));
        } else {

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

            ChatConversationInfo groupInfo = joinGroupMemberMsg.getInfo();

            //群风险提示
            if (groupInfo.getGroupSetting().getMonitoringLevel() > 0) {
                msg.append("\n\n");
                msg.append(App.getContext().getString(R.string.str_group_chat_risk_tip));
            }

            ChatInfo chatInfo = new ChatInfo();
            // The conversion runs with the current user's identifier before the conversation is
            // announced.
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

        // isSpaceInFove selects the room texts; otherwise the group texts are used.
        boolean isGroup = !isSpaceInFove;

        // With no invited names, either because the list was null or empty, the tip falls back to
        // the create-success text. In that case operatorInfo is never read, and in every other
        // branch it must be non-null.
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
            msg.append(App.getContext().getString(R.string.invite));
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

        // operatorInfo is read without a null check here, so an agree message must always carry an
        // operator.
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
            // The operator is marked as master, and every other member is explicitly unmarked,
            // whatever owner identifier was passed to initToGroupMembersByChatUserInfo above.
            if (groupMember.getIdentifier().equals(operatorInfo.getIdentifier())) {
                groupMember.setMaster(true);
            } else {
                groupMember.setMaster(false);
            }
            // The current user is left out of the listed names, because the tip is read by that
            // user. identifier must not be null here, since equals is called on it.
            if (!identifier.equals(groupMember.getIdentifier())) {
                addGroupMemberMsg.append(AppUtil.getNickName(groupMember.getRemarkName(), groupMember.getLastName()));
                //拼接 "、" 符号
                if (i != list.size() - 1) {
                    addGroupMemberMsg.append("、");
                }
            }

        }


        MatchType matchType = MatchType.None;
        String matchKey = null;

        // An empty space id means a normal group; any space id makes this a room, which switches
        // every text below to its room variant.
        boolean isGroup = TextUtils.isEmpty(createGroupConversationMsg.getInfo().getSpaceId());

        if (TextUtils.isEmpty(addGroupMemberMsg)) {
            msg.append(App.getContext().getString(isGroup ? R.string.str_create_group_success : R.string.str_create_room_success));
        } else if (checkIfOperator(operatorInfo.getIdentifier())) {
            msg.append(App.getContext().getString(R.string.to_group_tps1));
            msg.append(addGroupMemberMsg);
            msg.append(App.getContext().getString(isGroup ? R.string.to_group_tps2 : R.string.to_room_tps2));

            // Only the operator of a plain group, not a room, gets the rename hint. The match type
            // and key let the rename text inside the tip be matched once the tip is built.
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
            msg.append(App.getContext().getString(R.string.invite));
            msg.append(addGroupMemberMsg);
            msg.append(App.getContext().getString(isGroup ? R.string.invite_to_goup1 : R.string.invite_to_room1));
        }

        ChatConversationInfo groupInfo = createGroupConversationMsg.getInfo();
        //群风险提示
        if (groupInfo.getGroupSetting().getMonitoringLevel() > 0) {
            msg.append("\n\n");
            msg.append(App.getContext().getString(R.string.str_group_chat_risk_tip));
        }
        IMMessage message = addMsgTipsToLocal(createGroupConversationMsg.getConversationId(), msg.toString(), content.getSequence(), content.getTimestamp(), false);
        // Match type and key are set after the tip is built. The tip's text has to be complete
        // before addMsgTipsToLocal, because it is copied there.
        message.setMatchType(matchType);
        message.setMatchKey(matchKey);


        ChatInfo chatInfo = new ChatInfo();
        ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), createGroupConversationMsg.getInfo());

        chatInfo.setConversionId(createGroupConversationMsg.getConversationId());
        // The type is forced to GROUP after the conversion above. The member list with master
        // flags replaces whatever the conversion produced.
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


        // Only JSON syntax errors are caught; any other failure propagates to the caller. Either
        // way this path returns null, so no tip message is produced.
        try {

            ChatConversationInfo chatConversationInfo = AppUtil.fromJson(content.getMessage(), ChatConversationInfo.class);
            LogUtil.d(TAG, "陌生人会话 --> " + content.getMessage());
            ChatUserInfo itemChatUserInfo = getOppositeUser(chatConversationInfo.getUserInfo());
            String oppositeIdentifer = itemChatUserInfo != null ? itemChatUserInfo.getIdentifier() : null;

            ChatInfo chatInfo = new ChatInfo();
            ChatInfo.toChatInfoCreateGroupConversationMsg(chatInfo, getMyIdentifier(), chatConversationInfo);

            chatInfo.setSender(getMyIdentifier());
            chatInfo.setConversionId(chatConversationInfo.getConversionId());
            chatInfo.setType(ConversationType.PRIVATE.getValue());
            chatInfo.setAvatar(chatConversationInfo.getAvatar());
            chatInfo.setReceiver(oppositeIdentifer);
            // The stranger session starts as not in use, unlike the friend path below, which
            // starts it as normal.
            chatInfo.setStatus(SessionModel.SESSION_STATUS_NOT_USE);

            ContactModel contactModel = AbsModel.getInstance(ContactModel.class);
            // Passes 5 where the friend path passes 1. The returned stream is subscribed without a
            // handler.
            contactModel.addFriendContact(itemChatUserInfo, 5).subscribe();

            VTUIHelper.getInstance().notifyContactUpdate(chatInfo.getReceiver());
            List<String> strings = new ArrayList<>();
            strings.add(chatInfo.getReceiver());

            VTHelper.getInstance().updateUserDeviceStatus(strings, true);

            // notifyOnlyAddConversion is used here, while the organization path uses
            // notifyAddConversion.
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
        // The preset last message lets the session list show text before any chat message arrives.
        chatInfo.setLastMessage(App.getContext().getString(R.string.add_contact_tps));

        // The tip uses the conversation id of the envelope, while the ChatInfo uses the id from
        // the JSON body.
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

        // The receiver is the first member whose identifier differs from the current user. If
        // every member is the current user, no receiver is set.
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
        // Identifiers keep the order of getAddManager(), which must be non-null.
        for (ChatUserInfo userInfo : groupManagerAddMsg.getAddManager()) {
            identifierList.add(userInfo.getIdentifier());
        }
        VTUIHelper.getInstance().notifyAddGroupManager(groupManagerAddMsg.getConversationId(), identifierList);

        // The tip is built after the managers are pushed to the UI.
        return groupManagerAddMsgTip(content, groupManagerAddMsg);
    }


    public static IMMessage addMsgTipsToLocal(String conversationId, String msg, long sequence, long timestamp, boolean relying) {
        LogUtil.d(TAG, "addMsgTipsToLocal");
        // A sequence of 0 means the caller has none, so the tip is placed one past the last synced
        // sequence of the conversation. For example, if the last synced sequence is 41, the tip
        // gets 42. A timestamp of 0 is likewise replaced by AppUtil.getTimeForMM().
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
        // Every call gets a fresh random UUID, so building a tip twice for the same event yields
        // two distinct messages. This method only builds and returns the message; storing or
        // showing it is left to the caller.
        imMessage.setMessageId(UUID.randomUUID().toString());
        imMessage.setConversationId(conversationId);

        return imMessage;
    }

    private IMMessage agreeJoinGroup(boolean isSpaceInFove, ChatMessage.Content content) {

        final AgreeJoinGroupMemberMsg joinGroupMemberMsg = GsonUtil.toBean(content.getMessage(), AgreeJoinGroupMemberMsg.class);
        LogUtil.d(TAG, "agreeJoinGroup:" + GsonUtil.toJson(joinGroupMemberMsg));

        IMMessage iMMessage = addAgreeJoinGroupTip(isSpaceInFove, content, joinGroupMemberMsg);

        List<GroupMessageNeedReSenderKey> list = new ArrayList<>();
        // The joiner is queued through addOrUpdateNeedSenderKey only after the tip and member
        // notifications have run. The list always holds exactly this one member.
        list.add(GroupMember.toGroupMessageNeedReSenderKey(GroupMember.toGroupMember(joinGroupMemberMsg.getJoinInfo(), joinGroupMemberMsg.getConversationId()), joinGroupMemberMsg.getConversationId()));

        // The result is subscribed without a handler, so this method returns before the update
        // finishes and never sees its outcome.
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(list).subscribe();

        return iMMessage;
    }




}
