/*
 * Callback that hands over a contact entity whenever the shown contact data should be refreshed.
 */
package com.im.vt.ui.contact.listener;

import com.im.vt.model.entity.ContactEntity;

public interface ContactRefreshListener {
    void onRefresh(ContactEntity data);
}
