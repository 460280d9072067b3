/*
 * Adapts AppMainActivity.bindPushAliasCallback to a Kotlin Function1: invoke casts its argument to
 * Disposable, hands it to the held activity and returns null.
 */
package app.main.ui.home.callback;

import com.brimetor.art.app.activity.AppMainActivity;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

/**
 * 接收 Disposable 并交给所持有的 AppMainActivity 处理的回调。
 */
public final class MainDisposableCallback implements Function1 {
    public final AppMainActivity activity;

    public MainDisposableCallback(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object disposable) {
        // An argument that is not a Disposable throws ClassCastException here.
        this.activity.bindPushAliasCallback((Disposable) disposable);
        return null;
    }
}
