package app.picture.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.yalantis.ucrop.UCrop;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop engine: crops the picked picture to the aspect ratio of the crop options
 * (the largest centred part of that ratio; a free-style or 0 ratio keeps the whole picture), writes
 * it as JPEG to the destination PictureSelector gives, and answers the selector's crop request as
 * the crop page would (RESULT_OK with the output uri and size).
 */
public class ImageCropEngine implements com.luck.picture.lib.engine.CropFileEngine {

    /**
     * Read at each crop. Null options give an empty bundle, which means no ratio, so the whole
     * picture is kept.
     */
    public final UCrop.Options options;

    public ImageCropEngine(UCrop.Options options) {
        this.options = options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                            int requestCode) {
        // Without a context, the fragment gets no result at all.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Context context = fragment.getContext();
        Intent data = new Intent();
        int resultCode;
        try {
            int[] size = crop(context, srcUri, destinationUri);
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
            // Width over height; 0 when the height is 0.
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[1] == 0 ? 0f : (float) size[0] / size[1]);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            // Any failure in decode, crop or write is reported as a crop error carrying the
            // exception.
            data.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        // Delivered straight to the fragment, on the calling thread, as if it came from a crop
        // activity.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    private int[] crop(Context context, Uri src, Uri dest) throws Exception {
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            // Decoded at full resolution, with no sampling.
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalStateException("cannot decode " + src);
        }
        Bundle bundle = options == null ? new Bundle() : options.getOptionBundle();
        float ratioX = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        boolean freeStyle = bundle.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (!freeStyle && ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            // A picture wider than the ratio is trimmed in width, otherwise in height. For
            // example, 4000x3000 at 1:1 gives a 3000x3000 crop starting at x 500.
            if ((float) width / height > ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        try (OutputStream os = context.getContentResolver().openOutputStream(dest)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Read before the bitmaps are recycled.
        int[] size = {cropped.getWidth(), cropped.getHeight()};
        // createBitmap may return the source itself when the crop covers it all, and that object
        // must be recycled only once.
        if (cropped != source) {
            cropped.recycle();
        }
        source.recycle();
        return size;
    }
}
