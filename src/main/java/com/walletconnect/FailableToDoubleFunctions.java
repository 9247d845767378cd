package com.walletconnect;

import org.apache.commons.lang3.function.FailableToDoubleFunction;

public final class FailableToDoubleFunctions<T, E extends Throwable>
{
    static {
        FailableToDoubleFunction function = FailableToDoubleFunction.NOP;
    }
    
    /**
     * Returns 0.0 for every argument, null included, and never throws.
     */
    public static double toDouble(final Object o) throws Throwable {
        return 0.0;
    }
    
    public static <T, E extends Throwable> FailableToDoubleFunction<T, E> nop() {
        return FailableToDoubleFunction.NOP;
    }
}
