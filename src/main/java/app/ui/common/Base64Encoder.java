package app.ui.common;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a bitmap as Base64 text (PNG, no line breaks).
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    /**
     * Returns null for a null or recycled bitmap, or when compressing fails.
     */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Quality 100 has no effect on PNG, which is lossless; compress returns false when it
            // cannot encode.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            // NO_WRAP keeps the text on one line, with no break every 76 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
