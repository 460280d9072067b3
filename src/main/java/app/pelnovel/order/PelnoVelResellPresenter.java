/*
 * Backs a resell screen for one item. It gathers the item detail, loads fee settings and turns a
 * price and quantity into a three-row price summary for the view. attach must run first, because
 * it sets the activity and the ids that later requests read. It then shows the detail, fetches it
 * only if none was passed, and loads the fee settings, which bind the calculator, render the rate
 * and rebuild the summary. Password check, submit, sell-order creation and user refresh are
 * separate requests that report back through view callbacks. Every success and failure handler
 * first calls onNoTagsLeft, and most subscriptions join the shared disposables.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.api.product.beans.PelnoVelResellResp;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;

import app.api.ApiClient;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.product.orderholders.TwoLineItem;
import app.pelnovel.AppStrings;
import app.product.Colors;
import app.resell.pricing.ResellPoundageCalc;
import app.storage.ParamStorage;
import app.main.account.user.session.UserSession;
import app.biz.api.user.request.UserRequests;
import app.util.ActivityUtils;
import lib.core.base.util.route.Router;
import app.util.display.DimenUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.ui.support.ClickThrottle;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The public fields are the presenter's shared state: attach fills the ids and detail, the fee
 * request fills resellPoundage, and setPrice fills price, which every summary rebuild reads.
 */
public class PelnoVelResellPresenter extends TaggedPresenter<PelnoVelResellPresenter.PelnoVelResellView> {
    public Activity activity;
    public String pelnoVelId = "";
    public String goodsId = "";
    /**
     * Defaults to 1 when the bundle lacks the key, but stays 0 when the intent has no extras at
     * all.
     */
    public int pelnoVelNum;
    /**
     * Sent to the fee request as a string, so the default 0 becomes "0".
     */
    public int pelnoVelLabel = 0;

    public PelnoVelDetailBean pelnoVelDetail;
    public ArtResellPoundageBean resellPoundage;

    /**
     * Holds the fee state: bound to the fee settings on success and given channels through
     * setPayChannels; the rate text and the fee amount are both read from it.
     */
    public ResellPoundageCalc poundageCalculator = new ResellPoundageCalc();
    /**
     * While this is zero or negative, formatPrice returns "--", so every summary amount shows as
     * "--" until a positive price is set.
     */
    public double price = 0;   //商品售价
    public int resellCount = 0;
    public String remark = "";


    @Override
    public void attach(BaseView view, PelnoVelResellView mvpView) {
        super.attach(view, mvpView);
        this.activity = view;
        // Accepts either a ready bean or its JSON string under this key; any other type is ignored
        // and the detail stays null.
        Object obj = ParamStorage.getInstance().getAndRemove("productDetailInfo");
        if (obj != null) {
            if (obj instanceof PelnoVelDetailBean) {
                pelnoVelDetail = (PelnoVelDetailBean) obj;
            } else if (obj instanceof String) {
                pelnoVelDetail = JsonUtils.parseObject((String) obj, PelnoVelDetailBean.class);
            }
        }
        Intent intent = view.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            pelnoVelId = bundle.getString("pelnoVelId", "");
            goodsId = bundle.getString("goodsId", "");
            pelnoVelLabel = bundle.getInt("pelnoVelLabel", 0);
            // The detail is logged after the fallback so the value actually used is visible, which
            // may be null.
            pelnoVelNum = bundle.getInt("pelnoVelNum", 1);
            // The bundle copy of the detail is only a fallback when ParamStorage held nothing. It
            // is parsed to a generic object and serialized again before mapping it to
            // PelnoVelDetailBean.
            if (pelnoVelDetail == null && bundle.containsKey("productDetailInfo")) {
                String bbJson = bundle.getString("productDetailInfo", "");
                LogTool.log("###### 盲盒信息1： " + bbJson);
                if (!TextUtils.isEmpty(bbJson)) {
                    Object object = JsonUtils.parseObject(bbJson);
                    bbJson = JsonUtils.toJsonString(object);
                    pelnoVelDetail = JsonUtils.parseObject(bbJson, PelnoVelDetailBean.class);
                }
            }
            LogTool.log("###### 盲盒信息2： " + JsonUtils.toJsonString(pelnoVelDetail));
        }
        // Called even when the detail is null, so the view must handle a null bean before any
        // fetch completes.
        getMvpView().showDetail(pelnoVelDetail);
        //商品信息
        if (pelnoVelDetail == null) {
            // The fetched bean goes only to the view through showDetail and is never stored in
            // pelnoVelDetail.
            loadPelnoVelDetail(pelnoVelId, goodsId);
        }
        //加载手续费相关信息
        loadResellPoundage(pelnoVelId, String.valueOf(pelnoVelLabel));
    }

    /**
     * Returns silently when the activity is invalid or the id is empty, so the view then gets
     * neither fee settings nor an error.
     */
    public void loadResellPoundage(String pelnoVelId, String label) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        if (TextUtils.isEmpty(pelnoVelId)) {
            return;
        }
        ProductRequests.getInstance().getResellPoundageByLabel(pelnoVelId, label, new CallbackObserver<IApiResponse<ArtResellPoundageBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<ArtResellPoundageBean> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    getMvpView().showPoundageError("");
                    return;
                }
                // Only code 1 counts as success; token expiry and every other code take the
                // branches below.
                if (response.getCode() == 1) {
                    resellPoundage = response.getData();
                    // The calculator is bound before rendering, because renderPoundage reads the
                    // total fee rate from the calculator, not from the bean.
                    poundageCalculator.bindPoundage(resellPoundage);
                    renderPoundage(resellPoundage);
                    // Data may be null on success; renderPoundage has already returned early then,
                    // and showPoundage receives null.
                    if (resellPoundage != null) {
                        List<PayChannelInfoBean> origin = resellPoundage.getPayChannelList();
                        List<PayChannelInfoBean> fixed = new ArrayList<>();
                        if (origin != null) {
                            for (PayChannelInfoBean ch : origin) {
                                // Channels whose wallet name equals "银行卡" are dropped. The bean
                                // always gets a new list, which is empty when the server sent
                                // none.
                                if (Objects.equals(ch.getWalletName(), "银行卡")) {
                                    continue;
                                }
                                fixed.add(ch);
                            }
                        }
                        resellPoundage.setPayChannelList(fixed);
                    }
                    getMvpView().showPoundage(resellPoundage);
                } else if (ResponseChecker.isTokenExpired(response.getCode())) {
                    // Opens the login route and closes this screen, but only while the activity is
                    // still alive.
                    if (ActivityStateUtils.isActivityAlive(activity)) {
                        Router.navigate(activity, "/module_uc/activity/loginActivity");
                        activity.finish();
                    }
                } else {
                    getMvpView().showPoundageError(NetException.filterErrorMsg(response.getMessage()));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                getMvpView().onNoTagsLeft();
                getMvpView().showPoundageError("");
            }

            @Override
            public boolean isEmptyResult(IApiResponse response) {
                // Each callback in this class delegates this check to ResponseChecker.intercept.
                return ResponseChecker.intercept(response);
            }
        });
    }

    /**
     * Builds the fee label from the current and old rates. With rate text R and no hint it yields
     * "综合服务费（R%）". With a hint H and old rate text O it yields "综合服务费（R% O%）" plus a new line
     * holding H; O is struck through, coloured and 10dp, and H is coloured and 10dp.
     */
    public SpannableStringBuilder buildServiceFeeText(double oldRate, double rate) {
        String oldRateStr = StringUtils.trimZeros(String.valueOf(oldRate));
        String rateStr = StringUtils.trimZeros(String.valueOf(rate));
        SpannableStringBuilder spanbuilder = new SpannableStringBuilder();
        String spaceString = "";
        String discountHint = "";
        int discountType = poundageCalculator.getDiscountState();
        // 优惠状态为 1 或 2 时显示优惠提示
        if (discountType == 1) {
            discountHint = poundageCalculator.getDiscountHint();
            spaceString = " ";
        } else if (discountType == 2) {
            discountHint = poundageCalculator.getDiscountHint();
            spaceString = " ";
        }
        SpannableStringBuilder timeString = new SpannableStringBuilder();
        SpannableStringBuilder ratStr = new SpannableStringBuilder();
        // The struck old rate and the hint line appear only when the hint text is non-empty. With
        // state 1 or 2 and an empty hint, the single space is still appended after the current
        // rate.
        if (!TextUtils.isEmpty(discountHint)) {
            timeString.append("\n").append(discountHint);
            timeString.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.discountHint)), 0, timeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeString.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(10)), 0, timeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //增加删除线
            ratStr.append(String.format("%1$s%%", oldRateStr));
            ratStr.setSpan(new StrikethroughSpan(), 0, ratStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ratStr.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.strikeRate)), 0, ratStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ratStr.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(10)), 0, ratStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanbuilder.append("综合服务费（").append(String.format("%1$s%%", rateStr)).append(spaceString).append(ratStr).append("）");
        spanbuilder.append(timeString);
        return spanbuilder;
    }

    /**
     * Returns without a request when the activity is invalid or the password is empty; nothing is
     * shown to the user in either case.
     */
    public void verifyOperationPassword(String password) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        ProductRequests.getInstance().verifyConsignPassword(password, new CallbackObserver<IApiResponse<String>>() {
            @Override
            public void onSubscribed(Disposable d) {
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<String> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    return;
                }
                if (response.getCode() == 1) {
                    // On code 1 the server's data string is handed to the view, which receives it
                    // as the operation password.
                    getMvpView().onPasswordVerified(response.getData());
                } else {
                    // Falls back to a fixed failure message when the server sends none; a network
                    // failure shows the same text.
                    String msg = TextUtils.isEmpty(response.getMessage()) ? "操作密码校验失败" : response.getMessage();
                    getMvpView().showMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                getMvpView().onNoTagsLeft();
                getMvpView().showMessage("操作密码校验失败");
            }

            @Override
            public boolean isEmptyResult(IApiResponse response) {
                return ResponseChecker.intercept(response);
            }

        });
    }

    /**
     * Forwards all arguments unchanged, with no activity or login check of its own.
     */
    public void submitResell(String goodsId, String labelId, String operationPwd, int num, int isLabel, String tagRemark) {
        ProductRequests.getInstance().submitPelnoVelResell(goodsId, labelId, operationPwd, num, isLabel, tagRemark,
                new CallbackObserver<IApiResponse<PelnoVelResellResp>>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.add(d);
                        getMvpView().hideContent();
                    }

                    @Override
                    public void onSuccess(IApiResponse<PelnoVelResellResp> response) {
                        getMvpView().onNoTagsLeft();
                        if (response == null) {
                            // Both a null response and a network failure report error code 1001 to
                            // the view.
                            getMvpView().showError(1001, "寄售失败");
                            return;
                        }
                        if (response.getCode() == 1) {
                            if (response.getData() != null) {
                                //提交成功
                                getMvpView().onResellSuccess(response.getData().getgIds(), response.getData().getOrderIds());
                            }else{
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else if (response.getCode() == 116) {
                            // Code 116 opens login only when ClickThrottle allows a click;
                            // otherwise the response is dropped with no message.
                            if (!ClickThrottle.canClickDefault()) {
                                return;
                            }
                            Router.navigate(getView(), "/module_uc/activity/loginActivity");
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getMvpView().onNoTagsLeft();
                        getMvpView().showError(1001, t.toString());
                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse response) {
                        return ResponseChecker.intercept(response);
                    }

                });
    }

    /**
     * When not logged in it routes to login and sends no request.
     */
    public void requestSellOrder(String orderOrProductId, String labelId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.navigate(getView(), "/module_uc/activity/loginActivity");
            return;
        }
        UserSession.getInstance().isRealNameVerified();
        ApiClient.getProductApi().createSellOrder(orderOrProductId, new CallbackObserver<IApiResponse<String>>() {

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<String> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    return;
                }
                if (response.getCode() == 1) {
                    // The id string is converted with StringUtils.toInt before going to the view,
                    // along with the server's data string and labelId.
                    getMvpView().showResellConfirm(StringUtils.toInt(orderOrProductId), response.getData(), labelId);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure only clears the loading state; no message is shown.
                getMvpView().onNoTagsLeft();
            }

            @Override
            public boolean isEmptyResult(IApiResponse response) {
                return ResponseChecker.intercept(response);
            }

        });
    }

    /**
     * The "--" check reads the price field, not the argument, so before a positive price is set
     * even the fee and income rows show "--". Otherwise zero gives "0" and other amounts get two
     * decimals, for example 12.5 becomes "12.50".
     */
    public final String formatPrice(double money) {
        if (price <= 0) {
            return "--";
        }
        if (money == 0) {
            return "0";
        }
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(money);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(money);
        }
    }

    public final void updatePriceSummary() {
        // The quantity comes from the view and is clamped to at least 1, so 0 or a negative count
        // prices one item.
        int resellNum = getMvpView() == null ? 1 : getMvpView().getResellNum();
        resellNum = resellNum < 1 ? 1 : resellNum;
        LogTool.log("##### 盲盒寄售数量resellNum：" + resellNum);
        // Price times quantity is rounded up to two decimals. For example, price 1.005 and
        // quantity 1 give 1.01, and price 9.99 and quantity 3 give 29.97.
        BigDecimal totalAmount = StringUtils.toBigDecimalOrDefault(String.valueOf(price), 0).multiply(StringUtils.toBigDecimalOrDefault(String.valueOf(resellNum), 0)).setScale(2, BigDecimal.ROUND_UP);
        double totalSale = totalAmount.doubleValue();
        // These two are rates, used only for the label text; the deducted amount comes from
        // calcPoundage on the next line.
        double oldFee = poundageCalculator.getOldTotalFee().doubleValue();
        double fee = poundageCalculator.getTotalFee().doubleValue();
        double money = poundageCalculator.calcPoundage(String.valueOf(price), resellNum).doubleValue();
        List<TwoLineItem> priceList = new ArrayList<>();
        String incoming = "¥" + formatPrice(totalSale);
        priceList.add(
                new TwoLineItem("总售价：", incoming, false, false,
                        getResources().getColor(Colors.rowLabel),
                        getResources().getColor(Colors.rowValue)
                )
        );
        //服务费
        SpannableStringBuilder feeStr = buildServiceFeeText(oldFee, fee);
        // The fee row's value is prefixed "-¥" to show it as a deduction.
        String poundageText = "-¥" + formatPrice(money);
        priceList.add(
                new TwoLineItem(feeStr, poundageText,
                        false, true,
                        getResources().getColor(Colors.rowLabel),
                        getResources().getColor(Colors.rowValue)
                )
        );
        //收入
        totalSale = totalSale - money;
        String incomeText = "¥" + formatPrice(totalSale);
        priceList.add(
                new TwoLineItem("预计收入", incomeText,
                        true, false,
                        getResources().getColor(Colors.rowLabel),
                        getResources().getColor(Colors.rowValue)
                )
        );
        // All three rows are replaced as a list on each rebuild.
        getMvpView().showPriceList(priceList);
    }

    /**
     * Rebuilds the summary, which reads the quantity from the view again.
     */
    public void refreshSummary() {
        updatePriceSummary();
    }

    /**
     * Each price change rebuilds the whole summary at once.
     */
    public void setPrice(double price) {
        this.price = price;
        updatePriceSummary();
    }

    /**
     * Returns early on null, so no summary is rebuilt before fee settings arrive.
     */
    public final void renderPoundage(ArtResellPoundageBean poundage) {
        if (poundage == null) return;
        double beforeRate = poundageCalculator.getTotalFee().doubleValue();
        String feeStr = StringUtils.trimZeros(String.valueOf(beforeRate));
        // A rate of zero or less shows "--%"; otherwise the trimmed rate with a percent sign is
        // shown.
        feeStr = beforeRate > 0 ? feeStr + "%" : "--%";
        String fmt = StringUtils.getString(AppStrings.poundageRateFormat);
        String emptyStr = poundageCalculator.getEmptyText();
        // The calculator's empty text is appended to the format string itself, and only the rate
        // string is passed as the format argument.
        fmt = fmt + emptyStr;
        feeStr = String.format(fmt, feeStr);
        getMvpView().showPoundageRate(feeStr);
        // Re-applies the current price so the summary picks up the new fee state.
        setPrice(price);
    }

    /**
     * Requests fresh user info only when logged in with a user id hash that is non-null and not
     * "0"; otherwise nothing happens.
     */
    public void refreshUserInfo() {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        String userId = UserSession.getInstance().getUserIdHash();
        if (isLogin && !StringUtils.isNullString(userId) && !"0".equals(userId)) {
            UserRequests.getInstance().fetchUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {
                @Override
                public void onSubscribed(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(IApiResponse<UserInfoBean> response) {
                    getMvpView().onNoTagsLeft();
                    if (response == null) return;
                    if (response.getCode() == 1) {
                        // The session is updated first, and the view is then given the session's
                        // user info rather than the raw response.
                        UserSession.getInstance().updateUserInfo(response.getData());
                        getMvpView().showUserInfo(UserSession.getInstance().getUserInfo());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    getMvpView().onNoTagsLeft();
                }

                @Override
                public boolean isEmptyResult(IApiResponse response) {
                    return ResponseChecker.intercept(response);
                }
            });
        }
    }

    /**
     * Updates the calculator's channels, then re-renders. If the fee settings have not loaded yet,
     * renderPoundage returns early and the summary is not rebuilt.
     */
    public void setPayChannels(List<PayChannelInfoBean> origin) {
        poundageCalculator.refreshChannel(origin);
        renderPoundage(resellPoundage);
    }

    /**
     * Unlike the other requests, an invalid activity here shows error 1000 with the load-failure
     * tip; an empty id still returns silently.
     */
    public void loadPelnoVelDetail(String pelnoVelId, String goodsId) {
        if (!ActivityUtils.isActivityValid(activity)) {
            getMvpView().showError(1000, StringUtils.getString(AppStrings.loadFailedTip));
            return;
        }
        if (TextUtils.isEmpty(pelnoVelId)) {
            return;
        }
        ProductRequests.getInstance().getPelnoVelDetail(pelnoVelId, goodsId, new CallbackObserver<IApiResponse<PelnoVelDetailBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                getMvpView().hideContent();
            }

            @Override
            public void onSuccess(IApiResponse<PelnoVelDetailBean> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    getMvpView().showError(1001, "");
                    return;
                }
                if (response.getCode() == 1) {
                    getMvpView().showDetail(response.getData());
                } else {
                    // A non-success code only shows a toast with the server message.
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                getMvpView().onNoTagsLeft();
                getMvpView().showError(1001, t.toString());
            }

            @Override
            public boolean isEmptyResult(IApiResponse response) {
                return ResponseChecker.intercept(response);
            }

        });
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void clearDisposables() {
        super.clearDisposables();
    }

    /**
     * The screen contract. updatePriceSummary calls getResellNum to read the quantity, and every
     * other method is a result or state callback driven by the presenter.
     */
    public interface PelnoVelResellView extends MvpView {
        void showPriceList(List<TwoLineItem> items);

        void showPoundage(ArtResellPoundageBean poundageBean);

        void showPoundageError(String msg);

        /**
         * The first parameter receives the id converted to an int, and the second receives the
         * server's data string.
         */
        void showResellConfirm(int productId, String consignId, String currentOperationPwd);

        void showError(int code, String message);

        void showDetail(PelnoVelDetailBean detailBean);

        void onPasswordVerified(String operationPwd);

        /**
         * Receives the gIds list and the orderIds value from a successful resell response.
         */
        void onResellSuccess(List<String> itemIds, String orderIdStr);

        void showPoundageRate(String poundageRateStr);

        void showMessage(String msg);

        void showUserInfo(UserInfoBean userInfoBean);

        /**
         * A quantity below 1 is treated as 1 by the summary.
         */
        int getResellNum();
    }

}
