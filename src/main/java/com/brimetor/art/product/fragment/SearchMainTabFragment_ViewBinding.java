/*
 * Binds a SearchMainTabFragment to the views inside a source view and unbinds it again. The
 * constructor finds each view by id with Butterknife's required-lookup helpers and stores it in
 * the fragment's public fields; the string argument names the field for the lookup's error
 * message. unbind() clears the same twelve fields and can succeed only once per binding, because
 * it also drops its own reference to the fragment.
 */
package com.brimetor.art.product.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import app.resource.ViewIds;
import butterknife.internal.Utils;

public class SearchMainTabFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is set to null by unbind(), and that null is how a second unbind()
     * call is detected.
     */
    public SearchMainTabFragment target;

    /**
     * The source view must contain every id looked up below; each lookup is independent, so their
     * order does not matter.
     */
    public SearchMainTabFragment_ViewBinding(SearchMainTabFragment target, View source) {
        this.target = target;

        target.mClRootView = Utils.findRequiredViewAsType(source, ViewIds.cl_root_view, "field 'mClRootView'", RelativeLayout.class);
        target.mFlTypeTabsContainer = Utils.findRequiredViewAsType(source, ViewIds.fl_type_tabs_container, "field 'mFlTypeTabsContainer'", FrameLayout.class);
        target.mTlProductTypeTabs = Utils.findRequiredViewAsType(source, ViewIds.tl_product_type_tabs, "field 'mTlProductTypeTabs'", TabLayout.class);
        // This field is looked up with Utils.findRequiredView and no class argument, so it stays a plain View.
        // Every other field here is cast to the class its declaration names.
        target.mVToolbarBottomLine = Utils.findRequiredView(source, ViewIds.v_toolbar_bottom_line, "field 'mVToolbarBottomLine'");
        target.mFlSearchResultViewPager = Utils.findRequiredViewAsType(source, ViewIds.fl_search_result_view_pager, "field 'mFlSearchResultViewPager'", ViewPager2.class);
        target.mLlSearchParamPanel = Utils.findRequiredViewAsType(source, ViewIds.ll_search_param_panel, "field 'mLlSearchParamPanel'", LinearLayout.class);
        target.mFlSaleStateSort = Utils.findRequiredViewAsType(source, ViewIds.fl_sale_state_sort, "field 'mFlSaleStateSort'", FrameLayout.class);
        target.mTvSaleStateSort = Utils.findRequiredViewAsType(source, ViewIds.tv_sale_state_sort, "field 'mTvSaleStateSort'", TextView.class);
        target.mFlRaritySort = Utils.findRequiredViewAsType(source, ViewIds.fl_rarity_sort, "field 'mFlRaritySort'", FrameLayout.class);
        target.mTvRaritySort = Utils.findRequiredViewAsType(source, ViewIds.tv_rarity_sort, "field 'mTvRaritySort'", TextView.class);
        target.mFlProductAddedSort = Utils.findRequiredViewAsType(source, ViewIds.fl_product_added_sort, "field 'mFlProductAddedSort'", FrameLayout.class);
        target.mTvProductAddedSort = Utils.findRequiredViewAsType(source, ViewIds.tv_product_added_sort, "field 'mTvProductAddedSort'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchMainTabFragment target = this.target;
        // A repeated unbind() fails here instead of silently clearing an already cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the fragment once unbind() returns.
        this.target = null;

        target.mClRootView = null;
        target.mFlTypeTabsContainer = null;
        target.mTlProductTypeTabs = null;
        target.mVToolbarBottomLine = null;
        target.mFlSearchResultViewPager = null;
        target.mLlSearchParamPanel = null;
        target.mFlSaleStateSort = null;
        target.mTvSaleStateSort = null;
        target.mFlRaritySort = null;
        target.mTvRaritySort = null;
        target.mFlProductAddedSort = null;
        target.mTvProductAddedSort = null;
    }
}
