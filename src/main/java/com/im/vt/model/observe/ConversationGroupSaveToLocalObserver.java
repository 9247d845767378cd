/*
 * Callback carrying a conversation id and its save-to-local flag.
 */
package com.im.vt.model.observe;

public interface ConversationGroupSaveToLocalObserver {
    void onConversationGroupSaveToLocal(String conversationID, boolean saveToLocal);

}
