/*
 * Classifies conversations and messages by comparing a conversation type, a message style or a
 * name key against fixed values, and builds display text for them. Each string check compares the
 * given key with the value returned by its matching getter, or with an inline literal, through
 * TextUtils.equals, so a getter and its check change together. getJsonData turns a flat JSON
 * object into a map, and getChatContent builds a one-line preview of a RobotMsg from its invite
 * details and from string resources read through App.getContext().
 */
package com.im.vt.utils;

import android.text.TextUtils;

import com.common.util.log.LogUtil;
import com.google.gson.stream.JsonReader;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.entity.RobotGroupInviteMsg;
import com.im.vt.model.entity.RobotMsg;

import java.io.StringReader;
import java.util.HashMap;

public class ConvsersationUtil {

	/**
	 * True only for types 1 and 5; every other value, including 0 and negatives, is not a chat
	 * conversation.
	 */
	public static boolean isChatConversation(int type) {

		return type == 1
				|| type == 5;
	}

	public static String getFriendsNotice() {
		return "newFriendsNotice";
	}

	public static boolean isNewFriendsNotice(String nameKey) {
		// The getter never returns null, so a null key gives false here and in the other key
		// checks that follow.
		return TextUtils.equals(nameKey, getFriendsNotice());
	}

	public static String getJoinGroupNotice() {
		return "joinGroupNotice";
	}

	public static boolean isJoinGroupNotice(String nameKey) {
		return TextUtils.equals(nameKey, getJoinGroupNotice());
	}

	public static boolean isSystemNotice(String nameKey) {
		return TextUtils.equals(nameKey, getSystemNotice());
	}

	public static String getSystemNotice() {
		return "bm-system";
	}
	
	public static boolean isJobAssistant(String nameKey) {
		return TextUtils.equals(nameKey, getJobAssistant());
	}

	public static String getJobAssistant() {
		return "vdaoAssistantNotice";
	}

	public static boolean isSpaceApplyJoinNotice(String nameKey) {
		return TextUtils.equals(nameKey, getSpaceApplyJoinNotice());
	}

	public static String getSpaceApplyJoinNotice() {
		return "spaceApplyJoinNotice";
	}

	public static boolean isSpaceBlogPublish(String nameKey) {
		// Compared with an inline literal that has no getter, so callers cannot obtain this key
		// from the class.
		return TextUtils.equals(nameKey, "blogPublish");
	}

	public static boolean isSpaceNotice(String nameKey) {
		return TextUtils.equals(nameKey, getSpaceNotice());
	}

	public static String getSpaceNotice() {
		return "spaceManagement";
	}

	public static boolean isBanMsg(String nameKey) {
		// Also compared with an inline literal that has no getter.
		return TextUtils.equals(nameKey, "loginAccountLimit");
	}

	/**
	 * Message styles used here: 1 group join, 2 refund, 3 invitee, 5 space apply.
	 */
	public static boolean isRefundRed(int style) {
		return style == 2;
	}

	/**
	 * getChatContent tests style 5 directly rather than through this method, so the two must
	 * agree.
	 */
	public static boolean isSpaceApplyNotice(int style) {
		return style == 5;
	}

	public static boolean isInviteeNotice(int style) {
		return style == 3;
	}

	public static boolean isGroupJoinNotice(int style) {
		return style == 1;
	}

	/**
	 * Reads one flat JSON object into name/value pairs; a later duplicate name overwrites the
	 * earlier value. JsonReader.nextString accepts string or number values, but a nested object,
	 * array, boolean or null throws. The exception is caught, so the map keeps only the pairs read
	 * before the failure and may be empty.
	 */
	public static HashMap<String, String> getJsonData(String json) {
		LogUtil.e("getJsonData", json);
		HashMap<String, String> hashMap = new HashMap<>();

		try {
			JsonReader reader = new JsonReader(new StringReader(json));
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				String value = reader.nextString();
				hashMap.put(name, value);
			}
			reader.endObject();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashMap;
	}

	public static String getInteractMsg() {
		return "interactMsg";
	}

	public static boolean isInteractMsg(String nameKey) {
		return TextUtils.equals(nameKey, getInteractMsg());
	}

	/**
	 * 获取聊天内容
	 * @param msg
	 */
	public static String getChatContent(RobotMsg msg) {
		StringBuffer buffer = new StringBuffer();
		if (msg != null) {
			RobotGroupInviteMsg inviteMsg = msg.getInviteMsg();
			// Style 5 shows "invitee: " followed by the apply-join text with the conversation
			// name, or a bracketed space-notification label when no invite details are attached.
			if (msg.getStyle() == 5) {
				if (inviteMsg != null) {
					buffer.append((inviteMsg.getInvitee() + ": "));
					buffer.append(App.getContext().getString(R.string.str_apply_join, inviteMsg.getConversationName()));
				} else {
					buffer.append("[");
					buffer.append(App.getContext().getString(R.string.str_space_notify));
					buffer.append("]");
				}
			} else {
				if (inviteMsg != null) {
					String conversationName = inviteMsg.getConversationName();
					// A null or empty name falls back to the generic group label, so the third
					// format argument is not blank.
					if (TextUtils.isEmpty(conversationName)) {
						conversationName = App.getContext().getString(R.string.group);
					}
					// Arguments are passed as invitee, inviter, name, and must match the
					// placeholder order in str_invite_group_content.
					buffer.append(String.format(
							App.getContext().getString(R.string.str_invite_group_content),
							inviteMsg.getInvitee(), inviteMsg.getInviter(),
							conversationName));
				} else {
					buffer.append("[");
					buffer.append(App.getContext().getString(R.string.str_invite_group_notice));
					buffer.append("]");
				}
			}
		} else {
			// A null message yields the system-message label instead of an empty string.
			buffer.append(App.getContext().getString( R.string.de_system_msg));
		}
		return buffer.toString();
	}

}
