/*
 * Connects OpenPelnoVelMultiResultActivity to its layout in the ButterKnife style. The constructor
 * fills the activity's three view fields from the source view and gives the back and home buttons
 * listeners that both call onViewClick. unbind undoes this once, clearing the fields and listeners
 * and dropping the target.
 */
package com.brimetor.art.product.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.resource.ViewIds;

public class OpenPelnoVelMultiResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public OpenPelnoVelMultiResultActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View goBackView;

  public View goHomeView;

  public OpenPelnoVelMultiResultActivity_ViewBinding(final OpenPelnoVelMultiResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is of another class; the quoted text names the
    // field in that exception.
    target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbv_top_tool_bar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
    target.mTvPelnoVelName = Utils.findRequiredViewAsType(source, ViewIds.tv_pelnoVel_name, "field 'mTvPelnoVelName'", TextView.class);
    target.mIrvProductList = Utils.findRequiredViewAsType(source, ViewIds.irv_product_list, "field 'mIrvProductList'", IRecyclerView.class);
    view = Utils.findRequiredView(source, ViewIds.fl_btn_goBack, "method 'onViewClick'");
    goBackView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so rapid
    // taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Both buttons share onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, ViewIds.fl_btn_goHome, "method 'onViewClick'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenPelnoVelMultiResultActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbvTopToolBar = null;
    target.mTvPelnoVelName = null;
    target.mIrvProductList = null;

    // Removing the listeners stops the anonymous classes from keeping the activity reachable
    // through these views.
    goBackView.setOnClickListener(null);
    goBackView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
