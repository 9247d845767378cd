package com.im.vt.handle;

import android.app.Activity;
import android.text.TextUtils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.crypt.SignalHelper;
import com.im.vt.db.VtUserCache;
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
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.MomentCacheModel;
import com.im.vt.model.PreKeyVerModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.CompanyGroupChatSettingChangeMsg;
import com.im.vt.model.entity.ContactDeleteMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.ConvsersationInfo;
import com.im.vt.model.entity.DeleteGroupMemberMsg;
import com.im.vt.model.entity.DeletePrivateLetterMsg;
import com.im.vt.model.entity.EncryptedMessage;
import com.im.vt.model.entity.GroupManagerDeleteMsg;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.GroupNameChangeMsg;
import com.im.vt.model.entity.OperatorInfo;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MyActivityManager;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.ChatMessage;
import java.util.ArrayList;
import java.util.List;

public class MessageHandler extends BusinessHandler {
    public static String TAG = "MessageHandler";

    /**
     * Synchronized so that concurrent call-end pushes update the last sequence and build their
     * messages one at a time.
     */
    private   synchronized IMMessage avchatpushToObserver(ChatMessage.Content msg, ChatMessage.Conversation conversation, String content, int type) {
        String messageId = msg.getId();
        String conversationId = conversation.getConversationId();
        long sequence = msg.getSequence();
        long time = msg.getTimestamp();
        String sender = msg.getSender().getIdentifier();
        // The last sequence for the conversation is advanced before the message is built, whatever
        // happens afterwards.
        MessageHelper.getInstance().updateLastSequence(conversationId, sequence);
        IMMessage message = MessageBuilder.createAVChatMessage(content);
        message.setMessageId(messageId);
        message.setMsgStatus(MsgStatus.read);
        message.setSequence(sequence);
        message.setTime(time);
        message.setConversationType(ConversationType.directionOfValue(conversation.getConversationTypeValue()));
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        // The content must parse to a CallEndMessage with a non-null offer, because it is
        // dereferenced on the next line.
        CallEndMessage callEndMesssage = AppUtil.fromJson(content, CallEndMessage.class);
        // The current user made the call. The message goes out under their own nickname. Otherwise
        // the offering user becomes the receiver.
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
        // This replaces the conversation type set from the Conversation above. The type argument
        // is what the message ends up with.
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
        // The receiver is the first participant who is not the current user. If there is no such
        // participant, the receiver stays unset and that value is still sent for the device-status
        // update.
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
        // The conversation is only added, as not in use and with an empty last message. No chat
        // message is produced.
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
        // Colleague deletions use type 4 and never remove local data or act on both sides. Other
        // deletions use type 2.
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
        // The current user made the deletion, so no tip is shown. This check runs last, so if the
        // user is both operator and deleted, the result is null and the flags cleared above still
        // apply.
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
        // The conversation is recorded with type 2 in the group need-sender-key store. The write
        // runs without a result handler.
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
        // Removed member names are joined with "、", so A, B and C give "A、B、C", with no trailing
        // separator.
        for (int i = 0; i < deleteMembers.size(); i++) {
            ChatUserInfo userChatInfo = deleteMembers.get(i);
            memberName.append(AppUtil.getNickName(userChatInfo.getRemarkName(), userChatInfo.getLastName()));
            if (i != deleteMembers.size() - 1) {
                memberName.append("、");
            }
        }
        ChatInfo session = SessionManager.getSession(conversationId);
        // When the conversation belongs to a space, its space invite message is updated
        // asynchronously and the result is passed to updateSpaceInvite.
        if (session != null && !TextUtils.isEmpty(session.getSpaceId())) {
            String spaceId = session.getSpaceId();
            AbsModel.getInstance(MessageModel.class).updateSpaceInviteMessage(conversationId, false).subscribe(spaceResult -> {
                updateSpaceInvite(spaceId, spaceResult);
            });
        }
        // There are three wordings: the current user removed the members, the current user was
        // among those removed, or both parties are other people.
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
    private boolean checkIfOperator(String operator) {
        return VtUserCache.getInstance().getIdentifier().equals(operator);
    }
    /**
     * A null or empty list counts as the current user not being present.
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
        // The dismiss notification is sent only while a user is cached. The tip is stored either
        // way.
        if (vtUser != null) {
            VTUIHelper.getInstance().notifyDismissGroup(conversationId);
        }
        IMMessage localMsg = addMsgTipsToLocal(conversationId, tips.toString(), content.getSequence(), content.getTimestamp(), false);
        return localMsg;
    }

    private IMMessage delGroupManagerTip(ChatMessage.Content content, String conversationId) {
        // Always null, so a manager deletion never adds a tip message.
        return null;
    }

    /**
     * 群聊名称修改
     */
    private IMMessage editGroupName(ChatMessage.Content content) {
        GroupNameChangeMsg groupNameChangeMsg = new Gson().fromJson(content.getMessage(), GroupNameChangeMsg.class);
        LogUtil.d(TAG, "editGroupName: 群聊名称修改" + new Gson().toJson(groupNameChangeMsg));
        // Only the name changes, so the other group fields are passed as null.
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
        // The prefix of the message text picks the envelope: "03" is parsed as a PreKeyVtMessage,
        // "02" as a VtMessage. Any other prefix returns the empty array from above, and decryption
        // errors propagate to the caller.
        if (content.getMessage().startsWith("03")) {//private chat
            long remoteOrder = content.getPreKeyOrder();
            long currOrder = AbsModel.getInstance(PreKeyVerModel.class).getPrekeyVer(conversation.getConversationId(), getMyIdentifier(), getMyDeviceId());
            SessionRecord sessionRecord = null;
            // The existing session must be loaded before decryptFrom, because decrypting a pre-key
            // message can replace the stored session for this address.
            if (SignalHelper.getInstance().containsSession(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId())) {
                VTLog.signal(" storeSession  remoteOrder : " + remoteOrder + " ，currOrder : " + currOrder);
                // Keep the old session only when the local pre-key version is not behind the
                // sender's. For example, currOrder 5 and remoteOrder 3 keep it, equal values keep
                // it, and currOrder 3 with remoteOrder 5 does not.
                if (currOrder >= remoteOrder) {  //本地版本不低于远端时，保留原会话，解密后恢复
                    sessionRecord = SignalHelper.getInstance().loadSession(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId());
                }
            }
            VtProtocolAddress vtAddr = new VtProtocolAddress(content.getSender().getIdentifier(), (int) content.getSender().getDeviceId());
            PreKeyVtMessage message = new PreKeyVtMessage(bytesEncrypt);
            decryptMsg = SignalHelper.getInstance().decryptFrom(message, vtAddr);
            // Writing the saved record back after decryption undoes any session change made by
            // decryptFrom. When the remote version is newer, sessionRecord stays null and the new
            // session is kept.
            if (sessionRecord != null) {
                SignalHelper.getInstance().storeSession(vtAddr, sessionRecord);
            }
            // Store the version only when it increases, so a later message with currOrder 3 and
            // remoteOrder 5 stores 5, and the next one with order 5 restores instead.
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
        // With no operator or no conversation id, nothing is notified or stored.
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
        // The chat info is assumed to exist for this id, since it is dereferenced without a check.
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(encryptedMessage.getConversationId());
        // Conversations that belong to a space get neither a notification nor a tip.
        if (!TextUtils.isEmpty(chatInfo.getSpaceId())) {
            return null;
        }
        // In a private chat, only the current user's own toggle changes the local state. In other
        // chats every change does. The tip is stored in both cases.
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
        // A payload that fails to parse or has no conversation id is ignored.
        if (msg == null || msg.getConversationId() == null) {
            return;
        }
        VTUIHelper.getInstance().notifyupdateCompanyGroupChatSettingChange(msg);
    }

    private Activity getCurActivity() {
        return MyActivityManager.getInstance().getCurrentActivity();
    }

    /**
     * This builds operator name + open or close text + setting text. For example, tipName with
     * open=true and "encrypted" yields tipName, then group_open_tips, then group_isEncrypted_tips.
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
            // For "systemForbidden", a standalone string is returned and tipName is not used.
            if (open) { //开启
                return App.getContext().getString(R.string.complaint_mute_tips);
            } else { //关闭
                return App.getContext().getString(R.string.close_mute_tips);
            }
        } else if ("supportAnonymous".equals(groupChatSetting)) {
            tips.append(App.getContext().getString(R.string.group_supportAnonymous_tips));
        } else {
            // An unrecognised setting gives an empty string rather than a partial tip.
            return "";
        }
        return tips.toString();
    }

}
