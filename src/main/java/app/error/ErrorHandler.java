/*
 * Holds a static ErrorListener that callers set directly and read back through getErrorListener.
 */
package app.error;

public class ErrorHandler {

    public static ErrorListener errorListener;

    public static ErrorListener getErrorListener() {
        return errorListener;
    }

}
