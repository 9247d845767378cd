/*
 * Callbacks for conversation-level changes, each called from a ConversationObservable notify
 * method inside a lambda passed to UIHandler.run.
 */
package com.im.vt.model.observe;

import com.im.vt.ui.chat.msg.IMMessage;

public interface ConversationObserver {
    void onConversationUnreadCount(String conversationId, long unReadCount);

    void onConversationUpdate(String conversationId);

    void onConversationRemove(String conversationId);

    void onConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount);
}
