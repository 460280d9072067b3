package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 分类编辑页（fragment_goods_category_watch_list）。
 */
public final class FragmentGoodsCategoryWatchListBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout, so the layout's top-level view must stay that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentGoodsCategoryWatchListBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoodsCategoryWatchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoodsCategoryWatchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_goods_category_watch_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoodsCategoryWatchListBinding bind(@NonNull View rootView) {
        // The list is the only required child. Its absence throws before the root cast.
        RecyclerView recyclerView = require(rootView, R.id.recycler_view, "recyclerView");
        return new FragmentGoodsCategoryWatchListBinding((LinearLayout) rootView, recyclerView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The generic cast is unchecked. The type is checked at the assignment in bind.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
