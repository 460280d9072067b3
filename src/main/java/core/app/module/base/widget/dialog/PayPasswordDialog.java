package core.app.module.base.widget.dialog;

import android.content.Context;
import android.view.View;

import app.pay.psd.dialog.PayDialogs;

/**
 * The consign page's names for the pay-password dialogs of PayDialogs: the password pad, the
 * "set a password first" tip, and the sale, low-price and fee confirmations.
 */
public final class PayPasswordDialog {

    private PayPasswordDialog() {
    }

    /** Tells the password pad how the check went. */
    public interface Handle {
        void onSuccess();

        void onError(String message);
    }

    /** The page's side of the password pad. */
    public interface Callback {
        Handle getHandle();

        void onPasswordInput(String psd);

        void setHandle(Handle handle);

        void onForgetPassword();
    }

    public static void showPasswordInput(Context context, CharSequence message, Callback callback) throws Exception {
        PayDialogs.showPsdDialog(context, message, new PayDialogs.PsdInputActions() {
            // Kept so getResultListener returns the listener the pad handed over.
            private PayDialogs.PsdResultListener listener;

            @Override
            public void onInputComplete(String psd) {
                // With a null callback the typed password goes nowhere.
                if (callback != null) {
                    callback.onPasswordInput(psd);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void setResultListener(PayDialogs.PsdResultListener l) {
                this.listener = l;
                if (callback != null) {
                    // Every setResultListener gives the page a new Handle tied to that listener,
                    // replacing any earlier one.
                    callback.setHandle(new Handle() {
                        @Override
                        public void onSuccess() {
                            l.onSuccess();
                        }

                        @Override
                        public void onError(String message) {
                            l.onError(message);
                        }
                    });
                }
            }

            @Override
            public PayDialogs.PsdResultListener getResultListener() {
                return listener;
            }
        });
    }

    public static void showSecurityTip(Context context, String content, CharSequence note, View.OnClickListener onCancel,
                                       View.OnClickListener onConfirm) {
        PayDialogs.showAlertDialog(context, content, note, onCancel, onConfirm);
    }

    public static void showConfirmDialog(Context context, String price, String assetType, View.OnClickListener onConfirm) throws Exception {
        PayDialogs.showSaleConfirm(context, price, assetType, onConfirm);
    }

    /** The price is low enough that the lowest fee applies: price, that fee, the rate, the asset. */
    public static void showLowPriceDialog(Context context, String price, String lowestFee, String rate, String assetType,
                                          View.OnClickListener onConfirm) throws Exception {
        // PayDialogs takes the asset type before the rate, the reverse of this method's
        // parameters.
        PayDialogs.showPriceConfirm(context, price, lowestFee, assetType, rate, onConfirm);
    }

    public static void showPoundageTip(Context context, String rate, View.OnClickListener onConfirm) throws Exception {
        // The rate text is the whole body of the dialog.
        PayDialogs.showMessageDialog(context, rate, onConfirm);
    }
}
