/*
 * Chains a TriFunction with a following Function: apply hands both of them and the three arguments
 * to TriFunctionDefaults.applyAndThen, and andThen wraps this object again.
 */
package com.walletconnect;

import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

public final class TriFunctionWrapper implements TriFunction {
    public final Function after;
    public final TriFunction before;

    /**
     * The constructor takes the TriFunction first and stores it as before, then stores the
     * Function as after.
     */
    public TriFunctionWrapper(TriFunction triFunction, Function function) {
        this.before = triFunction;
        this.after = function;
    }

    @Override
    public TriFunction andThen(Function function) {
        return TriFunctionDefaults.andThen(this, function);
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        return TriFunctionDefaults.applyAndThen(this.before, this.after, first, second, third);
    }
}
