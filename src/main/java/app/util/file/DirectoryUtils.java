package app.util.file;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.statusbar.ContextUtilsKt;

/**
 * The app's folders (files, cache, external files) and small file helpers. Folders are created
 * when asked for.
 */
public final class DirectoryUtils {

    private DirectoryUtils() {
    }

    /**
     * The callers below dereference the result, so either the argument or the app context must be
     * non-null.
     */
    private static Context appContext(Context context) {
        return context != null ? context : ContextUtilsKt.getAppContext();
    }

    /**
     * The path is returned either way. mkdirs also creates any missing parent folders.
     */
    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * "/images" and "images" name the same folder. Null or "" gives the base folder itself.
     */
    private static String trim(String sub) {
        if (sub == null) {
            return "";
        }
        String s = sub;
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * A folder under the app's files folder.
     */
    public static String getDirPath(Context context, String sub) {
        Context ctx = appContext(context);
        return ensure(new File(ctx.getFilesDir(), trim(sub)));
    }

    public static String getDirPath(String sub) {
        return getDirPath(null, sub);
    }

    public static String getSubDirectory(String sub) {
        return getDirPath(null, sub);
    }

    /**
     * A folder under the app's cache folder.
     */
    public static String getDiskCacheDir(Context context, String sub) {
        Context ctx = appContext(context);
        return ensure(new File(ctx.getCacheDir(), trim(sub)));
    }

    /**
     * A folder under the app's external files folder (the files folder when there is none).
     */
    public static String getExternalPath(String sub) {
        Context ctx = appContext(null);
        // Null when shared storage is unavailable, for example unmounted; internal files are used
        // then.
        File base = ctx.getExternalFilesDir(null);
        if (base == null) {
            base = ctx.getFilesDir();
        }
        return ensure(new File(base, trim(sub)));
    }

    /**
     * Where a picture picked from path is kept for upload: the images folder, same file name.
     */
    public static String buildImagePath(String path) {
        if (path == null) {
            return null;
        }
        // Pictures with the same file name from different folders map to the same path.
        return getDirPath(null, "images") + File.separator + new File(path).getName();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(File file) {
        return exists(file);
    }

    /**
     * An existing, non-empty file.
     */
    public static boolean isValidFile(File file) {
        // length() is 0 for a missing file as well, and a folder fails isFile.
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * The file's text (UTF-8), or "" when it cannot be read.
     */
    public static String readText(File file) {
        if (!isValidFile(file)) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from length() at the time of the check.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // A single read may return fewer bytes, so it loops until the buffer is full or the
            // stream ends. If the file shrank meanwhile, only what was read is decoded.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The extension of a link or path with its dot (".mp4"), or "" when it has none.
     */
    public static String getExtension(String url) {
        if (url == null) {
            return "";
        }
        String s = url;
        // The query is cut first so a dot inside it is ignored: "a/b.mp4?x=1.2" gives ".mp4".
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        int slash = s.lastIndexOf('/');
        int dot = s.lastIndexOf('.');
        // No dot, a dot only in a folder name ("a.b/c"), or a trailing dot ("a.") all give "".
        if (dot < 0 || dot < slash || dot == s.length() - 1) {
            return "";
        }
        return s.substring(dot);
    }

    /**
     * Writes the bitmap as JPEG into dir/name and returns the file's path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, String dir) {
        if (bitmap == null || name == null) {
            return null;
        }
        // A null dir means the images folder under the files folder.
        String folder = dir != null ? dir : getDirPath(context, "images");
        ensure(new File(folder));
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 90, whatever the name's extension, so transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
