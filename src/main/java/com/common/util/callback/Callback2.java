/*
 * Callback taking two arguments, passed in order to invoke.
 */
package com.common.util.callback;

/**
 * 2个参数
 * */
public interface Callback2<T1, T2> extends Callback {
    void invoke(T1 t1, T2 t2);
}
