package com.im.vt.handle;
import android.text.TextUtils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.AppSettings;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.GroupManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.SpaceModel;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupMessageNeedReSenderKey;
import com.im.vt.model.entity.InviteGroupMemberMsg;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.entity.JoinGroupMemberMsg;
import com.im.vt.model.entity.OperatorInfo;
import com.im.vt.model.entity.QuitGroupMemberMsg;
import com.im.vt.model.entity.RedPacketStatusMsg;
import com.im.vt.model.entity.TextMessage;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.notification.MyNotification;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.Message;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.VTLog;
import com.im.vt.webrtc.ringrtc.IceUpdateMessage;
import com.im.vt.webrtc.service.WebRtcCallService;
import com.vt.common.proto.ChatMessage;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageHandler extends BusinessHandler {
    public static String TAG = "MessageHandler";


    /**
     * 向上层推送消息
     */
    private static synchronized IMMessage pushToObserver(ChatMessage.Content chatMsgContent
            , ChatMessage.Conversation conversation, String content, int conversionType, boolean success) {
        // Type 10 is never stored or shown. Its content is parsed as an IceUpdateMessage and
        // handed to the call service, and the method returns null whether or not parsing succeeds.
        // A parse failure is only logged, together with the conversation, space, sender and
        // device.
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
        // Messages with an empty id, and all messages in robot conversations (type 6), skip the
        // duplicate check. They are built again every time they arrive.
        if (!TextUtils.isEmpty(chatMsgContent.getId()) && !isRoboType) {
            if (AbsModel.getInstance(MessageModel.class).checkMessageIDIsExist(chatMsgContent.getId())) {
                LogUtil.d(TAG, "Repeat messageId : " + chatMsgContent.getId());
                return null;
            }
        }
        // A burn-after-read message the user has already read is dropped before the sequence
        // update. Because of that, it does not move the conversation's last sequence.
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
        // The last sequence advances only after the ICE, duplicate and read burn-after-read exits
        // above. Past this point it advances even for messages that fail decryption or have an
        // unknown type.
        MessageHelper.getInstance().updateLastSequence(conversationId, sequence);
        // The message stays this default instance for unknown types and for content that could not
        // be decrypted. Those two branches only set status, direction and type on it.
        IMMessage imMessage = new Message();
        if (success) {
            if (chatMsgContent.getTypeValue() == 1) {
                try {
                    TextMessage textMessage = AppUtil.fromJson(content, TextMessage.class);
                    imMessage = MessageBuilder.createInTextMessage(textMessage.getOriginText());

                    imMessage.setAitBlocks(textMessage.getAtMembers());

                    if (!TextUtils.isEmpty(textMessage.getQuoteMessageID())) {
                        imMessage.setMsgType(MsgType.reply);
                        // 如果本地有数据，更新本地replyNum,获取全部的被回复数量
                        IMMessage realmMessage = AbsModel.getInstance(MessageModel.class).getMessageById(textMessage.getQuoteMessageID());
                        // When the quoted message exists locally, its reply count goes up by one,
                        // is saved, and the UI is told. Otherwise the copy embedded in the text
                        // message is used, and no count changes.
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
                    // Any exception from JSON parsing or the reply lookup falls back to showing
                    // the raw content as plain text. In that case at-members and quote data are
                    // not set.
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
                // This assumes the room invite attachment is a SpaceAttachment; any other
                // attachment type throws ClassCastException here. Action status is 1 when the
                // invited room is already one of the user's groups, otherwise 0.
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
                imMessage.setAttachStatus(AttachStatus.def);
                imMessage.setMsgDirect(MsgDirect.In);
                imMessage.setMsgType(MsgType.undef);

            }
        } else {
            imMessage.setAttachStatus(AttachStatus.def);
            imMessage.setMsgDirect(MsgDirect.In);
            imMessage.setMsgType(MsgType.undecrypt);
        }
        // Encryption, burn-after-read and anonymous flags are copied in every branch, including
        // undecryptable and unknown messages.
        imMessage.setEncrypted(chatMsgContent.getEncrypted());
        imMessage.setBurnAfterRead(chatMsgContent.getBurnAfterRead());
        imMessage.setAnonymous(chatMsgContent.getAnonymous());


        boolean isSender = false;//是否是自己发的消息
        imMessage.setSender(senderId);
        // Only in robot conversations is the receiver the real receiver id. Everywhere else it is
        // set to the sender id.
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
        // This conversation type is set again by the group, robot and private branches below.
        imMessage.setConversationType(ConversationType.directionOfValue(conversionType));
        Map<String, String> roomIdAndNameMap = chatMsgContent.getRoomIdAndNameMap();
        // Each room id and name pair becomes one JinBlock. An empty map leaves the jin blocks
        // unset.
        if (!roomIdAndNameMap.isEmpty()) {
            List<JinBlock> jinBlocks = new ArrayList<>();
            for (Map.Entry<String, String> stringStringEntry : roomIdAndNameMap.entrySet()) {
                jinBlocks.add(new JinBlock(stringStringEntry.getKey(), stringStringEntry.getValue()));
            }
            imMessage.setJinBlocks(jinBlocks);
        }
        VTUser user = VtUserCache.getInstance().getVTUser();
        String currentIdentity = user.getIdentifier();
        // Messages sent by the current user, for example from another device, become outgoing with
        // status success. Further down they are then marked read instead of raising notifications.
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
                // The unread count is every synced member except the sender. For example, a group
                // with 5 synced members gives an unread count of 4.
                imMessage.setUnReadCount(synGroupMemberList.size() - 1);//刚发过去的消息，把未读数定义为总人数-1
                imMessage.setAvatar(user.getAvatar());
            } else {
                String groupId;
                // A forwarded message carries an origin room id. For it, the member is looked up
                // in the original room under the original author. The contact fallback below still
                // uses the direct sender id.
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
                    ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactEntity(senderId);
                    if (contactEntity != null) {
                        imMessage.setName(contactEntity.getLastName());
                        imMessage.setGroupNickName(contactEntity.getNickName());
                        imMessage.setRemarkName(contactEntity.getRemark());
                        imMessage.setAvatar(contactEntity.getAvatar());
                    } else {
                        // Names and avatar are cleared explicitly when neither a group member nor
                        // a contact is known.
                        imMessage.setName(null);
                        imMessage.setGroupNickName(null);
                        imMessage.setRemarkName(null);
                        imMessage.setAvatar(null);
                    }
                }
            }

            // The at-me check runs only for group conversations. It runs after name and avatar
            // have been filled in.
            MessageHelper.getInstance().checkhasAtMe(imMessage);
        } else if (conversionType == 6) {
            imMessage.setConversationType(ConversationType.ROBOT);
            imMessage.setConversationId(conversationId);
            ChatInfo session = SessionManager.getSession(conversationId);
            if (session != null) {
                // The bot id is numeric, so it is compared with the sender id as a string. If no
                // session exists, name and avatar stay unset.
                if (TextUtils.equals(senderId, String.valueOf(session.getAiBotId()))) {
                    imMessage.setName(session.getName());
                    imMessage.setAvatar(session.getAvatar());
                } else {
                    ContactEntity contact = ContactRepository.getInstance().queryContactById(senderId);
                    if (contact != null) {
                        // The display name candidates are passed as remark, nick name, then last
                        // name.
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
            // A contact counts only if it has a non-empty identifier. Otherwise name and avatar
            // come from the stored chat info of this conversation, when one exists.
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
                // For the user's own private transfers, the receiver name on the attachment is
                // filled in from the receiver's contact.
                if (imMessage.getMsgType() == MsgType.transeraccount) {
                    TransferAccountAttachment transferAccountAttachment = (TransferAccountAttachment) imMessage.getMsgAttachment();
                    ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getSynContact(transferAccountAttachment.getReceiver());
                    transferAccountAttachment.setReceiverName(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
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
        // When spaces are not shown on the home screen, any message with a non-empty space id
        // counts as hidden. It then raises neither the notification nor setVoideNotify.
        if (!AppSettings.getInstance(App.getContext()).getIsAppShowSpaceOnHome()) {
            if (imMessage.getSpaceId() != null && !imMessage.getSpaceId().isEmpty()) {
                isHiddenSpaceMsg = true;
            }
        }
        // A notification goes out only for incoming, decrypted messages that have a conversation
        // id. The message must also not be forwarded by the user, not be from a muted
        // conversation, and not be in a robot conversation.
        if (success && !TextUtils.isEmpty(conversationId) && !isForwardByMy && !isNoDisturb(conversationId) && !isSenderIsRobo && imMessage.getMsgDirect() == MsgDirect.In) {
            if (!isHiddenSpaceMsg) {
                MyNotification.getInstance().sendNewMsgNotif(imMessage);
            }
        }
        // The user's own messages and messages the user forwarded are stored as read. All others
        // call setVoideNotify unless they are hidden space or robot messages.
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
        // The call-end payload gets the conversation id before it is handed to the call service.
        // After that, a chat message is built from the same payload.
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
        // After the tip is built, a type 2 sender-key entry is recorded for the conversation.
        QuitGroupMemberMsg msg = new Gson().fromJson(content.getMessage(), QuitGroupMemberMsg.class);
        LogUtil.d(TAG, "quiteGroup: 群成员、群主退出" + new Gson().toJson(msg));
        IMMessage message = quitGroupMsgTip(content, msg);
        GroupMessageNeedReSenderKey messageNeedReSenderKey = new GroupMessageNeedReSenderKey();
        messageNeedReSenderKey.setType(2);
        messageNeedReSenderKey.setConversationId(msg.conversationId);
        AbsModel.getInstance(GroupModel.class).addOrUpdateNeedSenderKey(messageNeedReSenderKey).subscribe();
        return message;
    }

    private IMMessage quitGroupMsgTip(ChatMessage.Content content, QuitGroupMemberMsg groupMemberMsg) {

        final StringBuilder string_quit_group = new StringBuilder();
        String conversationId = groupMemberMsg.getConversationId();
        OperatorInfo operatorInfo = groupMemberMsg.getOperatorInfo();
        String identifier = operatorInfo.getIdentifier();

        /**
         * 对群主的特殊步骤(加入了新的群主的消息提示)
         */
        if (groupMemberMsg.isOwnerQuit) {
            // When the owner quits, the tip starts with the group master text, and the new owner
            // is saved as group master.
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
        // When the current user is the one who quit, no tip is stored and null is returned. A
        // conversation without a space id is deleted with temp-delete status; otherwise the local
        // room is left.
        if (TextUtils.equals(identifier, getMyIdentifier())) {//退出群聊的是自己，则删除会话或退出本地房间
            ChatInfo session = SessionManager.getSession(conversationId);
            if (session == null || TextUtils.isEmpty(session.getSpaceId())) {
                VTUIHelper.getInstance().notifyDeleteConversionWithAvatar(conversationId, groupMemberMsg.getAvatar(), SessionModel.SESSION_STATUS_TEMP_DELETE);
            } else {
                AbsModel.getInstance(SpaceModel.class).quitLocalRoom(conversationId).subscribe();
            }
        } else {
            // The conversation avatar is updated only when the message carries a non-empty avatar.
            if (!TextUtils.isEmpty(groupMemberMsg.getAvatar())) {
                VTUIHelper.getInstance().updateConversationAvatar(conversationId, groupMemberMsg.getAvatar());
            }
            conversationIMMessage = addMsgTipsToLocal(conversationId, string_quit_group.toString(), content.getSequence(), content.getTimestamp(), false);
            VTUIHelper.getInstance().notifyQuitGroup(conversationId, identifier);
        }

        return conversationIMMessage;
    }


    private IMMessage receiveJoinGroup(boolean isRoomMsg, ChatMessage.Content content) {
        JoinGroupMemberMsg joinGroupMemberMsg = new Gson().fromJson(content.getMessage(), JoinGroupMemberMsg.class);
        LogUtil.d(TAG, "receiveJoinGroup: xx扫码加入了群成员" + new Gson().toJson(joinGroupMemberMsg));
        IMMessage message = addJoinMsgTip(isRoomMsg, content, joinGroupMemberMsg);
        List<GroupMessageNeedReSenderKey> messageNeedReSenderKeList = new ArrayList<>();
        // A join produces exactly one sender-key entry, built from the joiner's info for this
        // conversation.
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
        // With no invited users, an empty list is still passed to addOrUpdateNeedSenderKey.
        if (invitedUserInfo != null) {
            for (int i = 0; i < invitedUserInfo.size(); i++) {
                GroupMessageNeedReSenderKey messageNeedReSenderKey = new GroupMessageNeedReSenderKey();
                // Each invited user gets a type 1 entry that copies name, avatar, identifier and
                // all device ids.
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

    private IMMessage redPacketStatusMsg(RedPacketStatusMsg redPacketStatusMsg) {
        LogUtil.d(TAG, "redPacketStatusMsg --> msg:" + redPacketStatusMsg);
        // A null status message does nothing. The method always returns null, so no chat message
        // results from it.
        if (redPacketStatusMsg == null) {
            return null;
        }
        AbsModel.getInstance(MessageModel.class).updateRedPacketStatus(redPacketStatusMsg.getMsgId(), redPacketStatusMsg.getStatus());
        return null;
    }

}
