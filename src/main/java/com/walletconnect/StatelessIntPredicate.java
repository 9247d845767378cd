/*
 * Holds no state: test passes each int straight to FailableIntPredicateDefaults.testValue, and
 * and, or and negate are built by the same helper class.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class StatelessIntPredicate implements FailableIntPredicate {
    @Override
    public FailableIntPredicate and(FailableIntPredicate other) {
        return FailableIntPredicateDefaults.and(this, other);
    }

    @Override
    public FailableIntPredicate negate() {
        return FailableIntPredicateDefaults.negate(this);
    }

    @Override
    public FailableIntPredicate or(FailableIntPredicate other) {
        return FailableIntPredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(int value) {
        try {
            // Any Throwable, checked or unchecked, is caught and thrown again as it is, so test
            // can pass it on without declaring it.
            return FailableIntPredicateDefaults.testValue(value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
