package app.dialog.callback;

import android.app.Dialog;

import androidx.viewbinding.ViewBinding;

/**
 * Lets the caller of a binding dialog fill in and wire the dialog's views once they are inflated,
 * before the dialog shows. Callers implement it under one of two names; the dialog calls bindView,
 * which passes on to onDialogViewBinding.
 */
public interface ViewBindingCallback<VB extends ViewBinding> {

    /**
     * Overriding bindView replaces this hand-over, and onDialogViewBinding is then not called.
     * Implement one of the two.
     */
    default void bindView(VB binding, Dialog dialog) {
        onDialogViewBinding(binding, dialog);
    }

    default void onDialogViewBinding(VB binding, Dialog dialog) {
    }
}
