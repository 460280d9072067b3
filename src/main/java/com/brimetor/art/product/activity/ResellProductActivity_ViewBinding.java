/*
 * Connects the resale-product screen's fields to the views in its inflated layout, and later tears
 * that link down. The constructor looks up each required view by id, stores it on the activity and
 * routes confirm-sale clicks to the activity's onViewClick. unbind nulls those same fields and
 * detaches the click listener, and it may run only once per binding.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.art.base.widgets.pay.PayChannelPickView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.resource.ViewIds;

public class ResellProductActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which clears it first and uses the null value to detect a second call.
	 */
	public ResellProductActivity target;

	/**
	 * Kept so that unbind can still remove the click listener after the activity's button field
	 * has been nulled.
	 */
	public View confirmSaleView;

	public ResellProductActivity_ViewBinding(final ResellProductActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is absent from source or the view is of another class, and
		// the quoted text names the field in that error, so a layout missing any of these views
		// fails here rather than at first use.
		target.mTbvTopToolBarBack = Utils.findRequiredViewAsType(source, ViewIds.tbv_top_tool_bar_back, "field 'mTbvTopToolBarBack'", ImageView.class);
		target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbv_top_tool_bar, "field 'mTbvTopToolBar'", Toolbar.class);
		target.mNsvScrollView = Utils.findRequiredViewAsType(source, ViewIds.nsv_scroll_view, "field 'mNsvScrollView'", NestedScrollView.class);
		target.mPcpvPayChannelList = Utils.findRequiredViewAsType(source, ViewIds.pcpv_pay_channel_list, "field 'mPcpvPayChannelList'", PayChannelPickView.class);
		target.mRlvOrderInfoForm = Utils.findRequiredViewAsType(source, ViewIds.rlv_order_info_form, "field 'mRlvOrderInfoForm'", IRecyclerView.class);
		target.mIvResellProductIcon = Utils.findRequiredViewAsType(source, ViewIds.iv_resell_product_icon, "field 'mIvResellProductIcon'", ImageView.class);
		target.mTvResellProductTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_resell_product_title, "field 'mTvResellProductTitle'", TextView.class);
		target.mTvResellBuyPrice = Utils.findRequiredViewAsType(source, ViewIds.tv_resell_buy_price, "field 'mTvResellBuyPrice'", TextView.class);
		target.mEdtResellSalePriceInput = Utils.findRequiredViewAsType(source, ViewIds.edt_resell_sale_price_input, "field 'mEdtResellSalePriceInput'", EditText.class);
		target.mIrlvResellIncomeDetailList = Utils.findRequiredViewAsType(source, ViewIds.irlv_resell_income_detail_list, "field 'mIrlvResellIncomeDetailList'", IRecyclerView.class);
		target.mTvResellSaleNotice = Utils.findRequiredViewAsType(source, ViewIds.tv_resell_sale_notice, "field 'mTvResellSaleNotice'", TextView.class);
		// The button is fetched once as a plain View, so the same reference can be cast into the
		// typed field and also given the click listener.
		view = Utils.findRequiredView(source, ViewIds.btn_confirm_sale, "field 'mBtnConfirmSale' and method 'onViewClick'");
		target.mBtnConfirmSale = Utils.castView(view, ViewIds.btn_confirm_sale, "field 'mBtnConfirmSale'", Button.class);
		confirmSaleView = view;
		// ButterKnife's debouncing listener ignores further clicks until the main thread
		// re-enables it, so a fast double tap reaches onViewClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ResellProductActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTbvTopToolBarBack = null;
		target.mTbvTopToolBar = null;
		target.mNsvScrollView = null;
		target.mPcpvPayChannelList = null;
		target.mRlvOrderInfoForm = null;
		target.mIvResellProductIcon = null;
		target.mTvResellProductTitle = null;
		target.mTvResellBuyPrice = null;
		target.mEdtResellSalePriceInput = null;
		target.mIrlvResellIncomeDetailList = null;
		target.mTvResellSaleNotice = null;
		target.mBtnConfirmSale = null;

		confirmSaleView.setOnClickListener(null);
		confirmSaleView = null;
	}
}
