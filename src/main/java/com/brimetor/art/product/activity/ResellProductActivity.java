/*
 * Runs a screen where the user sets a resale price for a product and picks the payout channels,
 * then passes a chain of checks and dialogs before the sale is submitted. The presenter fills the
 * screen through the view callbacks (product detail, fee data, summary rows, notice text). The
 * activity holds the shared state that button state and submission read: the price, the selected
 * channel list and the fee bean. A confirm tap runs, in order, the resell flag, channel,
 * operation-password and price-range checks, then the confirm dialog, an optional low-price and
 * fee warning, and finally the password dialog. A verified password submits the sale and opens the
 * order detail.
 */
package com.brimetor.art.product.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.widgets.pay.PayChannelPickView;
import com.brimetor.art.base.widgets.pay.PayChannelSceneEnum;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.widgets.image.DiamondTypeEnum;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import app.main.account.user.session.UserSession;
import app.main.module.common.cache.ChannelCache;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.art.module.base.activity.ActivityLoadingHost;
import ui.pay.channel.PayChannelSelection;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.ui.common.DialogUtils;
import app.ui.common.KeyboardUtils;
import app.ui.common.PermissionUtils;
import core.app.module.base.widget.dialog.PayPasswordDialog;
import app.pelnovel.AppStrings;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.product.orderholders.ImageTextItem;
import app.product.orderholders.TwoLineItem;
import app.pelnovel.order.ResellPresenter;
import app.util.display.DensityUtil;
import app.statusbar.StatusBarKt;
import app.settings.Settings;
import app.image.ImageLoader;
import lib.core.base.util.route.Router;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交商品的转让/出售
 */
@Route(path = "/module_product/activity/resellProductActivity")
public class ResellProductActivity extends ActivityLoadingHost<ResellPresenter, ResellPresenter.ResellView> implements ResellPresenter.ResellView {
    /**
     * ButterKnife fills these views from the layout, so they are non-private and stay null until
     * binding has run.
     */
    @BindView(ViewIds.btn_confirm_sale)
    public Button mBtnConfirmSale;
    @BindView(ViewIds.iv_resell_product_icon)
    public ImageView mIvResellProductIcon;
    @BindView(ViewIds.tv_resell_product_title)
    public TextView mTvResellProductTitle;
    @BindView(ViewIds.tv_resell_buy_price)
    public TextView mTvResellBuyPrice;
    @BindView(ViewIds.rlv_order_info_form)
    public IRecyclerView mRlvOrderInfoForm;
    @BindView(ViewIds.pcpv_pay_channel_list)
    public PayChannelPickView mPcpvPayChannelList;
    @BindView(ViewIds.tv_resell_sale_notice)
    public TextView mTvResellSaleNotice;
    @BindView(ViewIds.edt_resell_sale_price_input)
    public EditText mEdtResellSalePriceInput;
    @BindView(ViewIds.irlv_resell_income_detail_list)
    public IRecyclerView mIrlvResellIncomeDetailList;
    @BindView(ViewIds.tbv_top_tool_bar)
    public Toolbar mTbvTopToolBar;
    @BindView(ViewIds.tbv_top_tool_bar_back)
    public ImageView mTbvTopToolBarBack;
    @BindView(ViewIds.nsv_scroll_view)
    public NestedScrollView mNsvScrollView;

    /**
     * 商品详情
     */
    public ArtProductDetailBean productDetail;
    /**
     * 商品价格
     */
    public double price = 0;
    /**
     * Holds the spannable "# number/limit" text from buildPriceText, which updateOrderInfo shows
     * as a row.
     */
    public CharSequence productNum = "";
    public CharSequence tokenId = "";
    /**
     * Set only by showUserInfo when the presenter delivers user data.
     */
    public CharSequence walletAddress = "";
    public String authorName = "";
    /**
     * 接收到的商品ID
     */
    public String goodsId = "";
    /**
     * Copied from the product detail; the value "1" sends submitResell to the presenter's plain
     * submit, and any other value sends it to the tracked submit.
     */
    public String origin = "";

    /**
     * 需要刷新
     */
    public boolean needRefresh = false;

    /**
     * 服务费
     */
    public ArtResellPoundageBean poundage = null;

    /**
     * 支付渠道列表
     */
    public List<PayChannelInfoBean> payChannels = new ArrayList<>();
    /**
     * 操作密码输入的回调
     */
    public PayPasswordDialog.Callback passwordCallback = new PayPasswordDialog.Callback() {
        // The dialog passes in its handle through setHandle; showToast and onVerifySuccess later
        // use it to report the verify outcome back into the open dialog.
        public PayPasswordDialog.Handle handle;

        @Override
        public PayPasswordDialog.Handle getHandle() {
            return handle;
        }

        @Override
        public void onPasswordInput(String psd) {
            // Verification runs in the presenter; the result comes back through onVerifySuccess or
            // showToast, not through this callback.
            getPresenter().verifyPayPassword(psd);
        }

        @Override
        public void setHandle(PayPasswordDialog.Handle handle) {
            this.handle = handle;
        }

        @Override
        public void onForgetPassword() {
            // Sets the flag before leaving so that onResume reloads user info when the user
            // returns from the web page.
            needRefresh = true;
            Bundle bundle = new Bundle();
            bundle.putString("url", AgreementUrls.getAgreementUrl());
            Router.navigate(ResellProductActivity.this, "/module_app/activity/commonWebActivity", bundle);
        }
    };

    /**
     * 支付渠道回调
     */
    public PayChannelSelection payChannelCallback = new PayChannelSelection() {

        // A tap toggles the channel in the selection, except in two cases. A code above
        // H5_QUICK_PAY whose openStatus is not 3 is never selected; the presenter is asked to
        // confirm the payment instead. H5_QUICK_PAY whose openStatus is not 3 is also never
        // selected, and it only sends a logged-out user to login.
        @Override
        public void onPayChannelSelected(PayChannelInfoBean data) {
            if (data == null) {
                return;
            }
            if (data.getPayChannel() > OrderPayTypeEnum.H5_QUICK_PAY.type) {
                if (data.getOpenStatus() != 3) {
                    ChannelCache.getInstance().setPending(true);
                    getPresenter().confirmPayment(String.valueOf(data.getPayChannel()), "该钱包暂未开通，请选择其他收款方式!");
                    return;
                }
            } else {
                if (data.getPayChannel() == OrderPayTypeEnum.H5_QUICK_PAY.type) {
                    if (data.getOpenStatus() != 3) {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            Router.navigate(ResellProductActivity.this, "/module_uc/activity/loginActivity");
                        }
                        return;
                    }
                }
            }

            // contains and remove rely on PayChannelInfoBean equality, so a second tap on the same
            // channel removes it from the selection.
            if (getPayChannels().contains(data)) {
                getPayChannels().remove(data);
            } else {
                getPayChannels().add(data);
            }
            mPcpvPayChannelList.refreshList();
            //更新底部按钮状态
            updateConfirmButton();
            //更新收入明细
            updateIncomeDetail();
        }

        @Override
        public List<PayChannelInfoBean> getPayChannels() {
            return payChannels;
        }
    };

    /**
     * 更新底部提交按钮的状态
     */
    public final void updateConfirmButton() {
        // The button is enabled only when the price is above zero and at least one channel is
        // chosen. This runs after every price edit, every channel toggle and every fee load.
        boolean priceValid = price > 0;
        boolean hasChannel = payChannels != null && !payChannels.isEmpty();
        mBtnConfirmSale.setEnabled(priceValid && hasChannel);
    }


    private void onBackClick(View view) {
        finish();
    }


    public final boolean checkPayPassword() {
        // With no operation password set, the security tip is shown and its action goes to
        // gotoSecuritySettings; returning false stops onViewClick before any dialog chain starts.
        if (!UserSession.getInstance().isConsiginPass()) {
            PayPasswordDialog.showSecurityTip(this,
                    "为了您的账户安全，请您设置操作密码后再进行寄售",
                    "点击\"去设置\"进入\"操作密码\"页面设置操作密码",
                    null,
                    (v) -> {
                        gotoSecuritySettings(v);
                    }
            );
            return false;
        }

        return true;
    }

    private void gotoSecuritySettings(View v) {
        // This follows the same route as forget-password and also sets needRefresh, so the
        // session's password flag is reloaded in onResume.
        needRefresh = true;
        Bundle bundle = new Bundle();
        bundle.putString("url", AgreementUrls.getAgreementUrl());
        Router.navigate(this, "/module_app/activity/commonWebActivity", bundle);
    }

    /**
     * 显示操作密码输入对话框
     */
    public final void showPoundageDialog() {
        // This is the last step of every confirm path; it shows the price as "¥" plus the trimmed
        // value, and a failure is only printed, which leaves the user with no dialog.
        try {
            PayPasswordDialog.showPasswordInput(this,
                    String.format("¥%1$s", StringUtils.trimZeros(String.valueOf(price))),
                    passwordCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查藏品价格设置是否合适
     */
    public final boolean checkPriceRange() {
        // Without product detail the check fails silently, with no toast.
        if (productDetail == null) {
            return false;
        }

        if (this.price <= 0) {
            ToastUtils.showShort("寄售金额错误！");
            return false;
        }

        if (productDetail != null) {
            //获取产品最大/最小价格，在此区间内，才可寄售
            double maxPrice = productDetail.getMaxPrice();
            double minPrice = productDetail.getMinPrice();
            // Each bound applies only when it is above zero. For example, with min 10 and max 500,
            // a price of 5 shows the "not lower than 10" toast and returns false; with both at 0,
            // any positive price passes.
            if (maxPrice > 0) {
                if (this.price > maxPrice) {
                    ToastUtils.showShort(String.format("该藏品寄售价格不得高于%1$s元",
                            StringUtils.trimZeros(String.valueOf(maxPrice))));
                    return false;
                }
            }
            if (minPrice > 0) {
                if (this.price < minPrice) {
                    ToastUtils.showShort(String.format("该藏品寄售价格不得低于%1$s元",
                            StringUtils.trimZeros(String.valueOf(minPrice))));
                    return false;
                }
            }
        }

        return true;
    }

    public final void submitResell(String pwd) {
        // Channel codes are read again here because the selection can change while the dialogs are
        // open. With none left, the fee data is requested if it was never loaded.
        String payCodes = getPayChannelCodes();
        if (TextUtils.isEmpty(payCodes)) {
            ToastUtils.showShort("请选择收款方式");
            if (poundage == null) {
                getPresenter().loadPoundage(goodsId);
            }
            return;
        }
        // The price is sent as String.valueOf(double), so 12 goes out as "12.0" and 12.5 goes out
        // as "12.5".
        if ("1".equals(origin)) {
            getPresenter().submitResell(pwd, goodsId, String.valueOf(price), payCodes);
        } else {
            getPresenter().submitResellTracked(pwd, goodsId, String.valueOf(price), payCodes);
        }
    }

    @OnClick(ViewIds.btn_confirm_sale)
    public void onViewClick(View v) {
        if (v.getId() == ViewIds.btn_confirm_sale) {
            // The keyboard is hidden before the throttle check, so even a throttled tap closes it.
            // The throttle stops fast repeated taps from stacking dialog chains.
            KeyboardUtils.hideSoftInput(this);
            // 点击事件启用节流
            if (!ClickThrottle.canClickDefault()) {
                return;
            }
            // A resell value of 0 blocks the sale; if the product detail has not loaded yet, this
            // check is skipped and checkPriceRange later fails silently.
            if (productDetail != null && productDetail.getResell() == 0) {
                ToastUtils.showShort("该藏品暂未开启寄售");
                return;
            }
            if (TextUtils.isEmpty(getPayChannelCodes())) {
                ToastUtils.showShort("请选择收款方式");
                return;
            }
            if (!checkPayPassword()) {
                return;
            }
            if (!checkPriceRange()) {
                return;
            }
            showConfirmDialog();
        }
    }

    @Override
    public ResellPresenter createPresenter() {
        return new ResellPresenter();
    }

    /**
     * Builds "# " + number + "/" + total, with only the "/total" part in subPriceColor. For
     * example, number "12" and limit 500 give "# 12/500" with "/500" coloured; a null number gives
     * "# /500".
     */
    public SpannableStringBuilder buildPriceText(String productNum, int totalProductNum) {
        productNum = StringUtils.nullToEmpty(productNum);
        SpannableStringBuilder ssb = new SpannableStringBuilder("");

        SpannableStringBuilder consume = new SpannableStringBuilder(
                String.format("/%1$s", totalProductNum));
        int consumeLength = consume.length();
        consume.setSpan(
                new ForegroundColorSpan(getResources().getColor(Colors.subPriceColor)),
                0, consumeLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append("# ")
                .append(productNum)
                .append(consume);
        return ssb;
    }

    @Override
    public void showProductDetail(ArtProductDetailBean data) {
        if (data == null) {
            return;
        }
        this.productDetail = data;

        // A goodsId from the intent takes priority; the detail's id fills it only when the intent
        // gave none.
        if (TextUtils.isEmpty(goodsId)) {
            goodsId = data.getgId();
        }

        origin = data.getOrigin();
        this.authorName = data.getAuthorName();

        List<ArtProductDetailBean.GUrlsDTO> gUrls = data.getgUrls();
        if (gUrls != null && !gUrls.isEmpty()) {
            // Only the first image is loaded; its URL is encoded before the full image URL is
            // built.
            String url = ImageUrlConfig.buildImageUrl(ImageUrlConfig.encodeUrl(gUrls.get(0).getUrl()));
            ImageLoader.INSTANCE.loadImageWithPlaceholder(mIvResellProductIcon, url,
                    DensityUtil.dp2px(10), ResDrawable.f23_placeholder);
        }
        mTvResellProductTitle.setText(data.getgName());
        productNum = buildPriceText(data.getgNum(), data.getSellLimit());
        this.tokenId = data.getTokenId();

        int diamondType = data.getDiamondType();
        DiamondTypeEnum diamondTypeEnum = DiamondTypeEnum.Companion.fromType(diamondType);
        String priceText = data.getPriceCny();
        String pointText = data.getPointPrice();
        // Points purchases show the diamond type description with the point price; all others show
        // the CNY buy price. Visibility is decided by the CNY price text in both cases.
        if (OrderPayTypeEnum.isPointsPay(data.getPayChannel())) {
            mTvResellBuyPrice.setText(String.format("消耗%1$s：%2$s",
                    diamondTypeEnum.getDesc(),
                    pointText));
        } else {
            mTvResellBuyPrice.setText(String.format("您的买入价：¥%1$s", priceText));
        }
        mTvResellBuyPrice.setVisibility(TextUtils.isEmpty(priceText) ? View.INVISIBLE : View.VISIBLE);
        // This must run after authorName, productNum and tokenId are set, because the rows read
        // those fields.
        updateOrderInfo();
    }

    /**
     * 获取支付渠道Code
     */
    public final String getPayChannelCodes() {
        // Joins the selected channel codes with commas in the order they were selected; for
        // example, codes 3 and 7 give "3,7". An empty or null selection gives "", which the
        // callers treat as no channel chosen.
        if (payChannels == null || payChannels.isEmpty()) {
            return "";
        }

        int count = payChannels.size();
        StringBuilder codes = new StringBuilder("");
        for (int idx = 0; idx < count; idx++) {
            PayChannelInfoBean data = payChannels.get(idx);
            if (data != null) {
                if (idx > 0) {
                    codes.append(",");
                }
                codes.append(data.getPayChannel());
            }
        }

        return codes.toString();
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        if (data == null) {
            return;
        }
        this.walletAddress = data.getWalletAddress();
    }

    @Override
    public void initListeners() {
        mTbvTopToolBarBack.setOnClickListener((view) -> onBackClick(view));

        mEdtResellSalePriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is parsed through StringUtils.toBigDecimal and stored as a double.
                // The value is passed to the presenter, and the button state is updated on every
                // keystroke.
                price = StringUtils.toBigDecimal(s.toString().trim()).doubleValue();
                getPresenter().setPrice(price);
                updateConfirmButton();
            }
        });
        mEdtResellSalePriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus hides the keyboard. The text size (in sp, as setTextSize(float)
                // uses) switches to 24 when there is text and back to 20 when the field is empty.
                if (!b) {
                    KeyboardUtils.hideSoftInputForView(view);
                }

                if (mEdtResellSalePriceInput != null) {
                    String text = mEdtResellSalePriceInput.getText().toString().trim();
                    int size = 20;
                    if (!TextUtils.isEmpty(text)) {
                        size = 24;
                    }
                    mEdtResellSalePriceInput.setTextSize(size);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Messages reach the user only through an open password dialog; when no handle is set, the
        // message is dropped.
        if (passwordCallback != null && passwordCallback.getHandle() != null) {
            passwordCallback.getHandle().onError(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.resellProduct;
    }


    @Override
    public void onVerifySuccess(String password) {
        // Submission starts before the dialog is told it succeeded.
        submitResell(password);
        if (passwordCallback != null && passwordCallback.getHandle() != null) {
            passwordCallback.getHandle().onSuccess();
        }
    }

    @Override
    public void showPoundage(ArtResellPoundageBean data) {
        if (data == null) {
            return;
        }
        this.poundage = data;

        List<PayChannelInfoBean> payChannelList = data.getPayChannelList();
        payChannels.clear();
        if (payChannelList != null && !payChannelList.isEmpty()) {
            for (PayChannelInfoBean channelInfo : payChannelList) {
                if (channelInfo.getOpenStatus() == 3) {
                    payChannels.add(channelInfo);
                }
            }
        }
        updateConfirmButton();
        updateIncomeDetail();
        // When the response has no channels and the picker shows none, the error dialog offers to
        // go back or reload.
        if (payChannelList != null && !payChannelList.isEmpty()) {
            mPcpvPayChannelList.showPayChannels(PayChannelSceneEnum.RESELL_ART, payChannelList, false, payChannelCallback);
        } else {
            List<PayChannelInfoBean> selectedList = mPcpvPayChannelList.getPayChannelList();

            if (selectedList == null || selectedList.isEmpty()) {
                showPoundageError("");
            }
        }
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);

        // Event code 10001005 makes the session reload user info; other codes are handled only by
        // the superclass.
        if (event.getCode() == 10001005) {
            UserSession.getInstance().refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before loading, so each return from a flagged page triggers only one
        // user-info reload.
        if (needRefresh) {
            needRefresh = false;
            if (getPresenter() != null) {
                getPresenter().loadUserInfo();
            }
        }
    }

    /**
     * This backs the "返回" button of the error dialog and closes the screen.
     */
    private void onRefreshClick(View view) {
        finish();
    }

    /**
     * This backs the "刷新页面" button and requests the fee data, and so the channel list, again.
     */
    private void onReloadClick(View v) {
        getPresenter().loadPoundage(goodsId);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public ResellPresenter.ResellView getView() {
        return this;
    }

    public void updateOrderInfo() {
        // Builds three rows, ids 257 to 259, for creator, product number and certification mark,
        // using the current field values.
        List data = new ArrayList<>();
        data.add(new ImageTextItem(257, "创作者", "", authorName, 0, false, null));
        data.add(new ImageTextItem(258, "商品标号", "", productNum, 0, false, null));
        data.add(new ImageTextItem(259, "认证标识", "", tokenId, 0, false, null));
        mRlvOrderInfoForm.setData(data);
    }

    /**
     * 更新收益明细
     */
    public final void updateIncomeDetail() {
        // The presenter receives the same list instance that the callbacks change, not a copy.
        getPresenter().setPayChannels(payChannels);
    }


    @Override
    public void initView() {
        initBaseViews();
        // The toolbar gets top padding equal to the status bar height so its content sits below
        // the status bar, plus 3dp of bottom padding.
        int h = ScreenUtils.getStatusBarHeight(this);
        StatusBarKt.setActivityDarkFont(this, false);
        mTbvTopToolBar.setPadding(0, h, 0, DimenUtils.dpToPx(3.0F));
        applyInputRestriction();

        // The notice shows a "--%" placeholder until showPriceText replaces it with presenter
        // text.
        mTvResellSaleNotice.setText(String.format(
                StringUtils.getStringResource(AppStrings.resellNotice), "--%"));
    }

    @Override
    public void initIntentData() {
        // With no extras, goodsId stays empty until showProductDetail fills it from the product.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        this.goodsId = bundle.getString("goodsId", "");

    }

    /**
     * Both the granted and the failed permission path open the same page; the permission result
     * does not change the flow.
     */
    private void onSecurityPassed(int code, String url, Boolean passed) throws Throwable {
        openWebPage(code, url);
    }

    private void onSecurityFailed(int code, String url, Object error) throws Throwable {
        openWebPage(code, url);
    }

    /**
     * 认证后处理结果
     */
    @Override
    public void showVerifyResult(int code, String url, String error) {
        // An empty URL means only the error is shown. Otherwise, if the wallet is not ready, the
        // pending flag is set and media permissions are requested before the page opens.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(error);
        } else {
            if (UserSession.getInstance().isYeepayWalletReady()) {
                openWebPage(code, url);
            } else {
                ChannelCache.getInstance().setPending(true);
                PermissionUtils.requestMediaPermissions(this,
                        (passed) -> {
                            onSecurityPassed(code, url, passed);
                        },
                        (error1) -> {
                            onSecurityFailed(code, url, error1);
                        });

            }
        }
    }

    public final void openWebPage(int code, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The SAND_WALLET_PAY code adds a "钱包" title and action value 9998; every other code
        // passes 9999.
        if (code == OrderPayTypeEnum.SAND_WALLET_PAY.type) {
            //钱包账户支付需要添加返回动作
            bundle.putString("title", "钱包");
            bundle.putInt("basicOpenWebActions", 9998);
        } else {
            bundle.putInt("basicOpenWebActions", 9999);
        }

        Router.navigate(this, "/module_app/activity/commonWebActivity", bundle);
        // The screen closes after navigation, so going back from the web page does not return
        // here.
        finish();
    }

    @Override
    public void showSummary(List<TwoLineItem> data) {
        // An empty or null summary keeps the rows already shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        mIrlvResellIncomeDetailList.setData(data);
    }

    /**
     * Every callback is empty, so taps on these rows do nothing.
     */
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

    /**
     * 非 product flavor 时把输入类型设为小数
     */
    public final void applyInputRestriction() {
        // Outside the "product" flavor, the field is limited to a decimal number keyboard; in that
        // flavor, the layout's input type is kept.
        if (!"product".equals(Settings.flavor)) {
            if (mEdtResellSalePriceInput != null) {
                mEdtResellSalePriceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
    }

    /**
     * 显示确定寄售对话框
     */
    public final void showConfirmDialog() {
        try {
            // Confirming continues to showPoundageConfirm; if the dialog itself throws, the chain
            // skips straight to that step.
            PayPasswordDialog.showConfirmDialog(this,
                    StringUtils.trimZeros(String.valueOf(price)),
                    "藏品",
                    (v) -> {
                        onConfirmSaleClick(v);
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showPoundageConfirm();
        }
    }

    @Override
    public void showPriceText(String priceText) {
        mTvResellSaleNotice.setText(priceText);
    }

    /**
     * 确认寄售
     */
    private void onConfirmSaleClick(View v) {
        showPoundageConfirm();
    }

    /**
     * 显示寄售费用确认对话框
     */
    public final void showPoundageConfirm() {
        // Without fee data, the data is requested and the chain stops; the user must tap confirm
        // again once it arrives.
        if (poundage == null) {
            getPresenter().loadPoundage(goodsId);
            return;
        }

        String lowestPriceRateStr = poundage.getLowestPriceRate();
        String lowestPriceStr = poundage.getLowestPrice();

        BigDecimal lowestPriceRate = StringUtils.toBigDecimal(lowestPriceRateStr);
        BigDecimal lowestPrice = StringUtils.toBigDecimal(lowestPriceStr);
        BigDecimal price = StringUtils.toBigDecimal(String.valueOf(this.price));
        BigDecimal bigHundred = new BigDecimal("100");


        // A zero lowest price skips the check, which avoids dividing by zero in the rate below.
        if (lowestPrice.compareTo(BigDecimal.ZERO) == 0) {
            showPoundageDialog();
        } else {
            // The shortfall ratio is rounded up to 2 places. For example, with lowest 100 and
            // price 70 the ratio is 0.30; against a rate of 0.2, the low-price dialog appears. A
            // price of 90 gives 0.10 and goes straight to the password dialog. A price above the
            // lowest gives a negative ratio and never warns.
            BigDecimal rate = (lowestPrice.subtract(price)).divide(lowestPrice, 2, BigDecimal.ROUND_UP);
            if (rate.compareTo(lowestPriceRate) > 0) {
                String priceStr = StringUtils.trimZeros(String.valueOf(this.price));
                String lowestAmountStr = StringUtils.trimZeros(lowestPriceStr);
                String rateStr = String.format("%1$s%%",
                        StringUtils.trimZeros(String.valueOf(lowestPriceRate.multiply(bigHundred).doubleValue())));
                try {
                    PayPasswordDialog.showLowPriceDialog(this,
                            priceStr,
                            lowestAmountStr,
                            rateStr,
                            "藏品",
                            (v) -> {
                                onLowPriceConfirm(v);
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    showPoundageDialog();
                }
            } else {
                showPoundageDialog();
            }
        }
    }

    /**
     * 低价提醒回调
     */
    private void onLowPriceConfirm(View v) {
        showPoundageWarning();
    }

    /**
     * 服务费提醒
     */
    public final void showPoundageWarning() {
        // This step is reached only after the low-price warning is confirmed; prices that pass the
        // low-price check skip this fee tip.
        if (poundage == null) {
            getPresenter().loadPoundage(goodsId);
            return;
        }
        try {
            // The fee rate of the chosen channel, already a percentage (ResellPoundageCalc).
            BigDecimal poundageRateValue = getPresenter().resellModel.getTotalFee();
            // Any failure building or showing the tip falls back to the password dialog, so the
            // chain still finishes.
            PayPasswordDialog.showPoundageTip(this,
                    String.format("%1$s%%", StringUtils.trimZeros(String.valueOf(poundageRateValue.doubleValue()))),
                    (v) -> {
                        onPoundageClick(v);
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showPoundageDialog();
        }

    }

    /**
     * 点击对话框的确定后，提交处理
     */
    private void onPoundageClick(View view) {
        showPoundageDialog();
    }


    @Override
    public void showPoundageError(String message) {
        // The error dialog appears only while the picker shows no channels; once channels are
        // listed, fee errors pass silently.
        List<PayChannelInfoBean> selectedList = null;
        if (mPcpvPayChannelList != null) {
            selectedList = mPcpvPayChannelList.getPayChannelList();
        }
        if (selectedList == null || selectedList.isEmpty()) {
            DialogUtils.showDialog(this,
                    "收款账户获取失败", StringUtils.nullToEmpty(message),
                    false,
                    "返回", "刷新页面",
                    (View v) -> {
                        onRefreshClick(v);
                    },
                    (View y) -> {
                        onReloadClick(y);
                    });
        }

    }

    @Override
    public void showSubmitSuccess(String orderNo) {
        // The order detail opens only for a non-empty order number. The refresh events are posted
        // and the screen finishes in every case, and productDetail must be loaded by then because
        // its album id is read.
        if (!StringUtils.isNullString(orderNo)) {
            Bundle bundle = new Bundle();
            bundle.putInt("targetFrom", 1000);
            bundle.putString("orderId", orderNo);
            bundle.putBoolean("isRefreshMineInfo", false);
            Router.navigate(this, "/module_product/activity/artOrderDetailActivity", bundle);
        }
        FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail");
        EventBus.getDefault().post(new EventMessage<>(10001008, 256, productDetail.getAlbumId()));

        finish();
    }
}
