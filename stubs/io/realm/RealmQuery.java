// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/**
 * Builds a query as Realm does: conditions are ANDed, or() splits them into alternatives (AND
 * binds tighter), not() negates the next condition or group, beginGroup()/endGroup() nest.
 * sort/distinct/limit apply in the order called. A field may be a path through links
 * ("link.field"); a path through a list matches when any element matches. The query can still be
 * extended after findAll(); results keep the conditions they were made with.
 */
public class RealmQuery<E> {
    private static final Object OR = new Object();
    private static final Object NOT = new Object();
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();

    final Realm realm;
    final Class<E> clazz;
    private final Supplier<List<Object>> source;
    private final List<Object> tokens = new ArrayList<>();
    private final List<Function<List<Object>, List<Object>>> steps = new ArrayList<>();

    /** source null: all stored objects of clazz; else the objects of a results/list. */
    RealmQuery(Realm realm, Class<E> clazz, Supplier<List<Object>> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        if (clazz != null) {
            ModelInfo.of(clazz);
        }
    }

    // ---- evaluation ----

    /** A fixed copy of the query as it is now, run again whenever its results refresh. */
    Supplier<List<Object>> plan() {
        List<Object> t = new ArrayList<>(tokens);
        List<Function<List<Object>, List<Object>>> s = new ArrayList<>(steps);
        Predicate<Object> filter = compile(t);
        Realm r = realm;
        Class<E> c = clazz;
        Supplier<List<Object>> src = source;
        return () -> {
            List<Object> all = src != null ? src.get() : r.store.all(c);
            List<Object> out = new ArrayList<>();
            for (Object o : all) {
                if (filter.test(o)) {
                    out.add(o);
                }
            }
            for (Function<List<Object>, List<Object>> step : s) {
                out = step.apply(out);
            }
            return out;
        };
    }

    private static Predicate<Object> compile(List<Object> tokens) {
        int[] pos = {0};
        Predicate<Object> p = parseOr(tokens, pos);
        if (pos[0] < tokens.size()) {
            throw new IllegalStateException("Invalid query: endGroup() without beginGroup()");
        }
        return p;
    }

    private static Predicate<Object> parseOr(List<Object> t, int[] pos) {
        Predicate<Object> p = parseAnd(t, pos, false);
        while (pos[0] < t.size() && t.get(pos[0]) == OR) {
            pos[0]++;
            p = p.or(parseAnd(t, pos, true));
        }
        return p;
    }

    private static Predicate<Object> parseAnd(List<Object> t, int[] pos, boolean afterOr) {
        Predicate<Object> p = null;
        while (pos[0] < t.size() && t.get(pos[0]) != OR && t.get(pos[0]) != END) {
            Predicate<Object> next = parseUnary(t, pos);
            p = p == null ? next : p.and(next);
        }
        if (p == null && (afterOr || (pos[0] < t.size() && t.get(pos[0]) == OR))) {
            throw new IllegalStateException("Invalid query: or() needs a condition on each side");
        }
        return p == null ? o -> true : p;
    }

    @SuppressWarnings("unchecked")
    private static Predicate<Object> parseUnary(List<Object> t, int[] pos) {
        if (pos[0] >= t.size()) {
            throw new IllegalStateException("Invalid query: not() without a condition");
        }
        Object token = t.get(pos[0]++);
        if (token == NOT) {
            return parseUnary(t, pos).negate();
        }
        if (token == BEGIN) {
            Predicate<Object> p = parseOr(t, pos);
            if (pos[0] >= t.size() || t.get(pos[0]) != END) {
                throw new IllegalStateException("Invalid query: beginGroup() without endGroup()");
            }
            pos[0]++;
            return p;
        }
        if (token == OR) {
            throw new IllegalStateException("Invalid query: or() needs a condition on each side");
        }
        return (Predicate<Object>) token;
    }

    /** The values at a field path of an object; lists along the path contribute each element. */
    static void values(Object object, String[] path, int index, List<Object> out) {
        if (object == null) {
            out.add(null);
            return;
        }
        Object v = ModelInfo.get(object, ModelInfo.of(object.getClass()).field(path[index]));
        if (index == path.length - 1) {
            out.add(v);
        } else if (v instanceof List) {
            for (Object e : (List<?>) v) {
                values(e, path, index + 1, out);
            }
        } else {
            values(v, path, index + 1, out);
        }
    }

    static Object value(Object object, String field) {
        List<Object> out = new ArrayList<>(1);
        values(object, field.split("\\."), 0, out);
        return out.isEmpty() ? null : out.get(0);
    }

    /** Adds a condition on the value(s) of a field; leafLists: a list value is tested element-wise. */
    private RealmQuery<E> where(String field, boolean leafLists, Predicate<Object> test) {
        if (field == null || field.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        String[] path = field.split("\\.");
        if (clazz != null) {
            // Only the first segment of the path is looked up, and the value's type is never
            // checked against the field's type. A string condition on an integer field therefore
            // matches nothing in this stub, unlike Realm, which rejects such a condition with
            // IllegalArgumentException.
            ModelInfo.of(clazz).field(path[0]);
        }
        tokens.add((Predicate<Object>) o -> {
            List<Object> vs = new ArrayList<>(1);
            values(o, path, 0, vs);
            for (Object v : vs) {
                if (leafLists && v instanceof List) {
                    for (Object e : (List<?>) v) {
                        if (test.test(e)) {
                            return true;
                        }
                    }
                } else if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /** Equality as Realm compares columns: all integer types alike, floats by value, dates by time. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    /** Order of two non-null values of one column type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values cannot be compared: " + a + ", " + b);
    }

    private static boolean integral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean ordered(Object v, Object bound, int... signs) {
        if (v == null || bound == null) {
            return false;
        }
        int c = Integer.signum(compare(v, bound));
        for (int s : signs) {
            if (c == s) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any Unicode letter is folded here through toLowerCase, unlike Realm, whose case-insensitive
     * matching applies only to Latin-1 characters.
     */
    private static String fold(String s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    private RealmQuery<E> text(String field, String value, Case casing, String kind) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null value required for '" + kind + "' on " + field);
        }
        String wanted = fold(value, casing);
        Pattern like = kind.equals("like") ? likePattern(value, casing) : null;
        return where(field, true, v -> {
            if (!(v instanceof String)) {
                return false;
            }
            String s = fold((String) v, casing);
            switch (kind) {
                case "contains":
                    return s.contains(wanted);
                case "beginsWith":
                    return s.startsWith(wanted);
                case "endsWith":
                    return s.endsWith(wanted);
                default:
                    return like.matcher((String) v).matches();
            }
        });
    }

    /** like: '*' matches any run of characters, '?' any one character. */
    private static Pattern likePattern(String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        StringBuilder literal = new StringBuilder();
        for (char ch : value.toCharArray()) {
            if (ch == '*' || ch == '?') {
                if (literal.length() > 0) {
                    regex.append(Pattern.quote(literal.toString()));
                    literal.setLength(0);
                }
                regex.append(ch == '*' ? ".*" : ".");
            } else {
                literal.append(ch);
            }
        }
        if (literal.length() > 0) {
            regex.append(Pattern.quote(literal.toString()));
        }
        int flags = Pattern.DOTALL | (casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        return Pattern.compile(regex.toString(), flags);
    }

    private RealmQuery<E> eq(String field, Object value) {
        return where(field, true, v -> same(v, value));
    }

    private RealmQuery<E> eq(String field, String value, Case casing) {
        if (casing == Case.INSENSITIVE && value != null) {
            return where(field, true, v -> v instanceof String && ((String) v).equalsIgnoreCase(value));
        }
        return eq(field, (Object) value);
    }

    private RealmQuery<E> anyOf(String field, Object[] values, Case casing) {
        if (values == null) {
            throw new IllegalArgumentException("Non-null 'values' required for in() on " + field);
        }
        List<Object> list = Arrays.asList(values);
        return where(field, true, v -> {
            for (Object w : list) {
                if (casing == Case.INSENSITIVE && v instanceof String && w instanceof String
                        ? ((String) v).equalsIgnoreCase((String) w) : same(v, w)) {
                    return true;
                }
            }
            return false;
        });
    }

    // ---- logic ----

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        tokens.add(BEGIN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(END);
        return this;
    }

    // ---- equality ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return eq(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return eq(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return not().eq(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return not().eq(fieldName, value, casing);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return not().eq(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return not().eq(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return not().eq(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return not().eq(fieldName, value);
    }

    /** An empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        return anyOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return anyOf(fieldName, values, casing);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return anyOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return anyOf(fieldName, values, Case.SENSITIVE);
    }

    // ---- null / empty ----

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, false, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, false, Objects::nonNull);
    }

    /** Zero-length string, byte array or list (null is not empty). */
    public RealmQuery<E> isEmpty(String fieldName) {
        return where(fieldName, false, v -> size(v) == 0);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, false, v -> size(v) > 0);
    }

    private static int size(Object v) {
        if (v instanceof String) return ((String) v).length();
        if (v instanceof byte[]) return ((byte[]) v).length;
        if (v instanceof Collection) return ((Collection<?>) v).size();
        return -1;
    }

    // ---- strings ----

    public RealmQuery<E> contains(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, "contains");
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, "contains");
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, "beginsWith");
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, "beginsWith");
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, "endsWith");
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, "endsWith");
    }

    public RealmQuery<E> like(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, "like");
    }

    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, "like");
    }

    // ---- ranges ----

    private RealmQuery<E> range(String fieldName, Object bound, int... signs) {
        return where(fieldName, true, v -> ordered(v, bound, signs));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return range(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return range(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return range(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return range(fieldName, value, 1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return range(fieldName, value, 1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return range(fieldName, value, 1, 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return range(fieldName, value, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return range(fieldName, value, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return range(fieldName, value, -1);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return range(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return range(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return range(fieldName, value, -1, 0);
    }

    private RealmQuery<E> between(String fieldName, Object from, Object to) {
        return where(fieldName, true, v -> ordered(v, from, 1, 0) && ordered(v, to, -1, 0));
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    // ---- sort / distinct / limit ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        steps.add(sorter(fieldNames, sortOrders));
        return this;
    }

    /** Ascending puts null first; equal keys keep their order. */
    static Function<List<Object>, List<Object>> sorter(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders must match and not be empty.");
        }
        Comparator<Object> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            String field = fieldNames[i];
            Comparator<Object> c = (a, b) -> {
                Object x = value(a, field);
                Object y = value(b, field);
                return x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
            };
            if (sortOrders[i] == Sort.DESCENDING) {
                c = c.reversed();
            }
            order = order == null ? c : order.thenComparing(c);
        }
        Comparator<Object> comparator = order;
        return list -> {
            List<Object> sorted = new ArrayList<>(list);
            sorted.sort(comparator);
            return sorted;
        };
    }

    /** Keeps the first object of each distinct combination of the fields' values. */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        List<String> fields = new ArrayList<>();
        fields.add(fieldName);
        fields.addAll(Arrays.asList(remainingFieldNames));
        steps.add(list -> {
            Set<List<Object>> seen = new HashSet<>();
            List<Object> out = new ArrayList<>();
            for (Object o : list) {
                List<Object> key = new ArrayList<>();
                for (String f : fields) {
                    Object v = value(o, f);
                    key.add(v instanceof Number && integral(v) ? ((Number) v).longValue() : v);
                }
                if (seen.add(key)) {
                    out.add(o);
                }
            }
            return out;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        }
        steps.add(list -> list.size() <= limit ? list : new ArrayList<>(list.subList(0, (int) limit)));
        return this;
    }

    // ---- results ----

    public RealmResults<E> findAll() {
        checkValid();
        return new RealmResults<>(realm, clazz, plan());
    }

    /** Already loaded when returned; listeners added to it are called once, as when Realm's async query completes. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = findAll();
        results.async = true;
        return results;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        checkValid();
        List<Object> all = plan().get();
        return all.isEmpty() ? null : (E) all.get(0);
    }

    public long count() {
        checkValid();
        return plan().get().size();
    }

    public Number sum(String fieldName) {
        return findAll().sum(fieldName);
    }

    public Number min(String fieldName) {
        return findAll().min(fieldName);
    }

    public Number max(String fieldName) {
        return findAll().max(fieldName);
    }

    public double average(String fieldName) {
        return findAll().average(fieldName);
    }

    private void checkValid() {
        if (realm != null) {
            realm.checkIfValid();
        }
    }
}
