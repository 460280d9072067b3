package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 搜索结果页展开的筛选面板（frag_search_filter_panel），由 frag_search_result 以 footer 引入。
 */
public final class FragSearchFilterPanelBinding implements ViewBinding {

    /**
     * This root is also what FragSearchResultBinding gets when it binds its footer view. That
     * include's root must therefore stay a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filterTitleText;

    @NonNull
    public final RecyclerView filterRecyclerView;

    @NonNull
    public final View closeView;

    private FragSearchFilterPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView filterTitleText,
            @NonNull RecyclerView filterRecyclerView,
            @NonNull View closeView) {
        this.rootView = rootView;
        this.filterTitleText = filterTitleText;
        this.filterRecyclerView = filterRecyclerView;
        this.closeView = closeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSearchFilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSearchFilterPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the panel root. Attaching
        // happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_search_filter_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSearchFilterPanelBinding bind(@NonNull View rootView) {
        // All three children are required. The first missing one throws NullPointerException
        // naming its id, and the root cast runs only after all are found.
        TextView filterTitleText = require(rootView, R.id.filter_title_text, "filterTitleText");
        RecyclerView filterRecyclerView = require(rootView, R.id.filter_recycler_view, "filterRecyclerView");
        View closeView = require(rootView, R.id.close_view, "closeView");
        return new FragSearchFilterPanelBinding((LinearLayout) rootView, filterTitleText, filterRecyclerView, closeView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The generic cast is unchecked. A mismatched view type fails at the assignment in bind.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
