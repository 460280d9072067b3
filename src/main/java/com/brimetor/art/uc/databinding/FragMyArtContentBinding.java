package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrovio.commonmodule.ui.view.EmptyErrorView;

/**
 * View binding for layout frag_my_art_content, written by hand in the form the view-binding generator gives.
 */
public final class FragMyArtContentBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout; the cast at the end of bind depends on it.
     */
    private final LinearLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout stateLayout;
    /**
     * headerView and footerView are typed as plain View, so any widget type with these ids is
     * accepted.
     */
    public final View headerView;
    public final EmptyErrorView myArtContentErrorView;
    public final View footerView;
    /**
     * This holds a nested binding over an included layout, not a view.
     */
    public final LayoutMyArtSearchBinding topSearchLayout;

    private FragMyArtContentBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, FrameLayout stateLayout, View headerView, EmptyErrorView myArtContentErrorView, View footerView, LayoutMyArtSearchBinding topSearchLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.headerView = headerView;
        this.myArtContentErrorView = myArtContentErrorView;
        this.footerView = footerView;
        this.topSearchLayout = topSearchLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMyArtContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMyArtContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the layout root as the returned view while still taking layout
        // params from the parent.
        View root = inflater.inflate(R.layout.frag_my_art_content, parent, false);
        if (attachToParent) {
            // This throws if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyArtContentBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so the exception below reports exactly which view was
        // absent.
        missingId:
        {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.stateLayout;
            FrameLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }
            id = R.id.headerView;
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.myArtContentErrorView;
            EmptyErrorView myArtContentErrorView = rootView.findViewById(id);
            if (myArtContentErrorView == null) {
                break missingId;
            }
            id = R.id.footerView;
            View footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.topSearchLayout;
            // Only the presence of the include root is checked here. Any check of its inner views
            // happens in LayoutMyArtSearchBinding.bind, after every other view in this layout has
            // been found.
            View topSearchLayoutView = rootView.findViewById(id);
            if (topSearchLayoutView == null) {
                break missingId;
            }
            LayoutMyArtSearchBinding topSearchLayout = LayoutMyArtSearchBinding.bind(topSearchLayoutView);
            // This throws ClassCastException if the layout's top view is not a LinearLayout.
            return new FragMyArtContentBinding((LinearLayout) rootView, refreshLayout, recyclerView, stateLayout, headerView, myArtContentErrorView, footerView, topSearchLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
