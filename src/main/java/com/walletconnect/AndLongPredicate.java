package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Holds two predicates whose combined result comes from LongPredicates.testAnd, so the second is
 * tested only when the first passes.
 */
public final class AndLongPredicate implements FailableLongPredicate {
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public AndLongPredicate(FailableLongPredicate failableLongPredicate, FailableLongPredicate failableLongPredicate2) {
        this.first = failableLongPredicate;
        this.second = failableLongPredicate2;
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final boolean test(long j) throws Throwable {
        return LongPredicates.testAnd(this.first, this.second, j);
    }
}
