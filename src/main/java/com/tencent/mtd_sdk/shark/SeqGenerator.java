package com.tencent.mtd_sdk.shark;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence numbers of shark sends, unique in this process and never 0 (0 marks a push).
 */
public final class SeqGenerator {
    private static final SeqGenerator INSTANCE = new SeqGenerator();

    private final AtomicInteger seq = new AtomicInteger();

    private SeqGenerator() {
    }

    public static SeqGenerator getInstance() {
        return INSTANCE;
    }

    public int next() {
        int next;
        do {
            // Masking the sign bit keeps results in 1..Integer.MAX_VALUE after the counter wraps.
            // After MAX_VALUE comes MIN_VALUE, which masks to 0 and is skipped; MIN_VALUE + 1 then
            // gives 1.
            next = seq.incrementAndGet() & Integer.MAX_VALUE;
        } while (next == 0);
        return next;
    }
}
