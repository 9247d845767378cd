/*
 * Holds no state: test hands each object straight to PredicateDefaults.testObject, and and, or and
 * negate are also built through PredicateDefaults.
 */
package com.walletconnect;

import androidx.core.util.Predicate;

public final class DefaultPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        boolean result;
        // The result depends only on the argument, never on this instance.
        result = PredicateDefaults.testObject(obj);
        return result;
    }
}
