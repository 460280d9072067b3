/*
 * Stores the application context, debug flag and environment name that init sets, and keeps a
 * boolean flag in LocalStorage under a fixed key. The environment name reads "product" until init
 * replaces it.
 */
package app.config;

import android.content.Context;

import app.storage.LocalStorage;

import java.util.Objects;

public final class AppEnv {

    public static boolean debugMode;
    public static Context appContext;
    public static String environmentName = "product";

    public static void init(Context context, boolean debug, String envName) {
        AppEnv.appContext = context;
        AppEnv.debugMode = debug;
        AppEnv.environmentName = envName;
    }

    public static Context getAppContext() {
        // Fails fast with a NullPointerException carrying this message when init has not supplied
        // a context.
        Objects.requireNonNull(appContext, "#####[module_network] ApplicationContext is Null!");
        return appContext;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static String getEnvironmentName() {
        return environmentName;
    }

    public static boolean isMockEnabled() {
        return false;
    }

    private static final String KEY_WX_GATE_FLAG = "app_wx_gate_flag";

    public static boolean getWxGateFlag(boolean defaultValue) {
        return (Boolean) LocalStorage.getInstance().putValue(KEY_WX_GATE_FLAG, defaultValue);
    }

    public static void setWxGateFlag(boolean flag) {
        LocalStorage.getInstance().saveValue(KEY_WX_GATE_FLAG, flag);
    }
}
