package com.tencent.mtd_sdk.shark;

import android.util.Log;

/**
 * The SDK's log: android.util.Log under the caller's tag, written only while enabled
 * (MTDConfig.mEnableLog); warnings and errors are written always.
 */
public final class Logger {

    /**
     * volatile, so a setEnabled call on one thread is seen by every logging thread without a lock.
     */
    private static volatile boolean enabled = false;

    private Logger() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void println(int priority, String tag, String msg, Throwable tr) {
        // Only verbose, debug and info are dropped while disabled. Warnings and errors always
        // pass.
        if (!enabled && priority < Log.WARN) {
            return;
        }
        // A null message is written as the text "null" and a null tag as "MTD", so a log call with
        // null arguments still writes a line.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? "MTD" : tag, text);
    }

    /**
     * log, d and debug all write at DEBUG. Likewise i/info, w/warn and e/error are the same level
     * under two names.
     */
    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        println(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        println(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg, tr);
    }
}
