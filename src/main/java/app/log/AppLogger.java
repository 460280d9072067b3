package app.log;

import app.util2.LogTool;

/**
 * Tagged log lines of the push and platform code; written through LogTool, so they show only when
 * logging is enabled.
 */
public final class AppLogger {

    private AppLogger() {
    }

    /**
     * Passes tag and message to LogTool unchanged.
     */
    public static void log(String tag, String msg) {
        LogTool.log(tag, msg);
    }
}
