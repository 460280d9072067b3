package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 分类编辑页的分组标题行（view_category_title_view_item）。
 */
public final class ViewCategoryTitleViewItemBinding implements ViewBinding {

    /**
     * The layout root must be a LinearLayout, because bind casts it to one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private ViewCategoryTitleViewItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCategoryTitleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCategoryTitleViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root the layout params
        // that parent generates. Attaching happens once, below.
        View root = inflater.inflate(R.layout.view_category_title_view_item, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryTitleViewItemBinding bind(@NonNull View rootView) {
        TextView textView = require(rootView, R.id.text_view, "textView");
        // Throws ClassCastException if the layout's root is ever not a LinearLayout.
        return new ViewCategoryTitleViewItemBinding((LinearLayout) rootView, textView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast: a view of another type under this id fails with ClassCastException at
        // the caller's assignment, not here.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
