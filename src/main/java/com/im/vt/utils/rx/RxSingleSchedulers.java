/*
 * Provides a Scheduler backed by one single-thread executor, so work run through it executes one
 * task at a time in submission order, plus a transformer that delivers on the main thread.
 */
package com.im.vt.utils.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

/**
 * 单例线程的io
 */
public class RxSingleSchedulers {

    private static final Scheduler ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public static Scheduler io() {
        return ioScheduler;
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        // Disposal also runs on the same single thread, so cleanup is serialized with the work
        // itself.
        return observable -> observable.subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread());
    }
}
