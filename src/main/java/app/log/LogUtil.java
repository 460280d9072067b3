/*
 * Forwards each log message to the shared RemoteLogger instance.
 */
package app.log;

import app.report.RemoteLogger;

public final class LogUtil {
    public static void log(String message) {
        RemoteLogger.getInstance().log(message);
    }
}
