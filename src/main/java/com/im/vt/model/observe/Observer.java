/*
 * Generic one-method callback that the typed observables deliver events through.
 */
package com.im.vt.model.observe;

public interface Observer<T> {
    public void onEvent(T event);
}
