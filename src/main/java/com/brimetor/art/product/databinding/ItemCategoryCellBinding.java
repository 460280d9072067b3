package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 分类编辑页的一个分类格子（item_category_cell）。
 */
public final class ItemCategoryCellBinding implements ViewBinding {

    /**
     * bind casts the root to FrameLayout, so the cell layout must keep a FrameLayout at its top.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconView;

    private ItemCategoryCellBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout,
            @NonNull TextView labelText,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the cell root is returned. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_category_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryCellBinding bind(@NonNull View rootView) {
        // contentLayout is bound as FrameLayout, separate from the root FrameLayout. All three
        // children are required before the root cast runs.
        FrameLayout contentLayout = require(rootView, R.id.content_layout, "contentLayout");
        TextView labelText = require(rootView, R.id.label_text, "labelText");
        ImageView iconView = require(rootView, R.id.icon_view, "iconView");
        return new ItemCategoryCellBinding((FrameLayout) rootView, contentLayout, labelText, iconView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The generic cast is unchecked. The real type check happens where bind assigns each view.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
