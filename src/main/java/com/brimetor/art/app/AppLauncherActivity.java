/*
 * Launch screen that opens full-screen with no transition animations and reads the cached root
 * flag. If the flag is set it shows a risk dialog; otherwise it runs an asynchronous root scan
 * raced against a 3-second fallback. A non-root result or the fallback stores false and routes to
 * the home activity. A rooted result stores true and shows the dialog. The cached user id is also
 * copied into UserPrefs at creation.
 */
package com.brimetor.art.app;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.brimetor.api.uc.bean.UserInfoBean;

import app.settings.Settings;
import app.storage.SafeStorage;
import app.prefs.UserPrefs;
import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.ui.support.ToastUtils;
import lib.core.base.util.tools.FileNameUtils;
import app.storage2.LocalStore;
import app.ui.common.DialogUtils;
import app.ui.common.MainThreadExecutor;
import app.common.RootDetector;
import screen.util.ScreenHelper;

/**
 * App 启动入口页
 */
@Route(path = "/module_app/activity/launcherActivity")
public class AppLauncherActivity extends AppCompatActivity {

    /**
     * The one risk dialog held at a time; showRiskDialog dismisses it before creating a new one.
     */
    public Dialog riskDialog = null;

    private void proceedWithoutRootCheck() {
        SafeStorage.getInstance().putValue(FileNameUtils.buildKey("MOBILE_IS_ROOT"), Boolean.FALSE);
        navigateToHome();
    }

    /**
     * Kept as a single instance because removeCallbacks matches by object identity, and a fresh
     * method reference each time would never be removed. Running it treats the device as not
     * rooted.
     */
    public final Runnable fallbackRunnable = this::proceedWithoutRootCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window setup and the no-title request come before super.onCreate, since window features
        // must be requested before any content is added.
        setupFullScreen();
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Zero resource ids turn off the enter animation.
        super.overridePendingTransition(0, 0);
        setupImmersionBar();
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        // Drops a pending fallback so it can't navigate and call finish after the activity is
        // destroyed.
        MainThreadExecutor.getInstance().removeCallbacks(fallbackRunnable);
        super.onDestroy();
    }

    public final void navigateToHome() {
        if (Settings.featureEnabled) {
            ToastUtils.showLong("您的手机存在Root风险");
        }
        dismissRiskDialog();
        Router.navigateTo(this, "/module_app/activity/homeActivity");
        finish();
    }

    private void onExitClick(View view, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    private void onRecheckClick(View v, Dialog alertDialog) {
        requestRootCheck();
    }

    private void onRootCheckResult(boolean result) {
        SafeStorage.getInstance().putValue(FileNameUtils.buildKey("MOBILE_IS_ROOT"), result);
        // Cancels the fallback, so a scan that reports within 3 s decides the path alone.
        MainThreadExecutor.getInstance().removeCallbacks(fallbackRunnable);
        if (result) {
            // 已 Root，主线程弹风险提示
            MainThreadExecutor.getInstance().runOnUiThread(this::showRiskWarningFromCallback);
        } else {
            // 未 Root，直接进入首页
            navigateToHome();
        }
    }

    private void showRiskWarningFromCallback() {
        showRiskDialog();
    }

    /**
     * Starts the async scan and posts the fallback with a delay of 3 s. Whichever runs first
     * decides the path, and the result callback removes the fallback if it is still pending.
     */
    public final void requestRootCheck() {
        RootDetector.getInstance().scanAsync(false, this::onRootCheckResult);
        MainThreadExecutor.getInstance().postDelayed(fallbackRunnable, 3000);
    }

    public final void checkRootStatus() {
        // Reads the flag stored by the application's root check or by an earlier scan, and gets
        // false when it is absent. A true value skips rescanning and goes straight to the dialog.
        boolean isDeviceRoot = (Boolean) SafeStorage.getInstance()
                .getValue(FileNameUtils.buildKey("MOBILE_IS_ROOT"), Boolean.FALSE);
        LogTool.log("###### LauncherActivity ----- isDeviceRoot: " + isDeviceRoot);
        if (isDeviceRoot) {
            showRiskDialog();
        } else {
            requestRootCheck();
        }
    }

    public final void dismissRiskDialog() {
        if (riskDialog != null && riskDialog.isShowing()) {
            riskDialog.dismiss();
        }
    }

    public void initUserInfo() {
        checkRootStatus();
        Object userInfo = LocalStore.getInstance().get("WANKA_CURRENT_USER_INFO");
        if (userInfo instanceof UserInfoBean) {
            final String userId = ((UserInfoBean) userInfo).getUserId();
            // A null or empty id leaves UserPrefs unchanged.
            if (userId != null && !userId.isEmpty()) {
                UserPrefs.INSTANCE.setUserId(userId);
            }
        }
    }

    public final void setupFullScreen() {
        ScreenHelper.setImmersive(this, true);
        ScreenHelper.hideSystemBars(this);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                // On API 28 and later, lets content extend into the display cutout on the short
                // edges.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenHelper.applyWindowInsets(this);
    }

    public void setupImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation is suppressed too.
        super.overridePendingTransition(0, 0);
    }

    /**
     * The cancel button goes to onExitClick, which finishes the activity; the recheck button goes
     * to onRecheckClick, which calls requestRootCheck again.
     */
    public final void showRiskDialog() {
        dismissRiskDialog();
        riskDialog = DialogUtils.showConfirmDialog(this,
                "风险提示",
                "本应用禁止在已被Root的设备上使用，给您带来的不便敬请谅解！",
                false, "取消", "重新检测", this::onExitClick, this::onRecheckClick);
    }
}
