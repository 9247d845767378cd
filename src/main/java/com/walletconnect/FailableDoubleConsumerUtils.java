/*
 * Static helpers for commons-lang FailableDoubleConsumer: running two consumers in sequence, a
 * no-op accept, and wrapping two consumers in AndThenDoubleConsumer.
 */
package com.walletconnect;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class FailableDoubleConsumerUtils<E extends Throwable>
{
    static {
        FailableDoubleConsumer consumer = FailableDoubleConsumer.NOP;
    }
    
    /**
     * First runs before second with the same value; if first throws, second is never called.
     */
    public static void andThenAccept(final FailableDoubleConsumer first, final FailableDoubleConsumer second, final double n) throws Throwable {
        first.accept(n);
        second.accept(n);
    }
    
    public static void nopAccept(final double n) throws Throwable {
    }
    
    public static FailableDoubleConsumer andThen(final FailableDoubleConsumer first, final FailableDoubleConsumer second) {
        // Only second is null-checked here, so a null second fails when built rather than on
        // accept.
        Objects.requireNonNull(second);
        return new AndThenDoubleConsumer(first, second);
    }
    
    public static <E extends Throwable> FailableDoubleConsumer<E> nop() {
        return FailableDoubleConsumer.NOP;
    }
}
