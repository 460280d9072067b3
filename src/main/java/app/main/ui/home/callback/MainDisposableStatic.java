/*
 * Stateless Function1 that casts its argument to Disposable and forwards it to the static
 * AppMainActivity.postReloadConfigEvent, returning null.
 */
package app.main.ui.home.callback;

import com.brimetor.art.app.activity.AppMainActivity;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

public final class MainDisposableStatic implements Function1 {
    /**
     * Holds no state, so this single shared instance serves every caller.
     */
    public static final MainDisposableStatic INSTANCE = new MainDisposableStatic();

    // 将 disposable 交给 AppMainActivity 的静态方法处理
    @Override
    public final Object invoke(Object disposable) {
        AppMainActivity.postReloadConfigEvent((Disposable) disposable);
        return null;
    }
}
