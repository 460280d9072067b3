/*
 * Decides whether the foreground package is this app, the home launcher or one of four whitelisted
 * packages. On API 21 and above it finds the top package from usage stats for the last second, and
 * below that from the running-task list. It returns false when no package is found. Being static
 * and synchronized, calls from different threads run one at a time.
 */
package com.tencent.mtd_sdk.L;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 是否在前台
 */
public class ForegroundAppChecker {

    /**
     * Package names that count as foreground even though they are neither this app nor the
     * launcher.
     */
    private static HashSet<String> whitelist = new HashSet<>();

    static {
        whitelist.add("com.tencent.mobileqq");
        whitelist.add("com.qzone");
        whitelist.add("com.tencent.mm");
        whitelist.add("com.sina.weibo");
    }

    public synchronized static boolean isInForeground(Context context) {
        String shell_cmd_foreground = null;
        /** lollipop 以下用于获取当前前台活动Activity包名*/
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        /** 当前系统 API 版本*/
        int version = 0;
        try {
            // Build.VERSION.SDK is a string; if it fails to parse, version 0 sends the check down
            // the running-task path.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException exception) {
            version = 0;
        }

        try {
            if (version >= 21/*Build.VERSION_CODES.LOLLIPOP*/) {
                /** lollipop 及以上用于获取当前前台活动Activity包名*/
                long ts = System.currentTimeMillis();
                // Queries usage over the last 1000 ms. Without usage access, or with no activity
                // in that window, the list is empty. That leaves an empty name, which matches
                // nothing below, so the result is false.
                List<UsageStats> stats = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).
                        queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 1000, ts);
                if (stats == null || stats.size() == 0) {
                    shell_cmd_foreground = "";
                } else {
                    // Sorted newest first, so index 0 is the most recently used package.
                    Collections.sort(stats, new LastUsedComparator());
                    shell_cmd_foreground = stats.get(0).getPackageName();
                }
            } else {
                /** lollipop 以下用于获取当前前台活动Activity包名(<uses-permission android:name="android.permission.GET_TASKS" />) */
                List<ActivityManager.RunningTaskInfo> appList = mActivityManager.getRunningTasks(2);
                ComponentName componentInfo = appList.get(0).topActivity;
                shell_cmd_foreground = componentInfo.getPackageName();
            }
        } catch (Exception e) {
            // Any failure, such as an empty task list, leaves the package null, and the method
            // then returns false.
            e.printStackTrace();
        }
        if (null != shell_cmd_foreground) {
            /** 判断是否为主页的方法*/
            if (!shell_cmd_foreground.equals(context.getPackageName())) {
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_HOME);
                ResolveInfo res = context.getPackageManager().resolveActivity(intent1, 0);
                // A missing activity or the system package "android" counts as no known home
                // package, so only this app and the whitelist can match.
                String currentHomePackageName = (res.activityInfo == null || res.activityInfo.packageName.equals("android")) ? null : res.activityInfo.packageName;
                if ((null == currentHomePackageName || !shell_cmd_foreground.equals(currentHomePackageName)) && (!whitelist.contains(shell_cmd_foreground))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 按最近使用时间倒序排序
     */
    public static class LastUsedComparator implements Comparator<UsageStats> {

        @Override
        public int compare(UsageStats a, UsageStats b) {
            // Sorts descending by last-used time: a used at 2000 and b at 1500 gives -1, which
            // puts a first.
            return a.getLastTimeUsed() > b.getLastTimeUsed() ? -1 : (a.getLastTimeUsed() == b.getLastTimeUsed()) ? 0 : 1;
        }
    }

}
