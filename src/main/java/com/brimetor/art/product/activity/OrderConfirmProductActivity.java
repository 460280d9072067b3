/*
 * Drives an order confirmation screen that shows one product, lets the user choose a pay channel,
 * and submits payment through PayPresenter, which calls back into the PayView methods at the end
 * of the class. On startup, loadCachedProduct takes the product from ParamStorage and the intent
 * extras, and applySaleStatus loads pay channels from ChannelCache or a delayed presenter query.
 * The delayed loadUserInfo then leads to showUserInfo, which fills the info list through
 * setWalletAddress and bindProductDetail. Results from the pay SDK, the WebView pay flow or
 * showPayStatus converge on scheduleRefresh, which opens the order detail screen after a delay.
 * The mutable fields such as payChannels, orderId, resellMode and the formatted texts are shared
 * state that these callbacks read and overwrite on the main thread.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.manager.WebViewManager;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.pay.PayChannelPickView;
import com.brimetor.art.base.widgets.pay.PayChannelSceneEnum;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.widgets.ProductOprateBottomPanel;
import com.libs.platform.sdk.manager.GeeTestManager;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.agreement.ImageUrlConfig;
import app.main.module.common.cache.ChannelCache;
import app.ui.common.DialogUtils;
import app.ui.common.FontLoader;
import app.ui.common.MainThreadExecutor;
import app.ui.common.MaskUtils;
import app.ui.common.ProtocolSpanFactory;
import lib.app.art.base.util.WalletDialogUtils;
import ui.pay.channel.PayChannelSelection;
import art.i8.wanka.R;
import app.product.orderholders.ImageTextItem;
import app.pelnovel.order.PayPresenter;
import lib.app.art.product.wxapi.WxEntryHandlerImpl;
import app.util.display.DimenUtils;
import app.statusbar.StatusBarKt;
import app.image.ImageLoader;
import app.storage.ParamStorage;
import app.util2.JsonUtils;
import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.ui.common.MainThreadExecutor;
import app.util3.StringUtils;
import app.base.common.tools.clipboard.ClipboardUtils;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import lib.platform.sdk.core.callback.handler.WxEntryHandler;
import app.common.PaySdk;
import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

//下单
@Route(path = "/module_product/activity/productOrderConfirmActivity")
public class OrderConfirmProductActivity extends ActivityLoadingHost<PayPresenter, PayPresenter.PayView> implements PayPresenter.PayView {
    //顶部标题栏
    public TopTitleBarView titleBar;
    //上拉刷新控件
    public SmartRefreshLayout refreshLayout;
    //操作面板
    public ProductOprateBottomPanel operatePanel;
    //通用信息列表
    public IRecyclerView recyclerView;
    //根布局
    public RelativeLayout contentLayout;
    //支付渠道选择
    public PayChannelPickView payChannelPickView;
    //图像
    public ImageView productImage;
    //名称控件
    public TextView productNameText;
    //专辑ID
    public String albumId = "";
    //专辑类型
    public int albumType = 0;
    //创作者
    public String authorName = "";
    //商品ID
    public String goodsId = "";
    //商品编号
    public String goodsNum = "";
    //商品来源
    public String goodsOrigin = "0";  //为1，系统补数据没有编号

    //商品价格
    public double priceValue = 0;
    //是否实物
    public int entityStatus = 0;
    //订单金额
    public String amountText = "";

    //商品价格
    public CharSequence priceText = "";
    /**
     * Text shown before the price in the amount row, for example "12.5 x 3 = " when buying several
     * items; it is empty for a single item.
     */
    public CharSequence amountPrefix = "";
    public CharSequence walletAddress = "";
    public CharSequence goodsNumText = "";
    public CharSequence addressText = "";
    //订单编号
    public String orderId = "";
    //购买数量
    public int buyCount = 1;
    //支付渠道列表
    public List<PayChannelInfoBean> payChannels = new ArrayList<>();
    /**
     * Service notice text under the list, given clickable spans in initData.
     */
    public TextView tipText;
    //用户确定
    public CheckBox agreeCheckBox;
    //GeeTest验证
    public GeeTestManager geeTestManager1;
    public GeeTestManager geeTestManager2;
    public GeeTestManager geeTestManager3;
    public GeeTestManager geeTestManager4;

    //获取数据
    private void loadUserInfo() {
        // Shows the cached session user at once, then asks the presenter for fresh data, which
        // arrives again through showUserInfo.
        showUserInfo(UserSession.getInstance().getUserInfo());
        getPresenter().loadUserInfo();
    }

    //查询支付渠道
    private void queryPayChannels() {
        // goodsId is read when the query runs, so a delayed run sees the value set from the intent
        // extras.
        getPresenter().loadPayChannels(resellMode, goodsId);
    }

    //产品详情
    public ArtProductDetailBean productDetail;
    //销售状态
    public GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.UNKNOWN;

    /**
     * True only when the product's sale status is RESELL; it selects the channel cache slot, the
     * pay scene, the presenter request mode and how a successful payment is handled.
     */
    public boolean resellMode = false;
    /**
     * Set by the first showUserInfo call, even with a null user, so later onResume calls reload
     * the user info.
     */
    public boolean userInfoLoaded = false;
    //返回
    private void onBackClick(View view) {
        finish();
    }
    //延时
    public Runnable loadUserRunnable = () -> loadUserInfo();
    //延时查询
    public Runnable queryPayRunnable = () -> queryPayChannels();

    /**
     * Re-evaluates the submit button whenever the agreement box changes.
     */
    private void onAgreeChecked(CompoundButton button, boolean checked) {
        refreshOperateEnable();
    }

    //提交结果
    private void onSubmitClick(View view) {
        // Drops taps that arrive within the throttle's current backoff window.
        if (!ClickThrottle.canClick(ClickThrottle.nextBackoffDelay())) {
            return;
        }
        // A logged-out user is sent to login instead of paying; the channel check below keeps
        // submitPayment from reading an empty list.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.open(this, "/module_uc/activity/loginActivity");
        } else if (payChannels == null || payChannels.isEmpty()) {
            ToastUtils.showShort("请选择支付方式");
        } else {
            // Disables the button before the request so a second tap cannot start another payment
            // while this one is in flight (not in resell mode).
            updateSubmitEnable();
            submitPayment();
        }
    }

    /**
     * Callback handed to the pay SDK through buildPayParams; its result handler uses the orderId
     * stored at that time.
     */
    public PaySdk.PayParams payCallback = new PaySdk.PayParams() {
        @Override
        public void onPayRequest(Activity activity, BaseReq req) {

        }

        @Override
        public void onPayResult(Activity activity, BaseResp resp) {
            // Ignores null responses and responses that arrive after the activity has gone away,
            // since both branches below start new screens.
            if (resp == null) {
                return;
            }
            if (!ActivityStateUtils.isActivityAlive(activity)) {
                return;
            }
            // 0 is success, -2 and -1 show a cancelled or failed toast, and any other code goes
            // straight to the order detail screen.
            switch (resp.errCode) {
                case 0:
                    // A resell payment refreshes after a delay; a first-market payment asks the
                    // presenter to confirm the order status, whose result returns through
                    // showPayStatus.
                    if (resellMode) {
                        scheduleRefresh(true);
                    } else {
                        getPresenter().checkOrderPayStatus(orderId);
                    }
                    break;
                case -2:
                    ToastUtils.showShort("已取消支付!");
                    openOrderDetail(orderId);
                    break;
                case -1:
                    ToastUtils.showShort("支付失败!");
                    openOrderDetail(orderId);
                    break;
                default:
                    openOrderDetail(orderId);
                    break;
            }
        }
    };

    public WxEntryHandler wxEntryHandler = new WxEntryHandlerImpl(this);

    //延时操作
    public Runnable enableOperateRunnable = () -> postEnableOperate();

    private void enableOperate() {
        operatePanel.setOperateEnable(true);
    }

    private void postEnableOperate() {
        // Posts to the main thread because enableOperateRunnable is run by a delayed post and
        // touches a view.
        MainThreadExecutor.getInstance().post(() -> enableOperate());
    }

    /**
     * Confirm handler for the open-wallet dialog; it opens the pay page just as the cancel handler
     * does.
     */
    private void openWebPageOnConfirm(int payType, String url, Boolean aBoolean) throws Throwable {
        openCommonWeb(payType, url);
    }

    private void openWebPageOnCancel(int payType, String url, Object aBoolean) throws Throwable {
        openCommonWeb(payType, url);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        // Retry button of the channel error dialog; new channels come back through
        // showPayChannels.
        getPresenter().refreshPayChannels();
    }

    //WebView回调函数
    public WebViewManager.WebViewCallback webViewCallback = new WebViewManager.WebViewCallback() {
        @Override
        public void onResult(boolean success) {
            // A successful web payment waits and then opens the order detail; a failed one opens
            // it at once.
            if (success) {
                scheduleRefresh(false);
            } else {
                openOrderDetail(orderId);
            }
        }
    };
    //确认信息成功
    private void refreshOrderAfterDelay(boolean success) {
        // Runs after the delay set in scheduleRefreshTask and ends by leaving this screen for the
        // order detail.
        onNoTagsLeft();
        refreshOrderDetail(success);
    }

    //延时刷新订单的任务
    private Runnable delayedRefreshTask;

    //延时返回
    private void scheduleRefreshTask(boolean success) {
        // The same 3500 ms is passed to showErrorCode and used as the delay before refreshing.
        showErrorCode(3500);
        // The task is kept in a field so onDestroy can remove it if the screen closes during the
        // wait.
        delayedRefreshTask = () -> refreshOrderAfterDelay(success);
        MainThreadExecutor.getInstance().postDelayed(delayedRefreshTask, 3500);
    }

    //信息列表点击
    public ImageTextItem.ImageTextListener rowClickListener = new ImageTextItem.ImageTextListener() {
        @Override
        public void onHintClick(int viewId) {
            // Row ids are the ones given in refreshInfoList: 260 opens the receive address editor
            // and 259 copies the wallet address.
            switch (viewId) {
                case 260: //收货地址
                    openWalletEdit();
                    break;
                case 259: //区块链地址
                    ClipboardUtils.copy((String) walletAddress);
                    ToastUtils.showShort("区块链地址已复制");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemClick(int viewId) {
        }

        @Override
        public void onSubtitleClick(int viewId) {
        }

        @Override
        public void onIconClick(int viewId) {
            // Icon taps behave the same as hint taps.
            switch (viewId) {
                case 260: //收货地址
                    openWalletEdit();
                    break;
                case 259: //区块链地址
                    ClipboardUtils.copy((String) walletAddress);
                    ToastUtils.showShort("区块链地址已复制");
                    break;
                default:
                    break;
            }
        }
    };

    //更新提交按钮状态
    public final void updateSubmitEnable() {   //提交Enable
        // Resell mode keeps the button enabled; otherwise it is disabled and turned back on after
        // 1000 ms by enableOperateRunnable, which onDestroy removes.
        if (resellMode) {
            operatePanel.setOperateEnable(true);
        } else {
            operatePanel.setOperateEnable(false);
            MainThreadExecutor.getInstance().postDelayed(enableOperateRunnable, 1000);
        }
    }

    //提交按钮状态
    public final void refreshOperateEnable() {
        // The button is enabled only when a pay channel is selected and the agreement box is
        // checked.
        boolean hasChannels = payChannels != null && !payChannels.isEmpty();
        boolean agreed = agreeCheckBox.isChecked();
        if (operatePanel != null) {
            operatePanel.setOperateEnable(hasChannels && agreed);
        }
    }

    //刷新收货地址
    public final void refreshReceiveAddress() {
        // A missing user makes every field empty, so the address counts as incomplete.
        UserInfoBean info = UserSession.getInstance().getUserInfo();
        String receiveName = info == null ? "" : info.getReceiveName();
        String receiveMobile = info == null ? "" : info.getReceiveMobile();
        String receiveCity = info == null ? "" : info.getReceiveCity();
        String receiveAddress = info != null ? info.getReceiveAddress() : "";
        //收货信息是否完整
        boolean complete = !TextUtils.isEmpty(receiveName) && !TextUtils.isEmpty(receiveMobile)
                && !TextUtils.isEmpty(receiveCity) && !TextUtils.isEmpty(receiveAddress);
        // With all four fields empty this yields a lone space, a line break and another space,
        // which still shows in the address row.
        addressText = String.format("%1$s %2$s\n%3$s %4$s", receiveName, receiveMobile, receiveCity, receiveAddress);
        // For physical goods, a complete receive address with the agreement box checked enables
        // the button here. A later refreshOperateEnable call can override this.
        operatePanel.setOperateEnable(complete && agreeCheckBox.isChecked());
        refreshInfoList();
    }

    //刷新信息列表
    public void refreshInfoList() {
        // Rebuilds the whole list from the current fields each time, so callers only change fields
        // and call this method.
        List<ImageTextItem> items = new ArrayList<>();
        items.add(new ImageTextItem(257, "创作者", "", authorName, 0, false, null));
        items.add(new ImageTextItem(258, "产品编号", "", goodsNumText, 0, false, null));

        int iconId;
        String contentText;
        // An unbound wallet shows a "bind wallet" label with an arrow icon; a bound one shows the
        // masked address (6 and 4 passed to maskKeepEnds) with a copy icon.
        if (TextUtils.isEmpty(walletAddress)) {
            //没有绑定到钱包
            contentText = "绑定钱包";
            iconId = R.mipmap.arrow_right;
        } else {
            //绑定到钱包
            contentText = MaskUtils.maskKeepEnds((String) walletAddress, 6, 4);
            iconId = R.mipmap.copy;
        }
        // Only the address rows (259 and 260) and the amount row carry rowClickListener, so only
        // those react to taps.
        items.add(new ImageTextItem(259, "区块链地址", "", contentText, iconId, false, rowClickListener));
        // The receive address row is added only for physical goods, where entityStatus is 1.
        if (entityStatus == 1) {
            items.add(new ImageTextItem(260, "收货地址", "", addressText, R.mipmap.arrow_right, false, rowClickListener));
        }
        // The amount text is built again on each refresh from amountPrefix and priceText.
        items.add(new ImageTextItem(261, "订单金额", "", buildAmountText(), 0, false, rowClickListener));
        // Replaces all rows in the list at once.
        recyclerView.setData(items);
    }

    //创建金额文本
    public final CharSequence buildAmountText() {
        SpannableStringBuilder amountBuilder = new SpannableStringBuilder();
        // Null prefix or price is replaced by an empty string so the span builders never get null.
        amountPrefix = amountPrefix == null ? "" : amountPrefix;
        SpannableStringBuilder prefixBuilder = new SpannableStringBuilder(amountPrefix);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the prefix is drawn at 10 in the secondary
        // color and the price at 16 in the main color.
        prefixBuilder.setSpan(new AbsoluteSizeSpan(DimenUtils.toPx(10.0f)), 0, prefixBuilder.length(), 33);
        prefixBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.secondary_text)), 0, prefixBuilder.length(), 33);

        priceText = priceText == null ? "" : priceText;
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceText);
        priceBuilder.setSpan(new AbsoluteSizeSpan(DimenUtils.toPx(16.0f)), 0, priceBuilder.length(), 33);
        priceBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_text)), 0, priceBuilder.length(), 33);

        amountBuilder.append(prefixBuilder).append(priceBuilder);
        return amountBuilder;
    }

    //创建编号文本
    public SpannableStringBuilder buildNumberSpan(String code, int maxCount) {
        // Example: code "12" with maxCount 100 gives "# 12/100", with "/100" in the secondary
        // color; a null code gives "# /100".
        String text = StringUtils.nullToEmpty(code);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        SpannableStringBuilder inner = new SpannableStringBuilder("/" + maxCount);
        inner.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.secondary_text)), 0, inner.length(), 33);
        stringBuilder.append("# ").append(text).append(inner);
        return stringBuilder;
    }

    //产品详情展示
    public void bindProductDetail(ArtProductDetailBean detail) {
        LogTool.log("###### [OrderConfirmProductActivity] mArtProductDetailBean: " + JsonUtils.toJsonString(detail));
        // A null detail leaves every field and view as it was.
        if (detail == null) {
            return;
        }
        productDetail = detail;
        authorName = detail.getAuthorName();
        int albumTypeValue = detail.getAlbumType();
        // For physical goods this also rebuilds the receive address and button state before the
        // rest of this method runs.
        updateEntityStatus(detail.getIsEntity());

        // 设置 saleStatus 为藏品类型
        GoodsSaleStatusEnum bizStatus = GoodsSaleStatusEnum.getStatus(detail.getOnSale());
        // Channels are reloaded only when the sale status really changes, so repeated binds do not
        // post new queries.
        if (saleStatus != bizStatus) {
            saleStatus = bizStatus;
            applySaleStatus(saleStatus);
        }
        // The goods name is preferred; the album name is the fallback when it is empty.
        if (TextUtils.isEmpty(detail.getgName())) {
            productNameText.setText(detail.getAlbumName());
        } else {
            productNameText.setText(detail.getgName());
        }

        // Goods origin "1" shows no number at all; otherwise a number shows as "# n/limit" for
        // album type 1 or resell mode when one exists, and as a random-number label in every other
        // case.
        if ("1".equals(goodsOrigin)) {
            goodsNumText = "";
        } else {
            String goodsNum = detail.getgNum();
            if (albumTypeValue == 1 && !TextUtils.isEmpty(goodsNum)) {
                goodsNumText = buildNumberSpan(detail.getgNum(), detail.getSellLimit());
            } else if (resellMode && !TextUtils.isEmpty(goodsNum)) {
                goodsNumText = buildNumberSpan(detail.getgNum(), detail.getSellLimit());
            } else {
                goodsNumText = "编号随机";
            }
        }

        // With buyCount 3 and price 12.5 the prefix becomes "12.5 x 3 = "; with one item there is
        // no prefix.
        String priceSingle = String.valueOf(detail.getPriceCny());
        if (buyCount > 1) {
            amountPrefix = priceSingle + " x " + buyCount + " = ";
        } else {
            amountPrefix = "";
        }
        // An unparsable price becomes 0.0, so the total shows as 0.0 instead of failing.
        BigDecimal decimal = StringUtils.toBigDecimalOrDefault(priceSingle, 0.0);
        // Rounding mode 1 is ROUND_DOWN; 12.345 becomes 12.34 and times 3 gives 37.02.
        decimal = decimal.setScale(2, 1);
        BigDecimal result = decimal.multiply(new BigDecimal(buyCount));
        result = result.setScale(2, 1);
        // Going through double drops trailing zeros, so 12.50 x 3 yields amountText "37.5" and
        // priceText "¥37.5"; amountText is also the amount sent with the pay request.
        amountText = String.valueOf(result.doubleValue());
        priceText = "¥" + amountText;

        // Only the first image URL is shown, after being normalized and resolved by
        // ImageUrlConfig.
        List<ArtProductDetailBean.GUrlsDTO> gUrls = detail.getgUrls();
        if (gUrls != null && !gUrls.isEmpty()) {
            String url = gUrls.get(0).getUrl();
            url = ImageUrlConfig.normalizeUrl(url);
            url = ImageUrlConfig.resolveUrl(url);

            //加载图片
            ImageLoader.INSTANCE.loadImageWithPlaceholder(productImage,
                    url, DimenUtils.dpToPx(10), R.drawable.image_placeholder);
        }

        // The bottom panel shows the plain total, while the info list shows the prefixed, styled
        // form.
        operatePanel.setAmount(amountText);  //设置操作面板文本
        String nextStep = "立即购买";//下一步操作
        operatePanel.setOperateText(nextStep);
        refreshInfoList();
    }

    public final void applySaleStatus(GoodsSaleStatusEnum bizStatus) {
        // Every status other than RESELL counts as first-market.
        resellMode = bizStatus == GoodsSaleStatusEnum.RESELL;
        LogTool.log("##### [OrderConfirm] 是否是藏品一级市场：" + (!resellMode));
        // Cached channels are kept separately for resell and first-market modes.
        List<PayChannelInfoBean> cache = ChannelCache.getInstance().getCachedChannels(resellMode);
        // Resell mode always queries again after 100 ms; removing the pending query first keeps
        // only one queued.
        if (resellMode || cache == null || cache.isEmpty()) {
            MainThreadExecutor.getInstance().removeCallbacks(queryPayRunnable);
            MainThreadExecutor.getInstance().postDelayed(queryPayRunnable, 100);
        } else {
            // The cache is shown at once; a query after 500 ms follows only when ChannelCache
            // reports a pending retry.
            showPayChannels(cache, true);
            if (ChannelCache.getInstance().shouldRetryPayChannel()) {
                MainThreadExecutor.getInstance().removeCallbacks(queryPayRunnable);
                MainThreadExecutor.getInstance().postDelayed(queryPayRunnable, 500);
            }
        }
    }

    public final void updateEntityStatus(int status) {
        LogTool.log("###### refreshAddressStatus_isEntity: " + status);
        this.entityStatus = status;
        // Only value 1 counts as physical goods; other values leave the address row out without
        // clearing addressText.
        if (entityStatus == 1) {
            // 实物
            refreshReceiveAddress();
        }
    }

    public final void setWalletAddress(CharSequence sequence) {
        // Any change of wallet address rebuilds the list so the row label and icon follow it.
        walletAddress = sequence;
        refreshInfoList();
    }

    public final void submitPayment() {
        // The first entry is the selected channel, since showPayChannels and the picker keep at
        // most one entry in the list.
        if (payChannels == null || payChannels.isEmpty()) {
            return;
        }
        int payChannel = payChannels.get(0).getPayChannel();
        // The choice is saved per mode so showPayChannels can preselect it next time.
        ChannelCache.getInstance().saveLastSelectedChannel(resellMode, payChannel);
        // No extra parameters are sent with this path.
        Map params = Collections.emptyMap();
        submitOrder(params, payChannel);
    }

    //提交订单
    public final void submitOrder(Map<String, Object> params, int channel) {
        // The presenter answers through showYeeWallet, showPayError, showOrderFailed,
        // buildPayParams or buildWebParams.
        getPresenter().requestPay(resellMode, albumId, albumType, goodsId, amountText,
                goodsNum, buyCount, channel, params);
    }

    //打开收货地址编辑
    public final void openWalletEdit() {
        UserInfoBean info = UserSession.getInstance().getUserInfo();
        String receiveName="";
        String receiveMobile="";
        String receiveCity="";
        String receiveAddress="";
        // Without a session user the address page opens with empty fields.
        if (info != null) {
            receiveName = info.getReceiveName();
            receiveMobile = info.getReceiveMobile();
            receiveCity = info.getReceiveCity();
            receiveAddress = info.getReceiveAddress();
        }
        // Despite its name, this method opens the receive address page, with the user's current
        // receive details.
        FlutterRouter.getInstance().openAddressPage(this, receiveName,
                receiveMobile, receiveCity, receiveAddress);
    }

    //打开WebView
    public final void openCommonWeb(int payType, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The SAND_WALLET_PAY type gets a title and action value 9998; every other type gets 9999
        // and no title.
        if (payType == OrderPayTypeEnum.SAND_WALLET_PAY.type) {
            bundle.putString("title", "钱包");
            bundle.putInt("basicOpenWebActions", 9998);
        } else {
            bundle.putInt("basicOpenWebActions", 9999);
        }
        Router.openWithBundle(this, "/module_app/activity/commonWebActivity", bundle);
        // This screen closes once the web page is opened, so returning does not come back here.
        finish();
    }

    //打开详情页面
    public final void openOrderDetail(String orderId) {
        // Tells the Flutter side to refresh the art, album and blind detail pages even when there
        // is no order to open.
        FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail", "wanka_refreshAlbumDetail", "wanka_refreshBlindDetail");
        // With no order id the screen stays open; otherwise it opens the order detail, posts event
        // 10001008 and closes.
        if (!StringUtils.isNullString(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            Router.openWithBundle(this, "/module_product/activity/artOrderDetailActivity", bundle);
            EventBus.getDefault().post(new EventMessage<>(10001008));
            finish();
        }
    }

    //调度刷新
    public final void scheduleRefresh(boolean success) {
        // The pay SDK and WebView callbacks may not run on the UI thread, so the delayed refresh
        // is posted from it.
        runOnUiThread(() -> {
            scheduleRefreshTask(success);
        });
    }

    //跳转到订单详情
    public final void refreshOrderDetail(boolean z) {
        // Unlike openOrderDetail, this posts only two Flutter refresh events and asks the detail
        // page to refresh the user's info.
        FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail", "wanka_refreshAlbumDetail");
        if (!TextUtils.isEmpty(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putBoolean("isRefreshMineInfo", true);
            Router.openWithBundle(this, "/module_product/activity/artOrderDetailActivity", bundle);
            EventBus.getDefault().post(new EventMessage<>(10001008));
            finish();
        }
    }

    @Override   //提示View
    public void initData() {
        // The notice text is built with the main text color, and its links are handled by the
        // movement method below.
        tipText.setText(ProtocolSpanFactory.buildServiceNoticeText(getResources().getColor(R.color.main_text)));
        // LinkMovementMethod is needed for clickable spans in a TextView to react to taps.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from getting a colored background.
        tipText.setHighlightColor(Color.TRANSPARENT);
        // Loads the product after the notice is set up; this is where the data flow of the screen
        // starts.
        loadCachedProduct();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm_product;
    }

    @Override
    public void initViews() {
        setupWindow();
        // The title bar is padded by the status bar height because the window is translucent, as
        // isTranslucentEnabled returns.
        int statusH = ScreenUtils.getStatusBarHeight(this);   //状态栏高度
        StatusBarKt.setActivityDarkFont(this, false);   //设置状态栏为白色

        titleBar = (TopTitleBarView) viewFinder.findView(R.id.top_title_bar);   //标题栏
        titleBar.setPadding(0, statusH, 0, DimenUtils.toPx(3.0f));
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.refresh_layout);   //刷新控件
        operatePanel = (ProductOprateBottomPanel) viewFinder.findView(R.id.bottom_panel);   //操作面板
        operatePanel.setShareMenuVisibility(View.GONE);

        recyclerView = (IRecyclerView) viewFinder.findView(R.id.info_list);  //通用展示列表
        contentLayout = (RelativeLayout) viewFinder.findView(R.id.content_layout);   //根布局
        payChannelPickView = (PayChannelPickView) viewFinder.findView(R.id.pay_channel_pick);  //支付渠道
        productImage = viewFinder.findImageView(R.id.product_image);   //图像
        productNameText = viewFinder.findTextView(R.id.product_name);
        productNameText.setTypeface(FontLoader.getMediumFont());

        tipText = viewFinder.findTextView(R.id.service_tip);   //提示文字
        agreeCheckBox = (CheckBox) viewFinder.findView(R.id.agree_check);  //用户确定
        // The agreement box starts checked, so the button depends at first only on having a
        // channel.
        agreeCheckBox.setChecked(true);

        //GeeTest验证
        geeTestManager1 = new GeeTestManager().initFromActivity(this, "");
        geeTestManager2 = new GeeTestManager().initFromActivity(this, "");
        geeTestManager3 = new GeeTestManager().initFromActivity(this, "");
        geeTestManager4 = new GeeTestManager().initFromActivity(this, "");
    }

    @Override  //绑定事件监听
    public void bindListeners() {
        titleBar.setLeftClick(view -> {
            onBackClick(view);
        });
        titleBar.setRightClick(view -> {

        });

        // Each change of the agreement box re-evaluates the submit button.
        agreeCheckBox.setOnCheckedChangeListener((buttonView,isChecked) -> {
            onAgreeChecked(buttonView,isChecked);
        });

        operatePanel.setShareClickListener(v -> {
        });
        // The bottom panel's main button goes through the throttled submit path.
        operatePanel.setOperateClickListener(v -> onSubmitClick(v));
    }

    public final void loadCachedProduct() {
        ParamStorage storage = ParamStorage.getInstance();
        // getAndRemove consumes the stored value, so a second start of this screen does not reuse
        // it.
        Object rawProduct = storage.getAndRemove("productDetailInfo");
        if (rawProduct != null) {
            // Accepts the product either as a bean or as its JSON string; any other type leaves
            // productDetail as it was.
            if (rawProduct instanceof ArtProductDetailBean) {
                productDetail = (ArtProductDetailBean) rawProduct;
            } else if (rawProduct instanceof String) {
                productDetail = JsonUtils.parseObject((String) rawProduct, ArtProductDetailBean.class);
            }
        }
        // The sale status is set here before applySaleStatus, so the later bindProductDetail finds
        // it unchanged and does not query again.
        if (productDetail != null) {
            saleStatus = GoodsSaleStatusEnum.getStatus(productDetail.getOnSale());
            albumType = productDetail.getAlbumType();
            applySaleStatus(saleStatus);
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids keep their empty defaults and buyCount stays 1.
        if (bundle != null && !bundle.isEmpty()) {
            albumId = bundle.getString("albumId", "");
            goodsId = bundle.getString("goodsId", "");
            goodsNum = bundle.getString("goodsNum", "");
            goodsOrigin = bundle.getString("goodsOrigin", "0");
            int count = bundle.getInt("buyCount", 1);
            buyCount = count;
            // A zero or negative count is clamped to 1, so the amount is never zero or negative
            // from the count.
            if (count <= 0) {
                buyCount = 1;
            }
        }
        LogTool.log("###### [OrderConfirmProductActivity] ------- mAlbumId: " + albumId +
                ", mGId: " + goodsId + ", mGNum: " + goodsNum + ", mGOrigin: " + goodsOrigin);
        // Disables the button until a channel is chosen.
        refreshOperateEnable();
        // The user info load runs 50 ms later on the main thread, and its result binds the product
        // and list.
        MainThreadExecutor.getInstance().postDelayed(loadUserRunnable, 50);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user only after the first load, so returning from the wallet or address
        // pages shows fresh data.
        if (userInfoLoaded) {
            getPresenter().loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending delayed task so none runs against a destroyed activity.
        MainThreadExecutor.getInstance().removeCallbacks(queryPayRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(loadUserRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(enableOperateRunnable);
        //移除延时刷新订单的任务
        if (delayedRefreshTask != null) {
            // This task exists only after scheduleRefreshTask has run.
            MainThreadExecutor.getInstance().remove(delayedRefreshTask);
        }
        super.onDestroy();
    }

    //使用提供的事件消息
    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        int code = eventMessage.getCode();
        switch (code) {
            // Event 10001003 reloads the wallet address from the session.
            case 10001003:
                //绑定钱包更新
                setWalletAddress(UserSession.getInstance().getWalletAddress());
                break;
            // Event 10001027 rebuilds the receive address row and button state.
            case 10001027:
                refreshReceiveAddress();
                break;
        }
    }

    @Override
    public boolean isTranslucentEnabled() {
        return true;
    }

    @Override
    public void showYeeWallet(int payType, String url, String msg) {  //跳转到支付页面
        // An empty URL only shows the message given by the presenter.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(msg);
        } else if (UserSession.getInstance().isYeepayWalletReady()) {
            openCommonWeb(payType, url);
        } else {
            // Both lambdas pass the dialog's option through, but the web page opened does not
            // depend on it.
            WalletDialogUtils.showOpenWalletDialog(this, option -> openWebPageOnConfirm(payType, url, option),
                    option -> openWebPageOnCancel(payType, url, option));
        }
    }

    @Override
    public void showPayChannels(List<PayChannelInfoBean> list, boolean hasNextPage) {    //展示支付渠道
        // The selection is rebuilt from the new list; if no entry qualifies it stays empty and the
        // button is disabled.
        payChannels.clear();
        if (list != null && !list.isEmpty()) {
            // Any non-empty list clears the retry flag that ChannelCache holds.
            ChannelCache.getInstance().setRetryPending(false);
            PayChannelInfoBean firstChannel = null;
            // The saved channel for the current mode is preferred over the first usable one.
            int lastSelectedPayChannel = ChannelCache.getInstance().getLastSelectedChannel(resellMode);
            LogTool.log("###### 上次支付方式 lastSelectedPayChannel：" + lastSelectedPayChannel);
            for (PayChannelInfoBean channelBean : list) {
                boolean isH5 = channelBean.getPayChannel() == OrderPayTypeEnum.H5_QUICK_PAY.type;
                // A channel is usable when its open status is 3 or it is the H5 quick pay type;
                // unusable ones are never preselected.
                if (channelBean.getOpenStatus() == 3 || isH5) {
                    if (firstChannel == null) {
                        firstChannel = channelBean;
                    }
                    // Stops at the saved channel, keeping exactly one selected entry.
                    if (lastSelectedPayChannel == channelBean.getPayChannel()) {
                        payChannels.add(channelBean);
                        break;
                    }
                }
            }
            // Falls back to the first usable channel when the saved one is absent or unusable.
            if (firstChannel != null && payChannels.isEmpty()) {
                payChannels.add(firstChannel);
            }
        }
        // Runs even for an empty list so the button turns off.
        refreshOperateEnable();
        if (list != null && !list.isEmpty()) {
            // The picker scene follows the mode: SEC_ART for resell, ONE_ART otherwise.
            PayChannelSceneEnum sceneEnum = resellMode ? PayChannelSceneEnum.SEC_ART : PayChannelSceneEnum.ONE_ART;

            // The picker reads the selection through getPayChannels, so it shares this activity's
            // list.
            payChannelPickView.bindPayChannels(sceneEnum, list, false, new PayChannelSelection() {
                @Override
                public void onPayChannelSelected(PayChannelInfoBean channelBean) {
                    if (channelBean == null) {
                        return;
                    }
                    int payType = channelBean.getPayChannel();
                    String url = String.valueOf(payType);
                    // Channel types above H5 quick pay that are not open (status other than 3)
                    // cannot be selected; the retry flag is set and the wallet opening flow
                    // starts, with the channel type as the url argument.
                    if (payType > OrderPayTypeEnum.H5_QUICK_PAY.type && channelBean.getOpenStatus() != 3) {
                        ChannelCache.getInstance().setRetryPending(true);
                        getPresenter().openYeeWallet(url, "钱包支付暂未开通，请选择其他支付方式!");
                    } else {
                        // A usable tap replaces the single selected entry, redraws the picker and
                        // updates the button.
                        payChannels.clear();
                        payChannels.add(channelBean);
                        payChannelPickView.refreshSelected();
                        refreshOperateEnable();
                    }
                }

                @Override
                public List<PayChannelInfoBean> getPayChannels() {
                    // Returns the live list, not a copy, so picker and activity see the same
                    // selection.
                    return payChannels;
                }
            });
        } else if (!hasNextPage) {
            // The error dialog appears only when no more pages are expected and the picker has no
            // channels.
            showChannelError("");
        }
    }

    @Override
    public void showPayError(int payType, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showOrderFailed(String msg) {
        FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail", "wanka_refreshAlbumDetail");
        // A non-empty message is used as the order id, so the detail page opens for that order.
        if (!TextUtils.isEmpty(msg)) {
            orderId = msg;
        }
        // Without an order id the screen stays open and shows nothing more.
        if (!TextUtils.isEmpty(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putBoolean("isRefreshMineInfo", true);
            Router.openWithBundle(this, "/module_product/activity/artOrderDetailActivity", bundle);
            finish();
        }
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
        // Set before the null check, so onResume reloads even when the first load found no user.
        userInfoLoaded = true;
        if (info == null) {
            return;
        }
        // Rebuilds the list with the wallet address first; bindProductDetail then returns early if
        // no product was loaded.
        setWalletAddress(info.getWalletAddress());
        bindProductDetail(productDetail);
    }

    @Override
    public void showChannelError(String msg) {
        PayChannelPickView pickView = payChannelPickView;
        // A picker that already holds channels means an earlier load worked, so no dialog is
        // shown.
        List<PayChannelInfoBean> channels = pickView == null ? null : pickView.getPayChannelList();
        if (channels == null || channels.isEmpty()) {
            DialogUtils.showErrorDialog(this, "支付方式获取失败",
                    msg, false, "返回", "刷新页面",
                    v -> onCloseClick(v), v -> onRetryClick(v));
        }
    }

    @Override
    public void showPayStatus(boolean success) {
        // Whatever the status, the delayed refresh opens the order detail with the stored orderId.
        scheduleRefresh(true);
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public PayPresenter.PayView getMvpView() {
        return this;
    }

    @Override
    public PaySdk.PayParams buildPayParams(String orderId) {
        // Keeps the order id for the pay callback; an empty id keeps the previous one.
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = orderId;
        }
        return payCallback;
    }

    @Override
    public WebViewManager.WebViewCallback buildWebParams(String orderId) {
        // Stores the order id the same way for the WebView result callback.
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = orderId;
        }
        return webViewCallback;
    }
}
