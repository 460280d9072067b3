package app.common.lib.util.log;

import app.util2.LogTool;

/**
 * Info-level log lines of the album list screens, written through LogTool.
 */
public final class FLog {

    private FLog() {
    }

    /**
     * msg goes to LogTool as it is, with no tag or prefix added.
     */
    public static void info(String msg) {
        LogTool.log(msg);
    }
}
