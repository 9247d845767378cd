/*
 * Broadcasts a String named areaIdList to registered observers, passed on as given without
 * parsing, inside a lambda given to AppUtil.doOnMainThread. Observers join or leave through one
 * method that takes a register flag.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaChoiceObservable {
    private List<Observer<String>> areaChoiceObserverList = new ArrayList<>();

    /**
     * 通知地区选择观察者
     */
    public void notifyAreaChoiceToObserver(String areaIdList) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<String> observer : areaChoiceObserverList) {
                observer.onEvent(areaIdList);
            }
        });
    }

    public void registerAreaChoiceObserver(Observer<String> areaChoiceObserver, boolean isRegister){
        // A null observer does nothing, and the contains check keeps each observer listed at most
        // once.
        if (areaChoiceObserver != null){
            if (isRegister && !areaChoiceObserverList.contains(areaChoiceObserver)){
                areaChoiceObserverList.add(areaChoiceObserver);
            }else if (!isRegister){
                areaChoiceObserverList.remove(areaChoiceObserver);
            }
        }
    }
}
