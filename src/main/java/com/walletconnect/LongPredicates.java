/*
 * Builds and evaluates FailableLongPredicate combinations for long values. The or method returns a
 * CompositeLongPredicate whose test calls back into testOr, and that class's and, negate and or
 * call back into this class, so compositions chain. The methods alwaysFalse and alwaysTrue give
 * fixed results in method-reference form, and the constant accessors return the shared
 * commons-lang TRUE and FALSE predicates.
 */
package com.walletconnect;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Helpers and predicate definitions 
 * for long values in logical operators.
 */
public final class LongPredicates<E extends Throwable>
{
    static {
        FailableLongPredicate predicate = FailableLongPredicate.FALSE;
    }

    public static boolean alwaysFalse(final long n) throws Throwable {
        return false;
    }

    public static boolean alwaysTrue(final long n) throws Throwable {
        return true;
    }

    public static FailableLongPredicate and(final FailableLongPredicate first, final FailableLongPredicate second) {
        Objects.requireNonNull(second);
        return new AndLongPredicate(first, second);
    }

    public static <E extends Throwable> FailableLongPredicate<E> falsePredicate() {
        return FailableLongPredicate.FALSE;
    }

    public static FailableLongPredicate negate(final FailableLongPredicate predicate) {
        return new NegatedLongPredicate(predicate);
    }

    public static FailableLongPredicate or(final FailableLongPredicate first, final FailableLongPredicate second) {
        // Only second is checked: a null first is stored and throws NullPointerException only when
        // test runs.
        Objects.requireNonNull(second);
        return new CompositeLongPredicate(first, second);
    }

    public static <E extends Throwable> FailableLongPredicate<E> truePredicate() {
        return FailableLongPredicate.TRUE;
    }

    public static boolean testAnd(final FailableLongPredicate first, final FailableLongPredicate second, final long n) throws Throwable {
        // Short-circuits: for n = 5 with first returning false, the result is false and second is
        // never evaluated, so anything it would throw is not raised.
        return first.test(n) && second.test(n);
    }

    public static boolean testNegate(final FailableLongPredicate predicate, final long n) throws Throwable {
        return !predicate.test(n);
    }

    public static boolean testOr(final FailableLongPredicate first, final FailableLongPredicate second, final long n) throws Throwable {
        // When first returns true, second is skipped; with first false for 5 and second true, the
        // result is true after both run.
        return first.test(n) || second.test(n);
    }
}
