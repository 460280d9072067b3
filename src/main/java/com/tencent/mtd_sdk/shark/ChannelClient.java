package com.tencent.mtd_sdk.shark;

import java.io.IOException;

/**
 * Carries request bytes to a shark server and returns the response bytes.
 */
public interface ChannelClient {
    /**
     * Transport failures come back as IOException. The returned bytes are the raw response.
     */
    byte[] post(byte[] data) throws IOException;
}
