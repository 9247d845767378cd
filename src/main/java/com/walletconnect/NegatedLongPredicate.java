/*
 * Wraps one FailableLongPredicate; test passes it and the value to LongPredicates.testNegate and
 * returns that result, letting any Throwable through.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * The opposite of the wrapped predicate, through LongPredicates.testNegate.
 */
public final class NegatedLongPredicate implements FailableLongPredicate {
    public final FailableLongPredicate predicate;

    public NegatedLongPredicate(FailableLongPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(long value) throws Throwable {
        return LongPredicates.testNegate(this.predicate, value);
    }
}
