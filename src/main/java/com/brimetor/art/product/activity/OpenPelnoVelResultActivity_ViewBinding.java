/*
 * Binds eleven view fields of OpenPelnoVelResultActivity by id and sends clicks from the go-home
 * and my-art buttons to its onViewClick. unbind clears the fields, detaches both listeners and
 * throws on a second call.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resource.ViewIds;

public class OpenPelnoVelResultActivity_ViewBinding implements Unbinder {
    public OpenPelnoVelResultActivity target;
    /**
     * Kept only so unbind can detach the buttons' listeners.
     */
    public View viewGoHome;
    public View viewMyArt;

    public OpenPelnoVelResultActivity_ViewBinding(final OpenPelnoVelResultActivity target, View source) {
        this.target = target;
        // A missing id or a wrong view type throws an IllegalStateException naming the quoted
        // field, so layout mismatches surface at bind time.
        target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.topToolBar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
        target.mRlProductListPanel = Utils.findRequiredViewAsType(source, ViewIds.rlProductListPanel, "field 'mRlProductListPanel'", RelativeLayout.class);
        // Bound as a plain View with no type check, matching the field's declared type.
        target.mLlRarityPanel = Utils.findRequiredView(source, ViewIds.llRarityPanel, "field 'mLlRarityPanel'");
        target.mTvPelnoVelName = Utils.findRequiredViewAsType(source, ViewIds.tvPelnoVelName, "field 'mTvPelnoVelName'", TextView.class);
        target.mIrvProductList = Utils.findRequiredViewAsType(source, ViewIds.irvProductList, "field 'mIrvProductList'", IRecyclerView.class);
        target.mRlProductInfoPanel = Utils.findRequiredView(source, ViewIds.rlProductInfoPanel, "field 'mRlProductInfoPanel'");
        target.mTvName = Utils.findRequiredViewAsType(source, ViewIds.tvName, "field 'mTvName'", TextView.class);
        target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, ViewIds.ivGoodsIcon, "field 'mIvGoodsIcon'", ImageView.class);
        target.mIvRarityIcon = Utils.findRequiredViewAsType(source, ViewIds.ivRarityIcon, "field 'mIvRarityIcon'", ImageView.class);
        target.mTvRarityValue = Utils.findRequiredViewAsType(source, ViewIds.tvRarityValue, "field 'mTvRarityValue'", TextView.class);
        target.mIncludeSingleProduct = Utils.findRequiredView(source, ViewIds.includeSingleProduct, "field 'mIncludeSingleProduct'");
        // The two buttons have no field in the activity; only their clicks are bound, through
        // DebouncingOnClickListener, which ignores taps that arrive before the previous one has
        // been handled.
        View view = Utils.findRequiredView(source, ViewIds.btnGoHome, "method 'onViewClick'");
        this.viewGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, ViewIds.btnMyArt, "method 'onViewClick'");
        this.viewMyArt = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenPelnoVelResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled first, so a repeated call finds null and throws.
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
        // Removing the listeners drops the views' references to the anonymous listeners that
        // capture the activity.
        this.viewGoHome.setOnClickListener(null);
        this.viewGoHome = null;
        this.viewMyArt.setOnClickListener(null);
        this.viewMyArt = null;
    }
}
