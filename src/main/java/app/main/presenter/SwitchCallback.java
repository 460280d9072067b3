/*
 * Kotlin Function1 singleton that casts its argument to HomeCallback and passes it to
 * MainPresenter.resumeAction, returning null; any other argument type makes the cast throw.
 */
package app.main.presenter;

import app.gesture.HomeCallback;

import kotlin.jvm.functions.Function1;

public final class SwitchCallback implements Function1 {
    public static final SwitchCallback INSTANCE = new SwitchCallback();
    @Override
    public final Object invoke(Object ctl) {
        MainPresenter.resumeAction((HomeCallback) ctl);
        return null;
    }
}
