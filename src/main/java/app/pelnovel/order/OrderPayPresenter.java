/*
 * Drives a payment screen through an MVP view: it loads pay channels and user info, submits an
 * order through one of two order endpoints, starts the matching payment (WeChat SDK or an in-app
 * WebView), and then polls the server until the order is confirmed. Each request adds its
 * Disposable to the shared disposables set and a string tag when it subscribes, and removes the
 * tag when the result arrives. attachView must run first, since several paths read the stored
 * activity. The order number and retry counter live in fields, so the delayed poll task can resume
 * the check on the main thread.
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

import app.common.PaySdk;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.ui.common.MainThreadExecutor;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util.ActivityUtils;
import app.util2.JsonUtils;
import app.util3.StringUtils;
import lib.core.base.util.route.Router;
import app.main.module.common.cache.ChannelCache;
import app.pelnovel.AppStrings;
import e.h.b.d.callback.SelectionCallback;
import app.main.account.user.session.UserSession;
import app.api.ApiClient;
import app.main.api.wallet.request.WalletRequests;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * 支付页 Presenter — 管理支付渠道加载、下单提交、支付结果轮询。
 *
 * <p>use {@link #startPay(boolean, String, String, int, String, int,
 * int, Map)} 统一入口，{@link #setPayParams(boolean, String)} 预设渠道/场景。
 */
public class OrderPayPresenter extends TaggedPresenter<OrderPayPresenter.OrderPayView> {

    /**
     * Host screen, set from the BaseView in attachView; used for WebView launches, login
     * navigation and the validity check in fetchUserInfo.
     */
    public Activity activity;
    /**
     * Number of status checks sent for the current order; reset to 0 when the order is confirmed
     * or when the limit is passed.
     */
    public int retryCount = 0;
    /**
     * Channel query stored by setPayParams so reloadPayChannels can repeat it; false and null
     * until setPayParams runs.
     */
    public boolean isPelnoVel = false;
    public String payScene;

    public interface OrderPayView extends MvpView {
        /**
         * 下单请求失败
         */
        void showPayError(int code, String errorMsg);

        void showUserInfo(UserInfoBean user);

        /**
         * Receives true once the server confirms the order, or false after the status checks run
         * out.
         */
        void showPayStatus(boolean payStatus);

        /**
         * Listener installed on WebViewManager before a WebView payment opens, built for the given
         * order number.
         */
        WebViewManager.WebViewListener getWebView(String orderNo);

        /**
         * Supplies the last argument handed to PaySdk.startWxPay for the given order.
         */
        PaySdk.PayParams createPayRequest(String orderNo);

        /**
         * Called after the wallet-opening request succeeds, with the channel as an int, the
         * response data in the mobile slot and the second argument of openYeeWallet as orderNo.
         */
        void showYeeWallet(int payChannel, String mobile, String orderNo);

        /**
         * This presenter always passes false for hasNextPage.
         */
        void showPayChannels(List<PayChannelInfoBean> channels, boolean hasNextPage);

        void showOrderError(String orderNo);

        void showError(String errorMsg);

        // The confirm screen's names for the same callbacks; the screen forwards the ones above
        // to these.

        void onUserInfoLoaded(UserInfoBean userInfoBean);

        PaySdk.PayParams getWechatPayCallback(String orderNo);

        WebViewManager.PayResultCallback getWebPayCallback(String orderNo);

        void onRequestFailed(int code, String message);

        void onPaySucceeded(boolean success);

        void onPayUrlReceived(int type, String url, String message);

        void onPayResultQueried(String orderNo);

        void onPayChannelsLoaded(List<PayChannelInfoBean> result, boolean beforeWalletReady);

        void onPayChannelsLoadFailed(String url);
    }

    /**
     * Order number of the latest status check; the delayed poll reads it to check the same order
     * again.
     */
    public String orderNo = "";
    /**
     * Posted to the main thread by scheduleStatusCheck; keeping one instance lets clearDisposables
     * cancel a pending poll by reference.
     */
    public Runnable statusPollTask = () -> pollOrderStatus();

    @Override
    public void clearDisposables() {
        // Removes the pending poll before disposing requests, so no new status check starts after
        // teardown.
        MainThreadExecutor.getInstance().removeCallbacks(statusPollTask);
        super.clearDisposables();
    }

    public OrderPayPresenter() {
        super();
    }

    /**
     * Queues the next status check 800 ms later on the main thread; called after each unconfirmed
     * or failed check.
     */
    public final void scheduleStatusCheck() {
        MainThreadExecutor.getInstance().postDelayed(statusPollTask, 800);
    }

    private void pollOrderStatus() {
        checkOrderStatus(orderNo);
    }

    /**
     * 校验 Order 状态
     * @param orderNo 订单Id
     */
    public void checkOrderStatus(String orderNo) {
        // Storing orderNo lets pollOrderStatus repeat this check. retryCount is tested before it
        // is incremented, so from 0 calls one to six each send a request (counter 1 to 6) and the
        // seventh call, seeing 6 > 5, resets the counter and reports false without a request.
        this.orderNo = orderNo;
        if (retryCount > 5){
            retryCount = 0;
            removeTag("checkOrderPayStatus");
            getMvpView().showPayStatus(false);
            return;
        }
        retryCount++;
        ProductRequests.getInstance().confirmOrder(orderNo, new CallbackObserver<IApiResponse>() {

            @Override
            public void onSubscribed(Disposable disposable) {
                OrderPayPresenter.this.disposables.add(disposable);
                OrderPayPresenter.this.addTag("checkOrderPayStatus");
                OrderPayPresenter.this.getMvpView().showErrorCode(5000);
            }

            @Override
            public void onSuccess(IApiResponse response) {
                // Only code 1 counts as confirmed; a null response or any other code schedules
                // another check, which raises retryCount again.
                if (response != null && response.getCode() == 1){
                    OrderPayPresenter.this.retryCount = 0;
                    OrderPayPresenter.this.removeTag("checkOrderPayStatus");
                    OrderPayPresenter.this.getMvpView().showPayStatus(true);
                } else {
                    OrderPayPresenter.this.scheduleStatusCheck();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Network errors also retry, so they count toward the same limit.
                OrderPayPresenter.this.scheduleStatusCheck();
            }

            @Override
            public boolean isEmptyResult(IApiResponse response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    /**
     * 开始支付
     * @param paymentType 支付方式
     * @param extra 附加参数
     */
    public void startPay(boolean isPelnoVel, String goodsId, String groupId, int amount, String unionGoodsIds, int panicBuyingId, int paymentType, Map<String, Object> extra) {
        // true routes to the secondary-order request, false to the normal one; arguments are
        // passed by position, and the false branch does not pass unionGoodsIds, the fifth
        // argument.
        if (isPelnoVel){
            payPelnoVel(goodsId, groupId, amount, unionGoodsIds, panicBuyingId, paymentType, extra);
        }else {
            payNormalOrder(goodsId, groupId, amount, panicBuyingId, paymentType, extra);
        }
    }

    /**
     * 设置支付场景，用于加载适配的支付渠道
     * @param isPelnoVel 是否属于盲盒
     * @param payScene 支付场景
     */
    public void setPayParams(boolean isPelnoVel, String payScene) {
        // Stored before loading so later reloadPayChannels calls repeat the same query.
        this.isPelnoVel = isPelnoVel;
        this.payScene = payScene;
        loadPayChannels(isPelnoVel, payScene);
    }

    /**
     * 获取并刷新用户信息
     */
    public void fetchUserInfo() {
        // Returns with no view callback when the host activity is not valid, the user is not
        // logged in, or the user hash is rejected by isNullString or equals "0".
        if(!ActivityUtils.isValid(activity)){
            return;
        }
        boolean signedIn = UserSession.getInstance().isLoggedIn();
        String userHash = UserSession.getInstance().getUserIdHash();
        if (!signedIn || StringUtils.isNullString(userHash) || "0".equals(userHash)) {
            return;
        }
        ApiClient.getInstance().getUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {
            @Override
            public void onSubscribed(Disposable disposable) {
                OrderPayPresenter.this.disposables.add(disposable);
                OrderPayPresenter.this.addTag("getUserInfo");
                OrderPayPresenter.this.getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<UserInfoBean> response) {
                OrderPayPresenter.this.removeTag("getUserInfo");
                if (response == null || response.getCode() != 1) {
                    return;
                }
                // The session is updated first and the view then reads the user back from the
                // session.
                UserSession.getInstance().updateUserInfo(response.getData());
                OrderPayPresenter.this.getMvpView().showUserInfo(UserSession.getInstance().getUserInfo());
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures only clear the tag; the view is not told.
                OrderPayPresenter.this.removeTag("getUserInfo");
            }

            @Override
            public boolean isEmptyResult(IApiResponse<UserInfoBean> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    /**
     * 根据查询参数重新加载支付渠道列表
     */
    public void reloadPayChannels() {
        loadPayChannels(this.isPelnoVel, this.payScene);
    }

    /**
     * 获取支付渠道列表
     */
    public final void loadPayChannels(boolean isPelnoVel, String extData) {
        // The boolean is sent as 1 or 0 and the scene string as extData.
        ProductRequests.getInstance().getPayChannels(isPelnoVel ? 1 : 0, extData, new CallbackObserver<IApiResponse<List<PayChannelInfoBean>>>() {

            @Override
            public void onSubscribed(Disposable disposable) {
                OrderPayPresenter.this.disposables.add(disposable);
                OrderPayPresenter.this.addTag("getPayChannelList");
                OrderPayPresenter.this.getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<List<PayChannelInfoBean>> response) {
                OrderPayPresenter.this.removeTag("getPayChannelList");
                // A null response and a network failure both show an empty error message.
                if (response == null){
                    getMvpView().showError("");
                    return;
                }

                if (response.getCode() == 1) {
                    // Only the list for the non-pelnovel query is written to ChannelCache; both
                    // lists are shown to the view.
                    if (!isPelnoVel) {
                        ChannelCache.getInstance().update(false, response.getData());
                    }
                    getMvpView().showPayChannels(response.getData(), false);
                } else {
                    // An expired token opens the login screen and finishes this activity, but only
                    // while the activity is still alive; other codes show the filtered server
                    // message.
                    if (ResponseChecker.isTokenExpired(response.getCode())){
                        if (!ActivityStateUtils.isActivityAlive(OrderPayPresenter.this.activity)) {
                            return;
                        }
                        //如果登录失败，则退出
                        Router.navigate(OrderPayPresenter.this.activity, "/module_uc/activity/loginActivity");
                        OrderPayPresenter.this.activity.finish();
                    } else {
                        String errorMessage = NetException.filterErrorMsg(response.getMessage());
                        getMvpView().showError(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().showError("");
                OrderPayPresenter.this.removeTag("getPayChannelList");
            }

            @Override
            public boolean isEmptyResult(IApiResponse<List<PayChannelInfoBean>> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    /**
     * Shared callback for every normal order. payNormalOrder calls onSelected with the payment
     * type just before the request, so payType holds the type of the latest order when the
     * response arrives.
     */
    public SelectionCallback<IApiResponse<OrderPrePayResp<String>>> firstLevelPaySubscriber = new SelectionCallback<IApiResponse<OrderPrePayResp<String>>>() {

        public int payType = 0;

        @Override
        public void onSelected(int selectedParams) {
            payType = selectedParams;
        }

        @Override
        public void onSubscribed(Disposable disposable) {
            OrderPayPresenter.this.disposables.add(disposable);
            OrderPayPresenter.this.addTag("firstLevelPayResultSubscriber");
            getMvpView().showLoading(15000, false);
        }

        @Override
        public void onSuccess(IApiResponse<OrderPrePayResp<String>> response) {
            OrderPayPresenter.this.removeTag("firstLevelPayResultSubscriber");
            if (response == null){
                return;
            }
            // Code 1 with data hands the order id and pay string to handlePayResult; code 1 with
            // null data, or a null response, does nothing further.
            if (response.getCode() == 1) {
                if (response.getData() == null) {
                    return;
                }
                String orderNo = response.getData().getOrderId();
                String payInfo = response.getData().getOrderStr();
                handlePayResult(orderNo, payInfo, payType);
            } else {
                // Other codes: an expired token opens login and toasts the server message, gated
                // by ClickThrottle; 13020 toasts the message or the default order tip when it is
                // empty; 14050 starts opening the wallet for this payType; anything else toasts
                // the message or an empty string.
                if (ResponseChecker.isTokenExpired(response.getCode())) {
                    // 回退到登录
                    if (!ClickThrottle.canClickDefault()) {
                        return;
                    }
                    Router.navigate(OrderPayPresenter.this.getView(), "/module_uc/activity/loginActivity");
                    ToastUtils.showShort(response.getMessage());
                } else {
                    if (response.getCode() == 13020) {
                        ToastUtils.showShort(TextUtils.isEmpty(response.getMessage()) ? StringUtils.getStringResource(AppStrings.defaultOrderErrorTip) : response.getMessage());
                    } else if (response.getCode() == 14050) {
                        openYeeWallet(String.valueOf(payType), NetException.filterErrorMsg(response.getMessage()));
                    } else {
                        ToastUtils.showShort(TextUtils.isEmpty(response.getMessage()) ? "" : response.getMessage());
                    }
                }
            }
        }

        @Override
        public void onFailure(Throwable e) {
            OrderPayPresenter.this.removeTag("firstLevelPayResultSubscriber");
            // A network failure reports code 1001 with the exception text to the view.
            getMvpView().showPayError(1001, e.toString());
        }

        @Override
        public boolean isEmptyResult(IApiResponse<OrderPrePayResp<String>> response) {
            return ResponseChecker.checkResponse(response);
        }
    };


    /**
     * Requests wallet opening for the given channel. Both order callbacks pass the filtered server
     * message as the second argument, which reaches showYeeWallet as its orderNo.
     */
    public void openYeeWallet(String payType, String orderNo) {
        // A logged-out user is sent to login and no request is made.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.navigate(getView(), "/module_uc/activity/loginActivity");
            return;
        }
        UserSession.getInstance().isRealNameVerified();
        WalletRequests.getInstance().openYeeWallet(payType, new CallbackObserver<IApiResponse<String>>() {

            @Override
            public void onSubscribed(Disposable disposable) {
                OrderPayPresenter.this.disposables.add(disposable);
                OrderPayPresenter.this.addTag("openYeeWallet");
                OrderPayPresenter.this.getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<String> response) {
                OrderPayPresenter.this.removeTag("openYeeWallet");
                if (response == null){
                    return;
                }

                // Success passes the channel parsed back to an int and the response data to the
                // view; other codes toast the server message, and failures only clear the tag.
                if (response.getCode() == 1) {
                    getMvpView().showYeeWallet(StringUtils.toInt(payType), response.getData(), orderNo);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                OrderPayPresenter.this.removeTag("openYeeWallet");
            }

            @Override
            public boolean isEmptyResult(IApiResponse<String> response) {
                return ResponseChecker.checkResponse(response);
            }
        });
    }

    /**
     * Same flow as firstLevelPaySubscriber for secondary orders, with payType set by payPelnoVel.
     * The login check differs: here it matches the literal code 116 instead of asking
     * ResponseChecker.isTokenExpired.
     */
    public SelectionCallback<IApiResponse<OrderPrePayResp<String>>> secLevelPaySubscriber = new SelectionCallback<IApiResponse<OrderPrePayResp<String>>>() {

        public int payType = 0;

        @Override
        public void onSelected(int selectedParams) {
            payType = selectedParams;
        }

        @Override
        public void onSubscribed(Disposable disposable) {
            OrderPayPresenter.this.disposables.add(disposable);
            OrderPayPresenter.this.addTag("secLevelPaySubscriber");
            OrderPayPresenter.this.getMvpView().showLoading(15000, false);
        }

        @Override
        public void onSuccess(IApiResponse<OrderPrePayResp<String>> response) {
            OrderPayPresenter.this.removeTag("secLevelPaySubscriber");
            if (response == null){
                return;
            }
            if (response.getCode() == 1) {
                if (response.getData() == null) {
                    return;
                }
                String orderNo = response.getData().getOrderId();
                String payInfo = response.getData().getOrderStr();
                handlePayResult(orderNo, payInfo, payType);
            } else {
                if (response.getCode() == 116) {
                    // 回退到登录
                    if (!ClickThrottle.canClickDefault()) {
                        return;
                    }
                    Router.navigate(OrderPayPresenter.this.getView(), "/module_uc/activity/loginActivity");
                    ToastUtils.showShort(response.getMessage());
                } else {
                    if (response.getCode() == 13020) {
                        ToastUtils.showShort(TextUtils.isEmpty(response.getMessage()) ? StringUtils.getStringResource(AppStrings.defaultOrderErrorTip) : response.getMessage());
                    } else if (response.getCode() == 14050) {
                        openYeeWallet(String.valueOf(payType), NetException.filterErrorMsg(response.getMessage()));
                    } else {
                        ToastUtils.showShort(TextUtils.isEmpty(response.getMessage()) ? "" : response.getMessage());
                    }
                }
            }
        }

        @Override
        public void onFailure(Throwable e) {
            OrderPayPresenter.this.removeTag("secLevelPaySubscriber");
            OrderPayPresenter.this.getMvpView().showPayError(1001, e.toString());
        }

        @Override
        public boolean isEmptyResult(IApiResponse<OrderPrePayResp<String>> response) {
            return ResponseChecker.checkResponse(response);
        }
    };

    /**
     * 处理支付结果
     */
    public final void handlePayResult(String orderNo, String payInfo, int payType) {
        // An order created with no pay string: without an order id a generic failure toast is
        // shown, otherwise the view handles it through showOrderError.
        if (TextUtils.isEmpty(payInfo)) { // 下单成功但是没有返回支付信息
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtils.showShort("下单失败，请稍后重试!");
            } else {
                getMvpView().showOrderError(orderNo);
            }
            return;
        }

        // The sand wallet uses request code 9998 and every other type in this branch uses 9999;
        // the listener goes onto WebViewManager before the page opens, so it is in place for this
        // order's result.
        if (payType > OrderPayTypeEnum.H5_QUICK_PAY.type) {
            // 序号在快捷支付之后的支付方式通过 WebView 打开并等待结果
            int requestCode = payType == OrderPayTypeEnum.SAND_WALLET_PAY.type ? 9998 : 9999;
            WebViewManager.getInstance().setWebViewListener(getMvpView().getWebView(orderNo));
            WebViewManager.getInstance().openForResult(this.activity, payInfo, true, true, requestCode);
            return;
        }

        // Types at or below H5_QUICK_PAY: the three WeChat types share one path and quick pay
        // opens a plain WebView; any other type in this range leaves the switch with no action.
        OrderPayTypeEnum type = OrderPayTypeEnum.getType(payType);
        switch (type) {
            case WX_PAY_APP:
            case WX_PAY_APP2:
            case WX_PAY:
                // The pay string is parsed as JSON into WxPayInfoBean; a null parse result shows
                // the failure toast instead of calling the SDK.
                WxPayInfoBean wxPayInfo = JsonUtils.parseObject(payInfo, WxPayInfoBean.class);
                if (wxPayInfo != null) {
                    PaySdk.getInstance().startWxPay(wxPayInfo.getAppId(), wxPayInfo.getPartnerId(), wxPayInfo.getPrepayId(), wxPayInfo.getNonceStr(), wxPayInfo.getTimeStamp(), wxPayInfo.getPackageValue(), wxPayInfo.getSign(), "", getMvpView().createPayRequest(orderNo));
                } else {
                    ToastUtils.showShort("下单失败，请稍后重试!");
                }
                break;
            case H5_QUICK_PAY:
                // 快捷支付通过 WebView 打开
                WebViewManager.getInstance().setWebViewListener(getMvpView().getWebView(orderNo));
                // Uses open rather than openForResult, so no request code is involved for quick
                // pay.
                WebViewManager.getInstance().open(this.activity, payInfo, true, true);
                break;
        }

    }

    @Override
    public void attachView(BaseView baseView, OrderPayView view) {
        super.attachView(baseView, view);
        // Must run before fetchUserInfo, the login path of loadPayChannels or handlePayResult,
        // since they read this field.
        this.activity = baseView;
    }

    // The confirm screen's names for loadUserInfo / refresh / order / poll / wallet steps.

    public void loadUserInfo() {
        fetchUserInfo();
    }

    public void refreshPayChannels() {
        reloadPayChannels();
    }

    public void queryOrderResult(String orderNo) {
        checkOrderStatus(orderNo);
    }

    /** A wallet channel that is not open yet: start opening it; message is shown if that fails. */
    public void handleChannelUnavailable(String payChannel, String message) {
        // On a successful open, message reaches showYeeWallet as its last argument; on a failed
        // one the server's own message is toasted.
        openYeeWallet(payChannel, message);
    }

    /**
     * Arguments map by position onto startPay: isResell picks the order path, pelnoVelId becomes
     * goodsId, goodsId becomes groupId and so on, and payType becomes the payment type in both
     * paths.
     */
    public void createOrder(boolean isResell, String pelnoVelId, String goodsId, int pelnoVelType, String price,
                            int num, int payType, Map<String, Object> extra) {
        startPay(isResell, pelnoVelId, goodsId, pelnoVelType, price, num, payType, extra);
    }

    public final void payNormalOrder(String productId, String sellerId, int quantity, int subscriptionPlanId, int paymentTypeId, Map<String, Object> extra) {
        // onSelected must come before the request so the shared callback knows which payment type
        // to launch when the response returns.
        firstLevelPaySubscriber.onSelected(paymentTypeId);
        ProductRequests.getInstance().createPelnoVelPayment(productId, sellerId, quantity, subscriptionPlanId, String.valueOf(paymentTypeId), extra, firstLevelPaySubscriber);
    }

    public final void payPelnoVel(String counterId, String goodsId, int quantity, String maxTime, int createTime, int paymentMethod, Map<String, Object> extra) {
        // Records the method on the shared secondary callback before sending, for the same reason
        // as in payNormalOrder.
        secLevelPaySubscriber.onSelected(paymentMethod);
        // The resell type sent is always ResellTypeEnum.BLIND_BOX.type.
        ProductRequests.getInstance().createSecondaryOrder(counterId, goodsId, ResellTypeEnum.BLIND_BOX.type, quantity, maxTime, "", createTime, String.valueOf(paymentMethod), secLevelPaySubscriber, extra);
    }

}
