/*
 * An immutable holder for two values, either of which may be null. equals compares both slots
 * through a null-tolerant helper and accepts any Pair whatever its type arguments. hashCode XORs
 * the element hashes, counting null as 0, so pairs that are equal also hash equally.
 */
package com.im.vt.lib.util;

public class Pair<T1, T2> {

    private final T1 v1;

    private final T2 v2;

    public Pair(T1 v1, T2 v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    /**
     * Two nulls count as equal, and exactly one null counts as unequal; otherwise the result comes
     * from o1.equals.
     */
    private boolean equal(Object o1, Object o2) {
        if (o1 == null && o2 == null) {
            return true;
        }

        if (o1 == null || o2 == null) {
            return false;
        }

        return o1.equals(o2);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Pair) {
            Pair<?, ?> pair = (Pair<?, ?>) obj;
            return equal(pair.first(), first()) && equal(pair.second(), second());
        }
        return false;
    }

    public T1 first() {
        return v1;
    }

    @Override
    public int hashCode() {
        // null values are allowed, as in equals
        int firstHash = first() == null ? 0 : first().hashCode();
        int secondHash = second() == null ? 0 : second().hashCode();
        return firstHash ^ secondHash;
    }

    public T2 second() {
        return v2;
    }


}
