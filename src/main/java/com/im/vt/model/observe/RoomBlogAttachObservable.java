/*
 * Relays blog attachment events to two observer lists, one for progress updates and one for
 * UpAttachmentInfo status. Both notify methods queue their loop through
 * AppUtil.doOnMainThreadDelay with different delay arguments: 200 for progress and 20 for status.
 * Both lists are final, so each stays the same object for the instance's lifetime.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.UpAttachmentInfo;
import com.im.vt.ui.space.room.blog.BlogAttachmentProgress;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomBlogAttachObservable {

    private final List<Observer<UpAttachmentInfo>> blogAttachStatusObserverList = new ArrayList<>();
    private final List<Observer<BlogAttachmentProgress>> attachmentProgressList = new ArrayList<>();


    public void notifyAttachmentProgressToObserver(BlogAttachmentProgress progress) {
        // The anonymous Runnable captures progress and reads the list only when it runs, so an
        // observer registered before then still gets this update.
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                for (Observer<BlogAttachmentProgress> observer : attachmentProgressList
                ) {
                    observer.onEvent(progress);
                }
            }
        }, 200L);


    }

    public void notifyBlogAttachStatusToObserver(UpAttachmentInfo upAttachmentInfo) {
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                for (Observer<UpAttachmentInfo> observer : blogAttachStatusObserverList
                ) {
                    observer.onEvent(upAttachmentInfo);
                }
            }
        }, 20L);
    }

    public void registerAttachmentProgressObserver(Observer<BlogAttachmentProgress> attachmentProgressObserver, boolean isRegister) {
        // attachmentProgressList is final and initialised, so this check always passes; the
        // observer argument is not null-checked.
        if (attachmentProgressList != null) {
            if (isRegister) {
                if (!attachmentProgressList.contains(attachmentProgressObserver)) {
                    attachmentProgressList.add(attachmentProgressObserver);
                }
            } else {
                attachmentProgressList.remove(attachmentProgressObserver);
            }

        }
    }

    public void registerBlogAttachStatusObserver(Observer<UpAttachmentInfo> messageObserver, boolean isRegister) {
        // Null observers are ignored, and an observer equal to one already present is not added
        // again.
        if (messageObserver != null) {
            if (isRegister) {
                if (!blogAttachStatusObserverList.contains(messageObserver)) {
                    blogAttachStatusObserverList.add(messageObserver);
                }
            } else {
                blogAttachStatusObserverList.remove(messageObserver);
            }

        }
    }

}
