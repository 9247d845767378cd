/*
 * Callback that hands a CircleUserInfo to the listener through updateTitle.
 */
package com.im.vt.ui.discovery.listener;

import com.im.vt.model.entity.CircleUserInfo;

public interface CircleUserListener {

    void updateTitle(CircleUserInfo info);
}
