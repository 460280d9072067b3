package app.util.check;

import java.io.File;

/**
 * Start-up device check: reports whether an su binary is present on the device, that is whether
 * the phone looks rooted. App sets Settings.featureEnabled from it, and the launcher then warns
 * the user of the root risk.
 */
public final class FeatureCheck {

    /**
     * Any one existing path counts as rooted. The last entry is the Superuser app, not an su
     * binary.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk"
    };

    private FeatureCheck() {
    }

    public static boolean isFeatureAvailable() {
        for (String path : SU_PATHS) {
            try {
                // Only checks that the path exists; the file is neither run nor checked for being
                // executable.
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException ignore) {
                // unreadable path: not counted
            }
        }
        return false;
    }
}
