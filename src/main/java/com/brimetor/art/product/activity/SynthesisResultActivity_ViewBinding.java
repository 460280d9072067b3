/*
 * Connects SynthesisResultActivity's seven view fields to the views found by id in the source
 * view, and nulls them all again on unbind.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.commonmodule.ui.view.SafeLottieView;
import com.brimetor.art.base.widgets.TopTitleBarView;

import app.resource.ViewIds;

/**
 * Binding happens as soon as an instance is constructed; unbind may be called only once.
 */
public class SynthesisResultActivity_ViewBinding implements Unbinder {
    public SynthesisResultActivity target;

    public SynthesisResultActivity_ViewBinding(SynthesisResultActivity target, View source) {
        this.target = target;
        // Each lookup fails if the id is not in the source view or the view has the wrong type,
        // and the message names the field.
        target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbv_top_tool_bar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
        target.mIvAlbumIcon = Utils.findRequiredViewAsType(source, ViewIds.iv_album_icon, "field 'mIvAlbumIcon'", ImageView.class);
        target.mIvAnimView = Utils.findRequiredViewAsType(source, ViewIds.iv_anim_view, "field 'mIvAnimView'", SafeLottieView.class);
        target.mTvAlbumName = Utils.findRequiredViewAsType(source, ViewIds.tv_album_name, "field 'mTvAlbumName'", TextView.class);
        target.mTvAlbumNum = Utils.findRequiredViewAsType(source, ViewIds.tv_album_num, "field 'mTvAlbumNum'", TextView.class);
        target.mTvSynthesisBottomTips = Utils.findRequiredViewAsType(source, ViewIds.tv_synthesis_bottom_tips, "field 'mTvSynthesisBottomTips'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, ViewIds.btn_confirm, "field 'mBtnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        SynthesisResultActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbvTopToolBar = null;
        target.mIvAlbumIcon = null;
        target.mIvAnimView = null;
        target.mTvAlbumName = null;
        target.mTvAlbumNum = null;
        target.mTvSynthesisBottomTips = null;
        target.mBtnConfirm = null;
    }
}
