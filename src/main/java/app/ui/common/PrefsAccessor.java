/*
 * Reads and writes strings through SpHelper, URI-decoding stored values when reading, and getInt
 * converts the decoded text to a number. A stored value equal to the default is returned as is,
 * without decoding.
 */
package app.ui.common;

import android.net.Uri;

import app.util3.StringUtils;

public class PrefsAccessor {

    public static String getDecodedString(String pref, String key, String defaultVal) {
        String encodedValue = SpHelper.getString(pref, key, defaultVal);
        if (!encodedValue.equals(defaultVal)) {
            encodedValue = Uri.decode(encodedValue);
        }
        return encodedValue;
    }

    public static int getInt(String pref, String key, int defaultVal) {
        return StringUtils.toInt(getDecodedString(pref, key, defaultVal + ""));
    }

    public static boolean putStringChecked(String pref, String key, String value) {
        SpHelper.putString(pref, key, value);
        return true;
    }
}
