/*
 * Drives the detail screen for one order. OrderDetailPresenter delivers data through the
 * OrderDetailView callbacks, and a bean left in ParamStorage by the opening screen is picked up
 * too; both paths reach bindOrderDetail. That method stores the bean and flags derived from it
 * (order type, pay channel, physical and points-pay) in fields, then fills the header, the
 * synthesis and activity section, the goods row, the info list, the action buttons and the
 * timeline in that order, because the later binders read those fields. Unpaid orders run a
 * one-second SoftCountDownTimer that redraws the remaining time and turns the screen to its
 * cancelled state near zero. Pay results from the Wx pay response, the web pay page or status
 * polling go through onPaymentResult, which shows a loading overlay and reloads after five
 * seconds. Most buttons open another screen and then finish this one through finishWithRefresh.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.syrovio.commonmodule.ui.dialog.DialogUtilKt;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.api.product.beans.SynthesisBurnArcInfoBean;
import com.brimetor.art.base.manager.WebViewManager;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.base.widgets.text.WordWrapView;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.OrderMarketTypeEnum;
import com.brimetor.art.product.enums.OrderResellStatusEnum;
import com.brimetor.art.product.enums.OrderStatusLabelEnum;
import com.brimetor.art.product.enums.OrderTypeEnum;
import com.brimetor.art.product.widgets.image.DiamondTypeEnum;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.event.EventMessage;
import app.mvp.BasePresenter;
import app.flutter.FlutterRouter;
import app.art.module.base.config.ShareConfig;
import widget.span.image.CenteredImageSpan;
import lib.art.module.base.ui.text.ExpandableImageSpan;
import app.resources.adapter.items.TimelineEntry;
import app.ui.common.DialogUtils;
import app.ui.common.FontLoader;
import app.ui.common.MainThreadExecutor;
import app.ui.common.ProtocolSpanFactory;
import app.pelnovel.AppStrings;
import lib.art.module.product.Backgrounds;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import lib.art.module.product.callback.CancelOrderListener;
import lib.art.module.product.callback.OrderShareCallback;
import app.product.orderholders.LabelItem;
import app.product.orderholders.SynthesisBurnArcItem;
import app.resell.pricing.OrderStatusFormatter;
import app.pelnovel.order.OrderDetailPresenter;
import app.statusbar.StatusBarKt;
import app.activity.ImageLoader;
import app.storage.ParamStorage;
import app.util2.AppInfoUtils;
import app.util2.LogTool;
import app.util2.SoftCountDownTimer;
import app.util2.TimeUtils;
import lib.core.base.util.route.Router;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import app.base.common.tools.clipboard.ClipboardUtils;
import app.util.display.DensityUtil;
import app.util.display.DimenUtils;
import lib.core.base.util.tools.FileNameUtils;
import app.util.display.ScreenUtils;
import app.common.PaySdk;
import com.brimetor.art.base.manager.ShareManager.ShareCallback;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is both the MVP host and the presenter's view: createPresenter builds the presenter
 * and getPresenterView returns this. It is opened by its ARouter path, and its inputs arrive as
 * extras read in readIntentExtras.
 */
@Route(path = "/module_product/activity/artOrderDetailActivity")
public class OrderDetailActivity extends ActivityLoadingHost<OrderDetailPresenter, OrderDetailPresenter.OrderDetailView> implements OrderDetailPresenter.OrderDetailView {
    public TextView quantityText;
    public Button buyButton;
    public TextView collectionButton;
    public TextView extraButtonText;
    public View recommendContainer;
    public IRecyclerView infoList;
    public IRecyclerView recommendList;
    public TextView tipText;
    public TextView agreementText;
    public View activityInfoLayout;
    public ImageView activityImage;
    public TextView activityNameText;
    public TextView activityInfoText;
    public TextView stepTitleText;
    public View synthesisInfoView;
    public View stepSuccessLayout;
    public View burnLayout;
    public IRecyclerView<SynthesisBurnArcItem> burnListView;
    public TextView emptyBurnText;
    public RelativeLayout tagLayout;
    public WordWrapView numberWrapView;
    public View moreNumbersButton;
    public TextView moreNumbersLabel;
    public ImageView moreNumbersArrow;
    /**
     * Last bean accepted by bindOrderDetail, and null until then. Several click handlers,
     * onBuyAgainClick and onPayRetryClick among them, read it without a null check. For that
     * reason, bindFirstStatusButtons and showOrderStatus attach those handlers only when the field
     * is set.
     */
    public OrderDetailInfoBean orderDetail;
    /**
     * Status label derived from type, status and targetType at the last bind.
     */
    public OrderStatusLabelEnum orderStatus;
    /**
     * Copied from the bean at each bind and passed unchanged to continuePay when an unpaid order
     * is paid again.
     */
    public int payChannel;
    /**
     * Set at each bind from the bean's type. bindFirstStatusButtons switches on it, so an order
     * must be bound before that method runs, because a switch on a null enum throws.
     */
    public OrderTypeEnum orderType;
    /**
     * Written only by bindActionButtons, and only for orders that are neither physical nor paid
     * with points. Those two branches return before the assignment.
     */
    public GoodsSaleStatusEnum saleStatus;
    public TopTitleBarView titleBar;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView statusDescText;
    public View actionLayout;
    public ImageView thumbImage;
    public TextView goodsNameText;
    public TextView itemTypeText;
    /**
     * Timer of the currently shown countdown. startCountdown replaces it, and cancelCountdown
     * stops it but leaves the reference in place.
     */
    public SoftCountDownTimer countDownTimer;
    /**
     * Starts empty and is overwritten by the intent extras, by each bound bean, and by bindWebPage
     * or bindPayCallback when a payment starts. The pay and web callbacks read it to poll or
     * reload the right order.
     */
    public String orderId = "";
    /**
     * Raw amount string from the last bean. onSecondLevelMarketClick trims its zeros for the
     * confirm dialog.
     */
    public String amount = "";
    /**
     * Set to one of two fixed names by bindOrderDetail for blind-box and collection goods.
     * Physical goods leave the previous value, and the confirm dialog shows it.
     */
    public String goodsTypeName = "";
    /**
     * Total count of goods numbers in the order. showOrderNumbers compares the chips shown against
     * it to decide whether more pages exist.
     */
    public int maxBuyCount = 1;
    /**
     * One-shot flag from the extras. saveRefreshFlag posts its refresh event once and then clears
     * it.
     */
    public boolean isRefreshMineInfo = false;
    /**
     * Remembers whether the last payment result was a success, so that refreshOrderDetail can
     * toast after the delayed reload.
     */
    public boolean paySuccess = false;
    public boolean isPointsPay = false;
    /**
     * True when the bean's type equals PHYSICAL. It switches the price, labels, buttons and
     * description to their exchange layouts.
     */
    public boolean isPhysical = false;
    /**
     * Caller code from the extras. The value 1000 stops handleOrderAction from opening the
     * second-market detail, and 1002 keeps this screen open in finishIfNeeded.
     */
    public int targetFrom = 0;
    /**
     * Page to request next from loadGoodsNum. It resets to 1 on every multi-number bind and grows
     * by one for each non-empty page shown.
     */
    public int numberPage = 1;
    /**
     * True while the number toggle should load another page, and false once the shown chips reach
     * maxBuyCount or an empty page arrives.
     */
    public boolean hasMoreNumbers = true;
    /**
     * Handles the pay response for this screen; getPayParams wraps it. A response arriving after
     * the activity has died is dropped.
     */
    public PaySdk.WxPayCallback payCallback = new PaySdk.WxPayCallback() {
        @Override
        public void wxPayResp(Activity activity, BaseResp resp) {
            if (resp == null) {
                return;
            }
            if (!ActivityStateUtils.isActivityAlive(activity)) {
                return;
            }
            // Codes are handled one by one. A zero code polls the order status; -1 and -2 each
            // show their own short toast; any other code does nothing.
            int errCode = resp.errCode;
            if (errCode != -2) {
                if (errCode != -1) {
                    if (errCode == 0) {
                        ((OrderDetailPresenter) OrderDetailActivity.accessPresenter(OrderDetailActivity.this))
                                .pollOrderStatus(OrderDetailActivity.accessOrderId(OrderDetailActivity.this));
                    }
                } else {
                    ToastUtils.showShort("\u652f\u4ed8\u5931\u8d25!");
                }
            } else {
                ToastUtils.showShort("\u5df2\u53d6\u6d88\u652f\u4ed8!");
            }
        }

        @Override
        public void wxPayInvoke(Activity activity, BaseReq req) {}
    };
    /**
     * Result of a web-page payment. A success goes through onPaymentResult with false, so the
     * screen reloads after the delay but refreshOrderDetail shows no success toast. A failure
     * changes nothing.
     */
    public WebViewManager.WebCallback webCallback = new WebViewManager.WebCallback() {
        @Override
        public void onWebResult(boolean success) {
            if (success) {
                OrderDetailActivity.accessPaymentResult(OrderDetailActivity.this, false);
            }
        }
    };
    /**
     * Share callback built with this activity; it is not used anywhere else in this class.
     */
    public ShareCallback shareCallback = new OrderShareCallback(this);
    /**
     * Kept as a field so that onDestroy can remove the same Runnable that onPaymentResult posted.
     */
    public Runnable refreshRunnable = () -> refreshAfterPayment();

    /**
     * Click target that opens the collection screen on tab 1; the view argument is ignored, as it
     * is in the other small handlers below.
     */
    private void openCollectionTabOne(View view) {
        openMyArtTab(1);
    }

    /**
     * Row binder for the payout-account label. It greys the label and strips any drawable and
     * click action from the value. For a bank card (settlement type 0) the extra view only loses
     * its text; otherwise its drawables and listener are cleared too.
     */
    private void resetAccountViewsWithCheck(boolean isBankCard, TextView labelView, TextView valueView, TextView extraView) {
        if (labelView != null) {
            labelView.setTextColor(getResources().getColor(Colors.text_gray));
        }
        if (valueView != null) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueView.setOnClickListener(null);
        }
        if (extraView != null) {
            if (!isBankCard) {
                extraView.setText("");
                extraView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                extraView.setOnClickListener(null);
            } else {
                extraView.setText("");
            }
        }
    }

    private void onSettledOrderAction(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    /**
     * Default row binder: grey label, value with no drawable and no click action, and empty extra
     * text.
     */
    private void resetInfoViews(TextView labelView, TextView valueView, TextView extraView) {
        if (labelView != null) {
            labelView.setTextColor(getResources().getColor(Colors.text_gray));
        }
        if (valueView != null) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueView.setOnClickListener(null);
        }
        if (extraView != null) {
            extraView.setText("");
        }
    }

    private void onCollectionTabTwoClick(View view) {
        openMyArtTab(1);
    }

    /**
     * Static bridges that let the anonymous callbacks and the timer listener reach this instance's
     * fields and methods.
     */
    public static String accessOrderId(OrderDetailActivity activity) {
        return activity.orderId;
    }

    public static BasePresenter accessPresenter(OrderDetailActivity activity) {
        return activity.getPresenter();
    }

    /**
     * Same reset as resetInfoViews, except that the label takes the highlight color. It is used
     * for the formatted status row.
     */
    private void resetInfoViewsAccent(TextView labelView, TextView valueView, TextView extraView) {
        if (labelView != null) {
            labelView.setTextColor(getResources().getColor(Colors.text_highlight));
        }
        if (valueView != null) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueView.setOnClickListener(null);
        }
        if (extraView != null) {
            extraView.setText("");
        }
    }

    private void onOrderDetailClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    public static void accessPaymentResult(OrderDetailActivity activity, boolean success) {
        activity.onPaymentResult(success);
    }

    public static void accessCancelCountdown(OrderDetailActivity activity) {
        activity.cancelCountdown();
    }

    /**
     * Reads orderDetail without a null check. bindFirstStatusButtons attaches this handler only
     * when orderDetail is set.
     */
    private void onBuyAgainClick(View view) {
        goHomeAfterAction(orderType, saleStatus, orderDetail.getAlbumId(), orderDetail.getGoodsId());
    }

    private void onMarketClick(View view) {
        goHome();
    }

    public static void accessShowOrderStatus(OrderDetailActivity activity, boolean cancelled) {
        activity.showOrderStatus(cancelled);
    }

    public static TextView accessStatusDescText(OrderDetailActivity activity) {
        return activity.statusDescText;
    }

    private void onMyCollectionClick(int tabIndex, View view) {
        openMyArtTab(tabIndex);
    }

    private void onPelnoVelOpenActionClick(OrderTypeEnum typeEnum, GoodsSaleStatusEnum goodsStatus, OrderDetailInfoBean bean, View view) {
        goHomeAfterAction(typeEnum, goodsStatus, bean.getAlbumId(), bean.getGoodsId());
    }

    public static void accessShowCountdownText(OrderDetailActivity activity, long millis) {
        activity.showCountdownText(millis);
    }

    private void onSecondLevelConfirm(String targetOrderId, OrderMarketTypeEnum marketType, View view) {
        submitOrderRequest(targetOrderId, marketType);
    }

    private void onMyCollectionTabZero(View view) {
        openMyArtTab(0);
    }

    private void onExchangeClick(View view) {
        openServiceWeb();
    }

    private void onSynthesisBuyClick(OrderTypeEnum typeEnum, GoodsSaleStatusEnum goodsStatus, OrderDetailInfoBean bean, View view) {
        goHomeAfterAction(typeEnum, goodsStatus, bean.getAlbumId(), bean.getGoodsId());
    }

    /**
     * Copies only when the captured contact is non-empty. copyServiceContact then reads
     * ShareConfig again instead of using the captured value.
     */
    private void onCopyNumbersClick(String serviceContact, View view) {
        if (!TextUtils.isEmpty(serviceContact)) {
            copyServiceContact();
        }
    }

    private void onSynthesisCollectionClick(View view) {
        openMyArtTab(0);
    }

    private void onExchangeCollectionClick(View view) {
        openServiceWeb();
    }

    private void onNotSoldCollectionClick(View view) {
        openMyArtTab(0);
    }

    private void onBuyAgainWithMarket(String targetOrderId, OrderMarketTypeEnum marketType, View view) {
        onSecondLevelMarketClick(targetOrderId, marketType);
    }

    private void onCancelOrderClick(String targetOrderId, View view) {
        showCancelDialog(targetOrderId);
    }

    private void onProductBuyActionClick(OrderTypeEnum typeEnum, GoodsSaleStatusEnum goodsStatus, OrderDetailInfoBean bean, View view) {
        goHomeAfterAction(typeEnum, goodsStatus, bean.getAlbumId(), bean.getGoodsId());
    }

    private void onProductCollectionClick(View view) {
        openMyArtTab(0);
    }

    private void onResaleViewProductClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    private void onBackTitleClick(View view) {
        finishWithRefresh();
    }

    private void onResaleContinueClick(View view) {
        openMyArtTab(0);
    }

    /**
     * Throttled so that repeated taps open only one detail screen. It uses whatever bean is bound
     * at tap time, so a reload between bind and tap is taken into account.
     */
    private void onCollectionViewClick(View view) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        OrderDetailInfoBean detail = this.orderDetail;
        if (detail == null) {
            return;
        }
        // The type enum is rebuilt from the current bean rather than taken from the orderType
        // field.
        handleOrderAction(OrderTypeEnum.getType(detail.getType()), detail);
    }

    private void onResaleCollectionClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    /**
     * Sends the cancel request for the given order; the presenter's answer arrives in
     * onOrderCancelled. The Unit return value fits a Kotlin function type.
     */
    private Unit onWebPageRequest(String targetOrderId) {
        getPresenter().cancelOrder(targetOrderId);
        return null;
    }

    private void onResaleCollectionTabClick(View view) {
        openMyArtTab(0);
    }

    /**
     * Same target as onBuyAgainClick; showOrderStatus attaches it only when orderDetail is
     * non-null.
     */
    private void onPayRetryClick(View view) {
        goHomeAfterAction(orderType, saleStatus, orderDetail.getAlbumId(), orderDetail.getGoodsId());
    }

    private void onResaleViewAllClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    private void onCollectionTabZeroClick(View view) {
        openMyArtTab(0);
    }

    private void onResaleCollectionViewClick(View view) {
        openMyArtTab(0);
    }

    /**
     * Runs five seconds after onPaymentResult. It is skipped if the activity is finishing or
     * destroyed, because hiding the loader and reloading would then touch views that are gone.
     */
    private void refreshAfterPayment() {
        if (!isDestroyed() && !isFinishing()) {
            hideLoading();
            refreshOrderDetail();
        }
    }

    private void onResaleViewGoodsClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    /**
     * Toggle for the number chips. While more pages exist, it asks the presenter for page
     * numberPage, and the answer appends through showGoodsNum. Once everything is loaded, it
     * clears the chips, resets paging and the label, and redraws only the first list captured at
     * bind time.
     */
    private void onShowAllNumbersClick(List list, View view) {
        if (hasMoreNumbers) {
            getPresenter().loadGoodsNum(orderId, numberPage);
        } else {
            // Both removal calls run, so the view holds no child before the first list is drawn
            // again.
            numberWrapView.removeAllViews();
            numberWrapView.removeAllViewsInLayout();
            numberPage = 1;
            hasMoreNumbers = true;
            moreNumbersLabel.setText("\u67e5\u770b\u66f4\u591a\u7f16\u53f7");
            moreNumbersArrow.setImageResource(ResDrawable.icon_arrow_down);
            showOrderNumbers(list);
        }
    }

    private void onResaleMarketClick(View view) {
        goHome();
    }

    /**
     * Row binder for the delivery address; the reset is the same as resetInfoViews.
     */
    private void resetAddressViews(TextView labelView, TextView valueView, TextView extraView) {
        if (labelView != null) {
            labelView.setTextColor(getResources().getColor(Colors.text_gray));
        }
        if (valueView != null) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueView.setOnClickListener(null);
        }
        if (extraView != null) {
            extraView.setText("");
        }
    }

    private void onPelnoVelProductClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    /**
     * Row binder for the shipping tip. It uses the highlight label color and clears the value and
     * extra views.
     */
    private void resetTipViews(TextView labelView, TextView valueView, TextView extraView) {
        if (labelView != null) {
            labelView.setTextColor(getResources().getColor(Colors.text_highlight));
        }
        if (valueView != null) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueView.setOnClickListener(null);
        }
        if (extraView != null) {
            extraView.setText("");
        }
    }

    private void onPelnoVelCollectionTabClick(View view) {
        openMyArtTab(1);
    }

    private void onPelnoVelResellClick(OrderTypeEnum typeEnum, OrderDetailInfoBean bean, View view) {
        handleOrderAction(typeEnum, bean);
    }

    /**
     * Presenter callback after a successful cancel. It stops the countdown, redraws the cancelled
     * state, and posts event 10001007 so that other screens can react.
     */
    @Override
    public void onOrderCancelled() {
        cancelCountdown();
        showOrderStatus(true);
        EventBus.getDefault().post(new EventMessage<>(10001007));
    }

    /**
     * Extras overwrite the fields only when a non-empty bundle is present; targetFrom falls back
     * to 0 when its key is missing. The bean is then taken out of ParamStorage and removed, so a
     * second call, as from onNewIntent, binds only a newly stored bean, and bindOrderDetail
     * ignores null.
     */
    @Override
    public void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            targetFrom = extras.getInt("targetFrom");
            orderId = extras.getString("orderId");
            isRefreshMineInfo = extras.getBoolean("isRefreshMineInfo", false);
        }
        bindOrderDetail((OrderDetailInfoBean) ParamStorage.getInstance().getAndRemove("orderDetailInfo"));
    }

    /**
     * Appends one chip per goods number and works out whether another page is needed. The count is
     * the chips already shown plus this page's size, taken before anything is added. Example:
     * maxBuyCount 5, 3 chips shown and 2 incoming numbers give a count of 5, so the label switches
     * to its collapse text with an up arrow and hasMoreNumbers becomes false.
     */
    public final void showOrderNumbers(List<String> list) {
        StringBuilder builder = new StringBuilder().append("####### ====== goodsNumList: ");
        boolean noMore = false;
        LogTool.log(builder.append(list == null ? 0 : list.size()).toString());
        // Entries skipped below as empty still count here, so the page math follows the server's
        // list size rather than the number of chips drawn.
        int count = numberWrapView.getChildCount() + (list == null ? 0 : list.size());
        // The label and arrow change only while the toggle is visible; the multi-number bind hides
        // it when the first list already covers maxBuyCount.
        if (moreNumbersButton.getVisibility() == View.VISIBLE) {
            String label = count >= maxBuyCount ? "\u6536\u8d77" : "\u67e5\u770b\u66f4\u591a\u7f16\u53f7";
            moreNumbersLabel.setText(label);
            int arrowRes = count >= maxBuyCount ? ResDrawable.icon_arrow_up : ResDrawable.icon_arrow_down;
            moreNumbersArrow.setImageResource(arrowRes);
        }
        if (list != null && !list.isEmpty()) {
            for (String goodsNo : list) {
                // A chip shows only the part before the first slash, prefixed with a hash mark; an
                // entry that parses to empty adds no chip.
                String firstGoodsNo = parseFirstGoodsNo(goodsNo);
                if (TextUtils.isEmpty(firstGoodsNo)) {
                    continue;
                }
                TextView textView = new TextView(this);
                textView.setTextSize(12.0F);
                textView.setTextColor(ContextCompat.getColor(this, Colors.album_rectangle_text));
                textView.setText("#" + firstGoodsNo);
                textView.setBackgroundResource(Backgrounds.buddy_tag_tip_bg);
                numberWrapView.addView(textView);
            }
            // noMore is always false here, so this sets hasMoreNumbers to count < maxBuyCount, and
            // the page number moves forward.
            hasMoreNumbers = count < maxBuyCount ? true : noMore;
            numberPage++;
            return;
        }
        // A null or empty page ends paging without advancing numberPage.
        hasMoreNumbers = false;
    }

    /**
     * Shows the confirm dialog. Its confirm action is a CancelOrderListener that holds this
     * activity and the order id; the actual cancel request is made by onCancelConfirmed.
     */
    public final void showCancelDialog(String targetOrderId) {
        DialogUtilKt.showConfirmDialog(this, "\u53d6\u6d88\u8ba2\u5355",
                "\u540c\u4e00\u8d26\u53f7\u4e00\u6bb5\u65f6\u95f4\u5185\u7d2f\u8ba1\u53d6\u6d883\u6b21\u8ba2\u5355\uff0c\u5c06\u4f1a\u88ab\u9650\u8d2d\u4e00\u6bb5\u65f6\u95f4",
                "\u6211\u518d\u60f3\u60f3", "\u53d6\u6d88\u8ba2\u5355", null, null, new CancelOrderListener(this, targetOrderId));
    }

    /**
     * Copies the share URL from ShareConfig and confirms with a short toast.
     */
    public final void copyServiceContact() {
        ClipboardUtils.copyToClipboard(ShareConfig.getInstance().getShareUrl());
        ToastUtils.showShort("\u590d\u5236\u6210\u529f");
    }

    /**
     * Clears the cached web page, keyed by the URL's file name, before opening the URL, so that an
     * older copy is not shown again. This screen then finishes.
     */
    public final void openServiceWeb() {
        String url = AgreementUrls.getServiceUrl();
        String fileName = FileNameUtils.getFileName(url);
        WebViewManager.getInstance().clearPage(fileName);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Router.openPage(this, "/module_app/activity/commonWebActivity", bundle);
        finishWithRefresh();
    }

    /**
     * Ignores all four arguments and goes home, so every "buy again" style button lands on the
     * same home tab.
     */
    public final void goHomeAfterAction(OrderTypeEnum typeEnum, GoodsSaleStatusEnum goodsStatus, String albumId, String goodsId) {
        goHome();
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Cancels any running timer first, so only one listener can write the countdown. Ticks arrive
     * every 1000 ms until millis runs out.
     */
    public final void startCountdown(long millis) {
        cancelCountdown();
        (countDownTimer = new SoftCountDownTimer(millis, 1000L, new SoftCountDownTimer.CountDownListener() {
            private void updateCountdown(long remain) {
                OrderDetailActivity.accessShowCountdownText(OrderDetailActivity.this, remain);
            }

            @Override
            public void onTick(long remain) {
                // Only the countdown text is posted to the main thread; the expiry branch below
                // calls the activity directly from whatever thread delivers the tick.
                MainThreadExecutor.getInstance().runOnUiThread(() -> updateCountdown(remain));
                // A tick with at most about one second left counts as expiry. The order is shown
                // as cancelled and the timeout is set to 3000, without waiting for onFinish.
                if (remain < 1001L) {
                    // cancelCountdown runs the finish path first, which calls
                    // showOrderStatus(false); showOrderStatus(true) then overrides the header and
                    // buttons with the cancelled state.
                    OrderDetailActivity.accessCancelCountdown(OrderDetailActivity.this);
                    OrderDetailActivity.accessShowOrderStatus(OrderDetailActivity.this, true);
                    OrderDetailActivity.this.setTimeoutMillis(3000);
                }
            }

            @Override
            public void onFinish() {
                // Restores the small description size that the 32dp countdown span replaced, then
                // rewrites the description with the current time.
                OrderDetailActivity.accessStatusDescText(OrderDetailActivity.this).setTextSize(12.0F);
                OrderDetailActivity.accessShowOrderStatus(OrderDetailActivity.this, false);
                LogTool.log("#### [OrderDetailActivity] downTime_finish");
            }
        })).start();
    }

    /**
     * Colors the whole countdown string and sets it to 32dp. It replaces the status description,
     * which is why later paths set the text size back to 12.
     */
    public final void showCountdownText(long millis) {
        String text = formatCountdown(millis);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.black_333333)), 0, builder.length(), 33);
        builder.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(32.0F)), 0, builder.length(), 33);
        setPriceText(new SpannableStringBuilder().append(builder));
    }

    /**
     * Puts the description back to 12sp even when no timer exists, so that redraws after a
     * countdown look normal.
     */
    public final void cancelCountdown() {
        TextView descText = this.statusDescText;
        if (descText != null) {
            descText.setTextSize(12.0F);
        }
        SoftCountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // The timer's own onFinish is called before cancel. The field still holds the stopped
            // timer afterwards, so every later call, as from the next bind or onDestroy, reaches
            // it again.
            timer.onFinish();
            this.countDownTimer.cancel();
        }
    }

    /**
     * Builds the rows of the info list in a fixed order: the amount (left out for the three
     * synthesis statuses), then the copyable order ID, then the share, account and status rows for
     * special types, then the address and shipping tip for entity or physical goods. The whole
     * list is handed to setData at the end.
     */
    public final void bindPriceAndLabels(OrderDetailInfoBean bean) {
        if (bean == null) {
            return;
        }
        OrderStatusLabelEnum status = OrderStatusLabelEnum.getStatus(bean.getType(), bean.getStatus(),
                bean.getTargetType());
        int isEntity = bean.getIsEntity();
        List list = new ArrayList<>();
        if (status != OrderStatusLabelEnum.SYNTHESIS_5_F && status != OrderStatusLabelEnum.SYNTHESIS_5_1
                && status != OrderStatusLabelEnum.SYNTHESIS_5_2) {
            // A missing or blank amount is shown as "0", with trailing zeros removed.
            String amountText = StringUtils.trimZerosOrDefault(bean.getAmount(), "0");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Cash orders get a currency-prefixed amount at 20dp. Points or physical orders get
            // the bare amount at 16dp followed by a diamond icon, labelled with that diamond
            // type's description.
            if (!isPhysical && !isPointsPay) {
                builder.append("\u00a5 " + amountText);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, builder.length(), 33);
                builder.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(20.0F)), 0, builder.length(), 33);
                list.add(new LabelItem("\u8ba2\u5355\u91d1\u989d\uff1a", builder));
            } else {
                builder.append(amountText);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, builder.length(), 33);
                builder.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(16.0F)), 0, builder.length(), 33);
                SpannableStringBuilder iconBuilder = new SpannableStringBuilder("  ");
                OrderDetailInfoBean detail = this.orderDetail;
                // Falls back to the NONE type when no bean is stored. bindOrderDetail stores the
                // bean before calling this method, so in practice the same bean supplies the type.
                int diamondType = detail != null ? detail.getDiamondType() : DiamondTypeEnum.NONE.getType();
                DiamondTypeEnum diamond = DiamondTypeEnum.Companion.fromType(diamondType);
                int resId = diamond.getResId();
                // A resource id of 0 means the type has no icon, so the amount is shown without
                // the trailing image span.
                if (resId != 0) {
                    Drawable drawable = getResources().getDrawable(resId);
                    drawable.setBounds(0, 0, DimenUtils.dpToPx(20.0F), DimenUtils.dpToPx(20.0F));
                    // The image span covers only the first of the two spaces, and the second keeps
                    // a gap after the icon.
                    iconBuilder.setSpan(new CenteredImageSpan(drawable), 0, 1, 1);
                    builder.append(iconBuilder);
                }
                list.add(new LabelItem(String.format("\u6d88\u8017%1$s\uff1a", diamond.getDesc()), builder));
            }
        }
        // The order-ID row shows a single ellipsized line with a copy icon, and tapping the value
        // copies the ID and toasts.
        LabelItem orderIdItem = new LabelItem("\u8ba2\u5355ID\u53f7\uff1a", bean.getOrderId(), false, (labelView, valueView, extraView) -> {
            if (valueView != null) {
                valueView.setMaxLines(1);
                valueView.setEllipsize(TextUtils.TruncateAt.END);
                valueView.setCompoundDrawablePadding(DimenUtils.dpToPx(5.0F));
                valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResDrawable.icon_copy_black, 0);
                valueView.setOnClickListener(clickedView -> {
                    ClipboardUtils.copyToClipboard(bean.getOrderId());
                    ToastUtils.showShort("\u8ba2\u5355ID\u5df2\u590d\u5236");
                });
            }
            if (extraView != null) {
                extraView.setText("");
            }
        });
        list.add(orderIdItem);
        // Only special types get the share, account and status rows; other orders skip straight to
        // the address block.
        boolean specialType = OrderStatusFormatter.getInstance().isSpecialType(bean.getType());
        LabelItem secondItem = null;
        LabelItem accountItem;
        if (specialType) {
            LabelItem shareOrderItem;
            // The share-ID row appears only when the bean has a non-empty share order, and it
            // copies that ID when tapped.
            if (!StringUtils.isNullString(bean.getShareOrder())) {
                shareOrderItem = new LabelItem("\u5206\u8d26ID\u53f7\uff1a", bean.getShareOrder(), false, (labelView, valueView, extraView) -> {
                    if (valueView != null) {
                        valueView.setMaxLines(1);
                        valueView.setEllipsize(TextUtils.TruncateAt.END);
                        valueView.setCompoundDrawablePadding(DimenUtils.dpToPx(5.0F));
                        valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResDrawable.icon_copy_black, 0);
                        valueView.setOnClickListener(clickedView -> {
                            ClipboardUtils.copyToClipboard(bean.getShareOrder());
                            ToastUtils.showShort("\u5206\u8d26ID\u5df2\u590d\u5236");
                        });
                    }
                    if (extraView != null) {
                        extraView.setText("");
                    }
                });
                list.add(shareOrderItem);
                setInfoVisible(orderIdItem, true);
            } else {
                shareOrderItem = null;
            }
            // The payout-account row appears only for the two settled resale statuses.
            if (status == OrderStatusLabelEnum.PRODUCT_RESALE_2_3 || status == OrderStatusLabelEnum.BLIND_BOX_3_3) {
                // Settlement type 0 shows the card id as the account, types 1 and 3 each show
                // their own fixed wallet name, and any other value shows the generic balance name.
                boolean isBankCard = bean.getSettlementType() == 0;
                int settlementType = bean.getSettlementType();
                String accountName;
                if (settlementType != 0) {
                    if (settlementType != 1) {
                        if (settlementType != 3) {
                            accountName = "\u94b1\u5305\u4f59\u989d";
                        } else {
                            accountName = "\u7edf\u7edf\u4ed8\u94b1\u5305";
                        }
                    } else {
                        accountName = "\u6613\u5b9d\u94b1\u5305";
                    }
                } else {
                    accountName = bean.getCardId();
                }
                // The formatter's needsAttention check picks the bank-aware binder; otherwise the
                // default grey reset is used.
                if (OrderStatusFormatter.getInstance().needsAttention(bean)) {
                    boolean bankCard = isBankCard;
                    secondItem = new LabelItem("\u5230\u8d26\u8d26\u6237\uff1a", accountName, false,
                            (labelView, valueView, extraView) -> resetAccountViewsWithCheck(bankCard, labelView, valueView, extraView));
                } else {
                    secondItem = new LabelItem("\u5230\u8d26\u8d26\u6237\uff1a", accountName, false,
                            (labelView, valueView, extraView) -> resetInfoViews(labelView, valueView, extraView));
                }
                list.add(secondItem);
                setInfoVisible(orderIdItem, true);
                setInfoVisible(shareOrderItem, true);
            }
            SpannableStringBuilder statusSpan = OrderStatusFormatter.getInstance()
                    .buildStatusSpan(bean.getType(), bean.getStatus(), bean.getTargetType(), bean.getShareStatus(),
                    bean.getSettlementType());
            // The formatted status row is added only when the span is non-blank and the order is
            // neither entity nor physical, and adding it hides the account row.
            if (!StringUtils.isBlank(statusSpan) && isEntity != 1 && !isPhysical) {
                list.add(new LabelItem(statusSpan, null, false, 0, (labelView, valueView, extraView) -> resetInfoViewsAccent(labelView, valueView, extraView)));
                setInfoVisible(orderIdItem, true);
                setInfoVisible(shareOrderItem, true);
                setInfoVisible(secondItem, false);
            }
            // The locals are swapped here, so accountItem now holds the account row and secondItem
            // holds the share row for the visibility calls below.
            accountItem = secondItem;
            secondItem = shareOrderItem;
        } else {
            accountItem = null;
        }
        // Entity or physical orders get an address row of the form "name mobile" followed by "city
        // address" on a second line. Null parts become empty strings, so missing fields leave bare
        // spaces rather than "null".
        if (isEntity == 1 || isPhysical) {
            String receiveName = StringUtils.nullToEmpty(bean.getReceiveName());
            String receiveMobile = StringUtils.nullToEmpty(bean.getReceiveMobile());
            String receiveCity = StringUtils.nullToEmpty(bean.getReceiveCity());
            String receiveAddress = StringUtils.nullToEmpty(bean.getReceiveAddress());
            StringBuilder addressBuilder = new StringBuilder().append(receiveName).append(" ").append(receiveMobile).append("\n").append(receiveCity)
                    .append(" ").append(receiveAddress);
            list.add(new LabelItem("\u6536\u8d27\u5730\u5740\uff1a", addressBuilder, false,
                    (labelView, valueView, extraView) -> resetAddressViews(labelView, valueView, extraView)));
            // The shipping-time tip is added only for entity goods that are not of the physical
            // order type.
            if (!isPhysical) {
                list.add(new LabelItem("\u5b9e\u7269\u85cf\u54c1\u901a\u5e38\u5728\u4e70\u4e0b\u540e1~10\u4e2a\u5de5\u4f5c\u65e5\u5185\u53d1\u51fa\uff0c\u8bf7\u7559\u610f\u76f8\u5173\u53d1\u8d27\u901a\u77e5\u3002",
                        "", false, 0, (labelView, valueView, extraView) -> resetTipViews(labelView, valueView, extraView)));
            }
            setInfoVisible(orderIdItem, true);
            setInfoVisible(secondItem, true);
            setInfoVisible(accountItem, true);
        }
        infoList.setData(list);
    }

    /**
     * Closes the screen with the refresh flag except when the caller code is 1002; in that case
     * the screen stays under the newly opened detail page.
     */
    public final void finishIfNeeded() {
        if (targetFrom != 1002) {
            finishWithRefresh();
        }
    }

    /**
     * Sets the header title and icon from the formatter. Physical and points orders instead show a
     * fixed success title and the share-success icon.
     */
    public final void bindStatusButtons(OrderDetailInfoBean bean) {
        if (bean == null) {
            return;
        }
        int type = bean.getType();
        int status = bean.getStatus();
        int targetType = bean.getTargetType();
        int shareStatus = bean.getShareStatus();
        int settlementType = bean.getSettlementType();
        String statusTitle = OrderStatusFormatter.getInstance().getStatusTitle(type, status, targetType, shareStatus, settlementType);
        setStatusText(isPhysical || isPointsPay ? "\u5151\u6362\u6210\u529f" : statusTitle);
        setCollectIcon(!isPhysical && !isPointsPay ? OrderStatusFormatter.getInstance().getStatusIconResId(type, status, shareStatus, settlementType, targetType) : ResDrawable.icon_share_success);
        OrderStatusLabelEnum labelStatus = OrderStatusLabelEnum.getStatus(type, status, targetType);
        OrderResellStatusEnum resellStatus = OrderResellStatusEnum.getStatus(shareStatus, settlementType);
        int productResale = labelStatus == OrderStatusLabelEnum.PRODUCT_RESALE_2_3 ? 1 : 0;
        int pelnoVelResale = labelStatus == OrderStatusLabelEnum.BLIND_BOX_3_3 ? 1 : 0;
        int settlementFailure = resellStatus == OrderResellStatusEnum.SETTLEMENT_FAILURE ? 1 : 0;
        int failRetry = resellStatus != OrderResellStatusEnum.SETTLEMENT_FAIL_RETRY ? 0 : 1;
        if ((productResale != 0 || pelnoVelResale != 0) && (settlementFailure != 0 || failRetry != 0)) {
            getPresenter();
        }
    }

    /**
     * The refresh event is posted before finish, so listeners see it while this screen is still on
     * top.
     */
    public final void finishWithRefresh() {
        saveRefreshFlag();
        finish();
    }

    /**
     * Redraws the header and buttons to the first-purchase state after a payment, but only for
     * PRODUCT and BLIND_BOX orders; other types leave the screen unchanged. "My collection" opens
     * tab 1 for blind boxes and tab 0 for products.
     */
    public final void bindFirstStatusButtons() {
        OrderStatusLabelEnum label = OrderStatusLabelEnum.STATUS_LABEL_UNKNOWN;
        int tabIndex = 0;
        switch (orderType) {
            case PRODUCT:
                label = OrderStatusLabelEnum.PRODUCT_0_1;
                break;
            case BLIND_BOX:
                label = OrderStatusLabelEnum.BLIND_BOX_1_1;
                tabIndex = 1;
                break;
            default:
                break;
        }
        if (label == OrderStatusLabelEnum.BLIND_BOX_1_1 || label == OrderStatusLabelEnum.PRODUCT_0_1) {
            setStatusText(label.title);
            setCollectIcon(ResDrawable.icon_uncollected);
            buyButton.setText("\u7ee7\u7eed\u8d2d\u4e70");
            if (orderDetail != null) {
                buyButton.setOnClickListener(view -> onBuyAgainClick(view));
            } else {
                buyButton.setOnClickListener(null);
            }
            collectionButton.setText("\u6211\u7684\u85cf\u54c1");
            int selectedTab = tabIndex;
            collectionButton.setOnClickListener(view -> onMyCollectionClick(selectedTab, view));
        }
    }

    /**
     * Always writes the current time to the description. Only when cancelled is true does it also
     * replace the title, hide the icon and rewire both buttons.
     */
    public final void showOrderStatus(boolean cancelled) {
        setPriceText(TimeUtils.formatTime(System.currentTimeMillis(), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
        if (cancelled) {
            setStatusText("\u8ba2\u5355\u5df2\u53d6\u6d88");
            setCollectIcon(0);
            buyButton.setText("\u7ee7\u7eed\u8d2d\u4e70");
            if (orderDetail != null) {
                buyButton.setOnClickListener(view -> onPayRetryClick(view));
            } else {
                buyButton.setOnClickListener(null);
            }
            collectionButton.setText("\u6211\u7684\u85cf\u54c1");
            collectionButton.setOnClickListener(view -> onCollectionTabZeroClick(view));
        }
    }

    /**
     * Fills the activity card and the burn list, then shows or hides the synthesis sections by
     * status label.
     */
    public final void bindActivityAndSynthesis(OrderDetailInfoBean bean) {
        if (bean == null) {
            return;
        }
        int type = bean.getType();
        int status = bean.getStatus();
        int targetType = bean.getTargetType();
        String activityName = bean.getActivityName();
        String activityInfo = bean.getActivityInfo();
        String picUrl = ImageUrlConfig.buildImageUrl(bean.getActivityPic());
        activityNameText.setText(activityName);
        activityInfoText.setText(activityInfo);
        ImageLoader.getInstance()
                .loadRoundedCorners(this, picUrl, activityImage, Backgrounds.bg_card, DensityUtil.dpToPx(10.0F), ImageView.ScaleType.CENTER_CROP,
                RoundedCornersTransformation.CornerType.ALL, null);
        List burnList = bean.getBurnList();
        int visible = View.VISIBLE;
        int size;
        if (burnList != null && !burnList.isEmpty()) {
            // Each burn item gets a third of the screen width after 30dp of margin. Example: a
            // 1080px screen at density 3 gives (1080 − 90) / 3 = 330px.
            int itemWidth = (ScreenUtils.getScreenWidth(this) - DimenUtils.dpToPx(30.0F)) / 3;
            List<SynthesisBurnArcItem> list = new ArrayList<>();
            for (SynthesisBurnArcInfoBean burnBean : (List<SynthesisBurnArcInfoBean>) burnList) {
                list.add(new SynthesisBurnArcItem(burnBean, itemWidth));
            }
            size = list.size();
            burnListView.setData(list);
        } else {
            size = 0;
        }
        // Every section is made visible first, so the switch only has to hide what does not apply
        // to this status.
        burnListView.setVisibility(View.VISIBLE);
        emptyBurnText.setVisibility(View.GONE);
        stepTitleText.setVisibility(View.VISIBLE);
        synthesisInfoView.setVisibility(View.VISIBLE);
        activityInfoLayout.setVisibility(View.VISIBLE);
        OrderStatusLabelEnum labelStatus = OrderStatusLabelEnum.getStatus(type, status, targetType);
        switch (labelStatus) {
            // For SYNTHESIS_5_F the success step is hidden, and the empty-state text replaces the
            // list when no burn items exist.
            case SYNTHESIS_5_F:
                this.actionLayout.setVisibility(View.VISIBLE);
                stepSuccessLayout.setVisibility(View.GONE);
                burnLayout.setVisibility(View.VISIBLE);
                burnListView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                emptyBurnText.setVisibility(size > 0 ? View.GONE : visible);
                break;
            case SYNTHESIS_5_1:
                this.actionLayout.setVisibility(View.VISIBLE);
                stepSuccessLayout.setVisibility(View.VISIBLE);
                // Success statuses keep the burn section only when at least one burn item exists.
                burnLayout.setVisibility(size <= 0 ? View.GONE : visible);
                break;
            case SYNTHESIS_5_2:
                this.actionLayout.setVisibility(View.VISIBLE);
                stepSuccessLayout.setVisibility(View.VISIBLE);
                burnLayout.setVisibility(size <= 0 ? View.GONE : visible);
                break;
            // Non-synthesis orders hide the step title, the synthesis info and the activity card.
            default:
                stepTitleText.setVisibility(View.GONE);
                synthesisInfoView.setVisibility(View.GONE);
                activityInfoLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                stepSuccessLayout.setVisibility(View.VISIBLE);
                burnLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The milliseconds are turned into whole seconds by truncation before formatting; 65999 ms
     * gives 65 seconds.
     */
    public final String formatCountdown(long millis) {
        return SoftCountDownTimer.formatTime(millis / 1000L);
    }

    /**
     * For second-level market orders, the pay request is sent only after the user confirms a
     * dialog showing the trimmed amount and the goods type name. If building the dialog throws,
     * the request goes out directly. Other market types submit at once.
     */
    public final void onSecondLevelMarketClick(String targetOrderId, OrderMarketTypeEnum marketType) {
        if (marketType == OrderMarketTypeEnum.SECOND_LEVEL) {
            try {
                DialogUtils.showConfirm(this, StringUtils.trimZeros(amount), goodsTypeName, view -> onSecondLevelConfirm(targetOrderId, marketType, view));
            } catch (Exception e) {
                e.printStackTrace();
                submitOrderRequest(targetOrderId, marketType);
            }
        } else {
            submitOrderRequest(targetOrderId, marketType);
        }
    }

    /**
     * Keeps the part before the first slash. Examples: "12/100" gives "12", "12/" gives "12",
     * "/100" gives "" and "1/2/3" gives "1"; a value without a slash is returned as it is, and an
     * empty value gives "".
     */
    public final String parseFirstGoodsNo(String goodsNo) {
        if (TextUtils.isEmpty(goodsNo)) {
            return "";
        }
        if (!goodsNo.contains("/")) {
            return goodsNo;
        }
        if (goodsNo.startsWith("/")) {
            return "";
        }
        if (goodsNo.endsWith("/")) {
            return goodsNo.substring(0, goodsNo.length() - 1);
        }
        return goodsNo.split("/")[0];
    }

    /**
     * Stops the countdown, redraws the first-purchase buttons, shows the loader for 5000 ms and
     * posts refreshRunnable for the same delay, so the reload starts as the overlay ends. The flag
     * decides whether refreshOrderDetail toasts.
     */
    public final void onPaymentResult(boolean paySuccess) {
        this.paySuccess = paySuccess;
        cancelCountdown();
        bindFirstStatusButtons();
        setTimeoutMillis(5000);
        MainThreadExecutor.getInstance().postDelayed(refreshRunnable, 5000);
    }

    /**
     * Builds "# 7/100" from "7" and "100", with the "/100" part in the highlight color. A total
     * that StringUtils reports as a null string is left out, and a null goods number becomes
     * empty.
     */
    public SpannableStringBuilder buildNumberText(String goodsNum, String totalNum) {
        String numText = StringUtils.nullToEmpty(goodsNum);
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        String totalText = "/" + totalNum;
        SpannableStringBuilder totalBuilder = new SpannableStringBuilder(totalText);
        totalBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.text_highlight)), 0, totalText.length(), 33);
        builder.append("# ").append(numText);
        if (!StringUtils.isNullString(totalNum)) {
            builder.append(totalBuilder);
        }
        return builder;
    }

    /**
     * Posts the pending refresh event before reloading, so screens behind this one update together
     * with it.
     */
    public final void refreshOrderDetail() {
        if (paySuccess) {
            ToastUtils.showShort("\u652f\u4ed8\u6210\u529f");
        }
        saveRefreshFlag();
        getPresenter().reloadOrderDetail();
    }

    /**
     * Every presenter error is toasted; code 8193 also closes the screen.
     */
    @Override
    public void onResultCode(int code, String message) {
        ToastUtils.showShort(message);
        if (code == 8193) {
            finishWithRefresh();
        }
    }

    /**
     * The format fills the placeholder with four spaces. The icon span covers characters 4 to 7,
     * which are three of those spaces, because the prefix before the placeholder is three
     * characters long. The whole text is then set to 12dp.
     */
    public final SpannableStringBuilder buildServiceText(String serviceContact) {
        String text = String.format("\u5ba2\u670d(%1$s %2$s)", "    ", serviceContact);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable drawable = getResources().getDrawable(ResDrawable.icon_service);
        drawable.setBounds(0, 0, DimenUtils.dpToPx(10.0F), DimenUtils.dpToPx(10.0F));
        builder.setSpan(new ExpandableImageSpan(drawable, 1), 4, 7, 18);
        builder.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(12.0F)), 0, builder.length(), 33);
        return builder;
    }

    /**
     * Called from back, destroy, finishWithRefresh and refreshOrderDetail. Because the flag is
     * cleared after each call, the refresh event is posted at most once for each time the flag is
     * set.
     */
    public final void saveRefreshFlag() {
        LogTool.logWithTag("OrderDetailActivity", "\u662f\u5426\u901a\u77e5\u5237\u65b0\uff1a" + isRefreshMineInfo);
        if (isRefreshMineInfo) {
            EventBus.getDefault().post(new EventMessage<>(10001008));
        }
        isRefreshMineInfo = false;
    }

    /**
     * Shows both buttons and clears the tip, then wires both buttons by order kind and status.
     * Physical and points orders return early, so saleStatus keeps its previous value for them.
     */
    public final void bindActionButtons(OrderDetailInfoBean bean) {
        if (bean == null) {
            return;
        }
        buyButton.setVisibility(View.VISIBLE);
        collectionButton.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        tipText.setText("");
        boolean physical = this.isPhysical;
        int invisible = View.INVISIBLE;
        if (physical) {
            buyButton.setText("\u7ee7\u7eed\u5151\u6362");
            buyButton.setOnClickListener(view -> onExchangeClick(view));
            ((LinearLayout.LayoutParams) buyButton.getLayoutParams()).weight = 0.4F;
            String serviceContact = ShareConfig.getInstance().getShareUrl();
            collectionButton.setText(buildServiceText(serviceContact));
            collectionButton.setOnClickListener(view -> onCopyNumbersClick(serviceContact, view));
            // INVISIBLE rather than GONE keeps the button's space when no service contact is
            // configured.
            collectionButton.setVisibility(!TextUtils.isEmpty(serviceContact) ? View.VISIBLE : invisible);
            ((LinearLayout.LayoutParams) collectionButton.getLayoutParams()).weight = 0.6F;
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(StringUtils.getStringResource(AppStrings.exchange_positive_day));
            tipText.setCompoundDrawablesWithIntrinsicBounds(ResDrawable.icon_home_evaluate, 0, 0, 0);
            return;
        }
        if (isPointsPay) {
            buyButton.setText("\u7ee7\u7eed\u5151\u6362");
            buyButton.setOnClickListener(view -> onExchangeCollectionClick(view));
            collectionButton.setText("\u6211\u7684\u85cf\u54c1");
            collectionButton.setOnClickListener(view -> onNotSoldCollectionClick(view));
            return;
        }
        String currentOrderId = bean.getOrderId();
        OrderMarketTypeEnum marketType = OrderMarketTypeEnum.getType(bean.getOrderType());
        OrderTypeEnum typeEnum = OrderTypeEnum.getType(bean.getType());
        GoodsSaleStatusEnum goodsStatus = GoodsSaleStatusEnum.getStatus(bean.getStatus());
        saleStatus = goodsStatus;
        OrderStatusLabelEnum labelStatus = OrderStatusLabelEnum.getStatus(bean.getType(), bean.getStatus(),
                bean.getTargetType());
        switch (typeEnum) {
            case PRODUCT:
            case BLIND_BOX:
                switch (labelStatus) {
                    // These are the unpaid statuses that bindOrderDetail counts down. The buttons
                    // offer "pay again" through the market check, plus a cancel that opens the
                    // confirm dialog.
                    case PRODUCT_0_5:
                    case BLIND_BOX_1_5:
                        buyButton.setText("\u7ee7\u7eed\u8d2d\u4e70");
                        buyButton.setOnClickListener(view -> onBuyAgainWithMarket(currentOrderId, marketType, view));
                        collectionButton.setText("\u53d6\u6d88\u8ba2\u5355");
                        collectionButton.setOnClickListener(view -> onCancelOrderClick(currentOrderId, view));
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(StringUtils.getStringResource(AppStrings.mini_bag_has_been_frozen));
                        break;
                    default:
                        buyButton.setText("\u7ee7\u7eed\u8d2d\u4e70");
                        buyButton.setOnClickListener(view -> onProductBuyActionClick(typeEnum, goodsStatus, bean, view));
                        collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                        collectionButton.setOnClickListener(view -> onProductCollectionClick(view));
                        // Only the sold-out statuses add the tip; every other product or blind-box
                        // status ends here without a tip.
                        if (labelStatus != OrderStatusLabelEnum.PRODUCT_0_6 && labelStatus != OrderStatusLabelEnum.BLIND_BOX_1_6) {
                            break;
                        }
                        tipText.setVisibility(View.VISIBLE);
                        tipText.setText(StringUtils.getStringResource(AppStrings.mini_bag_sold_out));
                        break;
                }
                break;
            case PRODUCT_RESALE:
                switch (labelStatus) {
                    case PRODUCT_RESALE_2_1:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onResaleViewProductClick(typeEnum, bean, view));
                        collectionButton.setText("\u7ee7\u7eed\u5bc4\u552e");
                        collectionButton.setOnClickListener(view -> onResaleContinueClick(view));
                        break;
                    case PRODUCT_RESALE_2_2:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onResaleCollectionClick(typeEnum, bean, view));
                        collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                        collectionButton.setOnClickListener(view -> onResaleCollectionTabClick(view));
                        break;
                    case PRODUCT_RESALE_2_3:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onResaleViewAllClick(typeEnum, bean, view));
                        collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                        collectionButton.setOnClickListener(view -> onResaleCollectionViewClick(view));
                        break;
                    default:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onResaleViewGoodsClick(typeEnum, bean, view));
                        collectionButton.setText("\u524d\u5f80\u5e02\u573a");
                        collectionButton.setOnClickListener(view -> onResaleMarketClick(view));
                        break;
                }
                break;
            case BLIND_BOX_OPEN:
                buyButton.setText("\u7ee7\u7eed\u8d2d\u4e70");
                buyButton.setOnClickListener(view -> onPelnoVelOpenActionClick(typeEnum, goodsStatus, bean, view));
                collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                collectionButton.setOnClickListener(view -> onMyCollectionTabZero(view));
                break;
            case SYNTHESIS:
                buyButton.setText("\u7ee7\u7eed\u8d2d\u4e70");
                buyButton.setOnClickListener(view -> onSynthesisBuyClick(typeEnum, goodsStatus, bean, view));
                collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                collectionButton.setOnClickListener(view -> onSynthesisCollectionClick(view));
                break;
            case BLIND_BOX_RESALE:
                switch (labelStatus) {
                    case BLIND_BOX_3_1:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onPelnoVelProductClick(typeEnum, bean, view));
                        collectionButton.setText("\u7ee7\u7eed\u5bc4\u552e");
                        collectionButton.setOnClickListener(view -> onPelnoVelCollectionTabClick(view));
                        break;
                    case BLIND_BOX_3_2:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onPelnoVelResellClick(typeEnum, bean, view));
                        collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                        collectionButton.setOnClickListener(view -> openCollectionTabOne(view));
                        break;
                    case BLIND_BOX_3_3:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onSettledOrderAction(typeEnum, bean, view));
                        collectionButton.setText("\u6211\u7684\u85cf\u54c1");
                        collectionButton.setOnClickListener(view -> onCollectionTabTwoClick(view));
                        break;
                    default:
                        buyButton.setText("\u67e5\u770b\u5546\u54c1");
                        buyButton.setOnClickListener(view -> onOrderDetailClick(typeEnum, bean, view));
                        collectionButton.setText("\u524d\u5f80\u5e02\u573a");
                        collectionButton.setOnClickListener(view -> onMarketClick(view));
                        break;
                }
                break;
            // Other order types keep whatever text and listeners the buttons already had.
            default:
                break;
        }
    }

    /**
     * Opens the user's collection screen on the given tab with a fixed flag value, then finishes
     * this screen with the refresh flag.
     */
    public final void openMyArtTab(int tabIndex) {
        String userIdHash = UserSession.getInstance().getUserIdHash();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", userIdHash);
        bundle.putSerializable("tabIndex", tabIndex);
        Navigation.INSTANCE.navigateUrlWithFlags(this, "/module_uc/fragment/MyArtFragment", 603979776, bundle);
        finishWithRefresh();
    }

    /**
     * An id of 0 both clears and hides the icon; showOrderStatus uses this for the cancelled
     * state.
     */
    public final void setCollectIcon(int resId) {
        statusIcon.setImageResource(resId);
        statusIcon.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the stored pay channel with the request, so a repeat payment uses the order's original
     * channel.
     */
    public final void submitOrderRequest(String targetOrderId, OrderMarketTypeEnum marketType) {
        getPresenter().continuePay(targetOrderId, marketType, payChannel);
    }

    public final void setStatusText(String text) {
        statusText.setText(text);
    }

    /**
     * Opens home on page index 1 and child tab 0, posts events 10001020 (with payload 0) and
     * 10001038, then finishes this screen.
     */
    public final void goHome() {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPageIndex", 1);
        bundle.putInt("childTabPageIndex", 0);
        Router.openPage(this, "/module_app/activity/homeActivity", bundle);
        EventBus.getDefault().post(new EventMessage<>(10001020, Integer.valueOf(0)));
        EventBus.getDefault().post(new EventMessage<>(10001038));
        finishWithRefresh();
    }

    /**
     * Empty text hides the description, so statuses without a subtitle take no space.
     */
    public final void setPriceText(CharSequence text) {
        statusDescText.setText(text);
        statusDescText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPayFinished(boolean finished) {
        // Only a paid order counts as a successful payment. Otherwise the screen is left as it is.
        if (finished) {
            onPaymentResult(true);
        }
    }

    /**
     * Returns true unless the order is first-level and its label is PRODUCT_0_4, 0_5 or 0_6. For
     * example, a first-level order at PRODUCT_0_5 gives false and shows no goods number, while a
     * second-level one at the same status gives true.
     */
    public final boolean isRetryableStatus(int type, int status, int targetType, int marketType, int albumType) {
        OrderStatusLabelEnum labelStatus = OrderStatusLabelEnum.getStatus(type, status, targetType);
        return marketType != OrderMarketTypeEnum.FIRST_LEVEL.type || labelStatus != OrderStatusLabelEnum.PRODUCT_0_4
                && labelStatus != OrderStatusLabelEnum.PRODUCT_0_5 && labelStatus != OrderStatusLabelEnum.PRODUCT_0_6;
    }

    /**
     * Null items are ignored, so callers can pass rows that were never created.
     */
    public final void setInfoVisible(LabelItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /**
     * Records which order the web payment belongs to before returning the shared callback.
     */
    @Override
    public WebViewManager.WebCallback bindWebPage(String orderId) {
        this.orderId = orderId;
        return webCallback;
    }

    /**
     * The back arrow finishes with the refresh flag, and a tap on the action area opens the
     * product detail.
     */
    @Override
    public void bindListeners() {
        titleBar.setLeftClick(view -> onBackTitleClick(view));
        actionLayout.setOnClickListener(view -> onCollectionViewClick(view));
    }

    /**
     * Opens the detail page that fits the order type. Physical goods and synthesis orders do not
     * close this screen; the other branches call finishIfNeeded after opening a page.
     */
    public final void handleOrderAction(OrderTypeEnum typeEnum, OrderDetailInfoBean bean) {
        if (bean == null) {
            return;
        }
        String albumId = bean.getAlbumId();
        String goodsId = bean.getGoodsId();
        bean.getGoodsName();
        bean.getThumbPic();
        String goodsNumText = "" + bean.getGoodsNum();
        bean.getTotalNum();
        int marketType = bean.getOrderType();
        // A synthesis order whose status value equals SYNTHESIS_5_2's opens the second-market
        // page; any other synthesis status opens the product page instead.
        int synthesisDone = OrderStatusLabelEnum.SYNTHESIS_5_2.status == bean.getStatus() ? 1 : 0;
        switch (typeEnum) {
            case BLIND_BOX_OPEN:
                if (targetFrom != 1000) {
                    FlutterRouter.getInstance().openSecondMarketAlbumDetail(this, albumId, goodsId);
                }
                finishIfNeeded();
                break;
            case SYNTHESIS:
                if (synthesisDone == 0) {
                    // Only non-native synthesis goods open the web product page, with empty ids
                    // replacing missing ones. Native goods that are not finished open nothing.
                    if (bean.getIsNative() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url",
                                AgreementUrls.getProductUrl(TextUtils.isEmpty(albumId) ? "" : albumId,
                                TextUtils.isEmpty(goodsId) ? "" : goodsId));
                        bundle.putString("title", StringUtils.getStringResource(AppStrings.synthesis_goods_detail));
                        bundle.putInt("basicOpenWebActions", 1003);
                        Router.openPage(this, "/module_app/activity/commonWebActivity", bundle);
                    }
                    break;
                }
                if (targetFrom != 1000) {
                    FlutterRouter.getInstance().openSecondMarketAlbumDetail(this, albumId, goodsId);
                }
                break;
            case BLIND_BOX:
            case BLIND_BOX_RESALE:
                {
                    // First-level orders open the blind-box detail with an empty goods id, and
                    // other market types pass the real goods id.
                    String targetGoodsId = marketType == OrderMarketTypeEnum.FIRST_LEVEL.type ? "" : goodsId;
                    FlutterRouter.getInstance().openPelnoVelDetail(this, albumId, targetGoodsId);
                    finishIfNeeded();
                    break;
                }
            case PHYSICAL:
                FlutterRouter.getInstance().openPhysicalAlbumDetail(this, goodsId, 1);
                break;
            default:
                {
                    int type = bean.getType();
                    int status = bean.getStatus();
                    int targetType = bean.getTargetType();
                    bean.getAlbumType();
                    OrderStatusLabelEnum labelStatus = OrderStatusLabelEnum.getStatus(type, status, targetType);
                    // A first-level order at PRODUCT_0_4, 0_5 or 0_6 with goods number 0 opens the
                    // album detail. Otherwise the second-market detail opens, unless the caller
                    // code is 1000.
                    if (marketType == OrderMarketTypeEnum.FIRST_LEVEL.type && (labelStatus
                            == OrderStatusLabelEnum.PRODUCT_0_4 || labelStatus == OrderStatusLabelEnum.PRODUCT_0_5
                            || labelStatus == OrderStatusLabelEnum.PRODUCT_0_6) && bean.getGoodsNum() == 0) {
                        FlutterRouter.getInstance().openAlbumDetail(this, albumId, goodsId);
                    } else if (targetFrom != 1000) {
                        FlutterRouter.getInstance().openSecondMarketAlbumDetail(this, albumId, goodsId);
                    }
                    finishIfNeeded();
                    break;
                }
        }
    }

    /**
     * Ignores a null bean and any result that arrives after the activity has started finishing,
     * because every step below writes to views.
     */
    @Override
    public void bindOrderDetail(OrderDetailInfoBean detail) {
        if (detail == null) {
            return;
        }
        if (!isDestroyed() && !isFinishing()) {
            // Stops any earlier countdown before rebinding, so a reload of an order that is no
            // longer unpaid does not keep ticking.
            cancelCountdown();
            this.orderDetail = detail;
            orderId = detail.getOrderId();
            maxBuyCount = detail.getMaxBuyCount();
            int type = detail.getType();
            detail.getStatus();
            int settlementType = detail.getSettlementType();
            int channel = payChannel = detail.getPayChannel();
            int physicalType = OrderTypeEnum.PHYSICAL.type;
            int shown = 1;
            // Both flags must be set before the binders below run, because they switch layouts on
            // them.
            isPhysical = type == physicalType;
            isPointsPay = OrderPayTypeEnum.isPointsPay(channel);
            OrderTypeEnum typeEnum = orderType = OrderTypeEnum.getType(type);
            OrderResellStatusEnum resellStatus = OrderResellStatusEnum.getStatus(detail.getShareStatus(), settlementType);
            // Order of calls matters: the status buttons and synthesis section come first, then
            // the description, the goods row, the info list and the action buttons. Each step
            // reads the fields set above.
            bindStatusButtons(detail);
            bindActivityAndSynthesis(detail);
            OrderStatusLabelEnum labelStatus = OrderStatusLabelEnum.getStatus(detail.getType(), detail.getStatus(),
                    detail.getTargetType());
            orderStatus = labelStatus;
            // The description has four sources: a fixed tracking line for physical orders, the
            // countdown for unpaid orders, share-status tips for settled resales, or the label's
            // subtitle. For BLIND_BOX_4_1 and 4_2 the subtitle is a format that receives the
            // blind-box name.
            if (isPhysical) {
                setPriceText("\u8bf7\u5173\u6ce8\u6700\u65b0\u7269\u6d41\u4fe1\u606f");
            } else if (labelStatus != OrderStatusLabelEnum.PRODUCT_0_5 && labelStatus != OrderStatusLabelEnum.BLIND_BOX_1_5) {
                OrderStatusLabelEnum resaleSettled = OrderStatusLabelEnum.PRODUCT_RESALE_2_3;
                if (labelStatus != resaleSettled && labelStatus != OrderStatusLabelEnum.BLIND_BOX_3_3) {
                    String subTitle = labelStatus.subTitle;
                    setPriceText(labelStatus == OrderStatusLabelEnum.BLIND_BOX_4_1 || labelStatus == OrderStatusLabelEnum.BLIND_BOX_4_2
                            ? String.format(subTitle, StringUtils.nullToEmpty(detail.getBlindName())) : subTitle);
                } else {
                    // The tip receives one of two fixed goods names (chosen by which settled
                    // status applies), the owner name and the resale status.
                    setPriceText(OrderResellStatusEnum.getShareOrderStatusTips(labelStatus == resaleSettled ? "\u85cf\u54c1"
                            : labelStatus == OrderStatusLabelEnum.BLIND_BOX_3_3 ? "\u76f2\u76d2" : "",
                            StringUtils.nullToEmpty(detail.getOwnerName()), resellStatus));
                }
            } else {
                // The text is drawn once before the timer starts, so the remaining time shows at
                // once instead of after the first tick.
                showCountdownText(detail.getRemainTime());
                startCountdown(detail.getRemainTime());
            }
            ImageLoader.getInstance()
                    .loadRoundedCorners(this, ImageUrlConfig.buildImageUrl(detail.getThumbPic()), thumbImage, Backgrounds.bg_card, 0, ImageView.ScaleType.CENTER_CROP,
                    RoundedCornersTransformation.CornerType.ALL, null);
            goodsNameText.setText(detail.getGoodsName());
            switch (typeEnum) {
                case BLIND_BOX:
                case BLIND_BOX_RESALE:
                    goodsTypeName = "\u76f2\u76d2";
                    quantityText.setText("");
                    // Blind boxes show their count in the type text and clear the quantity view.
                    this.itemTypeText.setText("\u6570\u91cf: x" + detail.getBlindNum());
                    break;
                case PHYSICAL:
                    {
                        this.itemTypeText.setText("");
                        int goodsNum = detail.getGoodsNum();
                        // A goods number of 0 leaves the quantity text from the previous bind.
                        if (goodsNum > 0) {
                            quantityText.setText("\u6570\u91cf: x" + goodsNum);
                        }
                        quantityText.setTextColor(AppInfoUtils.getColorSafe(Colors.text_gray));
                        break;
                    }
                default:
                    {
                        goodsTypeName = "\u85cf\u54c1";
                        this.itemTypeText.setTextColor(AppInfoUtils.getColorSafe(Colors.item_tx_price));
                        // An origin of "1" shows neither a quantity nor a number.
                        if ("1".equals(detail.getOrigin())) {
                            quantityText.setText("");
                            this.itemTypeText.setText("");
                            break;
                        }
                        boolean showNumber = isRetryableStatus(detail.getType(), detail.getStatus(), detail.getTargetType(), detail.getOrderType(),
                                detail.getAlbumType());
                        int buyCount = detail.getMaxBuyCount();
                        // Multi-buy orders show "x" plus the count. When numbers are allowed, the
                        // chips replace the type text; otherwise a fixed random-number label
                        // appears.
                        if (buyCount > 1) {
                            TextView typeText = this.itemTypeText;
                            int grayColor = Colors.text_gray;
                            typeText.setTextColor(AppInfoUtils.getColorSafe(grayColor));
                            quantityText.setText("\u6570\u91cf: x" + buyCount);
                            quantityText.setTextColor(AppInfoUtils.getColorSafe(grayColor));
                            if (showNumber) {
                                this.itemTypeText.setText("");
                                tagLayout.setVisibility(View.VISIBLE);
                                String details = detail.getDetails();
                                List numberList = new ArrayList<>();
                                // Details are split on commas. "a,b,c" gives three entries, text
                                // without a comma gives one, and empty details give none, which
                                // ends paging at once.
                                if (!TextUtils.isEmpty(details)) {
                                    if (!details.contains(",")) {
                                        numberList.add(details);
                                    } else {
                                        numberList.addAll(Arrays.asList(details.split(",")));
                                    }
                                }
                                int smallGap = DimenUtils.dpToPx(5.0F);
                                int largeGap = DimenUtils.dpToPx(10.0F);
                                DimenUtils.dpToPx(15.0F);
                                DimenUtils.dpToPx(20.0F);
                                numberWrapView.setPaddingAndSpacing(largeGap, smallGap, largeGap, largeGap);
                                // Chips and paging are reset before the first list is drawn, so a
                                // reload does not add a second copy of the numbers.
                                numberWrapView.removeAllViews();
                                numberWrapView.removeAllViewsInLayout();
                                numberPage = 1;
                                hasMoreNumbers = true;
                                // The "more" toggle is hidden when the first list already covers
                                // maxBuyCount. Example: maxBuyCount 10 with 4 numbers keeps it
                                // visible.
                                int moreVisibility = numberList.size() >= maxBuyCount ? View.GONE : View.VISIBLE;
                                moreNumbersButton.setVisibility(moreVisibility);
                                moreNumbersButton.setOnClickListener(view -> onShowAllNumbersClick(numberList, view));
                                showOrderNumbers(numberList);
                                break;
                            }
                            this.itemTypeText.setText("\u7f16\u53f7\u968f\u673a");
                            tagLayout.setVisibility(View.GONE);
                            break;
                        }
                        tagLayout.setVisibility(View.GONE);
                        quantityText.setText("");
                        // A single goods number shows as "# n/total"; with number 0 or a
                        // restricted status, the random-number label appears in grey.
                        if (showNumber && detail.getGoodsNum() != 0) {
                            this.itemTypeText.setText(buildNumberText(String.valueOf(detail.getGoodsNum()), String.valueOf(detail.getTotalNum())));
                            break;
                        }
                        this.itemTypeText.setText("\u7f16\u53f7\u968f\u673a");
                        this.itemTypeText.setTextColor(AppInfoUtils.getColorSafe(Colors.text_gray));
                        break;
                    }
            }
            // Stored after the binders above and before the amount is needed by the confirm
            // dialog.
            amount = detail.getAmount();
            bindPriceAndLabels(detail);
            bindActionButtons(detail);
            List<TimelineEntry> list = OrderStatusFormatter.getInstance().buildTimeline(detail);
            recommendList.setData(list);
            // The timeline container is hidden when the formatter returns null or an empty list.
            int hasTimeline = list == null || list.isEmpty() ? 0 : shown;
            recommendContainer.setVisibility(hasTimeline != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Records which order the Wx payment belongs to, so that a zero response code polls the right
     * one.
     */
    @Override
    public PaySdk.WxPayCallback bindPayCallback(String orderId) {
        this.orderId = orderId;
        return payCallback;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_order_detail;
    }

    @Override
    public void onNumbersUpdated(List<String> list) {
        showOrderNumbers(list);
    }

    /**
     * Posts the pending refresh event before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        saveRefreshFlag();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops any pending delayed reload, so neither runs against a
        // destroyed activity, then posts the refresh event if it is still pending.
        cancelCountdown();
        MainThreadExecutor.getInstance().removeCallbacks(refreshRunnable);
        saveRefreshFlag();
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // Event 10001005 makes the presenter refresh the current order; the null check covers
        // events that arrive without a presenter.
        if (event.getCode() == 10001005 && getPresenter() != null) {
            getPresenter().refreshOrder(orderId);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed, because without it readIntentExtras would read the first intent's
        // extras again.
        setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter decides whether a reload is needed; the call relies on getPresenter
        // returning non-null by the time the screen resumes.
        getPresenter().reloadIfLoaded();
    }

    /**
     * Every view field used by the binders is assigned here, so this must run before
     * bindOrderDetail.
     */
    @Override
    public void initViews() {
        titleBar = (TopTitleBarView) viewFinder.findView(ViewIds.utb_layout);
        initBaseViews();
        StatusBarKt.setActivityDarkFont(this, false);
        StatusBarKt.setActivityTitleBar(this, titleBar);
        statusIcon = viewFinder.findImageView(ViewIds.iv_order_detail_status_icon);
        (statusText = viewFinder.findTextView(ViewIds.tv_order_detail_status_text)).setTypeface(FontLoader.getMediumFont());
        statusDescText = viewFinder.findTextView(ViewIds.tv_order_detail_status_desc);
        actionLayout = viewFinder.findView(ViewIds.layout_action);
        thumbImage = viewFinder.findImageView(ViewIds.imgIcon);
        (goodsNameText = viewFinder.findTextView(ViewIds.tv_goodsname)).setTypeface(FontLoader.getMediumFont());
        itemTypeText = viewFinder.findTextView(ViewIds.tv_item_type_name);
        quantityText = (TextView) viewFinder.findView(ViewIds.tv_quantity);
        buyButton = (Button) viewFinder.findView(ViewIds.goBuy);
        collectionButton = viewFinder.findTextView(ViewIds.tv_room);
        extraButtonText = viewFinder.findTextView(ViewIds.share_btn_tx);
        infoList = (IRecyclerView) viewFinder.findView(ViewIds.lv_info);
        recommendContainer = viewFinder.findView(ViewIds.top_bg_yellow);
        recommendList = (IRecyclerView) viewFinder.findView(ViewIds.lv_log);
        tipText = (TextView) viewFinder.findView(ViewIds.txt_share_status);
        (agreementText = (TextView) viewFinder.findView(ViewIds.tv_complaint)).setText(ProtocolSpanFactory.buildComplaintText(getResources().getColor(Colors.complaint_link)));
        // LinkMovementMethod is what makes the link spans in the complaint text respond to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        activityInfoLayout = viewFinder.findView(ViewIds.activity_info);
        activityImage = (ImageView) viewFinder.findView(ViewIds.img_activity);
        activityNameText = (TextView) viewFinder.findView(ViewIds.txt_activity_name);
        activityInfoText = (TextView) viewFinder.findView(ViewIds.txt_activity_info);
        stepTitleText = (TextView) viewFinder.findView(ViewIds.step_title_txt);
        synthesisInfoView = viewFinder.findView(ViewIds.synthesis_info);
        stepSuccessLayout = viewFinder.findView(ViewIds.layout_step_success);
        burnLayout = viewFinder.findView(ViewIds.layout_burn);
        (burnListView = (IRecyclerView) viewFinder.findView(ViewIds.lv_burn)).setLayoutManager(new LinearLayoutManager(this));
        emptyBurnText = (TextView) viewFinder.findView(ViewIds.txt_no_burn_data);
        tagLayout = (RelativeLayout) viewFinder.findView(ViewIds.mRelativeLayout5);
        numberWrapView = (WordWrapView) viewFinder.findView(ViewIds.word_wrap_view);
        moreNumbersButton = viewFinder.findView(ViewIds.mRelControl);
        moreNumbersLabel = (TextView) viewFinder.findView(ViewIds.txt_control);
        moreNumbersArrow = (ImageView) viewFinder.findView(ViewIds.img_control);
    }

    @Override
    public OrderDetailPresenter.OrderDetailView getPresenterView() {
        return this;
    }

    // OrderDetailPresenter's callback names, handed to this screen's handlers.

    @Override
    public void showOrderDetail(OrderDetailInfoBean orderDetailInfoBean) {
        // Presenter callbacks below are thin bridges to this screen's own handlers.
        bindOrderDetail(orderDetailInfoBean);
    }

    @Override
    public WebViewManager.WebViewConfig getWebViewConfig(String orderId) {
        return bindWebPage(orderId);
    }

    @Override
    public PaySdk.PayParams getPayParams(String orderId) {
        // Records the order id and wraps the shared callback, so both the request and the response
        // reach payCallback.
        PaySdk.WxPayCallback callback = bindPayCallback(orderId);
        return new PaySdk.PayParams() {
            @Override
            public void onReq(Activity activity, BaseReq req) {
                callback.wxPayInvoke(activity, req);
            }

            @Override
            public void onResp(Activity activity, BaseResp resp) {
                callback.wxPayResp(activity, resp);
            }
        };
    }

    @Override
    public void showError(int errorFlag, String errorMsg) {
        onResultCode(errorFlag, errorMsg);
    }

    @Override
    public void onPollResult(boolean isPayed) {
        // A poll result of false leaves the screen unchanged.
        onPayFinished(isPayed);
    }

    @Override
    public void showGoodsNum(List<String> list) {
        // A new page of goods numbers is appended through showOrderNumbers.
        onNumbersUpdated(list);
    }

    /** Shows the loading overlay for ms while the order settles. */
    public void setTimeoutMillis(int ms) {
        // Both the expiry branch and onPaymentResult call this, with 3000 and 5000 respectively.
        showLoading(ms);
    }

    public Unit onCancelConfirmed(String targetOrderId) {
        // Confirmation of the cancel dialog sends the cancel request; returning null satisfies the
        // Kotlin Unit return type.
        onWebPageRequest(targetOrderId);
        return null;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is always enabled for this screen.
        return true;
    }
}
