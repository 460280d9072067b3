/*
 * Binds the views of OpenPelnoVelPageActivity to its fields and routes clicks on three views to
 * its onViewClick, then undoes all of it in unbind. The constructor looks up each view by id under
 * the source root and stores it in the activity. It also keeps the three clickable views here so
 * unbind can detach their listeners. The constructor must run first, and unbind may run only once,
 * since a second call throws.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.tencent.rtmp.ui.TXCloudVideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resource.ViewIds;

public class OpenPelnoVelPageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public OpenPelnoVelPageActivity target;
    /**
     * Held only so unbind can remove this view's listener; the other two view fields follow the
     * same pattern.
     */
    public View viewOpenOneByOne;
    public View viewOpenPelnoVel;
    public View viewPageAction;

    public OpenPelnoVelPageActivity_ViewBinding(final OpenPelnoVelPageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing from the layout or the view has another type, so a layout change fails at
        // bind time rather than later through a null field.
        target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.topToolBar, "field 'mTbvTopToolBar'", Toolbar.class);
        target.topToolbarBack = Utils.findRequiredViewAsType(source, ViewIds.topToolbarBack, "field 'topToolbarBack'", ImageView.class);
        target.openBoxBg = Utils.findRequiredViewAsType(source, ViewIds.openBoxBg, "field 'openBoxBg'", AppCompatImageView.class);
        target.openBoxLight = Utils.findRequiredViewAsType(source, ViewIds.openBoxLight, "field 'openBoxLight'", AppCompatImageView.class);
        target.openBoxBtm = Utils.findRequiredViewAsType(source, ViewIds.openBoxBtm, "field 'openBoxBtm'", AppCompatImageView.class);
        target.mIvPelnoVelPic = Utils.findRequiredViewAsType(source, ViewIds.ivPelnoVelPic, "field 'mIvPelnoVelPic'", ImageView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, ViewIds.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        // This view is both a field and a click source, so it is found untyped, cast separately
        // and kept for unbind.
        View view = Utils.findRequiredView(source, ViewIds.tvOpenOneByOne, "field 'mTvOpenOneByOne' and method 'onViewClick'");
        target.mTvOpenOneByOne = Utils.castView(view, ViewIds.tvOpenOneByOne, "field 'mTvOpenOneByOne'", TextView.class);
        this.viewOpenOneByOne = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous one has been
        // handled, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, ViewIds.tvOpenPelnoVel, "field 'mTvOpenPelnoVel' and method 'onViewClick'");
        target.mTvOpenPelnoVel = Utils.castView(view2, ViewIds.tvOpenPelnoVel, "field 'mTvOpenPelnoVel'", TextView.class);
        this.viewOpenPelnoVel = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvOpenMaxNumTips = Utils.findRequiredViewAsType(source, ViewIds.tvOpenMaxNumTips, "field 'mTvOpenMaxNumTips'", TextView.class);
        target.mFlPlayerPanel = Utils.findRequiredView(source, ViewIds.flPlayerPanel, "field 'mFlPlayerPanel'");
        target.mVideoCloudView = Utils.findRequiredViewAsType(source, ViewIds.videoCloudView, "field 'mVideoCloudView'", TXCloudVideoView.class);
        // The action button has no field in the activity; only its click is bound.
        View bottom = Utils.findRequiredView(source, ViewIds.pageActionButton, "method 'onViewClick'");
        this.viewPageAction = bottom;
        bottom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and nulled before the fields are cleared, so a second call sees null
        // and throws.
        OpenPelnoVelPageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        this.viewOpenOneByOne.setOnClickListener(null);
        this.viewOpenOneByOne = null;
        this.viewOpenPelnoVel.setOnClickListener(null);
        this.viewOpenPelnoVel = null;
        this.viewPageAction.setOnClickListener(null);
        this.viewPageAction = null;
    }
}
