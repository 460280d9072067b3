/*
 * Unchecked exception holding just a message string, with no cause or extra fields kept.
 */
package com.tencent.mtd_sdk.codec;

public class StreamException extends RuntimeException
{

    public StreamException(String s)
    {
        super(s);
    }
}
