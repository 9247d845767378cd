/*
 * Static helpers that combine FailableDoublePredicates. and returns a CombinedDoublePredicate
 * object, while negate and or return lambdas. testBoth evaluates with &&, so the second predicate
 * runs only when the first passes.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoublePredicate;

/**
 * Bodies of the FailableDoublePredicate default methods; and() chains through a
 * CombinedDoublePredicate.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FailableDoublePredicateDefaults {

    private FailableDoublePredicateDefaults() {
    }

    public static FailableDoublePredicate and(FailableDoublePredicate first, FailableDoublePredicate second) {
        return new CombinedDoublePredicate(first, second);
    }

    public static FailableDoublePredicate negate(final FailableDoublePredicate predicate) {
        return value -> !predicate.test(value);
    }

    public static FailableDoublePredicate or(final FailableDoublePredicate first, final FailableDoublePredicate second) {
        // Short-circuits: second runs only when first fails, and a Throwable from first skips
        // second.
        return value -> first.test(value) || second.test(value);
    }

    // If first throws, its Throwable leaves here and second is never tested.
    public static boolean testBoth(FailableDoublePredicate first, FailableDoublePredicate second, double value) throws Throwable {
        return first.test(value) && second.test(value);
    }
}
