package app.report;

import app.util2.LogTool;

/**
 * The app's report log: every line goes to the app log (LogTool, shown when logging is enabled).
 */
public final class RemoteLogger {

    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final RemoteLogger INSTANCE = new RemoteLogger();

    private RemoteLogger() {
    }

    public static RemoteLogger getInstance() {
        return INSTANCE;
    }

    /**
     * Every line carries the fixed tag RemoteLogger.
     */
    public void log(String message) {
        LogTool.log("RemoteLogger", message);
    }
}
