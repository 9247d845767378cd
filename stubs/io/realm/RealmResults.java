// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The live result of a query: re-run whenever the store changed (objects added or deleted, a
 * transaction committed), so it always shows what matches now. Its elements are the stored
 * instances. Iterators walk a snapshot, so changing or deleting objects while iterating is safe.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Realm realm;
    final Class<E> type;
    private final Supplier<List<Object>> plan;
    private List<Object> data;
    private long version = -1;
    boolean async;

    RealmResults(Realm realm, Class<E> type, Supplier<List<Object>> plan) {
        this.realm = realm;
        this.type = type;
        this.plan = plan;
    }

    private List<Object> data() {
        long now = realm == null ? 0 : realm.store.version();
        if (data == null || now != version) {
            data = plan.get();
            version = now;
        }
        return data;
    }

    List<Object> snapshot() {
        return new ArrayList<>(data());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        return (E) data().get(location);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<E> iterator() {
        return (Iterator<E>) snapshot().iterator();
    }

    @Override
    public boolean isLoaded() {
        // Always true in this stub, unlike Realm, where results from an async query report false
        // until the background query has finished.
        return true;
    }

    @Override
    public boolean load() {
        // Returns true at once with nothing to wait for, unlike Realm, where load() blocks until a
        // pending async query completes.
        return true;
    }

    @Override
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, type, this::snapshot);
    }

    // ---- order ----

    @Override
    public RealmResults<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    @Override
    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    @Override
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        java.util.function.Function<List<Object>, List<Object>> sorter = RealmQuery.sorter(fieldNames, sortOrders);
        return new RealmResults<>(realm, type, () -> sorter.apply(plan.get()));
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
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
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    // ---- aggregates ----

    @Override
    public Number min(String fieldName) {
        return extreme(data(), fieldName, -1);
    }

    @Override
    public Number max(String fieldName) {
        return extreme(data(), fieldName, 1);
    }

    @Override
    public double average(String fieldName) {
        return average(data(), fieldName);
    }

    @Override
    public Number sum(String fieldName) {
        return sum(data(), fieldName);
    }

    /** min (sign -1) or max (sign 1) of a field, null when there is no value; integers as Long. */
    static Number extreme(List<?> objects, String fieldName, int sign) {
        Object v = extremeValue(objects, fieldName, sign);
        return v instanceof Integer || v instanceof Short || v instanceof Byte ? (Number) ((Number) v).longValue() : (Number) v;
    }

    static Object extremeValue(List<?> objects, String fieldName, int sign) {
        Object best = null;
        for (Object o : objects) {
            Object v = RealmQuery.value(o, fieldName);
            if (v != null && (best == null || Integer.signum(RealmQuery.compare(v, best)) == sign)) {
                best = v;
            }
        }
        return best;
    }

    /** Long for integer fields, Double otherwise. */
    static Number sum(List<?> objects, String fieldName) {
        long whole = 0;
        double real = 0;
        boolean fractional = false;
        for (Object o : objects) {
            Object v = RealmQuery.value(o, fieldName);
            if (v instanceof Double || v instanceof Float) {
                fractional = true;
                real += ((Number) v).doubleValue();
            } else if (v instanceof Number) {
                whole += ((Number) v).longValue();
            }
        }
        return fractional ? (Number) (real + whole) : (Number) whole;
    }

    static double average(List<?> objects, String fieldName) {
        double total = 0;
        int count = 0;
        for (Object o : objects) {
            Object v = RealmQuery.value(o, fieldName);
            if (v instanceof Number) {
                total += ((Number) v).doubleValue();
                count++;
            }
        }
        return count == 0 ? 0 : total / count;
    }

    // ---- deleting ----

    private void checkWrite() {
        realm.checkIfValid();
        realm.checkInTransaction();
    }

    @Override
    public boolean deleteAllFromRealm() {
        checkWrite();
        List<Object> all = snapshot();
        realm.store.delete(all);
        return !all.isEmpty();
    }

    @Override
    public void deleteFromRealm(int location) {
        checkWrite();
        realm.store.delete(java.util.Collections.singletonList(get(location)));
    }

    @Override
    public boolean deleteFirstFromRealm() {
        checkWrite();
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        checkWrite();
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(size() - 1);
        return true;
    }

    // ---- bulk updates (inside a transaction) ----

    /** Sets the field on every object; a String is parsed for a non-string field, as Realm does. */
    public void setValue(String fieldName, Object value) {
        checkWrite();
        for (Object o : snapshot()) {
            Field f = ModelInfo.of(o.getClass()).field(fieldName);
            ModelInfo.set(o, f, value instanceof String ? parse(f.getType(), (String) value) : value);
        }
    }

    private static Object parse(Class<?> type, String s) {
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s);
        if (type == int.class || type == Integer.class) return Integer.parseInt(s);
        if (type == long.class || type == Long.class) return Long.parseLong(s);
        if (type == short.class || type == Short.class) return Short.parseShort(s);
        if (type == byte.class || type == Byte.class) return Byte.parseByte(s);
        if (type == double.class || type == Double.class) return Double.parseDouble(s);
        if (type == float.class || type == Float.class) return Float.parseFloat(s);
        return s;
    }

    public void setNull(String fieldName) {
        setValue(fieldName, null);
    }

    public void setBoolean(String fieldName, boolean value) {
        setValue(fieldName, (Object) value);
    }

    public void setInt(String fieldName, int value) {
        setValue(fieldName, (Object) value);
    }

    public void setLong(String fieldName, long value) {
        setValue(fieldName, (Object) value);
    }

    public void setDouble(String fieldName, double value) {
        setValue(fieldName, (Object) value);
    }

    public void setString(String fieldName, String value) {
        checkWrite();
        for (Object o : snapshot()) {
            ModelInfo.set(o, ModelInfo.of(o.getClass()).field(fieldName), value);
        }
    }

    // ---- listeners (called after each committed transaction that touched this class) ----

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // Only checks that the Realm is open, unlike Realm, which also throws for a null listener
        // or when called from a thread without a Looper.
        realm.checkIfValid();
        realm.store.addListener(realm, this, listener);
        if (async) {
            async = false;
            realm.store.notifyOne(this, listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        realm.store.removeListener(this, null);
    }
}
