/*
 * Looks up child views by id from either a View or a Window root and remembers each found view in
 * a per-instance cache of weak references. Repeated lookups therefore skip the tree search without
 * keeping views alive. The ViewSource interface hides which root is used, and the typed finders
 * and findViewById all route to findView.
 */
package app.ui.support;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ViewFinder {
    public final ViewSource source;
    public SparseArray<WeakReference<View>> viewCache;

    public ViewFinder(View root) {
        source = new ViewFinder.ViewSourceFromView(root);
        initCache();
    }

    public ViewFinder(Window window) {
        source = new ViewFinder.ViewSourceFromWindow(window);
        initCache();
    }

    /**
     * Uses the activity's window, so views are searched from its window's view tree.
     */
    public ViewFinder(Activity activity) {
        this(activity.getWindow());
    }

    public final void initCache() {
        viewCache = new SparseArray<>();
    }

    public TextView findTextView(int id) {
        return findView(id);
    }

    public ImageView findImageView(int id) {
        return findView(id);
    }

    /** The same as findView. */
    public <V extends View> V findViewById(int id) {
        return findView(id);
    }

    /**
     * Misses are not cached, so an id absent from the tree is searched for again on every call.
     * The result is cast unchecked to the caller's type, so a wrong type fails at the call site
     * with a ClassCastException.
     */
    public <V extends View> V findView(int id) {
        View view = null;
        if (viewCache.get(id) != null) {
            view = viewCache.get(id).get();
        } else {
            View findView = source.findView(id);
            if (findView != null) {
                view = findView;
                viewCache.put(id, new WeakReference<>(findView));
            }
        }
        return (V) view;
    }

    public interface ViewSource {
        View findView(int id);
    }

    public static class ViewSourceFromView implements ViewFinder.ViewSource {
        public final View view;

        public ViewSourceFromView(View view) {
            this.view = view;
        }

        @Override
        public View findView(int id) {
            return view.findViewById(id);
        }
    }

    public static class ViewSourceFromWindow implements ViewFinder.ViewSource {
        public final Window window;

        public ViewSourceFromWindow(Window window) {
            this.window = window;
        }

        @Override
        public View findView(int id) {
            return window.findViewById(id);
        }
    }
}
