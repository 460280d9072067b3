package screen.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of full-screen pages (the launcher): content drawn behind transparent system
 * bars, bars hidden, and no inset padding so the page fills the whole screen.
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    /**
     * Lets the content draw behind the status and navigation bars and makes both transparent;
     * with fullScreen the status bar is hidden too.
     */
    @SuppressWarnings("deprecation")
    public static void setImmersive(Activity activity, boolean fullScreen) {
        // A missing activity or window leaves the screen as it is.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The bar colours set below take effect only while the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The translucent flags would override the transparent colours set below, so they are
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = window.getDecorView();
        // These flags are OR-ed into the current ones, so flags set earlier stay on. LAYOUT_STABLE
        // keeps the insets the same while bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Hides the status and navigation bars; a swipe shows them for a moment.
     */
    @SuppressWarnings("deprecation")
    public static void hideSystemBars(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // With IMMERSIVE_STICKY, a swipe shows the bars for a while, and they hide again without
        // the app clearing these flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The page is laid out under the bars (and the cutout): the window ignores the system insets.
     */
    public static void applyWindowInsets(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // setDecorFitsSystemWindows exists only from API 30 (R). Older versions rely on the decor
        // view's own flag below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
        // This is set on every version, so the decor view never pads itself for the bars.
        window.getDecorView().setFitsSystemWindows(false);
    }
}
