package com.common.util;

/**
 * No-op CommonCallback2 implementation; subclasses override only the callbacks they need.
 */
public class SimpleCallback2<T1, T2> implements CommonCallback2<T1, T2> {
    @Override
    public void onSuccess(T1 data1, T2 data2) {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
