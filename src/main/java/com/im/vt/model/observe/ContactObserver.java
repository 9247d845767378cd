/*
 * Callbacks for changed contact details, removal by id, and an update by token.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.ContactEntity;

public interface ContactObserver {
    void onContactChange(ContactEntity contact);//联系人详细资料有更改
    void onContactRemove(String targetId);//联系人被删除
    void onContactUpdate(String userToken);
}
