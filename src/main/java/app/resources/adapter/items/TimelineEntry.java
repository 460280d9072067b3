package app.resources.adapter.items;

/**
 * One row of a TimelineAdapter list. The row is drawn by the ItemDelegate whose class name this
 * returns (the delegate is created by that name).
 */
public interface TimelineEntry {
    /**
     * Must be a full class name for Class.forName, with an accessible no-argument constructor.
     */
    String getViewHandlerName();
}
