/*
 * Two callbacks, one for any addition and one for a removal identified by contact id.
 */
package com.im.vt.model.observe;

public interface ExternalContactObserver {
    void onExternalContactAdd();

    void onExternalContactRemove(String contactId);
}
