/*
 * Callbacks for changes to a conversation's anonymous-name setting and its anonymous-support flag.
 */
package com.im.vt.model.observe;

public interface ConversationAnonymousObserver {
    void onConversationAnonymousChange(String conversationID, boolean anonymousName);
    void onConversationSupportAnonymousChange(String conversationID, boolean supportAnoymous);
}
