/*
 * Host callbacks that card lists use to report a picked contact or group, or to request a switch.
 */
package com.im.vt.ui.old;

import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;

public interface CardSwitchListener {
    void onItemClick(ContactEntity entity, ChatInfo group);

    void onSwitch(int type);
}
