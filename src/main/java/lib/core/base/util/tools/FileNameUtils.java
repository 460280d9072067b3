package lib.core.base.util.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names made from strings: MD5 digests used as cache keys, storage keys and file names, and file
 * names taken from links or titles.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String value) {
        if (value == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two lower-case hex digits, high nibble first, so the result is
                // always 32 characters. For example, byte 0x0A gives "0a".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // This is only reached when the platform has no MD5. The result is then at most 8 hex
            // digits, e.g. "61" for "a", and will not match keys made with MD5.
            return Integer.toHexString(value.hashCode());
        }
    }

    public static String getMD5Str(String value) {
        return md5(value);
    }

    public static String hash(String value) {
        return md5(value);
    }

    /**
     * A file name for the string (e.g. a link): its digest.
     */
    public static String toFileName(String value) {
        return md5(value);
    }

    public static String buildFileName(String value) {
        return md5(value);
    }

    /**
     * The key a value is stored or registered under; the same string always gives the same key.
     */
    public static String buildKey(String value) {
        return md5(value);
    }

    public static String toKey(String value) {
        return buildKey(value);
    }

    /**
     * The last path segment of a link (without query or fragment), or the given title, made safe
     * as a file name.
     */
    public static String getFileName(String value) {
        if (value == null) {
            return "";
        }
        String name = value;
        // The query and then the fragment are cut before taking the last segment, so
        // "a/b.png?x=1#y" gives "b.png".
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        name = sanitizeFileName(name);
        // If nothing is left, e.g. for a link ending in '/', the digest of the whole input is used
        // instead.
        return name.isEmpty() ? md5(value) : name;
    }

    /**
     * Replaces every character that is not safe in a file name with '_'.
     */
    public static String sanitizeFileName(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each rejected character becomes exactly one '_', so the length never changes.
            // Control characters and whitespace are replaced as well.
            if (c == '/' || c == '\\' || c == ':' || c == '*' || c == '?' || c == '"' || c == '<'
                    || c == '>' || c == '|' || Character.isISOControl(c) || Character.isWhitespace(c)) {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
