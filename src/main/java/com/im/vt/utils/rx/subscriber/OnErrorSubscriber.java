/*
 * Forces subclasses to handle errors directly, so BaseSubscriber's mapping to onFailed is skipped.
 */
package com.im.vt.utils.rx.subscriber;

public abstract class OnErrorSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public abstract void onError(Throwable e);
}
