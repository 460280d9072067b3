/*
 * Read-only description of a telemetry event: name, message, category and flags.
 */
package app.telemetry.events;

public interface EventInfo {
    String getName();
    String getMessage();
    boolean isSampled();
    String getCategory();
    boolean isFatal();
    boolean isTest();
}
