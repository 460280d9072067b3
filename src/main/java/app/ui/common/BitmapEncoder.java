/*
 * Encodes a bitmap to a Base64 string on a pool thread and delivers the result to the callback on
 * the main thread. A null bitmap or a null callback makes the call return at once without doing
 * any work.
 */
package app.ui.common;

import android.graphics.Bitmap;

import app.thread.ThreadPoolManager;
import app.ui.common.Base64Encoder;

public class BitmapEncoder {

    public interface ResultCallback {
        void onSuccess(String base64Str);
    }

    public static void encodeBitmapAsync(final Bitmap bitmap, final ResultCallback resultCallback) {
        if (bitmap == null) {
            return;
        }
        if (resultCallback == null) {
            return;
        }
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                final String imageContent = Base64Encoder.encode(bitmap);
                ThreadPoolManager.getInstance().runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // A null encoding result is reported as an empty string, so onSuccess
                        // never receives null.
                        resultCallback.onSuccess(imageContent == null ? "" : imageContent);
                    }
                });
                System.gc();
            }
        });
    }
}
