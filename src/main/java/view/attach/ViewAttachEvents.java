package view.attach;

import android.view.View;

import rx.Observable;
import view.internal.Checks;

/**
 * Create an observable which emits when the specified {@link View} is detached from its window.
 */
public final class ViewAttachEvents {
    /**
     * The returned observable emits only on detach, because it passes false as the attach flag; it
     * emits null each time and never completes.
     */
    public static Observable<Void> attachEvents(View view) {
        Checks.checkNotNull(view, "view == null");
        return Observable.create(new AttachOnSubscribe(view, false));
    }
}
