/*
 * Wraps a frame layout holding one RecyclerView. inflate creates the layout and passes it to bind.
 * bind looks up the recycler view, throws naming its ID if it is absent, then casts the root to
 * FrameLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;
import app.resource.LayoutIds;

/**
 * 包含 RecyclerView 的 FrameLayout 布局视图绑定。
 */
public final class RecyclerFrameBinding implements ViewBinding
{
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public RecyclerFrameBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView)
    {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView)
    {
        int id;
        id = ViewIds.frame_recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        // With a single lookup the check is an early throw rather than a nested success branch;
        // the message names frame_recycler_view via getResourceName.
        if (recyclerView == null)
        {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout fails here with ClassCastException, after the child was
        // found.
        return new RecyclerFrameBinding((FrameLayout) rootView, recyclerView);
    }

    @NonNull
    public static RecyclerFrameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false so the returned view stays the layout root, which bind casts to
        // FrameLayout. Attaching is done separately by addView, which requires parent to be
        // non-null.
        View root = inflater.inflate(
                LayoutIds.layout_recycler_frame,
                parent,
                false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
