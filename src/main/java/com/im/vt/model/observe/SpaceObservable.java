/*
 * Broadcasts per-space unread counts to SpaceObserver callbacks. notifySpaceUnreadCount queues a
 * loop through AppUtil.doOnMainThread that calls onSpaceUnreadCount, with the captured space id
 * and count, on each registered observer in order.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SpaceObservable {

    private List<SpaceObserver> spaceObservers = new ArrayList<>();

    public void notifySpaceUnreadCount(final String spaceId, final long unreadCount) {
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SpaceObserver observer : spaceObservers) {
                    observer.onSpaceUnreadCount(spaceId, unreadCount);
                }
            }
        });
    }


    /**
     * Null observers are ignored, and each observer is held once, compared by equals.
     */
    public void registerSpaceObserver(SpaceObserver spaceObserver, boolean isRegister) {
        if (spaceObserver != null) {
            if (isRegister) {
                if (!spaceObservers.contains(spaceObserver)) {
                    spaceObservers.add(spaceObserver);
                }
            } else {
                spaceObservers.remove(spaceObserver);
            }

        }
    }
}
