/*
 * Adapts a Kotlin one-argument function into a call to the activity's onSendCodeClick, casting its
 * argument to View and returning null.
 */
package app.ui.listener;

import android.view.View;

import com.brimetor.art.uc.activity.LoginActivity;

import kotlin.jvm.functions.Function1;

public final class LoginClickListener implements Function1 {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.onSendCodeClick((View) obj);
        return null;
    }
}
