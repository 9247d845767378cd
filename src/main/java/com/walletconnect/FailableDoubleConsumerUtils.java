package com.walletconnect;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class FailableDoubleConsumerUtils<E extends Throwable>
{
    static {
        FailableDoubleConsumer consumer = FailableDoubleConsumer.NOP;
    }
    
    /**
     * The first consumer always runs before the second, with the same value. If the first throws,
     * the second never runs and the throwable propagates.
     */
    public static void andThenAccept(final FailableDoubleConsumer failableDoubleConsumer, final FailableDoubleConsumer failableDoubleConsumer2, final double n) throws Throwable {
        failableDoubleConsumer.accept(n);
        failableDoubleConsumer2.accept(n);
    }
    
    public static void nopAccept(final double n) throws Throwable {
    }
    
    /**
     * Only the second consumer is null-checked, so a null second argument fails here rather than
     * on a later accept.
     */
    public static FailableDoubleConsumer andThen(final FailableDoubleConsumer failableDoubleConsumer, final FailableDoubleConsumer failableDoubleConsumer2) {
        Objects.requireNonNull(failableDoubleConsumer2);
        return new AndThenDoubleConsumer(failableDoubleConsumer, failableDoubleConsumer2);
    }
    
    public static <E extends Throwable> FailableDoubleConsumer<E> nop() {
        return FailableDoubleConsumer.NOP;
    }
}
