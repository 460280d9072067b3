/*
 * Receives action messages that H5 pages post from a WebView and turns each one into native work:
 * navigation, login, token replies, status-bar changes, sharing, face verification and closing the
 * host Activity. dispatchAction reads the action code once, then parses the same JSON again with
 * the typed bean that case expects and runs the matching branch. Replies go back to the page
 * through evaluateJavascript as one JSON envelope holding the page's callback name, code 200, msg
 * "success" and a data object. Most branches first pass a per-action time throttle kept in
 * lastActionTimes, which every call on the same handler shares. Auth-request subscriptions and
 * opened JsWebPage instances are held in disposables and softPageRefs until clearResources drops
 * them.
 */
package app.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.gyf.immersionbar.ImmersionBar;
import com.brimetor.api.uc.bean.AuthenticationInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.jsbridge.BasicJsBridgeDataBean;
import com.brimetor.art.base.jsbridge.actions.BasicJsBridgeActions;
import com.brimetor.art.base.jsbridge.beans.BaseJsDataBean;
import com.brimetor.art.base.jsbridge.beans.JsAlbumBean;
import com.brimetor.art.base.jsbridge.beans.JsAliVerificationBean;
import com.brimetor.art.base.jsbridge.beans.JsBrandBean;
import com.brimetor.art.base.jsbridge.beans.JsCreatorBean;
import com.brimetor.art.base.jsbridge.beans.JsOrderBean;
import com.brimetor.art.base.jsbridge.beans.JsPointAlbumBean;
import com.brimetor.art.base.jsbridge.beans.JsRealNameCertBean;
import com.brimetor.art.base.jsbridge.beans.JsSaleResultBean;
import com.brimetor.art.base.jsbridge.beans.JsShareBean;
import com.brimetor.art.base.jsbridge.beans.JsStatusBarBean;
import com.brimetor.art.base.jsbridge.beans.JsTokenBean;
import com.brimetor.art.base.manager.ShareManager;
import com.brimetor.art.base.manager.WebViewManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import com.alibaba.fastjson.TypeReference;
import lib.core.base.util.route.Router;
import app.util.display.DimenUtils;
import lib.core.base.util.tools.FileNameUtils;
import common.util.common.StatusBarHelper;
import app.util2.AppInfoUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.ui.support.ActivityStateUtils;
import app.ui.support.Base64BitmapUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ImageUtils;
import app.ui.support.ToastUtils;
import app.router.navigation.ActivityStack;
import app.router.navigation.LoginActionBuilder;
import app.router.navigation.LoginGuard;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.web.browser.JsScriptUtils;
import app.ui.common.PermissionUtils;
import app.common.DialogHelper;
import app.common.PaySdk;
import app.push2.GeTuiPushManager;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import ui.dialog.loading.LoadingDialog;
import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import webbridge.core.BridgeResultCallback;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds mutable per-instance state (throttle timestamps, subscriptions, page references), so two
 * handlers never throttle each other.
 */
public class JsBridgeHandler {

    /**
     * Set to the current time each time an album-detail action passes its throttle in
     * dispatchAction.
     */
    public long lastAlbumClickTime = 0;
    // 记录每个 action 最后一次执行时间
    public ConcurrentHashMap<String, Long> lastActionTimes = new ConcurrentHashMap<>();

    /**
     * 限制某个 action 在时间间隔内只能执行一次
     */
    public final boolean isActionAllowed(String action) {
        // Every action throttled this way gets the same 1500 ms gap. The key is the raw action
        // string, so different actions never block each other.
        return isThrottlePassed(action, 1500); // 1.5秒内禁止重复
    }

    /**
     * Returns true and stores a new timestamp only when at least gapMillis has passed since the
     * last accepted call for this key. A rejected call leaves the stored time unchanged, so the
     * window always counts from the last accepted call. For example, with a 1500 ms gap: accepted
     * at t=0, rejected at t=1000, accepted at t=1600.
     */
    public final boolean isThrottlePassed(String action, long gapMillis) {
        // An unseen key reads as 0, which always passes because currentTimeMillis is far larger
        // than any gap. Entries are only added or overwritten, never removed, so a key that
        // containsKey finds is still present for get.
        long lastTime = lastActionTimes.containsKey(action) ? lastActionTimes.get(action) : 0L;
        long now = System.currentTimeMillis();
        if (now - lastTime < gapMillis) return false;
        lastActionTimes.put(action, System.currentTimeMillis());
        return true;
    }


    /**
     * 更新 H5 用户 token
     */
    public void sendTokenToH5(Activity context, String data, WebView webView) {
        // Returns silently when the Activity is gone, the WebView is missing or there is no
        // payload, and in those cases the page gets no reply.
        if (!ActivityStateUtils.isActivityAlive(context)) return;
        if (webView == null || TextUtils.isEmpty(data)) return;

        // Only the callback name is taken from the payload. If parsing fails, the callback is
        // empty but the token is still sent.
        BaseJsDataBean baseData = JsonUtils.parseObject(data, BaseJsDataBean.class);
        String callback = baseData == null ? "" : baseData.getCallback();

        Map<String, Object> map = new HashMap<>();
        // The token is read at send time, so a reply sent after login carries the new session's
        // token.
        map.put("token", UserSession.getInstance().getToken());

        Map<String, Object> configMap = new HashMap<>();
        configMap.put("wallet", 1); // 标识支持钱包

        configMap.put("androidVersion", AppInfoUtils.getVersionName(false));
        map.put("config", configMap);

        // The action/code/msg/data envelope is the same one every reply in this class uses. action
        // echoes the page's callback name so the page can route the reply to the right handler.
        Map<String, Object> tokenCallbackMap = new HashMap<>();
        tokenCallbackMap.put("action", callback);
        tokenCallbackMap.put("code", 200);
        tokenCallbackMap.put("msg", "success");
        tokenCallbackMap.put("data", map);

        String tokenCallbackStr = JsonUtils.toJsonString(tokenCallbackMap);
        LogTool.log("JsBridge-####### [WebView] 登录成功，回传H5用户Token");

        // evaluateJavascript runs the script asynchronously and must be called on the WebView's
        // thread. The lambda only logs the value the script returns.
        webView.evaluateJavascript(
                JsScriptUtils.buildCallbackScript(tokenCallbackStr),
                result -> LogTool.log("JsBridge-##### [WebView] 登录成功，回传H5用户Token Native调用JS，JS回到方法")
        );
    }

    /**
     * Opens the home activity on page index 1, then finishes the current Activity so it is not
     * left in the back stack.
     */
    public final void gotoMarketPage(Activity context) {
        LogTool.log("JsBridge-###### [gotoMarketPage]");
        if (!ActivityStateUtils.isActivityAlive(context)) return;
        Bundle bundle = new Bundle();
        bundle.putInt("currentPageIndex", 1);
        Router.openWithBundle(context, "/module_app/activity/homeActivity", bundle);
        context.finish();
    }


    /**
     * Collects the subscriptions from verifyAuthAndOpen so that clearResources can cancel pending
     * auth queries. clear() leaves the container usable for later additions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Soft references let the garbage collector reclaim a JsWebPage under memory pressure. Entries
     * are never pruned one by one, so a slot can hold a cleared reference.
     */
    public List<SoftReference<JsWebPage>> softPageRefs = new ArrayList<>();

    // 清空所有资源
    public void clearResources() {
        // Disposes every pending subscription and drops the page references. The pages themselves
        // are not closed here.
        disposables.clear();
        softPageRefs.clear();
    }

    /**
     * Entry point for every bridge message. An empty or unparseable action returns at once. Each
     * branch parses data again into its own bean. Branches that navigate or start work usually
     * call isActionAllowed first. The close, status-bar, logout, goods-list and point-album
     * branches skip that throttle and run on every call.
     */
    public void dispatchAction(Activity context, String data, WebView webView, BridgeResultCallback statusBarCallback) {
        BasicJsBridgeDataBean basicJsData = JsonUtils.parseObject(data, BasicJsBridgeDataBean .class);
        String action = basicJsData == null ? "" : basicJsData.getAction();
        if (TextUtils.isEmpty(action)) return;
        // The switch runs on the enum value returned for the action string. The default branch
        // ignores any value that has no case.
        BasicJsBridgeActions basicJsActions = BasicJsBridgeActions.getAction(action);
        switch (basicJsActions) {
            case ACTION_10000001: { // 挑选结果
                // The throttle runs before the liveness check, so a call that arrives while the
                // Activity is dead still uses up the 1.5 s window.
                if (!isActionAllowed(action)) return;
                if (!ActivityStateUtils.isActivityAlive(context)) return;
                // The anonymous TypeReference subclass keeps the nested generic type at runtime,
                // so the inner object is built as ProductDataBean rather than as a plain map.
                BaseJsDataBean<JsSaleResultBean<JsSaleResultBean.ProductDataBean>> saleResultData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsSaleResultBean<JsSaleResultBean.ProductDataBean>>>() {
                });
                // All three levels must be present: the envelope, its data, and the inner data
                // that holds the product.
                if (saleResultData == null || saleResultData.getData() == null || saleResultData.getData().getData() == null)
                    return;
                        final JsSaleResultBean.ProductDataBean productData = saleResultData.getData().getData();
                // Without an order id no detail page opens, but the Flutter refresh event and
                // finish below still run.
                if (!TextUtils.isEmpty(productData.getOrderId())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("targetFrom", 1000);
                    bundle.putString("orderId", productData.getOrderId());
                    bundle.putBoolean("isRefreshMineInfo", true);
                    Router.openWithBundle(context, "/module_product/activity/artOrderDetailActivity", bundle);
                }

                FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail", "wanka_refreshAlbumDetail");
                // Finishing closes the web page that reported the sale result, whatever was opened
                // above.
                context.finish();
            }
            break;
            case ACTION_10000002: { // 盲盒结果
                if (!isActionAllowed(action)) return;
                if (!ActivityStateUtils.isActivityAlive(context)) return;
                BaseJsDataBean<JsSaleResultBean<JsSaleResultBean.PelnoVelDataBean>> saleResultData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsSaleResultBean<JsSaleResultBean.PelnoVelDataBean>>>() {
                });
                if (saleResultData == null || saleResultData.getData() == null || saleResultData.getData().getData() == null)
                    return;
                        final JsSaleResultBean.PelnoVelDataBean pelnoVelData = saleResultData.getData().getData();
                Bundle bundle = new Bundle();
                // More than one item opens the order list instead of a single detail page. With
                // num 1 and orderIds "abc", the detail for "abc" opens. With num 1 and no id,
                // nothing opens. The bundle is only filled in the single-order branch.
                if (pelnoVelData.getNum() > 1) {
                    Router.open(context, "/module_product/activity/artOrderListMainActivity");
                } else if (!TextUtils.isEmpty(pelnoVelData.getOrderIds())) {
                    bundle.putInt("targetFrom", 1001);
                    bundle.putString("orderId", pelnoVelData.getOrderIds());
                    bundle.putBoolean("isRefreshMineInfo", true);
                    Router.openWithBundle(context, "/module_product/activity/artOrderDetailActivity", bundle);
                }
                FlutterRouter.getInstance().postEvent("wanka_refreshBlindDetail");
                context.finish();
            }
            break;
            case ACTION_10000004: {// 登录
                // 跳转至用户登录页面
                if (!isActionAllowed(action)) return;
                LogTool.log("JsBridge-####### [WebView] 执行登录事件：ACTION_10000004");
                // navigateIfLoggedIn receives a LoginRequestLoginAction carrying this handler, the
                // Activity, the raw payload and the WebView. The login activity is then opened
                // right after, whatever navigateIfLoggedIn did.
                LoginGuard.INSTANCE.navigateIfLoggedIn(context,new LoginRequestLoginAction(this,context,data,webView));
                        Router.open(context, "/module_uc/activity/loginActivity");

                break;
            }
            case ACTION_10000005: {// 获取用户Token
                if (!isActionAllowed(action)) return;
                // A missing envelope gives an empty callback and a null bean, which takes the
                // direct-reply branch below.
                BaseJsDataBean<JsTokenBean> tokenData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsTokenBean>>() {
                });
                String callback = tokenData == null ? "" : tokenData.getCallback();
                JsTokenBean tokenBean = tokenData == null ? null : tokenData.getData();
                // Login is shown only when the page sets openLogin and no session exists. In every
                // other case the current token is sent at once, even when the user is logged out.
                if (tokenBean != null && tokenBean.isOpenLogin() && !UserSession.getInstance().isLoggedIn()) {
                    LogTool.log("JsBridge-####### [WebView] JsBridge-执行登录事件：ACTION_10000005");
                    // Same login flow as ACTION_10000004, but with a TokenRequestLoginAction that
                    // carries the same four values.
                    LoginGuard.INSTANCE.navigateIfLoggedIn(context,new TokenRequestLoginAction(this,context,data,webView));
                        Router.open(context, "/module_uc/activity/loginActivity");

                } else {
                    // Same reply shape as sendTokenToH5, but without its Activity-liveness and
                    // empty-payload checks.
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", UserSession.getInstance().getToken());

                    Map<String, Object> configMap = new HashMap<>();
                    configMap.put("wallet", 1); // 标识支持钱包

                    configMap.put("androidVersion", AppInfoUtils.getVersionName(false));
                    map.put("config", configMap);

                    Map<String, Object> tokenCallbackMap = new HashMap<>();
                    tokenCallbackMap.put("action", callback);
                    tokenCallbackMap.put("code", 200);
                    tokenCallbackMap.put("msg", "success");
                    tokenCallbackMap.put("data", map);

                    String tokenCallbackStr = JsonUtils.toJsonString(tokenCallbackMap);
                    LogTool.log("JsBridge-####### [WebView] 直接回传用户Token");

                    // A missing WebView only skips the send, after the reply has already been
                    // built.
                    if (webView != null) {
                        webView.evaluateJavascript(
                                JsScriptUtils.buildCallbackScript(tokenCallbackStr),
                                e -> LogTool.log("JsBridge-##### [WebView] 回传Token成功，Native调用JS，JS回到方法")
                        );
                    }

                }

                break;
            }

            case ACTION_10000006: {// 跳转我的页面
                // The event is posted before the null and click checks, so it fires even when the
                // navigation below is skipped.
                EventBus.getDefault().post(new EventMessage<>(10001023));
                if (context != null) {
                    // Uses the app-wide ClickThrottle instead of the per-action map. A rejected
                    // click returns without finishing the page.
                    if (!ClickThrottle.canClickDefault()) return;
                    // Opens the page of the signed-in user, using the session's id hash, not an id
                    // from the payload.
                    String userId = UserSession.getInstance().getUserIdHash();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);
                    Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_uc/fragment/MyArtFragment", bundle);
                    context.finish();
                }
            }
            break;
            case ACTION_10000007: { // 跳转销售中、寄售中相册详情页面
                if (!isActionAllowed(action)) return;
                // Stamped only after the throttle has accepted the call.
                lastAlbumClickTime = System.currentTimeMillis();
                BaseJsDataBean<JsAlbumBean> albumData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsAlbumBean>>() {
                });
                if (albumData == null || albumData.getData() == null)
                    return;
                JsAlbumBean albumInfo = albumData.getData();
                // Null ids become empty strings, so the checks below never see null.
                String aid = TextUtils.isEmpty(albumInfo.getAid()) ? "" : albumInfo.getAid();
                String market_type = TextUtils.isEmpty(albumInfo.getGid()) ? "" : albumInfo.getGid();
                albumInfo.getAlbumType();
                int oldCid = albumInfo.getType(); // 1:盲盒
                // An aid of "0" is treated like a missing one and opens nothing.
                if (TextUtils.isEmpty(aid) || "0".equals(aid))
                    return;
                // Routing: type 1 opens openPelnoVelDetail. Otherwise a non-empty gid picks the
                // second-market page and is passed as its market type. For example, aid "42", type
                // 0, gid "5" calls openSecondMarketAlbumDetail(context, "42", "5"). An empty gid
                // calls openAlbumDetail instead.
                if (oldCid == 1) {// 盲盒
                    FlutterRouter.getInstance().openPelnoVelDetail(context, aid, "");
                } else {
                    if (!TextUtils.isEmpty(market_type)) {// 二级市场
                        FlutterRouter.getInstance().openSecondMarketAlbumDetail(context, aid, market_type);
                    } else { // 一级市场
                        FlutterRouter.getInstance().openAlbumDetail(context, aid, "");
                    }
                }
            }

            break;
            case ACTION_10000008: {// 关闭WebView
                // Not throttled. A null context does nothing.
                if (context != null)
                    context.finish();
            }
            break;
            case ACTION_10000009: {// 进行人脸识别
                if (!isActionAllowed(action)) return;
                LogTool.log("JsBridge-###### WebView ---- 调起APP人脸识别页面");
                BaseJsDataBean<JsRealNameCertBean> realNameCertData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsRealNameCertBean>>() {
                });
                String callback = realNameCertData == null ? "" : realNameCertData.getCallback();
                // A null envelope returns here. A missing inner data still goes ahead, with an
                // empty certifyId and gatherFaceUrl.
                if (realNameCertData == null)
                    return;

                String certifyId = realNameCertData == null ? "" : (realNameCertData.getData() == null ? "" : realNameCertData.getData().getCertifyId());
                String gatherFaceUrl = realNameCertData == null ? "" : (realNameCertData.getData() == null ? "" : realNameCertData.getData().getGatherFaceUrl());
                LogTool.log("JsBridge-###### 活体检测certifyId: " + certifyId);
                String finalCertifyId = certifyId;
                String finalGatherFaceUrl = gatherFaceUrl;
                String finalCallback = callback;

                // The cast requires context to be a FragmentActivity; any other Activity throws
                // ClassCastException here. The first lambda receives the grant result and forwards
                // it with the collected values. The second lambda shows the settings hint when the
                // request itself fails.
                PermissionUtils.requestPermissionsWithCallbacks((FragmentActivity) context,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE},
                        result -> onCameraPermissionResult(context, finalCertifyId, finalGatherFaceUrl, finalCallback, webView, result),
                        e -> ToastUtils.showShort("请到【设置】-【应用管理】-【丸卡】页面开启摄像头及存储权限。"));


            }

            break;
            case ACTION_10000010: { // 进行实名登记页面
                if (!isActionAllowed(action)) return;
                // Opens the registration screen directly; the payload is not read.
                Router.open(context, "/module_uc/activity/realNameCertActivity");
            }
            break;
            case ACTION_10000011: { // 打开创作者主页
                if (!isActionAllowed(action)) return;
                BaseJsDataBean<JsCreatorBean> userIdData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsCreatorBean>>() {
                });
                if (userIdData == null || userIdData.getData() == null)
                    return;
                String userId = userIdData.getData().getUid();
                LogTool.log("JsBridge-###### JS-打开创作者主页userId: " + userId);
                // An empty uid or "0" opens nothing, but the throttle has already been used.
                if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);

                    Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_uc/fragment/MyArtFragment", bundle);

                }
            }

            break;
            case ACTION_10000012: {// 打开品牌主页
                if (!isActionAllowed(action)) return;
                BaseJsDataBean<JsBrandBean> brandIdData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsBrandBean>>() {
                });
                if (brandIdData == null || brandIdData.getData() == null)
                    return;
                String brandId = brandIdData.getData().getBrandId();
                LogTool.log("JsBridge-###### JS-打开品牌主页brandId: " + brandId);
                // An empty brandId or "0" opens nothing, just as for the creator page.
                if (!TextUtils.isEmpty(brandId) && !"0".equals(brandId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("brandId", brandId);

                    Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_product/activity/brandMainActivity", bundle);
                }
            }

            break;
            case ACTION_10000013: {// 进行收货地址编辑
                if (!isActionAllowed(action)) return;
                // The payload is ignored. The address fields come from the cached session user.
                openAddressEdit(context); // 用用户信息中的 getReceiveXxx()
            }
            break;
            case ACTION_10000014: {// 获取原生刘海屏高度信息
                // Not throttled and not checked for liveness, so the page may ask again at any
                // time.
                BaseJsDataBean baseData = JsonUtils.parseObject(data, BaseJsDataBean.class);
                String callback = baseData == null ? "" : baseData.getCallback();
                Map<String,Object> dataMap = new HashMap<>();
                // StatusBarHelper gives the height in pixels. It is converted to dp before being
                // sent to the page.
                dataMap.put("statusBarHeight",DimenUtils.pxToDp(StatusBarHelper.getStatusBarHeight(context)));
                Map<String, Object> tokenCallbackMap = new HashMap<>();
                tokenCallbackMap.put("action", callback);
                tokenCallbackMap.put("code", 200);
                tokenCallbackMap.put("msg", "success");
                tokenCallbackMap.put("data", dataMap);

                String statusBarCallbackStr = JsonUtils.toJsonString(tokenCallbackMap);
                LogTool.log("JsBridge-####### [WebView] 获取状态栏高度 statusBarCallbackStr: " + statusBarCallbackStr);

                // The reply uses the same envelope as the token replies, with only statusBarHeight
                // inside data.
                if (webView != null) {
                    webView.evaluateJavascript(
                            JsScriptUtils.buildCallbackScript(statusBarCallbackStr),
                            e -> LogTool.log("JsBridge-##### [WebView] 获取状态栏高度 Native调用JS，JS回到方法")
                    );
                }

            }

            break;
            case ACTION_10000015: { // 设置状态栏信息
                BaseJsDataBean<JsStatusBarBean> statusBarData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsStatusBarBean>>() {
                });
                if (statusBarData == null || statusBarData.getData() == null)
                    return;
                JsStatusBarBean statusBarInfo = statusBarData.getData();
                // Only 0 selects dark font. Every other value, including unknown ones, gives light
                // font.
                int statusBarStyle = statusBarInfo.getStatusBarStyle(); // 0 时使用深色字体
                // ImmersionBar is bound to the host Activity. init() applies both the transparent
                // bar and the font choice together.
                ImmersionBar immersionBar = ImmersionBar.with(context);
                immersionBar.transparentStatusBar().statusBarDarkFont(statusBarStyle == 0).init();
            }
            break;
            case ACTION_10000016: { // 分享wx、朋友圈、图片
                if (!isActionAllowed(action)) return;
                BaseJsDataBean<JsShareBean> shareData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsShareBean>>() {
                });
                if (shareData == null || shareData.getData() == null)
                    return;
                // Sharing runs only when the bean is present. The share type is chosen in
                // shareByType.
                shareByType(context, shareData.getData());
            }
            break;
            case ACTION_10000017: { // 退出登录
                // The push alias is unbound with the id hash before clearSession, while the id is
                // still read from the live session.
                if (!UserSession.getInstance().getUserIdHash().isEmpty()) {
                    GeTuiPushManager.INSTANCE.unbindAlias(context, UserSession.getInstance().getUserIdHash());
                }
                UserSession.getInstance().clearSession();
                EventBus.getDefault().post(new EventMessage<>(10001002));
                ActivityStack stack = ActivityStack.INSTANCE;
                // Closes the activities above the main one, then opens login from whichever
                // Activity ActivityStack reports as top after that.
                stack.finishAboveMain();
                Router.open(stack.getTop(), "/module_uc/activity/loginActivity");
            }
            break;
            case ACTION_10000018: // 商品列表页面
                // Not throttled. A missing album still opens the list, with an empty bundle.
                BaseJsDataBean<JsAlbumBean> albumData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsAlbumBean>>() {
                });
                Bundle bundle = new Bundle();
                if (albumData != null && albumData.getData() != null)
                    bundle.putString("aid", albumData.getData().getAid());
                Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_product/fragment/GoodsListFragment", bundle);
                break;
            case ACTION_10000021:
                if (!isActionAllowed(action)) return;
                // gotoMarketPage also finishes this Activity after opening home.
                gotoMarketPage(context);
                break;

            case ACTION_10000022: {// 跳转 价格分析详情页、实体相册详情页面、积分相册详情页
                BaseJsDataBean<JsPointAlbumBean> pointAlbumData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsPointAlbumBean>>() {
                });
                if (pointAlbumData == null || pointAlbumData.getData() == null)
                    return;
                JsPointAlbumBean albumInfo = pointAlbumData.getData();
                String aId = albumInfo.getId();
                String aType = albumInfo.getType();  // 1 实体相册   2 价格分析
                // Only the exact strings "1" and "2" pick the first two pages. Any other value,
                // including null, opens the point-album detail.
                if ("1".equals(aType)) {// 实体相册详情页
                    FlutterRouter.getInstance().openPhysicalAlbumDetail(context, aId, 0);
                } else if ("2".equals(aType)) {// 价格分析
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("aid", aId);
                    // market_type is fixed to "3" for this entry, whatever the payload holds.
                    bundle1.putString("market_type", "3");
                    Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_app/fragment/DiffAlbumFragment", bundle1);
                } else {// 积分相册详情页面
                    FlutterRouter.getInstance().openPointAlbumDetail(context, aId);
                }

            }

            break;

            case ACTION_10000023: // 跳转积分列表
                if (!isActionAllowed(action)) return;
                Navigation.INSTANCE.navigateUrl(context, "/module_uc/fragment/MyPointsFragment");
                break;
            case ACTION_10000024: // 跳转订单详情
                if (!isActionAllowed(action)) return;
                BaseJsDataBean<JsOrderBean> orderData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<JsOrderBean>>() {
                });
                // A missing envelope or data gives an empty id, so nothing opens.
                String orderId = (orderData == null || orderData.getData() == null) ? "" : orderData.getData().getOrderId();
                if (!TextUtils.isEmpty(orderId)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("orderId", orderId);
                    bundle2.putBoolean("isRefreshMineInfo", true);
                    Router.openWithBundle(context, "/module_product/activity/artOrderDetailActivity", bundle2);
                }
                break;
            case ACTION_20000001:
                // The throttle key is the action plus a name derived from the whole payload
                // through FileNameUtils.toFileName, with a 1000 ms gap. Different payloads
                // therefore do not block each other.
                if (!isThrottlePassed(action + "_" + FileNameUtils.toFileName(data), 1000)) return;

                // Each accepted call builds and shows a new JsWebPage. The list keeps only a soft
                // reference to it.
                JsWebPage jsWebPage = new JsWebPage(context, data, webView);
                jsWebPage.show();
                softPageRefs.add(new SoftReference<>(jsWebPage)); // 加入列表
                break;
            case ACTION_10000026: { // 阿里云实人认证成功
                // Here the data field is itself a JSON string. It is read as a String first and
                // then parsed a second time, into JsAliVerificationBean, with the Kotlin
                // JsonUtils.
                BaseJsDataBean<String> aliyunData = JsonUtils.parseTypedObject(data, new TypeReference<BaseJsDataBean<String>>() {
                });
                if (aliyunData == null || aliyunData.getData() == null)
                    return;
                String dataStr = aliyunData.getData();
                JsAliVerificationBean jsAliVerificationBean = app.util.JsonUtils.INSTANCE.fromJson(dataStr, JsAliVerificationBean.class);
                if (jsAliVerificationBean == null)
                    return;
                Intent result = new Intent();
                result.putExtra("sessionId", jsAliVerificationBean.getSessionId());
                result.putExtra("sig", jsAliVerificationBean.getSig());
                result.putExtra("token", jsAliVerificationBean.getToken());
                // The three values go back to the Activity that started this one. The result is
                // delivered when finish closes this page.
                context.setResult(Activity.RESULT_OK, result);
                context.finish();

            }

            break;

            default:
                break;
        }
    }

    /**
     * Reads the receiver fields from the cached user. With no user, every field is an empty string
     * and the Flutter address page still opens.
     */
    public final void openAddressEdit(Activity context) {
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();

        String name = userInfo == null ? "" : userInfo.getReceiveName();
        String phone = userInfo == null ? "" : userInfo.getReceiveMobile();
        String location = userInfo == null ? "" : userInfo.getReceiveCity();
        String address = userInfo == null ? "" : userInfo.getReceiveAddress();

        FlutterRouter.getInstance().openAddressPage(context, name, phone, location, address);
    }

    /**
     * DialogHelper resolves the page to open from url and certfydata. The common web activity
     * opens only when DialogHelper reports a url through onUrl.
     */
    public final void openWebPage(Activity context, String url, String certfydata, String callback, WebView webView) {
        DialogHelper.getInstance().handleUrlCallback(context, url, certfydata, new DialogHelper.OnUrlListener() {
            @Override
            public void onUrl(String url) {
                // The page callback is registered before the activity starts, so it is already in
                // place when that page reports back. It then posts event 10001031 on the EventBus.
                WebViewManager.getInstance().setPageCallback(e ->
                        EventBus.getDefault().post(new EventMessage<>(10001031)));

                Bundle bundle2 = new Bundle();
                bundle2.putString("url", url);
                // The opened page gets the url plus basicOpenWebActions set to 1004.
                bundle2.putInt("basicOpenWebActions", 1004);
                Router.openWithBundle(context, "/module_app/activity/commonWebActivity", bundle2);
            }
        });
    }

    /**
     * These private handlers return null where Kotlin expects Unit. The public invoke* methods
     * below call them.
     */
    private Unit onTokenReady(Activity ctx, String data, WebView webView) {
        sendTokenToH5(ctx, data, webView);
        return null;
    }

    /**
     * Attaches a TokenRequestSendToken to the login builder, carrying the same Activity, payload
     * and WebView.
     */
    private Unit onLoginRequest(Activity ctx, String data, WebView webView, LoginActionBuilder builder) {
        builder.setActionCallback(new TokenRequestSendToken(this, ctx, data, webView));
        return null;
    }

    private Unit onTokenRefresh(Activity ctx, String data, WebView webView) {
        sendTokenToH5(ctx, data, webView);
        return null;
    }

    /**
     * Same as onLoginRequest, but the callback attached is a LoginRequestSendToken.
     */
    private Unit onLoginRequestWithCallback(Activity ctx, String data, WebView webView, LoginActionBuilder builder) {
        builder.setActionCallback(new LoginRequestSendToken(this, ctx, data, webView));
        return null;
    }

    /**
     * 调用实名认证/人脸识别
     */
    private void onCameraPermissionResult(Activity context, String certifyId, String gatherFaceUrl, String callback, WebView
                                          webView, Boolean rs) throws Throwable {
        // A grant moves on to the auth query. A denial shows the same settings hint as the
        // request-error path.
        if (rs) {
            verifyAuthAndOpen(context, certifyId, gatherFaceUrl, callback, webView);
        } else {
            ToastUtils.showShort("请到【设置】-【应用管理】-【丸卡】页面开启摄像头及存储权限。");
        }
    }

    /**
     * The request number comes from DialogHelper.getSuffix. The verification page opens on both
     * success and failure, so the lookup only chooses which id is passed on. A loading indicator
     * shows only when the Activity implements ActivityLoadingHost.
     */
    public final void verifyAuthAndOpen(Activity context, String certifyId, String gatherFaceUrl, String callback, WebView webView) {

        // 查询认证信息，成功时使用返回的请求号，否则使用原 certifyId，随后打开页面
        String authenticationRequestNo = DialogHelper.getInstance().getSuffix(context);
        ApiClient.getUserApi().getAuthenticationInfo(authenticationRequestNo, new CallbackObserver<IApiResponse<AuthenticationInfoBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                // Adding the subscription lets clearResources cancel the query. The loading shown
                // here is hidden again in both onSuccess and onFailure.
                disposables.add(d);
                if (context instanceof ActivityLoadingHost)
                    ((ActivityLoadingHost) context).showLoading();
            }

            @Override
            public void onSuccess(IApiResponse<AuthenticationInfoBean> value) {
                if (context instanceof ActivityLoadingHost)
                    ((ActivityLoadingHost) context).hideLoading();
                String reqNo = certifyId;
                // For example, code 1 with requestNo "R9" opens the page with "R9". Code 1 with an
                // empty requestNo, or any other code, keeps certifyId.
                if (value != null && value.getCode() == 1 && value.getData() != null) {
                    AuthenticationInfoBean dataBean = value.getData();
                    reqNo = TextUtils.isEmpty(dataBean.getRequestNo()) ? certifyId : dataBean.getRequestNo();
                }
                // JsBridgeHandler.this is needed because a bare this would refer to the observer.
                delegateOpenWeb(JsBridgeHandler.this, context, reqNo, gatherFaceUrl, callback, webView);
            }

            @Override
            public boolean isEmptyResult(IApiResponse result) {
                // ResponseChecker decides which responses count as empty for CallbackObserver.
                return ResponseChecker.checkResponse(result);
            }

            @Override
            public void onFailure(Throwable e) {
                if (context instanceof ActivityLoadingHost)
                    ((ActivityLoadingHost) context).hideLoading();
                // A failed query still opens the page with certifyId, so this lookup never blocks
                // verification.
                delegateOpenWeb(JsBridgeHandler.this, context, certifyId, gatherFaceUrl, callback, webView);
            }
        });
    }


    /**
     * Static bridge to openWebPage. requestNo goes into its url parameter and gatherFaceUrl into
     * certfydata.
     */
    public static void delegateOpenWeb(JsBridgeHandler handler, Activity context, String requestNo, String gatherFaceUrl, String callback, WebView webView) {
        handler.openWebPage(context, requestNo, gatherFaceUrl, callback, webView);
    }

    /**
     * Types 0 and 1 choose the friend scene or the moments scene. Within each, a non-empty
     * base64Img sends an image and an empty one sends a link. Type 2 saves the image locally, and
     * any other type does nothing.
     */
    public final void shareByType(Activity context, JsShareBean shareBean) {
        if (shareBean == null)
            return;
        int type = shareBean.getType();  // 0分享微信好友  1朋友圈  2图片
        shareBean.getTitle();
        shareBean.getContent();
        shareBean.getUrl();
        String base64Img = shareBean.getBase64Img();
        boolean isBase64Img = !TextUtils.isEmpty(base64Img);
        if (type == 0) {// 微信好友
            if (isBase64Img) { // 分享图片
                shareImageToWechat(context, shareBean);
            } else {
                shareUrlToWechat(context, shareBean);
            }

        } else if (type == 1) {// 朋友圈
            if (isBase64Img) { //分享图片
                shareImageToMoments(context, shareBean);
            } else {
                shareUrlToMoments(context, shareBean);
            }
        } else if (type == 2) {// 图片
            saveBitmapToGallery(context, shareBean);
        }
    }

    /**
     * The bitmap stays null when base64Img is empty.
     */
    public final void saveBitmapToGallery(Activity context, JsShareBean shareBean) {
        LogTool.log("JsBridge-#### ShareDialog -------- saveBitmapToGallary");
        if (shareBean == null) {
            return;
        }
        String base64Img = shareBean.getBase64Img();
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Img))
            bitmap = Base64BitmapUtils.decodeBase64(base64Img);

        String name = JsonUtils.toJsonString(shareBean);
        // The file name is the whole bean serialized to JSON, passed through
        // FileNameUtils.toFileName and prefixed with PIC_.
        String fileName = "PIC_" + FileNameUtils.toFileName(name);
        // With permission, the bitmap is saved, and an empty returned path counts as failure.
        // Without it, a toast shows and permission is requested. The save does not resume after
        // the grant, so the page must send the action again.
        if (PermissionUtils.hasStoragePermissions(context)) {
            String saveImgPath = ImageUtils.saveBitmap(context, bitmap, fileName, true);
            LogTool.log("JsBridge-##### [ShareProductPosterFragment] -- saveImgPath: " + saveImgPath);
            if (!TextUtils.isEmpty(saveImgPath)) {
                ToastUtils.showShort("图片已保存到相册");
            } else
                ToastUtils.showShort("图片保存失败");
        } else {
            LogTool.log("JsBridge-##### [ShareProductPosterFragment] ----------- No Permission! ");
            ToastUtils.showShort("图片获取权限失败");
            PermissionUtils.requestStoragePermissionsIfNeeded(context);
        }
    }

    public void shareUrlToWechat(Activity context, JsShareBean shareBean) {
        LogTool.log("JsBridge-#### ShareDialog -------- shareUrlToWechat");
        // null is passed as the thumbnail. WXSceneSession sends to a chat rather than to the
        // timeline.
        PaySdk.getInstance().shareWebPage(shareBean.getUrl(), shareBean.getTitle(), shareBean.getContent(), null, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToWechat(Activity context, JsShareBean shareBean) {
        LogTool.log("JsBridge-#### ShareDialog -------- shareImageToWechat");
        if (shareBean == null) {
            return;
        }
        String base64Img = shareBean.getBase64Img();
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Img))
            bitmap = Base64BitmapUtils.decodeBase64(base64Img);


        // Uses the same PIC_ file-name scheme as saveBitmapToGallery.
        String fileName = "PIC_" + FileNameUtils.toFileName(JsonUtils.toJsonString(shareBean));
        // The dialog is shown before the async fetch, and each callback dismisses it first. 1000 *
        // 10 is passed to the dialog unchanged.
        LoadingDialog.showDialogWithOptions(context, "分享图片到微信好友...", false, 1000 * 10);
        // ShareManager gets the decoded bitmap, which is null when base64Img is empty. On success
        // it reports a file path and a bitmap for the share.
        ShareManager.getInstance().getLocalImgFromNet(context, fileName, bitmap, new ShareManager.ShareCallback() {

            @Override
            public void onSuccess(String filePath, Bitmap bitmap) {
                LoadingDialog.dismissDialog();
                PaySdk.getInstance().shareImage(filePath, bitmap, SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialog.dismissDialog();
                // The code "permission" shows the message ShareManager supplied. Every other error
                // code gets a generic failure text.
                if ("permission".equals(code))
                    ToastUtils.showShort(message); // 无图片权限
                else
                    ToastUtils.showShort("分享图片失败");
            }
        });
    }

    public void shareUrlToMoments(Activity context, JsShareBean shareBean) {
        LogTool.log("JsBridge-#### ShareDialog -------- shareUrlToWecMoment");
        // Same as shareUrlToWechat, but with WXSceneTimeline as the target.
        PaySdk.getInstance().shareWebPage(shareBean.getUrl(), shareBean.getTitle(), shareBean.getContent(), null, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareImageToMoments(Activity context, JsShareBean shareBean) {
        LogTool.log("JsBridge-#### ShareDialog -------- shareImageToWecMoment");
        if (shareBean == null) {
            return;
        }
        String base64Img = shareBean.getBase64Img();

        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Img))
            bitmap = Base64BitmapUtils.decodeBase64(base64Img);


        String fileName = "PIC_" + FileNameUtils.toFileName(JsonUtils.toJsonString(shareBean));
        LoadingDialog.showDialogWithOptions(context, "分享图片到朋友圈...", false, 1000 * 10);
        // Same flow as shareImageToWechat, but the image goes to WXSceneTimeline.
        ShareManager.getInstance().getLocalImgFromNet(context, fileName, bitmap, new ShareManager.ShareCallback() {

            @Override
            public void onSuccess(String filePath, Bitmap bitmap) {
                LoadingDialog.dismissDialog();
                PaySdk.getInstance().shareImage(filePath, bitmap, SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialog.dismissDialog();
                if ("permission".equals(code))
                    ToastUtils.showShort(message); // 无图片权限
                else
                    ToastUtils.showShort("分享图片失败");
            }
        });
    }

    /**
     * Public entry points that forward to the private handlers above and return null in place of
     * Unit.
     */
    public Unit invokeTokenReady(Activity ctx, String data, WebView webView) {
        onTokenReady(ctx, data, webView);
        return null;
    }

    public Unit invokeLoginRequest(Activity ctx, String data, WebView webView, LoginActionBuilder builder) {
        onLoginRequest(ctx, data, webView, builder);
        return null;
    }

    public Unit invokeTokenRefresh(Activity ctx, String data, WebView webView) {
        onTokenRefresh(ctx, data, webView);
        return null;
    }

    public Unit invokeLoginRequestWithCallback(Activity ctx, String data, WebView webView, LoginActionBuilder builder) {
        onLoginRequestWithCallback(ctx, data, webView, builder);
        return null;
    }


}
