/*
 * Holds process-wide app settings in static fields and exposes them to the networking layer. init
 * stores the fallback key, channel, flavor and enabled flag, and keeps the optional provider. It
 * also registers an adapter with ConfigHolder whose three getters read back through this class on
 * every call, so later changes to the statics or the provider are seen without registering again.
 * init must run before anything reads from ConfigHolder.
 */
package app.config;

import android.text.TextUtils;

import app.net.ConfigHolder;

public final class AppConfig {

    public static app.config.ConfigProvider provider;

    public static String fallbackKey;
    public static String channel;
    public static String flavor;
    public static boolean enabled = true;

    public interface ConfigProvider {
        String getKey();

        String getFlavor();

        String getChannel();

        boolean checkPermission(int requestCode, String permission);
    }

    /**
     * Prefers the provider's key whenever a provider is set and its key is non-empty. Otherwise it
     * returns the fallbackKey given to init, which is still null if init has not run.
     */
    public static String resolveKey() {
        if (provider != null && !TextUtils.isEmpty(provider.getKey())) {
            return provider.getKey();
        }
        return fallbackKey;
    }

    public static void init(String key, String channel, String flavor, boolean enabled, final app.config.ConfigProvider p) {
        AppConfig.fallbackKey = key;
        AppConfig.channel = channel;
        AppConfig.flavor = flavor;
        AppConfig.enabled = enabled;
        AppConfig.provider = p;
        // The adapter keeps no copies of its own: primary goes through resolveKey, and the other
        // two return the static flavor and channel fields.
        ConfigHolder.setProvider(new ConfigHolder.ConfigProvider() {
            @Override
            public String primary() {
                return resolveKey();
            }

            @Override
            public String secondary() {
                return getFlavor();
            }

            @Override
            public String tertiary() {
                return getChannel();
            }
        });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getFlavor() {
        return flavor;
    }

    public static String getChannel() {
        return channel;
    }

    public static app.config.ConfigProvider getProvider() {
        return provider;
    }

    /**
     * Does nothing when no provider is set or callback is null. Otherwise it calls the callback
     * synchronously with the provider's channel, not with the static channel field.
     */
    public static void fetchChannel(ValueCallback2 callback) {
        if (provider != null && callback != null) {
            callback.onValue(provider.getChannel());
        }
    }

    public static void fetchFlavor(ValueCallback2 callback) {
        if (provider != null && callback != null) {
            callback.onValue(provider.getFlavor());
        }
    }

    public interface ValueCallback2 {
        void onValue(String value);
    }
}
