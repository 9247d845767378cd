/*
 * Forces both onNext and onError; onFailed runs only if the subclass calls it.
 */
package com.im.vt.utils.rx.subscriber;

public abstract class OnTwiceSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);
}
