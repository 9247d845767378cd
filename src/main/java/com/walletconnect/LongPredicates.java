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

    /**
     * Only the second operand is null-checked, so a null second predicate fails here rather than
     * on a later test.
     */
    public static FailableLongPredicate and(final FailableLongPredicate failableLongPredicate, final FailableLongPredicate failableLongPredicate2) {
        Objects.requireNonNull(failableLongPredicate2);
        return new AndLongPredicate(failableLongPredicate, failableLongPredicate2);
    }

    public static <E extends Throwable> FailableLongPredicate<E> falsePredicate() {
        return FailableLongPredicate.FALSE;
    }

    public static FailableLongPredicate negate(final FailableLongPredicate failableLongPredicate) {
        return new NegatedLongPredicate(failableLongPredicate);
    }

    /**
     * As with and, only the second operand is checked. The result tests the first operand before
     * the second.
     */
    public static FailableLongPredicate or(final FailableLongPredicate failableLongPredicate, final FailableLongPredicate failableLongPredicate2) {
        Objects.requireNonNull(failableLongPredicate2);
        return new CompositeLongPredicate(failableLongPredicate, failableLongPredicate2);
    }

    public static <E extends Throwable> FailableLongPredicate<E> truePredicate() {
        return FailableLongPredicate.TRUE;
    }

    /**
     * Short-circuits: if the first returns false, the second is never called. For example, a first
     * predicate that is false for n = 5 gives false without testing the second.
     */
    public static boolean testAnd(final FailableLongPredicate failableLongPredicate, final FailableLongPredicate failableLongPredicate2, final long n) throws Throwable {
        return failableLongPredicate.test(n) && failableLongPredicate2.test(n);
    }

    /**
     * A throwable from the predicate propagates unchanged; it is never turned into a result.
     */
    public static boolean testNegate(final FailableLongPredicate failableLongPredicate, final long n) throws Throwable {
        return !failableLongPredicate.test(n);
    }

    /**
     * Short-circuits the other way: the second is tested only when the first returns false, so its
     * throwables appear only then.
     */
    public static boolean testOr(final FailableLongPredicate failableLongPredicate, final FailableLongPredicate failableLongPredicate2, final long n) throws Throwable {
        return failableLongPredicate.test(n) || failableLongPredicate2.test(n);
    }
}
