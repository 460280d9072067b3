package app.ui.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Turns Base64 image text (optionally a data URI, "data:image/png;base64,...") back into a bitmap.
 */
public final class Base64BitmapUtils {

    private Base64BitmapUtils() {
    }

    /**
     * Returns null when the text is empty or is not an image.
     */
    public static Bitmap decodeBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // Strips a data URI prefix: "data:image/png;base64,AAAA" becomes "AAAA". Text without the
        // "data:" start is decoded whole.
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            // Bad Base64 throws IllegalArgumentException. Valid bytes that are not an image make
            // decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
