package lib.core.base.util.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syrovio.commonmodule.router.navigation.Navigation;

/**
 * Opens a page by its route path ("/module_xxx/activity/..." or "/module_xxx/fragment/...") with
 * optional extras. An activity route starts the activity; a fragment route returns a new instance
 * of the fragment with the extras as its arguments, for the caller to place. Anything that is not a
 * local path (an http link or an app link) goes through Navigation, which opens web pages and
 * remote routes. Every form below is the same call; the names are the ones the screens use.
 */
public final class Router {

    private Router() {
    }

    /**
     * Builds the route with the extras and performs it. Returns the fragment for a fragment route,
     * otherwise null.
     */
    public static Object navigate(Context context, String path, Bundle bundle) {
        // A null or empty path does nothing and returns null.
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (!path.startsWith("/")) {
            Navigation.INSTANCE.navigateUrlWithBundle(context, path, bundle);
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.with(bundle);
        }
        // Without a context, ARouter falls back to its own context. A fragment route returns the
        // new fragment, while an activity route starts the page and returns null.
        return context == null ? postcard.navigation() : postcard.navigation(context);
    }

    public static Object navigate(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object navigate(Fragment fragment, String path, Bundle bundle) {
        // A fragment that is not attached has no context, so the route then runs without one.
        return navigate(fragment == null ? null : fragment.getContext(), path, bundle);
    }

    public static Object navigate(Fragment fragment, String path) {
        return navigate(fragment, path, null);
    }

    /**
     * Starts an activity route for a result delivered to activity.onActivityResult.
     */
    public static Object openForResult(Activity activity, String path, int requestCode, Bundle bundle) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // Unlike navigate, there is no '/' check here, so every non-empty path is handed to
        // ARouter.
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.with(bundle);
        }
        // ARouter starts the activity for a result on the given activity. This method always
        // returns null, even for a fragment route.
        postcard.navigation(activity, requestCode);
        return null;
    }

    /**
     * Every method from here on is the same call as navigate; only the names differ, to match the
     * screens' call sites.
     */
    public static Object open(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object open(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object openActivity(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object openActivity(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object openWithBundle(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object openWithExtras(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object navigateWithBundle(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object navigateTo(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object navigateTo(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object routeWithArgs(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object openRoute(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object getFragment(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object openPage(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object openPath(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object openUrl(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object route(Context context, String path) {
        return navigate(context, path, null);
    }

    public static Object routeTo(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    public static Object routeToByContext(Context context, String path, Bundle bundle) {
        return navigate(context, path, bundle);
    }

    /**
     * A link (http page, app link or local path) through Navigation.
     */
    public static void navigateUrlWithBundle(Context context, String url, Bundle bundle) {
        // There is no '/' check here, so local paths also go through Navigation.
        Navigation.INSTANCE.navigateUrlWithBundle(context, url, bundle);
    }
}
