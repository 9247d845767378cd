/*
 * Adapts IntentSanitizer.Builder.j to an androidx Predicate. The test method casts its input to
 * String and returns j's result, so any non-String input throws ClassCastException. The and,
 * negate and or methods pass composition to PredicateDefaults.
 */
package com.walletconnect;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerKeyPredicate implements Predicate
{
    public SanitizerKeyPredicate() {
        super();
    }
    
    @Override
    public Predicate and(final Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }
    
    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }
    
    @Override
    public Predicate or(final Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
    
    @Override
    public final boolean test(final Object o) {
        return IntentSanitizer.Builder.j((String) o);
    }
}
