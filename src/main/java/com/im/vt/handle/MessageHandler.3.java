package com.im.vt.handle;
import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.PBUtil;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.entity.CallEndMessage;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ChatUserInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupAnonymousMsg;
import com.im.vt.model.entity.GroupAvatarChangeMsg;
import com.im.vt.model.entity.GroupManagerAddMsg;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.entity.GroupNickNameChange;
import com.im.vt.model.entity.GroupNoticeChangeMsg;
import com.im.vt.model.entity.GroupOwnerChangeMsg;
import com.im.vt.model.entity.GroupRemarkChange;
import com.im.vt.model.entity.GroupSettingChangeMsg;
import com.im.vt.model.entity.GroupSupportAnonymousMsg;
import com.im.vt.model.entity.OperatorInfo;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.VTLog;
import com.vt.common.proto.ChatMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageHandler extends BusinessHandler {

	public static String TAG = "MessageHandler";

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
				long preKeyTimestamp = VtUserCache.getAppSettings().getPreKeyTimestamp(getMyIdentifier());
				VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "initprekeyTimestamp : " + preKeyTimestamp + " , content.getTimestamp : " + content.getTimestamp());

				String pushUniqueId = content.getSender().getIdentifier();
				// Only sender identifiers that are exactly 10 characters after trimming are
				// collected. They are collected for every conversation type, but they are only
				// passed on when a robot conversation was seen.
				if (pushUniqueId != null && pushUniqueId.trim().length() == 10) {
					uids.add(pushUniqueId);
				}
				// 忽略时间戳早于 initPrekey 的加密内容
				if (content.getTimestamp() < preKeyTimestamp && content.getEncrypted()) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "内容的时间戳比initPrekey时间戳小 忽略此消息 ：" + PBUtil.getInstance().formatPbToJson(content));
					continue;
				}

				// Type 100 is checked before the conversation type, so system content in any
				// conversation goes through handleSystemMsg. A non-empty content id replaces the
				// message id. That id is then the one acknowledged for robot conversations.
				if (content.getTypeValue() == 100) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "------------------------->> 处理聊天系统消息：" + content.getCmdId().toString());
					message = handleSystemMsg(pushChatMessage, conversation, content);
					String id = content.getId();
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

					} else if (ConvsersationUtil.isSpaceApplyJoinNotice(conversationId)) {// 空间-申请加人
						message = handleSpaceApplyJoinMsg(conversation, content);

					} else {
						message = handlePrivateSystemMsg(conversation, content);// 系统私聊消息
					}

				} else if (conversation.getConversationTypeValue() == 8) {//岗位小助手消息
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "-------->> 处理岗位小助手消息\n" + content.getMessage());
					// The receive ack is sent before handling. It still goes out if the handler
					// returns null or throws.
					sendPushReceiveAck(content.getSequence());
					message = handleJobAssistantMsg(conversation, content);
				} else if (conversation.getConversationTypeValue() == 6) {
					VTLog.chatPush(conversation.getConversationId(), conversation.getSpaceId(), content.getSender().getIdentifier(), (int) content.getSender().getDeviceId(), "-------->> 处理机器人消息：" + content.getType().toString() + " [messageId : " + content.getId() + " , sequence : " + content.getSequence() + "]");
					// Set as soon as any robot content appears, even if its handler returns null.
					robotAsync = true;
					message = handleRobotMsg(conversation, content);
				} else {
					// This reset matters because message is reused across iterations. Without it,
					// an unknown conversation type would add the previous item's message again.
					message = null;
				}

				if (message != null) {
					// A quote is resolved only against messages earlier in this same batch. A
					// quoted message that comes later, or in another batch, is left for other code
					// to link.
					if (message.getMsgType() == MsgType.reply && message.getReplyMessage() == null && !TextUtils.isEmpty(message.getQuoteMessageID()) && imMessageList.size() > 0) {
						for (IMMessage item : imMessageList) {
							if (message.getQuoteMessageID().equals(item.getMessageId())) {
								message.setReplyMessage(item);
								break;
							}
						}
					}
					// Space-blog messages are keyed by their own conversation id, not the pushed
					// conversation's. Later items overwrite earlier ones, so each key ends up
					// holding the last message in content order.
					if (ConvsersationUtil.isSpaceBlogPublish(conversation.getConversationId())) {
						lastMessages.put(message.getConversationId(), message);
					} else {
						lastMessages.put(conversation.getConversationId(), message);
					}
					imMessageList.add(message);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e);

			}
		}
		// Observers are notified once per conversation batch, and only when at least one message
		// was produced.
		if (imMessageList.size() > 0) {
			VTUIHelper.getInstance().getMsgObservable().notifyReceivieMessageToObserver(imMessageList);
			messageList.addAll(imMessageList);
		}

		// Runs after observers are notified. It gets the uids collected from every item, not only
		// the robot items.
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
		// The name is looked up in order: the current user's own label, then a contact (deleted
		// contacts included), then a member of group gid. It returns an empty string when none of
		// these match.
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
		// Returns the first entry that is not the current user. It returns null for an empty list
		// or one that holds only the current user.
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
		// The anonymous-mode change is only pushed to the UI when the current user is the
		// operator.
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

		// The operator is named by last name only, because no remark is passed.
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
			// Joins the names with commas and no trailing comma. For example, three managers A, B
			// and C give "A,B,C" followed by the tip text.
			if (msg.getAddManager().size() > 1 && i != msg.getAddManager().size() - 1) {
				sb.append(",");
			}
		}

		sb.append(App.getContext().getString(R.string.group_mng_add_tips));
		// Stored with sequence 0 rather than the content's sequence.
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

		// The text is built first, but nothing is stored if either name came out empty.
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

	private IMMessage groupSetting(ChatMessage.Conversation conversation, ChatMessage.Content content) {
		LogUtil.d(TAG, "groupSetting " + content.getMessage());
		IMMessage creatGroupTip = null;
		Gson gson = new Gson();
		GroupSettingChangeMsg msg = gson.fromJson(content.getMessage(), GroupSettingChangeMsg.class);

		String groupChatSetting = msg.getGroupChatSetting();
		// The setting is written whether or not a tip follows. The value goes out as an int when
		// the payload says so, otherwise as a boolean.
		VTUIHelper.getInstance().notifyGroupChatSettingChangeByRealm(msg.getConversationId(),
				ChatInfo.getGroupChatSettingKey(groupChatSetting),
				msg.valueIsInt() ? msg.getIntValue() : msg.isValue());
		// A tip is made only when the change is marked for display or carries a risk warning.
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
		// The risk warning takes precedence over the per-setting text.
		if (msg.isRiskChangeShouldTip()) {
			tip = App.getContext().getString(R.string.str_group_chat_risk_tip);
		} else {
			String groupChatSetting = msg.getGroupChatSetting();
			OperatorInfo operatorInfo = msg.getOperatorInfo();
			// An "encrypted" change with no operator identifier shows the member-limit text
			// instead of naming an operator.
			if ("encrypted".equals(groupChatSetting) && (operatorInfo == null ||
					TextUtils.isEmpty(operatorInfo.getIdentifier()))) {
				tip = App.getContext().getString(R.string.encryption_member_limit);
			} else {
				String nickName = AppUtil.getNickName("", operatorInfo.getLastName());
				tip = getGroupChatSettingTips(nickName, msg.isValue(), groupChatSetting);
			}
		}

		// An empty tip gives a null result and stores nothing.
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

		// The current user as operator is shown as "you". Any other operator is shown with the
		// group master label.
		if (checkIfOperator(msg.getOperatorInfo().getIdentifier())) {
			sb.append(App.getContext().getString(R.string.only_you));
		} else {
			sb.append(App.getContext().getString(R.string.group_master));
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
		// A missing duration reads as 0, so the start time equals the end time. The duration is
		// multiplied by 1000 before subtracting; for example, duration 90 puts the start 90000
		// units before the end.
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
		// The hang-up event is posted before the call-end message is built and handed to
		// observers.
		EventBusUtil.post("ai_call_server_hangup", conversationId);
		return avchatpushToObserver(content, conversation, message, 6);
	}

	private IMMessage handleAiConnectedMsg(ChatMessage.Conversation conversation, ChatMessage.Content content) {
		String conversationId = conversation.getConversationId();

		ChatInfo chatInfo = SessionManager.getSession(conversationId);

		// Without a session for the conversation, no tip is created.
		if(chatInfo == null) return null;

		boolean isNeedKF = chatInfo.isAiCustomer();

		// AI-customer sessions get the switch-to-AI text. Other sessions get the assistant name
		// followed by the serving text.
		String systemTips  =   isNeedKF ? App.getContext().getString(R.string.client_switch_ai) : App.getContext().getString(R.string.ai_assistant)+ App.getContext().getString(R.string.to_you_server);

		IMMessage message = addMsgTipsToLocal(conversationId,
				systemTips,
				content.getSequence(),
				content.getTimestamp(),
				false);

		// Forced to incoming and unread, whatever addMsgTipsToLocal set.
		message.setMsgDirect(MsgDirect.In);
		message.setMsgStatus(MsgStatus.unread);

		if(isNeedKF) {
			// Only AI-customer sessions record the customer-enter time, using the tip's own time.
			// The result is subscribed without handlers.
			AbsModel.getInstance(MessageModel.class).updateCustomerEnterMessage(conversationId, message.getTime()).subscribe();
		}

		return message;
	}
}
