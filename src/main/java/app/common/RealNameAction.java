package app.common;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * 实名认证
 */
public final class RealNameAction implements Function0 {
    public final DialogHelper.OnConfirmListener callback;
    public final Context context;

    /**
     * Adapts handleRealNameAction to the Function0 interface so it can be passed as the dialog's confirm
     * action.
     */
    public RealNameAction(DialogHelper.OnConfirmListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        DialogHelper.handleRealNameAction(callback, context);
        // The action has no result, so it always returns null.
        return null;
    }
}
