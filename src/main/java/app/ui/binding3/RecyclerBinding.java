/*
 * Binds a layout whose root is a FrameLayout and keeps its single RecyclerView child, found under
 * ViewIds.recyclerContent. inflate builds the tree from LayoutIds.recycler and passes it to bind,
 * which throws a NullPointerException naming that ID when the child is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;
import app.resource.LayoutIds;

public final class RecyclerBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerBinding(FrameLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout params; attachToParent true requires
        // a non-null parent for the addView call.
        View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding bind(View rootView) {
        int id = ViewIds.recyclerContent;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root of any class other than FrameLayout throws ClassCastException here, after the
        // child check has passed.
        return new RecyclerBinding((FrameLayout) rootView, recyclerView);
    }
}
