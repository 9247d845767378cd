/*
 * Holds one shared thread-pool Scheduler, built once when the class loads and sized from the CPU
 * count. A transformer subscribes on that pool and delivers results on the Android main thread.
 */
package com.im.vt.utils.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RxSchedulers {

    private static volatile Scheduler ioScheduler;

    static {
        // Falls back to 2 if the runtime reports zero or fewer processors.
        int now = Runtime.getRuntime().availableProcessors() > 0 ? Runtime.getRuntime().availableProcessors(): 2;
        // Core size is 2*now-1, so 4 processors give a core of 7 and a maximum of 9, and 1
        // processor gives a core of 1 and a maximum of 3.
        int size = now*2+1 > 2? now*2+1-2 : 2;
        // With an unbounded queue, ThreadPoolExecutor queues extra tasks rather than adding
        // threads beyond the core size.
        ioScheduler = Schedulers.from(new ThreadPoolExecutor(size, now*2+1, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
    }

    public static Scheduler io() {
        return ioScheduler;
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return observable -> observable.subscribeOn(io())
                .observeOn(mainThread());
    }
}
