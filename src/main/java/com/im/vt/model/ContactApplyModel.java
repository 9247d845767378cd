/*
 * Stores and reads contact apply records in Realm, converting between Contact.ContactApplyInfo
 * protobuf messages and ContactApplyRealm rows. itemToRealm and realmToContactApplyItem are the
 * two mapping directions, and every read or write passes a function to
 * RealmObservable.createObservable, which hands it a Realm. The add and delete methods subscribe
 * themselves and return only the Disposable. The list and update methods return Observables that
 * do nothing until the caller subscribes, and they deliver results on the Android main thread.
 */
package com.im.vt.model;

import com.framework.mvp.model.AbsModel;
import com.im.vt.db.ContactApplyRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.vt.common.proto.Contact;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ContactApplyModel extends AbsModel {

    public ContactApplyModel() {
    }

    /**
     * Copies each field one to one. The status enum is stored as its numeric value, and
     * realmToContactApplyItem turns it back with forNumber.
     */
    private ContactApplyRealm itemToRealm(Contact.ContactApplyInfo item) {
        ContactApplyRealm realm = new ContactApplyRealm();
        realm.setApplyId(item.getContactApplyId());
        realm.setIdentifier(item.getIdentifier());
        realm.setVtId(item.getVtId());
        realm.setAvatar(item.getAvatar());
        realm.setLastName(item.getLastName());
        realm.setStatus(item.getStatusValue());
        realm.setLastUpdateTime(item.getLastUpdateTimestamp());
        return realm;
    }

    /**
     * Upserts every message in the list. The chain is already subscribed on a new thread, so the
     * write starts at once and the returned Disposable is the only handle the caller gets. An
     * empty list writes nothing and still emits true.
     */
    public Disposable addContactApplyItems(List<Contact.ContactApplyInfo> messages) {
        return RealmObservable.createObservable(r -> {
            for (Contact.ContactApplyInfo message : messages) {
                r.insertOrUpdate(itemToRealm(message));
            }
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public Disposable deleteContactApplyItems(List<Long> itemId) {
        return RealmObservable.createObservable(r -> {
            // Matches rows whose applyId is any of the given ids; ids with no stored row are
            // simply ignored.
            RealmResults<ContactApplyRealm> realmResults = r.where(ContactApplyRealm.class)
                    .in("applyId", itemId.toArray(new Long[0]))
                    .findAll();
            if (realmResults != null) {
                realmResults.deleteAllFromRealm();
            }
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Rows are copied out of Realm before mapping, so the built messages do not depend on the
     * Realm staying open; the newest lastUpdateTime comes first. Unlike the add and delete
     * methods, this one is not subscribed here.
     */
    public Observable<List<Contact.ContactApplyInfo>> getContactApplyList() {
        return RealmObservable.createObservable(r -> {
            List<ContactApplyRealm> realmResults = r.copyFromRealm(
                    r.where(ContactApplyRealm.class).sort("lastUpdateTime", Sort.DESCENDING).findAll().sort("lastUpdateTime", Sort.DESCENDING));
            List<Contact.ContactApplyInfo> messages = new ArrayList<>();
            for (ContactApplyRealm realm : realmResults) {
                final Contact.ContactApplyInfo message = realmToContactApplyItem(realm);
                messages.add(message);
            }
            return messages;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Contact.ContactApplyInfo realmToContactApplyItem(ContactApplyRealm realm) {
        if (realm == null) {
            return null;
        }
        Contact.ContactApplyInfo.Builder itemBuilder = Contact.ContactApplyInfo.newBuilder();
        itemBuilder.setVtId(realm.getVtId());
        itemBuilder.setAvatar(realm.getAvatar());
        itemBuilder.setLastName(realm.getLastName());
        itemBuilder.setIdentifier(realm.getIdentifier());
        itemBuilder.setContactApplyId(realm.getApplyId());
        // The int written by itemToRealm through getStatusValue is turned back into the enum here.
        itemBuilder.setStatus(Contact.ContactApplyStatus.forNumber(realm.getStatus()));
        itemBuilder.setLastUpdateTimestamp(realm.getLastUpdateTime());
        return itemBuilder.build();
    }

    /**
     * Single-item upsert that emits true; nothing is written until the returned Observable is
     * subscribed.
     */
    public Observable<Boolean> updateContactApplyItem(Contact.ContactApplyInfo contactApplyInfo) {
        return RealmObservable.createObservable(r -> {
            ContactApplyRealm realm = itemToRealm(contactApplyInfo);
            r.insertOrUpdate(realm);
            return true;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
