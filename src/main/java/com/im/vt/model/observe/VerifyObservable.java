/*
 * Keeps a list of callbacks for verify-code messages and hands each message to
 * AppUtil.doOnMainThread, which runs a loop calling every registered callback. A single method
 * with a flag both adds and removes callbacks.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.VerifyCodeInfo;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证消息接口观察者
 */
public class VerifyObservable {

    private List<Observer<VerifyCodeInfo>> verifyObserverList;

    public VerifyObservable() {
        verifyObserverList = new ArrayList<>();
    }

    /**
     * 通知数据更新
     */
    public void notifyVerifyMessageToObserver(VerifyCodeInfo verifyMsg) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<VerifyCodeInfo> observer : verifyObserverList) {
                observer.onEvent(verifyMsg);
            }
        });
    }

    /**
     * 注册VerifyMessage观察者通知
     *
     * @param msgList    观察者的回调
     * @param isRegister 是否启用
     */
    public void registerVerifyObserver(Observer<VerifyCodeInfo> msgList, boolean isRegister) {
        // A null callback returns at once. Adding skips a callback already present, so no callback
        // is called twice for one message, and removing an absent one does nothing.
        if (msgList == null) return;
        if (isRegister && !verifyObserverList.contains(msgList)) {
            verifyObserverList.add(msgList);
        } else if (!isRegister) {
            verifyObserverList.remove(msgList);
        }
    }
}
