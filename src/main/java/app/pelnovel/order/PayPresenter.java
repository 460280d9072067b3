/*
 * Runs the payment flow for an order screen: it loads the server's pay channels, creates an order
 * through one of four order-creation requests, and hands the returned order string to a native pay
 * SDK or an in-app web view. requestPay picks the request. Each request method stores its pay type
 * in the matching callback, whose onSuccess passes the order id, the order string and that type to
 * launchPayment. After payment, checkOrderPayStatus polls confirmOrder through a delayed Runnable
 * on the main thread until it succeeds or the retry budget runs out. The activity field stays null
 * until attachView runs, and every request adds its Disposable to disposables so clearDisposables
 * can cancel it.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.text.TextUtils;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.OrderPrePayResp;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.product.beans.WxPayInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.manager.WebViewManager;
import com.brimetor.art.product.enums.ResellTypeEnum;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import app.util.ActivityUtils;
import app.util2.JsonUtils;
import lib.core.base.util.route.Router;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.biz.api.user.request.UserRequests;
import app.main.account.user.session.UserSession;
import app.main.api.wallet.request.WalletRequests;
import app.main.module.common.cache.ChannelCache;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.ui.common.MainThreadExecutor;
import app.pelnovel.AppStrings;
import e.h.b.d.callback.SelectionCallback;
import app.common.PaySdk;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Presenter tied to a PayView; the view shows results and also builds the per-order parameters
 * that web and SDK payments need.
 */
public class PayPresenter extends TaggedPresenter<PayPresenter.PayView> {

    /**
     * Set only by attachView and used for login navigation on token expiry, for web-view launches
     * and for the validity guard in loadUserInfo.
     */
    public Activity          activity;
    /**
     * Shared by every status check this presenter runs; only checkOrderPayStatus and its success
     * branch change it.
     */
    public int               retryCount       = 0;
    /**
     * Last flag passed to loadPayChannels, replayed by refreshPayChannels; a direct
     * fetchPayChannelList call does not update it.
     */
    public boolean           cacheChannels    = false;
    /**
     * Last order number passed to loadPayChannels; it stays null until loadPayChannels runs, so an
     * earlier refresh sends null.
     */
    public String            channelParam;
    /**
     * This callback handles order creation for the album, goods and blind-box flows. Its payType
     * field is shared, so the request methods must call onSelected before each request, and the
     * value is read back when the response arrives. Two overlapping requests would both launch
     * payment with whichever type was set last.
     */
    public SelectionCallback firstLevelCallback =
            new SelectionCallback<IApiResponse<OrderPrePayResp<String>>>() {

                // Stays 0 if onSelected was never called; onSuccess reads it for launchPayment
                // and, as a decimal string, for openYeeWallet.
                public int payType;

                // A transport failure always reports the fixed error code 1001 with the filtered
                // exception text, whatever the cause.
                @Override
                public void onFailure(Throwable e) {
                    removeTag("firstLevelPayResultSubscriber");
                    getMvpView().showPayError(1001, NetException.filterErrorMsg(e.toString()));
                }

                @Override
                public void onSubscribed(Disposable s) {
                    // Registering the Disposable lets clearDisposables cancel an in-flight order;
                    // the loading UI gets a 15 * 1000 = 15000 ms limit.
                    disposables.add(s);
                    addTag("firstLevelPayResultSubscriber");
                    getMvpView().showLoading(15 * 1000, false);
                }

                @Override
                public void onSelected(int payType) {
                    this.payType = payType;
                }

                @Override
                public boolean isEmptyResult(IApiResponse iRetData) {
                    return ResponseChecker.checkResponse(iRetData);
                }

                @Override
                public void onSuccess(IApiResponse<OrderPrePayResp<String>> iRetData) {

                    // The tag is removed before the null check, so even a null response clears it.
                    removeTag("firstLevelPayResultSubscriber");
                    if (iRetData == null) {
                        return;
                    }
                    // Any code other than 1 is an error. Codes 116, 13020 and 14050 get their own
                    // handling, and all others show the message or an empty toast. Every error
                    // branch returns without paying.
                    if (iRetData.getCode() != 1) {

                        if (iRetData.getCode() == 116) {
                            // When the throttle refuses, both the login navigation and the toast
                            // are skipped, so repeated 116 responses open the login screen once.
                            if (!ClickThrottle.canClickDefault()) return;
                            Router.navigate(getView(), "/module_uc/activity/loginActivity");
                            ToastUtils.showShort(NetException.filterErrorMsg(iRetData.getMessage()));
                        } else if (iRetData.getCode() == 13020) {
                            // The LOGIN_EXPIRED resource string is only a fallback, used when the
                            // server message is empty.
                            ToastUtils.showShort(
                                    TextUtils.isEmpty(iRetData.getMessage()) ? StringUtils.getStringResource(AppStrings.LOGIN_EXPIRED) : NetException.filterErrorMsg(iRetData.getMessage()));
                        } else if (iRetData.getCode() == 14050) {
                            // The pay type is passed as the first argument. For example, payType 7
                            // becomes "7", and openYeeWallet converts it back with
                            // StringUtils.toInt before calling showYeeWallet.
                            openYeeWallet(String.valueOf(payType), NetException.filterErrorMsg(iRetData.getMessage()));
                        } else {
                            ToastUtils.showShort(TextUtils.isEmpty(iRetData.getMessage()) ? "" : NetException.filterErrorMsg(iRetData.getMessage()));
                        }
                        return;
                    }
                    // Missing data ends silently with no toast. An empty order string is handled
                    // later, in launchPayment.
                    if (iRetData.getData() == null) return;
                    String orderId = iRetData.getData().getOrderId();
                    String orderStr = iRetData.getData().getOrderStr();
                    launchPayment(orderId, orderStr, payType);
                }
            };
    /**
     * Behaves the same as firstLevelCallback but uses the tag "secLevelPaySubscriber" and only
     * requestResellPay selects it. A resell order and a first-level order therefore keep separate
     * tags and pay types.
     */
    public SelectionCallback secLevelCallback =
            new SelectionCallback<IApiResponse<OrderPrePayResp<String>>>() {
                public int payType;

                @Override
                public void onFailure(Throwable e) {
                    removeTag("secLevelPaySubscriber");
                    getMvpView().showPayError(1001, NetException.filterErrorMsg(e.toString()));
                }

                @Override
                public void onSubscribed(Disposable s) {
                    disposables.add(s);
                    addTag("secLevelPaySubscriber");
                    getMvpView().showLoading(15 * 1000, false);
                }

                @Override
                public void onSelected(int payType) {
                    this.payType = payType;
                }

                @Override
                public boolean isEmptyResult(IApiResponse iRetData) {
                    return ResponseChecker.checkResponse(iRetData);
                }

                @Override
                public void onSuccess(IApiResponse<OrderPrePayResp<String>> iRetData) {

                    removeTag("secLevelPaySubscriber");
                    if (iRetData == null) {
                        return;
                    }
                    // Error codes map to the same actions as in firstLevelCallback; only the tag
                    // differs.
                    if (iRetData.getCode() != 1) {

                        if (iRetData.getCode() == 116) {
                            if (!ClickThrottle.canClickDefault()) return;
                            Router.navigate(getView(), "/module_uc/activity/loginActivity");
                            ToastUtils.showShort(NetException.filterErrorMsg(iRetData.getMessage()));
                        } else if (iRetData.getCode() == 13020) {
                            ToastUtils.showShort(
                                    TextUtils.isEmpty(iRetData.getMessage()) ? StringUtils.getStringResource(AppStrings.LOGIN_EXPIRED) : NetException.filterErrorMsg(iRetData.getMessage()));
                        } else if (iRetData.getCode() == 14050) {
                            openYeeWallet(String.valueOf(payType), NetException.filterErrorMsg(iRetData.getMessage()));
                        } else {
                            ToastUtils.showShort(TextUtils.isEmpty(iRetData.getMessage()) ? "" : NetException.filterErrorMsg(iRetData.getMessage()));
                        }
                        return;
                    }
                    if (iRetData.getData() == null) return;
                    String orderId = iRetData.getData().getOrderId();
                    String orderStr = iRetData.getData().getOrderStr();
                    launchPayment(orderId, orderStr, payType);
                }
            };

    /**
     * The checks run in a fixed order: the resell flag wins over bizType, which wins over the
     * coupon count. For example, isResellBiz false, bizType 1 and couponCount 3 go to
     * requestPayByChannel. bizType 2 with couponCount 3 goes to requestPayMultiStep, and with
     * couponCount 0 or 1 to requestPaySimple. customOrderNo is only used on the resell path.
     */
    public void requestPay(boolean isResellBiz, String orderId, int bizType, String keyId,
                           String customOrderNo, String couponId, int couponCount,
                           int bizOrderType, Map<String, Object> changeUpParams) {

        if (isResellBiz) {
            requestResellPay(orderId, keyId, customOrderNo, couponId, bizOrderType,
                    changeUpParams);
            return;
        }

        if (bizType == 1) {
            requestPayByChannel(orderId, keyId, couponId, couponCount, bizOrderType,
                    changeUpParams);
            return;
        }

        if (couponCount > 1) {
            requestPayMultiStep(orderId, keyId, couponId, couponCount, bizOrderType,
                    changeUpParams);
            return;
        }

        requestPaySimple(orderId, keyId, couponId, couponCount, bizOrderType, changeUpParams);
    }

    public final void requestPayByChannel(String orderId, String keyId, String couponId, int couponCount,
                                          int bizOrderType, Map<String, Object> changeUpParams) {
        // bizOrderType serves both as the pay type stored for launchPayment and as the decimal
        // string sent to the server, for example 3 becomes "3".
        firstLevelCallback.onSelected(bizOrderType);
        ProductRequests.getInstance()
                .createAlbumPayment(orderId, keyId, couponId, couponCount,
                        String.valueOf(bizOrderType), changeUpParams, firstLevelCallback);
    }

    public final void requestPaySimple(String orderId, String keyId, String couponId, int couponCount,
                                       int bizOrderType, Map<String, Object> changeUpParams) {
        firstLevelCallback.onSelected(bizOrderType);
        ProductRequests.getInstance()
                .createGoodsPayment(orderId, keyId, couponId, String.valueOf(bizOrderType),
                        changeUpParams, firstLevelCallback);
    }

    /**
     * Chosen by requestPay only when couponCount is above 1; the count is forwarded along with the
     * coupon id.
     */
    public final void requestPayMultiStep(String orderId, String keyId, String couponId, int couponCount,
                                          int bizOrderType, Map<String, Object> changeUpParams) {

        firstLevelCallback.onSelected(bizOrderType);
        ProductRequests.getInstance()
                .createPelnoVelOrder(orderId, keyId, couponId, couponCount,
                        String.valueOf(bizOrderType), changeUpParams, firstLevelCallback);
    }

    /**
     * The arguments are stored before fetching, so refreshPayChannels can later repeat the same
     * query.
     */
    public void loadPayChannels(boolean boxHidePay, String vagueOrderNo) {
        cacheChannels = boxHidePay;
        channelParam = vagueOrderNo;
        fetchPayChannelList(boxHidePay, vagueOrderNo);
    }

    public final void fetchPayChannelList(boolean boxHidePay, String vagueOrderNo) {

        // The boolean travels as an int flag: true sends 1, false sends 0.
        ProductRequests.getInstance()
                .getPayChannels(boxHidePay ? 1 : 0, vagueOrderNo,
                        new CallbackObserver<IApiResponse<List<PayChannelInfoBean>>>() {
                            @Override
                            public void onSubscribed(Disposable disposable) {
                                disposables.add(disposable);
                                addTag("getPayChannelList");
                                getMvpView().hideContent();
                            }

                            @Override
                            public boolean isEmptyResult(
                                    IApiResponse<List<PayChannelInfoBean>> result) {
                                return ResponseChecker.checkResponse(result);
                            }

                            @Override
                            public void onSuccess(IApiResponse<List<PayChannelInfoBean>> result) {

                                removeTag("getPayChannelList");

                                // A null response still reaches the view as a channel error with
                                // an empty message, so the hidden content has an error state to
                                // show.
                                if (result == null) {
                                    getMvpView().showChannelError("");
                                    return;
                                }

                                if (result.getCode() != 1) {
                                    // Token expiry is decided by ResponseChecker.isTokenExpired,
                                    // not by a code checked here. The login screen opens and this
                                    // activity finishes only while the activity is alive;
                                    // otherwise nothing is shown.
                                    if (ResponseChecker.isTokenExpired(result.getCode())) {
                                        // 登录过期
                                        if (ActivityStateUtils.isActivityAlive(activity)) {
                                            Router.navigate(activity,
                                                    "/module_uc/activity/loginActivity");
                                            activity.finish();
                                        }
                                    } else {
                                        getMvpView().showChannelError(
                                                NetException.filterErrorMsg(result.getMessage()));
                                    }
                                } else {
                                    // Only lists fetched with boxHidePay false are written to
                                    // ChannelCache. Box lists are still shown but not cached.
                                    if (!boxHidePay) {
                                        ChannelCache.getInstance().save(false, result.getData());
                                    }
                                    getMvpView().showPayChannels(result.getData(), false);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                removeTag("getPayChannelList");
                                getMvpView().showChannelError("");
                            }
                        });
    }

    /**
     * The request is skipped unless the activity is valid, the session is logged in and the user
     * id hash is neither null-like nor "0". For example, a logged-in session whose hash is "0"
     * sends nothing.
     */
    public void loadUserInfo() {

        if (!ActivityUtils.isValidActivity(activity)) return;

        boolean isLogin = UserSession.getInstance().isLoggedIn();
        String userId = UserSession.getInstance().getUserIdHash();
        if (!isLogin || StringUtils.isNullString(userId) || "0".equals(userId)) return;

        UserRequests.getInstance()
                .getUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {
                    @Override
                    public boolean isEmptyResult(IApiResponse<UserInfoBean> result) {
                        return ResponseChecker.checkResponse(result);
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        // Unlike the other requests, subscribing adds no tag and shows no loading
                        // UI.
                        disposables.add(disposable);

                    }

                    @Override
                    public void onSuccess(IApiResponse<UserInfoBean> result) {
                        removeTag("getUserInfo");

                        // The view gets the session's stored user info after updateUserInfo, not
                        // the raw response data. Non-1 codes and failures leave the session and
                        // the view unchanged.
                        if (result != null && result.getCode() == 1) {
                            UserSession.getInstance().updateUserInfo(result.getData());
                            getMvpView().showUserInfo(
                                    UserSession.getInstance().getUserInfo());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        removeTag("getUserInfo");

                    }
                });
    }

    /**
     * Dispatches on the pay type. Types whose value is above H5_QUICK_PAY.type open a web view for
     * a result. Lower types are looked up with OrderPayTypeEnum.getType and routed to the SDK or a
     * plain web view. Any type not listed in the switch does nothing.
     */
    public final void launchPayment(String orderId, String orderStr, int bizOrderType) {

        // An empty order string means nothing can be paid. With no order id either, a generic
        // toast is shown; otherwise the view gets the id through showOrderFailed.
        if (TextUtils.isEmpty(orderStr)) {
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.showShort("下单失败，请稍后重试!");
            } else {
                getMvpView().showOrderFailed(orderId);
            }
            return;
        }

        if (bizOrderType > OrderPayTypeEnum.H5_QUICK_PAY.type) {
            // The request code tells the result handler which flow opened the page:
            // SAND_WALLET_PAY uses 9998 and every other web type uses 9999.
            int reqCode = 9999;
            if (bizOrderType == OrderPayTypeEnum.SAND_WALLET_PAY.type) {
                reqCode = 9998;
            }
            // The shared WebViewManager gets this order's params before the page opens, and
            // openForResult reports back to the activity under reqCode.
            WebViewManager.getInstance().setParams(getMvpView().buildWebParams(orderId));
            WebViewManager.getInstance().openForResult(activity, orderStr, true, true, reqCode);
        } else {
            OrderPayTypeEnum type = OrderPayTypeEnum.getType(bizOrderType);
            switch (type) {
                case WX_PAY:
                case WX_PAY_APP:
                case WX_PAY_APP2: {
                    // For the WX pay types, the order string is JSON holding the SDK fields. A
                    // null parse result gets the same failure toast as an empty order string.
                    WxPayInfoBean wxPayInfo = JsonUtils.parseObject(orderStr, WxPayInfoBean.class);
                    if (wxPayInfo != null) {
                        // The eighth argument is always an empty string, and the view supplies the
                        // order-specific PayParams.
                        PaySdk.getInstance()
                                .payWithWx(wxPayInfo.getAppId(), wxPayInfo.getPartnerId(),
                                        wxPayInfo.getPrepayId(), wxPayInfo.getNonceStr(),
                                        wxPayInfo.getTimeStamp(), wxPayInfo.getPackageValue(),
                                        wxPayInfo.getSign(), "",
                                        getMvpView().buildPayParams(orderId));
                    } else {
                        ToastUtils.showShort("下单失败，请稍后重试!");
                    }
                }
                break;
                case H5_QUICK_PAY: {
                    WebViewManager.getInstance().setParams(getMvpView().buildWebParams(orderId));
                    // Uses open rather than openForResult, so this path passes no request code
                    // back to the activity.
                    WebViewManager.getInstance().open(activity, orderStr, true, true);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attachView(BaseView view, PayView payView) {
        super.attachView(view, payView);
        activity = (Activity) view;
    }

    public void openYeeWallet(String bizOrderId, String customOrderNo) {

        // Without a login, the user goes to the login screen and no wallet request is sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.navigate(getView(), "/module_uc/activity/loginActivity");
            return;
        }

        UserSession.getInstance().isRealNameVerified();
        WalletRequests.getInstance()
                .getYeeWallet(bizOrderId, new CallbackObserver<IApiResponse<String>>() {
                    @Override
                    public boolean isEmptyResult(IApiResponse<String> result) {
                        return ResponseChecker.checkResponse(result);
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                        addTag("openYeeWallet");
                        // The content stays hidden while the wallet request runs; showYeeWallet or
                        // the error toast follows.
                        getMvpView().hideContent();
                    }

                    @Override
                    public void onSuccess(IApiResponse<String> result) {
                        removeTag("openYeeWallet");

                        if (result == null) return;

                        // On code 1 the server string goes to the view as its second argument, and
                        // the first argument is converted back from the string form of the pay
                        // type. Other codes show the filtered message, and a null result does
                        // nothing.
                        if (result.getCode() == 1) {
                            getMvpView().showYeeWallet(StringUtils.toInt(bizOrderId),
                                    result.getData(), customOrderNo);
                        } else {
                            ToastUtils.showShort(NetException.filterErrorMsg(result.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        removeTag("openYeeWallet");

                    }
                });
    }

    /**
     * One Runnable instance is kept so clearDisposables can remove exactly the pending post with
     * removeCallbacks.
     */
    public Runnable statusCheckTask = new Runnable() {
        @Override
        public void run() {
            runStatusCheck();
        }
    };

    /**
     * Reads the orderNo field at run time, so a delayed retry checks whichever number was passed
     * to checkOrderPayStatus most recently.
     */
    private void runStatusCheck() {
        checkOrderPayStatus(orderNo);
    }

    // Re-checks the order status after a short delay
    public final void postStatusCheck() {
        // Each failed or non-1 attempt posts one run 800 ms later, so six failed checks take at
        // least 5 × 800 = 4000 ms of delay, plus request time, before the seventh run reports
        // failure.
        MainThreadExecutor.getInstance().postDelayed(statusCheckTask, 800);
    }

    /**
     * Empty until the first checkOrderPayStatus call, which overwrites it.
     */
    public String orderNo = "";

    public void checkOrderPayStatus(String no) {

        // The number is stored before the budget check, so even the call that reports failure
        // records it for later runs.
        orderNo = no;

        // Polling allows at most six confirmOrder calls: retryCount goes from 0 to 6, and the
        // seventh call reports failure. The counter is then reset to 0, so a later check gets the
        // full budget again. A success also resets the counter, so a second payment in the same
        // presenter starts with the full budget.
        if (retryCount > 5) {
            retryCount = 0;
            removeTag("checkOrderPayStatus");
            getMvpView().showPayStatus(false);
            return;
        }
        retryCount++;
        ProductRequests.getInstance()
                .confirmOrder(no, new CallbackObserver<IApiResponse>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                        addTag("checkOrderPayStatus");
                        getMvpView().showErrorCode(5000);

                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse result) {
                        return ResponseChecker.checkResponse(result);
                    }

                    @Override
                    public void onSuccess(IApiResponse result) {
                        // Only code 1 counts as paid. A null result or any other code schedules
                        // another attempt, and so does onFailure below. The tag stays set across
                        // retries and is removed only on success or when the budget runs out.
                        if (result != null && (result.getCode() == 1)) {
                            retryCount = 0;
                            removeTag("checkOrderPayStatus");
                            getMvpView().showPayStatus(true);
                        } else {
                            postStatusCheck();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        postStatusCheck();
                    }
                });
    }

    @Override
    public void clearDisposables() {
        // The pending poll is removed before the disposables are cleared. Otherwise a post already
        // queued would run later and start a new confirmOrder request after teardown.
        MainThreadExecutor.getInstance().removeCallbacks(statusCheckTask);
        super.clearDisposables();
    }

    /**
     * Repeats the last loadPayChannels query with the stored flag and order number.
     */
    public void refreshPayChannels() {
        fetchPayChannelList(cacheChannels, channelParam);
    }

    public final void requestResellPay(String orderId, String keyId, String customOrderNo,
                                       String couponId, int bizOrderType,
                                       Map<String, Object> changeUpParams) {
        // Selects the pay type on secLevelCallback, not firstLevelCallback, so a pending
        // first-level order keeps its own type. The resell type is fixed at
        // ResellTypeEnum.NORMAL.type, and two int arguments are sent as 0.
        secLevelCallback.onSelected(bizOrderType);
        ProductRequests.getInstance()
                .createSecondaryOrder(orderId, keyId, ResellTypeEnum.NORMAL.type, 0,
                        customOrderNo, couponId, 0, String.valueOf(bizOrderType),
                        secLevelCallback, changeUpParams);
    }

    /**
     * Callbacks the presenter makes on the screen. buildWebParams and buildPayParams are called
     * during launchPayment, so the view has to answer them for the current order id.
     */
    public interface PayView extends MvpView {

        void showPayError(int errorCode, String errorMessage);

        void showUserInfo(UserInfoBean payInfo);

        void showPayStatus(boolean success);

        WebViewManager.WebParams buildWebParams(String orderNo);

        PaySdk.PayParams buildPayParams(String orderNo);

        void showYeeWallet(int yeeType, String orderNo, String customOrderNo);

        void showPayChannels(List<PayChannelInfoBean> data,
                             boolean isBox);

        void showOrderFailed(String orderId);

        void showChannelError(String errorMsg);

    }
}
