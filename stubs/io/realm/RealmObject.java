// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import java.util.Collections;

/**
 * Base class of stored model classes. An instance is managed while it is one of a store's
 * objects (returned by a query, copyToRealm or createObject); unmanaged instances are plain Java
 * objects. A deleted object stays readable here (Realm would make it invalid to read).
 */
public abstract class RealmObject implements RealmModel {
    /** Set when the object is deleted from its store. */
    transient volatile boolean deleted;

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isLoaded() {
        return isLoaded(this);
    }

    public final boolean load() {
        return load(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        removeChangeListener((E) this, listener);
    }

    public final void removeAllChangeListeners() {
        removeAllChangeListeners(this);
    }

    /** Unmanaged objects are always valid; managed ones until deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !(object instanceof RealmObject && ((RealmObject) object).deleted);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return MemoryStore.ownerOf(object) != null;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }

    public static <E extends RealmModel> boolean load(E object) {
        return true;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        MemoryStore store = MemoryStore.writableOwner(object);
        store.delete(Collections.singletonList(object));
    }

    /** Called after each committed transaction that changed or deleted the object. */
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        MemoryStore store = MemoryStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        store.addListener(null, object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        MemoryStore store = MemoryStore.ownerOf(object);
        if (store != null) {
            store.removeListener(object, listener);
        }
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        MemoryStore store = MemoryStore.ownerOf(object);
        if (store != null) {
            store.removeListener(object, null);
        }
    }
}
