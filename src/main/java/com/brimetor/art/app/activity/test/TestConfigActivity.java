/*
 * Settings screen with one switch that flips a boolean flag persisted in SafeStorage under
 * "IS_SHOW_ENV_DIALOG". initData loads the flag, defaulting to true when nothing is stored, and
 * paints the switch icon. Each tap flips the flag, writes it back and repaints the icon. The title
 * bar's left action finishes the screen.
 */
package com.brimetor.art.app.activity.test;

import android.view.View;
import android.widget.ImageView;

import art.i8.wanka.R;

import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.storage.SafeStorage;

import butterknife.BindView;

import com.brimetor.art.base.widgets.TopTitleBarView;

public class TestConfigActivity extends ActivityLoadingHost {

  @BindView(R.id.tbv_top_tool_bar)
  public TopTitleBarView mTbvTopToolBar;

  @BindView(R.id.iv_api_env_dialog_switch)
  public ImageView mIvApiEnvDialogSwitch;

  public boolean envDialogEnabled = true;

  @Override
  public int getLayoutId() {
    return R.layout.activity_test_config;
  }

  @Override
  public TaggedPresenter createPresenter() {
    return null;
  }

  @Override
  public MvpView createView() {
    return null;
  }

  @Override
  public void initData() {
    super.initData();
    // The cast needs the stored value to be a Boolean, and onSwitchClick stores it as one.
    envDialogEnabled = (boolean) SafeStorage.getInstance().getValue("IS_SHOW_ENV_DIALOG", true);
    updateSwitchIcon();
  }

  @Override
  public void initEvents() {
    mIvApiEnvDialogSwitch.setOnClickListener(view -> onSwitchClick(view));
  }

  @Override
  public void initView() {
    mTbvTopToolBar.setLeftClick(view -> onBackClick(view));
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onSwitchClick(View view) {
    envDialogEnabled = !envDialogEnabled;
    SafeStorage.getInstance().putValue("IS_SHOW_ENV_DIALOG", envDialogEnabled);
    updateSwitchIcon();
  }

  /**
   * Reads mIvApiEnvDialogSwitch, so it must not run before the views are bound.
   */
  public final void updateSwitchIcon() {
    int strId = envDialogEnabled ? R.mipmap.ic_setting_switch_open : R.mipmap.ic_setting_switch_close;
    mIvApiEnvDialogSwitch.setImageResource(strId);
  }
}
