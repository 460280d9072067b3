/*
 * Contract for a telemetry destination: tracking events with integer values, reporting errors,
 * attaching files and flushing.
 */
package app.telemetry;

import java.io.File;

public interface TelemetrySink {
    void flush();

    void track(String event, Integer... values);

    void reportError(int code, String tag, String message, Exception exception);

    void attachFile(String name, File file);
}
