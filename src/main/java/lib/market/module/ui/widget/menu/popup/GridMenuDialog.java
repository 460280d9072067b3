package lib.market.module.ui.widget.menu.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.adapter.items.TimelineEntry;
import app.resources.base.core.widget.list.TimelineAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of menu entries (MenuItem rows) in a dialog at the bottom (or where gravity says) of the
 * screen. While it is open the page's scroll view stops scrolling; with gravity TOP the grid
 * opens below the page's top bar.
 */
public class GridMenuDialog {

    public static class Builder {
        NestedScrollView scrollView;
        View topBar;
        final List<TimelineEntry> items = new ArrayList<>();
        int columnCount = 4;
        int offsetX;
        int offsetY;
        int gravity = Gravity.BOTTOM;
        DialogInterface.OnCancelListener cancelListener;

        public Builder setScrollView(NestedScrollView scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        public Builder setTopBar(View topBar) {
            this.topBar = topBar;
            return this;
        }

        public Builder setItems(List<TimelineEntry> items) {
            // The entries are copied, so later changes to the caller's list do not show in the
            // dialog.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            return this;
        }

        public Builder setColumnCount(int columnCount) {
            // There is at least one column, since GridLayoutManager throws for a span count below
            // 1.
            this.columnCount = Math.max(1, columnCount);
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }
    }

    public final Builder builder;
    public Dialog dialog;

    private GridMenuDialog(Builder builder) {
        this.builder = builder;
    }

    public static GridMenuDialog create(Builder builder) {
        // A null builder gives the defaults: four columns, bottom gravity and no entries.
        return new GridMenuDialog(builder == null ? new Builder() : builder);
    }

    public void show(Activity activity) {
        // A null or finishing activity shows nothing and leaves dialog as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, builder.columnCount));
        list.setAdapter(new TimelineAdapter<>("grid_menu", builder.items));
        list.setBackgroundColor(Color.WHITE);

        dialog = new Dialog(activity);
        // This must come before setContentView, or requesting the window feature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(builder.cancelListener);
        if (builder.scrollView != null) {
            // Ends any nested scroll in progress on the page before the dialog takes the touches.
            builder.scrollView.stopNestedScroll();
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame, so only the white,
            // full-width grid shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = builder.gravity;
            lp.x = builder.offsetX;
            lp.y = builder.offsetY;
            // This only applies with TOP gravity. y moves down by the top bar's bottom edge:
            // offsetY 10 with a bar ending at 120 px gives y 130.
            if (builder.topBar != null && (builder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                lp.y += builder.topBar.getBottom();
            }
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before show or once the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
