/*
 * Sets up the app process at start. A static block registers default pull-to-refresh header and
 * footer views. onCreate verifies the signing certificate and initializes AppEnv, and it runs
 * initApp only in the process named after the app package, then logs the elapsed time. initApp
 * runs storage, router, network, logging, server URL, root check, push and banner setup in a fixed
 * order, then enqueues a background worker. The process name is looked up once and cached in a
 * static field.
 */
package com.brimetor.art.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.text.TextUtils;

import art.i8.wanka.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brimetor.art.app.manager.EnvDialogManger;
import com.brimetor.art.app.wxcloud.WxCloudWorker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import app.main.App;
import app.settings.Settings;
import app.router.navigation2.ResultLauncherCallbacks;
import app.router.navigation.BlindRouteResolver;
import app.storage.SafeStorage;
import app.util2.LogTool;
import lib.core.base.util.tools.FileNameUtils;
import lib.core.base.util.tools.SignatureChecker;
import app.jetpack.WorkRequestKt;
import app.config.AppConfig;
import app.config.AppEnv;
import lib.market.module.app.banner.BannerInitUtil;
import app.home.http.HttpInterceptor;
import app.push.PushEventRegistry;
import app.main.ui.home.config.AppIdentity;
import app.main.ui.home.config.ServerConfig;
import app.ui.common.MainThreadExecutor;
import app.ui.common.ProtocolSpanFactory;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.agreement.NetworkMonitor;
import app.agreement.UrlHelper;
import lib.refresh.widget.style.classic.LoadMoreFooter;
import lib.refresh.widget.style.classic.PullRefreshHeader;
import app.push2.GeTuiPushManager;
import app.common.ContextHelper;
import app.common.PaySdk;
import app.common.RootDetector;
import app.globals.AppGlobals;

import java.lang.reflect.Method;
import java.util.Collections;

public final class AppApplication extends App {
    static {
        // Runs when the class is loaded, so every SmartRefreshLayout created later in this process
        // gets this header with these primary colors, and the footer below, unless it sets its
        // own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.color_02f4f4f4,
                    android.R.color.transparent);
            return new PullRefreshHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new LoadMoreFooter(context));
    }

    /**
     * Copied once from Settings.offlineMode when the class is initialized.
     */
    public static boolean debug = Settings.offlineMode;
    public static String processName = "";

    /**
     * Returns the cached name if set. On API 28 and later it reads Application.getProcessName;
     * below that it calls the hidden ActivityThread.currentProcessName by reflection. If
     * reflection fails or returns a non-String, the error is printed and the cached value is
     * returned unchanged, so a later call tries again.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        } else {
            try {
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread",
                        false,
                        Application.class.getClassLoader());
                @SuppressLint("DiscouragedPrivateApi")
                Method methodCurrProcName = activityThread.getDeclaredMethod("currentProcessName");
                methodCurrProcName.setAccessible(true);

                Object obj = methodCurrProcName.invoke(null);
                if (obj instanceof String) {
                    processName = (String) obj;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return processName;
    }

    /**
     * currPack must not be null, because equals is called on it; if the process name can't be
     * found, this returns false.
     */
    public static boolean isCurrentProcess(String currPack) {
        return currPack.equals(getProcessName());
    }

    public void initApp() {
        // MMKV.initialize must run before any MMKV instance is used, so it comes before every
        // other step.
        MMKV.initialize(this);
        initRouter();
        initNetwork();
        initStatistics();
        initEnv();
        initRootCheck();
        initServices();
        BannerInitUtil.initFun();
        BlindRouteResolver.INSTANCE.registerRouters();
        registerActivityLifecycleCallbacks(new ResultLauncherCallbacks());
        WorkRequestKt.enqueueWorker(appContext, WxCloudWorker.class, Collections.emptyMap());
    }

    public void initRouter() {
        // Log and debug mode are turned on only when debug is true, and both calls come before
        // ARouter.init, as ARouter requires.
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        ARouter.init(getInstance());
    }

    public final void initNetwork() {
        NetworkMonitor.getInstance().init(this);
    }

    /**
     * Copies three ServerConfig values into the agreement, image and download helpers; initEnv
     * calls it last, after the host config is restored and the HTTP URLs are built.
     */
    public final void initConfig() {
        AgreementUrls.setWebUrl(ServerConfig.webUrl);
        ImageUrlConfig.setImageUrl(ServerConfig.imageUrl);
        UrlHelper.setBaseUrl(ServerConfig.downloadUrl);
    }

    public final void initServices() {
        // 注册消息通知服务
        PushEventRegistry.getInstance().registerHandlers();
    }

    public final void initEnv() {
        //还原动态接口
        if (!"product".equals(Settings.flavor)) {
            EnvDialogManger.getInstance().restoreHostConfig();
        }
        initHttpUrls();
        initConfig();
    }

    /**
     * Builds four base URLs the same way. A port above zero adds ":" plus the port and a trailing
     * slash; otherwise only a slash is added. For example, base B with port 8080 gives B:8080/,
     * and port 0 gives B/. The TGW URL goes only to HttpInterceptor, not to AppConfig.
     */
    public final void initHttpUrls() {
        String apiServerUrl = ServerConfig.apiBaseUrl;
        if (ServerConfig.apiPort > 0) {
            apiServerUrl += ":" + ServerConfig.apiPort + "/";
        } else {
            apiServerUrl += "/";
        }

        String apiServerTgwUrl = ServerConfig.apiTgwUrl;
        if (ServerConfig.apiTgwPort > 0) {
            apiServerTgwUrl += ":" + ServerConfig.apiTgwPort + "/";
        } else {
            apiServerTgwUrl += "/";
        }

        String publicApiServerUrl = ServerConfig.publicApiUrl;
        if (ServerConfig.publicApiPort > 0) {
            publicApiServerUrl += ":" + ServerConfig.publicApiPort + "/";
        } else {
            publicApiServerUrl += "/";
        }

        String fileServerUrl = ServerConfig.fileServerUrl;
        if (ServerConfig.fileServerPort > 0) {
            fileServerUrl += ":" + ServerConfig.fileServerPort + "/";
        } else {
            fileServerUrl += "/";
        }

        AppConfig.init(apiServerUrl,
                publicApiServerUrl,
                fileServerUrl,
                Settings.productBuild,
                new HttpInterceptor(apiServerUrl, apiServerTgwUrl));
    }

    public final void initStatistics() {
        LogTool.setEnabled(Settings.offlineMode);
        AppGlobals.init(this, Settings.offlineMode, ServerConfig.flavor);
    }

    public void initRootCheck() {
        ContextHelper.getInstance().init(this);
        // The result is written to SafeStorage under the key built from MOBILE_IS_ROOT, the same
        // key AppLauncherActivity reads when deciding whether to show its risk dialog.
        RootDetector.getInstance().checkRoot(this, Settings.offlineMode, new RootDetector.RootCheckCallback() {
            @Override
            public void onResult(boolean isRoot) {
                LogTool.log("###### AppApplication ----- isRoot: " + isRoot);
                SafeStorage.getInstance().putValue(FileNameUtils.buildKey("MOBILE_IS_ROOT"), isRoot);
            }
        });

        // When ProtocolSpanFactory.isEnabled() is false, the method returns here, so neither the
        // push client nor PaySdk is initialized.
        if (!ProtocolSpanFactory.isEnabled()) return;
        //推送初始化
        GeTuiPushManager.INSTANCE.initialize(appContext, debug);
        PaySdk.getInstance().init(appContext);
    }

    /**
     * Builds a SignatureChecker with a fixed fingerprint string and throws NullPointerException
     * when verify returns false. Because onCreate calls this before any other init, that exception
     * stops the app from starting.
     */
    public final void checkSignature(Context context) {
        SignatureChecker signatureChecker = new SignatureChecker(context, "35:B9:DF:38:1B:C6:BA:28:5A:F7:34:6D:51:BF:74:35:CC:8A:6F:1A");
        boolean isVerified = signatureChecker.verify();
        if (!isVerified) {
            throw new NullPointerException("------ Signature error！------");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        checkSignature(appContext);
        MainThreadExecutor.getInstance().resetHandler();
        final long startupStartTime = System.currentTimeMillis();
        // 初始化配置环境
        AppEnv.init(this, Settings.offlineMode, ServerConfig.flavor);
        // 只在主进程初始化
        if (isCurrentProcess(AppIdentity.packageName)) {
            // Other processes of the app get AppEnv.init but skip all of initApp.
            initApp();
        }

        LogTool.log("##### AppApplication  初始化耗时：" + (System.currentTimeMillis() - startupStartTime));
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        try {
            // Any Exception from the framework unbind is printed instead of reaching the caller,
            // for example IllegalArgumentException for a connection that is not bound.
            super.unbindService(serviceConnection);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
