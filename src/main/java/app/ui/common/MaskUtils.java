/*
 * Masks sensitive strings such as ID numbers, phone numbers and account numbers by replacing their
 * middle characters with asterisks. Every masker except maskIdCard shares the same guards. Null,
 * empty, or the literal text NULL in any case gives an empty string. Input that already contains
 * an asterisk is returned unchanged, so masking twice has no further effect. maskMiddle and
 * maskKeepEnds cap the number of asterisks at ten, so for long inputs the output is shorter than
 * the input.
 */
package app.ui.common;

import android.text.TextUtils;

import app.util2.LogTool;

import java.util.Locale;

public final class MaskUtils {

    public static String maskIdCard(String idCard) {
        if (idCard == null || idCard.isEmpty() || idCard.length() < 6) {
            return "";
        }
        // Keeps the first six and the last four characters around exactly four asterisks, e.g.
        // 123456789012345678 becomes 123456****5678.
        return idCard.substring(0, 6) + "****" + idCard.substring(idCard.length() - 4);
    }

    public static String maskMobile(String mobile) {
        if (isEmptyOrNull(mobile)) {
            return "";
        } else if (mobile.contains("*")) {
            return mobile;
        }
        int len = mobile.length();
        // Strings shorter than seven characters are returned unmasked. Longer ones keep the first
        // three and last two characters around six asterisks, e.g. 13812345678 becomes
        // 138******78.
        if (len < 7) {
            return mobile;
        }
        String sub = mobile.substring(0, 3);
        LogTool.log("#### [StringTool] len: " + len);
        return sub + "******" + mobile.substring(len - 2);
    }

    public static String maskAllButLast(String value) {
        if (isEmptyOrNull(value)) {
            return "";
        } else if (value.contains("*")) {
            return value;
        }

        int lenTotal = value.length();
        StringBuilder sb = new StringBuilder();

        // Writes one asterisk for every character except the last, e.g. abcd becomes ***d.
        for (int index = 0; index < lenTotal - 1; index++) {
            sb.append("*");
        }

        return sb.append(value.substring(lenTotal - 1)).toString();
    }

    public static String maskDefault(String originStr) {
        return maskMiddle(originStr, 4);
    }

    public static String maskMiddle(String origin, int retainLen) {
        if (isEmptyOrNull(origin)) {
            return "";
        } else if (origin.contains("*")) {
            return origin;
        }

        int originLen = origin.length();

        if (originLen <= 2) {
            return origin;
        }

        // For up to eight characters, only the first and last are kept and retainLen is ignored,
        // e.g. abcdef becomes a****f.
        if (originLen <= 8) {
            //长度小于9位，星号所有中间的字符
            int lenTotal = origin.length();
            StringBuilder sb = new StringBuilder();
            sb.append(origin.substring(0, 1));
            int lenStar = lenTotal - 2;
            for (int index = 0; index < lenStar; index++) {
                sb.append("*");
            }
            return sb.append(origin.substring(lenTotal - 1)).toString();
        } else if (originLen <= 12) {
            //长度小于13位，保留字符长度 RetainLen，然后替换中间的字符为 *
            int lenTotal = origin.length();
            StringBuilder sb = new StringBuilder();
            sb.append(origin.substring(0, retainLen));
            // For nine to twelve characters, retainLen characters are kept at each end. With
            // retainLen 4, abcdefghij (10 characters) gives abcd**ghij.
            int lenStar = lenTotal - retainLen * 2;
            for (int index = 0; index < lenStar; index++) {
                sb.append("*");
            }
            return sb.append(origin.substring(lenTotal - retainLen)).toString();
        }
        StringBuilder sb = new StringBuilder();
        String longNumber = origin;
        int len = longNumber.length();
        int noStarLen = retainLen * 2;
        int starLen = len - noStarLen;
        // Above twelve characters the asterisk count is capped at ten. With retainLen 4, a
        // 20-character input gives 4 + 10 + 4 = 18 characters.
        starLen = starLen > 10 ? 10 : starLen;
        sb.append(longNumber.substring(0, retainLen));
        for (int i = 0; i < starLen; i++) {
            sb.append("*");
        }
        LogTool.log("#### [StringTool] len: " + len);
        return sb.append(longNumber.substring(len - retainLen)).toString();
    }

    public static String maskKeepEnds(String origin, int keepStart, int keepEnd) {
        if (isEmptyOrNull(origin)) {
            return "";
        } else if (origin.contains("*")) {
            return origin;
        }

        int originLen = origin.length();

        if (originLen <= 2) {
            return origin;
        }

        // When the input is no longer than keepStart + keepEnd, only the first and last characters
        // are kept. For example, keeping 3 and 3 on abcde gives a***e.
        if (originLen <= (keepStart + keepEnd)) {
            //长度不超过保留长度之和，星号所有中间的字符
            int lenTotal = origin.length();
            StringBuilder sb = new StringBuilder();
            sb.append(origin.substring(0, 1));
            int lenStar = lenTotal - 2;
            for (int index = 0; index < lenStar; index++) {
                sb.append("*");
            }
            return sb.append(origin.substring(lenTotal - 1)).toString();
        }
        StringBuilder sb = new StringBuilder();
        String longNumber = origin;
        int len = longNumber.length();
        int noStarLen = keepStart + keepEnd;
        int starLen = len - noStarLen;
        // Uses the same ten-asterisk cap as maskMiddle. Keeping 3 and 4 on a 19-character input
        // yields 3 + 10 + 4 characters.
        starLen = starLen > 10 ? 10 : starLen;
        sb.append(longNumber.substring(0, keepStart));
        for (int i = 0; i < starLen; i++) {
            sb.append("*");
        }
        LogTool.log("#### [StringTool] len: " + len);
        return sb.append(longNumber.substring(len - keepEnd)).toString();
    }

    public static boolean isEmptyOrNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        } else if ("NULL".equals(value.toUpperCase(Locale.US))) {
            return true;
        } else {
            return false;
        }
    }

    /** Same as maskKeepEnds: keeps keepStart leading and keepEnd trailing characters. */
    public static String mask(String origin, int keepStart, int keepEnd) {
        return maskKeepEnds(origin, keepStart, keepEnd);
    }
}
