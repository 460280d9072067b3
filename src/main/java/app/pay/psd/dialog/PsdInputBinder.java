/*
 * Adapts a one-argument Kotlin function to PayDialogs.resetInput: invoke casts its argument to
 * Disposable and opens the soft keyboard on the password view it holds.
 */
package app.pay.psd.dialog;

import com.brimetor.art.base.utils.pay.PayPsdInputView;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

/**
 * 弹出输入状态绑定监听
 */
public final class PsdInputBinder implements Function1 {

    public final PayPsdInputView inputView;

    public PsdInputBinder(PayPsdInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final Object invoke(Object o) {
        return PayDialogs.resetInput(inputView, (Disposable) o);
    }
}
