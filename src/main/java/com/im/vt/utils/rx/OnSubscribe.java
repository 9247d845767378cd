/*
 * Adapts a single synchronous get() call into an Observable source: a subclass returns one value,
 * which is emitted once, and any thrown Exception is sent as onError instead.
 */
package com.im.vt.utils.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * 从一个方法中获取结果，省略ObservableEmitter
 */
public abstract class OnSubscribe<T> implements ObservableOnSubscribe<T> {

    @Override
    public void subscribe(@NonNull ObservableEmitter<T> subscriber) throws Exception {
        try {
            subscriber.onNext(get());
        } catch (Exception ex) {
            subscriber.onError(ex);
        } finally {
            // This runs after both the success and error paths; once onError has ended the stream,
            // the RxJava emitter ignores this completion.
            subscriber.onComplete();
        }
    }

    public abstract T get();
}
