package shared.app.main.common.widget.popup.grid;

import android.content.Context;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import app.art.module.base.widget.popup.menu.SortMenuPopup;
import app.resources.adapter.items.TimelineEntry;

/**
 * The search page's filter popup: the grid menu of SortMenuPopup, with the search page's builder
 * names.
 */
public final class ResellGridMenuPopup {

    /**
     * Each setter returns this so calls chain. Most of them pass straight through to the
     * SortMenuPopup builder.
     */
    public static final class Builder {
        final SortMenuPopup.Builder menu = new SortMenuPopup.Builder();
        OnRefreshLoadMoreListener stateListener;
        boolean showShadow = true;
        int horizontalSpacing;
        int verticalSpacing;

        public Builder setRootView(android.view.View rootView) {
            menu.rootView(rootView);
            return this;
        }

        public Builder setAnchorView(android.view.View anchor) {
            menu.anchor(anchor);
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            menu.offsetY(offsetY);
            return this;
        }

        public Builder setItems(List<? extends TimelineEntry> items) {
            menu.items(items);
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            // The span count becomes the menu's column count.
            menu.columns(spanCount);
            return this;
        }

        public Builder setHorizontalSpacing(int spacing) {
            this.horizontalSpacing = spacing;
            return this;
        }

        public Builder setVerticalSpacing(int spacing) {
            this.verticalSpacing = spacing;
            return this;
        }

        public Builder setGravity(int gravity) {
            menu.gravity(gravity);
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            menu.outsideTouchable(outsideTouchable);
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            menu.focusable(focusable);
            return this;
        }

        public Builder setShowShadow(boolean showShadow) {
            this.showShadow = showShadow;
            return this;
        }

        /** Refresh / load-more callbacks of a popup whose list pages; the grids here do not page. */
        public Builder setStateListener(OnRefreshLoadMoreListener listener) {
            this.stateListener = listener;
            return this;
        }

        /**
         * The Runnable is handed to the menu as its dismiss action.
         */
        public Builder setOnDismissListener(Runnable onDismiss) {
            menu.onDismiss(onDismiss);
            return this;
        }
    }

    private final SortMenuPopup popup;

    private ResellGridMenuPopup(Builder builder) {
        // The popup is built at construction from the builder's menu settings.
        this.popup = SortMenuPopup.build(builder.menu);
    }

    public static ResellGridMenuPopup create(Builder builder) {
        // A null builder gives a popup with the default settings.
        return new ResellGridMenuPopup(builder == null ? new Builder() : builder);
    }

    public void show(Context context, boolean animate) {
        popup.show(context, animate);
    }

    /** Closes the popup that is open, if any. */
    public static void dismissCurrent() {
        SortMenuPopup.dismissAll();
    }
}
