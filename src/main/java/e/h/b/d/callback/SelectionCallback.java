/*
 * Extends CallbackObserver with an abstract hook that receives a selected position index.
 */
package e.h.b.d.callback;

import app.net.CallbackObserver;

@SuppressWarnings("all")
public abstract class SelectionCallback<T> extends CallbackObserver<T> {

    public abstract void onSelected(int position);

}
