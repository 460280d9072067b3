/*
 * Butter Knife binding for TestConfigActivity that looks up the title bar and the switch image in
 * the source view and stores them in the activity's fields. unbind() clears them and throws if
 * called a second time.
 */
package com.brimetor.art.app.activity.test;

import android.view.View;
import android.widget.ImageView;

import art.i8.wanka.R;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.TopTitleBarView;

import butterknife.internal.Utils;

public class TestConfigActivity_ViewBinding implements Unbinder {
  public TestConfigActivity target;

  public TestConfigActivity_ViewBinding(TestConfigActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception naming the field.
    target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, R.id.tbv_top_tool_bar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
    target.mIvApiEnvDialogSwitch = Utils.findRequiredViewAsType(source, R.id.iv_api_env_dialog_switch, "field 'mIvApiEnvDialogSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbvTopToolBar = null;
    target.mIvApiEnvDialogSwitch = null;
  }
}
