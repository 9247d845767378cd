package com.common.component;

/**
 * A result with a status code, a message and its data.
 */
public class ResultData<T> {
    private final int code;
    private final String msg;
    private final T data;

    public ResultData(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
