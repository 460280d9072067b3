/*
 * Connects UpdateUserInfoActivity to its layout. The constructor finds the toolbar, input and
 * counter views by id under the given root, stores them in the activity's fields, and fails if any
 * is missing or of another type. unbind clears those fields and may run only once.
 */
package com.brimetor.art.uc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.TopTitleBarView;
import com.view.libs.widgets.edittext.ClearEditText;

import app.resource.ViewIds;
import butterknife.internal.Utils;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  public UpdateUserInfoActivity target;

  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target, View source) {
    this.target = target;

    target.mTbvTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.tbvTopToolBar, "field 'mTbvTopToolBar'", TopTitleBarView.class);
    target.mCetInputText = Utils.findRequiredViewAsType(source, ViewIds.cetInputText, "field 'mCetInputText'", ClearEditText.class);
    target.mTvCountTips = Utils.findRequiredViewAsType(source, ViewIds.tvCountTips, "field 'mTvCountTips'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // A second call throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbvTopToolBar = null;
    target.mCetInputText = null;
    target.mTvCountTips = null;
  }
}
