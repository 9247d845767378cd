/*
 * Broadcasts a BurnReadInfo to observers kept in one list, with the notify loop running in a
 * lambda passed to AppUtil.doOnMainThread. Registering and unregistering share a single method
 * chosen by a flag.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.BurnReadInfo;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class BurnReadservable {
    //消息
    private List<Observer<BurnReadInfo>> burnReadInfoObserverList = new ArrayList<>();
    /**
     * 通知一已读的提回
     *
     * @param burnReadInfo
     */
    public void notifyAllRecallToObserver(BurnReadInfo burnReadInfo) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<BurnReadInfo> observer : burnReadInfoObserverList) {
                observer.onEvent(burnReadInfo);
            }
        });
    }

    /**
     * 注册已读消息的阅读
     *
     * @param messageObserver 消息观察者
     * @param isRegister      注册或者取消注册
     */
    public void registerAllRecallObserver(Observer<BurnReadInfo> messageObserver, boolean isRegister) {
        // A null observer does nothing. An equal observer is listed at most once, and
        // unregistering one that is absent changes nothing.
        if (messageObserver != null) {
            if (isRegister && !burnReadInfoObserverList.contains(messageObserver)) {
                burnReadInfoObserverList.add(messageObserver);
            } else if (!isRegister) {
                burnReadInfoObserverList.remove(messageObserver);
            }
        }
    }
}
