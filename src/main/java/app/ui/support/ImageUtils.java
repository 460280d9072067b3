/*
 * Image helpers for reading EXIF rotation and display size from files, scaling bitmaps, and saving
 * a bitmap as a JPEG to shared or cache storage with optional gallery insertion. getImageSize
 * relies on readExifRotation to swap width and height for sideways photos. The instance fields
 * hold compression defaults set in the constructor and reached through the lazily created shared
 * instance; the static methods do not read them.
 */
package app.ui.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.statusbar.ContextUtilsKt;
import app.util.file.DirectoryUtils;
import app.util2.LogTool;

// 图片工具
final public class ImageUtils {
    /**
     * Maps only the three pure rotation orientations to degrees. Flipped, transposed or unknown
     * orientations, and any read error, give 0.
     */
    public static int readExifRotation(String file) {
        try {
            ExifInterface exifInterface = new ExifInterface(file);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns screen width over bitmap width; for example, a 1080 px screen and a 540 px bitmap
     * give 2.0. A non-positive bitmap width gives 1.0.
     */
    public static float getScaleRatio(int bitmapWidth, int maxWidth) {
        DisplayMetrics displayMetrics = ContextUtilsKt.getCurrentApplication().getResources().getDisplayMetrics();
        int phoneScreenWidth = displayMetrics.widthPixels;
        float scale = 1.0f;
        if (bitmapWidth > 0) {
            scale = phoneScreenWidth * 1.0f / bitmapWidth;
        }
        return scale;
    }

    public int maxWidth;
    public int maxHeight;
    public Bitmap.CompressFormat compressFormat;
    public int quality;
    public String saveDir;

    public static String toLocalPath(String shortPath) {
        return shortPath;
    }

    public static ImageUtils instance;

    /**
     * The null check is repeated inside the lock so that a thread which waited on the lock does
     * not create a second instance.
     */
    public static ImageUtils getInstance() {
        if (instance == null) {
            synchronized (ImageUtils.class) {
                if (instance == null) {
                    instance = new ImageUtils();
                }
            }
        }
        return instance;
    }


    public ImageUtils() {
        maxWidth = 612;
        maxHeight = 816;
        compressFormat = Bitmap.CompressFormat.JPEG;
        quality = 80;
        saveDir = DirectoryUtils.getDirPath(ContextUtilsKt.getAppContext(), "images");
    }

    /***
     * try to get image size.
     */
    public int[] getImageSize(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return new int[]{0, 0};
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // Just decode image size
            BitmapFactory.decodeFile(filePath, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Bounds are the raw stored pixels, and for a 90 or 270 degree rotation they are
            // swapped; for example, 4000x3000 stored with rotation 90 reports {3000, 4000}.
            int rotation = readExifRotation(filePath);
            if (rotation == 0 || rotation == 180) {
                return new int[]{outWidth, outHeight};
            } else {
                return new int[]{outHeight, outWidth};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{0, 0};
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String photoName, boolean isNotify) {
        String localDirPath;
        String localFilePath;
        FileOutputStream fos;

        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return "";
        }

        // Names are forced to end in .jpg: an empty name gives photo_<millis>.jpg, cat becomes
        // cat.jpg, and a.png becomes a.png.jpg.
        if (TextUtils.isEmpty(photoName)) {
            photoName = "photo_" + System.currentTimeMillis() + ".jpg";
        }
        if (!photoName.endsWith(".jpg")) {
            photoName = photoName + ".jpg";
        }

        //Is sdcard exists
        boolean externalStorageMounted = isExternalStorageMounted();
        // Shared storage is used only while it is mounted. One device brand gets a Camera
        // subfolder, while other brands and the cache fallback use DCIM/photoapp.
        if (externalStorageMounted) {
            String currentFirm = Build.BRAND;
            if (currentFirm.equals("Xiaomi")) {
                localDirPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/photoapp/";
            } else {
                localDirPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/photoapp/";
            }
        } else {//use the app cache directory
            localDirPath = context.getCacheDir() + "/DCIM/photoapp/";
        }

        LogTool.log("##### [ImageTool] saveBitmap() --- ----------- localFilePath: " + localDirPath);
        File file = new File(localDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        localFilePath = localDirPath + photoName;
        file = new File(localFilePath);
        // An existing file with the same name is deleted first, so saving overwrites earlier
        // output.
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // Always encodes JPEG at quality 100, not the instance's format and quality. With
            // isNotify the file is also inserted into MediaStore before the absolute path is
            // returned.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
                if (isNotify) {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), photoName, null);
                }
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            LogTool.logThrowable(e);
        }
        //make sure that the photo can be immediately displayed on gallery
        if (isNotify) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }

        // An empty string signals failure: a null context, a null or recycled bitmap, compression
        // returning false, or an IOException.
        return "";
    }

    /**
     * Scales each axis independently to the target, so aspect ratio is not kept; for example,
     * 200x100 to 100x100 uses 0.5 horizontally and 1.0 vertically. Filtering is on, and null input
     * returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int desWidth, int desHeight) {
        if (bitmap == null) return null;
        int orignWidth = bitmap.getWidth();
        int orignHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = (float) desWidth / orignWidth;
        float scaleY = (float) desHeight / orignHeight;
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, orignWidth, orignHeight, matrix, true);
    }
}
