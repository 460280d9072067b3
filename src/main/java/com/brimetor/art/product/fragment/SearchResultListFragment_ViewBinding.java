/*
 * Binds a SearchResultListFragment to five views in a source view through Butterknife's required
 * lookups and clears them in unbind(). The constructor casts three views to their declared classes
 * and stores two as plain Views. unbind() drops its fragment reference first, so only the first
 * call succeeds.
 */
package com.brimetor.art.product.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.brimetor.art.product.widgets.product.ArtGridListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ViewIds;
import butterknife.internal.Utils;

public class SearchResultListFragment_ViewBinding implements Unbinder {
    public SearchResultListFragment target;

    public SearchResultListFragment_ViewBinding(SearchResultListFragment target, View source) {
        this.target = target;

        target.mClRootView = Utils.findRequiredViewAsType(source, ViewIds.cl_root_view, "field 'mClRootView'", ConstraintLayout.class);
        target.mSrlRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.srl_refresh_layout, "field 'mSrlRefreshLayout'", SmartRefreshLayout.class);
        // Looked up without a class argument, so it is stored as a plain View, as is
        // mClSystemMaintain below.
        target.mVTopLine = Utils.findRequiredView(source, ViewIds.v_top_line, "field 'mVTopLine'");
        target.mAplvProductListView = Utils.findRequiredViewAsType(source, ViewIds.aplv_product_list_view, "field 'mAplvProductListView'", ArtGridListView.class);
        target.mClSystemMaintain = Utils.findRequiredView(source, ViewIds.cl_system_maintain, "field 'mClSystemMaintain'");
    }

    @Override
    public void unbind() {
        SearchResultListFragment target = this.target;
        // A second unbind() call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClRootView = null;
        target.mSrlRefreshLayout = null;
        target.mVTopLine = null;
        target.mAplvProductListView = null;
        target.mClSystemMaintain = null;
    }
}
