// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Realm over an in-memory store (one per file path, shared by all threads and kept for the life
 * of the process; nothing is written to disk). As in Realm, getInstance gives each thread one reference-counted instance per
 * file; writes need a transaction, and one thread writes a file at a time. Objects returned by
 * queries are the stored instances themselves, so fields set on them inside a transaction change
 * the stored data; copyToRealm / insert store copies.
 */
public class Realm extends BaseRealm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "realm-async");
        t.setDaemon(true);
        return t;
    });

    final MemoryStore store;
    private final Map<String, Realm> openOnThread;
    private final RealmSchema schema = new RealmSchema();
    private int references;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Map<String, Realm> openOnThread) {
        super(configuration);
        this.store = MemoryStore.open(configuration.getPath());
        this.openOnThread = openOnThread;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration, open);
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    @Override
    public boolean isClosed() {
        return references <= 0;
    }

    /** Releases one reference; the last one cancels an open transaction and ends the listeners. */
    public void close() {
        // The calling thread is not checked here, unlike Realm, which throws IllegalStateException
        // when an instance is closed from a thread other than the one that opened it.
        if (references <= 0) {
            return;
        }
        if (--references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            store.removeListeners(this);
            if (openOnThread.get(getPath()) == this) {
                openOnThread.remove(getPath());
            }
        }
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        inTransaction = true;
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        Runnable notifier;
        try {
            notifier = store.commit();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
        if (notifier != null) {
            notifier.run();
        }
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        try {
            store.rollback();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
    }

    public boolean isInTransaction() {
        return !isClosed() && inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a background thread with its own Realm; the callbacks come on this
     * thread's looper (or on the background thread when this thread has none).
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
            Transaction.OnError onError) {
        // Callbacks are accepted on a thread without a Looper and are then run on the background
        // thread, unlike Realm, which throws IllegalStateException when onSuccess or onError is
        // given on a thread that cannot deliver them.
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        RealmConfiguration configuration = getConfiguration();
        return new RealmAsyncTask(ASYNC.submit(() -> {
            Throwable error = null;
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable t) {
                error = t;
            } finally {
                realm.close();
            }
            Throwable failure = error;
            Runnable callback = () -> {
                if (failure == null && onSuccess != null) {
                    onSuccess.onSuccess();
                } else if (failure != null && onError != null) {
                    onError.onError(failure);
                }
            };
            if (looper != null) {
                new Handler(looper).post(callback);
            } else {
                callback.run();
            }
        }));
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkWritable(Object object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (ModelInfo.of(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    // ---- writing objects ----

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        checkInTransaction();
        return clazz.cast(store.create(clazz, false, null));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        checkInTransaction();
        return clazz.cast(store.create(clazz, true, primaryKeyValue));
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        // The import flags are ignored in this stub, here and in the other copy and insert
        // overloads, unlike Realm, where ImportFlag.CHECK_SAME_VALUES_BEFORE_SET leaves fields
        // that already hold the same value unwritten.
        checkWritable(object);
        return (E) store.copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                result.add(copyToRealm(object, flags));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkWritable(object);
        checkHasPrimaryKey(object.getClass());
        return (E) store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> result = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                result.add(copyToRealmOrUpdate(object, flags));
            }
        }
        return result;
    }

    public void insert(RealmModel object) {
        checkWritable(object);
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfValid();
        checkInTransaction();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyIn(object, false, done);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkWritable(object);
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        checkInTransaction();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyIn(object, true, done);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkInTransaction();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        store.clearAll();
    }

    // ---- detached copies ----

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        // Any non-null object is copied here, whether it is managed or not and even after it was
        // deleted, unlike Realm, which throws IllegalArgumentException for an unmanaged or invalid
        // object.
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return (E) ModelInfo.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        List<E> result = new ArrayList<>();
        if (realmObjects != null) {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            for (E object : realmObjects) {
                result.add((E) ModelInfo.copyOut(object, 0, maxDepth, done));
            }
        }
        return result;
    }

    // ---- listeners ----

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        // No Looper is required here, unlike Realm, which throws IllegalStateException when a
        // change listener is added on a thread that cannot deliver notifications.
        checkIfValid();
        store.addListener(this, this, listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }

    // ---- named by the generated proxies only (not used by this stand-in) ----

    Table getTable(Class<? extends RealmModel> clazz) {
        return new Table(clazz.getSimpleName());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
            List<String> excludeFields) {
        throw new UnsupportedOperationException("Generated proxies are not used by the in-memory Realm stand-in");
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
