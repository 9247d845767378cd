/*
 * Keeps a list of Integer observers for received contact applications and sends each id out to
 * them. A caller registers or unregisters through one method with a boolean flag. The notify
 * method hands the broadcast loop to AppUtil.doOnMainThread as a lambda instead of calling the
 * observers directly.
 */
package com.im.vt.model.observe;

import com.common.util.log.LogUtil;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyContactObservable {

    private List<Observer<Integer>> applyContactObserverList = new ArrayList<>();
    /**
     * 通知观察者 接收到联系人申请
     *
     * @param extraId
     */
    public void notifyReceivieApplyContactToObserver(Integer extraId) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Integer> observer : applyContactObserverList) {
                // This logs once per observer inside the loop, so nothing is logged when no
                // observer is registered.
                LogUtil.d("MsgObservable", "notifyReceivieMessageToObserver");
                observer.onEvent(extraId);
            }
        });
    }
    /**
     * 注册接受联系人申请的观察者
     *
     * @param applyContactObserver 联系人申请观察者
     * @param isRegister 是否注册
     */
    public void registerReceiveApplyContactObservable(Observer<Integer> applyContactObserver, boolean isRegister) {
        if (applyContactObserver != null) {
            if (isRegister && !applyContactObserverList.contains(applyContactObserver)){
                applyContactObserverList.add(applyContactObserver);
            }else if (!isRegister){
                applyContactObserverList.remove(applyContactObserver);
            }
        }
    }
}
