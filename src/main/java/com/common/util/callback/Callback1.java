/*
 * Callback taking one argument, passed to its single invoke method.
 */
package com.common.util.callback;

/**
 * 1个参数的回调
 */
public interface Callback1<T1> extends Callback {
    void invoke(T1 t1);
}
