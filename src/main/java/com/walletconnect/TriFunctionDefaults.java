/*
 * Static helpers for TriFunction chaining. andThen wraps both functions in a TriFunctionWrapper.
 * applyAndThen runs before on three arguments and feeds its result to after.
 */
package com.walletconnect;

import java.util.function.Function;
import org.apache.commons.lang3.function.TriFunction;

/** Bodies of the TriFunction default methods; andThen() chains through a TriFunctionWrapper. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TriFunctionDefaults {

    private TriFunctionDefaults() {
    }

    public static TriFunction andThen(TriFunction before, Function after) {
        return new TriFunctionWrapper(before, after);
    }

    public static Object applyAndThen(TriFunction before, Function after, Object first, Object second, Object third) {
        // For example, before summing 1, 2 and 3 gives 6, which after then receives.
        return after.apply(before.apply(first, second, third));
    }
}
