/*
 * Notifies external-contact observers of additions and removals. Both notify methods post a
 * runnable through AppUtil.doOnMainThread that loops over one shared list.
 * registerExternalContactObserver adds an observer once or removes it.
 */
package com.im.vt.model.observe;

import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ExternalContactObservable {
    private List<ExternalContactObserver> externalContacObservers = new ArrayList<>();

    /**
     * The add event carries no payload, so observers must reload the contacts themselves to find
     * what was added.
     */
    public void notifyExternalContactAddObserver() {
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ExternalContactObserver item : externalContacObservers) {
                    item.onExternalContactAdd();
                }
            }
        });
    }

    public void notifyExternalContactRemoveObserver(final String contactId) {
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ExternalContactObserver item : externalContacObservers) {
                    item.onExternalContactRemove(contactId);
                }
            }
        });
    }

    /**
     * Re-registering an observer that is already present changes nothing, because contains blocks
     * the duplicate; unregistering one that is absent is a no-op.
     */
    public void registerExternalContactObserver(ExternalContactObserver observer, boolean isRegister) {
        if (externalContacObservers != null) {
            if (isRegister && !externalContacObservers.contains(observer)) {
                externalContacObservers.add(observer);
            } else if (!isRegister) {
                externalContacObservers.remove(observer);
            }
        }
    }
}
