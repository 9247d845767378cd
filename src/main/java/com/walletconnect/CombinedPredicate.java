/*
 * Joins two androidx Predicates with logical OR: test passes both stored predicates and the value
 * to PredicateDefaults.testOr. The and, negate and or methods hand this object to the matching
 * PredicateDefaults helper, so OR results can be built into larger chains.
 */
package com.walletconnect;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate
{
    public final Predicate first;
    public final Predicate second;
    
    public CombinedPredicate(final Predicate first, final Predicate second) {
        this.first = first;
        this.second = second;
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
        return PredicateDefaults.testOr(this.first, this.second, o);
    }
}
