/*
 * Binds the reset-password screen's title bar and confirm-reset button to their views by id in the
 * constructor, and unbind nulls both fields again; a second unbind throws because target is
 * already null.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetor.art.base.widgets.TopTitleBarView;

import app.resource.ViewIds;

public class ResellResetPwdActivity_ViewBinding implements Unbinder {
	public ResellResetPwdActivity target;

	public ResellResetPwdActivity_ViewBinding(ResellResetPwdActivity target, View source) {
		this.target = target;

		// Either lookup throws if its view is missing from source or has another type.
		target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbv_top_tool_bar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
		target.mBtnConfirmReset = Utils.findRequiredViewAsType(source, ViewIds.btn_confirm_reset, "field 'mBtnConfirmReset'", Button.class);
	}

	@Override
	public void unbind() {
		ResellResetPwdActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTbvTopToolBar = null;
		target.mBtnConfirmReset = null;
	}
}
