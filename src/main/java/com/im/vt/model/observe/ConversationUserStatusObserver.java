/*
 * A single callback that receives a user name and a status string.
 */
package com.im.vt.model.observe;

public interface ConversationUserStatusObserver {
    void onConversationUserStatusChange(String userName, String userStatus);
}
