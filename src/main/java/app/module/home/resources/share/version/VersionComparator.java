package app.module.home.resources.share.version;

/**
 * Compares dotted version names ("1.10.2" against "1.9"): 1 when the first is newer, -1 when it is
 * older, 0 when they are equal. Missing parts count as 0; a part that is not a number compares by
 * its leading digits.
 */
public final class VersionComparator {

    private VersionComparator() {
    }

    public static int compare(String first, String second) {
        String[] a = split(first);
        String[] b = split(second);
        // "1.10.2" against "1.9": the second parts are 10 and 9, so the result is 1.
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            // A missing part counts as 0, so "1.0" equals "1".
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        // Null or blank gives no parts at all, which compares equal to "0".
        if (version == null || version.trim().isEmpty()) {
            return new String[0];
        }
        return version.trim().split("\\.");
    }

    /**
     * Reads leading digits only: "10b" gives 10, while "beta" and "-1" give 0.
     */
    private static long number(String part) {
        long value = 0;
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }
}
