package com.brimetor.art.base.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lib.core.base.util.route.Router;
import lib.core.base.util.tools.FileNameUtils;

/**
 * Keeps track of the open web pages (commonWebActivity instances, registered under a key made from
 * their url) and of the one H5 flow that waits for a page: an H5 pay page (its result listener)
 * or a page whose closing a screen waits for (face verification).
 *
 * <p>A waiting H5 flow starts with open/openForResult after its listener is set. While the page is
 * open, onPageStarted counts the pages it loads (hasHistory: the user went past the first page).
 * When the page closes (unregister), the listener learns whether the page was finished as done
 * (setCloseOnFinish(true): the pay page reached its end), the page callbacks run once, and the
 * web storage is cleared when the page asked for it (setClearCacheOnFinish(true)).
 */
public final class WebViewManager {

    /**
     * Result of an H5 pay page. The screens implement one of the three methods; each hands over
     * to the next, so the manager calls onPayResult only.
     */
    public interface WebViewListener {
        default void onPayResult(boolean paid) {
            onResult(paid);
        }

        default void onResult(boolean success) {
            onWebResult(success);
        }

        default void onWebResult(boolean success) {
        }
    }

    /** The pay result listener as PayPresenter's screen gives it. */
    public interface WebParams extends WebViewListener {
    }

    /** The pay result listener as OrderDetailPresenter's screen gives it. */
    public interface WebViewConfig extends WebViewListener {
    }

    public interface PayResultCallback extends WebViewListener {
    }

    public interface WebViewCallback extends WebParams {
    }

    public interface WebCallback extends WebViewConfig {
    }

    /**
     * Runs once when the waiting web page closes; the argument is the page's url.
     */
    public interface PageCallback {
        void onPageClosed(Object url);
    }

    /**
     * volatile makes the double-checked getInstance see a fully built manager.
     */
    private static volatile WebViewManager instance;

    /**
     * Weak references, so a page that is never unregistered is not kept alive; cleared references
     * go when unregister scans their key.
     */
    private final Map<String, List<WeakReference<Activity>>> pages = new LinkedHashMap<>();
    private final List<PageCallback> pageCallbacks = new ArrayList<>();
    private WebViewListener listener;
    private boolean closeOnFinish;
    private boolean clearCacheOnFinish;
    private int startedPages;

    private WebViewManager() {
    }

    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    // ---- open pages -----------------------------------------------------------------------

    public synchronized void register(String key, Activity activity) {
        if (activity == null) {
            return;
        }
        // unregister folds null the same way, so both find the same list. One key may hold several
        // pages opened with the same url.
        String k = key == null ? "" : key;
        List<WeakReference<Activity>> list = pages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            pages.put(k, list);
        }
        list.add(new WeakReference<>(activity));
        // A newly registered page counts its loads from zero, so hasHistory speaks for the latest
        // page.
        startedPages = 0;
    }

    /**
     * The page closed: its entry goes, and the waiting flow (listener, page callbacks, cache
     * clearing) is ended.
     */
    public void unregister(String key, Activity activity) {
        String url = null;
        synchronized (this) {
            List<WeakReference<Activity>> list = pages.get(key == null ? "" : key);
            if (list != null) {
                Iterator<WeakReference<Activity>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Activity a = iterator.next().get();
                    if (a == null || a == activity) {
                        iterator.remove();
                    }
                }
                if (list.isEmpty()) {
                    pages.remove(key == null ? "" : key);
                }
            }
            if (activity != null && activity.getIntent() != null) {
                url = activity.getIntent().getStringExtra("url");
            }
        }
        finishFlow(activity, url);
    }

    private void finishFlow(Activity activity, String url) {
        WebViewListener waiting;
        List<PageCallback> callbacks;
        boolean done;
        boolean clearCache;
        // Everything is taken and reset in one step before anything runs. A listener or callback
        // that starts a new flow from inside its call is not wiped, and a second close reports
        // nothing.
        synchronized (this) {
            waiting = listener;
            callbacks = new ArrayList<>(pageCallbacks);
            done = closeOnFinish;
            clearCache = clearCacheOnFinish;
            listener = null;
            pageCallbacks.clear();
            closeOnFinish = false;
            clearCacheOnFinish = false;
            startedPages = 0;
        }
        // Storage is cleared before the listener and callbacks run, so a page they open is not
        // cleared afterwards.
        if (clearCache) {
            clearWebData();
        }
        if (waiting != null) {
            // done is false unless setCloseOnFinish(true) was called during this flow, so a back
            // or close reports false.
            waiting.onPayResult(done);
        }
        for (PageCallback callback : callbacks) {
            callback.onPageClosed(url);
        }
    }

    private void clearWebData() {
        try {
            // Any failure here is only logged, so the listener and callbacks still run.
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open pages registered under this name (the key their url was registered with,
     * or the file name of that url), so the page can be opened afresh.
     */
    public void clearPage(String name) {
        // Pages are collected under the lock and finished outside it. A page already finishing is
        // skipped, so finish is not called twice.
        List<Activity> toClose = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<WeakReference<Activity>>> entry : pages.entrySet()) {
                for (WeakReference<Activity> reference : entry.getValue()) {
                    Activity activity = reference.get();
                    if (activity == null) {
                        continue;
                    }
                    String url = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("url");
                    // name matches either the registered key or the file name of the page's "url"
                    // extra; a page without that extra matches by key only.
                    if (TextUtils.equals(entry.getKey(), name)
                            || (url != null && TextUtils.equals(FileNameUtils.getFileName(url), name))) {
                        toClose.add(activity);
                    }
                }
            }
        }
        for (Activity activity : toClose) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // ---- the waiting flow ---------------------------------------------------------------

    public synchronized void setWebViewListener(WebViewListener webViewListener) {
        // Only one listener at a time: a later call replaces the earlier one, which then never
        // gets a result.
        listener = webViewListener;
    }

    public void setParams(WebParams params) {
        setWebViewListener(params);
    }

    public void setConfig(WebViewConfig config) {
        setWebViewListener(config);
    }

    public synchronized void setPageCallback(PageCallback callback) {
        if (callback != null) {
            // Null is ignored. Callbacks pile up, duplicates included, until the page closes and
            // each one runs once.
            pageCallbacks.add(callback);
        }
    }

    public void addLoadCallback(PageCallback callback) {
        setPageCallback(callback);
    }

    public synchronized void setCloseOnFinish(boolean close) {
        // Applies to the current flow only; finishFlow resets it to false, as it does
        // clearCacheOnFinish.
        closeOnFinish = close;
    }

    public synchronized void setClearCacheOnFinish(boolean clear) {
        clearCacheOnFinish = clear;
    }

    /**
     * True when the open page has gone past the first page it loaded.
     */
    public synchronized boolean hasHistory() {
        // For example, the first load makes 1 and gives false; after the user follows a link it is
        // 2 and gives true.
        return startedPages > 1;
    }

    public synchronized void onPageStarted(Activity activity, WebView view, String url, Bitmap favicon) {
        // Every call counts, whatever the url, so reloading the first page also makes hasHistory
        // true.
        startedPages++;
    }

    /**
     * Opens url in the web page. isPayPage marks an H5 pay page (back and close then report to
     * the listener); showTitle shows the page's title bar.
     */
    public void open(Activity activity, String url, boolean isPayPage, boolean showTitle) {
        // Set the listener, callbacks and finish flags before opening; they belong to whichever
        // page closes next.
        Router.navigate(activity, "/module_app/activity/commonWebActivity", buildArgs(url, isPayPage, showTitle));
    }

    public void openForResult(Activity activity, String url, boolean isPayPage, boolean showTitle, int requestCode) {
        Router.openForResult(activity, "/module_app/activity/commonWebActivity", requestCode,
                buildArgs(url, isPayPage, showTitle));
    }

    private Bundle buildArgs(String url, boolean isPayPage, boolean showTitle) {
        Bundle bundle = new Bundle();
        // unregister and clearPage read the page's url back under this "url" key.
        bundle.putString("url", url);
        bundle.putBoolean("isOpenPayPage", isPayPage);
        bundle.putBoolean("isShowTopTitlePanel", showTitle);
        return bundle;
    }
}
