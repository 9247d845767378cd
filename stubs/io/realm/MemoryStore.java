// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one Realm file, kept in memory: per model class the stored (managed) instances in
 * insertion order, with a primary-key index. Writes happen inside a transaction guarded by
 * writeLock; the transaction keeps a snapshot of every stored object's field values, so cancel
 * restores them and commit can tell which classes and objects changed (including fields set
 * directly on managed objects) and notify the listeners.
 */
final class MemoryStore {
    /**
     * Stores live only in this process's memory, one per path, so every Realm opened on the same
     * path shares one store and nothing survives a restart, unlike Realm, which persists the data
     * to the file at that path.
     */
    private static final Map<String, MemoryStore> STORES = new HashMap<>();
    /** Managed instance -> its store. */
    private static final Map<Object, MemoryStore> OWNERS = new IdentityHashMap<>();

    final String path;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, Rows> tables = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> touched = new HashSet<>();
    private Snapshot snapshot;
    private volatile long version;

    private MemoryStore(String path) {
        this.path = path;
    }

    static synchronized MemoryStore open(String path) {
        MemoryStore store = STORES.get(path);
        if (store == null) {
            store = new MemoryStore(path);
            STORES.put(path, store);
        }
        return store;
    }

    static MemoryStore ownerOf(Object object) {
        synchronized (OWNERS) {
            return OWNERS.get(object);
        }
    }

    /** The objects leave their store (deleted): no longer managed, no longer valid. */
    private static void forget(Collection<?> objects) {
        synchronized (OWNERS) {
            for (Object o : objects) {
                OWNERS.remove(o);
                if (o instanceof RealmObject) {
                    ((RealmObject) o).deleted = true;
                }
            }
        }
    }

    /** The store of a managed object that the current thread is writing, else Realm's exceptions. */
    static MemoryStore writableOwner(Object object) {
        MemoryStore store = ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.isWriting()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return store;
    }

    long version() {
        return version;
    }

    // ---- reads ----

    synchronized List<Object> all(Class<?> type) {
        Rows rows = tables.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows.list);
    }

    // ---- writes (the caller holds writeLock) ----

    /**
     * Stores src (and the objects it links to) as managed copies and returns the managed one. An
     * object with a stored primary key either updates that stored object in place (update) or
     * throws, as copyToRealm does.
     */
    synchronized Object copyIn(Object src, boolean update, IdentityHashMap<Object, Object> done) {
        if (src == null || ownerOf(src) == this) {
            return src;
        }
        Object target = done.get(src);
        if (target != null) {
            return target;
        }
        ModelInfo info = ModelInfo.of(src.getClass());
        Rows rows = rows(info);
        if (info.primaryKey != null) {
            Object key = info.primaryKeyOf(src);
            target = rows.byPk.get(key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = info.newInstance();
        }
        done.put(src, target);
        for (Field f : info.fields) {
            ModelInfo.set(target, f, linkIn(ModelInfo.get(src, f), update, done));
        }
        if (fresh) {
            add(rows, target);
        }
        touched.add(info.type);
        return target;
    }

    private Object linkIn(Object v, boolean update, IdentityHashMap<Object, Object> done) {
        if (v instanceof RealmModel) {
            return copyIn(v, update, done);
        }
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) {
                list.add(e instanceof RealmModel ? copyIn(e, update, done) : ModelInfo.copyPlain(e));
            }
            list.managed = true;
            return list;
        }
        return ModelInfo.copyPlain(v);
    }

    synchronized Object create(Class<?> type, boolean withKey, Object key) {
        ModelInfo info = ModelInfo.of(type);
        if (info.primaryKey == null && withKey) {
            throw new IllegalStateException(type.getSimpleName() + " does not have a primary key.");
        }
        if (info.primaryKey != null && !withKey) {
            throw new RealmException("'" + type.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        Rows rows = rows(info);
        if (withKey && rows.byPk.containsKey(ModelInfo.key(key))) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
        }
        Object o = info.newInstance();
        if (withKey) {
            ModelInfo.set(o, info.primaryKey, key);
        }
        add(rows, o);
        touched.add(type);
        return o;
    }

    /**
     * Deleted objects are dropped from the links and lists of other stored objects only at commit,
     * by adopt, so until then those links still return them, unlike Realm, where a link to a
     * deleted object reads null and a list loses it at once.
     */
    synchronized void delete(Collection<?> objects) {
        Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object o : objects) {
            if (ownerOf(o) == this) {
                gone.put(o, Boolean.TRUE);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Rows rows : tables.values()) {
            if (rows.list.removeIf(gone::containsKey)) {
                touched.add(rows.type);
                rows.reindex();
            }
        }
        forget(gone.keySet());
        version++;
    }

    synchronized void clear(Class<?> type) {
        Rows rows = tables.get(type);
        if (rows != null && !rows.list.isEmpty()) {
            forget(rows.list);
            rows.list.clear();
            rows.byPk.clear();
            touched.add(type);
            version++;
        }
    }

    synchronized void clearAll() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            clear(type);
        }
    }

    private Rows rows(ModelInfo info) {
        Rows rows = tables.get(info.type);
        if (rows == null) {
            rows = new Rows(info);
            tables.put(info.type, rows);
        }
        return rows;
    }

    private void add(Rows rows, Object o) {
        rows.list.add(o);
        if (rows.info.primaryKey != null) {
            rows.byPk.put(rows.info.primaryKeyOf(o), o);
        }
        synchronized (OWNERS) {
            OWNERS.put(o, this);
        }
        version++;
    }

    // ---- transactions ----

    /** Called right after writeLock was taken. */
    synchronized void begin() {
        touched.clear();
        snapshot = new Snapshot();
        for (Rows rows : tables.values()) {
            snapshot.members.put(rows.type, new ArrayList<>(rows.list));
            for (Object o : rows.list) {
                Object[] values = new Object[rows.info.fields.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = capture(ModelInfo.get(o, rows.info.fields[i]));
                }
                snapshot.values.put(o, values);
            }
        }
    }

    /**
     * Ends the write: objects linked from managed ones but still unmanaged are stored, changes are
     * found by comparing with the snapshot. Returns what notifies the matching listeners, to be
     * run once writeLock is released.
     */
    Runnable commit() {
        Set<Class<?>> classes;
        Map<Object, Boolean> changed = new IdentityHashMap<>();
        synchronized (this) {
            IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : snapshot.members.entrySet()) {
                for (Object o : e.getValue()) {
                    if (ownerOf(o) != this) {
                        changed.put(o, Boolean.TRUE);
                        touched.add(e.getKey());
                    }
                }
            }
            for (Rows rows : new ArrayList<>(tables.values())) {
                for (Object o : new ArrayList<>(rows.list)) {
                    Object[] old = snapshot.values.get(o);
                    boolean diff = old == null;
                    for (int i = 0; i < rows.info.fields.length; i++) {
                        Field f = rows.info.fields[i];
                        Object v = ModelInfo.get(o, f);
                        if (adopt(o, f, v, done) || (old != null && !same(old[i], v))) {
                            diff = true;
                        }
                    }
                    if (diff) {
                        changed.put(o, Boolean.TRUE);
                        touched.add(rows.type);
                    }
                }
            }
            for (Class<?> type : touched) {
                Rows rows = tables.get(type);
                if (rows != null) {
                    rows.reindex();
                }
            }
            classes = new HashSet<>(touched);
            touched.clear();
            snapshot = null;
            version++;
        }
        return classes.isEmpty() ? null : () -> notifyListeners(classes, changed);
    }

    /** Ends the write and puts back the stored objects and their field values of the snapshot. */
    synchronized void rollback() {
        Map<Object, Boolean> keep = new IdentityHashMap<>();
        for (Object o : snapshot.values.keySet()) {
            keep.put(o, Boolean.TRUE);
        }
        for (Rows rows : tables.values()) {
            List<Object> dropped = new ArrayList<>();
            for (Object o : rows.list) {
                if (!keep.containsKey(o)) {
                    dropped.add(o);
                }
            }
            forget(dropped);
            List<Object> before = snapshot.members.get(rows.type);
            rows.list = before == null ? new ArrayList<>() : before;
            for (Object o : rows.list) {
                Object[] values = snapshot.values.get(o);
                for (int i = 0; i < values.length; i++) {
                    restore(o, rows.info.fields[i], values[i]);
                }
            }
            rows.reindex();
        }
        synchronized (OWNERS) {
            for (Object o : keep.keySet()) {
                OWNERS.put(o, this);
                if (o instanceof RealmObject) {
                    ((RealmObject) o).deleted = false;
                }
            }
        }
        touched.clear();
        snapshot = null;
        version++;
    }

    boolean isWriting() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Stores unmanaged objects that a managed object links to, and drops its links to deleted
     * objects (as Realm clears them); true if any link changed.
     */
    private boolean adopt(Object owner, Field f, Object v, IdentityHashMap<Object, Object> done) {
        if (v instanceof RealmModel && ownerOf(v) != this) {
            ModelInfo.set(owner, f, isDeleted(v) ? null : copyIn(v, true, done));
            return true;
        }
        boolean adopted = false;
        if (v instanceof RealmList) {
            RealmList<Object> list = (RealmList<Object>) v;
            list.managed = true;
            for (int i = list.size() - 1; i >= 0; i--) {
                Object e = list.get(i);
                if (e instanceof RealmModel && ownerOf(e) != this) {
                    if (isDeleted(e)) {
                        list.remove(i);
                    } else {
                        list.set(i, copyIn(e, true, done));
                    }
                    adopted = true;
                }
            }
        }
        return adopted;
    }

    private static boolean isDeleted(Object o) {
        return o instanceof RealmObject && ((RealmObject) o).deleted;
    }

    private static Object capture(Object v) {
        return v instanceof List ? new ListState((List<?>) v) : v;
    }

    private static boolean same(Object old, Object now) {
        if (old instanceof ListState) {
            ListState s = (ListState) old;
            if (s.list != now) {
                return false;
            }
            List<?> list = (List<?>) now;
            if (list.size() != s.items.size()) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                if (!same(s.items.get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (old == now) {
            return true;
        }
        if (old instanceof byte[] && now instanceof byte[]) {
            return Arrays.equals((byte[]) old, (byte[]) now);
        }
        return !(now instanceof RealmModel) && Objects.equals(old, now);
    }

    private static void restore(Object owner, Field f, Object value) {
        if (value instanceof ListState) {
            ListState s = (ListState) value;
            List<Object> list = (List<Object>) s.list;
            list.clear();
            list.addAll(s.items);
            value = list;
        }
        ModelInfo.set(owner, f, value);
    }

    // ---- listeners ----

    void addListener(Realm realm, Object owner, RealmChangeListener<?> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // On a thread without a looper, myLooper() gives null and the listener is still
        // registered, then called directly when the commit's notification runs, unlike Realm,
        // which throws IllegalStateException when a listener is added on such a thread.
        listeners.add(new Listener(realm, owner, callback, Looper.myLooper()));
    }

    /** A closed Realm instance gets no more notifications. */
    void removeListeners(Realm realm) {
        for (Listener l : listeners) {
            if (l.realm == realm) {
                listeners.remove(l);
            }
        }
    }

    void removeListener(Object owner, RealmChangeListener<?> callback) {
        for (Listener l : listeners) {
            if (l.owner == owner && (callback == null || l.callback == callback)) {
                listeners.remove(l);
            }
        }
    }

    /** Delivers once to one listener (an async query that finished). */
    void notifyOne(Object owner, RealmChangeListener<?> callback) {
        for (Listener l : listeners) {
            if (l.owner == owner && l.callback == callback) {
                deliver(l);
            }
        }
    }

    private void notifyListeners(Set<Class<?>> classes, Map<Object, Boolean> changed) {
        for (Listener l : listeners) {
            boolean hit;
            if (l.owner instanceof Realm) {
                hit = true;
            } else if (l.owner instanceof RealmResults) {
                Class<?> type = ((RealmResults<?>) l.owner).type;
                // A results listener fires whenever any object of its class was created, changed
                // or deleted in the transaction, even if the query's own rows are unchanged,
                // whereas Realm notifies results only when their contents change.
                hit = type == null || classes.contains(type);
            } else {
                hit = changed.containsKey(l.owner);
            }
            if (hit) {
                deliver(l);
            }
        }
    }

    /** On the registering thread's looper when it has one (as Realm does), else right here. */
    private void deliver(Listener l) {
        Runnable r = () -> {
            if (listeners.contains(l)) {
                ((RealmChangeListener<Object>) l.callback).onChange(l.owner);
            }
        };
        if (l.looper != null) {
            new Handler(l.looper).post(r);
        } else {
            r.run();
        }
    }

    private static final class Rows {
        final Class<?> type;
        final ModelInfo info;
        final Map<Object, Object> byPk = new HashMap<>();
        List<Object> list = new ArrayList<>();

        Rows(ModelInfo info) {
            this.info = info;
            this.type = info.type;
        }

        void reindex() {
            if (info.primaryKey != null) {
                byPk.clear();
                for (Object o : list) {
                    byPk.put(info.primaryKeyOf(o), o);
                }
            }
        }
    }

    private static final class Snapshot {
        final Map<Class<?>, List<Object>> members = new HashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
    }

    private static final class ListState {
        final List<?> list;
        final List<Object> items;

        ListState(List<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }
    }

    private static final class Listener {
        final Realm realm;
        final Object owner;
        final RealmChangeListener<?> callback;
        final Looper looper;

        Listener(Realm realm, Object owner, RealmChangeListener<?> callback, Looper looper) {
            this.realm = realm;
            this.owner = owner;
            this.callback = callback;
            this.looper = looper;
        }
    }
}
