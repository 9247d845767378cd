// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import java.util.concurrent.Future;

public final class RealmAsyncTask {
    private final Future<?> future;
    private volatile boolean cancelled;

    RealmAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        cancelled = true;
        future.cancel(true);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
