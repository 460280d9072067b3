package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 品牌页（frag_brand_layout）。
 */
public final class FragBrandLayoutBinding implements ViewBinding {

    /**
     * The root here is a LinearLayout and bind() casts to it, so a different root tag in the
     * layout needs this type changed too.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout brandToolbar;

    @NonNull
    public final ImageView brandToolbarBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView listView;

    private FragBrandLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout brandToolbar,
            @NonNull ImageView brandToolbarBack,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.brandToolbar = brandToolbar;
        this.brandToolbarBack = brandToolbarBack;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws on addView. Inflation itself never attaches,
     * so the root is added at most once.
     */
    @NonNull
    public static FragBrandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_brand_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById also checks rootView itself and returns the first match in the tree, so each id
     * should appear only once in the layout.
     */
    @NonNull
    public static FragBrandLayoutBinding bind(@NonNull View rootView) {
        ConstraintLayout brandToolbar = require(rootView, R.id.brand_toolbar, "brandToolbar");
        ImageView brandToolbarBack = require(rootView, R.id.brand_toolbar_back, "brandToolbarBack");
        SmartRefreshLayout refreshLayout = require(rootView, R.id.refresh_layout, "refreshLayout");
        RecyclerView listView = require(rootView, R.id.list_view, "listView");
        return new FragBrandLayoutBinding((LinearLayout) rootView, brandToolbar, brandToolbarBack, refreshLayout, listView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast; a wrong view type surfaces as ClassCastException where the result is
        // assigned in bind().
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
