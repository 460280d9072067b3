/*
 * Emits null to the subscriber each time the view is attached to its window when attach is true,
 * or each time it is detached when attach is false. call must run on the UI thread. The listener
 * it adds is removed through a MainThreadSubscription when the subscriber unsubscribes.
 */
package view.attach;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import view.internal.Checks;

public final class AttachOnSubscribe implements Observable.OnSubscribe<Void> {
    public final View view;
    public final boolean attach;

    public AttachOnSubscribe(View view, boolean attach) {
        this.view = view;
        this.attach = attach;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        Checks.checkUiThread();

        final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (attach) {
                    // The isUnsubscribed check stops events from reaching a subscriber that has
                    // already unsubscribed before the listener is removed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                    }
                }
            }
            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!attach) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                    }
                }
            }
        };
        view.addOnAttachStateChangeListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override
            public void onUnsubscribe() {
                view.removeOnAttachStateChangeListener(listener);
            }
        });
    }
}
