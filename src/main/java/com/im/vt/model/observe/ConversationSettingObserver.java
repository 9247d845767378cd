/*
 * A single callback that receives a conversation id when that conversation's settings change.
 */
package com.im.vt.model.observe;

public interface ConversationSettingObserver {
    void onConversationSettingUpdate(String conversationId);
}
