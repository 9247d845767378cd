/*
 * Single callback that takes a user token when a conversation contact changes.
 */
package com.im.vt.model.observe;

public interface ConversationContactDelObserver {
    void onConversationContactMod(String userToken);
}
