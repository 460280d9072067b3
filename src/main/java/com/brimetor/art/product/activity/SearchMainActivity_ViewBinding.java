/*
 * Binds the search screen's fifteen view fields to views from its inflated layout and clears them
 * again. The constructor fills every field before the activity uses them, and unbind nulls the
 * same fields; a second unbind throws because target is cleared on the first call. No listeners
 * are attached here, because the activity sets its own in initListeners.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.resource.ViewIds;

public class SearchMainActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, and that null is what makes a repeat unbind throw.
	 */
	public SearchMainActivity target;

	public SearchMainActivity_ViewBinding(SearchMainActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from source or, for typed lookups, the view is
		// of a different class; the quoted text names the field in that error.
		target.mClRootContainer = Utils.findRequiredViewAsType(source, ViewIds.cl_root_container, "field 'mClRootContainer'", ConstraintLayout.class);
		target.mRlSearchTopPanel = Utils.findRequiredViewAsType(source, ViewIds.rl_search_top_panel, "field 'mRlSearchTopPanel'", RelativeLayout.class);
		target.mIvBackBtn = Utils.findRequiredViewAsType(source, ViewIds.iv_back_btn, "field 'mIvBackBtn'", ImageView.class);
		// This field and the summary divider are declared as plain View in the activity, so they
		// are fetched without a type check.
		target.mLlSearchInputPanel = Utils.findRequiredView(source, ViewIds.ll_search_input_panel, "field 'mLlSearchInputPanel'");
		target.mEtKeywordsInput = Utils.findRequiredViewAsType(source, ViewIds.et_keywords_input, "field 'mEtKeywordsInput'", EditText.class);
		target.mIvInputCancel = Utils.findRequiredViewAsType(source, ViewIds.iv_input_cancel, "field 'mIvInputCancel'", ImageView.class);
		target.mTvSearchPageTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_search_page_title, "field 'mTvSearchPageTitle'", TextView.class);
		target.mTvOperateBtn = Utils.findRequiredViewAsType(source, ViewIds.tv_operate_btn, "field 'mTvOperateBtn'", TextView.class);
		target.mClCoordinatorLayout = Utils.findRequiredViewAsType(source, ViewIds.cl_coordinator_layout, "field 'mClCoordinatorLayout'", CoordinatorLayout.class);
		target.mIrlvSummaryList = Utils.findRequiredViewAsType(source, ViewIds.irlv_summary_list, "field 'mIrlvSummaryList'", IRecyclerView.class);
		target.mVSummaryListLine = Utils.findRequiredView(source, ViewIds.v_summary_list_line, "field 'mVSummaryListLine'");
		target.mRlTabsContainer = Utils.findRequiredViewAsType(source, ViewIds.rl_tabs_container, "field 'mRlTabsContainer'", RelativeLayout.class);
		target.mVtlSearchResultTabs = Utils.findRequiredViewAsType(source, ViewIds.vtl_search_result_tabs, "field 'mVtlSearchResultTabs'", TabLayout.class);
		target.mFlSearchListViewPager = Utils.findRequiredViewAsType(source, ViewIds.fl_search_list_view_pager, "field 'mFlSearchListViewPager'", ViewPager2.class);
		target.mFlSearchHisContainer = Utils.findRequiredViewAsType(source, ViewIds.fl_search_his_container, "field 'mFlSearchHisContainer'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		SearchMainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Once these are null, the activity's own null checks, such as in the summary-row callback
		// and focusInputOrSearch, make late callbacks return without touching views.
		target.mClRootContainer = null;
		target.mRlSearchTopPanel = null;
		target.mIvBackBtn = null;
		target.mLlSearchInputPanel = null;
		target.mEtKeywordsInput = null;
		target.mIvInputCancel = null;
		target.mTvSearchPageTitle = null;
		target.mTvOperateBtn = null;
		target.mClCoordinatorLayout = null;
		target.mIrlvSummaryList = null;
		target.mVSummaryListLine = null;
		target.mRlTabsContainer = null;
		target.mVtlSearchResultTabs = null;
		target.mFlSearchListViewPager = null;
		target.mFlSearchHisContainer = null;
	}
}
