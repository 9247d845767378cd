// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The persisted fields of a model class, found by reflection: every non-static, non-transient,
 * non-synthetic field of the class and its superclasses up to RealmObject, except @Ignore and
 * @LinkingObjects fields.
 */
final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> CACHE = new ConcurrentHashMap<>();

    final Class<?> type;
    final Field[] fields;
    final Field primaryKey;
    private final Map<String, Field> byName = new HashMap<>();
    private final Constructor<?> constructor;

    private ModelInfo(Class<?> type) {
        this.type = type;
        List<Field> list = new ArrayList<>();
        Field pk = null;
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(LinkingObjects.class)
                        || byName.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
                byName.put(f.getName(), f);
                if (pk == null && f.isAnnotationPresent(PrimaryKey.class)) {
                    pk = f;
                }
            }
        }
        fields = list.toArray(new Field[0]);
        primaryKey = pk;
        Constructor<?> ctor = null;
        try {
            ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
        } catch (NoSuchMethodException ignored) {
            // Realm requires a no-argument constructor; newInstance reports its absence.
        }
        constructor = ctor;
    }

    static ModelInfo of(Class<?> type) {
        ModelInfo info = CACHE.get(type);
        if (info == null) {
            if (!RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not part of the schema for this Realm");
            }
            info = new ModelInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    /** The field, or an IllegalArgumentException as Realm gives for an unknown field name. */
    Field field(String name) {
        Field f = byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + type.getSimpleName() + "'.");
        }
        return f;
    }

    Object newInstance() {
        if (constructor == null) {
            throw new IllegalArgumentException(type.getName() + " has no default constructor.");
        }
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    static Object get(Object target, Field f) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, Field f, Object value) {
        try {
            f.set(target, coerce(f.getType(), value));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Converts a number to the numeric type of a field (Realm stores all integers alike). */
    static Object coerce(Class<?> type, Object v) {
        if (!(v instanceof Number)) {
            return v;
        }
        Number n = (Number) v;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return v;
    }

    Object primaryKeyOf(Object target) {
        return key(get(target, primaryKey));
    }

    /** A primary-key value as a map key: every integer type as Long. */
    static Object key(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        return v;
    }

    /** A detached (unmanaged) deep copy, as copyFromRealm gives; links deeper than maxDepth are null. */
    static Object copyOut(Object src, int depth, int maxDepth, IdentityHashMap<Object, Object> done) {
        if (src == null || depth > maxDepth) {
            return null;
        }
        Object copy = done.get(src);
        if (copy != null) {
            return copy;
        }
        ModelInfo info = of(src.getClass());
        copy = info.newInstance();
        done.put(src, copy);
        for (Field f : info.fields) {
            Object v = get(src, f);
            if (v instanceof RealmModel) {
                v = copyOut(v, depth + 1, maxDepth, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                boolean links = false;
                for (Object e : (RealmList<?>) v) {
                    links |= e instanceof RealmModel;
                    list.add(e instanceof RealmModel ? copyOut(e, depth + 1, maxDepth, done) : copyPlain(e));
                }
                // Like Realm, a list of objects at the last allowed depth is left out (null).
                v = links && depth == maxDepth ? null : list;
            } else {
                v = copyPlain(v);
            }
            set(copy, f, v);
        }
        return copy;
    }

    /** Mutable plain values (dates, byte arrays) are copied so stored data is not shared. */
    static Object copyPlain(Object v) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }
}
