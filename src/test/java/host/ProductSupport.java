package host;




import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import app.net.CallbackObserver;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrovio.commonmodule.data.IApiResponse;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Product tests' helpers: the seed users, start a screen, post to the local server, click, find views by class. */
public final class ProductSupport {
    public static final String BUYER = "13800000001";
    public static final String SELLER = "13800000002";
    public static final String NEW_USER = "13900000003";

    /**
     * Puts count of an album's goods held by owner ("0": the platform's stock) on sale by the seller (user 10002) in the
     * server's data, each at price(its number). The test restores its snapshot after.
     */
    public static void sellerLists(long albumId, String owner, int count, IntFunction<String> price) {
        // Example: with price n -> String.valueOf(100 + n), good number 5 is listed at "105".
        changeGoods(albumId, owner, count, g -> g.fluentPut("ownerId", "10002").fluentPut("saleStatus", 6)
                .fluentPut("listedAt", System.currentTimeMillis()).fluentPut("resalePrice", price.apply(g.getIntValue("gNum"))));
    }

    /** Gives userId count of the platform's goods (or boxes) of an album in the server's data; the test restores its snapshot after. */
    public static void gives(long albumId, String userId, int count) {
        changeGoods(albumId, "0", count, g -> g.put("ownerId", userId));
    }

    /** Changes the first count of an album's goods that owner holds, in the server's data. */
    private static void changeGoods(long albumId, String owner, int count, Consumer<JSONObject> change) {
        // The changes reach the server only through the restore below.
        JSONObject data = (JSONObject) LocalBackend.server().snapshot();
        int changed = 0;
        for (Object o : data.getJSONObject("goods").values()) {
            JSONObject g = (JSONObject) o;
            // Changes at most count goods, in the order values() gives. Fewer matches change fewer
            // goods, with no error.
            if (changed < count && g.getLongValue("albumId") == albumId && owner.equals(g.getString("ownerId"))) {
                change.accept(g);
                changed++;
            }
        }
        LocalBackend.server().restore(data);
    }

    /** How many goods (or unopened boxes) of these albums userId holds in the server's data. */
    public static long held(String userId, long... albumIds) {
        JSONObject data = (JSONObject) LocalBackend.server().snapshot();
        // Goods with saleStatus 22 are not counted. No albumIds at all gives 0, because anyMatch
        // over nothing is false.
        return data.getJSONObject("goods").values().stream().map(JSONObject.class::cast)
                .filter(g -> userId.equals(g.getString("ownerId")) && g.getIntValue("saleStatus") != 22
                        && java.util.stream.LongStream.of(albumIds).anyMatch(a -> a == g.getLongValue("albumId")))
                .count();
    }

    /** A request callback that keeps the answer (or the failure). */
    public static <T> CallbackObserver<IApiResponse<T>> observer(AtomicReference<Object> out) {
        // out ends up holding either the response or a Throwable, so callers tell them apart by
        // type.
        return new CallbackObserver<IApiResponse<T>>() {
            @Override
            public void onSuccess(IApiResponse<T> response) {
                out.set(response);
            }

            @Override
            public void onFailure(Throwable e) {
                out.set(e);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<T> response) {
                // Never takes an answer as empty, unlike NetSupport.Answer, which leaves that to
                // ResponseChecker.
                return false;
            }

            @Override
            public void onSubscribed(Disposable d) {
            }
        };
    }

    /** Starts an activity as the router does (intent with extras), created, started and resumed. */
    public static <A extends Activity> A start(Class<A> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        // setup() creates, starts and resumes the activity, and idle then runs the work it posted.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return activity;
    }

    /** Starts the screen the app asked for last (the next started activity), created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow() {
        // Takes the intent off the queue. nextScreen only peeks, so a later follow still finds it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("the app started no screen");
        try {
            Class<A> cls = (Class<A>) Class.forName(next.getComponent().getClassName());
            A activity = Robolectric.buildActivity(cls, next).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen the app asked for last, without starting it (null if none). */
    public static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** The simple name of the screen an intent opens: the fragment a container hosts, else the activity. */
    public static String screen(Intent i) {
        if (i == null) throw new AssertionError("nothing was opened");
        String fragment = i.getStringExtra("page_frag_name");
        // Drops everything up to the last dot, so "a.b.HomeFragment" gives "HomeFragment".
        return (fragment != null ? fragment : i.getComponent().getClassName()).replaceAll(".*\\.", "");
    }

    /** Pays a waiting order as the server's cashier page does when its button is pressed; returns the page's answer. */
    public static JSONObject payAtCashier(String orderId) {
        return post("/h5/cashier/pay", "{\"orderId\":\"" + orderId + "\"}");
    }

    /** A plain POST to the local server (what its web pages send), answered in its envelope. */
    public static JSONObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // For an HTTP status of 400 or more, getInputStream throws IOException, which surfaces
            // as UncheckedIOException.
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the app's clock run (posted work, click throttles) and the main looper catch up. */
    public static void idle(long millis) {
        // Advances Robolectric's clock, not wall time, and runs what falls due on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks a view as a finger does, after the app's one-click-per-700-ms throttle. */
    public static void click(View view) {
        // 800 ms is past the 700 ms throttle, so this click is not swallowed. The idle after it
        // runs the click's posted work.
        idle(800);
        view.performClick();
        idle(10);
    }

    /** The first view of the given class under root. */
    public static <V extends View> V find(View root, Class<V> cls) {
        // Depth-first, and root itself is checked first.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ProductSupport() {
    }
}
