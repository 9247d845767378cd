/*
 * Callback fired with the external contact whose content area was clicked.
 */
package com.im.vt.ui.contact.listener;

import com.im.vt.model.entity.ExternalContact;

public interface ExternalContactsActionListener {

    void onContentClick(ExternalContact contact);
}
