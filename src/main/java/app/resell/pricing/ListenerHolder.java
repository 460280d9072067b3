/*
 * Holds one global NoopCallback that any caller can replace through setListener.
 */
package app.resell.pricing;

import e.h.b.d.callback.NoopCallback;

public final class ListenerHolder {
    public static NoopCallback listener;

    public static void setListener(NoopCallback l) {
        listener = l;
    }
}
