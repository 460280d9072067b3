package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 品牌页头部的一行信息（frag_brand_top_item）。
 */
public final class FragBrandTopItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * The label_text id is also used by the goods list item binding. Lookups here search only this
     * root, so the two layouts do not collide.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    private FragBrandTopItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout detailLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView labelText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.detailLayout = detailLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBrandTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false; otherwise addView throws.
     */
    @NonNull
    public static FragBrandTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_brand_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All four views are required, and the root must be a FrameLayout for the cast after the
     * lookups.
     */
    @NonNull
    public static FragBrandTopItemBinding bind(@NonNull View rootView) {
        ConstraintLayout detailLayout = require(rootView, R.id.detail_layout, "detailLayout");
        ImageView iconImage = require(rootView, R.id.icon_image, "iconImage");
        TextView labelText = require(rootView, R.id.label_text, "labelText");
        TextView valueText = require(rootView, R.id.value_text, "valueText");
        return new FragBrandTopItemBinding((FrameLayout) rootView, detailLayout, iconImage, labelText, valueText);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The unchecked cast defers type errors to the assignment in bind().
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
