/*
 * Gives out the Commons Lang no-op FailableDoubleFunction under whatever type parameters the
 * caller chooses, through an unchecked assignment from the raw NOP constant.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoubleFunction;

public final class FailableDoubleFunctions<R, E extends Throwable> {
    static {
        FailableDoubleFunction NOP = FailableDoubleFunction.NOP;
    }

    public static <R, E extends Throwable> FailableDoubleFunction<R, E> nop() {
        FailableDoubleFunction<R, E> nop = FailableDoubleFunction.NOP;
        return nop;
    }

    public static Object applyDouble(double value) throws Throwable {
        return null;
    }
}
