/*
 * Binds the activity's player view from the given root view on construction and clears it on
 * unbind. Finding the view through the ButterKnife helper fails at construction when that view is
 * absent or of another type.
 */
package com.brimetor.art.product.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.player.DynamicSuperPlayerView;

import app.resource.ViewIds;

public class VideoDynamicActivityTemp_ViewBinding implements Unbinder {

    public VideoDynamicActivityTemp target;

    public VideoDynamicActivityTemp_ViewBinding(VideoDynamicActivityTemp target, View source) {
        this.target = target;
        target.mSpvSuperPlayer = Utils.findRequiredViewAsType(source,ViewIds.SUPER_PLAYER,"field 'mSpvSuperPlayer'",DynamicSuperPlayerView.class);
    }

    @Override
    public void unbind() {
        VideoDynamicActivityTemp target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a second call to unbind throws instead of running again.
        this.target = null;

        target.mSpvSuperPlayer = null;
    }
}
