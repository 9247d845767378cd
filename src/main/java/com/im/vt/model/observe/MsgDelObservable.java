/*
 * Sends message deletion events to two lists: one for a single IMMessage, and one for a DelMsgInfo
 * describing a wider deletion. Each notify method posts a runnable through AppUtil.doOnMainThread
 * that loops over its own list, so an observer must register on each list it needs. Both register
 * methods ignore null observers and add each observer at most once.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.DelMsgInfo;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgDelObservable {
    private List<Observer<IMMessage>> messageDelObserverList = new ArrayList<>();
    /**
     * Kept apart from messageDelObserverList because its events carry DelMsgInfo instead of a
     * single message.
     */
    private List<Observer<DelMsgInfo>> messageDelAllOrInObserverList = new ArrayList<>();

    // 观察删除消息的变化
    public void notifyDelAllOrInMessageToObserver(final DelMsgInfo msg) {
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs, so observers removed before then are
                // not called.
                for (Observer<DelMsgInfo> observer : messageDelAllOrInObserverList) {
                    observer.onEvent(msg);
                }
            }
        });
    }

    public void notifyDelMessageToObserver(final IMMessage msg) {
        // 在主线程通知
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Observer<IMMessage> observer : messageDelObserverList) {
                    observer.onEvent(msg);
                }
            }
        });
    }

    /**
     * With isRegister false, only the first equal entry is removed, and a missing observer changes
     * nothing.
     */
    public void registerDelAllOrInMessageObserver(Observer<DelMsgInfo> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !messageDelAllOrInObserverList.contains(messageObserver)) {
                messageDelAllOrInObserverList.add(messageObserver);
            } else if (!isRegister) {
                messageDelAllOrInObserverList.remove(messageObserver);
            }
        }
    }

    /**
     * Duplicate registration is blocked by contains, so each observer gets one call per deleted
     * message.
     */
    public void registerDelMessageObserver(Observer<IMMessage> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister && !messageDelObserverList.contains(messageObserver)) {
                messageDelObserverList.add(messageObserver);
            } else if (!isRegister) {
                messageDelObserverList.remove(messageObserver);
            }
        }
    }
}
