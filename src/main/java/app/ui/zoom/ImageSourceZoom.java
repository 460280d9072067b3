package app.ui.zoom;

import android.graphics.Bitmap;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * Image sources for ZoomImageView.
 */
public final class ImageSourceZoom {

    private ImageSourceZoom() {
    }

    /**
     * A bitmap is shown whole, without tiling; a Uri lets the view subsample.
     */
    public static ImageSource fromBitmap(Bitmap bitmap) {
        return ImageSource.bitmap(bitmap);
    }

    public static ImageSource fromUri(Uri uri) {
        return ImageSource.uri(uri);
    }
}
