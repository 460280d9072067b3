/*
 * Drives the main screen. It keeps the four tab fragments, switches between them, and starts
 * network loads whose results go to the view, the user session or local caches. attachView stores
 * the activity, builds the tab list through ARouter and posts delayedTask to show the main content
 * 50 ms later; clearDisposables removes that task again. switchPage handles each tab change,
 * updating currentHost and currentIndex, and on re-selecting the current tab it sends a throttled
 * refresh through pendingActions and SwitchCallback. Every request adds its Disposable to
 * compositeDisposable. Every callback that uses response data first requires a non-null response
 * with code 1.
 */
package app.main.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import art.i8.wanka.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.base.bean.AdInfoBean;
import com.brimetor.api.base.bean.AppConfigInfoBean;
import com.brimetor.api.base.bean.VersionInfo;
import com.brimetor.api.product.beans.FilterDicInfoBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.product.beans.PointsInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.product.manager.DiamondManager;
import com.brimetor.art.product.manager.FilterDicManager;

import app.agreement.ImageUrlConfig;
import app.api.ApiClient;
import app.banner.OpenScreenAdPrefs;
import app.event.EventMessage;
import app.gesture.GestureHost;
import app.gesture.HomeCallback;
import app.image.ImageLoader;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.main.module.common.cache.ChannelCache;
import app.art.module.base.config.ShareConfig;
import app.statusbar.ThrottledListener;
import app.tab.TabMarketFragment;
import app.ui.common.MainThreadExecutor;
import app.ui.common.ThemeManager;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ToastUtils;
import app.user.api.UserApiClient;
import app.main.account.user.session.UserSession;
import app.util.ActivityUtils;
import app.util2.AppInfoUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainPresenter extends TaggedPresenter<MainPresenter.MainView> {

    public interface MainView extends MvpView {
        void showUserInfo(UserInfoBean userInfoBean);

        void showTab(int position, Fragment tabFragment);

        /**
         * 获取平台配置的参数
         */
        void showAppConfig(AppConfigInfoBean appConfigInfoBean);

        void showVersion(VersionInfo version);
    }

    /**
     * Starts at -1, meaning no tab has been shown yet. The first switchPage to any valid index, 0
     * included, therefore takes the full show path rather than the re-select path.
     */
    public int currentIndex = -1;
    /**
     * Filled once by initTabFragments in the order home, market, find, mine, so switchPage accepts
     * indices 0 to 3.
     */
    public List<Fragment> tabFragments = new ArrayList<>();

    /**
     * Holds the most recently selected tab that implements GestureHost. It is null until such a
     * tab is chosen, and it keeps the previous host when the new tab does not implement the
     * interface.
     */
    public GestureHost currentHost;

    /**
     * Re-select refreshes pass through this throttle, which calls SwitchCallback with the tapped
     * fragment. Repeated calls are limited according to the 1000 given here.
     */
    public final ThrottledListener<HomeCallback> pendingActions = new ThrottledListener<>(
            SwitchCallback.INSTANCE, 1000
    );

    /**
     * Set in attachView; delayedTask uses it to show the page and loadAd uses it for the image
     * download.
     */
    public Activity activity;

    /**
     * Reached through SwitchCallback when the current tab is selected again, and asks that tab to
     * refresh. SwitchCallback discards the null return.
     */
    public static Unit resumeAction(HomeCallback callback) {
        callback.onHomeRefresh();
        return null;
    }


    @Override
    public void attachView(BaseView view, MainView viewer) {
        super.attachView(view, viewer);
        // The activity is stored before the tabs are built and before the delayed task is posted,
        // because the task reads this field when it runs.
        this.activity = view;
        initTabFragments(view);

        // The task runs 50 ms after attach. Because clearDisposables removes this same Runnable, a
        // teardown within that window cancels it.
        MainThreadExecutor.getInstance().postDelayed(this.delayedTask, 50);
    }

    public GestureHost getCurrentHost(){
        return this.currentHost;
    }
    public void refreshUserInfo() {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        String userId = UserSession.getInstance().getUserIdHash();
        // A logged-out session, or a user id that is empty or "0", shows a null user and sends no
        // request.
        if (!isLogin || StringUtils.isNullString(userId) || "0".equals(userId)) {
            getMvpView().showUserInfo(null);
            return;
        }
        UserApiClient.getInstance().getUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<UserInfoBean> response) {
                // Called before any check, so it runs even when the response is null or carries an
                // error code; onFailure makes the same call.
                getMvpView().onNoTagsLeft();
                if (response == null) { return; }
                // Any code other than 1 leaves both the session and the view unchanged.
                if (response.getCode() != 1) { return; }
                UserSession.getInstance().updateUserInfo(response.getData());
                getMvpView().showUserInfo(UserSession.getInstance().getUserInfo());
                // Posted only after the session and the view both hold the new user info.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001025));
            }

            @Override
            public void onFailure(Throwable t) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<UserInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }
        });

    }

    /**
     * 获取钻石信息
     */
    public void loadPoints() {
        // Logged-out users skip the request entirely.
        if (!UserSession.getInstance().isLoggedIn()) { return; }
        ProductRequests.getInstance().getPointsInfo(new CallbackObserver<IApiResponse<PointsInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<PointsInfoBean> response) {
                if (response == null) { return; }
                if (response.getCode() != 1) { return; }

                if (response.getData() == null) { return; }
                // DiamondManager converts the points data to a String-to-Double map, and that map
                // is what the session stores.
                Map<String, Double> map = DiamondManager.Companion.getLazyInstance().toPointMap(response.getData());
                UserSession.getInstance().saveDiamondInfo(map);
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public boolean isEmptyResult(IApiResponse<PointsInfoBean> response) {
                return false;
            }
        });
    }

    public void showMainPage(Activity activity) {
        // The activity is only cast after ActivityStateUtils reports it alive. The cast requires
        // an AppMainActivity and throws for any other activity type.
        if (!ActivityStateUtils.isActivityAlive(activity)) { return; }
        ((AppMainActivity) activity).showContent();
    }

    public void loadFilterDic() {
        ProductRequests.getInstance().getFilterDictionary(new CallbackObserver<IApiResponse<FilterDicInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
                // hideContent here is matched by onNoTagsLeft in both onSuccess and onFailure, so
                // each request that subscribes ends with that call.
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<FilterDicInfoBean> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) { return; }
                if (response.getCode() != 1) { return; }

                if (response.getData() == null) { return; }
                FilterDicInfoBean dicInfoBean = response.getData();
                FilterDicManager.Companion.getLazyInstance().saveFilterDicInfo(dicInfoBean);
            }

            @Override
            public void onFailure(Throwable t) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<FilterDicInfoBean> response) {
                return false;
            }
        });
    }

    /**
     * Held in a field so that the same instance can be posted in attachView and removed in
     * clearDisposables.
     */
    public Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            showMainPage(activity);
        }
    };

    /**
     * 获取渠道信息
     */
    public void loadPayChannels() {
        // Logged-out users skip the request.
        if (!UserSession.getInstance().isLoggedIn()) { return; }
        ProductRequests.getInstance().getPayChannels(0, "", new CallbackObserver<IApiResponse<List<PayChannelInfoBean>>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<List<PayChannelInfoBean>> response) {
                if (response == null) { return; }
                if (response.getCode() != 1) { return; }

                // The loading flag is cleared only on code 1. A failure or any other code leaves
                // ChannelCache's flag as it was.
                ChannelCache.getInstance().setLoading(false);
                ChannelCache.getInstance().saveChannels(false, response.getData());
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public boolean isEmptyResult(IApiResponse<List<PayChannelInfoBean>> response) {
                return false;
            }
        });
    }

    /**
     * Hides every non-dialog fragment the manager holds, then shows the target. A new target is
     * added under its class name as the tag. An already added TabMarketFragment receives args
     * through resetTabSelection; other fragments ignore args. Dialog fragments stay visible
     * throughout.
     */
    public void showFragment(Fragment fragment, Bundle args) {//使用show和hide 的方式切换和显示fragment
        LogTool.log("##### AppMainPresenter_showFragmentByName clazz: " + fragment.getClass().getName());

        ThemeManager.getInstance().syncWithSystem(getView());
        FragmentManager fm = getView().getSupportFragmentManager();

        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();

        //隐藏所有fragment,防止fragment重影 push fragment 会出现
        if(fm.getFragments() !=null){
            for (Fragment fra :fm.getFragments()) {
                if(null != fra && !(fra instanceof androidx.fragment.app.DialogFragment)){
                    transaction.hide(fra);
                }
            }
        }

        // Because the tag is the class name, two fragments of the same class would share one tag.
        if (!fragment.isAdded()) {
            transaction.add(R.id.tab_content, fragment,fragment.getClass().getName());
        } else {
            if (fragment instanceof TabMarketFragment) {
                ((TabMarketFragment) fragment).resetTabSelection(args);
            }
        }
        // 提交事物
        try{
            // Once state was saved the transaction is committed with state loss allowed; if commit
            // still throws, the same transaction is retried with state loss allowed.
            if (fm.isStateSaved()) {
                transaction.show(fragment).commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commit();
            }
        }catch (Exception e){
            transaction.show(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 切换主页
     */
    public void switchPage(int pageIndex, Bundle bundle) {
        LogTool.log("##### AppMainPresenter_switchPage pageIndex: " + pageIndex);

        int count = tabFragments.size();
        // With four tabs, an index of -1 or 4 returns with no change to the current tab or the
        // host.
        if ((pageIndex < 0) || (pageIndex >= count)) {
            return;
        }
        // Re-selecting the current tab starts no fragment transaction. Only a tab implementing
        // HomeCallback gets the throttled refresh.
        if (currentIndex == pageIndex) {
            Fragment tabFragment = tabFragments.get(currentIndex);
            if(tabFragment instanceof HomeCallback){
                pendingActions.invokeThrottled((HomeCallback) tabFragment);
            }
            return;
        }
        Fragment tabFragment = tabFragments.get(pageIndex);
        // A tab without GestureHost leaves currentHost pointing at the previous host.
        if(tabFragment instanceof GestureHost){
            currentHost = (GestureHost) tabFragment;
        }
        showFragment(tabFragment,bundle);
        this.getMvpView().showTab(pageIndex, tabFragment);
        // The index is updated last, so showFragment and showTab still see the old currentIndex.
        currentIndex = pageIndex;
    }



    /**
     * The name the main screen uses for switchPage.
     */
    public void switchTab(int pageIndex, Bundle bundle) {
        switchPage(pageIndex, bundle);
    }

    public final void initTabFragments(Activity activity) {
        // The guard stops a repeated attachView from building a second set of fragments. The order
        // of the adds fixes the indices 0 to 3 that switchPage uses.
        if (tabFragments.isEmpty()) {

            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/module_app/fragment/tabHomeFragment")
                    .navigation(activity));

            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/module_app/fragment/tabMarketFragment")
                    .navigation(activity)
            );

            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/module_app/fragment/tabFindFragment")
                    .navigation(activity)
            );

            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/module_app/fragment/tabMineFragment")
                    .navigation(activity)
            );

        }
    }

    @Override
    public void clearDisposables() {
        // The pending show is cancelled before the subscriptions are cleared, so showMainPage
        // cannot run after teardown.
        MainThreadExecutor.getInstance().removeCallbacks(this.delayedTask);
        super.clearDisposables();
    }
    public void checkVersion() {
        // When offline, only the network-error toast appears: no request is made and showVersion
        // is not called.
        if (!ActivityUtils.isNetworkAvailable(getView())) {
            ToastUtils.showShort(StringUtils.getStringResource(R.string.hint_net_error));
            return;
        }

        String versionName = AppInfoUtils.getVersionName(false);
        ApiClient.getService().getVersionInfo(versionName, new CallbackObserver<IApiResponse<VersionInfo>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<VersionInfo> response) {
                // A null response and a non-1 code both call showVersion(null). onFailure makes no
                // view call, so a transport error leaves the view without a result.
                if (response == null || response.getCode() != 1) {
                    getMvpView().showVersion(null);
                    return;
                }

                getMvpView().showVersion(response.getData());
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public boolean isEmptyResult(IApiResponse<VersionInfo> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    public void loadAppConfig() {
        ApiClient.getService().getAppConfig(new CallbackObserver<IApiResponse<AppConfigInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<AppConfigInfoBean> response) {
                if (response == null) { return; }
                // Unlike most loads here, a non-1 code shows the server's message as a toast.
                if (response.getCode() != 1) {
                    ToastUtils.showShort(response.getMessage());
                    return;
                }

                AppConfigInfoBean data = response.getData();
                // The config is saved to ShareConfig before the view receives it.
                ShareConfig.getInstance().saveAppConfig(data);
                getMvpView().showAppConfig(data);
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public boolean isEmptyResult(IApiResponse<AppConfigInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    public void loadLogList() {
        ApiClient.getService().getLogList(new CallbackObserver<IApiResponse<List<String>>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<List<String>> response) {
                if (response == null) { return; }
                response.getCode();
            }

            @Override
            public void onFailure(Throwable t) {
                String msg = "error: " + t;
            }

            @Override
            public boolean isEmptyResult(IApiResponse<List<String>> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    /**
     * 加载开屏广告
     */
    public void loadAd() {
        ApiClient.getService().getAdInfo(new CallbackObserver<IApiResponse<AdInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IApiResponse<AdInfoBean> response) {
                if (response == null || response.getCode() != 1) {
                    return;
                }

                AdInfoBean bean = response.getData();
                if (bean == null) { return; }

                int jumpType = bean == null ? 0 : bean.getJumpType();
                int flag = bean == null ? 0 : bean.getIsOpen();
                long productId = bean == null ? 0 : bean.getRelationId();
                String imgUrl = bean == null ? "" : bean.getPicUrl();
                String linkUrl = bean == null ? "" : bean.getDefineUrl();
                long startTime = bean == null ? 0 : bean.getStartTime();
                long endTime = bean == null ? 0 : bean.getEndTime();

                // All seven ad values are written before the image check, so the stored settings
                // update even when the image URL is empty.
                OpenScreenAdPrefs spUtil = OpenScreenAdPrefs.INSTANCE;
                spUtil.setJumpType(jumpType);
                spUtil.setOpenFlag(flag);
                spUtil.setRelationId(productId);
                spUtil.setAdImgUrl(imgUrl);
                spUtil.setAdLinkUrl(linkUrl);
                spUtil.setAdStartTime(startTime);
                spUtil.setAdEndTime(endTime);

                // The download runs only for a non-empty URL, after ImageUrlConfig.resolveUrl
                // rewrites it, and uses the activity stored at attach.
                if (!TextUtils.isEmpty(imgUrl)) {
                    imgUrl = ImageUrlConfig.resolveUrl(imgUrl);
                    ImageLoader.INSTANCE.downloadImageFile(activity, imgUrl, null);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public boolean isEmptyResult(IApiResponse<AdInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }
}
