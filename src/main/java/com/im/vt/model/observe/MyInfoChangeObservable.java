/*
 * Broadcasts a Boolean my-info-changed flag to registered observers. Notify hands its loop to
 * AppUtil.doOnMainThread. Register adds an observer once, compared by equals, or removes it, and
 * it ignores null.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MyInfoChangeObservable {

    private List<Observer<Boolean>> myInfoChangeObservableList = new ArrayList<>();

    /**
     * A null Boolean is passed unchanged to every observer.
     */
    public void notifyMyInfoChangeToObserver(Boolean change) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Boolean> observer : myInfoChangeObservableList
            ) {
                observer.onEvent(change);
            }
        });
    }


    public void registerMyInfoChangebserver(Observer<Boolean> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!myInfoChangeObservableList.contains(messageObserver)) {
                    myInfoChangeObservableList.add(messageObserver);
                }
            } else {
                myInfoChangeObservableList.remove(messageObserver);
            }

        }
    }


}
