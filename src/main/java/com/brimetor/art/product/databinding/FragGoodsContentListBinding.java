package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 专辑商品列表（一种排序）（frag_goods_content_list）。
 */
public final class FragGoodsContentListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * emptyLayout, refreshLayout and recyclerView are all required children. The binding keeps no
     * state about which of them is visible.
     */
    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragGoodsContentListBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout emptyLayout,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragGoodsContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only if attachToParent is false; the view is attached by addView, never
     * by the inflater.
     */
    @NonNull
    public static FragGoodsContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_goods_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A layout missing any of these ids fails here with a NullPointerException naming it, before
     * the FrameLayout cast.
     */
    @NonNull
    public static FragGoodsContentListBinding bind(@NonNull View rootView) {
        FrameLayout emptyLayout = require(rootView, R.id.empty_layout, "emptyLayout");
        SmartRefreshLayout refreshLayout = require(rootView, R.id.refresh_layout, "refreshLayout");
        RecyclerView recyclerView = require(rootView, R.id.recycler_view, "recyclerView");
        return new FragGoodsContentListBinding((FrameLayout) rootView, emptyLayout, refreshLayout, recyclerView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The type check is unchecked here and happens at the caller's assignment.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
