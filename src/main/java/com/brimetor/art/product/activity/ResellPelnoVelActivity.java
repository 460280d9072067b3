/*
 * Runs the screen where a user lists blind boxes for resale. It loads the box detail and the fee
 * data through PelnoVelResellPresenter, lets the user type a price and a quantity and pick
 * receiving channels, then walks through a chain of dialogs before it submits. The presenter calls
 * back into the view methods (showDetail, showPoundage, showResellConfirm, onPasswordVerified,
 * onResellSuccess and the error methods). These update fields such as salePrice, resellNum,
 * selectedPayChannels and poundageInfo, which the button state and the submission both read.
 * Submission order is: confirm-click checks, sale confirm dialog, an optional lowest-price warning
 * and rate notice, password dialog, presenter password check, then submitResell. Channel choices
 * go back to the presenter after every change, and leaving for the password web page makes
 * onResume refresh user info.
 */
package com.brimetor.art.product.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.widgets.NumberInputEditText;
import com.brimetor.art.base.widgets.pay.PayChannelPickView;
import com.brimetor.art.base.widgets.pay.PayChannelSceneEnum;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.beans.PictureDetailInfoBean;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import io.reactivex.rxjava3.functions.Consumer;

import app.main.account.user.session.UserSession;
import app.main.module.common.cache.ChannelCache;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.art.module.base.activity.ActivityLoadingHost;
import ui.pay.channel.PayChannelSelection;
import app.ui.common.DialogUtils;
import app.ui.common.KeyboardUtils;
import app.ui.common.PermissionUtils;
import app.common.DialogHelper;
import app.pelnovel.AppStrings;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.product.orderholders.ImageTextItem;
import app.product.orderholders.TwoLineItem;
import app.pelnovel.order.PelnoVelResellPresenter;
import app.statusbar.ScreenUtilsKt;
import app.statusbar.StatusBarKt;
import app.settings.Settings;
import app.image.ImageLoader;
import app.util2.JsonUtils;
import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 盲盒寄售页面。
 * <p>
 * 处理盲盒寄售的完整流程，包括：价格配置、数量选择、支付通道管理、费用计算和寄售提交。
 * 实现了{@link PelnoVelResellPresenter.PelnoVelResellView}。
 */
@Route(path = "/module_product/activity/resellPelnoVelActivity")
public class ResellPelnoVelActivity extends ActivityLoadingHost<PelnoVelResellPresenter, PelnoVelResellPresenter.PelnoVelResellView>
        implements PelnoVelResellPresenter.PelnoVelResellView {

    @BindView(ViewIds.edt_resell_sale_price_input)
    public EditText mEdtResellSalePriceInput;

    @BindView(ViewIds.tbv_top_tool_bar)
    public Toolbar mTbvTopToolBar;
    @BindView(ViewIds.tbv_top_tool_bar_back)
    public ImageView mTbvTopToolBarBack;

    @BindView(ViewIds.irlv_resell_income_detail_list)
    public IRecyclerView mIrlvResellIncomeDetailList;

    @BindView(ViewIds.pcpv_pay_channel_list)
    public PayChannelPickView mPcpvPayChannelList;
    @BindView(ViewIds.tv_resell_sale_notice)
    public TextView mTvResellSaleNotice;
    @BindView(ViewIds.btn_confirm_sale)
    public Button mBtnConfirmSale;

    @BindView(ViewIds.tv_resell_box_num_tips)
    public TextView mTvResellBoxNumTips;
    @BindView(ViewIds.tv_resell_buy_price)
    public TextView mTvResellBuyPrice;
    @BindView(ViewIds.rlv_order_info_form)
    public IRecyclerView mRlvOrderInfoForm;
    @BindView(ViewIds.iv_resell_product_icon)
    public ImageView mIvResellProductIcon;
    @BindView(ViewIds.tv_resell_product_title)
    public TextView mTvResellProductTitle;
    @BindView(ViewIds.niet_resell_sale_num_input)
    public NumberInputEditText mNietResellSaleNumInput;
    @BindView(ViewIds.nsv_scroll_view)
    public NestedScrollView mNsvScrollView;

    /** 盲盒寄售数量，表示当前用户可寄售的盲盒总数 */
    public int pelnoVelCount;

    /** 盲盒详情 */
    public PelnoVelDetailBean pelnoVelDetail;

    /** 寄售手续费配置 */
    public ArtResellPoundageBean poundageInfo;

    /** 寄售价格 */
    public double salePrice = 0.0;

    /** 盲盒ID */
    public String pelnoVelId = "";

    /** 商品ID */
    public String goodsId = "";

    /** 盲盒类型标识 */
    public int pelnoVelLabel = 0;

    /** 寄售数量 */
    public int resellNum = 1;

    /** 提示文本 */
    public CharSequence tipText = "";

    /** 提示文本 */
    public CharSequence noticeText = "";

    /**
     * 跳转到网页（如操作密码设置页面）前设为true，
     * 用于onResume中判断是否需要重新请求数据。
     */
    public boolean returningFromWeb = false;

    /**
     * 已选支付通道列表。
     * 初始为空，在收到寄售手续费响应（{@link #showPoundage}）后，
     * 从返回的支付通道列表中筛选已开通（openStatus 为 3）的通道，使用{@link #updatePayChannels}同步到Presenter。
     */
    public List<PayChannelInfoBean> selectedPayChannels = new ArrayList<>();

    /** 盲盒寄售密码回调，处理密码输入、忘记密码和密码验证结果 */
    public DialogHelper.PasswordCallback passwordCallback = new DialogHelper.PasswordCallback() {
        // Holds whatever action is handed in through setAction. onPasswordVerified reports success
        // to it and showMessage reports errors to it, and both skip the call while it is null.
        private DialogHelper.PasswordAction action;

        @Override
        public void onForgotPassword() {
            // Set before leaving so that onResume asks the presenter for fresh user info once the
            // web page closes.
            ResellPelnoVelActivity.this.returningFromWeb = true;
            // 跳转到网页
            Bundle extras = new Bundle();
            extras.putString("url", AgreementUrls.getWebUrl());
            Router.navigate(ResellPelnoVelActivity.this, "/module_app/activity/commonWebActivity", extras);
        }

        // Nothing is submitted here; the resale request is sent from onPasswordVerified, which
        // receives the verified password.
        @Override
        public void onPasswordEntered(String password) {
            ((PelnoVelResellPresenter) ResellPelnoVelActivity.this.getPresenter()).verifyOperationPassword(password);
        }

        @Override
        public void setAction(DialogHelper.PasswordAction action) {
            this.action = action;
        }

        @Override
        public DialogHelper.PasswordAction getAction() {
            return this.action;
        }
    };

    /** 支付通道选择回调，处理支付通道的选择/取消和列表获取 */
    public PayChannelSelection payChannelCallback = new PayChannelSelection() {
        @Override
        public List<PayChannelInfoBean> getPayChannels() {
            // Returns the live list, not a copy, so the picker sees the same selection that the
            // toggle below edits and that buildPayChannelIds reads.
            return ResellPelnoVelActivity.this.selectedPayChannels;
        }

        @Override
        public void onPayChannelSelected(PayChannelInfoBean channel) {
            // A null channel tap is ignored and leaves the selection unchanged.
            if (channel == null) {
                return;
            }
            // 未开通的钱包通道（openStatus 不为 3）
            if (channel.getPayChannel() > OrderPayTypeEnum.H5_QUICK_PAY.type) {
                int openStatus = channel.getOpenStatus();
                if (openStatus != 3) {
                    // 设置刷新标志
                    ChannelCache.getInstance().setRefreshRequired(true);
                    ((PelnoVelResellPresenter) ResellPelnoVelActivity.this.getPresenter())
                            .requestSellOrder(String.valueOf(channel.getPayChannel()),
                                    "该钱包暂未开通，请选择其他收款方式!");
                    return;
                }
            } else if (channel.getPayChannel() == OrderPayTypeEnum.H5_QUICK_PAY.type) {
                // 快捷支付：检查登录状态
                if (channel.getOpenStatus() != 3) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        Router.open(ResellPelnoVelActivity.this, "/module_uc/activity/loginActivity");
                    }
                    return;
                }
            }
            // 切换通道的选中状态
            if (ResellPelnoVelActivity.this.selectedPayChannels.contains(channel)) {
                ResellPelnoVelActivity.this.selectedPayChannels.remove(channel);
            } else {
                ResellPelnoVelActivity.this.selectedPayChannels.add(channel);
            }
            ResellPelnoVelActivity.this.mPcpvPayChannelList.refreshSelection();
            ResellPelnoVelActivity.this.refreshConfirmButton();
            ResellPelnoVelActivity.this.updatePayChannels();
        }
    };

    /** 收益明细列表项监听，均为空实现 */
    public ImageTextItem.ImageTextListener incomeListener = new ImageTextItem.ImageTextListener() {
        @Override
        public void onItemClick(int position) {
        }

        @Override
        public void onIconClick(int position) {
        }

        @Override
        public void onHintClick(int position) {
        }

        @Override
        public void onSubtitleClick(int position) {
        }
    };

    @Override
    public int getResellNum() {

        return this.resellNum;
    }

    /** 展示收益明细列表 */
    @Override
    public void showPriceList(List<TwoLineItem> list) {
        // A null or empty list leaves the previous rows on screen rather than clearing them.
        if (list != null && !list.isEmpty()) {
            mIrlvResellIncomeDetailList.setData(list);
        }
    }

    @Override
    public void showPoundageRate(String rateText) {
        mTvResellSaleNotice.setText(rateText);
    }

    @Override
    public void showResellConfirm(int channelType, String url, String errorMessage) {
        // An empty URL means there is nothing to open, so only the error message is toasted.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(errorMessage);
            return;
        }
        // When the wallet is not ready, the channel cache is flagged for refresh and media
        // permissions are requested first. The result consumer and the error consumer both open
        // the same page, so a denial does not block the flow. openCommonWeb also finishes this
        // screen.
        if (UserSession.getInstance().isYeepayWalletReady()) {
            openCommonWeb(channelType, url);
        } else {
            // 标记为需要刷新数据
            ChannelCache.getInstance().setRefreshRequired(true);
            // 无论权限请求结果如何都打开网页
            PermissionUtils.requestMediaPermissions(ResellPelnoVelActivity.this,
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            openCommonWeb(channelType, url);
                        }
                    },
                    new Consumer<Object>() {
                        @Override
                        public void accept(Object error) throws Throwable {
                            openCommonWeb(channelType, url);
                        }
                    });
        }
    }

    @Override
    public void showPoundageError(String errorMessage) {
        // 查看当前活动的支付通道列表。
        List<PayChannelInfoBean> payChannelList;
        // The dialog appears only when the picker has no channels at all: the view is unbound, or
        // its list is null or empty. With channels already on screen the error is dropped
        // silently. "返回" closes the page and "刷新页面" requests the fee data again.
        if (mPcpvPayChannelList == null) {
            payChannelList = null;
        } else {
            payChannelList = mPcpvPayChannelList.getPayChannelList();
        }
        if (payChannelList == null || payChannelList.isEmpty()) {
            DialogUtils.showDialog(
                    this,
                    "收款账户获取失败",
                    StringUtils.nullToEmpty(errorMessage),
                    false,
                    "返回",
                    "刷新页面",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResellPelnoVelActivity.this.onCloseClick(v);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResellPelnoVelActivity.this.requestPoundage(v);
                        }
                    });
        }
    }

    @Override
    public void onPasswordVerified(String password) {
        // Submits with the verified password first, then tells the password dialog's action, if
        // one is set, that it succeeded.
        submitResell(password);
        if (passwordCallback != null && passwordCallback.getAction() != null) {
            passwordCallback.getAction().onSuccess();
        }
    }

    @Override
    public void onResellSuccess(List<String> orderList, String orderId) {
        // Without an order id the order detail page is skipped. The Flutter refresh event and the
        // EventBus message carrying pelnoVelId are still posted, and the screen still finishes.
        if (!TextUtils.isEmpty(orderId)) {
            Bundle extras = new Bundle();
            extras.putInt("targetFrom", 1001);
            extras.putString("orderId", orderId);
            extras.putBoolean("isRefreshMineInfo", false);
            Router.navigate(ResellPelnoVelActivity.this, "/module_product/activity/artOrderDetailActivity", extras);
        }
        FlutterRouter.getInstance().postEvent("wanka_refreshBlindDetail");
        // 发送寄售成功事件。
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001008, 256, this.pelnoVelId));
        finish();
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMessage(String errorMessage) {
        // Errors go only to the password dialog's action; with no action set the message is shown
        // nowhere.
        if (passwordCallback != null && passwordCallback.getAction() != null) {
            passwordCallback.getAction().onError(errorMessage);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityResellPelnoVel;
    }

    @OnClick(ViewIds.confirmSaleButton)
    public void onViewClick(View view) {
        // The checks run in a fixed order and each one can stop the flow: throttle, the resale
        // switch on the detail, at least one channel, operation password set, then price range. A
        // detail with resell 0 blocks the sale, while a null detail lets it through.
        int id = view.getId();
        if (id == ViewIds.confirmSaleButton) {
            // The keyboard is hidden before the throttle check, so even a throttled tap closes it.
            KeyboardUtils.hideSoftInput(this);
            if (!ClickThrottle.canClickDefault()) {
                return;
            }
            if (this.pelnoVelDetail != null && this.pelnoVelDetail.getResell() == 0) {
                ToastUtils.showShort("该盲盒暂未开启寄售");
                return;
            }
            String channelIds = buildPayChannelIds();
            if (TextUtils.isEmpty(channelIds)) {
                ToastUtils.showShort("请选择收款方式");
                return;
            }
            if (!checkPayPasswordSet()) {
                return;
            }
            if (validateSalePriceRange()) {
                showSaleConfirmDialog();
            }
        }
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        if (message.getCode() == 10001005) {
            UserSession.getInstance().getCardId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so a later resume that did not come from the web
        // page does not request user info again.
        if (this.returningFromWeb) {
            this.returningFromWeb = false;
            if (getPresenter() != null) {
                getPresenter().refreshUserInfo();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showDetail(PelnoVelDetailBean detail) {
        if (detail == null) {
            return;
        }
        this.pelnoVelDetail = detail;
        // Ids from the intent extras win; the detail fills them only while they are still empty.
        if (TextUtils.isEmpty(this.pelnoVelId)) {
            this.pelnoVelId = detail.getId();
        }
        if (TextUtils.isEmpty(this.goodsId)) {
            this.goodsId = detail.getgId();
        }
        // 初始化内容视图
        String detailPicJson = detail.getDetailsPic();
        // detailsPic holds a JSON string. The icon loads only when that string parses and carries
        // a non-empty URL; otherwise the current image stays. The URL is normalized and then built
        // into the final image address.
        if (!TextUtils.isEmpty(detailPicJson)) {
            PictureDetailInfoBean pictureInfo = JsonUtils.parseObject(detailPicJson, PictureDetailInfoBean.class);
            if (pictureInfo != null && !TextUtils.isEmpty(pictureInfo.getUrl())) {
                String formattedUrl = ImageUrlConfig.buildImageUrl(ImageUrlConfig.normalizeUrl(pictureInfo.getUrl()));
                ImageLoader.INSTANCE.loadImageWithPlaceholder(mIvResellProductIcon, formattedUrl,
                        ScreenUtilsKt.dpToPx(10), ResDrawable.productIconPlaceholder);
            }
        }
        mTvResellProductTitle.setText(detail.getName());
        String priceStr = detail.getPrice();
        mTvResellBuyPrice.setText(String.format("你的买入价格：¥%1$s", priceStr));
        // The text is always set but hidden, keeping its space, when the price is empty, so a bare
        // "¥" with no value never shows.
        mTvResellBuyPrice.setVisibility(TextUtils.isEmpty(priceStr) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
    }

    @Override
    public void showPoundage(ArtResellPoundageBean poundageBean) {
        // Each fee response resets the selection: channels the user toggled are dropped, and only
        // those with openStatus 3 are selected again before the button and the presenter are
        // updated.
        if (poundageBean == null) {
            return;
        }
        this.poundageInfo = poundageBean;
        List<PayChannelInfoBean> channelList = poundageBean.getPayChannelList();
        this.selectedPayChannels.clear();
        if (channelList != null && !channelList.isEmpty()) {
            for (PayChannelInfoBean channel : channelList) {
                if (channel.getOpenStatus() == 3) {
                    this.selectedPayChannels.add(channel);
                }
            }
        }
        refreshConfirmButton();
        updatePayChannels();
        // 仅在收款渠道不为空时才渲染
        if (channelList == null || channelList.isEmpty()) {
            // 检查现有渠道是否可用
            List<PayChannelInfoBean> existingChannels = this.mPcpvPayChannelList.getPayChannelList();
            if (existingChannels == null || existingChannels.isEmpty()) {
                showPoundageError("");
            }
        } else {
            this.mPcpvPayChannelList.bindPayChannels(PayChannelSceneEnum.RESELL_ART,
                    channelList, false, payChannelCallback);
        }
        // 传入对应盲盒数量
        this.pelnoVelCount = StringUtils.toInt(poundageBean.getNum());
        refreshResellNumView();
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, pelnoVelCount stays 0. With extras but no pelnoVelNum key, it defaults
        // to 1. In both cases refreshResellNumView keeps the input's upper bound at 1 or more.
        if (extras != null && !extras.isEmpty()) {
            this.pelnoVelId = extras.getString("pelnoVelId", "");
            this.goodsId = extras.getString("goodsId", "");
            this.pelnoVelCount = extras.getInt("pelnoVelNum", 1);
            this.pelnoVelLabel = extras.getInt("pelnoVelLabel", 0);
        }
        refreshResellNumView();
    }

    @Override
    public void initView() {
        initStatusBar();
        // The toolbar is padded by the status bar height so its content sits below the status bar,
        // plus 3dp at the bottom.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        StatusBarKt.setActivityDarkFont(this, false);
        mTbvTopToolBar.setPadding(0, statusBarHeight, 0, DimenUtils.dp(3.0F));
        configurePriceInput();
        // Until the fee rate arrives the notice shows "--%" in the rate slot; showPoundageRate
        // later replaces the whole text.
        String defaultText = String.format(StringUtils.getStringResource(AppStrings.resellSaleNotice), "--%");
        mTvResellSaleNotice.setText(defaultText);
        // 寄售数量变化回调
        mNietResellSaleNumInput.setOnNumberInputCallback(newValue -> ResellPelnoVelActivity.this.onNumberChanged(newValue));
    }

    @Override
    public void initListener() {
        mTbvTopToolBarBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResellPelnoVelActivity.this.onBackClick(v);
                    }
                }
        );
        mEdtResellSalePriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 读取寄售数量，最小为1
                String amountStr = mNietResellSaleNumInput.getText().toString().trim();
                ResellPelnoVelActivity.this.resellNum = StringUtils.toIntOrDefault(amountStr, 1);
                ResellPelnoVelActivity.this.resellNum = ResellPelnoVelActivity.this.resellNum < 1 ? 1 : ResellPelnoVelActivity.this.resellNum;
                // 更新用户输入金额
                double priceValue = StringUtils.toBigDecimal(s.toString().trim()).doubleValue();
                ResellPelnoVelActivity.this.salePrice = priceValue;
                ((PelnoVelResellPresenter) ResellPelnoVelActivity.this.getPresenter()).setPrice(priceValue);
                // 刷新确认按钮状态
                ResellPelnoVelActivity.this.refreshConfirmButton();
                // Bold is applied only while the field has content; clearing it returns the text
                // to regular weight.
                if (mEdtResellSalePriceInput.getPaint() != null) {
                    boolean isBold = !TextUtils.isEmpty(s);
                    mEdtResellSalePriceInput.getPaint().setFakeBoldText(isBold);
                }
            }
        });
        mEdtResellSalePriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ResellPelnoVelActivity.this.onPriceFocusChanged(v, hasFocus);
            }
        });
    }

    @Override
    public PelnoVelResellPresenter createPresenter() {
        return new PelnoVelResellPresenter();
    }

    @Override
    public PelnoVelResellPresenter.PelnoVelResellView getMvpView() {
        return this;
    }

    /** 非 product 渠道时将价格输入框设为小数输入类型 */
    public final void configurePriceInput() {
        // Builds of any flavor other than "product" get the input type set here; "product" builds
        // keep the type from the layout.
        if (!"product".equals(Settings.flavor)) {
            if (mEdtResellSalePriceInput != null) {
                mEdtResellSalePriceInput.setInputType(8194);
            }
        }
    }

    /** 显示寄售确认对话框 */
    public final void showSaleConfirmDialog() {
        try {
            // If the dialog cannot be shown, the flow skips ahead to the lowest-price check
            // instead of stopping.
            DialogHelper.showConfirmDialog(this, StringUtils.trimZeros(String.valueOf(this.salePrice)), "盲盒",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResellPelnoVelActivity.this.onSaleConfirmed(v);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showLowestPriceWarning();
        }
    }

    /** 显示最低价格警告对话框 */
    public final void showLowestPriceWarning() {
        // Without fee data the check cannot run, so the data is requested again and the flow
        // stops; the user has to press confirm again.
        if (this.poundageInfo == null) {
            this.getPresenter().loadResellPoundage(this.pelnoVelId, String.valueOf(this.pelnoVelLabel));
            return;
        }
        String rateStr = this.poundageInfo.getLowestPriceRate();
        String lowestPriceStr = this.poundageInfo.getLowestPrice();
        BigDecimal rate = StringUtils.toBigDecimal(rateStr);
        BigDecimal lowestPrice = StringUtils.toBigDecimal(lowestPriceStr);
        BigDecimal salePriceBD = StringUtils.toBigDecimal(String.valueOf(this.salePrice));
        BigDecimal hundred = new BigDecimal(100);
        // A zero lowest price would make the division below throw, so the warning is skipped and
        // the password dialog opens directly.
        if (lowestPrice.compareTo(BigDecimal.ZERO) == 0) {
            showSalePriceDialog();
            return;
        }
        // The shortfall ratio is (lowest − sale) / lowest, kept to 2 decimals with BigDecimal
        // rounding mode 0 (ROUND_UP). Example: lowest 100 and sale 85 give 0.15. With a rate of
        // 0.10 that exceeds the rate, and the dialog shows the rate as 10.0 before trimming plus
        // "%". A sale at or above the lowest price gives zero or less and goes straight to the
        // password dialog.
        BigDecimal fee = (lowestPrice.subtract(salePriceBD)).divide(lowestPrice, 2, 0);
        if (fee.compareTo(rate) > 0) {
            String salePriceStr = StringUtils.trimZeros(String.valueOf(this.salePrice));
            String lowestPriceDisplay = StringUtils.trimZeros(lowestPriceStr);
            String rateDisplay = String.format("%1$s%%",
                    StringUtils.trimZeros(String.valueOf(rate.multiply(hundred).doubleValue())));
            // If the warning dialog fails, the flow falls back to the password dialog so the sale
            // can still continue.
            try {
                DialogHelper.showPoundageWarningDialog(this, salePriceStr,
                        lowestPriceDisplay, rateDisplay, "盲盒", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ResellPelnoVelActivity.this.onPoundageConfirmed(v);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                showSalePriceDialog();
            }
        } else {
            showSalePriceDialog();
        }
    }

    /** 显示最低价比例提示对话框，确认后弹出密码输入框 */
    public final void showLowestRateNotice() {
        // Same guard as in showLowestPriceWarning: missing fee data triggers a reload and ends the
        // flow.
        if (this.poundageInfo == null) {
            this.getPresenter().loadResellPoundage(this.pelnoVelId, String.valueOf(this.pelnoVelLabel));
            return;
        }
        try {
            // The rate is shown as a percentage; for example, 0.05 times 100 becomes 5.0 before
            // trimming, then "%" is appended.
            String rateDisplay = String.format("%1$s%%",
                    StringUtils.trimZeros(String.valueOf(StringUtils.toBigDecimal(this.poundageInfo.getLowestPriceRate())
                            .multiply(new BigDecimal(100)).doubleValue())));
            DialogHelper.showLowestRateDialog(this, rateDisplay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResellPelnoVelActivity.this.onLowestRateConfirmed(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showSalePriceDialog();
        }
    }

    /** 显示带寄售价格的操作密码输入对话框 */
    public final void showSalePriceDialog() {
        try {
            // The dialog gets passwordCallback, whose onPasswordEntered starts verification. A
            // failure here is only logged, so the flow stops with no message to the user.
            String priceStr = String.format("¥%1$s", StringUtils.trimZeros(String.valueOf(this.salePrice)));
            DialogHelper.showPriceInputDialog(this, priceStr, passwordCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 检查用户是否已设置操作密码，未设置则显示设置对话框 */
    public final boolean checkPayPasswordSet() {
        // Returns false after showing the setup dialog, which makes onViewClick stop. "去设置" opens
        // the web page and sets returningFromWeb.
        if (UserSession.getInstance().isConsiginPass()) {
            return true;
        }
        DialogHelper.showPasswordSetupDialog(this,
                "为了您的账户安全，请您设置操作密码后再进行寄售",
                "点击\"去设置\"进入\"操作密码\"页面设置操作密码",
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResellPelnoVelActivity.this.onSetPasswordClick(v);
                    }
                });
        return false;
    }

    /** 校验寄售价格范围是否合法 */
    public final boolean validateSalePriceRange() {
        // Zero and negative prices are rejected first. A bound is checked only when the detail is
        // loaded and the bound is above zero. Example with min 10 and max 500: 600 fails the upper
        // check, 5 fails the lower one, and 10 and 500 both pass.
        if (this.salePrice <= 0.0) {
            ToastUtils.showShort("寄售金额错误！");
            return false;
        }
        if (this.pelnoVelDetail != null) {
            double maxPrice = this.pelnoVelDetail.getMaxPrice();
            double minPrice = this.pelnoVelDetail.getMinPrice();
            if (maxPrice > 0.0 && this.salePrice > maxPrice) {
                ToastUtils.showShort(String.format("该盲盒寄售价格不得高于%1$s元",
                        StringUtils.trimZeros(String.valueOf(maxPrice))));
                return false;
            }
            if (minPrice > 0.0 && this.salePrice < minPrice) {
                ToastUtils.showShort(String.format("该盲盒寄售价格不得低于%1$s元",
                        StringUtils.trimZeros(String.valueOf(minPrice))));
                return false;
            }
        }
        return true;
    }

    /** 处理寄售金额输入框焦点变化 */
    private void onPriceFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInputForView(view);
        }
        String inputStr = mEdtResellSalePriceInput.getText().toString().trim();
        // An empty field uses size 20 and a filled one uses 24, in setTextSize's default unit, sp.
        int fontSize = TextUtils.isEmpty(inputStr) ? 20 : 24;
        mEdtResellSalePriceInput.setTextSize(fontSize);
    }

    /** 处理去设置按钮点击，跳转到网页 */
    private void onSetPasswordClick(View view) {
        this.returningFromWeb = true;
        Bundle extras = new Bundle();
        extras.putString("url", AgreementUrls.getWebUrl());
        Router.navigate(ResellPelnoVelActivity.this, "/module_app/activity/commonWebActivity", extras);
    }

    /** 处理数量输入变化回调 */
    private void onNumberChanged(int number) {
        // Stores the value as given and lets the presenter rebuild the summary; getResellNum
        // returns this same field.
        this.resellNum = number;
        LogTool.log("##### 盲盒寄售数量 number：" + number);
        if (getPresenter() != null) {
            getPresenter().refreshSummary();
        }
    }

    /** 处理返回按钮点击，结束当前页面 */
    private void onBackClick(View view) {
        finish();
    }

    /** 请求刷新寄售手续费信息 */
    private void requestPoundage(View view) {
        // Bound to the fee-error dialog's refresh button and reloads the fee data with this page's
        // ids.
        getPresenter().loadResellPoundage(pelnoVelId, String.valueOf(pelnoVelLabel));
    }

    /** 支付通道不可用时点击“返回”按钮关闭页面 */
    private void onCloseClick(View view) {
        finish();
    }

    /** 寄售价格确认回调，检查价格并显示对应对话框 */
    private void onSaleConfirmed(View view) {
        showLowestPriceWarning();
    }

    /** 最低价警告确认后的回调，显示最低价比例提示 */
    private void onPoundageConfirmed(View view) {
        showLowestRateNotice();
    }

    /** 最低价比例提示确认后的回调，显示密码输入框 */
    private void onLowestRateConfirmed(View view) {
        showSalePriceDialog();
    }

    /** 拼接已选支付通道 ID 字符串，多个用逗号分隔 */
    public final String buildPayChannelIds() {
        // Ids are joined in selection order; for example, channels of types 4 and 6 selected in
        // that order give "4,6". An empty list gives "", which both callers treat as no channel
        // chosen.
        if (this.selectedPayChannels == null || this.selectedPayChannels.isEmpty()) {
            return "";
        }
        int channelCount = this.selectedPayChannels.size();
        StringBuilder channelIds = new StringBuilder("");
        for (int i = 0; i < channelCount; i++) {
            PayChannelInfoBean channel = this.selectedPayChannels.get(i);
            if (channel != null) {
                if (i > 0) {
                    channelIds.append(",");
                }
                channelIds.append(channel.getPayChannel());
            }
        }
        return channelIds.toString();
    }

    /** 根据当前状态刷新确认按钮的启用状态 */
    public final void refreshConfirmButton() {
        // Enabled only with a positive price and at least one selected channel; for example, price
        // 20 with no channel stays disabled.
        boolean hasPrice = this.salePrice > 0.0;
        boolean hasChannels = this.selectedPayChannels != null && !this.selectedPayChannels.isEmpty();
        mBtnConfirmSale.setEnabled(hasPrice && hasChannels);
    }

    /** 提交寄售请求 */
    public final void submitResell(String operationPassword) {
        // The joined channel ids are the last argument of the submission. With none selected the
        // user is told to pick one, and fee data that never arrived is requested again. The price
        // is sent as String.valueOf of the double, so 10 becomes "10.0".
        String orderNo = buildPayChannelIds();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showShort("请选择收款方式");
            if (this.poundageInfo == null) {
                this.getPresenter().loadResellPoundage(pelnoVelId, String.valueOf(pelnoVelLabel));
            }
        } else {
            getPresenter().submitResell(operationPassword, pelnoVelId, String.valueOf(salePrice),
                    pelnoVelLabel, resellNum, orderNo);
        }
    }

    /** 打开通用网页并结束当前页面，钱包支付时带上标题 */
    public final void openCommonWeb(int channelType, String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        // The sand wallet type gets the title "钱包" and action code 9998; every other type gets
        // 9999 and no title. This screen then finishes and leaves the back stack.
        if (channelType == OrderPayTypeEnum.SAND_WALLET_PAY.type) {
            extras.putString("title", "钱包");
            extras.putInt("basicOpenWebActions", 9998);
        } else {
            extras.putInt("basicOpenWebActions", 9999);
        }
        Router.navigate(this, "/module_app/activity/commonWebActivity", extras);
        finish();
    }

    /** 将已选支付通道同步给 Presenter */
    public final void updatePayChannels() {
        ((PelnoVelResellPresenter) this.getPresenter()).setPayChannels(this.selectedPayChannels);
    }

    /**
     * 刷新寄售数量显示。
     * 更新寄售说明文本和数量输入组件的取值范围。
     */
    public final void refreshResellNumView() {
        LogTool.log("#### [ResellPelnoVelActivity] refreshResellNum  num: " + pelnoVelCount);

        // 寄售说明文案
        String notice = String.valueOf(pelnoVelCount);
        // The tip shows pelnoVelCount as a plain number, even when it is 0.
        mTvResellBoxNumTips.setText(String.format(StringUtils.getStringResource(AppStrings.resellBoxNumTips), notice));

        // The last bound comes from pelnoVelCount and is raised to 1 when the count is below 1, so
        // a count of 0 still gives bounds of 1.
        mNietResellSaleNumInput.setRange(
                1,
                1,
                pelnoVelCount < 1 ? 1 : pelnoVelCount
        );
    }

}
