package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

/**
 * Runs the first consumer, then the second, with the same value (FailableDoubleConsumerUtils.andThenAccept).
 */
public final class AndThenDoubleConsumer implements FailableDoubleConsumer {
    public final FailableDoubleConsumer first;
    public final FailableDoubleConsumer second;

    public AndThenDoubleConsumer(FailableDoubleConsumer failableDoubleConsumer, FailableDoubleConsumer failableDoubleConsumer2) {
        this.first = failableDoubleConsumer;
        this.second = failableDoubleConsumer2;
    }

    @Override // org.apache.commons.lang3.function.FailableDoubleConsumer
    public final void accept(double d) throws Throwable {
        FailableDoubleConsumerUtils.andThenAccept(this.first, this.second, d);
    }
}
