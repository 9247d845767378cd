package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongToDoubleFunction;

public final class FailableLongToDoubleFunctions<E extends Throwable> {
    static {
        FailableLongToDoubleFunction NOP = FailableLongToDoubleFunction.NOP;
    }

    /**
     * Gives out the Commons Lang no-op FailableLongToDoubleFunction typed to the caller's
     * exception parameter, through an unchecked assignment from the raw NOP constant.
     */
    public static <E extends Throwable> FailableLongToDoubleFunction<E> nop() {
        FailableLongToDoubleFunction<E> nop = FailableLongToDoubleFunction.NOP;
        return nop;
    }

    public static double applyLong(long value) throws Throwable {
        // Returns 0.0 for every input.
        return 0.0d;
    }
}
