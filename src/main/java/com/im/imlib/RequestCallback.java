package com.im.imlib;

/**
 * Result of a {@link BmTaskWrapper}; every method is called on the callback looper (the main
 * thread unless another looper was given to MarsServiceProxy.init).
 */
public interface RequestCallback<T> {

    void onSuccess(T response, BmTaskWrapper task);

    /**
     * @param code    error type of the transport
     * @param errCode error code (HTTP status, or a negative local code)
     */
    void onFailed(int code, int errCode, BmTaskWrapper task);

    /**
     * The response arrived but could not be parsed.
     */
    void onException(Throwable error);
}
