/*
 * Spreads contact events over three lists. ContactObserver callbacks receive detail changes,
 * removals and updates, while two Observer<String> lists receive relation additions and relation
 * deletions by contact id. Each notify method posts an anonymous Runnable to
 * AppUtil.doOnMainThread that walks just one list. A class that listens to both kinds must
 * register through registerContactObserver and through the relation register methods separately.
 * Each register method edits only its own list and keeps each observer at most once.
 */
package com.im.vt.model.observe;

import com.im.vt.model.entity.ContactEntity;
import com.im.vt.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactObservable {
    /**
     * One registration here subscribes to three callbacks: onContactChange, onContactRemove and
     * onContactUpdate.
     */
    private List<ContactObserver> contactObservers = new ArrayList<>();
    /**
     * Filled by registerContactRelationDelObserver and walked by notifyContactDelRelationUpdate.
     */
    private List<Observer<String>> contactRelationDelObservers = new ArrayList<>();
    /**
     * Filled by registerContactRelationAddObserver and walked by notifyContactAddRelationUpdate.
     */
    private List<Observer<String>> contactRelationAddObservers = new ArrayList<>();

    /**
     * 通知观察者
     *
     * @param contactEntity 联系人
     */
    public void notifContactChange(final ContactEntity contactEntity) {
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Observers are called in registration order, and every one gets the same
                // ContactEntity reference.
                for (ContactObserver contacObserver : contactObservers) {
                    contacObserver.onContactChange(contactEntity);
                }
            }
        });
    }
    /**
     * 通知观察者联系人关系更新
     * @param contactId 联系人
     */
    public void notifyContactAddRelationUpdate(final String contactId){
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Observer<String> observer : contactRelationAddObservers) {
                    observer.onEvent(contactId);
                }
            }
        });
    }
    /**
     * 通知观察者联系人关系更新
     * @param contactId 联系人
     */
    public void notifyContactDelRelationUpdate(final String contactId){
        // Walks the deletion list only, so observers of additions are not told.
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Observer<String> observer : contactRelationDelObservers) {
                    observer.onEvent(contactId);
                }
            }
        });
    }

    /**
     * 通知观察者 联系人移除
     *
     * @param targetId 联系人id
     */
    public void notifyContactRemove(final String targetId) {
        // Goes to the same ContactObserver list as notifContactChange, but calls onContactRemove
        // with the id.
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ContactObserver contacObserver : contactObservers) {
                    contacObserver.onContactRemove(targetId);
                }
            }
        });
    }

    /**
     * 通知观察者
     *
     * @param targetId 联系人id
     */
    public void notifyContactUpdate(final String targetId) {
        // Calls onContactUpdate, whose parameter the interface names userToken, with the targetId
        // passed here.
        AppUtil.doOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ContactObserver contacObserver : contactObservers) {
                    contacObserver.onContactUpdate(targetId);
                }
            }
        });
    }

    /**
     * 注册消息的观察者
     *
     * @param contacObserver 通知观察者
     * @param isRegister 是否注册
     */
    public void registerContactObserver(ContactObserver contacObserver, boolean isRegister) {
        if (contactObservers!=null) {
            // contains uses equals, so an observer equal to one already listed is skipped, and
            // removing an absent one changes nothing.
            if (isRegister && !contactObservers.contains(contacObserver)){
                contactObservers.add(contacObserver);
            }else if (!isRegister){
                contactObservers.remove(contacObserver);
            }
        }
    }
    /**
     * 注册消息的观察者
     * @param contacObserver 通知观察者
     * @param isRegister 是否注册
     */
    public void registerContactRelationAddObserver(Observer<String> contacObserver, boolean isRegister){
        if (contactRelationAddObservers !=null) {
            if (isRegister && !contactRelationAddObservers.contains(contacObserver)){
                contactRelationAddObservers.add(contacObserver);
            }else if (!isRegister){
                contactRelationAddObservers.remove(contacObserver);
            }
        }
    }
    /**
     * 注册消息的观察者
     *
     * @param contacObserver 通知观察者
     * @param isRegister 是否注册
     */
    public void registerContactRelationDelObserver(Observer<String> contacObserver, boolean isRegister) {
        if (contactRelationDelObservers !=null) {
            if (isRegister && !contactRelationDelObservers.contains(contacObserver)){
                contactRelationDelObservers.add(contacObserver);
            }else if (!isRegister){
                contactRelationDelObservers.remove(contacObserver);
            }
        }
    }

}
