/*
 * Runs a caller-supplied query against the Realm from DbManager inside an Rx subscription and
 * emits its result once. If no Realm is available, it returns without emitting any event.
 * Otherwise the Realm is closed after the query, and any transaction still open is cancelled
 * first.
 */
package com.im.vt.db.rxRealm;

import com.common.util.log.LogUtil;
import com.im.vt.db.DbManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

public abstract class OnSubscribeRealm<T> implements ObservableOnSubscribe<T> {

    public abstract T get(Realm realm);

    @Override
    public void subscribe(ObservableEmitter<T> e) throws Exception {
        Realm realm = DbManager.getInstance().getRealm();
        if(realm == null){
            return;
        }
        try {
            T t = get(realm);
            e.onNext(t);
        }catch (Exception ex){
            e.onError(ex);
            // The error goes to the subscriber before logging, so the stream learns of the failure
            // even if logging throws.
            LogUtil.e("realm",ex.getMessage());

        }finally {
            e.onComplete();
            // A transaction that get began but never committed is cancelled here, which discards
            // its writes before the Realm is closed.
            if (!realm.isClosed()) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
        }
    }
}
