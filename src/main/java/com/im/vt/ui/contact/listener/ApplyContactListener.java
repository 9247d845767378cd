/*
 * Callback a contact request row fires when its action button is tapped, passing along that
 * request.
 */
package com.im.vt.ui.contact.listener;

import com.vt.common.proto.Contact;

public interface ApplyContactListener {
    void agree(Contact.ContactApplyInfo data);
}
