/*
 * Hosts one web page inside a fragment. onCreate builds a WebContainerView and initViews places it
 * in the layout's root container. 300 ms after initData, the container is configured from the
 * fragment arguments: action code, pay-page flag, refresh, url and progress. Back and close taps
 * from the container go through handleBackPressed and handleCloseRequest. Based on openActions and
 * openPayPage, these let the page go back, set WebViewManager flags, post event 10001024 or finish
 * the host activity. Lifecycle calls, permission results, bus events and picked media are all
 * forwarded to the container.
 */
package app.tab;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import art.i8.wanka.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.brimetor.art.base.common.AlbumUtils;
import com.brimetor.art.base.manager.WebViewManager;

import app.event.EventMessage;
import app.art.module.base.activity.ActivityLoadingHost;
import base.media.BaseMediaFragment;
import app.mvp.BasePresenter2;
import app.mvp.MvpView;
import app.web.browser.WebContainerView;
import app.ui.support.MainThreadHelper;
import app.util2.LinkParser;
import app.util2.LogTool;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_app/fragment/commonWebFragment")
public class CommonWebFragment extends BaseMediaFragment {

    /**
     * Action code read from "basicOpenWebActions", default 0. Codes 1001 to 1004 pick a finishing
     * path in handleBackAction, and 1002 and 1003 also turn off the container's back control.
     * Codes 9998 and 9999 add event 10001024 when closing.
     */
    public int openActions;
    // 用来判断是否打开的支付页
    public boolean openPayPage = false;
    /**
     * Read from "enableRefreshPage" (default true) and forced to false by a full-screen url.
     * bindWebViewListeners pushes the final value to the container.
     */
    public boolean refreshEnabled = true;

    public String url;

    /**
     * When false (the default), bindWebViewListeners calls onPageLoadDone on the container as soon
     * as it is configured.
     */
    public boolean showProgress;
    public WebContainerView webViewHelper;

    public FrameLayout rootContainer;

    /**
     * onCreate passes this pager to the new container exactly once, so it must be set through
     * attachParentPager before then. TabFindFragment does this for every page it builds.
     */
    public SlideViewPager parentViewPager;

    /** The hosting activity, set when the fragment is attached. */
    public FragmentActivity activity;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_web_view;
    }

    @Override
    public void initViews() {
        rootContainer = (FrameLayout) viewFinder.findView(R.id.ff_webview_root_container);
        // Detaches first, because addView throws if the view already has a parent.
        if (webViewHelper.getParent() instanceof ViewGroup) {
            ((ViewGroup) webViewHelper.getParent()).removeView(webViewHelper);
        }
        rootContainer.addView(webViewHelper, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onPermissionsResult(int requestCode, List permissionList) {
        super.onPermissionsResult(requestCode, permissionList);
        if (webViewHelper != null)
            webViewHelper.onPermissionsGranted(requestCode, permissionList);
    }

    public void handleCloseRequest() {
        // Pay pages and codes 1001 and 1004 take the full back path, so their WebViewManager flag
        // or bus event is applied. Codes 9998 and 9999 post event 10001024 and finish. Any other
        // code finishes without letting the page go back first.
        if (openPayPage || isCloseAction(openActions)) {
            handleBackPressed();
        } else if (openActions == 9999
                || openActions == 9998) {
            EventMessage msg = new EventMessage(10001024);
            EventBus.getDefault().post(msg);
            activity.finish();
        } else {
            activity.finish();
        }
    }


    public final void injectScript(String value) {
        if (webViewHelper != null)
            webViewHelper.onAlbumFileSelected(value);
    }


    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public MvpView getPresenterView() {
        return null;
    }

    @Override
    public void initData() {
        MainThreadHelper.getInstance().postToMainThreadDelayed(this::loadArgumentsDeferred, 300);
    }

    private void loadArgumentsDeferred() {
        readArguments();
    }

    /**
     * An empty or missing bundle leaves every field at its default (action 0, refresh on, empty
     * url), but the container is still configured below.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            openActions = args.getInt("basicOpenWebActions", 0);
            openPayPage = args.getBoolean("isOpenPayPage", false);
            refreshEnabled = args.getBoolean("enableRefreshPage", true);
            url = args.getString("url", "");
            showProgress = args.getBoolean("show_progress", false);
            // Runs before bindWebViewListeners, which applies refreshEnabled afterwards. Full
            // screen clears refreshEnabled so that later call keeps refresh off.
            applyFullScreenFlag();
        }
        LogTool.log("###### WebViewFragment_url: " + url);

        bindWebViewListeners();
    }

    public void bindWebViewListeners() {
        if (webViewHelper != null) {
            disableRefreshForAction(openActions);
            webViewHelper.setRefreshEnable(refreshEnabled);
            if (!showProgress)
                webViewHelper.onPageLoadDone();
            // parseArguments sees the bundle after applyFullScreenFlag may have set
            // isShowTopTitlePanel to false.
            webViewHelper.parseArguments(getArguments());
            webViewHelper.setOnBackClickListener(this::onBackClick);
            webViewHelper.setOnCloseClickListener(this::onCloseClick);
            // The container requests media through this listener. onCancel opens video capture,
            // onSelect(true) opens the camera window and onSelect(false) opens the gallery window.
            // Every result reaches the page through deliverPickedImage and injectScript.
            webViewHelper.setOnOperateControlListener(new WebContainerView.OperateListener() {
                @Override
                public void onCancel() {
                    // Each picker callback returns null because its callback type expects a return
                    // value.
                    AlbumUtils.INSTANCE.takeVideo(getPickerHost(CommonWebFragment.this), imageUrl -> {
                        deliverPickedImage(imageUrl);
                        return null;
                    });
                }

                @Override
                public void onSelect(boolean isShow) {
                    if (isShow){
                        AlbumUtils.INSTANCE.showPickCameraWindow(getAlbumHost(CommonWebFragment.this), false,false,1, 1, imageUrl -> {
                            deliverPickedImage(imageUrl);
                            return null;
                        });
                    }else{
                        AlbumUtils.INSTANCE.showPickImageWindow(getGalleryHost(CommonWebFragment.this), false,false,-1, -1, imageUrl -> {
                            deliverPickedImage(imageUrl);
                            return null;
                        });
                    }

                }
            });
        }
    }

    private void deliverPickedImage(String imageUrl) {
        injectScript(imageUrl);
    }


    /**
     * The three host getters all return the activity stored in onAttach, which is null before
     * attachment.
     */
    private FragmentActivity getPickerHost(CommonWebFragment fragment) {
        return fragment.activity;
    }

    private FragmentActivity getGalleryHost(CommonWebFragment fragment) {
        return fragment.activity;
    }

    private FragmentActivity getAlbumHost(CommonWebFragment fragment) {
        return fragment.activity;
    }

    /**
     * Example: with a url ending in "?is_full_screen=1", this enters full screen on an
     * ActivityLoadingHost, hides the top title panel in the arguments and clears refreshEnabled.
     * It then sets the container full screen with refresh off. With "is_full_screen=0", the
     * container is set not full screen with refresh on, but refreshEnabled keeps its read value,
     * which bindWebViewListeners reapplies. A url without the key changes nothing.
     */
    public final void applyFullScreenFlag() {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = LinkParser.parseQueryParams(url);
            if (params != null && !params.isEmpty()) {
                if (params.containsKey("is_full_screen")) {
                    String value = params.get("is_full_screen");
                    if ("1".equals(value)) {
                        if (activity instanceof ActivityLoadingHost) {
                            ((ActivityLoadingHost) activity).enterFullScreen();
                        }
                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            arguments.putBoolean("isShowTopTitlePanel", false);
                        }
                        refreshEnabled = false;
                    }
                    webViewHelper.setFullScreen("1".equals(value));
                    webViewHelper.setRefreshEnable(!"1".equals(value));
                }
            }
        }
    }

    /**
     * Turns off the container's back control for codes 1002 and 1003, the same codes
     * handleBackAction answers with RESULT_OK. Other codes leave it as it is.
     */
    public final void disableRefreshForAction(int action) {
        if (action == 1002
                || action == 1003) {
            webViewHelper.setBackEnabled(false);
        }
    }

    private void onBackClick(View view) {
        handleBackPressed();
    }

    private void onCloseClick(View view) {
        handleCloseRequest();
    }

    /**
     * Returns true when the code alone decides how to leave, and each such case calls finish().
     * 1001 asks WebViewManager to close on finish. 1002 and 1003 set RESULT_OK for the calling
     * activity. 1004 asks for the cache to be cleared on finish. Any other code returns false, so
     * the caller falls back to the page's own back handling.
     */
    public final boolean handleBackAction(int action) {
        switch (action) {
            case 1001:
                WebViewManager.getInstance().setCloseOnFinish(true);
                activity.finish();
                return true;
            case 1002:
            case 1003:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return true;
            case 1004:
                WebViewManager.getInstance().setClearCacheOnFinish(true);
                activity.finish();
                return true;
            default:
                break;
        }
        return false;
    }

    public void handleBackPressed() {
        // A pay page always finishes. If WebViewManager has history it is told to close on finish;
        // otherwise event 10001024 is posted.
        if (openPayPage) {
            if (WebViewManager.getInstance().hasHistory()) {
                WebViewManager.getInstance().setCloseOnFinish(true);
            } else {
                EventBus.getDefault().post(new EventMessage(10001024));
            }
            activity.finish();
        } else if (!handleBackAction(openActions)) {
            if (webViewHelper == null)
                return;
            // If the container reports that it handled the press, the activity is left as it is.
            if (webViewHelper.handleBackPressed())
                return;
            activity.onBackPressed();
            // After the activity's default back handling, codes 9998 and 9999 also post event
            // 10001024, and finish runs in every case.
            if (openActions == 9999
                    || openActions == 9998) {
                EventBus.getDefault().post(new EventMessage(10001024));
            }
            activity.finish();
        }
    }

    public final boolean isCloseAction(int action) {
        return action == 1001 ||
                action == 1004;
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // Every bus event reaching this fragment goes to the container's onLoginEvent, whatever
        // its code.
        if (this.webViewHelper != null) {
            WebContainerView webContainerView = this.webViewHelper;
            webContainerView.onLoginEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        // The container is torn down before the base onDestroy. The root container is emptied
        // afterwards so it no longer holds the container view.
        if (this.webViewHelper != null) {
            this.webViewHelper.onDestroy();
        }
        super.onDestroy();
        rootContainer.removeAllViews();
        rootContainer.removeAllViewsInLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webViewHelper != null) {
            this.webViewHelper.onPauseWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webViewHelper != null) {
            this.webViewHelper.onResumeWebView();
        }
    }

    public void reloadContent() {
        webViewHelper.reloadPage();
    }

    public void attachParentPager(SlideViewPager viewPager) {
        this.parentViewPager = viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so it exists before the base class's creation work runs. It
        // receives the pager stored earlier through attachParentPager.
        webViewHelper = new WebContainerView(context);
        webViewHelper.setParentViewPager(this.parentViewPager);
        super.onCreate(savedInstanceState);
    }
}
