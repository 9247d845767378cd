/*
 * Like a single-result callback, but success delivers two values at once.
 */
package com.common.util;

/**
 * 带两个结果的回调
 */
public interface CommonCallback2<T1, T2> {
    void onSuccess(T1 data1, T2 data2);

    void onError(int code, String msg);
}
