/*
 * Shows a single reused custom toast centered on screen, from the main thread, using the context
 * set by init. Before each show it uses reflection on framework internals: clearDyingViews prunes
 * window-manager entries whose view has no parent, and on API 24 and 25 hookToastHandler wraps the
 * toast's internal handler so dispatch exceptions are swallowed. If any step throws, a plain short
 * system toast is shown instead.
 */
package app.ui.support;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.resource.LayoutIds;
import app.resource.ViewIds;

final public class ToastUtils {
    /**
     * For callers that write ToastUtils.INSTANCE.showShort(...), as with a Kotlin object.
     */
    public static final ToastUtils INSTANCE = new ToastUtils();

    /**
     * Shared across all calls; its message view's text is overwritten on each show.
     */
    public static Toast toast;
    public static Context appContext;
    public static final Object toastLock = new Object();
    public static final Object hookLock = new Object();

    /**
     * True only on API 24 and 25, that is N and N_MR1.
     */
    public static boolean needsToastHook() {
        int sdk = Build.VERSION.SDK_INT;
        if(sdk == Build.VERSION_CODES.N_MR1 || sdk == Build.VERSION_CODES.N)
            return true;
        return false;
    }

    /**
     * Stands in for the toast's internal handler. dispatchMessage discards any Exception, and
     * handleMessage forwards to the original handler so normal messages still take effect.
     */
    public static class SafeToastHandler extends Handler {
        public Handler delegate;
        public SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            }catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if(delegate != null)
                delegate.handleMessage(msg);
        }
    }

    public static void hookToastHandler(Toast toast) {
        if(!needsToastHook())
            return;
        Class<Toast> clzToast = Toast.class;
        try {
            Field mTNField = clzToast.getDeclaredField("mTN");
            mTNField.setAccessible(true);

            Class<?> clzTN = mTNField.getType();
            Field mHandlerField = clzTN.getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);

            Object tn = mTNField.get(toast);

            Handler mHandler = (Handler)mHandlerField.get(tn);
            // A handler that is already wrapped is left alone, so repeated shows of the same toast
            // do not nest wrappers.
            if(mHandler instanceof SafeToastHandler)
                return;

            mHandlerField.set(tn, new SafeToastHandler(mHandler));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the parallel views and roots lists of the window manager's global object and keeps
     * only the pairs whose view still has a parent. New lists are written back only if something
     * was dropped, and any reflection failure is printed and ignored.
     */
    public static void clearDyingViews(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            String tmp = "clearDying: " + windowManager;
            Field fmGlobal = windowManager.getClass().getDeclaredField("mGlobal");
            fmGlobal.setAccessible(true);
            tmp = "clearDying: " + fmGlobal;
            Class<?> clzGlobal = fmGlobal.getType();
            Field mViews = clzGlobal.getDeclaredField("mViews");
            Field mRoots = clzGlobal.getDeclaredField("mRoots");
            mViews.setAccessible(true);
            mRoots.setAccessible(true);

            ArrayList<View> views = (ArrayList<View>) mViews.get(fmGlobal.get(windowManager));
            ArrayList<Object> roots = (ArrayList<Object>) mRoots.get(fmGlobal.get(windowManager));
            if (views == null || views.isEmpty())
                return;

            ArrayList<View> hookViews = new ArrayList<View>(views.size());
            ArrayList<Object> hookRoots = new ArrayList<Object>(views.size());

            tmp = "clearDying: " + views.size();
            for(int i = 0; i < views.size(); i++) {
                if(views.get(i).getParent() != null) {
                    hookViews.add(views.get(i));
                    // Roots are copied at the same index as their views so the two lists stay
                    // aligned.
                    hookRoots.add(roots.get(i));
                }
            }
            tmp = "clearDying: hookViews" + hookViews.size();
            if(views.size() == hookViews.size())
                return;
            mViews.set(fmGlobal.get(windowManager), hookViews);
            mRoots.set(fmGlobal.get(windowManager), hookRoots);
        } catch (Exception e) {
            String tmp = "clearDying: " + e.getMessage();
            e.printStackTrace();
        }
    }

    public static void init(Context ctx) {
        // Must be called before any show call. Until then show does nothing.
        appContext = ctx;
    }

    public static void showShort(final String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(final String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Silently does nothing before init, for empty text, or off the main thread. Callers on other
     * threads must post first, for example through MainThreadHelper.
     */
    public static void show(final String text, int duration) {
        final Context context = appContext;
        if(context == null)
            return;
        if(TextUtils.isEmpty(text)) {
            return;
        }
        if(!isMainThread())
            return;
        try {
            // The toast is built only once, so only the first call's duration is applied and later
            // durations are ignored by the reused toast.
            if(toast == null) {
                synchronized (toastLock) {
                    if(toast == null) {
                        View toastView = LayoutInflater.from(context).inflate(LayoutIds.toast_view, null);
                        toast = new Toast(context);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        // Set the display time of the Toast's instance
                        toast.setDuration(duration);
                        // Set the custom view to display in Toast
                        toast.setView(toastView);
                    }
                }
            }
            // Expects the inflated layout to contain a TextView with this id; if it is missing,
            // the call throws and the code falls back to the system toast.
            TextView textView = toast.getView().findViewById(ViewIds.toast_message);
            textView.setText(text);
            clearDyingViews(context);
            hookToastHandler(toast);
            toast.show();
        } catch (Exception e) {
            try {
                // The fallback ignores the requested duration and always uses the short length.
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

}
