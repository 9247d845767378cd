package com.im.vt.db.rxRealm;

import com.common.util.log.LogUtil;
import com.im.vt.db.DbManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

/**
 * Runs get inside one write transaction on the Realm of the subscribing thread, commits it and
 * emits the result (a null result only completes). On an error the transaction is cancelled
 * and the error carries the stack of the thread that built the observable, so the caller can be
 * found.
 */
public abstract class ObservableOnSubscribeRealm<T> implements ObservableOnSubscribe<T> {

    private final StackTraceElement[] callstack;

    public ObservableOnSubscribeRealm(StackTraceElement[] callstack) {
        this.callstack = callstack;
    }

    public abstract T get(Realm realm) throws Exception;

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        Realm realm = DbManager.getInstance().getRealm();
        if (realm == null) {
            emitter.tryOnError(new IllegalStateException("realm not open"));
            return;
        }
        // A transaction already open on this thread (subscribed inside another write) is joined.
        boolean own = !realm.isInTransaction();
        T result;
        try {
            if (own) {
                realm.beginTransaction();
            }
            result = get(realm);
            if (own && realm.isInTransaction()) {
                realm.commitTransaction();
            }
        } catch (Exception e) {
            if (own && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Exception error = new Exception(e.getMessage(), e);
            if (callstack != null) {
                error.setStackTrace(callstack);
            }
            LogUtil.e("realm", error.getMessage());
            emitter.tryOnError(error);
            return;
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }
}
