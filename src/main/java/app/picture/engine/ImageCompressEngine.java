package app.picture.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's compress engine: a picture larger than 1080 px on its long side is scaled down
 * and saved as JPEG (quality 80) in the cache; smaller ones are kept as they are. Each source is
 * answered with the compressed file path, or null to keep the original.
 */
public class ImageCompressEngine implements CompressFileEngine {

    private static final int MAX_SIDE = 1080;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // A null list answers nothing at all.
        if (source == null) {
            return;
        }
        for (Uri uri : source) {
            // The key is the source uri as a string. A null uri is answered with a null key and a
            // null result.
            String key = uri == null ? null : uri.toString();
            String result = null;
            try {
                result = compress(context, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (call != null) {
                call.onCallback(key, result);
            }
        }
    }

    private String compress(Context context, Uri uri) throws Exception {
        if (context == null || uri == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // First pass reads only the size. A failed decode leaves outWidth -1, which falls under
        // the limit and keeps the original.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= MAX_SIDE) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves only while the result stays at least MAX_SIDE. For a 4000 px side: 2000 ≥ 1080
        // gives 2, then 1000 < 1080 stops, so the decode is about 2000 px.
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        // The stream is reopened because the bounds pass consumed the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            // In finally, so the bitmap is freed even when writing the file fails.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
