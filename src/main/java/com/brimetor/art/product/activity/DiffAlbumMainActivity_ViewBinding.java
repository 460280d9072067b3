package com.brimetor.art.product.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.resource.ViewIds;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brimetor.art.product.widgets.BuyStatusButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds the heterogeneous album page's views onto the activity; cleared once through unbind().
 */
public class DiffAlbumMainActivity_ViewBinding implements Unbinder {
    /**
     * This is null once unbind() has run, which is how a second unbind is detected.
     */
    public DiffAlbumMainActivity target;

    /**
     * Every lookup is required. A missing id throws here and names the field, and so does a view
     * that is not of the requested class. The layout must therefore hold all of these views with
     * compatible types.
     */
    public DiffAlbumMainActivity_ViewBinding(DiffAlbumMainActivity target, View source) {
        this.target = target;
        target.mFlDiffAlbumListViewPager = Utils.findRequiredViewAsType(source, ViewIds.fl_diff_album_list_view_pager, "field 'mFlDiffAlbumListViewPager'", ViewPager2.class);
        // Three All/Sale tab pairs, each bound through its own ViewIds constant.
        target.mTvTopTabAll = Utils.findRequiredViewAsType(source, ViewIds.TOP_TAB_ALL, "field 'mTvTopTabAll'", TextView.class);
        target.mTvTopTabSale = Utils.findRequiredViewAsType(source, ViewIds.TOP_TAB_SALE, "field 'mTvTopTabSale'", TextView.class);
        target.mTvTopTabAll2 = Utils.findRequiredViewAsType(source, ViewIds.TOP_TAB_ALL_2, "field 'mTvTopTabAll2'", TextView.class);
        target.mTvTopTabSale2 = Utils.findRequiredViewAsType(source, ViewIds.TOP_TAB_SALE_2, "field 'mTvTopTabSale2'", TextView.class);
        target.mTvTopTabAll3 = Utils.findRequiredViewAsType(source, ViewIds.TOP_TAB_ALL_3, "field 'mTvTopTabAll3'", TextView.class);
        target.mTvTopTabSale3 = Utils.findRequiredViewAsType(source, ViewIds.TOP_TAB_SALE_3, "field 'mTvTopTabSale3'", TextView.class);
        target.mLlSortPanel = Utils.findRequiredViewAsType(source, ViewIds.ll_sort_panel, "field 'mLlSortPanel'", LinearLayout.class);
        target.mTvGoodsNumSort = Utils.findRequiredViewAsType(source, ViewIds.tv_goods_num_sort, "field 'mTvGoodsNumSort'", TextView.class);
        target.mTvPriceSort = Utils.findRequiredViewAsType(source, ViewIds.tv_price_sort, "field 'mTvPriceSort'", TextView.class);
        target.mTvMenuFilter = Utils.findRequiredViewAsType(source, ViewIds.tv_menu_filter, "field 'mTvMenuFilter'", TextView.class);
        target.mIvBackBtn = Utils.findRequiredViewAsType(source, ViewIds.iv_back_btn, "field 'mIvBackBtn'", ImageView.class);
        target.mIvSearchBtn = Utils.findRequiredViewAsType(source, ViewIds.iv_search_btn, "field 'mIvSearchBtn'", ImageView.class);
        target.mTvAlbumName = Utils.findRequiredViewAsType(source, ViewIds.tv_album_name, "field 'mTvAlbumName'", TextView.class);
        target.mTvAlbumCountInfo = Utils.findRequiredViewAsType(source, ViewIds.tv_album_count_info, "field 'mTvAlbumCountInfo'", TextView.class);
        target.mIvShareBtn = Utils.findRequiredViewAsType(source, ViewIds.iv_share_btn, "field 'mIvShareBtn'", ImageView.class);
        // mTtnAlbumDesc must be a Button in the layout, and mEtKeywordsInput only needs to be a
        // TextView.
        target.mTtnAlbumDesc = Utils.findRequiredViewAsType(source, ViewIds.ttn_album_desc, "field 'mTtnAlbumDesc'", Button.class);
        target.mIvHeadBgImg = Utils.findRequiredViewAsType(source, ViewIds.iv_head_bg_img, "field 'mIvHeadBgImg'", ImageView.class);
        target.mEtKeywordsInput = Utils.findRequiredViewAsType(source, ViewIds.et_keywords_input, "field 'mEtKeywordsInput'", TextView.class);
        target.mBsbBuyButton = Utils.findRequiredViewAsType(source, ViewIds.bsb_buy_button, "field 'mBsbBuyButton'", BuyStatusButton.class);
        target.mAblAlbumAppBar = Utils.findRequiredViewAsType(source, ViewIds.abl_album_app_bar, "field 'mAblAlbumAppBar'", AppBarLayout.class);
        target.mCtlAlbumCollapsingLayout = Utils.findRequiredViewAsType(source, ViewIds.ctl_album_collapsing_layout, "field 'mCtlAlbumCollapsingLayout'", CollapsingToolbarLayout.class);
        // Bound as plain View, so any view type with this id is accepted.
        target.mRlTabsContainer = Utils.findRequiredView(source, ViewIds.rl_tabs_container, "field 'mRlTabsContainer'");
        target.mVToolbarBottomLine = Utils.findRequiredView(source, ViewIds.v_toolbar_bottom_line, "field 'mVToolbarBottomLine'");
        target.mClCoordinatorLayout = Utils.findRequiredViewAsType(source, ViewIds.cl_coordinator_layout, "field 'mClCoordinatorLayout'", CoordinatorLayout.class);
        target.mVTopStatusBar = Utils.findRequiredView(source, ViewIds.v_top_status_bar, "field 'mVTopStatusBar'");
        target.mVTopLine = Utils.findRequiredView(source, ViewIds.v_top_line, "field 'mVTopLine'");
        target.mRlSearchTopPanel = Utils.findRequiredView(source, ViewIds.rl_search_top_panel, "field 'mRlSearchTopPanel'");
        target.mLlTopTabPanel = Utils.findRequiredView(source, ViewIds.ll_top_tab_panel, "field 'mLlTopTabPanel'");
        target.mLlSearchInputPanel = Utils.findRequiredView(source, ViewIds.ll_search_input_panel, "field 'mLlSearchInputPanel'");
        target.mIvInputCancel = Utils.findRequiredViewAsType(source, ViewIds.iv_input_cancel, "field 'mIvInputCancel'", ImageView.class);
        // The included panel only has to be some ViewGroup.
        target.mIncludeAlbumInfoPanel = Utils.findRequiredViewAsType(source, ViewIds.include_album_info_panel, "field 'mIncludeAlbumInfoPanel'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // reaches the activity.
        DiffAlbumMainActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field set in the constructor is nulled here, so the activity keeps no views after
        // unbind. A field added to the constructor needs its line here too.
        target.mFlDiffAlbumListViewPager = null;
        target.mTvTopTabAll = null;
        target.mTvTopTabSale = null;
        target.mTvTopTabAll2 = null;
        target.mTvTopTabSale2 = null;
        target.mTvTopTabAll3 = null;
        target.mTvTopTabSale3 = null;
        target.mLlSortPanel = null;
        target.mTvGoodsNumSort = null;
        target.mTvPriceSort = null;
        target.mTvMenuFilter = null;
        target.mIvBackBtn = null;
        target.mIvSearchBtn = null;
        target.mTvAlbumName = null;
        target.mTvAlbumCountInfo = null;
        target.mIvShareBtn = null;
        target.mTtnAlbumDesc = null;
        target.mIvHeadBgImg = null;
        target.mEtKeywordsInput = null;
        target.mBsbBuyButton = null;
        target.mAblAlbumAppBar = null;
        target.mCtlAlbumCollapsingLayout = null;
        target.mRlTabsContainer = null;
        target.mVToolbarBottomLine = null;
        target.mClCoordinatorLayout = null;
        target.mVTopStatusBar = null;
        target.mVTopLine = null;
        target.mRlSearchTopPanel = null;
        target.mLlTopTabPanel = null;
        target.mLlSearchInputPanel = null;
        target.mIvInputCancel = null;
        target.mIncludeAlbumInfoPanel = null;
    }
}
