package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Holds two predicates whose combined result comes from LongPredicates.testOr, so the first is
 * always tested before the second.
 */
public final class CompositeLongPredicate implements FailableLongPredicate {
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public CompositeLongPredicate(FailableLongPredicate first, FailableLongPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableLongPredicate and(FailableLongPredicate other) {
        return LongPredicates.and(this, other);
    }

    @Override
    public FailableLongPredicate negate() {
        return LongPredicates.negate(this);
    }

    @Override
    public FailableLongPredicate or(FailableLongPredicate other) {
        return LongPredicates.or(this, other);
    }

    @Override
    public final boolean test(long value) {
        try {
            // Short-circuits: if the first predicate returns true for value, the second is never
            // called, and nothing it would throw can surface.
            return LongPredicates.testOr(this.first, this.second, value);
        } catch (Throwable thrown) {
            // Throwables are rethrown as they are, without wrapping, even checked ones that test
            // does not declare.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable leaves as is; the method never
        // returns normally.
        throw (T) thrown;
    }
}
