package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syrovio.commonmodule.data.IApiResponse;

import app.net.CallbackObserver;
import app.net.ResponseChecker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Host side, for tests of requests: waiting for the local server's answer (the app's Rx callbacks land on
 * the main looper), and what a page asked the router for.
 */
public final class NetSupport {

    /** The outcome of one request, taken as the app's presenters take it (ResponseChecker first). */
    public static final class Answer<T> extends CallbackObserver<T> {
        /**
         * Volatile, and written after value and error, so a reader that sees done true also sees
         * the outcome.
         */
        public volatile boolean done;
        public T value;
        public Throwable error;

        @Override
        public void onSubscribed(Disposable d) {
        }

        @Override
        public boolean isEmptyResult(T t) {
            // An answer that is not an IApiResponse is never taken as empty.
            return t instanceof IApiResponse && ResponseChecker.checkResponse((IApiResponse) t);
        }

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(Throwable e) {
            error = e;
            done = true;
        }

        /** Waits for the answer; null when the response checker took it (a route) or the request failed. */
        public T get() {
            // waitFor gives up after 15 s with an AssertionError.
            UcSupport.waitFor(() -> done);
            return value;
        }
    }

    /** The app's own activities that the page started since the last call (the permission requests aside). */
    public static List<String> routes(Activity page) {
        List<String> started = new ArrayList<>();
        // getNextStartedActivity takes each intent off the queue, so a later call returns only
        // activities started after this one.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as the permission requests, are skipped.
            if (next.getComponent() != null) {
                started.add(next.getComponent().getClassName());
            }
        }
        return started;
    }

    private NetSupport() {
    }
}
