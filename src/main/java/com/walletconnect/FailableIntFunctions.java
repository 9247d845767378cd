/*
 * Supplies commons-lang's shared no-op FailableIntFunction through nop, plus a static apply that
 * ignores its int and always returns null.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableIntFunction;

public final class FailableIntFunctions<R, E extends Throwable>
{
    static {
        FailableIntFunction function = FailableIntFunction.NOP;
    }
    
    public static Object apply(final int n) throws Throwable {
        return null;
    }
    
    public static <R, E extends Throwable> FailableIntFunction<R, E> nop() {
        return FailableIntFunction.NOP;
    }
}
