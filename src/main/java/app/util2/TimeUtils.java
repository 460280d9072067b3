/*
 * Formats dates, clock times and durations, and builds localized weekday labels from string
 * resources. weekNames is filled when the class is first loaded, so the app context from
 * ContextUtilsKt must already exist then, or getStringRes throws during class initialisation.
 * dateFormat and shortDateFormat are single shared SimpleDateFormat instances, while the methods
 * here build a new formatter on each call.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.resources.StringRes;
import app.statusbar.ContextUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class TimeUtils {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");
    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");

    /**
     * Millisecond lengths of a minute, hour and day, each built from the previous one.
     */
    public static long minuteMillis = 1000 * 60;
    public static long hourMillis = minuteMillis * 60;
    public static long dayMillis = hourMillis * 24;

    /**
     * Sunday is index 0 and Saturday index 6; each label carries a trailing space.
     */
    public static String[] weekNames = {
            getStringRes(StringRes.sunday) + " ",
            getStringRes(StringRes.monday) + " ",
            getStringRes(StringRes.tuesday) + " ",
            getStringRes(StringRes.wednesday) + " ",
            getStringRes(StringRes.thursday) + " ",
            getStringRes(StringRes.friday) + " ",
            getStringRes(StringRes.saturday) + " "};

    public static String formatNow(String format){
        // An empty format gives "", and an invalid pattern is caught and logged, also giving "".
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        String value = "";
        try {
            SimpleDateFormat date = new SimpleDateFormat(format);
            value = date.format(new Date());
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
            value = "";
        }
        return value;
    }

    public static String getStringRes(int resId) {
        Context context = ContextUtilsKt.getAppContext();
        // Fails fast with a NullPointerException carrying this message when the app context is
        // null.
        Objects.requireNonNull(context, "#### [TimeTool] Base application is not init!");
        return context.getResources().getString(resId);
    }

    public static String formatTime(long millis, String format) {
        String value = "";
        try {
            // A null or invalid pattern throws a RuntimeException, which becomes an empty string.
            SimpleDateFormat date = new SimpleDateFormat(format);
            value = date.format(new Date(millis));
        } catch (RuntimeException e) {
            value = "";
        }
        return value;
    }

    public static String formatDuration(long second) {

        String sbMinutes = null;

        long hour = second / 60 / 60;
        long minute = (second - hour * 60 * 60) / 60;

        // Hours appear only when non-zero: 125 seconds gives "02:05" and 3725 gives "01:02:05";
        // minutes and seconds are padded to two digits.
        sbMinutes = (hour > 9) ? ("" + hour + ":") : (hour > 0) ? ("0" + hour + ":") : ("");
        sbMinutes = (minute > 9) ? (sbMinutes + minute + ":") : (sbMinutes + "0" + minute + ":");
        long sec = second - hour * 60 * 60 - minute * 60;
        sbMinutes = sec > 9 ? (sbMinutes + sec) : (sbMinutes + "0" + sec);

        return sbMinutes;
    }


    public static String formatDurationShort(long second) {

        String sbMinutes = "";

        long hour = second / 60 / 60;
        long minute = (second - hour * 60 * 60) / 60;

        // For non-negative input each >= 0 check holds, so all three units print, e.g. 65 seconds
        // gives "0h1m5s".
        sbMinutes = (hour >= 0) ? (sbMinutes + hour + "h") : sbMinutes;
        sbMinutes = (minute >= 0) ? (sbMinutes + minute + "m") : sbMinutes;
        long sec = second - hour * 60 * 60 - minute * 60;
        sbMinutes = sec >= 0 ? (sbMinutes + sec + "s") : sbMinutes;

        return sbMinutes;
    }

    /**
     * desc:获取格式化日期
     *
     * @return string
     */
    public static String formatDate(Long dateTime, String format) {
        // dateTime is a boxed Long, so comparing it to 0 unboxes it and a null value throws
        // NullPointerException; zero or an empty format returns "".
        if ((dateTime == 0) || TextUtils.isEmpty(format)) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String result = simpleDateFormat.format(new Date(dateTime));

        return result;
    }
}
