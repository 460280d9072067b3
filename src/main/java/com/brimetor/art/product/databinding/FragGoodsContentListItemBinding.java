package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 专辑商品列表的一行（frag_goods_content_list_item）。
 */
public final class FragGoodsContentListItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * goodsListItemRoot is a child of the FrameLayout root, not the root itself; getRoot() returns
     * the outer frame.
     */
    @NonNull
    public final ConstraintLayout goodsListItemRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * label_text is shared with the brand top item layout. Each binding searches only its own
     * root, so the shared id is harmless.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView footerText;

    private FragGoodsContentListItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout goodsListItemRoot,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView labelText,
            @NonNull TextView descriptionText,
            @NonNull TextView codeText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.goodsListItemRoot = goodsListItemRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.codeText = codeText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragGoodsContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true. Inflation passes false so that
     * addView is the only attach.
     */
    @NonNull
    public static FragGoodsContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_goods_content_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All seven views must be present. The root must be a FrameLayout, and that cast runs last.
     */
    @NonNull
    public static FragGoodsContentListItemBinding bind(@NonNull View rootView) {
        ConstraintLayout goodsListItemRoot = require(rootView, R.id.goods_list_item_root, "goodsListItemRoot");
        TextView titleText = require(rootView, R.id.title_text, "titleText");
        TextView subtitleText = require(rootView, R.id.subtitle_text, "subtitleText");
        TextView labelText = require(rootView, R.id.label_text, "labelText");
        TextView descriptionText = require(rootView, R.id.description_text, "descriptionText");
        TextView codeText = require(rootView, R.id.code_text, "codeText");
        TextView footerText = require(rootView, R.id.footer_text, "footerText");
        return new FragGoodsContentListItemBinding((FrameLayout) rootView, goodsListItemRoot, titleText, subtitleText, labelText, descriptionText, codeText, footerText);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast; a mismatched view type fails as ClassCastException in bind(), not in
        // this method.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
