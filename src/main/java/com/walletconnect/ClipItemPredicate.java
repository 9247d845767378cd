/*
 * Adapts a java.util.function.Predicate over clipboard items to the androidx Predicate interface,
 * so it can be combined with and, or and negate through PredicateDefaults.
 */
package com.walletconnect;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class ClipItemPredicate implements Predicate {
    public final java.util.function.Predicate predicate;

    public ClipItemPredicate(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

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
        boolean test;
        // The argument is cast to ClipData.Item before delegating, so any other object type throws
        // ClassCastException.
        test = this.predicate.test((ClipData.Item) obj);
        return test;
    }
}
