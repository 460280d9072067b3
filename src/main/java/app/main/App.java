/*
 * Application subclass that fills shared static state at startup. attachBaseContext runs first: it
 * reads a manifest meta-data key into Settings.flavor and sets Settings.productBuild. onCreate
 * then publishes the context, the instance and a main-looper Handler, initialises toasts, checks
 * the feature flag unless offline mode is on, and registers the foreground tracker.
 */
package app.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.BaseApplication;
import app.activity.AppForegroundTracker;
import app.settings.Settings;
import app.ui.support.ToastUtils;
import app.util.check.FeatureCheck;

public class App extends BaseApplication {

    public static volatile Handler mainHandler;
    public static volatile Context appContext;
    /**
     * Null until onCreate runs, so getInstance returns null before that point.
     */
    public static App instance;

    public static App getInstance() {
       return instance;
    }

    public String readFlavorKey() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure appInfo stays null, so the method returns "" and
            // Settings.productBuild keeps its earlier value.
            e.printStackTrace();
        }

        String productKey = "";

        if(appInfo != null && appInfo.metaData != null ){
            // Bundle.getString yields null when the key is absent; both comparisons then fail,
            // productBuild becomes false and null is returned as the flavor.
            productKey = appInfo.metaData.getString("FLAVOR_PRODUCT_KEY");
            // mark product and pre-product builds in the global Settings
            if( "product".equalsIgnoreCase(productKey) || "preProduct".equalsIgnoreCase(productKey) )
                Settings.productBuild = true;
            else
                Settings.productBuild = false;
        }

        return productKey;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // evaluate product key
        Settings.flavor = readFlavorKey();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this.getApplicationContext();
        instance = this;
        mainHandler = new Handler(appContext.getMainLooper());

        ToastUtils.init(appContext);

        // check offline mode
        if(!Settings.offlineMode) {
            // check feature availability
            if(FeatureCheck.isFeatureAvailable())
                Settings.featureEnabled = true;
        }

        registerActivityLifecycleCallbacks(AppForegroundTracker.getInstance());
    }
}
