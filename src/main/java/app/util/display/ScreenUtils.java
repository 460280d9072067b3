package app.util.display;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen width / height, status bar height and dp conversion; see DimenUtils.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return DimenUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return DimenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return DimenUtils.getScreenHeight();
    }

    public static int getScreenHeight(Context context) {
        return DimenUtils.getScreenHeight(context);
    }

    /**
     * Screen width over height.
     */
    public static float getScreenScale(Context context) {
        int height = getScreenHeight(context);
        // Returns 0 when the height is 0 rather than dividing by zero. A 1080 x 2400 screen gives
        // 0.45.
        return height == 0 ? 0f : (float) getScreenWidth(context) / height;
    }

    public static int getStatusBarHeight(Context context) {
        // A null context reads the system resources.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Looked up by name among the platform resources; the result is 0 when no such dimen
        // exists.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        // Always reads the system resources.
        return getStatusBarHeight(null);
    }

    public static int dpToPx(float dp) {
        return DimenUtils.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return DimenUtils.dpToPx((float) dp);
    }
}
