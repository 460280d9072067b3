/*
 * Hosts a BridgeWebView inside an inflated layout with a title bar, pull-to-refresh, progress bar,
 * error view and tip view, and loads either a URL or inline HTML into it. The constructor inflates
 * and binds the views, starts the JS bridge and download listener, and applies WebSettings and
 * both clients. The host then calls parseArguments, which fills the public string fields and calls
 * setupPage; setupPage posts HANDLER_TIMEOUT_START, which reaches loadContent. One Handler,
 * timeoutTimer and timeoutRunnable share progress state: onPageStarted starts an 8-second reload
 * timer, and onPageFinished schedules timeoutRunnable, which cancels that timer and sets
 * pageFinishedExec. Hosts forward lifecycle, orientation, file-picker results and event messages
 * to the public methods, and must call onDestroy to cancel pending work.
 */
package app.web.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.jsbridge.JsBridge;
import com.brimetor.art.base.manager.WebViewManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.libs.widgets.jsbridge.BridgeWebView;
import com.view.libs.widgets.refresh.MaterialRefreshHeaderView;

import app.util.ActivityUtils;
import app.util.display.DensityUtil;
import common.util.common.StatusBarHelper;
import app.util.file.DirectoryUtils;
import lib.core.base.util.route.Router;
import app.util2.AppInfoUtils;
import app.util2.LogTool;
import app.util2.TimeUtils;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.MainThreadHelper;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import app.main.App;
import app.settings.Settings;
import ui.ViewClickKt;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.res.ResIds;
import app.resources.StringRes;
import app.resources.ViewTypes;
import app.agreement.AgreementUrls;
import app.event.EventMessage;
import app.widget.jsbridge.BridgeWebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebContainerView extends FrameLayout {

    /**
     * One shared static instance, used both for the custom fullscreen view inside its container
     * and for the container inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Delay before the first HANDLER_TIMEOUT_START on the normal (non-9998) path of setupPage.
     */
    private static final int REFRESH_DELAY_MILLIS = 10;

    /**
     * Message codes for handler; the three values must stay distinct because the callback switches
     * on msg.what.
     */
    private static final int HANDLER_RELOAD = 258;
    private static final int HANDLER_TIMEOUT_DONE = 256;
    private static final int HANDLER_TIMEOUT_START = 257;
    /**
     * Window used by checkReloadLoop: pull-to-refresh within 3000 ms of the previous reload counts
     * as a repeat.
     */
    private static final int RELOAD_INTERVAL_MILLIS = 3000;
    /**
     * Total countdown of timeoutTimer; onFinish fires 8000 ms after start unless the timer is
     * cancelled first.
     */
    private static final int WEB_TIME_OUT_CMD = 8000;
    /**
     * Only this request code makes onPermissionsGranted show its toast.
     */
    private static final int REQUEST_CODE_SHARE_PERMISSION = 134;

    /**
     * Pending file-chooser callbacks; each is answered once, then set to null by
     * onAlbumUriReceived, onAlbumUrisReceived or clearUploadCallbacks.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    public Activity activity;

    public String title = "";
    public String content = "";
    public String url = "";
    public String target = "";
    public String descUrl = "";
    public String shareUrl;
    public String firstPageUrl;
    public String shareIcon;
    public String htmlText;

    /**
     * Tag for the file log, built once per instance from the current date, so every line this view
     * writes goes under that day's tag.
     */
    public String logTag = "Web-" + TimeUtils.formatNow("yyyyMMdd");// 生成log文件
    /**
     * Read from "basicOpenWebActions"; the value 9998 selects the no-cache, reload-loop branch of
     * setupPage.
     */
    public int openWebActions;

    /**
     * Set only by onPageLoadDone; while false, setupPage and onPageStarted show the progress bar.
     */
    public boolean pageLoaded;//H5网页是否加载完成标记
    /**
     * initWebSettings reads this from the constructor, before parseArguments can change it, so a
     * parsed value takes effect only if initWebSettings runs again.
     */
    public boolean openWebCache = true;
    public boolean showTopTitlePanel = true;
    /**
     * When false, onReceivedTitle leaves the title text alone; the 9998 branch of setupPage sets
     * it false. Back handling checks backPressEnabled, not this field.
     */
    public boolean backEnabled = true;
    public boolean backPressEnabled = true;
    /**
     * When true, handleBackPressed stops going back once the WebView is on firstPageUrl.
     */
    public boolean checkFirstPageUrl = false;//是否校验加载的网页链接
    public boolean showControlsOnLoad = true;
    /**
     * Reset by parseArguments and set by timeoutRunnable; it gates the HANDLER_RELOAD loop and the
     * HANDLER_TIMEOUT_DONE message in onProgressChanged.
     */
    public boolean pageFinishedExec = false;

    /**
     * Shared by the HANDLER_RELOAD loop and checkReloadLoop, and reset to 0 by loadContent.
     */
    public int webReloadCount = 0;
    public long lastReloadTime = 0L;
    /**
     * Milliseconds to wait before timeoutRunnable and HANDLER_TIMEOUT_DONE run; setFullScreen
     * writes 5 again.
     */
    public long reloadDelay = 5L;

    /**
     * Shown by the 9998 branch; hidden by a tap, by the reload loop, or when more than 3 s pass
     * without the page finishing.
     */
    public View tipView;
    public ProgressBar progressBar;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public BridgeWebView webView;

    public SmartRefreshLayout refreshLayout;
    public ImageView backButton;
    public ImageView actionButton;
    public ImageView closeButton;
    public ImageView shareButton;
    public TextView titleTextView;
    public TextView subtitleView;
    public SlideViewPager parentViewPager;
    public LinearLayout toolbarLayout;
    public FrameLayout customViewContainer;
    public FrameLayout titleContainer;
    public MaterialRefreshHeaderView refreshHeader;
    public View webWrapper;
    public View titleBarTop, toolbar, titlePanel;
    public View errorView;

    public OperateListener operateListener;

    /**
     * Non-null only while a fullscreen custom view is shown; showCustomView and exitCustomView
     * both guard on it.
     */
    public View customView;

    /**
     * Reloads the page when loading has not finished within the timeout.
     */
    public CountDownTimer timeoutTimer = new CountDownTimer(WEB_TIME_OUT_CMD, 1000) {
        // Left empty because only the final callback matters; ticks arrive every 1000 ms.
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Runs when no onPageFinished followed the last onPageStarted in time, because
        // timeoutRunnable or onDestroy would have cancelled the timer.
        @Override
        public void onFinish() {
            webView.reload();
            LogTool.log("webview##  超时重新加载");
        }
    };

    /**
     * Callbacks that onShowFileChooser uses to hand media picking to the host. The host must
     * return the result through onAlbumFileSelected or clearUploadCallbacks.
     */
    public interface OperateListener {
        /**
         * 选择视频、图片、录像、视频图片
         */
        void onSelect(boolean showAll);

        /**
         * Called when only video types are accepted.
         */
        void onCancel();
    }

    /**
     * The context must be an Activity, because initView casts it. The JsBridge later needs it to
     * be a FragmentActivity.
     */
    public WebContainerView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public WebContainerView setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
        return this;
    }

    /**
     * Null check because views are bound only when initView passed its application-info check.
     */
    public void setRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * A null or empty bundle keeps the current field values. Missing string keys become "" except
     * shareUrl and shareIcon, which may stay null. If both url and htmlText end up empty, the
     * activity is finished and setupPage is skipped.
     */
    public void parseArguments(Bundle arguments) {
        if (arguments != null && !arguments.isEmpty()) {
            title = arguments.getString("title", "");
            content = arguments.getString("content", "");
            url = arguments.getString("url", "");
            htmlText = arguments.getString("html_text", "");
            target = arguments.getString("target", "");
            descUrl = arguments.getString("descUrl", "");
            shareUrl = arguments.getString("shareUrl");
            shareIcon = arguments.getString("shareIcon");
            showTopTitlePanel = arguments.getBoolean("isShowTopTitlePanel", true);
            openWebActions = arguments.getInt("basicOpenWebActions", 0);
            openWebCache = arguments.getBoolean("basicOpenWebCache", true);
        }
        // Cleared so the reload loop and progress handling treat the new page as not yet finished.
        pageFinishedExec = false;
        LogTool.log("share##   title: " + title + ", content: " + content + ", target: " + target + ", url: " + url +
                ", shareUrl: " + shareUrl + ", shareIcon: " + shareIcon + ", basicOpenWebActions: " + openWebActions
        );

        if (StringUtils.isNullString(url) && StringUtils.isNullString(htmlText)) {
            if (ActivityStateUtils.isActivityAlive(activity)) {
                activity.finish();
            }
            return;
        }
        setupPage();
    }

    public TextView getTvTitle() {
        return titleTextView;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Posted reloadDelay ms after each onPageFinished. Cancelling timeoutTimer here is what stops
     * the 8-second reload, and setting pageFinishedExec lets the HANDLER_RELOAD loop move on.
     */
    public Runnable timeoutRunnable = new Runnable() {
        public void run() {
            timeoutTimer.cancel();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (webView != null) {
                webView.getSettings().setBlockNetworkImage(false);
            }
            pageFinishedExec = true;
        }
    };
    /**
     * Routes delayed posts from MainThreadHelper back into handler, so all loop logic runs in the
     * HANDLER_RELOAD case.
     */
    public final Runnable reloadRunnable = () -> postReloadMessage();

    /**
     * The callback returns true for every message, so Handler.handleMessage is never reached.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case HANDLER_TIMEOUT_DONE:
                // Unblock images and hide the progress bar
                if (webView != null) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            // Reads url and htmlText when the message is handled, not when it is posted, so
            // changes made in between are used.
            case HANDLER_TIMEOUT_START:
                loadContent(url, htmlText);
                break;
            // Reload loop, started only by the 9998 branch. Until the page finishes, it re-posts
            // every 1000 ms. Once finished, with count 0 it reloads and sets count to 1 after 800
            // ms, then reloads again and sets 2, then resets to 0, hides the tip and stops.
            // pageFinishedExec stays true, so those two reloads don't wait for each other.
            case HANDLER_RELOAD:// 重新加载 2次
                LogTool.log("###### HANDLER_RELOAD -- mWebReloadCount: " + webReloadCount + "，mIsOnPageFinishedExec：" + pageFinishedExec);
                if (pageFinishedExec) {
                    if (webReloadCount >= 2) {
                        webReloadCount = 0;
                        tipView.setVisibility(View.GONE);
                    } else {
                        reloadPage();
                        webReloadCount++;
                        MainThreadHelper.getInstance()
                                .postToMainThreadDelayed(reloadRunnable, 800);
                    }
                } else {
                    // lastReloadTime comes from setupPage's 9998 branch or checkReloadLoop; after
                    // 3 s without a finished page the tip is hidden, but polling goes on.
                    if (System.currentTimeMillis() - lastReloadTime > 3000)
                        tipView.setVisibility(View.GONE);
                    MainThreadHelper.getInstance().postToMainThreadDelayed(reloadRunnable, 1000);
                }
                break;
        }
        return true;
    });

    private void postReloadMessage() {
        handler.sendEmptyMessage(HANDLER_RELOAD);
    }

    /**
     * If the check fails, no view is bound and activity stays null, and every later method that
     * uses them depends on this check having passed. bindViews must run first because
     * initWebClient and initWebSettings use the bound fields.
     */
    public final void initView(Context context) {
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return;
        }
        activity = (Activity) context;

        View view = LayoutInflater
                .from(context)
                .inflate(ViewTypes.view_web_container, this, true);
        bindViews(view);
        initWebClient();
        initWebSettings();
    }

    /**
     * Offline, it keeps the error view up. Online, it calls loadContent, which starts a fresh load
     * and resets webReloadCount, instead of WebView.reload.
     */
    private void onErrorRetryClick(View view) {
        if (!ActivityUtils.isNetworkAvailable(activity)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        loadContent(url, htmlText);
        errorView.setVisibility(View.GONE);
    }

    private void onHideTipClick(View view) {
        tipView.setVisibility(View.GONE);
    }

    /**
     * Bound to the share button, but it only reloads the page through reloadPage. It returns
     * kotlin.Unit so it fits the Kotlin lambda taken by setDebouncedClickListener.
     */
    private kotlin.Unit onShareButtonClick(View view) {
        reloadPage();
        return null;
    }

    /**
     * Runs after parseArguments has found a non-empty url or htmlText. It applies the title and
     * visibility, then schedules the first load through handler instead of loading directly.
     */
    public void setupPage() {
        // Initialize UI from config
        if (!StringUtils.isNullString(title)) {
            titleTextView.setText(title);
        }

        // Hide controls if configured
        if (!showControlsOnLoad) {
            hideControls();
        }

        RelativeLayout.LayoutParams titleContainerParams = (RelativeLayout.LayoutParams) titleContainer
                .getLayoutParams();
        // Provisional margin; setTitlePanelVisibility below sets it again, to 0 when the panel is
        // hidden.
        titleContainerParams.topMargin = DensityUtil.dp2px(48.0F);

        titlePanel.setVisibility(View.VISIBLE);
        // Show/hide share button based on config

        if (url.contains("/item/merge/?")) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        ViewClickKt.setDebouncedClickListener(shareButton, view -> onShareButtonClick(view));

        int defaultVisibility = showTopTitlePanel ? View.VISIBLE : View.GONE;
        setTitlePanelVisibility(defaultVisibility);

        if (progressBar != null && !pageLoaded) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Special configuration for specific web actions
        if (openWebActions == 9998) {
            backEnabled = false;
            WebSettings webSettings = webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDatabaseEnabled(false);
            webSettings.setSupportZoom(true);
            webView.setInitialScale(100);

            lastReloadTime = System.currentTimeMillis();
            tipView.setVisibility(View.VISIBLE);

            // A delay of 0 still goes through the message queue, so the load runs after setupPage
            // returns.
            handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT_START, 0);
            MainThreadHelper.getInstance().postToMainThreadDelayed(reloadRunnable, 500);
        } else {
            tipView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT_START, REFRESH_DELAY_MILLIS);
        }

        updateErrorView();
    }

    /**
     * Returns true only when it went back in WebView history. False tells the caller to handle the
     * press itself. Example: with checkFirstPageUrl on and the current URL equal to firstPageUrl,
     * it returns false even if history exists.
     */
    public boolean handleBackPressed() {
        if (!backPressEnabled) {
            return false;
        }

        if (checkFirstPageUrl) {
            LogTool.log("##### goBackPressed()   ----- firstPageUrl: " + firstPageUrl);
            LogTool.log("##### goBackPressed()   ----- currentPageUrl: " + webView.getUrl());
            if (!StringUtils.isNullString(firstPageUrl) && firstPageUrl.equals(webView.getUrl())) {
                return false;
            }
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            LogTool.log("##### goBackPressed()   ----- 4");
            return false;
        }
    }

    /**
     * Undoes showCustomView in reverse: restore the status bar, remove the container from the
     * decor, clear both fields, notify the stored callback, show the WebView and force portrait.
     * Does nothing when no custom view is shown.
     */
    public final void exitCustomView() {
        if (this.customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(this.customViewContainer);
        this.customViewContainer = null;
        this.customView = null;
        this.customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void hideControls() {
        toolbar.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    /**
     * setFlags changes only the bits in the FLAG_FULLSCREEN mask. So visible=true clears
     * FLAG_FULLSCREEN, because FORCE_NOT_FULLSCREEN falls outside the mask and isn't set, and
     * visible=false sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        int flag = visible ? WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Only one custom view at a time. The view is wrapped in a TouchBlockLayout on the decor view,
     * so it covers the whole window while the WebView is hidden and the screen is forced to
     * landscape. The callback is kept for exitCustomView.
     */
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        customViewContainer = new TouchBlockLayout(activity);
        customViewContainer.addView(view, FULL_LAYOUT_PARAMS);
        decor.addView(customViewContainer, FULL_LAYOUT_PARAMS);
        webView.setVisibility(View.GONE);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Runs once from the constructor. The back and close listeners set here can be replaced
     * through setOnBackClickListener and setOnCloseClickListener. The app cache limit is 1024 *
     * 1024 * 50 = 52,428,800 bytes, stored under the "webview" disk cache directory, which is also
     * the database path.
     */
    public void initWebSettings() {
        backButton.setColorFilter(getResources().getColor(ColorRes.colorTextBlack));
        closeButton.setColorFilter(getResources().getColor(ColorRes.colorTextBlack));
        backButton.setOnClickListener(view -> onBackClick(view));
        closeButton.setOnClickListener(view -> onCloseClick(view));
        WebSettings webSettings = webView.getSettings();
        String cacheDirPath = DirectoryUtils.getDiskCacheDir(App.getInstance(), "webview");
        webSettings.setAppCacheMaxSize(1024 * 1024 * 50);
        webSettings.setAppCachePath(cacheDirPath);
        // With cache off, the cache mode is forced to LOAD_NO_CACHE and app cache, DOM storage and
        // database storage are all turned off.
        if (openWebCache) {// 缓存加载的内容
            webSettings.setAppCacheEnabled(true);  // 缓存可用
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);   //开启数据库形式存储
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDomStorageEnabled(false);
            webSettings.setDatabaseEnabled(false);
        }
        // 设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setBlockNetworkImage(false);

        // Multiple windows plus auto-opening let window.open reach onCreateWindow below.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许javascript打开新窗口
        webSettings.setSavePassword(false);
        webSettings.setAllowContentAccess(true);// 设置是否使用ContentProvider访问内容
        webSettings.setAllowFileAccess(false);  // 设置是否使用File访问内容
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setJavaScriptEnabled(true); // 设置JS是否可用，默认值为false
        webSettings.setUseWideViewPort(true);// 设置是否使用wide viewport
        webSettings.setLoadWithOverviewMode(true);// 设置是否加载概览
        // Mark the user agent with the app tag and version, unless already present
        String userAgent = webSettings.getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }
        if (!userAgent.contains("wk_app")) {
            userAgent += (" " + "wk_app");
        }
        if (!userAgent.contains("wk_version=")) {
            userAgent += (" " + "wk_version=" + AppInfoUtils.getVersionName(false) + "; ");
        }
        LogTool.log("##WebView User_Agent: " + userAgent);
        webSettings.setUserAgentString(userAgent);

        String userAgentLog = "ua222: " + webSettings.getUserAgentString();

        // Subclass of the bridge client; every override calls or returns super so the bridge's own
        // page handling still runs.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(webView) {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                LogTool.log("###WebView ---- onPageCommitVisible_url: " + url);
            }

            // removeCallbacks before postDelayed leaves one pending timeoutRunnable even when
            // several finish events arrive, as with redirects; it runs reloadDelay ms after the
            // last one.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogTool.log("###WebView ---- onPageFinished_url: " + url);
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, reloadDelay);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogTool.log("###WebView ---- onPageStarted_url: " + url);
                WebViewManager.getInstance().onPageStarted(activity, view, url, favicon);
                timeoutTimer.start();

                if (!pageLoaded) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogTool.log("###WebView ---- shouldOverrideUrlLoading_url: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    LogTool.saveLogToFile(activity, logTag, consoleMessage.message(), !Settings.productBuild);
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        Router.open(activity, "/module_app/activity/commonWebActivity", bundle);
                        return true;
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onHideCustomView() {
                exitCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogTool.log("###### onJsAlter  url: " + url + ", message: " + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                LogTool.log("###### onJsConfirm  url: " + url + ", message: " + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (!ActivityStateUtils.isActivityAlive(activity)) {
                    return;
                }
                //下面的代码是执行授权
                activity.runOnUiThread(() -> {
                    try {
                        Uri origin = request.getOrigin();
                        String pageHost = StringUtils.isNullString(url) ? null : Uri.parse(url).getHost();
                        if (origin != null && pageHost != null && pageHost.equals(origin.getHost())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogTool.logThrowable(e);
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!ActivityStateUtils.isActivityAlive(activity)) {
                    return;
                }
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                if (!pageFinishedExec && newProgress == progressBar.getMax()) {
                    handler.sendEmptyMessageDelayed(HANDLER_TIMEOUT_DONE, reloadDelay);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                if (!ActivityStateUtils.isActivityAlive(activity)) {
                    return;
                }
                if (backEnabled) {
                    if (!TextUtils.isEmpty(receivedTitle)) {
                        title = receivedTitle;
                    }

                    titleTextView.setText(title);//在这里设置标题
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            //声明一个 文件选择回调
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageArray = filePathCallback;
                if (!ActivityStateUtils.isActivityAlive(activity)) {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                if (operateListener != null) {
                    if (fileChooserParams != null) {
                        String[] accepts = fileChooserParams.getAcceptTypes();
                        if (accepts == null || accepts.length == 0) {//不限类型
                            operateListener.onSelect(false);
                        } else {
                            boolean hasVideo = false;
                            boolean hasImage = false;
                            // else-if means a type containing "image" never counts as video.
                            for (String type : accepts) {
                                if (type.contains("image")) {
                                    hasImage = true;
                                } else if (type.contains("video")) {
                                    hasVideo = true;
                                }
                            }
                            if (hasVideo) {
                                if (hasImage) {
                                    operateListener.onSelect(true);
                                } else {
                                    operateListener.onCancel();//视频-录像
                                }
                            } else {
                                if (hasImage) {
                                    operateListener.onSelect(false);
                                } else {
                                    operateListener.onSelect(false);
                                }
                            }
                        }
                    } else {
                        operateListener.onSelect(false);
                    }
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    return true;
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

        });


        // 使JS中可使用Native方法
        JsBridge jsBridge = new JsBridge(webView, (androidx.fragment.app.FragmentActivity) activity);
        webView.addJavascriptInterface(jsBridge, "WebViewJavascriptBridge");
    }

    /**
     * Single-Uri callback: answered once, then cleared. A null uri returns early and leaves the
     * callback pending.
     */
    public final void onAlbumUriReceived(Uri uri) {
        LogTool.log("######Album ------------ onMessageReceiveValueCallback");
        if (uri == null) return;
        if (uploadMessage != null) {
            LogTool.log("###### 上传视频图片信息2：" + uri);
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }

    /**
     * Wraps the one Uri in a one-element array for the multi-select callback, answers once, then
     * clears it.
     */
    public final void onAlbumUrisReceived(Uri uri) {
        LogTool.log("######Album ------------ onReceiveValueCallback");
        if (uri == null) return;
        if (uploadMessageArray != null) {
            LogTool.log("###### 上传视频图片信息2：" + uri);
            uploadMessageArray.onReceiveValue(new Uri[]{uri});
            uploadMessageArray = null;
        }
    }

    /**
     * initBridge runs before initWebSettings, which installs the BridgeWebViewClient.
     */
    public void initWebClient() {
        webView.initBridge();
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength));
    }

    /**
     * Hands a download URL to an external app. "http" and "https" both match startsWith("http")
     * and get a plain VIEW intent; other schemes also get CATEGORY_BROWSABLE. If no activity can
     * handle it, the exception is only logged.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            if (url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogTool.logThrowable(e);
        }
    }

    /**
     * Looks up every view by id in the inflated layout. Pull-to-refresh finishes the indicator at
     * once and lets checkReloadLoop do the reload.
     */
    public final void bindViews(View view) {
        refreshLayout = view.findViewById(ResIds.refresh_layout);
        refreshHeader = view.findViewById(ResIds.refresh_header);
        refreshHeader.setProgressBgResource(DrawableRes.refresh_progress_bg);
        titleBarTop = view.findViewById(ResIds.title_bar_top);
        titlePanel = view.findViewById(ResIds.title_panel);
        webView = view.findViewById(ResIds.web_view);
        webWrapper = view.findViewById(ResIds.web_wrapper);
        progressBar = view.findViewById(ResIds.progress_bar);
        titleContainer = view.findViewById(ResIds.title_container);
        backButton = view.findViewById(ResIds.iv_back);
        toolbar = view.findViewById(ResIds.toolbar);
        closeButton = view.findViewById(ResIds.iv_close);
        shareButton = view.findViewById(ResIds.iv_share);
        actionButton = view.findViewById(ResIds.iv_action);
        subtitleView = view.findViewById(ResIds.tv_subtitle);
        toolbarLayout = view.findViewById(ResIds.toolbar_layout);
        titleTextView = view.findViewById(ResIds.tv_title);
        errorView = view.findViewById(ResIds.error_view);
        tipView = view.findViewById(ResIds.tip_view);
        tipView.setOnClickListener(view1 -> onHideTipClick(view1));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                WebContainerView.this.refreshLayout.finishRefresh();
                checkReloadLoop();
            }
        });
    }

    /**
     * The return value is dropped, so a tap with no WebView history does nothing.
     */
    private void onBackClick(View view) {
        handleBackPressed();
    }

    private void onCloseClick(View view) {
        activity.finish();
    }

    /**
     * The title container's top margin is 48 dp when visible and 0 otherwise, so the content moves
     * up into the freed space.
     */
    private void setTitlePanelVisibility(int visibility) {
        titleBarTop.setVisibility(visibility);
        titlePanel.setVisibility(visibility);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        layoutParams.topMargin = visibility == VISIBLE ? DensityUtil.dp2px(48.0F) : 0;
    }

    /**
     * 处理是否要重新加载
     */
    public final void checkReloadLoop() {
        LogTool.log("###### mWebReloadCount: " + webReloadCount + ", time: " + (System.currentTimeMillis() - lastReloadTime));
        // Trace from lastReloadTime 0: the first pull resets the count to 0. Pulls 2 and 3, each
        // within 3 s of the last, raise it to 1 and 2. From pull 4 on, the count is at least 2, so
        // the cache is cleared before each reload. A pull after a 3 s gap resets the count to 0.
        if (System.currentTimeMillis() - lastReloadTime < RELOAD_INTERVAL_MILLIS) {
            if (webReloadCount >= 2) {
                webView.clearCache(true);
            }
            webReloadCount++;
        } else {
            webReloadCount = 0;
        }
        reloadPage();
        lastReloadTime = System.currentTimeMillis();
    }

    /**
     * The retry listener is attached only when offline; online, the error view is just hidden.
     */
    public final void updateErrorView() {
        if (!ActivityUtils.isNetworkAvailable(activity)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(ocl -> onErrorRetryClick(ocl));
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, it shows the error view and skips the reload, so webView.reload() runs only with a
     * network connection.
     */
    public void reloadPage() {
        if (!ActivityUtils.isNetworkAvailable(activity)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        webView.reload();
        errorView.setVisibility(View.GONE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * Used only by onShowFileChooser, which returns false without a listener.
     */
    public void setOnOperateControlListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Passed to the WebView inside loadUrl, so a value set after loading applies only from the
     * next loadUrl.
     */
    public void setParentViewPager(SlideViewPager parentViewPager) {
        this.parentViewPager = parentViewPager;
    }

    /**
     * pageLoaded is never reset, so after this, neither onPageStarted nor setupPage shows the
     * progress bar again.
     */
    public void onPageLoadDone() {
        pageLoaded = true;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the string as UTF-8 HTML with a null base URL and no history URL.
     */
    public final void loadHtmlText(String htmlText) {
        LogTool.log("webview##  网页加载页面htmlText: " + htmlText);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
    }

    /**
     * These getters return "" instead of a null or empty field.
     */
    public String getWebUrl() {
        return StringUtils.isNullString(url) ? "" : url;
    }

    public String getWebTitle() {
        return StringUtils.isNullString(title) ? "" : title;
    }

    public String getWebContent() {
        return StringUtils.isNullString(content) ? "" : content;
    }

    /**
     * Sends no extra headers. firstPageUrl is read from getUrl() right after loadUrl returns. The
     * parent pager and hardware layer are set on every call.
     */
    public final void loadUrl(String url, String musicId) {
        Map<String, String> extraHeaders = new HashMap<>();
        StringBuilder urlString = new StringBuilder(url);
        LogTool.log("webview##  网页加载地址loadUrl: " + urlString.toString());
        webView.loadUrl(urlString.toString(), extraHeaders);
        firstPageUrl = webView.getUrl();
        webView.setParentViewPager(parentViewPager);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * A non-empty url wins over html. When both are empty, the activity is finished. Each call
     * writes a separator line and then either the URL or a rich-text marker to the log file.
     */
    public void loadContent(String url, String html) {
        webReloadCount = 0;
        if (StringUtils.isNullString(url) && StringUtils.isNullString(html)) {
            if (ActivityStateUtils.isActivityAlive(activity)) {
                activity.finish();
            }
            return;
        }

        LogTool.saveLogToFile(activity, logTag, "\n ----------------NewLine--------------- \n", !Settings.productBuild);
        if (!StringUtils.isNullString(url)) {
            loadUrl(url, "");
            LogTool.saveLogToFile(activity, logTag, url, !Settings.productBuild);
        } else {
            loadHtmlText(html);
            LogTool.saveLogToFile(activity, logTag, "-- 打开HTML富文本页面 --", !Settings.productBuild);
        }
    }

    /**
     * Cancels the reload runnable, timeoutRunnable and timer before destroying the WebView, so
     * none of them touches it afterwards. The two bridge handler names are unregistered first.
     */
    public void onDestroy() {
        MainThreadHelper.getInstance().cancelCallbacks(reloadRunnable);
        handler.removeCallbacks(timeoutRunnable);
        timeoutTimer.cancel();
        if (webView != null) {
            webView.unregisterHandler("qzBasicBusinessJSBridge");
            webView.unregisterHandler("qzWebBridge");
            webView.destroy();
        }
    }

    /**
     * Code 10001001 (throttled) reloads only URLs containing the full resell or item-merge URL.
     * 10001008 (not throttled) reloads item-merge URLs or any URL containing "refresh=1". 10001026
     * (throttled) reloads any non-empty url. Other codes are ignored.
     */
    public void onLoginEvent(EventMessage event) {
        switch (event.getCode()) {
            case 10001001:
                LogTool.log("#####  Login_Success -------  ");
                if (!ClickThrottle.canClickDefault())
                    return;
                String resellOrderUrl = AgreementUrls.getFullUrl("/resell/?");
                String itemMergeUrl = AgreementUrls.getFullUrl("/item/merge/?");
                if (!StringUtils.isNullString(url)
                        && (url.contains(resellOrderUrl) || url.contains(itemMergeUrl))) {
                    loadContent(url, "");
                }
                break;
            case 10001008:
                String itemMergeUrlNew = AgreementUrls.getFullUrl("/item/merge/?");
                if (!StringUtils.isNullString(url)
                        && (url.contains(itemMergeUrlNew) || url.contains("refresh=1"))) {
                    loadContent(url, "");
                }
                break;
            case 10001026:
                if (!ClickThrottle.canClickDefault())
                    return;
                if (!StringUtils.isNullString(url)) {
                    loadContent(url, "");
                }
                break;
        }
    }

    public void onPauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Answers each pending callback with null and drops it, so each callback gets exactly one
     * answer.
     */
    public void clearUploadCallbacks() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }

    /**
     * An empty path cancels both callbacks. Otherwise the file path becomes a file Uri, and the
     * multi-select callback is preferred over the single one.
     */
    public void onAlbumFileSelected(String imgPath) {
        LogTool.log("######Album 录像、拍照、图片选择文件地址 imgPath: " + imgPath);
        if (TextUtils.isEmpty(imgPath)) {
            clearUploadCallbacks();
            return;
        }
        Uri uri = Uri.fromFile(new File(imgPath));
        if (uploadMessageArray != null) {
            onAlbumUrisReceived(uri);
        } else if (uploadMessage != null) {
            onAlbumUriReceived(uri);
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (REQUEST_CODE_SHARE_PERMISSION == requestCode) {
            ToastUtils.showShort(activity == null ? null : StringUtils.getStringResource(StringRes.permission_granted));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape mode
                setTitlePanelVisibility(View.GONE);// 隐藏title
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait mode
                setTitlePanelVisibility(showTopTitlePanel ? View.VISIBLE : View.GONE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Black backdrop for the fullscreen custom view. onTouchEvent returns true, so touches that no
     * child handles stop here and don't reach views beneath it in the decor.
     */
    public static class TouchBlockLayout extends FrameLayout {

        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * webWrapper acts as a spacer: its height is the status-bar height in full screen and 0
     * otherwise. Its layout params must be LinearLayout params; new ones are created if none are
     * set.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (webWrapper != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webWrapper.getLayoutParams();
            int paddingTop = 0;
            if (isFullScreen) {
                paddingTop = StatusBarHelper.getStatusBarHeight(activity);
            }
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, paddingTop);
            }
            layoutParams.height = paddingTop;
            webWrapper.setLayoutParams(layoutParams);
            reloadDelay = 5;
        }
    }
}
