/*
 * Binds a ConstraintLayout containing two RecyclerViews, a SmartRefreshLayout, a FrameLayout and a
 * footer LinearLayout. Both inflate variants go through inflateWithParent, which builds
 * app.resource.LayoutIds.refreshListBody and passes its root to bind. bind takes the root as the
 * body layout, then looks up five children by ID and throws at the first one missing. getRoot and
 * bodyLayout both refer to the root view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for a layout with two lists inside a refresh layout.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Always the same object as rootView when built by bind, since bind passes the root for both.
     */
    public final ConstraintLayout bodyLayout;
    public final FrameLayout contentFrame;
    public final LinearLayout footerLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondListView;
    /**
     * Named srlRefreshLayout, while the constructor parameter and the local in bind are called
     * refreshLayout; callers must use this field name.
     */
    @NonNull
    public final SmartRefreshLayout srlRefreshLayout;

    public RefreshListBinding(
        @NonNull ConstraintLayout rootView,
        ConstraintLayout bodyLayout,
        FrameLayout contentFrame,
        LinearLayout footerLayout,
        @NonNull RecyclerView listView,
        @NonNull RecyclerView secondListView,
        @NonNull SmartRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.contentFrame = contentFrame;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.srlRefreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not turned into layout
        // params until the view is added somewhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself. Attaching happens
        // by hand below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(app.resource.LayoutIds.refreshListBody, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        // The root view itself serves as the body layout
        ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

        missingId: {
        // A null result from any of the five lookups leaves the block with id naming that child.
        // For example, a missing second list leaves id equal to refreshListSecondListView.
        id = app.resource.ViewIds.refreshListContentFrame;
        FrameLayout contentFrame = rootView.findViewById(id);
        if (contentFrame == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshListFooterLayout;
        LinearLayout footerLayout = rootView.findViewById(id);
        if (footerLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshListListView;
        RecyclerView listView = rootView.findViewById(id);
        if (listView == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshListSecondListView;
        RecyclerView secondListView = rootView.findViewById(id);
        if (secondListView == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshListRefreshLayout;
        SmartRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            break missingId;
        }

        // rootView is cast again here, and the cast cannot fail because the earlier cast of the
        // same object succeeded.
        return new RefreshListBinding((ConstraintLayout) rootView, bodyLayout, contentFrame, footerLayout, listView, secondListView, refreshLayout);
        }
        // getResourceName turns the failed ID into its full name for the message. It throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
