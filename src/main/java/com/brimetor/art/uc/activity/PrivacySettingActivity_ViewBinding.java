/*
 * Binds the privacy settings screen to PrivacySettingActivity. The constructor looks up a toolbar,
 * a back icon and two image views in the source view and stores them on the target. Taps on either
 * image are routed to target.onViewClick through debouncing listeners. unbind reverses this and
 * may run only once after construction.
 */
package com.brimetor.art.uc.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resource.ViewIds;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a second unbind finds null and throws.
     */
    public PrivacySettingActivity target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    public View haveOnlyMyselfView;

    public View saleOnlyMyselfView;

    public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTbvTopTool = Utils.findRequiredViewAsType(source, ViewIds.tbvTopToolBar, "field 'mTbvTopTool'", Toolbar.class);
        target.mTbvTopToolBarBack = Utils.findRequiredViewAsType(source, ViewIds.tbvTopToolBarBack, "field 'mTbvTopToolBarBack'", ImageView.class);
        // findRequiredView fails when the screen binds if the id is missing from the layout, so
        // removing this view breaks the screen on open, not on tap.
        view = Utils.findRequiredView(source, ViewIds.ivHaveOnlyMyself, "field 'mIvHaveOnlyMyself' and method 'onViewClick'");
        target.mIvHaveOnlyMyself = Utils.castView(view, ViewIds.ivHaveOnlyMyself, "field 'mIvHaveOnlyMyself'", ImageView.class);
        haveOnlyMyselfView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not call
        // onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, ViewIds.ivSaleOnlyMyself, "field 'mIvSaleOnlyMyself' and method 'onViewClick'");
        target.mIvSaleOnlyMyself = Utils.castView(view, ViewIds.ivSaleOnlyMyself, "field 'mIvSaleOnlyMyself'", ImageView.class);
        saleOnlyMyselfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // Guards against a double unbind rather than dereferencing views that were already
        // dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbvTopTool = null;
        target.mTbvTopToolBarBack = null;
        target.mIvHaveOnlyMyself = null;
        target.mIvSaleOnlyMyself = null;

        // The listener captures the target, so it is detached before the reference is dropped;
        // otherwise the view would keep the activity reachable.
        haveOnlyMyselfView.setOnClickListener(null);
        haveOnlyMyselfView = null;
        saleOnlyMyselfView.setOnClickListener(null);
        saleOnlyMyselfView = null;
    }
}
