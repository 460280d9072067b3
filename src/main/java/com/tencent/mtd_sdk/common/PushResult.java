package com.tencent.mtd_sdk.common;

/**
 * A push handler's answer: the push id, the command to answer with and the answer struct.
 */
public class PushResult<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    /**
     * Nothing is checked, so any of the three may be null.
     */
    public PushResult(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
