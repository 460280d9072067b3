/*
 * Debug-only logging helpers. enabled is read from AppEnv once, when the class loads, so it
 * reflects debugMode only if AppEnv.init ran before that.
 */
package app.logging;

import android.text.TextUtils;

import app.config.AppEnv;

public class Logger {

    public static boolean enabled = AppEnv.isDebug();
    public static String defaultTag = "LogTool";

    /**
     * Prints nothing unless enabled is true.
     */
    public static void logStackTrace(Throwable e) {
        if (enabled) {
            e.printStackTrace();
        }
    }

    public static void logTagged(String tag, String msg) {
        if (enabled) {
            logChunked(tag, emptyIfNull(msg));
        }
    }

    public static void info(String info) {
        logTagged(defaultTag, info);
    }

    public static String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public static void logChunked(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        int headerLen = TextUtils.isEmpty(tag) ? 0 : tag.length();
        // segSize leaves room for the tag within a 2001-character segment; for a 23-character tag
        // it is 1978.
        int segSize = 2001 - headerLen;
        // 分段结果未被使用
        for (; msg.length() > segSize; msg = msg.substring(segSize)) {
            msg.substring(0, segSize);
        }
        msg.length();
    }
}
