package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrovio.commonmodule.ui.view.EmptyErrorView;

/**
 * View binding for layout frag_my_points_list, written by hand in the form the view-binding generator gives.
 */
public final class FragMyPointsListBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * pointsTimeSelect is looked up first, so it is the one reported if the whole layout lacks
     * these ids.
     */
    public final TextView pointsTimeSelect;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final EmptyErrorView pointsErrorView;

    private FragMyPointsListBinding(LinearLayout rootView, TextView pointsTimeSelect, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyErrorView pointsErrorView) {
        this.rootView = rootView;
        this.pointsTimeSelect = pointsTimeSelect;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.pointsErrorView = pointsErrorView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMyPointsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMyPointsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done separately below so the
        // returned root stays the layout's own view.
        View root = inflater.inflate(R.layout.frag_my_points_list, parent, false);
        if (attachToParent) {
            // This throws when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyPointsListBinding bind(View rootView) {
        int id;
        // Every required view is checked in turn. The first miss skips the constructor and reaches
        // the throw with its id still in id.
        missingId:
        {
            id = R.id.pointsTimeSelect;
            TextView pointsTimeSelect = rootView.findViewById(id);
            if (pointsTimeSelect == null) {
                break missingId;
            }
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
            id = R.id.pointsErrorView;
            EmptyErrorView pointsErrorView = rootView.findViewById(id);
            if (pointsErrorView == null) {
                break missingId;
            }
            // This throws ClassCastException if the top view is not a LinearLayout.
            return new FragMyPointsListBinding((LinearLayout) rootView, pointsTimeSelect, refreshLayout, recyclerView, pointsErrorView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
