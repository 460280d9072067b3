package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.tencent.rtmp.ui.TXCloudVideoView;

import d.c.b_2;
import d.c.c_2;

import app.resource.ViewIds;

/**
 * Binds the blind-box opening page's views and click handlers onto the activity; cleared once
 * through a().
 */
public class OpenPelnoVelPageActivity_ViewBinding implements Unbinder {
    public OpenPelnoVelPageActivity target;
    public View viewOpenOneByOne;
    public View viewOpenPelnoVel;
    public View viewPageAction;

    public OpenPelnoVelPageActivity_ViewBinding(final OpenPelnoVelPageActivity target, View source) {
        this.target = target;
        target.mTbvTopToolBar = c_2.c(source, ViewIds.topToolBar, "field 'mTbvTopToolBar'", Toolbar.class);
        target.topToolbarBack = c_2.c(source, ViewIds.topToolbarBack, "field 'topToolbarBack'", ImageView.class);
        target.openBoxBg = c_2.c(source, ViewIds.openBoxBg, "field 'openBoxBg'", AppCompatImageView.class);
        target.openBoxLight = c_2.c(source, ViewIds.openBoxLight, "field 'openBoxLight'", AppCompatImageView.class);
        target.openBoxBtm = c_2.c(source, ViewIds.openBoxBtm, "field 'openBoxBtm'", AppCompatImageView.class);
        target.mIvPelnoVelPic = c_2.c(source, ViewIds.ivPelnoVelPic, "field 'mIvPelnoVelPic'", ImageView.class);
        target.tvTotalNum = c_2.c(source, ViewIds.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        // The view is fetched untyped first so the same instance can be both cast into the field
        // and kept for detaching its listener later.
        View view = c_2.b(source, ViewIds.tvOpenOneByOne, "field 'mTvOpenOneByOne' and method 'onViewClick'");
        target.mTvOpenOneByOne = c_2.a(view, ViewIds.tvOpenOneByOne, "field 'mTvOpenOneByOne'", TextView.class);
        this.viewOpenOneByOne = view;
        // All three clickable views route to the single onViewClick, which must tell them apart by
        // view id.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        View view2 = c_2.b(source, ViewIds.tvOpenPelnoVel, "field 'mTvOpenPelnoVel' and method 'onViewClick'");
        target.mTvOpenPelnoVel = c_2.a(view2, ViewIds.tvOpenPelnoVel, "field 'mTvOpenPelnoVel'", TextView.class);
        this.viewOpenPelnoVel = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvOpenMaxNumTips = c_2.c(source, ViewIds.tvOpenMaxNumTips, "field 'mTvOpenMaxNumTips'", TextView.class);
        // Kept as a plain View because no type is requested for this lookup.
        target.mFlPlayerPanel = c_2.b(source, ViewIds.flPlayerPanel, "field 'mFlPlayerPanel'");
        target.mVideoCloudView = c_2.c(source, ViewIds.videoCloudView, "field 'mVideoCloudView'", TXCloudVideoView.class);
        // This view has no field on the activity, so this binding's reference is the only handle
        // for removing its listener.
        View bottom = c_2.b(source, ViewIds.pageActionButton, "method 'onViewClick'");
        this.viewPageAction = bottom;
        bottom.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void a() {
        OpenPelnoVelPageActivity target = this.target;
        // A second unbind fails loudly rather than silently re-clearing an already released
        // activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call hit the guard above.
        this.target = null;
        target.mTbvTopToolBar = null;
        target.topToolbarBack = null;
        target.openBoxBg = null;
        target.openBoxLight = null;
        target.openBoxBtm = null;
        target.mIvPelnoVelPic = null;
        target.tvTotalNum = null;
        target.mTvOpenOneByOne = null;
        target.mTvOpenPelnoVel = null;
        target.mTvOpenMaxNumTips = null;
        target.mFlPlayerPanel = null;
        target.mVideoCloudView = null;
        // Listeners are detached before the references are dropped; the anonymous listeners
        // capture the activity, so a view that outlives it would otherwise keep it reachable.
        this.viewOpenOneByOne.setOnClickListener(null);
        this.viewOpenOneByOne = null;
        this.viewOpenPelnoVel.setOnClickListener(null);
        this.viewOpenPelnoVel = null;
        this.viewPageAction.setOnClickListener(null);
        this.viewPageAction = null;
    }
}
