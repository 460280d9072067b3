/*
 * Hosts the app's main screen: a bottom bar of four tabs (home, market, the blind_box tab, mine)
 * whose fragment switching is done by MainPresenter, which reports back through showTab to record
 * the current index and restyle the bar. Start-up work (version check, app config, user info, log
 * list, then pay channels and ad) is spread out by delayed posts on MainThreadExecutor, and the
 * same Runnable fields are cancelled on reload and on destroy. EventBus codes arriving in
 * onMessageEvent trigger reloads, with code 10001016 debounced and honoured only once initialized
 * is set. Each resume also runs a root scan whose result shows or hides a risk dialog.
 */
package com.brimetor.art.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import art.i8.wanka.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.base.bean.AppConfigInfoBean;
import com.brimetor.api.base.bean.VersionInfo;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.app.manager.AdManager;
import com.brimetor.art.app.wxcloud.WxCloudViewModel;
import com.brimetor.art.uc.address.RequestAddressWorker;

import app.statusbar.LifecycleTimerKt;
import app.statusbar.ResourceConfigKt;
import app.jetpack.ViewModelKt;
import app.jetpack.WorkRequestKt;
import app.storage.LocalStorage;
import app.storage.SafeStorage;
import app.util.file.DirectoryUtils;
import lib.core.base.util.tools.FileNameUtils;
import lib.core.base.util.route.Router;
import app.util2.AppInfoUtils;
import app.util2.LogTool;
import app.ui.common.DialogUtils;
import app.ui.common.MainThreadExecutor;
import app.ui.common.PermissionUtils;
import app.ui.common.ProtocolSpanFactory;
import app.event.EventMessage;
import app.flutter.FlutterBridge;
import app.log.LogUtil;
import app.gesture.GestureHost;
import app.main.presenter.MainPresenter;
import app.art.module.base.activity.ActivityLoadingHost;
import app.art.module.base.manager.AppRuntimeConfig;
import app.main.module.common.cache.ChannelCache;
import app.art.module.base.config.ShareConfig;
import app.push2.GeTuiPushManager;
import app.common.RootDetector;
import app.main.account.user.session.UserSession;
import app.main.ui.home.tab.TextAnimationHolder;
import app.main.ui.home.config.ServerConfig;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_app/activity/homeActivity")
public class AppMainActivity extends ActivityLoadingHost<MainPresenter, MainPresenter.MainView> implements MainPresenter.MainView {

    @BindView(R.id.iv_navi_home)
    public LottieAnimationView mIvNaviHome;

    @BindView(R.id.iv_navi_blind_box)
    public LottieAnimationView mIvNaviPelnoVel;

    @BindView(R.id.iv_navi_market)
    public LottieAnimationView mIvNaviMarket;

    @BindView(R.id.iv_navi_mine)
    public LottieAnimationView mIvNaviMine;

    @BindView(R.id.tv_navi_home)
    public TextView mTvNaviHome;

    @BindView(R.id.tv_navi_blind_box)
    public TextView mTvNaviPelnoVel;

    @BindView(R.id.tv_navi_market)
    public TextView mTvNaviMarket;

    @BindView(R.id.tv_navi_mine)
    public TextView mTvNaviMine;

    @BindView(R.id.iv_mine_red_point)
    public ImageView mIvMineRedPoint;

    /**
     * Fragment of the current tab when it implements GestureHost; dispatchTouchEvent hands it
     * every touch first. Set only in showTab, and a tab fragment that is not a GestureHost leaves
     * the earlier value in place.
     */
    public GestureHost gestureHost;

    /**
     * Set at the end of initAfterStartup; until then config-reload events (code 10001016) are
     * ignored. initAfterStartup only runs when ProtocolSpanFactory.isEnabled(), so otherwise this
     * stays false.
     */
    public boolean initialized = false;
    /**
     * Index of the shown tab: 0 home, 1 market, 2 blind_box tab, 3 mine. Written by showTab and by
     * onNewIntent extras, and read when deciding whether to leave the mine tab.
     */
    public int currentPageIndex = 0;
    /**
     * Sub-tab handed to the market tab in its Bundle; only openMarket reads it, and only
     * onNewIntent changes it.
     */
    public int childTabPageIndex = 0;

    /**
     * Order must match the tab indices (home, market, blind_box, mine) so that updateNaviTabs(i)
     * highlights holder i.
     */
    public List<TextAnimationHolder> tabHolders = new ArrayList<>();

    public FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_home;
    }

    /**
     * Kept as fields so the very instances given to postDelayed can later be removed with
     * removeCallbacks; a fresh lambda would not match a pending post.
     */
    public Runnable refreshRunnable = () -> refreshData();
    public Runnable payAndAdRunnable = () -> loadPayAndAd();
    public Runnable userInfoRunnable = () -> refreshUserInfo();
    public Runnable openHomeRunnable = () -> openHomeIfOnMine();
    public Runnable appConfigRunnable = () -> reloadAppConfig();

    //设备Root风险提示弹窗
    public Dialog riskDialog = null;

    @Override
    public void initView() {
        // The isEmpty check keeps the list at four holders if initView runs again on the same
        // instance, instead of appending duplicates.
        if (tabHolders.isEmpty()) {
            tabHolders.add(new TextAnimationHolder(mTvNaviHome, mIvNaviHome,
                R.drawable.ic_tab_home_normal, R.drawable.ic_tab_home_selected));
            tabHolders.add(new TextAnimationHolder(mTvNaviMarket, mIvNaviMarket,
                R.drawable.ic_tab_market_normal, R.drawable.ic_tab_market_selected));
            tabHolders.add(new TextAnimationHolder(mTvNaviPelnoVel, mIvNaviPelnoVel,
                R.drawable.ic_tab_find_normal, R.drawable.ic_tab_find_selected));
            tabHolders.add(new TextAnimationHolder(mTvNaviMine, mIvNaviMine,
                R.drawable.ic_tab_mine_normal, R.drawable.ic_tab_mine_selected));
        }

        //展示广告
        initAd();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public MainPresenter.MainView createView() {
        return this;
    }

    @Override
    public void initData() {
        // Storage permission and start-up loading only happen when
        // ProtocolSpanFactory.isEnabled(); initAfterStartup then runs 300 ms later. The push alias
        // binding 2 s in and the cheat-mode notice run either way.
        if (ProtocolSpanFactory.isEnabled()) {
            // 申请存储权限
            PermissionUtils.requestStoragePermissions(this);

            MainThreadExecutor.getInstance().postDelayed(() -> initAfterStartup(), 300);
        }

        //绑定PUSH Alias
        LifecycleTimerKt.schedule(this, 2000L, this::bindPushAliasCallback);

        boolean cheatMode = AppRuntimeConfig.getInstance().isCheatMode();

        // The notice is shown without a cancel option, and cheat mode is only cleared when the
        // user taps its single button.
        if (cheatMode) {
            DialogUtils.showDialog(this, getString(R.string.dialog_title_wxts),
                getString(R.string.cheat_tip), false, false,
                getString(R.string.i_know), -1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRuntimeConfig.getInstance().disableCheatMode();
                    }
                });
        }
    }

    @Override
    public void initEvents() {
    }

    /**
     * MainPresenter.showMainPage ends the start-up loading through this: the content shows with the
     * tab last asked for (home on a fresh start).
     */
    @Override
    public void showContent() {
        super.showContent();
        switchToTab(currentPageIndex);
    }

    /**
     * Runs from a delayed post, so the activity may already be closing; the guard keeps presenter
     * calls off a dead screen. Flutter params are built before the loads, and pay channels plus ad
     * follow 3 s later. Example: initData at 0 ms, this at about 300 ms, loadPayChannels and
     * loadAd at about 3300 ms.
     */
    private void initAfterStartup() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        FlutterBridge.getInstance().buildParams(getApplicationContext());

        //检查版本信息
        getPresenter().checkVersion();

        //load App Config
        getPresenter().loadAppConfig();

        //刷新用户信息
        getPresenter().refreshUserInfo();

        initialized = true;

        getPresenter().loadLogList();

        MainThreadExecutor.getInstance().postDelayed(payAndAdRunnable, 3000);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Indices 1, 2 and 3 open market, blind_box tab and mine; any other value, including negatives
     * or 4, falls back to home.
     */
    public void switchToTab(int pageIndex) {
        if (pageIndex == 1) {
            openMarket();
        } else if (pageIndex == 2) {
            openPelnoVel();
        } else if (pageIndex == 3) {
            openMine();
        } else {
            openHome();
        }
    }

    /**
     * Each open method hides the loading view, then asks the presenter to switch to its fixed
     * index with a Bundle; the presenter reports the switch back through showTab.
     */
    public void openHome() {
        dismissLoading();
        Bundle bundle = new Bundle();
        getPresenter().switchTab(0, bundle);
    }

    public void openMarket() {
        dismissLoading();
        Bundle bundle = new Bundle();
        // Only the market tab gets an extra: the sub-tab from the last onNewIntent, 0 by default.
        bundle.putInt("childTabPageIndex", this.childTabPageIndex);
        getPresenter().switchTab(1, bundle);
    }

    public void openPelnoVel() {
        dismissLoading();
        Bundle bundle = new Bundle();
        getPresenter().switchTab(2, bundle);
    }

    public void openMine() {
        dismissLoading();
        Bundle bundle = new Bundle();
        getPresenter().switchTab(3, bundle);
    }


    /**
     * Skipped when the user id hash is empty, so a logged-out session binds nothing. The Unit
     * return only satisfies the Kotlin callback type of LifecycleTimerKt.schedule.
     */
    private Unit bindPushAlias(Disposable disposable) {
        if (!UserSession.getInstance().getUserIdHash().isEmpty()) {
            GeTuiPushManager.INSTANCE.bindAlias(AppMainActivity.this, UserSession.getInstance().getUserIdHash());
        }
        return null;
    }

    /**
     * Static so it can be passed as a method reference to LifecycleTimerKt.schedule; code 10001016
     * comes back to onMessageEvent as a debounced app-config reload.
     */
    public static Unit postReloadConfigEvent(Disposable disposable) {
        EventBus.getDefault().post(new EventMessage<>(10001016));
        return null;
    }

    /**
     * Refresh steps are staggered after the request: data at 1 s, user info at 2 s, pay channels
     * and ad at 3 s, and only when ProtocolSpanFactory.isEnabled().
     */
    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();

        if (ProtocolSpanFactory.isEnabled()) {
            MainThreadExecutor.getInstance().postDelayed(refreshRunnable, 1000);

            MainThreadExecutor.getInstance().postDelayed(userInfoRunnable, 2000);

            MainThreadExecutor.getInstance().postDelayed(payAndAdRunnable, 3000);
        }
    }

    /**
     * Same loads as initAfterStartup minus user info, which userInfoRunnable handles a second
     * later; it leaves initialized untouched. The guard matters because it runs 1 s after a
     * refresh request.
     */
    private void refreshData() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        //检查版本信息
        getPresenter().checkVersion();

        //load App Config
        getPresenter().loadAppConfig();

        getPresenter().loadLogList();

        FlutterBridge.getInstance().buildParams(getApplicationContext());
    }

    private void refreshUserInfo() {
        getPresenter().refreshUserInfo();
    }

    /**
     * Runs 250 ms after event 10001002; it only moves from the mine tab to home and does nothing
     * on the other tabs.
     */
    private void openHomeIfOnMine() {
        if (currentPageIndex == 3) {
            openHome();
        }
    }

    private void reloadAppConfig() {
        getPresenter().loadAppConfig();
    }

    private void loadPayAndAd() {
        getPresenter().loadPayChannels();
        getPresenter().loadAd();
    }

    @OnClick({R.id.ll_navi_home, R.id.ll_navi_market, R.id.ll_navi_blind_box, R.id.ll_navi_mine})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_navi_home:
                openHome();
                break;

            case R.id.ll_navi_market:
                openMarket();
                break;

            case R.id.ll_navi_blind_box:
                openPelnoVel();
                break;

            case R.id.ll_navi_mine:
                if (checkLoggedIn()) {
                    openMine();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 检测是否已经登录。未登录的话就跳转到登录界面
     */
    public final boolean checkLoggedIn() {
        // When logged out while mine is showing, it first switches to home, then routes to the
        // login screen and returns false so callers skip openMine.
        if (!UserSession.getInstance().isLoggedIn()) {
            if (currentPageIndex == 3) {
                openHome();
            }

            Router.navigate(this, "/module_uc/activity/loginActivity");
            return false;
        }

        return true;
    }

    @Override
    public void showUserInfo(UserInfoBean user) {
        // Called when user info arrives; pay channels are reloaded here only when ChannelCache
        // reports the pay channel open.
        LogUtil.log(UserSession.getInstance().getUserIdHash());

        boolean isOperatePayChannelOpen = ChannelCache.getInstance().isPayChannelOpen();
        LogTool.log("###### isOperatePayChannelOpen : " + isOperatePayChannelOpen);

        if (isOperatePayChannelOpen) {
            getPresenter().loadPayChannels();
        }
    }

    @Override
    public void showVersion(VersionInfo version) {
        // A null version clears the stored info and shows nothing. Otherwise the info is saved
        // before the dialog, and the mine tab's red dot then follows hasNewVersion.
        if (version == null) {
            AppRuntimeConfig.clearVersionInfo();
            return;
        }

        AppRuntimeConfig.getInstance().saveVersionInfo(version);
        DialogUtils.showVersionDialog(this, version, true, false);

        if (AppRuntimeConfig.getInstance().hasNewVersion()) {
            mIvMineRedPoint.setVisibility(View.VISIBLE);
        } else {
            mIvMineRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTab(int tabId, Fragment fragment) {
        // Recording the index here keeps currentPageIndex in step with the presenter's switch,
        // whichever path asked for it.
        currentPageIndex = tabId;

        if (fragment != null) {
            if (fragment instanceof GestureHost) {
                gestureHost = (GestureHost) fragment;
            }
        }

        //选中底部资源，更换资源文件
        updateNaviTabs(tabId);
    }

    @Override
    public void showAppConfig(AppConfigInfoBean config) {
        if (config == null) {
            return;
        }

        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The address JSON is fetched again by RequestAddressWorker only when the server URL
        // differs from the stored one or the file at the stored local path is not valid. Example:
        // stored url A and config url B enqueue the worker; config url A with a valid file does
        // nothing. The new url is saved at enqueue time, so while the local file stays invalid
        // each later config enqueues again.
        String remoteUrl = config.getAddressUrl();
        if (ResourceConfigKt.hasValue(remoteUrl)) {
            String remoteJsonUrl;
            String localJsonPath;

            remoteJsonUrl = (String) LocalStorage.getInstance().getValue("sp_remote_json_url", "");
            localJsonPath = (String) LocalStorage.getInstance().getValue("sp_local_json_path", "");

            File jsonFile = new File(localJsonPath);
            boolean valid = DirectoryUtils.isValidFile(jsonFile);

            if (!remoteJsonUrl.equals(remoteUrl) || !valid) {
                LocalStorage.getInstance().saveValue("sp_remote_json_url", remoteUrl);

                HashMap<String, Object> data = new HashMap<>();
                data.put("remote_json_url", remoteUrl);
                WorkRequestKt.enqueueWorker(getApplicationContext(), RequestAddressWorker.class, data);
            }
        }

        //弹出维护公告
        if (config.getMaintainFlag() == 1) {
            DialogUtils.showMaintainDialog(this);
        }

        // Posted last, after any maintenance dialog, so other subscribers receive the config under
        // code 10001015.
        EventBus.getDefault().post(new EventMessage<>(10001015, config));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);

        if (msg == null) {
            return;
        }

        // Debounce: each 10001016 cancels the pending reload and schedules one 1.5 s out. Events
        // at 0 s and 1 s give a single loadAppConfig at 2.5 s.
        if (msg.getCode() == 10001016) {

            if (initialized) {
                MainThreadExecutor.getInstance().removeCallbacks(appConfigRunnable);
                MainThreadExecutor.getInstance().postDelayed(appConfigRunnable, 1500);
            }
        } else if (msg.getCode() == 10001001 || msg.getCode() == 10001034) {
            //重新刷新数据
            getPresenter().refreshUserInfo();
        } else if (msg.getCode() == 10001002) {
            // Delayed through openHomeRunnable so onDestroy can remove it if the screen goes
            // first.
            MainThreadExecutor.getInstance().postDelayed(openHomeRunnable, 250);

        } else if (msg.getCode() == 10001024) {
            getPresenter().refreshUserInfo();

        } else if (msg.getCode() == 10001025) {

            getPresenter().loadPoints();

        }  else if (msg.getCode() == 10001028) {
            LogTool.log("##### --------------- 网关发生改变 ------------- ");

            // Rebuilding Flutter params needs a live activity, so this code is dropped while
            // closing.
            if (isDestroyed() || isFinishing()) {
                return;
            }

            FlutterBridge.getInstance().buildParams(getApplicationContext());
        } else if (msg.getCode() == 10001033) {
            if (AppRuntimeConfig.getInstance().hasNewVersion()) {
                mIvMineRedPoint.setVisibility(View.VISIBLE);
            } else {
                mIvMineRedPoint.setVisibility(View.GONE);
            }
        } else if (msg.getCode() == 10001040) {
            // Token first, then the cloud request; 1 s later code 10001016 is posted, which once
            // initialized reloads config 1.5 s after that, about 2.5 s in all.
            UserSession.getInstance().ensureTokenString();

            requestWxCloudData();

            LifecycleTimerKt.schedule(this, 1000L, AppMainActivity::postReloadConfigEvent);
        } else if (msg.getCode() == 10001041) {
            getPresenter().loadFilterDic();
        }
    }

    @Override
    public void onReload() {
        // Pending staggered refresh steps are cancelled, then cloud data is requested and code
        // 10001041 posted, which onMessageEvent answers with loadFilterDic.
        super.onReload();

        MainThreadExecutor.getInstance().removeCallbacks(refreshRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(payAndAdRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(userInfoRunnable);

        requestWxCloudData();

        postFilterDicEvent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //先交给当前页面处理触摸事件
        if (gestureHost != null) {
            gestureHost.onInterceptTouch(ev, currentPageIndex);
        }

        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling applies only when the current host reports it is scrollable;
        // otherwise the whole task moves to the background and this activity is not finished by
        // back.
        GestureHost host = getPresenter().getCurrentHost();
        if (host != null && host.isScrollable()) {
            super.onBackPressed();
        } else {
            //移动APP至后台
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                e.printStackTrace();

                LogTool.logMessage("这里偶现会抛出：java.lang.NullPointerException");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIntent returns the new extras. Example: currentPageIndex=1
        // and childTabPageIndex=2 open the market on sub-tab 2. With no extras the previous
        // indices are reused; with extras but a missing key, that index resets to 0.
        setIntent(intent);

        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            currentPageIndex = extras.getInt("currentPageIndex", 0);
            childTabPageIndex = extras.getInt("childTabPageIndex", 0);
        }

        LogTool.log("##### MainActivity   currentPageIndex: " + currentPageIndex + ", childTabPageIndex: " + childTabPageIndex);

        switchToTab(currentPageIndex);
    }

    @Override
    public void onResume() {
        // Each resume re-ensures the token string and reruns the root scan, so the risk dialog
        // follows the device state every time the screen returns.
        super.onResume();

        logVersion();

        UserSession.getInstance().ensureTokenString();

        scanRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The executor is a singleton and keeps posted runnables past this activity, so all five
        // are removed to stop presenter calls on a destroyed screen. removeAllStickyEvents clears
        // sticky events on the default bus for every subscriber, not only this one.
        MainThreadExecutor.getInstance().removeCallbacks(openHomeRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(appConfigRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(refreshRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(payAndAdRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(userInfoRunnable);

        EventBus.getDefault().removeAllStickyEvents();

        DialogUtils.dismissAll();

        //清除分享配置
        ShareConfig.getInstance().clear();
    }

    /**
     * 更新底部Tab
     */
    public final void updateNaviTabs(int index) {
        // Holder i gets the selected colour and end image when i equals index, every other holder
        // the default colour and start image; an index outside 0..3 leaves all four unselected.
        // Example: index 2 selects the blind_box tab.
        for (int i = 0, size = tabHolders.size(); i < size; i++) {
            TextAnimationHolder holder = tabHolders.get(i);

            TextView textView = holder.getTextView();
            LottieAnimationView immageView = holder.getAnimationView();

            if (i == index) {
                textView.setTextColor(ContextCompat.getColor(this, holder.getSelectedTextColor()));
                immageView.setImageResource(holder.getProgressEnd());
            } else {
                textView.setTextColor(ContextCompat.getColor(this, holder.getDefaultTextColor()));
                immageView.setImageResource(holder.getProgressStart());
            }
        }
    }

    /**
     * 拼接版本信息
     */
    public final void logVersion() {
        String message = "##### [VERSION_TIME] ---- versionName：" + AppInfoUtils.getActualVersionName()
            + ", buildTime: " + ServerConfig.buildTime;
    }

    /**
     * 请求微信云数据
     */
    public final void requestWxCloudData() {
        ViewModelKt.obtainViewModel(this, WxCloudViewModel.class).requestData();
    }

    public final void initAd() {
        AdManager.Companion.getInstance().showSplashAd(this);
    }

    public Unit bindPushAliasCallback(Disposable disposable) {
        bindPushAlias(disposable);

        return null;
    }

    /**
     * 扫描root，并分别予以响应
     */
    public final void scanRoot() {
        // Scans asynchronously; handleRootResult receives the outcome and drives the risk dialog.
        RootDetector.getInstance().scanAsync(false, this::handleRootResult);
    }

    private void handleRootResult(boolean isRoot) {
        //保存本次手机是不是root了
        SafeStorage.getInstance().putValue(FileNameUtils.toKey("MOBILE_IS_ROOT"), isRoot);

        MainThreadExecutor.getInstance().runOnUiThread(() -> updateRootWarning(isRoot));
    }

    private void updateRootWarning(boolean isRoot) {
        if (isRoot) {
            showRootWarning();
        } else {
            dismissRootWarning();
        }
    }

    private void onRetryRootCheck(View view, Dialog dia) {
        // Retry leaves the dialog open; the new scan either replaces it through showRootWarning or
        // dismisses it.
        scanRoot();
    }

    private void onCancelRootWarning(View view, Dialog dia) {
        // Cancel closes the dialog and finishes this activity.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        finish();
    }

    public final void showRootWarning() {
        // Any earlier risk dialog is dismissed first, so repeated positive scans leave only one
        // showing and riskDialog always points at it.
        dismissRootWarning();

        riskDialog = DialogUtils.showRiskDialog(this, "风险提示", "本应用禁止在已被Root的设备上使用，给您带来的不便敬请谅解！",
            false, "取消", "重新检测",
            (view, dia) -> onCancelRootWarning(view, dia),
            (view, dia) -> onRetryRootCheck(view, dia));
    }

    public final void dismissRootWarning() {
        if (riskDialog != null && riskDialog.isShowing()) {
            riskDialog.dismiss();
        }
    }

    public void postFilterDicEvent() {
        // Code 10001041 comes back to onMessageEvent, which calls loadFilterDic.
        EventBus.getDefault().post(new EventMessage<>(10001041));
    }

}
