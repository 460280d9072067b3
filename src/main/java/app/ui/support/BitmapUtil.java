package app.ui.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.thread.ThreadPoolManager;

/**
 * Bitmaps from views, and bitmaps saved to files.
 */
public final class BitmapUtil {

    /**
     * Gets the saved file's path, or "" when saving failed.
     */
    public interface SaveCallback {
        void onSaved(String path);
    }

    private BitmapUtil() {
    }

    /**
     * Draws the view into a new bitmap of its size. A view not laid out yet is measured first, as
     * wide as the screen and as tall as its content. Returns null when it has no size.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            // Exactly screen width, unlimited height, so all content is measured; then the view is
            // laid out at 0,0.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Still no size after measuring; createBitmap throws on a zero width or height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White background, so transparent areas come out white once saved as JPEG, which has no
        // alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG named after name in dirPath on a worker thread, then calls back on
     * that thread with the file's path ("" on failure).
     */
    public static void saveBitmapWithCallback(Activity activity, final Bitmap bitmap, final String name,
                                              final String dirPath, final SaveCallback callback) {
        // The callback runs on the pool thread, so views must be touched through the main thread.
        ThreadPoolManager.getInstance().getExecutor().execute(() -> {
            String path = saveBitmap(bitmap, name, dirPath);
            if (callback != null) {
                callback.onSaved(path);
            }
        });
    }

    /**
     * Returns the saved file's path, or "".
     */
    public static String saveBitmap(Bitmap bitmap, String name, String dirPath) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(dirPath)) {
            return "";
        }
        // Everything but letters, digits, "_", "." and "-" becomes "_": "my pic 1" gives
        // "my_pic_1.jpg". No name uses the current time in milliseconds.
        String fileName = (TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name)
                .replaceAll("[^A-Za-z0-9_.-]", "_");
        // Only ".jpg" is recognised: "photo.jpeg" becomes "photo.jpeg.jpg".
        if (!fileName.endsWith(".jpg")) {
            fileName = fileName + ".jpg";
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
