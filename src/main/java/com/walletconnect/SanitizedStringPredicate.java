/*
 * Adapts a string check from androidx IntentSanitizer.Builder to the androidx Predicate interface,
 * with and, or and negate built through PredicateDefaults.
 */
package com.walletconnect;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizedStringPredicate implements Predicate {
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
        boolean matches;
        // The argument is cast to String, so any object that is not a String throws
        // ClassCastException.
        matches = IntentSanitizer.Builder.h((String) obj);
        return matches;
    }
}
