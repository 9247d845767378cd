/*
 * Receives an edited field's id and its full current text after each change.
 */
package com.im.vt.ui.contact.listener;

public interface ExternalContactsEditListener {

    void onEdit(int id, String content);
}
