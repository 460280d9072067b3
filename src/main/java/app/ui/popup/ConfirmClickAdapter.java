/*
 * Adapts a Kotlin one-argument function to QuantityPopup: each invoke casts its argument to a
 * View, forwards it to handleConfirmClick and returns null.
 */
package app.ui.popup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickAdapter implements Function1 {
    private final QuantityPopup quantityPopup;

    public ConfirmClickAdapter(QuantityPopup quantityPopup) {
        this.quantityPopup = quantityPopup;
    }

    @Override
    public final Object invoke(Object obj) {
        this.quantityPopup.handleConfirmClick((View) obj);
        return null;
    }
}
