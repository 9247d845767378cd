/*
 * Forces subclasses to implement onComplete; other callbacks keep BaseSubscriber's behaviour.
 */
package com.im.vt.utils.rx.subscriber;

public abstract class OnCompletedSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public abstract void onComplete();
}
