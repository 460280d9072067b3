/*
 * Binds a RelativeLayout screen holding an image, a RecyclerView, a separate layout and a
 * SmartRefreshLayout. inflate builds the layout from app.resource.LayoutIds.refreshEmpty and
 * passes the root to bind. bind looks up the four children by ID in a fixed order and throws at
 * the first one missing, naming it in the message. The binding is built only when all four are
 * found, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for a refreshable list with an extra layout.
 */
public final class RefreshEmptyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView leftImage;
    @NonNull
    public final RecyclerView recyclerView;
    public final RelativeLayout emptyLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshEmptyBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatImageView leftImage,
        @NonNull RecyclerView recyclerView,
        RelativeLayout emptyLayout,
        @NonNull SmartRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshEmptyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.resource.LayoutIds.refreshEmpty, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The row is added with the
            // layout params that inflate derived from parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        // If this lookup fails, id is left as refreshEmptyLeftImage and the message names that
        // view. Each later step overwrites id before its own lookup.
        id = app.resource.ViewIds.refreshEmptyLeftImage;
        AppCompatImageView leftImage = rootView.findViewById(id);
        if (leftImage == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshEmptyRecyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshEmptyEmptyLayout;
        RelativeLayout emptyLayout = rootView.findViewById(id);
        if (emptyLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.refreshEmptyRefreshLayout;
        // SmartRefreshLayout comes from a third-party library. A view of another class under this
        // ID throws ClassCastException at this assignment.
        SmartRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            break missingId;
        }

        // Reached only when all four children exist. The root cast follows the lookups, so missing
        // children are reported before a wrong root type.
        return new RefreshEmptyBinding((RelativeLayout) rootView, leftImage, recyclerView, emptyLayout, refreshLayout);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, so the
        // message below is only built for known IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
