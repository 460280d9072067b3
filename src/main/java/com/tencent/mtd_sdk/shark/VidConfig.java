package com.tencent.mtd_sdk.shark;

/**
 * Settings of VID ticket requests: their sequence numbers come from the shark sequence.
 */
public final class VidConfig {
    private static final VidConfig INSTANCE = new VidConfig();

    private VidConfig() {
    }

    public static VidConfig get() {
        return INSTANCE;
    }

    /**
     * Draws a new number from the shared SeqGenerator on every call, so read it once per request
     * and reuse that value.
     */
    public int getSeqNo() {
        return SeqGenerator.getInstance().next();
    }
}
