package app.util.display;

/**
 * dp to px under the names some views use; see DimenUtils.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Every name delegates to DimenUtils, so rounding is the same everywhere: to the nearest
     * pixel, sign kept.
     */
    public static int dpToPx(float dp) {
        return DimenUtils.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return DimenUtils.dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return DimenUtils.dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return DimenUtils.dpToPx((float) dp);
    }

    public static int dipToPx(float dp) {
        return DimenUtils.dpToPx(dp);
    }

    /**
     * Returns whole dp, rounded the same way.
     */
    public static int px2dp(float px) {
        return DimenUtils.pxToDp(px);
    }
}
