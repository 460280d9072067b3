package lib.app.art.base.util;

import android.content.Context;

import app.pay.psd.dialog.PayDialogs;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The "open your wallet first" dialog of the pay pages.
 */
public final class WalletDialogUtils {

    private WalletDialogUtils() {
    }

    /** Asks to open the wallet; the choice goes to onConfirm (true) or onCancel (false). */
    public static void showOpenWalletDialog(Context context, Consumer<Boolean> onConfirm, Consumer<Object> onCancel) {
        // The first handler passes false to onCancel and the second passes true to onConfirm.
        PayDialogs.showAlertDialog(context, "钱包未开通", "使用该支付方式需要先开通钱包，是否前往开通？",
                v -> accept(onCancel, Boolean.FALSE),
                v -> accept(onConfirm, Boolean.TRUE));
    }

    /**
     * A null consumer means that choice does nothing.
     */
    private static <T> void accept(Consumer<T> consumer, T value) {
        if (consumer == null) {
            return;
        }
        // Consumer.accept can throw a checked Throwable, so it is rethrown wrapped and the click
        // lambdas need no throws clause.
        try {
            consumer.accept(value);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
