package app.util.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import app.statusbar.ContextUtilsKt;

/**
 * dp / sp to pixel conversion and screen sizes, on the display metrics of the app (or of the
 * system before the app is up). Every name below is one of the conversions the screens use.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static DisplayMetrics metrics() {
        Context context = ContextUtilsKt.getAppContext();
        // Before the app context exists, the system's metrics are used, so very early calls still
        // get a density.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static float density() {
        return metrics().density;
    }

    /**
     * dp to px, rounded to the nearest pixel (keeping the sign).
     */
    public static int dpToPx(float dp) {
        float px = dp * density();
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 1.5 dp is
        // 4.125 px and gives 4, while 2 dp is 5.5 px and gives 6. Negatives round away from zero,
        // so -5.5 gives -6.
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /**
     * The names from here to getDimensionPx are all dpToPx.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int getDimensionPx(float dp) {
        return dpToPx(dp);
    }

    public static int getDimensionPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int spToPx(float sp) {
        // scaledDensity follows the user's font size setting, so sp results change with it.
        // Rounding is as in dpToPx.
        float px = sp * metrics().scaledDensity;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static int spToPx(int sp) {
        return spToPx((float) sp);
    }

    public static int pxToDp(float px) {
        // Rounded to whole dp: 100 px at density 3 is 33.3 dp, which gives 33.
        float dp = px / density();
        return (int) (dp >= 0 ? dp + 0.5f : dp - 0.5f);
    }

    public static int pxToDp(int px) {
        return pxToDp((float) px);
    }

    public static int getScreenWidth(Context context) {
        // A null context falls back to the app's metrics; otherwise that context's own resources
        // are read.
        return (context != null ? context.getResources().getDisplayMetrics() : metrics()).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return (context != null ? context.getResources().getDisplayMetrics() : metrics()).heightPixels;
    }

    public static int getScreenWidth(View view) {
        return getScreenWidth(view == null ? null : view.getContext());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getScreenHeight((Context) activity);
    }
}
