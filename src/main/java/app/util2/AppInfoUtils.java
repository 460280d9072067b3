/*
 * Reads facts about the running app from the package manager and resources of the context returned
 * by ContextUtilsKt.getAppContext(): version names, label, icon, a cache directory, colors and
 * strings looked up by name. Each method fetches that context itself, so there is no shared state
 * and no required call order. Most lookup failures are caught, printed and turned into an empty
 * string, a null or a fallback value instead of being thrown. getVersionName passes the installed
 * version name through stripFlavorSuffix unless it is asked to keep the environment tags.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import app.statusbar.ContextUtilsKt;

public final class AppInfoUtils {

    /**
     * 删除版本名称中的环境标识
     */
    public static String stripFlavorSuffix(String actualVersionName) {
        // Null and empty input both give an empty string, so this method never returns null.
        if (TextUtils.isEmpty(actualVersionName)) {
            return "";
        }
        // Each tag is removed wherever it occurs, not only at the end, and matching is
        // case-sensitive; for example "1.2.0-debug" becomes "1.2.0".
        actualVersionName = actualVersionName.replace("-debug", "");
        actualVersionName = actualVersionName.replace("-develop", "");
        actualVersionName = actualVersionName.replace("-test", "");
        actualVersionName = actualVersionName.replace("-preProduct", "");
        actualVersionName = actualVersionName.replace("-product", "");
        return actualVersionName;
    }

    /**
     * 真实的VersionName，读取 meta-data 中的 ACTUAL_VERSION_NAME_KEY
     */
    public static String getActualVersionName() {
        Context context = ContextUtilsKt.getAppContext();
        String actualVersionName = "";
        try {
            // GET_META_DATA is needed so that metaData is filled in; the value comes from the
            // application's manifest meta-data entry named ACTUAL_VERSION_NAME_KEY.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                actualVersionName = applicationInfo.metaData.getString("ACTUAL_VERSION_NAME_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays empty when the package lookup fails; otherwise it is whatever getString returned
        // for that key.
        return actualVersionName;
    }

    /**
     * Icon of this app's own package as resolved by the package manager, or null when the lookup
     * throws NameNotFoundException.
     */
    public static Drawable getAppIcon() {
        Context mContext = ContextUtilsKt.getAppContext();
        try {
            PackageManager packageManager = mContext.getPackageManager();
            return packageManager.getApplicationIcon(mContext.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses getPackageInfo2 and resolves the label through the application's loadLabel, returning
     * an empty string when the package info could not be read.
     */
    public static String getAppLabel() {
        PackageInfo info = getPackageInfo2();
        if (info != null) {
            Context mContext = ContextUtilsKt.getAppContext();
            return info.applicationInfo.loadLabel(mContext.getPackageManager())
                    .toString();
        } else {
            return "";
        }
    }

    /**
     * 获取versionName（删除标识符）
     */
    public static String getVersionName() {
        // Delegates with frontProject false, so the environment tags are removed.
        return getVersionName(false);
    }

    /**
     * 获取versionName
     *
     * @param frontProject 为 true 时保留环境标识
     */
    public static String getVersionName(boolean frontProject) {
        String versionName = "";
        Context mContext = ContextUtilsKt.getAppContext();
        try {
            PackageManager pm = mContext.getPackageManager();
            // Flags 0 asks only for the basic package info, which already carries versionName.
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing versionName is normalised to an empty string before any stripping.
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }

        if (!frontProject) {
            versionName = stripFlavorSuffix(versionName);
        }
        return versionName;
    }

    /**
     * Any exception, such as an unknown resource id, is printed and the fixed fallback color
     * parsed from the hex literal is returned instead.
     */
    public static int getColorSafe(int colorId) {
        int color;
        try {
            color = ContextUtilsKt.getAppContext().getResources().getColor(colorId);
        } catch (Exception e) {
            e.printStackTrace();
            color = Color.parseColor("#141519");
        }

        return color;
    }

    public static String getCacheDirPath() {
        Context ctx = ContextUtilsKt.getAppContext();
        String cachePath = null;
        // External storage is tried when it is mounted, or when it is built-in and not removable
        // even if it is not reported as mounted.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
            try {
                // If getExternalCacheDir returns null, getAbsolutePath throws; the catch leaves
                // cachePath null so the next fallback applies.
                cachePath = ctx.getExternalCacheDir()
                        .getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(cachePath)) {
                // Second choice is the shared public Downloads directory.
                cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
            }
        }

        // Last resort is the internal cache directory, used when external storage is unavailable
        // or both external choices gave nothing.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = ctx.getCacheDir()
                    .getAbsolutePath();
        }

        return cachePath;
    }

    /**
     * Package info of this app with no extra flags, or null when the lookup fails; getAppLabel
     * relies on that null case.
     */
    public static PackageInfo getPackageInfo2() {
        Context mContext = ContextUtilsKt.getAppContext();
        PackageInfo pi = null;
        try {
            PackageManager pm = mContext.getPackageManager();

            pi = pm.getPackageInfo(mContext.getPackageName(), 0);

            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi;
    }

    public static String getStringResourceByName(String name) {
        try {
            Context mContext = ContextUtilsKt.getAppContext();
            // getIdentifier returns 0 when no string resource has this name, so only positive ids
            // are read.
            int resId = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
            if (resId > 0) {
                try {
                    return mContext.getResources()
                            .getString(resId);
                } catch (Exception e) {
                    // If the id exists but its text cannot be loaded, the id itself is returned
                    // with an "@" prefix.
                    return "@" + resId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unknown names and outer failures both yield an empty string.
        return "";
    }

}
