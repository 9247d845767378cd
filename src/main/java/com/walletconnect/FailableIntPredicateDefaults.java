/*
 * Static helpers that combine FailableIntPredicates. and and or build short-circuiting lambdas,
 * while negate wraps the predicate in a DelegatingIntPredicate. testWrapped inverts one test, and
 * testValue ignores its argument.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableIntPredicate;

/**
 * Bodies of the FailableIntPredicate default methods; negate() wraps in a DelegatingIntPredicate,
 * and a StatelessIntPredicate matches nothing.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FailableIntPredicateDefaults {

    private FailableIntPredicateDefaults() {
    }

    public static FailableIntPredicate and(final FailableIntPredicate first, final FailableIntPredicate second) {
        return value -> first.test(value) && second.test(value);
    }

    public static FailableIntPredicate negate(FailableIntPredicate predicate) {
        return new DelegatingIntPredicate(predicate);
    }

    public static FailableIntPredicate or(final FailableIntPredicate first, final FailableIntPredicate second) {
        return value -> first.test(value) || second.test(value);
    }

    public static boolean testWrapped(FailableIntPredicate predicate, int value) throws Throwable {
        // The inverted result of predicate, with any Throwable passed on.
        return !predicate.test(value);
    }

    public static boolean testValue(int value) {
        // Returns false for every int, so a predicate built on it matches nothing.
        return false;
    }
}
