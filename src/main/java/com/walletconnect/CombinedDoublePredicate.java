/*
 * Joins two FailableDoublePredicate instances into one: test hands both of them and the value to
 * FailableDoublePredicateDefaults.testBoth, and and, or and negate are also built by that helper
 * class.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class CombinedDoublePredicate implements FailableDoublePredicate {
    public final FailableDoublePredicate first;
    public final FailableDoublePredicate second;

    public CombinedDoublePredicate(FailableDoublePredicate first, FailableDoublePredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate other) {
        return FailableDoublePredicateDefaults.and(this, other);
    }

    @Override
    public FailableDoublePredicate negate() {
        return FailableDoublePredicateDefaults.negate(this);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate other) {
        return FailableDoublePredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(double value) {
        try {
            // Any Throwable from either predicate, checked or not, is caught and thrown again
            // unchanged, so test never has to declare it.
            return FailableDoublePredicateDefaults.testBoth(this.first, this.second, value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same exception object goes on up without
        // being wrapped.
        throw (T) thrown;
    }
}
