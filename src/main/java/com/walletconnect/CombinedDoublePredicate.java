package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class CombinedDoublePredicate implements FailableDoublePredicate {
    public final FailableDoublePredicate first;
    public final FailableDoublePredicate second;

    /**
     * Keeps both predicates in argument order; neither is checked for null.
     */
    public CombinedDoublePredicate(FailableDoublePredicate failableDoublePredicate, FailableDoublePredicate failableDoublePredicate2) {
        this.first = failableDoublePredicate;
        this.second = failableDoublePredicate2;
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public FailableDoublePredicate and(FailableDoublePredicate failableDoublePredicate) {
        // Passes this combined predicate as a whole to the combinator.
        return FailableDoublePredicateDefaults.and(this, failableDoublePredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public FailableDoublePredicate negate() {
        return FailableDoublePredicateDefaults.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public FailableDoublePredicate or(FailableDoublePredicate failableDoublePredicate) {
        return FailableDoublePredicateDefaults.or(this, failableDoublePredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final boolean test(double value) {
        try {
            boolean result;
            result = FailableDoublePredicateDefaults.testBoth(this.first, this.second, value);
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler this branch ends.
            throw rethrow(thrown);
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable, checked or not, leaves unwrapped.
        throw (T) thrown;
    }
}
