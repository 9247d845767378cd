/*
 * Wraps a single FailableIntPredicate so that testing goes through
 * FailableIntPredicateDefaults.testWrapped, with and, or and negate built by the same helper
 * class.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class DelegatingIntPredicate implements FailableIntPredicate {
    public final FailableIntPredicate predicate;

    public DelegatingIntPredicate(FailableIntPredicate predicate) {
        this.predicate = predicate;
    }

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
            // Any Throwable thrown while testing, including a checked one, is caught and thrown
            // again as the same object, so test needs no throws clause.
            return FailableIntPredicateDefaults.testWrapped(this.predicate, value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so no wrapping takes place.
        throw (T) thrown;
    }
}
