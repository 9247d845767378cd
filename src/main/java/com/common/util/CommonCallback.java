/*
 * Result callback: success delivers data; failure delivers an integer code and message.
 */
package com.common.util;

/**
 * 通用结果回调：成功带数据，失败带错误码与描述
 */
public interface CommonCallback<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}
