package app.art.module.base.manager;

import com.brimetor.api.base.bean.VersionInfo;

import app.module.home.resources.share.version.VersionComparator;
import app.storage.SafeStorage;
import app.util2.AppInfoUtils;

/**
 * Run-time state of the app shared by the main screen and the About page: the last version answer
 * of the server (is there a newer version, is it forced) and the cheat-mode flag, which the main
 * screen shows a notice for until the user acknowledges it.
 */
public final class AppRuntimeConfig {

    /**
     * Key in SafeStorage; the flag outlives this object and the run.
     */
    public static final String KEY_CHEAT_MODE = "APP_RUNTIME_CHEAT_MODE";

    private static volatile AppRuntimeConfig instance;

    private VersionInfo versionInfo;

    private AppRuntimeConfig() {
    }

    public static AppRuntimeConfig getInstance() {
        if (instance == null) {
            synchronized (AppRuntimeConfig.class) {
                if (instance == null) {
                    instance = new AppRuntimeConfig();
                }
            }
        }
        return instance;
    }

    public void saveVersionInfo(VersionInfo info) {
        versionInfo = info;
    }

    public static void clearVersionInfo() {
        // Static, but it clears the shared instance.
        getInstance().versionInfo = null;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * The server's version, "" when none is known.
     */
    public String getVerCode() {
        VersionInfo info = versionInfo;
        // Read through a local so a concurrent clearVersionInfo cannot null it between the check
        // and the call.
        return info == null || info.getVerCode() == null ? "" : info.getVerCode();
    }

    /**
     * The server's update kind ("0" = forced), "" when none is known.
     */
    public String getVerUpdate() {
        VersionInfo info = versionInfo;
        return info == null || info.getVerUpdate() == null ? "" : info.getVerUpdate();
    }

    /**
     * True when the server knows a version newer than the installed one.
     */
    public boolean hasNewVersion() {
        String remote = getVerCode();
        if (remote.isEmpty()) {
            // No version answer yet counts as up to date.
            return false;
        }
        // Only strictly newer counts; an equal or older server version gives false.
        return VersionComparator.compare(remote, AppInfoUtils.getVersionName(false)) > 0;
    }

    public boolean isCheatMode() {
        Object value = SafeStorage.getInstance().getValue(KEY_CHEAT_MODE, Boolean.FALSE);
        // A stored value that is not a Boolean reads as off.
        return value instanceof Boolean && (Boolean) value;
    }

    public void disableCheatMode() {
        // Writes false instead of removing the key, so later reads see it as off.
        SafeStorage.getInstance().putValue(KEY_CHEAT_MODE, Boolean.FALSE);
    }
}
