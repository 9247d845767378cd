/*
 * Callbacks from a contact search result: adding the found contact, or opening a temporary
 * session.
 */
package com.im.vt.ui.contact.listener;

import com.vt.common.proto.Contact;

public interface SearchContactListener {

    /**
     * 添加好友
     */
    void onAddContact(Contact.SearchContactRsp data);

    /**
     * 点击临时会话
     */
    void onTempSession();
}
