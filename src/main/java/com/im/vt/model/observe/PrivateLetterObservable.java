/*
 * Notifies observers with a conversation id string. Notify queues its loop through
 * AppUtil.doOnMainThreadDelay with a delay argument of 20. Register adds each observer once or
 * removes it.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivateLetterObservable {
    private List<Observer<String>> interactStatusObserverList = new ArrayList<>();

    public void notifyInteractStatusToObserver(String conversationId) {
        AppUtil.doOnMainThreadDelay(() -> {
            for (Observer<String> observer : interactStatusObserverList
            ) {
                observer.onEvent(conversationId);
            }
        }, 20L);
    }

    /**
     * The parameter named conversationId is the observer itself; null is ignored.
     */
    public void registerInteractStatusObserver(Observer<String> conversationId, boolean isRegister) {
        if (conversationId != null) {
            if (isRegister) {
                if (!interactStatusObserverList.contains(conversationId)) {
                    interactStatusObserverList.add(conversationId);
                }
            } else {
                interactStatusObserverList.remove(conversationId);
            }
        }
    }
}
