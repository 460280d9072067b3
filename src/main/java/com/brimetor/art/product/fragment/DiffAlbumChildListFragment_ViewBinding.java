/*
 * Fills the fragment's view fields from the inflated layout by id, and unbind sets them all back
 * to null. Each lookup uses findRequiredView or findRequiredViewAsType with a field description.
 * ButterKnife's Utils throws when a view is missing and, for the typed variant, when it has the
 * wrong class. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.brimetor.art.product.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.brimetor.art.product.widgets.product.ArtGridListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ViewIds;
import butterknife.internal.Utils;

public class DiffAlbumChildListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null after that marks the binding as released.
     */
    public DiffAlbumChildListFragment target;

    public DiffAlbumChildListFragment_ViewBinding(DiffAlbumChildListFragment target, View source) {
        this.target = target;

        // 根布局
        target.mClRootView = Utils.findRequiredViewAsType(source, ViewIds.cl_root_view, "field 'mClRootView'", ConstraintLayout.class);
        target.mVPlaceHolderHeight = Utils.findRequiredView(source, ViewIds.v_place_holder_height, "field 'mVPlaceHolderHeight'");
        // 上下拉刷新布局
        target.mSrlRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.srl_refresh_layout, "field 'mSrlRefreshLayout'", SmartRefreshLayout.class);
        target.mVTopLine = Utils.findRequiredView(source, ViewIds.v_top_line, "field 'mVTopLine'");
        // 商品List
        target.mAplvProductListView = Utils.findRequiredViewAsType(source, ViewIds.aplv_product_list_view, "field 'mAplvProductListView'", ArtGridListView.class);
        target.mLlSortPanel = Utils.findRequiredViewAsType(source, ViewIds.ll_sort_panel, "field 'mLlSortPanel'", LinearLayout.class);
        target.mFlMenuSaleStatus = Utils.findRequiredView(source, ViewIds.fl_menu_sale_status, "field 'mFlMenuSaleStatus'");
        target.mTvSaleStatus = Utils.findRequiredViewAsType(source, ViewIds.tv_sale_status, "field 'mTvSaleStatus'", TextView.class);
        target.mFlMenuProductAddedSort = Utils.findRequiredView(source, ViewIds.fl_menu_product_added_sort, "field 'mFlMenuProductAddedSort'");
        target.mTvProductAddedSort = Utils.findRequiredViewAsType(source, ViewIds.tv_product_added_sort, "field 'mTvProductAddedSort'", TextView.class);
        target.mClSystemMaintain = Utils.findRequiredView(source, ViewIds.cl_system_maintain, "field 'mClSystemMaintain'");
        target.mLlSortMenuPanel = Utils.findRequiredView(source, ViewIds.ll_sort_menu_panel, "field 'mLlSortMenuPanel'");
        target.mTvTotalSort = Utils.findRequiredViewAsType(source, ViewIds.tv_total_sort, "field 'mTvTotalSort'", TextView.class);
        target.mTvMakeDealSort = Utils.findRequiredViewAsType(source, ViewIds.tv_make_deal_sort, "field 'mTvMakeDealSort'", TextView.class);
        target.mTvGoodsNumSort = Utils.findRequiredViewAsType(source, ViewIds.tv_goods_num_sort, "field 'mTvGoodsNumSort'", TextView.class);
        target.mTvPriceSort = Utils.findRequiredViewAsType(source, ViewIds.tv_price_sort, "field 'mTvPriceSort'", TextView.class);
        // 筛选
        target.mTvMenuFilter = Utils.findRequiredViewAsType(source, ViewIds.tv_menu_filter, "field 'mTvMenuFilter'", TextView.class);
    }

    // 解绑
    @Override
    public void unbind() {
        // Copying to a local lets the fields be cleared after this.target is set to null.
        DiffAlbumChildListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind fails immediately.
        this.target = null;

        // Drops the references to the view hierarchy. Fragment methods such as finishRefresh use
        // these fields without a null check, so they must not run after this point.
        target.mClRootView = null;
        target.mVPlaceHolderHeight = null;
        target.mSrlRefreshLayout = null;
        target.mVTopLine = null;
        target.mAplvProductListView = null;

        target.mLlSortPanel = null;
        target.mFlMenuSaleStatus = null;
        target.mTvSaleStatus = null;
        target.mFlMenuProductAddedSort = null;
        target.mTvProductAddedSort = null;
        target.mClSystemMaintain = null;

        target.mLlSortMenuPanel = null;
        target.mTvTotalSort = null;
        target.mTvMakeDealSort = null;
        target.mTvGoodsNumSort = null;
        target.mTvPriceSort = null;
        target.mTvMenuFilter = null;
    }
}
