/*
 * Fans out ten kinds of organisation events, each with its own observer list and payload type
 * (Boolean, String, Integer, ItemOption or OrganizationDetail). Each notify method queues a loop
 * over its own list through AppUtil.doOnMainThread. Each register method adds an observer once or
 * removes it. getOrganizationObservable returns the shared instance held by ObservableManager, so
 * callers that use it share the same lists; an instance made with new has its own empty lists.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class OrganizationObservable {

    /**
     * Each list serves exactly one notify/register pair, and its generic type is the payload that
     * notify method passes on.
     */
    private List<Observer<Boolean>> preMngAddObserverList = new ArrayList<>();

    private List<Observer<String>> organizationContactBlackChangeObserverList = new ArrayList<>();

    /**
     * Three lists carry Integer payloads; they are kept apart so an observer of one never receives
     * another's events despite the shared type.
     */
    private List<Observer<Integer>> upDateOrganizationObserverList = new ArrayList<>();

    private List<Observer<OrganizationDetail>> upDateCompanyObserverList = new ArrayList<>();

    private List<Observer<Integer>> delCompanyObserverList = new ArrayList<>();

    private List<Observer<ItemOption>> addOfficeLocationObserverList = new ArrayList<>();

    private List<Observer<Integer>> delOfficeLocationObserverList = new ArrayList<>();

    private List<Observer<ItemOption>> modifyOfficeLocationObserverList = new ArrayList<>();
    private List<Observer<Boolean>> addContactToCompanyObserverList = new ArrayList<>();
    private List<Observer<String>> organizationMainCompanyChangeObserverList = new ArrayList<>();

    /**
     * Repeated calls return the same object until ObservableManager.release runs. After that the
     * next call creates a fresh instance with no observers, and observers still on the old
     * instance hear nothing sent through this accessor.
     */
    public static OrganizationObservable getOrganizationObservable() {
        return ObservableManager.getObservable(OrganizationObservable.class);
    }


    public void notifyAddContactToCompanyToObserver(Boolean b) {
        // The lambda captures the payload and passes it unchanged, null included, to each observer
        // in registration order.
        AppUtil.doOnMainThread(() -> {
            for (Observer<Boolean> observer : addContactToCompanyObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }


    /**
     * All observers of this event receive the same ItemOption reference, so a change one observer
     * makes to it is visible to the observers called after it.
     */
    public void notifyAddOfficeLocationToObserver(ItemOption b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<ItemOption> observer : addOfficeLocationObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }

    /**
     * The list is read when the queued runnable runs, so observers registered or removed between
     * this call and that moment are counted as the list then stands.
     */
    public void notifyDelCompanyToObserver(Integer b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Integer> observer : delCompanyObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }

    public void notifyDelOfficeLocationToObserver(Integer b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Integer> observer : delOfficeLocationObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }

    /**
     * Delivers only to organizationMainCompanyChangeObserverList, which is kept separate from the
     * other String-typed list.
     */
    public void notifyMainCompanyToObserver(String b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<String> observer : organizationMainCompanyChangeObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }


    public void notifyModifyOfficeLocationToObserver(ItemOption b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<ItemOption> observer : modifyOfficeLocationObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }

    /**
     * Observers registered for main-company changes do not receive these String events.
     */
    public void notifyOrganizationContactBlackChangeToObserver(String b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<String> observer : organizationContactBlackChangeObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }

    public void notifyPreMngAddMessageToObserver(Boolean b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Boolean> observer : preMngAddObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }


    /**
     * Every observer gets the same OrganizationDetail reference, not a per-observer copy.
     */
    public void notifyUpDateCompanyToObserver(OrganizationDetail b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<OrganizationDetail> observer : upDateCompanyObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }
    public void notifyUpDateOrganizationToObserver(Integer b) {
        AppUtil.doOnMainThread(() -> {
            for (Observer<Integer> observer : upDateOrganizationObserverList
            ) {
                observer.onEvent(b);
            }
        });
    }

    /**
     * Null observers are ignored; registering twice keeps one entry because of the contains check,
     * and unregistering an absent observer does nothing.
     */
    public void registerAddContactToCompanyObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!addContactToCompanyObserverList.contains(messageObserver)) {
                    addContactToCompanyObserverList.add(messageObserver);
                }
            } else {
                addContactToCompanyObserverList.remove(messageObserver);
            }

        }
    }

    public void registerAddOfficeLocationObserver(Observer<ItemOption> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                // Registration compares by equals, so two distinct observer objects that compare
                // equal share one slot.
                if (!addOfficeLocationObserverList.contains(messageObserver)) {
                    addOfficeLocationObserverList.add(messageObserver);
                }
            } else {
                addOfficeLocationObserverList.remove(messageObserver);
            }

        }
    }

    public void registerDelCompanyObserver(Observer<Integer> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!delCompanyObserverList.contains(messageObserver)) {
                    delCompanyObserverList.add(messageObserver);
                }
            } else {
                // remove drops the first equal entry, and the add-if-absent rule keeps at most one
                // such entry.
                delCompanyObserverList.remove(messageObserver);
            }

        }
    }

    public void registerDelOfficeLocationObserver(Observer<Integer> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!delOfficeLocationObserverList.contains(messageObserver)) {
                    delOfficeLocationObserverList.add(messageObserver);
                }
            } else {
                delOfficeLocationObserverList.remove(messageObserver);
            }

        }
    }

    /**
     * Registering here does not subscribe to organizationContactBlackChangeObserverList, even
     * though both carry String.
     */
    public void registerMainCompanyObserver(Observer<String> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!organizationMainCompanyChangeObserverList.contains(messageObserver)) {
                    organizationMainCompanyChangeObserverList.add(messageObserver);
                }
            } else {
                organizationMainCompanyChangeObserverList.remove(messageObserver);
            }

        }
    }

    public void registerModifyOfficeLocationObserver(Observer<ItemOption> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!modifyOfficeLocationObserverList.contains(messageObserver)) {
                    modifyOfficeLocationObserverList.add(messageObserver);
                }
            } else {
                modifyOfficeLocationObserverList.remove(messageObserver);
            }

        }
    }

    public void registerOrganizationContactBlackChangeObserver(Observer<String> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!organizationContactBlackChangeObserverList.contains(messageObserver)) {
                    organizationContactBlackChangeObserverList.add(messageObserver);
                }
            } else {
                organizationContactBlackChangeObserverList.remove(messageObserver);
            }

        }
    }

    public void registerPreMngAddObserver(Observer<Boolean> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                // Observers are called in the order they were first added here.
                if (!preMngAddObserverList.contains(messageObserver)) {
                    preMngAddObserverList.add(messageObserver);
                }
            } else {
                preMngAddObserverList.remove(messageObserver);
            }

        }
    }


    public void registerUpDateCompanyObserver(Observer<OrganizationDetail> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!upDateCompanyObserverList.contains(messageObserver)) {
                    upDateCompanyObserverList.add(messageObserver);
                }
            } else {
                upDateCompanyObserverList.remove(messageObserver);
            }

        }
    }

    /**
     * Nothing here removes an observer on its own, so one left registered keeps receiving events;
     * pair each true call with a false call.
     */
    public void registerUpDateOrganizationObserver(Observer<Integer> messageObserver, boolean isRegister) {
        if (messageObserver != null) {
            if (isRegister) {
                if (!upDateOrganizationObserverList.contains(messageObserver)) {
                    upDateOrganizationObserverList.add(messageObserver);
                }
            } else {
                upDateOrganizationObserverList.remove(messageObserver);
            }

        }
    }

}
