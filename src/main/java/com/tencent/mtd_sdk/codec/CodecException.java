/*
 * Unchecked exception that carries only a message string, so throwing methods need not declare it.
 */
package com.tencent.mtd_sdk.codec;

public class CodecException extends RuntimeException
{

    public CodecException(String s)
    {
        super(s);
    }
}
