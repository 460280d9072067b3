/*
 * Static helpers that build text with StringBuilder and pass it to Logger.log; in each logging
 * helper, the last String parameter becomes Logger.log's first argument.
 */
package com.tencent.mtd_sdk.log;

import com.tencent.mtd_sdk.shark.Logger;

public class LogUtils {
    public static StringBuilder newBuilder(String value) {
        return new StringBuilder()
                .append(value);
    }

    /**
     * Appends value to sb, then appends all of sb's contents to copy, and returns a new builder
     * that starts with value1; both sb and copy change in place.
     */
    public static StringBuilder appendAndCopy(StringBuilder sb, String value, StringBuilder copy,
                                              String value1) {
        sb.append(value);
        copy.append(sb.toString());
        return new StringBuilder()
                .append(value1);
    }

    /**
     * Joins value and value1 with no separator, so "n=" and 5 give "n=5".
     */
    public static void logConcat(String value, int value1, String value2) {
        Logger.log(value2, value + value1);
    }

    /**
     * Changes sb before logging, so calling this again with the same builder keeps adding text.
     */
    public static void logAppendInt(StringBuilder sb, int value, String value1) {
        sb.append(value);
        Logger.log(value1, sb.toString());
    }

    public static void logAppend(StringBuilder sb, String value, String value1) {
        sb.append(value);
        Logger.log(value1, sb.toString());
    }
}
