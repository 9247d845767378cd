package com.im.vt.utils.rx.subscriber;

/**
 * Subclasses handle each item in call; errors still reach onFailed through the base.
 */
public abstract class OnActionSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onNext(T t) {
        call(t);
    }

    public abstract void call(T t);
}
