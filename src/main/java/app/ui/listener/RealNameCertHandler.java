/*
 * A stateless Kotlin zero-argument function, shared as one static instance, that calls
 * RealNameCertActivity.getEmptyHelper and returns null.
 */
package app.ui.listener;

import com.brimetor.art.uc.activity.RealNameCertActivity;

import kotlin.jvm.functions.Function0;

public final class RealNameCertHandler implements Function0 {
    public static final RealNameCertHandler instance = new RealNameCertHandler();

    @Override
    public final Object invoke() {
        RealNameCertActivity.getEmptyHelper();
        return null;
    }
}
