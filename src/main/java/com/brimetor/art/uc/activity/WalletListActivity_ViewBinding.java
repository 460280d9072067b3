/*
 * Connects WalletListActivity to its layout. The constructor finds the toolbar, back button,
 * refresh layout and list view by id under the given root and stores them in the activity's
 * fields. It fails if any of them is missing or of the wrong type. unbind nulls those fields and
 * detaches the activity, so it can be called only once.
 */
package com.brimetor.art.uc.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ViewIds;
import butterknife.internal.Utils;

public class WalletListActivity_ViewBinding implements Unbinder {
  public WalletListActivity target;

  public WalletListActivity_ViewBinding(WalletListActivity target, View source) {
    this.target = target;

    target.mWalletTopToolBar = Utils.findRequiredViewAsType(source, ViewIds.walletTopToolBar, "field 'mWalletTopToolBar'", Toolbar.class);
    target.mWalletTopToolBarBack = Utils.findRequiredViewAsType(source, ViewIds.walletTopToolBarBack, "field 'mWalletTopToolBarBack'", ImageView.class);
    target.mSrlSmartLayout = Utils.findRequiredViewAsType(source, ViewIds.srlSmartLayout, "field 'mSrlSmartLayout'", SmartRefreshLayout.class);
    target.mRlvListView = Utils.findRequiredViewAsType(source, ViewIds.rlvListView, "field 'mRlvListView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletListActivity target = this.target;
    // A repeated call throws, because the first call clears target before it nulls the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletTopToolBar = null;
    target.mWalletTopToolBarBack = null;
    target.mSrlSmartLayout = null;
    target.mRlvListView = null;
  }
}
