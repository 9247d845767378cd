package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Holds two predicates whose combined result comes from LongPredicates.testAnd, so the second is
 * tested only when the first passes.
 */
public final class AndLongPredicate implements FailableLongPredicate {
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public AndLongPredicate(FailableLongPredicate first, FailableLongPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(long value) throws Throwable {
        return LongPredicates.testAnd(this.first, this.second, value);
    }
}
