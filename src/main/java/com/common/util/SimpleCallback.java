package com.common.util;

/**
 * No-op CommonCallback implementation; subclasses override only the callbacks they need.
 */
public class SimpleCallback<T> implements CommonCallback<T> {
    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
