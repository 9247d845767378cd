/*
 * Base Observer whose callbacks do nothing, except that errors are turned into an int code and a
 * message for onFailed. Subclasses override only the callbacks they need.
 */
package com.im.vt.utils.rx.subscriber;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull T t) {

    }

    @Override
    public void onError(@NotNull Throwable e) {
        // -1 marks errors that are not HTTP responses; the message then comes from getMessage and
        // may be null.
        int code = -1;
        String message;
        // A Retrofit HttpException carries the response status, so a 404 reply gives code 404 and
        // its status message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();
            message = httpException.message();
        } else {
            message = e.getMessage();
        }
        onFailed(code, message);
    }

    @Override
    public void onComplete() {

    }

    public void onFailed(int code, String msg) {

    }
}
