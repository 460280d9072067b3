package com.tencent.mtd_sdk.detector;

import android.text.TextUtils;

import com.tencent.mtd_sdk.engine.Detector;

import java.io.File;

/**
 * The ROOT_DETECT detector (engine/DetectorRegistry); SingleDetectTask runs the root check with
 * it and asks it for known root tools.
 */
public class RootDetector extends Detector {

    /**
     * Directories where root tools are installed besides the ones on PATH.
     */
    private static final String[] TOOL_DIRS = {
            "/system/bin", "/system/xbin", "/sbin", "/system/sbin", "/vendor/bin", "/su/bin",
            "/system/su.d", "/data/local", "/data/local/bin", "/data/local/xbin", "/data/adb",
            "/data/adb/magisk", "/cache", "/system/bin/failsafe"
    };

    public RootDetector() {
    }

    /**
     * True when a file with the tool's name exists in one of the tool directories or on PATH.
     */
    public boolean hasRootTool(String name) {
        // An empty name would point at the directory itself, which exists, so it is refused.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String dir : TOOL_DIRS) {
            // The file only has to exist; it need not be executable.
            if (new File(dir, name).exists()) {
                return true;
            }
        }
        String path = System.getenv("PATH");
        if (!TextUtils.isEmpty(path)) {
            for (String dir : path.split(":")) {
                // Empty PATH entries are skipped.
                if (!TextUtils.isEmpty(dir) && new File(dir, name).exists()) {
                    return true;
                }
            }
        }
        return false;
    }
}
