/*
 * Drives an order detail screen: it loads the order, starts payment, polls for payment
 * confirmation, cancels the order and fetches goods numbers, and reports each outcome through
 * OrderDetailView. attach stores the activity and, 100 ms later, reads the order id from the
 * launching intent and requests the detail. Payment goes through one of two prepay requests chosen
 * by market type, and a successful prepay hands the returned order string to performPay, which
 * opens a web page or calls PaySdk. The detail, pay, poll and cancel subscriptions share the
 * inherited disposables, and clearDisposables also drops the delayed load and poll runnables.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.api.product.beans.OrderGoodsNumResp;
import com.brimetor.api.product.beans.OrderPrePayResp;
import com.brimetor.api.product.beans.WxPayInfoBean;
import com.brimetor.art.base.enums.ErrorFlagEnum;
import com.brimetor.art.base.manager.WebViewManager;
import com.brimetor.art.product.enums.OrderMarketTypeEnum;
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
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.ui.common.MainThreadExecutor;
import app.pelnovel.AppStrings;
import e.h.b.d.callback.SelectionCallback;
import app.common.PaySdk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailPresenter extends TaggedPresenter<OrderDetailPresenter.OrderDetailView> {
    /**
     * Number of confirmation requests sent in the current polling run; pollOrderStatus stops once
     * it exceeds 5, and resets it to 0 on success or when giving up.
     */
    public int retryCount = 0;
    /**
     * Order shown by this screen, taken from the intent extra "orderId"; reloadOrderDetail and
     * reloadIfLoaded reuse it.
     */
    public String orderId = "";
    /**
     * Set from the view in attach and null before it; used for validity checks, the intent and
     * opening web pages.
     */
    public Activity activity;
    /**
     * Becomes true only after a detail response with code 1 and is never reset here, so
     * reloadIfLoaded does nothing until a first load succeeds.
     */
    public boolean detailLoaded = false;
    /**
     * Last id given to pollOrderStatus, kept so the delayed pollTask can repeat the request
     * without arguments.
     */
    public String pendingOrderId = "";

    /**
     * Returns without loading if the activity is no longer alive. A non-empty bundle without the
     * "orderId" key makes Bundle.getString return null, which replaces the stored id.
     */
    private void loadOrderIdFromIntent() {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            orderId = bundle.getString("orderId");
        }
        // The request is sent even when the intent had no extras, using whatever orderId already
        // holds, initially "".
        loadOrderDetail(orderId);
    }

    /**
     * Kept in a field so clearDisposables can remove this exact instance from the main-thread
     * queue.
     */
    public Runnable loadDetailTask = () -> loadOrderIdFromIntent();

    /**
     * The presenter calls only the first seven methods declared here, plus the inherited
     * onNoTagsLeft, showErrorCode and hideContent.
     */
    public interface OrderDetailView extends MvpView {

        void showOrderDetail(OrderDetailInfoBean orderDetailInfoBean);

        /**
         * Applied to WebViewManager just before any pay page for orderId is opened.
         */
        WebViewManager.WebViewConfig getWebViewConfig(String orderId);

        /**
         * Passed as the last argument to PaySdk.pay for the three WX pay types.
         */
        PaySdk.PayParams getPayParams(String orderId);

        void onOrderCancelled();

        void showError(int errorFlag, String errorMsg);

        /**
         * true when a confirmation returns code 1, false once the retry limit is passed.
         */
        void onPollResult(boolean isPayed);

        void showGoodsNum(List<String> list);

        // The order screen's names for the same callbacks; the screen forwards the ones above to
        // these.

        void bindOrderDetail(OrderDetailInfoBean detail);

        WebViewManager.WebCallback bindWebPage(String orderId);

        PaySdk.WxPayCallback bindPayCallback(String orderId);

        void onResultCode(int code, String message);

        void onPayFinished(boolean finished);

        void onNumbersUpdated(List<String> list);
    }

    /** The order screen's name for paying an unpaid order again. */
    public void continuePay(String orderId, OrderMarketTypeEnum marketType, int payType) {
        payByMarketType(orderId, marketType, payType);
    }

    /** The order screen's name for loading an order's detail. */
    public void refreshOrder(String orderId) {
        loadOrderDetail(orderId);
    }

    @Override
    public void attach(BaseView baseView, OrderDetailView mvpView) {
        super.attach(baseView, mvpView);
        // The view is also the Activity, so the same object serves as MVP view and Android
        // context.
        this.activity = baseView;
        // The 100 ms delay runs the first detail load on the main thread after attach has
        // returned.
        MainThreadExecutor.getInstance().postDelayed(loadDetailTask, 100);
    }

    /**
     * SECOND_LEVEL goes through payOrder with secondLevelPayCallback; every other market type,
     * null included, goes through createOrderPrePay.
     */
    public void payByMarketType(String orderId, OrderMarketTypeEnum marketType, int payType) {
        if (marketType == OrderMarketTypeEnum.SECOND_LEVEL) {
            paySecondLevel(orderId, payType);
            return;
        }
        payOrder(orderId, payType);
    }

    /**
     * An invalid activity gets a toast and no request. On failure the view gets FLAG_REQ_ERROR
     * with the filtered message; a null response or one with a code other than 1 gets
     * FLAG_NO_DATA, and a non-1 code also toasts the server message.
     */
    public void loadOrderDetail(String orderId) {
        if (!ActivityUtils.isActivityValid(activity)) {
            ToastUtils.showShort(StringUtils.getStringResource(AppStrings.ACTIVITY_INVALID));
            return;
        }
        ProductRequests.getInstance().getOrderDetail(orderId, new CallbackObserver<IApiResponse<OrderDetailInfoBean>>() {

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                getMvpView().showError(ErrorFlagEnum.FLAG_REQ_ERROR.flag, NetException.filterErrorMsg(e.getMessage()));
            }

            @Override
            public void onSubscribed(Disposable d) {
                // Registering the subscription lets clearDisposables cancel the request if it is
                // still running.
                detailDisposables(OrderDetailPresenter.this).add(d);
                getMvpView().showErrorCode(3000);
            }

            @Override
            public void onSuccess(IApiResponse<OrderDetailInfoBean> iApiResponse) {
                getMvpView().onNoTagsLeft();
                if (iApiResponse == null) {
                    getMvpView().showError(ErrorFlagEnum.FLAG_NO_DATA.flag, "");
                    return;
                }
                if (iApiResponse.getCode() == 1) {
                    // Marked before showing the data, so reloadIfLoaded works even if the data
                    // itself is null.
                    setDetailLoaded(OrderDetailPresenter.this, true);
                    OrderDetailInfoBean orderDetailInfoBean = iApiResponse.getData();
                    getMvpView().showOrderDetail(orderDetailInfoBean);
                } else {
                    getMvpView().showError(ErrorFlagEnum.FLAG_NO_DATA.flag, "");
                    ToastUtils.showShort(NetException.filterErrorMsg(iApiResponse.getMessage()));
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<OrderDetailInfoBean> data) {
                // Each callback in this class leaves the empty-result decision to ResponseChecker.
                return ResponseChecker.checkResponse(data);
            }
        });
    }

    /**
     * onSelected stores payType in the callback before the request, because the response only
     * carries order id and order string and onSuccess needs the pay type to choose the pay path.
     */
    public final void paySecondLevel(String orderId, int payType) {
        secondLevelPayCallback.onSelected(payType);
        ProductRequests.getInstance().payOrder(orderId, payType, secondLevelPayCallback);
    }

    public SelectionCallback<IApiResponse<OrderPrePayResp<String>>> secondLevelPayCallback = new SelectionCallback<IApiResponse<OrderPrePayResp<String>>>() {

        // Pay type for the request in flight, written by onSelected and read in onSuccess.
        private int payType;

        @Override
        public boolean isEmptyResult(IApiResponse<OrderPrePayResp<String>> data) {
            return ResponseChecker.checkResponse(data);
        }

        @Override
        public void onFailure(Throwable e) {
            getMvpView().onNoTagsLeft();
            getMvpView().showError(1001, NetException.filterErrorMsg(e.toString()));
        }

        @Override
        public void onSubscribed(Disposable disposable) {
            secondPayDisposables(OrderDetailPresenter.this).add(disposable);
            getMvpView().showErrorCode(51000);
        }

        @Override
        public void onSelected(int selectedValue) {
            payType = selectedValue;
        }

        @Override
        public void onSuccess(IApiResponse<OrderPrePayResp<String>> iApiResponse) {
            getMvpView().onNoTagsLeft();
            if (iApiResponse == null) {
                return;
            }
            if (iApiResponse.getCode() != 1) {
                // Code 116 opens the login route, throttled by ClickThrottle: a throttled repeat
                // returns with no toast, otherwise the server message is still toasted after
                // navigating.
                if (iApiResponse.getCode() == 116) {
                    if (!ClickThrottle.canClickDefault()) {
                        return;
                    }
                    Router.navigate(getSecondPayView(OrderDetailPresenter.this), "/module_uc/activity/loginActivity");
                }
                ToastUtils.showShort(NetException.filterErrorMsg(iApiResponse.getMessage()));
            } else {
                // A code-1 response without data ends silently; only onNoTagsLeft has run.
                if (iApiResponse.getData() == null) {
                    return;
                }
                String orderId = iApiResponse.getData().getOrderId();
                String orderStr = iApiResponse.getData().getOrderStr();
                handlePayResult(OrderDetailPresenter.this, orderId, orderStr, payType);
            }
        }
    };

    /**
     * Same handling as secondLevelPayCallback, but used by payOrder through createOrderPrePay and
     * registered through payDisposables.
     */
    public SelectionCallback<IApiResponse<OrderPrePayResp<String>>> payCallback = new SelectionCallback<IApiResponse<OrderPrePayResp<String>>>() {

        private int payType;

        @Override
        public boolean isEmptyResult(IApiResponse<OrderPrePayResp<String>> data) {
            return ResponseChecker.checkResponse(data);
        }

        @Override
        public void onFailure(Throwable e) {
            getMvpView().onNoTagsLeft();
            getMvpView().showError(1001, NetException.filterErrorMsg(e.toString()));
        }

        @Override
        public void onSubscribed(Disposable disposable) {
            payDisposables(OrderDetailPresenter.this).add(disposable);
            getMvpView().showErrorCode(51000);
        }

        @Override
        public void onSelected(int selectedValue) {
            payType = selectedValue;
        }

        @Override
        public void onSuccess(IApiResponse<OrderPrePayResp<String>> iApiResponse) {
            getMvpView().onNoTagsLeft();
            if (iApiResponse == null) {
                return;
            }
            if (iApiResponse.getCode() != 1) {
                if (iApiResponse.getCode() == 116) {
                    if (!ClickThrottle.canClickDefault()) {
                        return;
                    }
                    Router.navigate(getPayView(OrderDetailPresenter.this), "/module_uc/activity/loginActivity");
                }
                ToastUtils.showShort(NetException.filterErrorMsg(iApiResponse.getMessage()));
            } else {
                if (iApiResponse.getData() == null) {
                    return;
                }
                String orderId = iApiResponse.getData().getOrderId();
                String orderStr = iApiResponse.getData().getOrderStr();
                handlePayResult(OrderDetailPresenter.this, orderId, orderStr, payType);
            }
        }
    };

    public final void payOrder(String orderId, int payType) {
        payCallback.onSelected(payType);
        ProductRequests.getInstance().createOrderPrePay(orderId, payType, payCallback);
    }

    public final void performPay(String orderId, String orderStr, int payType) {
        // Type numbers above H5_QUICK_PAY's open orderStr as a web page for a result, with request
        // code 9998 for SAND_WALLET_PAY and 9999 for any other type.
        if (payType > OrderPayTypeEnum.H5_QUICK_PAY.type) {
            // request code for the web pay page result
            int callbackId = payType == OrderPayTypeEnum.SAND_WALLET_PAY.type
                    ? 9998
                    : 9999;
            WebViewManager.getInstance().setConfig(getMvpView().getWebViewConfig(orderId));
            WebViewManager.getInstance().openForResult(activity, orderStr, true, true, callbackId);
            return;
        }
        // Lower types go by enum: the three WX types parse orderStr as JSON into WxPayInfoBean,
        // H5_QUICK_PAY opens orderStr without waiting for a result, and any other type does
        // nothing.
        OrderPayTypeEnum orderPayTypeEnum = OrderPayTypeEnum.getType(payType);
        switch (orderPayTypeEnum) {
            case WX_PAY_APP2:
            case WX_PAY_APP:
            case WX_PAY: {
                WxPayInfoBean bean = JsonUtils.parseObject(orderStr, WxPayInfoBean.class);
                if (bean != null) {
                    PaySdk.getInstance().pay(bean.getAppId(), bean.getPartnerId(), bean.getPrepayId(),
                            bean.getNonceStr(), bean.getTimeStamp(), bean.getPackageValue(), bean.getSign(), "",
                            getMvpView().getPayParams(orderId));
                    break;
                }
                // Reached only when orderStr does not parse into a WxPayInfoBean.
                ToastUtils.showShort("下单失败，请稍后重试!");
                break;
            }
            case H5_QUICK_PAY:
                WebViewManager.getInstance().setConfig(getMvpView().getWebViewConfig(orderId));
                WebViewManager.getInstance().open(activity, orderStr, true, true);
                break;
            default:
                break;
        }
    }

    public final void postPollTask() {
        // Attempts are spaced by 800 ms after each failed or unconfirmed response.
        MainThreadExecutor.getInstance().postDelayed(pollTask, 800);
    }

    /**
     * Kept in a field so clearDisposables can remove a pending retry.
     */
    public Runnable pollTask = () -> pollPendingOrder();

    private void pollPendingOrder() {
        pollOrderStatus(pendingOrderId);
    }

    /**
     * With retryCount at 0, calls seen at counts 0 through 5 each send a request, so at most six
     * confirmations go out; the seventh call sees 6, resets the count and reports false.
     */
    public void pollOrderStatus(String orderId) {
        // Stored before the limit check so each rescheduled attempt through pollTask repeats the
        // same order.
        pendingOrderId = orderId;
        if (retryCount > 5) {
            retryCount = 0;
            getMvpView().onNoTagsLeft();
            getMvpView().onPollResult(false);
            return;
        }
        retryCount++;
        ProductRequests.getInstance().confirmOrder(orderId, new CallbackObserver<IApiResponse>() {

            @Override
            public void onFailure(Throwable e) {
                // A failed request counts as an attempt and schedules the next one, so network
                // errors also use up the six tries.
                postPollTaskFor(OrderDetailPresenter.this);
            }

            @Override
            public void onSubscribed(Disposable d) {
                pollDisposables(OrderDetailPresenter.this).add(d);
                getMvpView().showErrorCode(5000);
            }

            @Override
            public void onSuccess(IApiResponse iApiResponse) {
                // Only code 1 counts as paid; a null response or any other code schedules another
                // attempt without hiding the view's loading state.
                if (iApiResponse != null && iApiResponse.getCode() == 1) {
                    retryCount = 0;
                    getMvpView().onNoTagsLeft();
                    getMvpView().onPollResult(true);
                    return;
                }
                postPollTaskFor(OrderDetailPresenter.this);
            }

            @Override
            public boolean isEmptyResult(IApiResponse data) {
                return ResponseChecker.checkResponse(data);
            }
        });
    }

    /**
     * idx and limit are forwarded with a fixed 20. The list reaches the view only when the code is
     * 1 and data is present; otherwise only onNoTagsLeft runs.
     */
    public void loadGoodsNum(String idx, int limit) {
        ProductRequests.getInstance().getOrderGoodsNum(idx, limit, 20, new CallbackObserver<IApiResponse<OrderGoodsNumResp>>() {

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public void onSubscribed(Disposable d) {
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<OrderGoodsNumResp> iApiResponse) {
                getMvpView().onNoTagsLeft();
                if (iApiResponse != null && iApiResponse.getCode() == 1 && iApiResponse.getData() != null) {
                    OrderGoodsNumResp bean = iApiResponse.getData();
                    getMvpView().showGoodsNum(bean.getList());
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse<OrderGoodsNumResp> data) {
                return ResponseChecker.checkResponse(data);
            }
        });
    }

    public void reloadOrderDetail() {
        loadOrderDetail(orderId);
    }

    public void reloadIfLoaded() {
        // Skips the reload until a detail response with code 1 has arrived.
        if (detailLoaded) {
            loadOrderDetail(orderId);
        }
    }

    @Override
    public void clearDisposables() {
        // Removing the queued runnables first stops a delayed load or poll retry from starting a
        // new request after the presenter is cleared.
        MainThreadExecutor.getInstance().removeCallbacks(loadDetailTask);
        MainThreadExecutor.getInstance().removeCallbacks(pollTask);
        super.clearDisposables();
    }

    public void cancelOrder(String orderId) {
        ProductRequests.getInstance().cancelOrder(orderId, new CallbackObserver<IApiResponse>() {

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
                ToastUtils.showShort("订单取消失败");
            }

            @Override
            public void onSubscribed(Disposable d) {
                cancelDisposables(OrderDetailPresenter.this).add(d);
                getMvpView().showErrorCode(31000);
            }

            @Override
            public void onSuccess(IApiResponse iApiResponse) {
                getMvpView().onNoTagsLeft();
                // A null response and a failed request show the same fixed toast; a non-1 code
                // shows the server message instead.
                if (iApiResponse == null) {
                    ToastUtils.showShort("订单取消失败");
                } else if (iApiResponse.getCode() != 1) {
                    ToastUtils.showShort(NetException.filterErrorMsg(iApiResponse.getMessage()));
                } else {
                    getMvpView().onOrderCancelled();
                }
            }

            @Override
            public boolean isEmptyResult(IApiResponse data) {
                return ResponseChecker.checkResponse(data);
            }
        });
    }

    /**
     * The static accessors below give the anonymous callbacks access to instance state; the five
     * disposables accessors all return the same inherited container, so every request they
     * register is cleared together.
     */
    public static CompositeDisposable pollDisposables(OrderDetailPresenter orderDetailPresenter) {
        return orderDetailPresenter.disposables;
    }

    public static boolean setDetailLoaded(OrderDetailPresenter orderDetailPresenter, boolean loaded) {
        // Returns the value just assigned.
        return orderDetailPresenter.detailLoaded = loaded;
    }

    public static CompositeDisposable detailDisposables(OrderDetailPresenter orderDetailPresenter) {
        return orderDetailPresenter.disposables;
    }

    public static BaseView getPayView(OrderDetailPresenter orderDetailPresenter) {
        // Used as the navigation context when code 116 sends the user to login.
        return orderDetailPresenter.getView();
    }

    public static BaseView getSecondPayView(OrderDetailPresenter orderDetailPresenter) {
        return orderDetailPresenter.getView();
    }

    public static CompositeDisposable payDisposables(OrderDetailPresenter orderDetailPresenter) {
        return orderDetailPresenter.disposables;
    }

    public static CompositeDisposable secondPayDisposables(OrderDetailPresenter orderDetailPresenter) {
        return orderDetailPresenter.disposables;
    }

    public static CompositeDisposable cancelDisposables(OrderDetailPresenter orderDetailPresenter) {
        return orderDetailPresenter.disposables;
    }

    /**
     * Lets the poll callbacks schedule the next attempt through the same 800 ms delay.
     */
    public static void postPollTaskFor(OrderDetailPresenter orderDetailPresenter) {
        orderDetailPresenter.postPollTask();
    }

    public static void handlePayResult(OrderDetailPresenter orderDetailPresenter, String orderId, String orderStr, int payType) {
        // Runs when a prepay succeeds, passing the pay type that onSelected stored.
        orderDetailPresenter.performPay(orderId, orderStr, payType);
    }
}
