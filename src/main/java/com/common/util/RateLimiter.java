/*
 * Collects tasks per label and runs one batch of them on the main-thread handler. The delay is one
 * second divided by the rate, so 5 permits gives 200 ms. Limiters live in a static map keyed by
 * label, and a later getRateLimiter with the same label returns the existing one and ignores the
 * new rate. start schedules at most one pending batch at a time.
 */
package com.common.util;

import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RateLimiter {
    private final Stack<Runnable> tasks;
    private static final Map<String, RateLimiter> limiterMap = new ConcurrentHashMap<>();
    private boolean isRunning = false;
    private final int permitsPerSecond;
    private final String label;

    private RateLimiter(String label, int permitsPerSecond) {
        this.label = label;
        this.permitsPerSecond = permitsPerSecond;
        tasks = new Stack<>();
    }

    private void autoRelease() {
        // Removes the limiter 30 seconds after its last batch; a newer batch reschedules the same
        // labelled task, which pushes the removal back.
        UIHandler.run("autoRelease-" + label, () -> limiterMap.remove(label), 30000);
    }

    public static RateLimiter getRateLimiter(String label, int permitsPerSecond) {
        return limiterMap.computeIfAbsent(label, l -> new RateLimiter(l, permitsPerSecond));
    }

    public void addTask(Runnable task) {
        synchronized (tasks) {
            tasks.push(task);
        }
    }

    public void start() {
        synchronized (tasks) {
            if (isRunning) {
                return;
            }
            isRunning = true;
        }
        UIHandler.run(() -> {
            synchronized (tasks) {
                // Pops newest first and runs at most permitsPerSecond tasks; clear then discards
                // the rest.
                int len = Math.min(tasks.size(), permitsPerSecond);
                for (int i = 0; i < len; i++) {
                    Runnable task = tasks.pop();
                    if (task != null) {
                        task.run();
                    }
                }
                tasks.clear();
                isRunning = false;
            }
            autoRelease();
        }, TimeUnit.SECONDS.toMillis(1) / permitsPerSecond);
    }
}
