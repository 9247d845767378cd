/*
 * Pairs a callback that receives a ContactEntity to edit with a getTag lookup from one string to
 * another.
 */
package com.im.vt.ui.organization.listener;

import com.im.vt.model.entity.ContactEntity;

public interface OrganizationContactShowListener {
    void editContact(ContactEntity contact);

    String getTag(String tag);
}
