package app.art.module.base.widget.popup.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.resources.adapter.items.TimelineEntry;
import app.resources.base.core.widget.list.TimelineAdapter;

/**
 * A grid of menu entries (sort orders, sale states ...) dropped under an anchor view, with the
 * rest of the root view dimmed; a tap outside closes it unless outsideTouchable says no. Only one
 * is open at a time.
 */
public final class SortMenuPopup {

    /**
     * A weak reference, so a popup that was never dismissed does not keep its views alive; it
     * holds the one open popup.
     */
    private static WeakReference<SortMenuPopup> current;

    public static final class Builder {
        View rootView;
        View anchor;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final List<TimelineEntry> items = new ArrayList<>();
        int columns = 1;
        int offsetX;
        int offsetY;
        int gravity = Gravity.BOTTOM;
        boolean outsideTouchable = true;
        boolean focusable = true;
        Runnable onDismiss;

        public Builder rootView(View rootView) {
            this.rootView = rootView;
            return this;
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** Height of the dimmed area under the anchor, in pixels; 0 or less keeps wrap-content. */
        public Builder height(int height) {
            // Non-positive values fall back to wrap-content instead of a zero-height window.
            this.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        public Builder items(List<? extends TimelineEntry> items) {
            // The entries are copied, so later changes to the caller's list are not seen.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            return this;
        }

        public Builder columns(int columns) {
            // GridLayoutManager needs a span count of at least 1.
            this.columns = Math.max(1, columns);
            return this;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder outsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder onDismiss(Runnable onDismiss) {
            this.onDismiss = onDismiss;
            return this;
        }
    }

    public final Builder builder;
    private PopupWindow window;

    private SortMenuPopup(Builder builder) {
        this.builder = builder;
    }

    public static SortMenuPopup build(Builder builder) {
        // A null builder gives the defaults, with no anchor and no root view, so show draws
        // nothing.
        return new SortMenuPopup(builder == null ? new Builder() : builder);
    }

    /** Closes the popup that is open, if any. */
    public static void dismissAll() {
        SortMenuPopup popup = current == null ? null : current.get();
        if (popup != null) {
            popup.dismiss();
        }
    }

    public RecyclerView createList(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, builder.columns));
        list.setAdapter(new TimelineAdapter<>("sort_menu_popup", builder.items));
        list.setBackgroundColor(Color.WHITE);
        return list;
    }

    /** Opens the grid under the anchor (or the root view when there is none). */
    public void show(Context context, boolean animate) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Closes any popup already open before this one opens.
        dismissAll();
        FrameLayout content = new FrameLayout(context);
        // ARGB black with alpha 0x66 (102 of 255, about 40%) is the dim around the list.
        content.setBackgroundColor(0x66000000);
        content.addView(createList(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap on the dim area around the list.
        content.setOnClickListener(v -> {
            if (builder.outsideTouchable) {
                dismiss();
            }
        });
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, builder.height, builder.focusable);
        // On older platform versions PopupWindow needs a background drawable to close on outside
        // taps and back; a transparent one keeps the dim visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(builder.outsideTouchable);
        // Runs however the window closes: an outside tap, back, or dismiss().
        window.setOnDismissListener(() -> {
            if (builder.onDismiss != null) {
                builder.onDismiss.run();
            }
        });
        current = new WeakReference<>(this);
        View anchor = builder.anchor != null ? builder.anchor : builder.rootView;
        // With neither an anchor nor a root view, nothing is shown.
        if (anchor == null) {
            return;
        }
        if (builder.anchor != null) {
            // Below the anchor, shifted by the offsets; gravity applies only when a root view is
            // used.
            window.showAsDropDown(anchor, builder.offsetX, builder.offsetY);
        } else {
            window.showAtLocation(anchor, builder.gravity, builder.offsetX, builder.offsetY);
        }
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        // Only clears the reference when it points to this popup, so closing an older popup does
        // not lose the newer one.
        if (current != null && current.get() == this) {
            current = null;
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
