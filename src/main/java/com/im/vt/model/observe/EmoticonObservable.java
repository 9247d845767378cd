/*
 * Sends custom emoticon package events to three observer lists: progress, addition and removal.
 * Each notify method posts a runnable through AppUtil.doOnMainThreadDelay with a delay argument of
 * 0, and that runnable hands the same EmoticonPackage to every observer in the matching list. Each
 * register method adds the observer once when its flag is true and removes it when the flag is
 * false. The lists are ArrayLists without locking, and a callback that registers or unregisters
 * during a loop changes the list while it is being iterated.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class EmoticonObservable {
    // 观察自定义表情包的变化
    private List<Observer<EmoticonPackage>> progressList = new ArrayList<>();
    /**
     * Filled by registerEmoticonAddObserver and read only by notifyEmoticonAddToObserver;
     * removeEmoticon pairs with the remove methods the same way.
     */
    private List<Observer<EmoticonPackage>> addEmoticon = new ArrayList<>();
    private List<Observer<EmoticonPackage>> removeEmoticon = new ArrayList<>();

    /**
     * Despite the attachment wording, this feeds progressList, whose observers register through
     * registerEmoticonProgressObserver.
     */
    public void notifyAttachmentProgressToObserver(final EmoticonPackage emoticonPackage) {
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                // The loop variable is the raw Observer type, so the call is not type-checked; it
                // still receives only EmoticonPackage values because every register method takes
                // Observer<EmoticonPackage>.
                for (Observer observer : progressList) {
                    observer.onEvent(emoticonPackage);
                }
            }
        }, 0);
    }

    public void notifyEmoticonAddToObserver(final EmoticonPackage emoticonPackage) {
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : addEmoticon) {
                    observer.onEvent(emoticonPackage);
                }
            }
        }, 0);
    }

    public void notifyEmoticonRemoveToObserver(final EmoticonPackage emoticonPackage) {
        AppUtil.doOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : removeEmoticon) {
                    observer.onEvent(emoticonPackage);
                }
            }
        }, 0);
    }

    /**
     * The guard tests the list field, not the observer, so every call reaches the add-or-remove
     * step; contains and remove both use equals.
     */
    public void registerEmoticonAddObserver(Observer<EmoticonPackage> addEmoticonObserver, boolean isRegister) {
        if (addEmoticon != null) {
            if (isRegister && !addEmoticon.contains(addEmoticonObserver)) {
                addEmoticon.add(addEmoticonObserver);
            } else if (!isRegister) {
                addEmoticon.remove(addEmoticonObserver);
            }
        }
    }

    public void registerEmoticonProgressObserver(Observer<EmoticonPackage> attachmentProgressObserver, boolean isRegister) {
        if (progressList != null) {
            if (isRegister && !progressList.contains(attachmentProgressObserver)) {
                progressList.add(attachmentProgressObserver);
            } else if (!isRegister) {
                progressList.remove(attachmentProgressObserver);
            }
        }
    }

    public void registerEmoticonRemoveObserver(Observer<EmoticonPackage> removeEmoticonObserver, boolean isRegister) {
        if (removeEmoticon != null) {
            if (isRegister && !removeEmoticon.contains(removeEmoticonObserver)) {
                removeEmoticon.add(removeEmoticonObserver);
            } else if (!isRegister) {
                removeEmoticon.remove(removeEmoticonObserver);
            }
        }
    }
}
