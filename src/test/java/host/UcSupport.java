package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import app.net.CallbackObserver;
import app.prefs.UserPrefs;
import app.resource.ViewIds;
import art.i8.wanka.R;
import com.brimetor.api.uc.bean.LoginInfoBean;
import com.syrovio.commonmodule.data.IApiResponse;
import lib.core.base.util.route.Router;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers of the user centre: log in through the app's own requests, open a route, wait, find a view. */
public final class UcSupport {

    /** Lets the main looper run (clock included) until the condition holds; the server answers on OkHttp threads. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is wall time, because the server answers on OkHttp threads in real time
        // while the looper's clock is simulated.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each round advances the looper clock 20 ms. The short sleep gives the server threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work and the server's answers run for a while (for what must not happen). */
    public static void settle() {
        pause(600);
    }

    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Runs through waitFor, so the looper keeps running. Values of millis above 15000 time out
        // with an AssertionError.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Logs in as LoginActivity does: the app's SMS-code and login requests against the local server, then the
     * session saved as its saveLoginInfo saves it.
     */
    @SuppressWarnings("unchecked")
    public static LoginInfoBean login(String mobile) {
        Object[] answer = new Object[1];
        // Tries at most three times, stopping at the first answer with code 1. The 1100 ms pause
        // outlasts the one-second refusal.
        for (int i = 0; i < 3; i++) {         // the server refuses a second code within a second
            answer[0] = null;
            ApiClient.getInstance().sendVerifyCode(mobile, Collections.emptyMap(), observer(answer));
            waitFor(() -> answer[0] != null);
            if (((IApiResponse<?>) answer[0]).getCode() == 1) break;
            pause(1100);
        }
        answer[0] = null;
        // The code comes from the server's record of the last code it issued, so no SMS is
        // involved.
        ApiClient.getInstance().login(mobile, LocalBackend.server().lastSmsCode(mobile), "", observer(answer));
        waitFor(() -> answer[0] != null);
        LoginInfoBean info = ((IApiResponse<LoginInfoBean>) answer[0]).getData();
        UserSession.getInstance().saveLoginState(info.getToken(), info.isHasMobile(), info.isHasWallet(), info.getUserInfo());
        UserPrefs.INSTANCE.setUserId(info.getUserInfo().getUserId());
        return info;
    }

    /** A callback that keeps the answer (or the failure) of one request. */
    public static <T> CallbackObserver<T> observer(Object[] answer) {
        // isEmptyResult is false, so every answer reaches onSuccess.
        return new CallbackObserver<T>() {
            @Override
            public void onFailure(Throwable e) {
                answer[0] = e;
            }

            @Override
            public boolean isEmptyResult(T t) {
                return false;
            }

            @Override
            public void onSubscribed(Disposable d) {
            }

            @Override
            public void onSuccess(T t) {
                answer[0] = t;
            }
        };
    }

    /** Asks the app's router for a path (an activity, or a fragment in its container) and starts what it opens. */
    public static <T extends Activity> T open(String path, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        Router.navigate(app, path, extras);
        // Takes the router's intent off the queue. start throws if the router opened nothing.
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** Starts an activity the app asked for, and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        if (intent == null) throw new AssertionError("nothing was started");
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            // settle gives the page's first requests 600 ms of wall time to answer.
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows tab index of a page's view pager and answers the view of its child fragment of that class and page_type. */
    public static View tab(FragmentActivity page, Class<? extends Fragment> cls, int index) {
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(index);
        // The pager's fragments are children of a top-level fragment, so two levels are searched.
        // A match also needs page_type equal to index.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c) && c.requireArguments().getInt("page_type") == index) return c.requireView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** The text of the last toast the app showed (ToastUtils shows it in its own view); null if none. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // ToastUtils puts its text in its own view under ViewIds.toast_message. A toast without
        // that view falls back to the shadow's text.
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(ViewIds.toast_message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The first view under root that shows this text (itself and its parents visible); null if none does. */
    public static View findText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // contentEquals also matches styled CharSequence text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private UcSupport() {
    }
}
