/*
 * Null-tolerant string helpers: blankness checks that also treat the text "null" as empty, parsers
 * to BigDecimal, double, int and long that fall back to a default and log the failure, zero
 * trimming for number text, and string resource lookup through the app context. Several public
 * methods are thin wrappers over an OrDefault variant or another method.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import app.statusbar.ContextUtilsKt;
import app.util2.LogTool;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    public StringUtils() {
    }

    public static String nullToEmpty(CharSequence cs) {
        // nullToEmpty("Null") gives "" because isBlank defers to isNullString, while whitespace
        // such as " " is not blank and comes back unchanged.
        return isBlank(cs) ? "" : cs.toString();
    }

    public static String getStringResource(int stringResId) {
        Context context = ContextUtilsKt.getAppContext();

        if (context == null) {
            // Without an application context, the lookup yields "" rather than throwing.
            return "";
        }

        return context.getResources().getString(stringResId);
    }

    /**
     * @param cs CharSequence
     * @return 判断是否空字符串
     */
    public static boolean isBlank(CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return true;
        }

        return isNullString(cs.toString());
    }

    public static boolean isNullString(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }

        // The comparison is case-insensitive with Locale.US, so "null", "Null" and "NULL" all
        // count as empty. The fixed locale keeps this stable under other default locales.
        if ("NULL".equals(string.toUpperCase(Locale.US))) {
            return true;
        }

        return false;
    }

    public static boolean isEmptyPattern(final String value) {
        // An empty pattern matches only the empty string, so this is true just for "".
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    public static BigDecimal toBigDecimal(String text) {
        return toBigDecimalOrDefault(text, 0d);
    }

    public static BigDecimal toBigDecimalOrDefault(String text, double defaultValue) {
        // The text "null" returns the default without logging, while other unparsable text such as
        // "1,5" is logged and then gets the default.
        if (isNullString(text)) {
            return BigDecimal.valueOf(defaultValue);
        }

        try {
            return new BigDecimal(text);
        } catch (Exception e) {
            LogTool.logThrowable(e);
        }

        return BigDecimal.valueOf(defaultValue);
    }

    public static double toDouble(String text) {
        return toDoubleOrDefault(text, 0d);
    }

    public static double toDoubleOrDefault(String text, double defaultValue) {
        if (isNullString(text)) {
            return defaultValue;
        }

        try {
            return Double.valueOf(text);
        } catch (Exception e) {
            LogTool.logThrowable(e);
        }

        return defaultValue;
    }

    /**
     * The number text without needless zeros ("12.50" -> "12.5", "3.00" -> "3"), as trimZeros.
     */
    public static String string2EffectiveNumber(String numberString) {
        return trimZeros(numberString);
    }

    public static String trimZeros(String doubleString) {
        return trimZerosOrDefault(doubleString, "");
    }

    public static String trimZerosOrDefault(String doubleString, String defaultValue) {
        if (isNullString(doubleString)) {
            return defaultValue;
        }

        // 如果有小数点，移除小数点后末尾的0，以及小数点
        if (doubleString.indexOf(".") > 0) {
            // Runs only when a dot follows at least one character: "12.50" becomes "12.5", and
            // "3.00" becomes "3." and then "3". Text such as ".50" and "100" is left as it is.
            doubleString = doubleString.replaceAll("0+?$", "");
            // 如小数点后面全是零则去掉小数点
            doubleString = doubleString.replaceAll("[.]$", "");
        }

        // "0", or a value trimmed down to "0" such as "0.00", returns the default.
        if ("0".equals(doubleString)) {
            return defaultValue;
        }

        return doubleString;
    }

    public static int toInt(String text) {
        return toIntOrDefault(text, 0);
    }

    public static int toIntOrDefault(String text, int defaultValue) {
        if (isNullString(text)) {
            return defaultValue;
        }

        try {
            // Decimals like "1.5" and values past int range such as "3000000000" throw; the error
            // is logged and the default is returned.
            return Integer.valueOf(text);
        } catch (Exception e) {
            LogTool.logThrowable(e);
        }

        return defaultValue;
    }

    public static long toLong(String text) {
        return toLongOrDefault(text, 0L);
    }

    public static long toLongOrDefault(String text, long defaultValue) {
        if (isNullString(text)) {
            return defaultValue;
        }

        try {
            return Long.valueOf(text);
        } catch (Exception e) {
            LogTool.logThrowable(e);
        }

        return defaultValue;
    }

    /** Same as isNullString. */
    public static boolean isEmpty(String text) {
        return isNullString(text);
    }

    /** Same as getStringResource. */
    public static String getString(int stringResId) {
        return getStringResource(stringResId);
    }
}
