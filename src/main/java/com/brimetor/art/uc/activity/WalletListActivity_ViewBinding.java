package com.brimetor.art.uc.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ViewIds;
import d.c.Utils;

/**
 * Binds the four views of WalletListActivity from the inflated layout by id.
 */
public class WalletListActivity_ViewBinding implements Unbinder {
  public WalletListActivity target;

  public WalletListActivity_ViewBinding(WalletListActivity target, View source) {
    this.target = target;

    target.mWalletTopToolBar = Utils.c(source, ViewIds.walletTopToolBar, "field 'mWalletTopToolBar'", Toolbar.class);
    target.mWalletTopToolBarBack = Utils.c(source, ViewIds.walletTopToolBarBack, "field 'mWalletTopToolBarBack'", ImageView.class);
    target.mSrlSmartLayout = Utils.c(source, ViewIds.srlSmartLayout, "field 'mSrlSmartLayout'", SmartRefreshLayout.class);
    target.mRlvListView = Utils.c(source, ViewIds.rlvListView, "field 'mRlvListView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletListActivity target = this.target;
    // A second unbind throws instead of being quietly ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding keeps no reference to a
    // finished activity.
    this.target = null;

    target.mWalletTopToolBar = null;
    target.mWalletTopToolBarBack = null;
    target.mSrlSmartLayout = null;
    target.mRlvListView = null;
  }
}
