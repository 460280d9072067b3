/*
 * Callback that receives an exception, as held by ErrorHandler's static errorListener field.
 */
package app.error;

public interface ErrorListener {

    void onError(Exception e);

}
