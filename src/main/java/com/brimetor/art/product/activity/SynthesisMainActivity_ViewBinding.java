/*
 * Connects SynthesisMainActivity's annotated view fields to views in its layout and later releases
 * them. The constructor looks up each id in the source view with findRequiredViewAsType, and
 * unbind nulls the same fields, once only.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.resource.ViewIds;

/**
 * @name SynthesisMainActivity_ViewBinding
 */
public class SynthesisMainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here means unbind has already run.
     */
    public SynthesisMainActivity target;

    public SynthesisMainActivity_ViewBinding(SynthesisMainActivity target, View source) {
        this.target = target;

        // Only the BindView fields are filled here; the popup fields are set by the activity in
        // createPopupView.
        target.mClSynthesisRootView = Utils.findRequiredViewAsType(source, ViewIds.cl_synthesis_root_view, "field 'mClSynthesisRootView'", LinearLayout.class);
        target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbv_top_tool_bar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
        target.mTvSynthesisDesc = Utils.findRequiredViewAsType(source, ViewIds.tv_synthesis_desc, "field 'mTvSynthesisDesc'", TextView.class);

        target.mEevErrorView = Utils.findRequiredViewAsType(source, ViewIds.eev_error_view, "field 'mEevErrorView'", EmptyErrorView.class);

        target.mRlvRecyclerList = Utils.findRequiredViewAsType(source, ViewIds.rlv_recycler_list, "field 'mRlvRecyclerList'", IRecyclerView.class);

        target.mTvCheckedNum = Utils.findRequiredViewAsType(source, ViewIds.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
        target.mTvOperateBtn = Utils.findRequiredViewAsType(source, ViewIds.tv_operate_btn, "field 'mTvOperateBtn'", Button.class);
    }

    @Override
    public void unbind() {
        SynthesisMainActivity target = this.target;
        // A second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClSynthesisRootView = null;

        target.mTbvTopToolBar = null;
        target.mTvSynthesisDesc = null;

        target.mEevErrorView = null;

        target.mRlvRecyclerList = null;

        target.mTvCheckedNum = null;
        target.mTvOperateBtn = null;
    }
}
