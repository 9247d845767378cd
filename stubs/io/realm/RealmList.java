// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list field of a model: a plain list. Once its owner is stored (copyToRealm / insert, or a
 * commit after it was set on a managed object) its objects are the stored ones and it counts as
 * managed.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    transient boolean managed;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        addAll(Arrays.asList(objects));
    }

    /** Named by the generated proxies only (a list over a native row); there are no native rows here. */
    RealmList(Class<E> clazz, io.realm.internal.OsList osList, BaseRealm realm) {
        throw new UnsupportedOperationException("No native rows in the in-memory Realm stand-in");
    }

    @Override
    public boolean isManaged() {
        return managed;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        Class<E> type = null;
        for (E e : this) {
            if (e instanceof RealmModel) {
                type = (Class<E>) e.getClass();
                break;
            }
        }
        return new RealmQuery<>(null, type, () -> new ArrayList<>(this));
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    @Override
    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    @Override
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    @Override
    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    @Override
    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    @Override
    public Number min(String fieldName) {
        return RealmResults.extreme(this, fieldName, -1);
    }

    @Override
    public Number max(String fieldName) {
        return RealmResults.extreme(this, fieldName, 1);
    }

    @Override
    public double average(String fieldName) {
        return RealmResults.average(this, fieldName);
    }

    @Override
    public Number sum(String fieldName) {
        return RealmResults.sum(this, fieldName);
    }

    /** Deletes the list's stored objects from the Realm and empties the list. */
    @Override
    public boolean deleteAllFromRealm() {
        checkManaged();
        List<E> all = new ArrayList<>(this);
        for (E e : all) {
            MemoryStore.writableOwner(e).delete(Collections.singletonList(e));
        }
        clear();
        return !all.isEmpty();
    }

    @Override
    public void deleteFromRealm(int location) {
        checkManaged();
        E e = get(location);
        MemoryStore.writableOwner(e).delete(Collections.singletonList(e));
        remove(location);
    }

    @Override
    public boolean deleteFirstFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(size() - 1);
        return true;
    }

    private void checkManaged() {
        if (!managed) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }
}
