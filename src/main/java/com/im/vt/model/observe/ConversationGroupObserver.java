/*
 * Group conversation callbacks for member nickname and remark changes by token, group removal,
 * member list updates, member removal by contact token, and group notice, name and avatar updates.
 */
package com.im.vt.model.observe;

public interface ConversationGroupObserver {
    void onConversationGroupNickName(String conversationID, String userToken, String nickName);
    void onConversationGroupRemark(String conversationID, String userToken, String remark);
    void onConversationGroupRemove(String conversationID);
    void onConversationGroupMemberUpdate(String conversationID);
    void onConversationGroupMemberRemove(String contactToken);
    void onConversationGroupUpdate(String conversationID, String notice, String name, String avatar);
}
