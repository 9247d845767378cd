/*
 * Callback receiving a space id and its unread count.
 */
package com.im.vt.model.observe;

public interface SpaceObserver {
    void onSpaceUnreadCount(String spaceId, long unreadCount);
}
