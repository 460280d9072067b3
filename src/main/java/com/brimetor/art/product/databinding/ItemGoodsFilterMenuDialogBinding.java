package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 市场筛选弹窗里的一行（item_goods_filter_menu_dialog）。
 */
public final class ItemGoodsFilterMenuDialogBinding implements ViewBinding {

    /**
     * The root must be a LinearLayout for the cast in bind. layoutItem is a separate LinearLayout
     * found by id inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivIndicator;

    private ItemGoodsFilterMenuDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutItem,
            @NonNull TextView tvTitle,
            @NonNull ImageView ivIndicator) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.tvTitle = tvTitle;
        this.ivIndicator = ivIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsFilterMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsFilterMenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params while inflating. Attaching is done afterwards and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_goods_filter_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsFilterMenuDialogBinding bind(@NonNull View rootView) {
        // Each of the three ids must exist. The first missing one aborts the bind before the root
        // is cast.
        LinearLayout layoutItem = require(rootView, R.id.layout_item, "layoutItem");
        TextView tvTitle = require(rootView, R.id.tv_title, "tvTitle");
        ImageView ivIndicator = require(rootView, R.id.iv_indicator, "ivIndicator");
        return new ItemGoodsFilterMenuDialogBinding((LinearLayout) rootView, layoutItem, tvTitle, ivIndicator);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked because of erasure; a view of the wrong class throws ClassCastException at the
        // caller's assignment.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
