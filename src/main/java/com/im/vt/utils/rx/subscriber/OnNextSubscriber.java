/*
 * Forces subclasses to implement onNext; errors still reach onFailed through BaseSubscriber.
 */
package com.im.vt.utils.rx.subscriber;

public abstract class OnNextSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public abstract void onNext(T t);

}
