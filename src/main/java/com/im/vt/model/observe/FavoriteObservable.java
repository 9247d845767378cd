/*
 * Sends favorite-item status events and attachment progress events to two separate observer lists.
 * Each notify method posts a runnable through AppUtil.doOnMainThreadDelay, with a delay argument
 * of 200 for progress and 20 for status, and each runnable passes its argument to every observer
 * in its list. The two register methods follow the same add-once or remove rule but guard on
 * different things.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoriteObservable {
    private List<Observer<FavoriteItem>> msgStatusObserverList = new ArrayList<>();
    private List<Observer<AttachmentProgress>> attachmentProgressList = new ArrayList<>();

    // 通知附件进度的变化
    public void notifyAttachmentProgressToObserver(final AttachmentProgress attachmentProgress) {
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                // The raw Observer type skips generic checks; the values stay AttachmentProgress
                // only because registerAttachmentProgressObserver accepts nothing else.
                for (Observer observer : attachmentProgressList) {
                    observer.onEvent(attachmentProgress);
                }
            }
        }, 200);
    }

    public void notifyMsgStatusToObserver(final FavoriteItem favoriteItem) {
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : msgStatusObserverList) {
                    observer.onEvent(favoriteItem);
                }
            }
        }, 20);
    }

    public void registerAttachmentProgressObserver(Observer<AttachmentProgress> attachmentProgressObserver, boolean isRegister) {
        // The guard tests the list, so a null observer argument is not filtered here.
        if (attachmentProgressList != null) {
            if (isRegister && !attachmentProgressList.contains(attachmentProgressObserver)) {
                attachmentProgressList.add(attachmentProgressObserver);
            } else if (!isRegister) {
                attachmentProgressList.remove(attachmentProgressObserver);
            }
        }
    }

    // 观察收藏的变化
    public void registerFavoreteStatusObserver(Observer<FavoriteItem> messageObserver, boolean isRegister) {
        // Here the guard tests the observer, so a null argument is ignored in both directions.
        if (messageObserver != null) {
            if (isRegister && !msgStatusObserverList.contains(messageObserver)) {
                msgStatusObserverList.add(messageObserver);
            } else if (!isRegister) {
                msgStatusObserverList.remove(messageObserver);
            }
        }
    }
}
