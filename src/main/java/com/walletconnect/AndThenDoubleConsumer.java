/*
 * Joins two FailableDoubleConsumer values into one. accept hands both, with the value, to
 * FailableDoubleConsumerUtils.andThenAccept and lets any Throwable it raises pass through.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

/**
 * Runs the first consumer, then the second, with the same value (FailableDoubleConsumerUtils.andThenAccept).
 */
public final class AndThenDoubleConsumer implements FailableDoubleConsumer {
    public final FailableDoubleConsumer first;
    public final FailableDoubleConsumer second;

    public AndThenDoubleConsumer(FailableDoubleConsumer first, FailableDoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(double value) throws Throwable {
        FailableDoubleConsumerUtils.andThenAccept(this.first, this.second, value);
    }
}
