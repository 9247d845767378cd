package com.walletconnect;

import androidx.core.util.Predicate;

/**
 * Bodies of the androidx Predicate default methods, for the predicate classes of this package.
 * A DefaultPredicate matches nothing; or() chains through a CombinedPredicate.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PredicateDefaults {

    private PredicateDefaults() {
    }

    public static Predicate and(final Predicate first, final Predicate second) {
        return o -> first.test(o) && second.test(o);
    }

    public static Predicate negate(final Predicate predicate) {
        return o -> !predicate.test(o);
    }

    public static Predicate or(final Predicate first, final Predicate second) {
        return new CombinedPredicate(first, second);
    }

    public static boolean testOr(final Predicate first, final Predicate second, final Object o) {
        return first.test(o) || second.test(o);
    }

    public static boolean testObject(final Object o) {
        return false;
    }
}
