package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import d.c.b_2;
import d.c.c_2;

import app.resource.ViewIds;

/**
 * Binds the result page's views and the two navigation buttons; cleared once through a().
 */
public class OpenPelnoVelResultActivity_ViewBinding implements Unbinder {
    public OpenPelnoVelResultActivity target;
    public View viewGoHome;
    public View viewMyArt;

    public OpenPelnoVelResultActivity_ViewBinding(final OpenPelnoVelResultActivity target, View source) {
        this.target = target;
        target.mTbvTopToolBar = c_2.c(source, ViewIds.topToolBar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
        target.mRlProductListPanel = c_2.c(source, ViewIds.rlProductListPanel, "field 'mRlProductListPanel'", RelativeLayout.class);
        // Fetched without a type because the field is a plain View.
        target.mLlRarityPanel = c_2.b(source, ViewIds.llRarityPanel, "field 'mLlRarityPanel'");
        target.mTvPelnoVelName = c_2.c(source, ViewIds.tvPelnoVelName, "field 'mTvPelnoVelName'", TextView.class);
        target.mIrvProductList = c_2.c(source, ViewIds.irvProductList, "field 'mIrvProductList'", IRecyclerView.class);
        target.mRlProductInfoPanel = c_2.b(source, ViewIds.rlProductInfoPanel, "field 'mRlProductInfoPanel'");
        target.mTvName = c_2.c(source, ViewIds.tvName, "field 'mTvName'", TextView.class);
        target.mIvGoodsIcon = c_2.c(source, ViewIds.ivGoodsIcon, "field 'mIvGoodsIcon'", ImageView.class);
        target.mIvRarityIcon = c_2.c(source, ViewIds.ivRarityIcon, "field 'mIvRarityIcon'", ImageView.class);
        target.mTvRarityValue = c_2.c(source, ViewIds.tvRarityValue, "field 'mTvRarityValue'", TextView.class);
        // The single-product include is bound as a plain View so showSingleProduct and
        // showProductList can toggle it.
        target.mIncludeSingleProduct = c_2.b(source, ViewIds.includeSingleProduct, "field 'mIncludeSingleProduct'");
        // The buttons have no fields on the activity; these references exist only so their
        // listeners can be detached.
        View view = c_2.b(source, ViewIds.btnGoHome, "method 'onViewClick'");
        this.viewGoHome = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        View view2 = c_2.b(source, ViewIds.btnMyArt, "method 'onViewClick'");
        this.viewMyArt = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void a() {
        OpenPelnoVelResultActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTbvTopToolBar = null;
        target.mRlProductListPanel = null;
        target.mLlRarityPanel = null;
        target.mTvPelnoVelName = null;
        target.mIrvProductList = null;
        target.mRlProductInfoPanel = null;
        target.mTvName = null;
        target.mIvGoodsIcon = null;
        target.mIvRarityIcon = null;
        target.mTvRarityValue = null;
        target.mIncludeSingleProduct = null;
        // Detaching the listeners drops the anonymous classes that reference the activity.
        this.viewGoHome.setOnClickListener(null);
        this.viewGoHome = null;
        this.viewMyArt.setOnClickListener(null);
        this.viewMyArt = null;
    }
}
