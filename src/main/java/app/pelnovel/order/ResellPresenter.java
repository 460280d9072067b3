/*
 * Drives the consign-for-resale screen. On attach it takes a product detail from ParamStorage or
 * the intent extras and shows it at once, then refreshes that detail and the service-fee data from
 * the network. The fee bean is bound into a ResellPoundageCalc, which supplies the rates and the
 * fee for a price. refreshPoundageText and setPrice both end in buildSummary, which turns the
 * current price into total, fee and expected-income rows. Other calls check the operation
 * password, submit a payment type, load the user's info and submit the resale, each reporting back
 * through ResellView, and subscriptions added to disposables are cancelled by clearDisposables.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.product.beans.ResellResultInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;

import app.storage.ParamStorage;
import app.util.ActivityUtils;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util3.StringUtils;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.product.orderholders.TwoLineItem;
import app.resell.pricing.ResellPoundageCalc;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import lib.core.base.util.route.Router;
import app.util.display.DimenUtils;
import app.api.ApiClient;
import app.user.api.UserApiClient;
import app.main.account.user.session.UserSession;
import app.pelnovel.AppStrings;
import app.product.Colors;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 寄售 Presenter
 */
public class ResellPresenter extends TaggedPresenter<ResellPresenter.ResellView> {

    /**
     * Callbacks the presenter uses to push data, errors and results to the screen; most network
     * callbacks first call hideContent from MvpView before using any of these.
     */
    public interface ResellView extends MvpView {
        void showProductDetail(ArtProductDetailBean detail);

        void showError(int errorCode, String message);

        void showUserInfo(UserInfoBean userInfo);

        void showToast(String message);

        void showVerifyResult(int position, String url, String error);

        void onVerifySuccess(String type);

        void showPoundage(ArtResellPoundageBean poundageBean);

        void showPoundageError(String msg);

        void showSummary(List<TwoLineItem> items);

        void showPriceText(String text);

        void showSubmitSuccess(String orderNo);
    }

    /**
     * Read from the intent extras in loadArguments; they stay empty when the extras are missing,
     * which makes loadPoundage skip its request.
     */
    public String albumId = "";
    public String goodsId = "";

    public Activity activity;
    /**
     * Last fee bean from a successful loadPoundage, with channels named 银行卡 removed; while it is
     * null, refreshPoundageText does nothing.
     */
    public ArtResellPoundageBean poundage;
    /**
     * Current asking price; while it is zero or below, formatPrice shows "--" for every amount,
     * and setPrice is the setter that also rebuilds the summary.
     */
    public double price = 0.00;
    public int count = 0;
    public String text = "";

    /**
     * Filled from ParamStorage or the extras before the network reply replaces it, so it may still
     * be null when first shown.
     */
    public ArtProductDetailBean productDetail;


    /**
     * When the activity is inactive it reports error 1000 with the unavailable tip and sends no
     * request. A reply with code 1 replaces productDetail and shows it, any other code only toasts
     * the server message, and a null reply or a failure reports error 1001.
     */
    public void loadProductDetail(String albumId, String goodsId) {
        if (!ActivityUtils.isActive(activity)) {
            getMvpView().showError(1000,
                    StringUtils.getStringResource(AppStrings.unavailableTip));
            return;
        }
        ProductRequests.getInstance().getProductDetailWithGoods(albumId, goodsId, new CallbackObserver<IApiResponse<ArtProductDetailBean>>() {
            @Override
            public void onSuccess(IApiResponse<ArtProductDetailBean> apiResponse) {
                getMvpView().hideContent();

                if (apiResponse == null) {
                    getMvpView().showError(1001, "");
                    return;
                }

                if (apiResponse.getCode() == 1) {
                    productDetail = apiResponse.getData();
                    getMvpView().showProductDetail(productDetail);
                } else {
                    ToastUtils.showShort(apiResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().hideContent();
                getMvpView().showError(1001, e.toString());
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                // Adding the subscription lets clearDisposables cancel the request; the view is
                // then given status code 31000.
                disposables.add(disposable);
                getMvpView().showErrorCode(31000);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtProductDetailBean> responseData) {
                return ResponseChecker.checkResponse(responseData);
            }
        });
    }

    public void loadUserInfo() {
        if (!ActivityUtils.isActive(activity)) {
            return;
        }

        // Fetches only for a logged-in session whose user id hash passes StringUtils.isNullString
        // and is not "0"; otherwise, or when the activity is inactive, nothing is requested or
        // shown.
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        String uid = UserSession.getInstance().getUserIdHash();
        if (loggedIn && !StringUtils.isNullString(uid) && !"0".equals(uid)) {
            UserApiClient.userApi().fetchUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {
                @Override
                public void onSuccess(IApiResponse<UserInfoBean> dataIApiResponse) {
                    getMvpView().hideContent();
                    if (dataIApiResponse != null && dataIApiResponse.getCode() == 1) {
                        // The session is updated first and the view gets the session's user info
                        // rather than the raw reply, so it sees what updateUserInfo stored; any
                        // other code changes nothing.
                        UserSession.getInstance().updateUserInfo(dataIApiResponse.getData());
                        getMvpView().showUserInfo(UserSession.getInstance().getUserInfo());
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    getMvpView().hideContent();
                }

                @Override
                public void onSubscribed(Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public boolean isEmptyResult(IApiResponse<UserInfoBean> responseData) {
                    return ResponseChecker.checkResponse(responseData);
                }
            });
        }
    }

    /**
     * 校验操作密码
     */
    public void verifyPayPassword(String password) {
        // An inactive activity or an empty password ends here with no request and no message to
        // the view.
        if (!ActivityUtils.isActive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }

        ProductRequests.getInstance().verifyConsignPassword(password, new CallbackObserver<IApiResponse<String>>() {
            @Override
            public void onSuccess(IApiResponse<String> dataIApiResponse) {
                getMvpView().hideContent();
                if (dataIApiResponse == null) {
                    return;
                }
                // On code 1 the data string goes to onVerifySuccess; otherwise the server message
                // is toasted, or the fixed failure text when that message is empty, and a network
                // failure shows the same fixed text.
                if (dataIApiResponse.getCode() == 1) {
                    getMvpView().onVerifySuccess(dataIApiResponse.getData());
                } else {
                    String message = TextUtils.isEmpty(dataIApiResponse.getMessage()) ? "操作密码校验失败" : dataIApiResponse.getMessage();
                    getMvpView().showToast(message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().hideContent();
                getMvpView().showToast("操作密码校验失败");
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<String> dataIApiResponse) {
                return ResponseChecker.checkResponse(dataIApiResponse);
            }
        });
    }

    /**
     * Without a login it only opens the login page; otherwise it submits payType, passes a code 1
     * result to showVerifyResult and toasts the server message for any other code, while a failure
     * only hides the loading state.
     */
    public void confirmPayment(final String payType, final String error) {
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.navigate(getView(), "/module_uc/activity/loginActivity");
            return;
        }
        UserSession.getInstance().isRealNameVerified();
        ApiClient.getInstance().submit(payType, new CallbackObserver<IApiResponse<String>>() {
            @Override
            public void onSuccess(IApiResponse<String> response) {
                getMvpView().hideContent();
                if (response == null) return;

                if (response.getCode() == 1) {
                    // The server data is the wallet page's address, and the caller's error is shown
                    // when it is empty. payType is converted to an int for the position.
                    getMvpView().showVerifyResult(StringUtils.toInt(payType), response.getData(), error);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().hideContent();
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                disposables.add(disposable);
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<String> responseData) {
                return ResponseChecker.checkResponse(responseData);
            }
        });
    }

    // 主动寄售
    public void submitResell(String albumId, String goodsId, String price, String consignPassword) {
        // Price and password are sent as given. Code 1 reports the order id, or an empty id when
        // the reply has no data, and a null reply or a failure toasts the fixed failure text.
        ProductRequests.getInstance().submitResell(albumId, goodsId, price, consignPassword, new CallbackObserver<IApiResponse<ResellResultInfoBean>>() {
            @Override
            public void onSuccess(IApiResponse<ResellResultInfoBean> response) {
                getMvpView().hideContent();
                if (response == null) {
                    ToastUtils.showShort("寄售失败");

                    return;
                }
                if (response.getCode() == 1) {
                    ResellResultInfoBean data = response.getData();
                    String orderId = data == null ? "" : data.getOrderId();
                    getMvpView().showSubmitSuccess(orderId);
                } else if (response.getCode() == 116) {
                    // 未登录
                    if (!ClickThrottle.canClickDefault()) {
                        // Code 116 opens the login page only when ClickThrottle.canClickDefault
                        // allows it; otherwise the reply is dropped without any message.
                        return;
                    }
                    Router.navigate(getView(), "/module_uc/activity/loginActivity");
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().hideContent();
                ToastUtils.showShort("寄售失败");
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                getMvpView().showErrorCode(3000);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ResellResultInfoBean> responseData) {
                return ResponseChecker.checkResponse(responseData);
            }
        });
    }

    /**
     * Shared fee calculator: loadPoundage binds the fee bean into it and setPayChannels replaces
     * its channels, and its totals and discount state feed refreshPoundageText, buildSummary and
     * buildFeeText.
     */
    public ResellPoundageCalc resellModel = new ResellPoundageCalc();

    /**
     * 加载手续费
     *
     * @param productClassGoodsId 商品id
     */
    public void loadPoundage(String productClassGoodsId) {
        // Skipped when the activity is inactive or the goods id is empty, leaving the fee text and
        // summary as they were.
        if (!ActivityUtils.isActive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(productClassGoodsId)) {
            return;
        }
        ProductRequests.getInstance().getResellPoundage(productClassGoodsId, new CallbackObserver<IApiResponse<ArtResellPoundageBean>>() {
            @Override
            public void onSuccess(IApiResponse<ArtResellPoundageBean> apiResponse) {
                getMvpView().hideContent();
                if (apiResponse == null) {
                    getMvpView().showPoundageError("");
                    return;
                }
                if (apiResponse.getCode() == 1) {
                    // The bean is bound and the fee text rebuilt before the channel filter runs,
                    // and refreshPoundageText also rebuilds the summary through setPrice.
                    poundage = apiResponse.getData();
                    resellModel.bindPoundage(poundage);
                    refreshPoundageText(poundage);

                    if (poundage != null) {
                        // Keeps every channel whose wallet name is not exactly 银行卡 and sets the
                        // kept list back on the bean, so showPoundage receives the filtered list;
                        // a null channel list becomes an empty one.
                        List<PayChannelInfoBean> allPayChannelList = poundage.getPayChannelList();
                        List<PayChannelInfoBean> tmpPayChannelList = new ArrayList<>();
                        if (allPayChannelList != null) {
                            for (PayChannelInfoBean item : allPayChannelList) {
                                if (!Objects.equals(item.getWalletName(), "银行卡")) {
                                    tmpPayChannelList.add(item);
                                }
                            }
                        }
                        poundage.setPayChannelList(tmpPayChannelList);
                    }
                    getMvpView().showPoundage(poundage);
                } else if (ResponseChecker.isTokenExpired(apiResponse.getCode())) {
                    // On an expired token the activity, if still alive, opens the login page and
                    // finishes itself, and no fee error is shown.
                    if (!ActivityStateUtils.isActivityAlive(activity)) {
                        return;
                    }
                    Router.navigate(activity, "/module_uc/activity/loginActivity");
                    activity.finish();
                } else {
                    // Other codes show the server message after NetException.filterErrorMsg; a
                    // null reply or a network failure shows the fee error with an empty message.
                    String errorMessage = NetException.filterErrorMsg(apiResponse.getMessage());
                    getMvpView().showPoundageError(errorMessage);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().showPoundageError("");
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                disposables.add(disposable);
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtResellPoundageBean> responseData) {
                return ResponseChecker.checkResponse(responseData);
            }
        });
    }


    /**
     * Replaces the calculator's channels and recomputes the fee text and summary; while no fee
     * bean has loaded, refreshPoundageText returns early and the summary is not rebuilt.
     */
    public void setPayChannels(List<PayChannelInfoBean> payChannels) {
        resellModel.refreshChannel(payChannels);
        refreshPoundageText(poundage);
    }

    /**
     * Needs activity already set, which attachView does first. The productDetailInfo JSON extra is
     * used only when attachView found no product; it is parsed, written back to a string and
     * parsed again into the bean. With no extras the ids stay empty, so loadPoundage sends no
     * request.
     */
    private void loadArguments() {
        Bundle bundle = activity.getIntent().getExtras();

        if (bundle != null && !bundle.isEmpty()) {
            albumId = bundle.getString("albumId", "");
            goodsId = bundle.getString("goodsId", "");

            if (productDetail == null && bundle.containsKey("productDetailInfo")) {
                String info = bundle.getString("productDetailInfo", "");
                LogTool.log("###### 藏品信息1： " + info);

                if (!TextUtils.isEmpty(info)) {
                    Object json = JsonUtils.parseObject(info);
                    productDetail = JsonUtils.parseObject(JsonUtils.toJsonString(json), ArtProductDetailBean.class);
                }
            }
            LogTool.log("###### 藏品信息2： " + JsonUtils.toJsonString(productDetail));
        }
        // The possibly null product is shown before the requests start, and the detail request
        // still runs when the ids are empty.
        getMvpView().showProductDetail(productDetail);
        loadProductDetail(albumId, goodsId);
        loadPoundage(goodsId);
    }

    /**
     * Gated on the field price, not the argument: while the field is zero or less every result is
     * "--". Next, a zero argument gives "0", and any other value gets two decimals, so 12.5 gives
     * "12.50" and -3.456 gives "-3.46".
     */
    public final String formatPrice(double price) {
        if (this.price <= 0) {
            return "--";
        }
        if (price == 0.0) {
            return "0";
        }
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(price);
        } catch (Exception e) {
            e.printStackTrace();

            return String.valueOf(price);
        }
    }

    /**
     * Builds the fee line from the calculator's total fee, trimmed by StringUtils.trimZeros and
     * given a percent sign, or "--%" when the total is zero or less. The text is put into the fee
     * format string followed by the calculator's empty text. It then calls setPrice with the
     * unchanged price so the summary is rebuilt for the new rate.
     */
    public final void refreshPoundageText(ArtResellPoundageBean resellPoundageBean) {
        if (resellPoundageBean == null) {
            return;
        }
        double num = resellModel.getTotalFee().doubleValue();
        String totalText = StringUtils.trimZeros(String.valueOf(num));
        String text = (num > 0) ? (totalText + "%") : ("--%");

        String priceText = String.format(StringUtils.getStringResource(AppStrings.resellFeeFormat) + resellModel.getEmptyText(), text);
        getMvpView().showPriceText(priceText);

        setPrice(price);
    }

    /**
     * Turns the current price into three rows: total price, the fee as a negative amount under the
     * rate label from buildFeeText, and expected income as price minus fee. The calculator gets
     * the price as text with a second argument of 1, so 100.0 is passed as "100.0"; a fee of 5
     * then gives "¥100.00", "-¥5.00" and "¥95.00".
     */
    public final void buildSummary() {
        String priceStr = String.valueOf(price);

        double oldTotalFee = resellModel.getOldTotalFee().doubleValue();
        double totalFee = resellModel.getTotalFee().doubleValue();

        // 综合服务费
        double fee = resellModel.calcPoundage(priceStr, 1).doubleValue();
        // 预估收入
        double inAmount = price - fee;
        List<TwoLineItem> items = new ArrayList<>();
        items.add(new TwoLineItem("总售价：", "¥" + formatPrice(price), false,
                true, getResources().getColor(Colors.labelText), getResources().getColor(Colors.valueText)));

        items.add(new TwoLineItem(buildFeeText(oldTotalFee, totalFee), "-¥" + formatPrice(fee), false,
                true, getResources().getColor(Colors.labelText), getResources().getColor(Colors.valueText)));

        // Unlike the other two rows, this one sets explicit text sizes, 12dp for the label and
        // 18dp for the value.
        items.add(new TwoLineItem("预计收入", "¥" + formatPrice(inAmount), true,
                false, DimenUtils.dpToPx(12), getResources().getColor(Colors.labelText),
                DimenUtils.dpToPx(18), getResources().getColor(Colors.valueText)));
        getMvpView().showSummary(items);
    }

    /**
     * 挂售费率文案
     */
    public SpannableStringBuilder buildFeeText(double oldFee, double newFee) {
        // Both rates become text with trailing zeros trimmed, and "%1$s%%" prints them with a
        // literal percent sign.
        String oldFeeFomat = StringUtils.trimZeros(String.valueOf(oldFee));
        String newFeeFomat = StringUtils.trimZeros(String.valueOf(newFee));

        SpannableStringBuilder span = new SpannableStringBuilder();
        String note = "";
        String divider = "";
        // Discount states 1 and 2 both add a space and the calculator's discount hint; any other
        // state shows only the new rate.
        int discountState = resellModel.getDiscountState();
        if (discountState == 1) {
            divider = " ";
            note = resellModel.getDiscountHint();
        } else if (discountState == 2) {
            divider = " ";
            note = resellModel.getDiscountHint();
        }
        SpannableStringBuilder noteBuilder = new SpannableStringBuilder();
        SpannableStringBuilder oldFeeBuilder = new SpannableStringBuilder();
        // With a hint, the hint goes on its own line and the old rate is struck through, both at
        // 10dp in their own colours. A state of 1 or 2 with an empty hint still adds the space but
        // no old rate.
        if (!TextUtils.isEmpty(note)) {
            noteBuilder.append("\n").append(note);
            noteBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.noteText)),
                    0, noteBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteBuilder.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(10)), 0,
                    noteBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            oldFeeBuilder.append(String.format("%1$s%%", oldFeeFomat));
            oldFeeBuilder.setSpan(new StrikethroughSpan(), 0, oldFeeBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oldFeeBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.oldFeeText)),
                    0, oldFeeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oldFeeBuilder.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(10)), 0,
                    oldFeeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String newFeeText = String.format("%1$s%%", newFeeFomat);
        // For rate texts 5 and 10 with hint H this reads 综合服务费（5% 10%） with H on the next line;
        // without a hint it is 综合服务费（5%）.
        span.append("综合服务费（").append(newFeeText).append(divider).append(oldFeeBuilder).append("）").append(noteBuilder);
        return span;
    }


    /**
     * Assigning the field directly instead would leave the shown rows stale until the next
     * rebuild.
     */
    public void setPrice(double price) {
        this.price = price;
        buildSummary();
    }

    /**
     * 主动寄售，订阅加入 disposables
     */
    public void submitResellTracked(String topartId, String classGoodsId, String inputPrice, String payPassword) {
        // Handles the reply the same way as submitResell, including the throttled login jump on
        // code 116, and the view gets status 3000 once subscribed.
        ProductRequests.getInstance().submitResell(topartId, classGoodsId, inputPrice, payPassword, new CallbackObserver<IApiResponse<ResellResultInfoBean>>() {
            @Override
            public void onSuccess(IApiResponse<ResellResultInfoBean> response) {
                getMvpView().hideContent();
                if (response == null) {
                    ToastUtils.showShort("寄售失败");

                    return;
                }
                if (response.getCode() == 1) {
                    ResellResultInfoBean data = response.getData();
                    String orderId = data == null ? "" : data.getOrderId();
                    getMvpView().showSubmitSuccess(orderId);
                } else if (response.getCode() == 116) {
                    // 未登录
                    if (!ClickThrottle.canClickDefault()) {
                        return;
                    }
                    Router.navigate(getView(), "/module_uc/activity/loginActivity");
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().hideContent();
                ToastUtils.showShort("寄售失败");
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                disposables.add(disposable);
                getMvpView().showErrorCode(3000);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ResellResultInfoBean> responseData) {
                return ResponseChecker.checkResponse(responseData);
            }
        });
    }

    /**
     * activity is set first because loadArguments reads its intent. A product left in ParamStorage
     * under productDetailInfo is taken and removed, as a bean or a JSON string, and other types
     * are ignored. A product found here stops loadArguments from parsing that key from the extras.
     */
    @Override
    public void attachView(BaseView mvpView, ResellPresenter.ResellView view) {
        super.attachView(mvpView, view);
        activity = mvpView;

        Object object = ParamStorage.getInstance().getAndRemove("productDetailInfo");
        if (object != null) {
            if (object instanceof ArtProductDetailBean) {
                productDetail = (ArtProductDetailBean) object;
            } else if (object instanceof String) {
                productDetail = JsonUtils.parseObject((String) object, ArtProductDetailBean.class);
            }
        }
        loadArguments();
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
    }
}
