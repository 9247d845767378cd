/*
 * Callback that asks the listener to follow the CircleUserInfo at a position.
 */
package com.im.vt.ui.discovery.listener;

import com.im.vt.model.entity.CircleUserInfo;

public interface FollowListener {
    void follow(int position, CircleUserInfo entity);
}
