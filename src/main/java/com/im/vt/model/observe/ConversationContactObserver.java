/*
 * Two callbacks per conversation: one receives a full ContactEntity, the other a ContactChangeMsg
 * describing a modification.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;

public interface ConversationContactObserver {
    void onConversationContactChange(String conversationID, ContactEntity contact);
    void onConversationContactMod(String conversationid, ContactChangeMsg contactChangeMsg);
}
