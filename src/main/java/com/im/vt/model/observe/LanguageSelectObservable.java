/*
 * Sends a Boolean language selection to every registered observer through a runnable posted by
 * AppUtil.doOnMainThread. registerLanguageSelectObserver adds each observer at most once, or
 * removes it.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectObservable {
    private List<Observer<Boolean>> languageSelectObserverList = new ArrayList<>();

    public void notifyLanguageSelectMessageToObserver(final Boolean languageSelect) {
        AppUtil.doOnMainThread(() -> {
            // Observers are called in registration order, and a null Boolean is forwarded
            // unchanged.
            for (Observer<Boolean> observer : languageSelectObserverList) {
                observer.onEvent(languageSelect);
            }
        });
    }

    public void registerLanguageSelectObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        // A null observer is ignored for both registering and unregistering.
        if (messageObserver != null) {
            if (isRegister && !languageSelectObserverList.contains(messageObserver)) {
                languageSelectObserverList.add(messageObserver);
            } else if (!isRegister) {
                languageSelectObserverList.remove(messageObserver);
            }
        }
    }
}
