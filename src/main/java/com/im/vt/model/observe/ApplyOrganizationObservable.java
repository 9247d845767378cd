/*
 * Holds Integer observers for received organization applications and broadcasts an id to them.
 * Registration is switched on or off by a boolean, and notifying wraps the loop in a lambda passed
 * to AppUtil.doOnMainThread.
 */
package com.im.vt.model.observe;

import com.common.util.log.LogUtil;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyOrganizationObservable {

    private List<Observer<Integer>> applyOrganizationObserverList = new ArrayList<>();
    /**
     * 通知观察者 接收到机构申请
     *
     * @param extraId
     */
    public void notifyReceivieApplyOrganizationToObserver(Integer extraId) {
        AppUtil.doOnMainThread(() -> {
            // Observers are called in the order they were registered, since the ArrayList keeps
            // insertion order.
            for (Observer<Integer> observer : applyOrganizationObserverList) {
                LogUtil.d("MsgObservable", "notifyReceivieApplyOrganizationToObserver");
                observer.onEvent(extraId);
            }
        });
    }
    /**
     * 注册接受审请机构的观察者
     *
     * @param applyOrganizationObserver 机构申请观察者
     * @param isRegister 是否注册
     */
    public void registerReceiveApplyOrganizationObservable(Observer<Integer> applyOrganizationObserver, boolean isRegister) {
        // A null observer is ignored both ways. Registering an equal observer a second time is
        // skipped, and unregistering one that is absent leaves the list unchanged.
        if (applyOrganizationObserver != null) {
            if (isRegister && !applyOrganizationObserverList.contains(applyOrganizationObserver)){
                applyOrganizationObserverList.add(applyOrganizationObserver);
            }else if (!isRegister){
                applyOrganizationObserverList.remove(applyOrganizationObserver);
            }
        }
    }
}
