package app.art.module.base.config;

import android.text.TextUtils;

import com.brimetor.api.base.bean.AppConfigInfoBean;

/**
 * The app configuration of the current run (the server's getAppConfig answer, saved by the main
 * screen), read by the screens: share and customer-service addresses, the login captcha, the
 * maintenance and feature switches. Empty (all off) until the answer arrives and after clear().
 */
public final class ShareConfig {

    /**
     * Double-checked locking; volatile makes a fully built instance visible to other threads.
     */
    private static volatile ShareConfig instance;

    /**
     * Each getter copies this into a local first, so a clear() between the null check and the read
     * cannot throw.
     */
    private volatile AppConfigInfoBean config;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        if (instance == null) {
            synchronized (ShareConfig.class) {
                if (instance == null) {
                    instance = new ShareConfig();
                }
            }
        }
        return instance;
    }

    public void saveAppConfig(AppConfigInfoBean appConfig) {
        config = appConfig;
    }

    public AppConfigInfoBean getAppConfig() {
        return config;
    }

    public void clear() {
        config = null;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public String getShareUrl() {
        AppConfigInfoBean c = config;
        return c == null ? "" : text(c.getShareUrl());
    }

    public String getCustomerServiceUrl() {
        AppConfigInfoBean c = config;
        return c == null ? "" : text(c.getCustomerServiceUrl());
    }

    public String getCaptchaUrl() {
        AppConfigInfoBean c = config;
        return c == null ? "" : text(c.getCaptchaUrl());
    }

    public boolean isCaptchaEnabled() {
        AppConfigInfoBean c = config;
        // Only 1 counts as on; any other value, or no configuration, is off.
        return c != null && c.getCaptchaFlag() == 1;
    }

    /**
     * The captcha page can be opened: its address is known.
     */
    public boolean isCaptchaAvailable() {
        // This does not look at isCaptchaEnabled; the two are checked separately.
        return !TextUtils.isEmpty(getCaptchaUrl());
    }

    public String getBindTips() {
        AppConfigInfoBean c = config;
        return c == null ? "" : text(c.getBindTips());
    }

    public boolean isSystemMaintain() {
        AppConfigInfoBean c = config;
        return c != null && c.getMaintainFlag() == 1;
    }

    public boolean isHeaderEnabled() {
        AppConfigInfoBean c = config;
        return c != null && c.getResellHeaderFlag() == 1;
    }

    public boolean isShareEnabled() {
        AppConfigInfoBean c = config;
        return c != null && c.getShareFlag() == 1;
    }

    public boolean isEnabled() {
        // Same switch as isShareEnabled.
        return isShareEnabled();
    }
}
