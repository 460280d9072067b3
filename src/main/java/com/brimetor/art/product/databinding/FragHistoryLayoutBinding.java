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
import com.brimetor.art.base.widgets.flodview.FoldFlowListView;

/**
 * 搜索历史与热门搜索（frag_history_layout）。
 */
public final class FragHistoryLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final ImageView hisDelete;

    /**
     * hisFoldListView and hotFoldListView share a type, so only their ids tell them apart.
     * Swapping the ids in the layout would not make bind() fail.
     */
    @NonNull
    public final FoldFlowListView hisFoldListView;

    /**
     * secondSection is a TextView while firstSection is a LinearLayout. bind() casts each one to
     * its own type.
     */
    @NonNull
    public final TextView secondSection;

    @NonNull
    public final FoldFlowListView hotFoldListView;

    private FragHistoryLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout firstSection,
            @NonNull TextView historyTitle,
            @NonNull ImageView hisDelete,
            @NonNull FoldFlowListView hisFoldListView,
            @NonNull TextView secondSection,
            @NonNull FoldFlowListView hotFoldListView) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.historyTitle = historyTitle;
        this.hisDelete = hisDelete;
        this.hisFoldListView = hisFoldListView;
        this.secondSection = secondSection;
        this.hotFoldListView = hotFoldListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The inflater never attaches, so
     * addView adds the root exactly once.
     */
    @NonNull
    public static FragHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_history_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id is required. A missing one throws NullPointerException naming it, before the
     * LinearLayout cast of the root.
     */
    @NonNull
    public static FragHistoryLayoutBinding bind(@NonNull View rootView) {
        LinearLayout firstSection = require(rootView, R.id.first_section, "firstSection");
        TextView historyTitle = require(rootView, R.id.history_title, "historyTitle");
        ImageView hisDelete = require(rootView, R.id.his_delete, "hisDelete");
        FoldFlowListView hisFoldListView = require(rootView, R.id.his_fold_list_view, "hisFoldListView");
        TextView secondSection = require(rootView, R.id.second_section, "secondSection");
        FoldFlowListView hotFoldListView = require(rootView, R.id.hot_fold_list_view, "hotFoldListView");
        return new FragHistoryLayoutBinding((LinearLayout) rootView, firstSection, historyTitle, hisDelete, hisFoldListView, secondSection, hotFoldListView);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast; a view of another type fails at the caller's assignment.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
