/*
 * ButterKnife view binding for TestMainActivity. The constructor looks up each required view in
 * the source view and assigns the four annotated fields. It gives eleven clickable views a
 * debouncing listener that forwards to target.onClick, and keeps each such view in a field so
 * unbind can detach it. unbind may run only once; it clears the target, the fields and every
 * listener.
 */
package com.brimetor.art.app;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import art.i8.wanka.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetor.art.base.widgets.TopTitleBarView;

public class TestMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public TestMainActivity target;

  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public View view7;

  public View view8;

  public View view9;

  public View view10;

  public View view11;

  public View view12;

  /**
   * findRequiredView throws IllegalStateException naming the field or method when an id is missing
   * from source, so the layout must contain every id used here.
   */
  public TestMainActivity_ViewBinding(final TestMainActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTestMainRootView = Utils.findRequiredView(source, R.id.rl_test_main_rootview, "field 'mRlTestMainRootView'");
    view = Utils.findRequiredView(source, R.id.btn_test_grid_menu, "field 'mBtnTestGridMenu' and method 'onClick'");
    // The grid button serves both as the field and as a click source; castView checks that it is a
    // Button and throws if it is not.
    target.mBtnTestGridMenu = Utils.castView(view, R.id.btn_test_grid_menu, "field 'mBtnTestGridMenu'", Button.class);
    view2 = view;
    // DebouncingOnClickListener drops further clicks on any button bound this way until a
    // re-enable posted to the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call for the two typed
    // fields.
    target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, R.id.tbv_top_tool_bar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
    target.mNsvScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'mNsvScrollView'", NestedScrollView.class);
    view3 = Utils.findRequiredView(source, R.id.btn_flutter_print, "method 'onClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view4 = Utils.findRequiredView(source, R.id.btn_test_simple_menu, "method 'onClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view5 = Utils.findRequiredView(source, R.id.btn_test_wx_login, "method 'onClick'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view6 = Utils.findRequiredView(source, R.id.btn_test_share_dialog, "method 'onClick'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7 = Utils.findRequiredView(source, R.id.btn_open_brand_main, "method 'onClick'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view8 = Utils.findRequiredView(source, R.id.btn_bind_bank_account, "method 'onClick'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view9 = Utils.findRequiredView(source, R.id.btn_resell_main, "method 'onClick'");
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view10 = Utils.findRequiredView(source, R.id.btn_test_firebase_crash, "method 'onClick'");
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view11 = Utils.findRequiredView(source, R.id.btn_test_security, "method 'onClick'");
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_web_view, "method 'onClick'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestMainActivity target = this.target;
    // Because target is cleared first, a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields means the activity no longer holds these views after unbind.
    target.mRlTestMainRootView = null;
    target.mBtnTestGridMenu = null;
    target.mTbvTopToolBar = null;
    target.mNsvScrollView = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity before each view field is nulled.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
  }
}
