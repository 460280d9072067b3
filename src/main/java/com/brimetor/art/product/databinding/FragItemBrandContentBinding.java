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
 * 品牌页的专辑卡片（frag_item_brand_content）。
 */
public final class FragItemBrandContentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * brandItemContentCl is the inner ConstraintLayout. getRoot() returns the outer FrameLayout,
     * not this view.
     */
    @NonNull
    public final ConstraintLayout brandItemContentCl;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A plain View, so the layout may use any view type for divider without breaking bind().
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView actionText;

    private FragItemBrandContentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout brandItemContentCl,
            @NonNull ImageView leftIcon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.brandItemContentCl = brandItemContentCl;
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragItemBrandContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragItemBrandContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_item_brand_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six children are required. The FrameLayout cast of rootView runs only after they are all
     * found.
     */
    @NonNull
    public static FragItemBrandContentBinding bind(@NonNull View rootView) {
        ConstraintLayout brandItemContentCl = require(rootView, R.id.brand_item_content_cl, "brandItemContentCl");
        ImageView leftIcon = require(rootView, R.id.left_icon, "leftIcon");
        TextView titleText = require(rootView, R.id.title_text, "titleText");
        TextView subtitleText = require(rootView, R.id.subtitle_text, "subtitleText");
        View divider = require(rootView, R.id.divider, "divider");
        TextView actionText = require(rootView, R.id.action_text, "actionText");
        return new FragItemBrandContentBinding((FrameLayout) rootView, brandItemContentCl, leftIcon, titleText, subtitleText, divider, actionText);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast under erasure; a type mismatch shows up as ClassCastException in bind().
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
