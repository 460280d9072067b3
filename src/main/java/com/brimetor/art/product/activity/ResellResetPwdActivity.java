/*
 * Shows the resale reset-password screen from its layout and pairs it with a presenter, with the
 * activity itself serving as the presenter's view. Only the title bar's left button is wired here,
 * and it closes the screen.
 */
package com.brimetor.art.product.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.art.base.widgets.TopTitleBarView;

import app.art.module.base.activity.ActivityLoadingHost;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.pelnovel.order.ActivityHolderPresenter;

/**
 * Registered with ARouter under this path, so other modules can open the screen by the string
 * alone.
 */
@Route(path = "/module_product/activity/resellResetPwdActivity")
public class ResellResetPwdActivity extends ActivityLoadingHost<ActivityHolderPresenter, ActivityHolderPresenter.ActivityView> implements ActivityHolderPresenter.ActivityView {
	// 标题栏
	@BindView(ViewIds.tbv_top_tool_bar)
	@SuppressLint("NonConstantResourceId")
	public TopTitleBarView mTbvTopToolBar;

	// 重置密码
	@BindView(ViewIds.btn_confirm_reset)
	public Button mBtnConfirmReset;

	@Override
	public ActivityHolderPresenter createPresenter() {
		return new ActivityHolderPresenter();
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.activity_resell_reset_pwd;
	}

	@Override
	public void initViews() {
		// The method reference hands the clicked view to onBackClick, which ignores it and
		// finishes the activity.
		mTbvTopToolBar.setLeftClick(this::onBackClick);
	}

	@Override
	public void initListeners() {
	}

	/** 返回 **/
	private void onBackClick(View view) {
		finish();
	}

	@Override
	public ActivityHolderPresenter.ActivityView getMvpView() {
		return this;
	}
}
