package common.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.display.ScreenUtils;

/**
 * Status bar height, and room for it above a page's top panel when the page draws under the
 * status bar.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    /**
     * The status bar height, or 0 when the context is gone.
     */
    public static int getStatusBarHeightCompat(Context context) {
        if (context == null) {
            return 0;
        }
        return ScreenUtils.getStatusBarHeight(context);
    }

    /**
     * When addPadding is true, the panel's top padding grows by the status bar height (and its
     * fixed height, if it has one, too) so its content sits below the status bar.
     */
    public static void setupTopPanel(Activity activity, boolean addPadding, View panel) {
        if (activity == null || panel == null || !addPadding) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        // Only a fixed positive height grows; 0 and the negative MATCH_PARENT and WRAP_CONTENT
        // values are left as they are.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            panel.setLayoutParams(lp);
        }
        // Each call adds the height again, so call it once per panel.
        panel.setPadding(panel.getPaddingLeft(), panel.getPaddingTop() + statusBarHeight,
                panel.getPaddingRight(), panel.getPaddingBottom());
    }
}
