/*
 * Sends a Boolean gateway state to every registered observer through a runnable posted by
 * AppUtil.doOnMainThread. The single list is filled and emptied by registerGateWayObserver.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GateWayObservable {
    // 观察网关的变化
    private List<Observer<Boolean>> gateWayObserverList = new ArrayList<>();

    public void notifyGateWayToObserver(final Boolean isGateWay) {
        AppUtil.doOnMainThread(() -> {
            // The boxed Boolean is forwarded as given, so a null argument reaches each observer as
            // null.
            for (Observer<Boolean> observer : gateWayObserverList) {
                observer.onEvent(isGateWay);
            }
        });
    }

    public void registerGateWayObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        // Null observers are ignored; other observers are added only if no equal one is already
        // present.
        if (messageObserver != null) {
            if (isRegister && !gateWayObserverList.contains(messageObserver)) {
                gateWayObserverList.add(messageObserver);
            } else if (!isRegister) {
                gateWayObserverList.remove(messageObserver);
            }
        }
    }
}
