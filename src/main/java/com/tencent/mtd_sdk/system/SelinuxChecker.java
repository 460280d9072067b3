/*
 * Reports whether SELinux is enforcing by reading the first byte of /sys/fs/selinux/enforce once.
 * The answer is cached in a static Boolean under a lock, so later calls return it without touching
 * the file.
 */
package com.tencent.mtd_sdk.system;

import android.os.Build;

import com.tencent.mtd_sdk.rootcheck.ErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class SelinuxChecker {
    public static Boolean enforcing;
    public static final Object lock = new Object();

    public static boolean isSelinuxEnforcing() {
        synchronized (lock) {
            if (enforcing == null) {
                Boolean result = null;

                // Below API 17, or when the file is missing, result stays null and the cached
                // answer becomes false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    File enforce = new File("/sys/fs/selinux/enforce");
                    if (enforce.exists()) {
                        InputStream is = null;
                        try {
                            is = new FileInputStream("/sys/fs/selinux/enforce");
                            // '1' means enforcing; any other first byte, or -1 from an empty file,
                            // gives false.
                            result = is.read() == '1';
                        } catch (Exception e) {
                            String message = e.getMessage();
                            // When the read is denied but the file's mode has the others-read bit
                            // 0x04 set, the result is set to true; a failed stat leaves it
                            // unresolved.
                            if (message != null && message.contains("Permission denied")) {
                                boolean otherReadable = false;
                                try {
                                    int mode = FileStat.getMode(enforce.getAbsolutePath());
                                    otherReadable = (mode & 0x04) == 0x04;
                                } catch (Exception ee) {
                                }
                                if (otherReadable) {
                                    result = true;
                                }
                            }
                        } finally {
                            ErrorCodes.closeQuietly(is);
                        }
                    }
                }
                // Every unresolved case falls back to false, so once cached the value is never
                // null.
                if (result == null) {
                    result = false;
                }
                enforcing = result;
            }
            return enforcing;
        }
    }
}
