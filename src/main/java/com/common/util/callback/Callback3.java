/*
 * Callback taking three arguments, passed in order to invoke.
 */
package com.common.util.callback;

/**
 * 3个参数
 * */
public interface Callback3<T1, T2, T3> extends Callback {
    void invoke(T1 t1, T2 t2, T3 t3);
}
