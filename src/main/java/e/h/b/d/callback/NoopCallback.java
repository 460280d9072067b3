/*
 * Declares no methods, so any class can implement it as a marker.
 */
package e.h.b.d.callback;

public interface NoopCallback {
}
