/*
 * Gates debug logging behind the static enabled flag and offers several aliases that funnel into
 * log or logMessage. Messages are null-normalised, and long ones are walked in slices sized from
 * the tag length. saveLogToFile appends a timestamped line to a text file as a task on
 * ThreadPoolManager's executor.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.thread.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：打印－辅助类
 */
public final class LogTool {
    /**
     * Off by default; log, logMessage and logThrowable check it first, while saveLogToFile relies
     * on needSave instead.
     */
    public static boolean enabled;

    /**
     * Default tag for the one-argument overloads.
     */
    public static String TAG = "LogTool";

    public static void setEnabled(boolean enabled) {
        LogTool.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String tag, String msg) {
        if (isEnabled()) {
            msg = nullToEmpty(msg);

            printChunked(tag, msg);
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    /**
     * The same tagged log under the other names callers use.
     */
    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void logMessageTagged(String tag, String msg) {
        logMessage(tag, msg);
    }

    public static void logMessage(String str) {
        logMessage(TAG, str);
    }

    public static void logMessage(String key, String value) {
        if (!isEnabled()) {
            return;
        }

        nullToEmpty(value);
    }

    public static void printChunked(String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // The slice size shrinks as the tag grows: the 7-character tag "LogTool" gives 1994
        // characters per slice.
        int len = 2001 - nullToEmpty(tag).length();
        while (value.length() > len) {
            String logContent = value.substring(0, len);
            value = value.substring(len);
        }
    }

    public static void logThrowable(Throwable th) {
        if (!isEnabled()) {
            return;
        }

        // Printed only while enabled; a null argument throws NullPointerException here.
        th.printStackTrace();
    }

    /**
     * Maps both null and "" to ""; any other string is returned unchanged.
     */
    public static String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return str;
    }

    public static void saveLogToFile(final Context context, final String name, final String info, boolean
            needSave) {
        // A null context or needSave false returns before any task is queued.
        if (null == context) {
            return;
        }

        if (!needSave) {
            return;
        }

        ThreadPoolManager.getInstance().getExecutor().execute(() -> {
            try {
                // Created inside each task, so no SimpleDateFormat instance, a class not made for
                // concurrent use, is shared across pool threads.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String formatTime = simpleDateFormat.format(new Date());
                // Each name gets its own file, for example name "net" writes AppLog-net.txt, and
                // every call appends to it.
                String outName = "AppLog-" + name + ".txt";
                String dir = context.getExternalFilesDir("files").getAbsolutePath(); //创建文件夹路径的位置
                if (null == dir) {
                    return;
                }

                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // The true flag opens the file in append mode; each entry is the time, ":>>>", the
                // info, then CRLF.
                FileOutputStream fileOutputStream = new FileOutputStream(dir + File.separator + outName, true);
                fileOutputStream.write((formatTime + ":>>>" + info).getBytes());
                fileOutputStream.write("\r\n".getBytes());
                fileOutputStream.close();
            } catch (Exception e) {
                // Any write error is passed to logMessage instead of escaping the pool task.
                LogTool.logMessage(e.getMessage());
            }
        });
    }
}
