/*
 * Wraps a FrameLayout whose single required child is a RecyclerView. inflate builds the layout
 * from app.resource.LayoutIds.frameList and passes its root to bind. bind finds the list by ID,
 * throws an exception naming the ID if the list is absent, and otherwise builds the binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a frame holding a single list.
 */
public final class FrameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public FrameListBinding(
        @NonNull FrameLayout rootView,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.resource.LayoutIds.frameList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root passed to bind is always the inflated layout, never the parent, because inflate
        // used attachToRoot false.
        return bind(root);
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = app.resource.ViewIds.frameListRecyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            break missingId;
        }

        // The FrameLayout cast happens after the lookup, so a missing list is reported before a
        // wrong root type.
        return new FrameListBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
