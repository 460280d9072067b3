/*
 * Binds the resale screen's layout to its activity by finding each view in the source view by
 * resource id and storing it, type-checked, in the activity's matching field. The confirm-sale
 * button is both stored and given a click listener that forwards to the activity's onViewClick.
 * That button is also kept here, so unbind() can detach its listener after the activity's fields
 * have been cleared.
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

import com.brimetor.art.base.widgets.NumberInputEditText;
import com.brimetor.art.base.widgets.pay.PayChannelPickView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import art.i8.wanka.R;

/**
 * Butter Knife binder for ResellPelnoVelActivity: the constructor assigns every annotated view
 * field and wires the confirm-sale click, and unbind() reverses both. One instance serves one
 * binding; unbind() may run only once.
 */
public class ResellPelnoVelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is what marks the binding
   * as cleared.
   */
  public ResellPelnoVelActivity target;

  /**
   * Kept apart from the activity's field so unbind() can still reach the button after
   * mBtnConfirmSale has been nulled.
   */
  public View confirmSaleView;

  public ResellPelnoVelActivity_ViewBinding(final ResellPelnoVelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mTbvTopToolBarBack = Utils.findRequiredViewAsType(source, R.id.tbv_top_tool_bar_back, "field 'mTbvTopToolBarBack'", ImageView.class);
    target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, R.id.tbv_top_tool_bar, "field 'mTbvTopToolBar'", Toolbar.class);
    target.mNsvScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'mNsvScrollView'", NestedScrollView.class);
    target.mPcpvPayChannelList = Utils.findRequiredViewAsType(source, R.id.pcpv_pay_channel_list, "field 'mPcpvPayChannelList'", PayChannelPickView.class);
    target.mRlvOrderInfoForm = Utils.findRequiredViewAsType(source, R.id.rlv_order_info_form, "field 'mRlvOrderInfoForm'", IRecyclerView.class);
    target.mIvResellProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_resell_product_icon, "field 'mIvResellProductIcon'", ImageView.class);
    target.mTvResellProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_resell_product_title, "field 'mTvResellProductTitle'", TextView.class);
    target.mTvResellBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_resell_buy_price, "field 'mTvResellBuyPrice'", TextView.class);
    target.mEdtResellSalePriceInput = Utils.findRequiredViewAsType(source, R.id.edt_resell_sale_price_input, "field 'mEdtResellSalePriceInput'", EditText.class);
    target.mTvResellBoxNumTips = Utils.findRequiredViewAsType(source, R.id.tv_resell_box_num_tips, "field 'mTvResellBoxNumTips'", TextView.class);
    target.mNietResellSaleNumInput = Utils.findRequiredViewAsType(source, R.id.niet_resell_sale_num_input, "field 'mNietResellSaleNumInput'", NumberInputEditText.class);
    target.mIrlvResellIncomeDetailList = Utils.findRequiredViewAsType(source, R.id.irlv_resell_income_detail_list, "field 'mIrlvResellIncomeDetailList'", IRecyclerView.class);
    target.mTvResellSaleNotice = Utils.findRequiredViewAsType(source, R.id.tv_resell_sale_notice, "field 'mTvResellSaleNotice'", TextView.class);
    // Looked up untyped first because this one view serves both a field and a click method, and
    // the message names both; castView then applies the Button type check.
    view = Utils.findRequiredView(source, R.id.btn_confirm_sale, "field 'mBtnConfirmSale' and method 'onViewClick'");
    target.mBtnConfirmSale = Utils.castView(view, R.id.btn_confirm_sale, "field 'mBtnConfirmSale'", Button.class);
    confirmSaleView = view;
    // The debouncing listener forwards only one of several clicks that arrive in quick succession,
    // so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ResellPelnoVelActivity target = this.target;
    // A second unbind() lands here, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as cleared even while the nulling below is
    // still in progress.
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
    target.mTvResellBoxNumTips = null;
    target.mNietResellSaleNumInput = null;
    target.mIrlvResellIncomeDetailList = null;
    target.mTvResellSaleNotice = null;
    target.mBtnConfirmSale = null;

    // The anonymous listener captures the activity, so removing it keeps the button from holding a
    // reference to the activity.
    confirmSaleView.setOnClickListener(null);
    confirmSaleView = null;
  }
}
