/*
 * Gives out the Commons Lang no-op FailableToIntBiFunction under the caller's type parameters,
 * through an unchecked assignment from the raw NOP constant.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableToIntBiFunction;

public final class FailableToIntBiFunctions<T, U, E extends Throwable> {
    static {
        FailableToIntBiFunction NOP;
        NOP = FailableToIntBiFunction.NOP;
    }

    public static <T, U, E extends Throwable> FailableToIntBiFunction<T, U, E> nop() {
        FailableToIntBiFunction<T, U, E> nop;
        nop = FailableToIntBiFunction.NOP;
        return nop;
    }

    public static int applyToInt(Object first, Object second) throws Throwable {
        // Ignores both arguments and returns 0.
        return 0;
    }
}
