/*
 * Confirms and pays for a pelnoVel order. The product comes from ParamStorage and the ids and
 * count from the intent extras. The screen shows wallet, optional delivery address and amount
 * rows, lets the user pick one pay channel, and asks OrderPayPresenter to create the order. User
 * info loads 50 ms after start, and each arrival re-renders the product detail, price and rows.
 * Pay channels come from ChannelCache, or from the presenter for resale items or an empty cache.
 * The presenter then routes payment through WeChat, an H5 web page or a wallet URL page, and the
 * result callbacks open the order detail screen and finish this one.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.manager.WebViewManager;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.pay.PayChannelPickView;
import com.brimetor.art.base.widgets.pay.PayChannelSceneEnum;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.beans.PictureDetailInfoBean;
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
import app.ui.common.PermissionUtils;
import app.ui.common.ProtocolSpanFactory;
import ui.pay.channel.PayChannelSelection;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import modules.app.feature.product.ResMipmap;
import app.resource.ViewIds;
import app.product.orderholders.ImageTextItem;
import app.pelnovel.order.OrderPayPresenter;
import lib.art.module.product.callback.OrderShareCallback;
import app.image.ImageLoader;
import app.storage.ParamStorage;
import app.base.common.tools.clipboard.ClipboardUtils;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import lib.core.base.util.route.Router;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.MainThreadHelper;
import app.ui.support.ToastUtils;
import app.util3.NumberUtils;
import app.util3.StringUtils;
import app.statusbar.ScreenUtilsKt;
import app.statusbar.StatusBarKt;
import com.brimetor.art.base.manager.ShareManager.ShareCallback;
import app.common.PaySdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path. The Activity is its own OrderPayView, so the
 * presenter's callbacks arrive on the view methods below, which forward to this screen's handlers.
 */
@Route(path = "/module_product/activity/pelnoVelOrderConfirmActivity")
public class OrderConfirmPelnoVelActivity extends ActivityLoadingHost<OrderPayPresenter, OrderPayPresenter.OrderPayView>
        implements OrderPayPresenter.OrderPayView {
    //顶部导航标题
    public TopTitleBarView topTitleBar;
    //下拉刷新布局
    public SmartRefreshLayout refreshLayout;
    //底部购买控件
    public ProductOprateBottomPanel operatePanel;
    //支付方式选择视图
    public PayChannelPickView payChannelPickView;
    //内容列表视图
    public IRecyclerView recyclerView;
    //支付协议视图
    public TextView agreementTextView;
    //支付协议勾选框
    public CheckBox agreeCheckBox;
    //商品封面
    public ImageView productImage;
    //商品名称
    public TextView nameTextView;

    //盲盒ID
    public String pelnoVelId = "";
    //商品ID
    public String goodsId = "";
    //盲盒类型
    public int pelnoVelType = 0;
    //盲盒购买数量
    public int pelnoVelNum = 1;
    //支付金额
    public String priceText = "";
    //盲盒详情对象
    public PelnoVelDetailBean pelnoVelDetail;
    //是否是实体盲盒
    public int entityType = 0;
    //商品总价
    public CharSequence priceSpan = "";
    // 单价 x 数量 的算式文字
    public CharSequence unitPriceSpan = "";
    //钱包地址
    public CharSequence walletAddress = "";
    public CharSequence pendingText = "";
    //实体盲盒的收货地址
    public CharSequence receiveAddressText = "";
    //订单ID
    public String orderId = "";
    //当前选中的支付方式
    public List<PayChannelInfoBean> payChannels = new ArrayList<>();
    //盲盒的售卖状态
    public GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.UNKNOWN;
    //当前售卖的盲盒，是否是二级市场的盲盒
    public boolean isResell = false;
    //是否已经获取了用户信息
    public boolean walletLoaded = false;

    //极验证
    public GeeTestManager geeTestPrimary;
    public GeeTestManager geeTestSecondary;

    //加载用户信息的任务
    public Runnable loadUserTask = () -> loadUserInfo();
    //加载支付方式信息任务
    public Runnable loadPayChannelsTask = () -> loadPayChannels();
    //微信支付结果监听
    public PaySdk.PayParams payCallback = new PaySdk.PayParams() {
        // WeChat requests need no handling here; only onResp drives what happens after payment.
        @Override
        public void onReq(Activity activity, BaseReq req) {

        }

        // The orderId used in these branches is the one stored by getWechatPayCallback when the
        // presenter built the pay request. Errors and cancels navigate at once. A resale success
        // waits 3.5 s. A primary-market success first asks the presenter for the order result,
        // which answers through showPayStatus.
        @Override
        public void onResp(Activity activity, BaseResp resp) {
            //页面不存活，则不处理
            if (resp == null || !ActivityStateUtils.isAlive(activity)) {
                return;
            }
            switch (resp.errCode) {
                case 0://支付成功
                    if (isResell) {
                        delayOpenOrderDetail(true);
                    } else {
                        getPresenter().queryOrderResult(orderId);
                    }
                    break;
                case -1://支付失败
                    ToastUtils.showShort("支付失败!");
                    openOrderDetail(orderId);
                    break;
                case -2://取消支付
                    ToastUtils.showShort("已取消支付!");
                    openOrderDetail(orderId);
                    break;
                default:
                    // Any other WeChat code is handled like a failure, but without a toast.
                    openOrderDetail(orderId);
                    break;
            }
        }
    };
    //分享回调
    public ShareCallback shareListener = new OrderShareCallback(this);
    //H5支付回调
    public WebViewManager.PayResultCallback webViewCallback = new WebViewManager.PayResultCallback() {
        @Override
        public void onPayResult(boolean paid) {
            // A web-page success uses the same 3.5 s delayed navigation, opening the order held in
            // orderId, which getWebPayCallback set.
            if (paid) {//支付成功
                delayOpenOrderDetail(false);
            } else {
                openOrderDetail(orderId);
            }
        }
    };
    //盲盒信息条目支持的响应
    public ImageTextItem.ImageTextListener rowClickListener = new ImageTextItem.ImageTextListener() {
        @Override
        public void onItemClick(int type) {
        }

        @Override
        public void onIconClick(int type) {
            // Icon and hint taps behave the same. Type 261, the amount row built in
            // updateInfoItems, matches no case and does nothing.
            switch (type) {
                case 259://区块链地址，进行复制
                    ClipboardUtils.copy((String) walletAddress);
                    ToastUtils.showShort("区块链地址已复制");
                    break;
                case 260://收货地址，跳转到地址编辑页面
                    openAddressEdit();
                    break;
            }
        }

        @Override
        public void onSubtitleClick(int type) {

        }

        @Override
        public void onHintClick(int type) {
            switch (type) {
                case 259://区块链地址，进行复制
                    ClipboardUtils.copy((String) walletAddress);
                    ToastUtils.showShort("区块链地址已复制");
                    break;
                case 260://收货地址，跳转到地址编辑页面
                    openAddressEdit();
                    break;
            }
        }
    };
    //启用购买操作
    public Runnable enableOperateTask = () -> postEnableOperate();
    //延时打开订单详情的任务
    private Runnable delayedDetailTask;

    @Override
    public OrderPayPresenter.OrderPayView getMvpView() {
        return this;
    }

    // OrderPayPresenter's callback names, handed to this screen's handlers below.

    @Override
    public void showPayError(int code, String errorMsg) {
        // Failures only show the message; the screen stays open and the button state is left as it
        // is.
        onRequestFailed(code, errorMsg);
    }

    @Override
    public void showUserInfo(UserInfoBean user) {
        onUserInfoLoaded(user);
    }

    @Override
    public void showPayStatus(boolean payStatus) {
        // True means the queried order is paid and leads to the 3.5 s delayed detail with
        // isRefreshMineInfo true. False opens the detail at once with the flag false, using the
        // stored orderId.
        if (payStatus) {
            onPaySucceeded(true);
        } else {
            onPayResultQueried(orderId);
        }
    }

    @Override
    public WebViewManager.WebViewListener getWebView(String orderNo) {
        // Both pay-request factories record orderNo before returning the shared callback, so the
        // callbacks later open the matching order.
        return getWebPayCallback(orderNo);
    }

    @Override
    public PaySdk.PayParams createPayRequest(String orderNo) {
        return getWechatPayCallback(orderNo);
    }

    @Override
    public void showYeeWallet(int payChannel, String url, String message) {
        onPayUrlReceived(payChannel, url, message);
    }

    @Override
    public void showPayChannels(List<PayChannelInfoBean> channels, boolean hasNextPage) {
        // The list is handled as a network result (false), so an empty result shows the failure
        // dialog.
        onPayChannelsLoaded(channels, false);
    }

    @Override
    public void showOrderError(String orderNo) {
        // An order error still leaves the screen for the order detail when an order number is
        // known.
        onPayResultQueried(orderNo);
    }

    @Override
    public void showError(String errorMsg) {
        // errorMsg becomes the dialog message, which is shown only if the pick view has no
        // channels yet.
        onPayChannelsLoadFailed(errorMsg);
    }

    @Override
    public OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }

    @Override
    public boolean useEventBus() {
        // Event bus delivery is what lets onMessageEvent receive the wallet and address refresh
        // events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityPelnoVelOrderConfirm;
    }

    @Override
    public void initView() {
        initWindowStyle();
        //状态栏高度
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        //设置状态栏样式
        StatusBarKt.setActivityDarkFont(this, false);
        //顶部导航
        topTitleBar = viewFinder.findView(ViewIds.titleBar);
        //适配状态栏高度
        topTitleBar.setPadding(0, statusHeight, 0, DimenUtils.dp2px(3));
        //内容滑动刷新布局
        refreshLayout = viewFinder.findView(ViewIds.refreshLayout);
        //底部操作视图
        operatePanel = viewFinder.findView(ViewIds.bottomPanel);
        //分享按钮隐藏
        operatePanel.setShareMenuVisibility(View.GONE);
        //内容列表视图
        recyclerView = viewFinder.findView(ViewIds.recyclerView);
        //支付方式视图
        payChannelPickView = viewFinder.findView(ViewIds.payChannelView);
        //商品封面
        productImage = viewFinder.findImageView(ViewIds.coverImage);
        //设置商品文字的字体
        nameTextView = viewFinder.findTextView(ViewIds.nameText);
        nameTextView.setTypeface(FontLoader.getTypeface());
        //支付协议
        agreementTextView = viewFinder.findTextView(ViewIds.agreementText);
        //支付协议勾选框
        agreeCheckBox = viewFinder.findView(ViewIds.agreementCheckBox);
        // Checked by default, so until the user unticks it the buy button depends only on a
        // channel being selected.
        agreeCheckBox.setChecked(true);
        //初始化极验证
        geeTestPrimary = new GeeTestManager().init(this, "");
        geeTestSecondary = new GeeTestManager().init(this, "");
    }

    @Override
    public void initListener() {
        //顶部导航栏返回事件
        topTitleBar.setLeftClick(view -> onBackClick(view));
        topTitleBar.setRightClick(view -> {
        });
        //协议勾选状态更新
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementCheckedChanged(buttonView, isChecked));
        //分享事件
        operatePanel.setShareClickListener(view -> {
        });
        //添加底部操作事件
        operatePanel.setOperateClickListener(view -> {
            // onBuyClick applies throttling, login and channel checks before any order request is
            // made.
            onBuyClick(view);
        });
    }

    @Override
    public void initData() {
        //支付协议样式与监听
        agreementTextView.setText(ProtocolSpanFactory.create(getResources().getColor(Colors.textPrimary)));
        //处理支付协议跳转事件
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        //不显示点击高亮
        agreementTextView.setHighlightColor(Color.TRANSPARENT);
        //读取商品信息
        loadIntentData();
    }

    /**
     * The product detail is stored under productDetailInfo, either as a bean or as its JSON
     * string. The ids, type and count come from the intent extras. Sale status is applied before
     * the extras are read; the channel load it may post is delayed and reads goodsId only when it
     * runs.
     */
    public final void loadIntentData() {
        Object productDetail = ParamStorage.getInstance().get("productDetailInfo");
        if (productDetail != null) {
            if (productDetail instanceof PelnoVelDetailBean) {
                pelnoVelDetail = (PelnoVelDetailBean) productDetail;
            } else if (productDetail instanceof String) {//来自JSON字符串
                pelnoVelDetail = JsonUtils.fromJson((String) productDetail, PelnoVelDetailBean.class);
            }
        }
        if (pelnoVelDetail != null) {//如果跳转传递商品信息
            saleStatus = GoodsSaleStatusEnum.getStatus(pelnoVelDetail.getOnSale());
            //是否为二级市场
            updateSaleStatus(saleStatus);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.isEmpty() == false) {
            pelnoVelId = bundle.getString("pelnoVelId", "");
            goodsId = bundle.getString("goodsId", "");
            pelnoVelType = bundle.getInt("pelnoVelType", 0);
            pelnoVelNum = bundle.getInt("pelnoVelNum", 1);
            // A count of 0 or below becomes 1, so for example an extra of 0 gives pelnoVelNum 1
            // and the price and order use at least one unit.
            pelnoVelNum = pelnoVelNum > 0 ? pelnoVelNum : 1;
        }
        LogTool.debug("###### [OrderConfirmPelnoVelActivity] ------- mId: " + pelnoVelId
                + ", mGId: " + goodsId + ", mType: " + pelnoVelType + ", mNum: " + pelnoVelNum);
        //更新按钮状态
        refreshOperateState();
        // User info loads 50 ms later. onUserInfoLoaded is what renders the product detail, so
        // name, cover and price appear only after this task runs.
        MainThreadExecutor.getInstance().postDelayed(loadUserTask, 50);
    }

    //根据售卖状态更新支付方式
    public final void updateSaleStatus(GoodsSaleStatusEnum status) {
        //是否是二级市场数据来源
        isResell = status == GoodsSaleStatusEnum.RESELL;
        // Resale items always fetch channels from the presenter. Primary-market items use the
        // cache when it has entries, and refetch in the background only when the cache reports it
        // needs a refresh.
        LogTool.debug("##### [OrderConfirm] 是否是盲盒一级市场：" + !isResell);
        //读取缓存的支付方式列表
        List<PayChannelInfoBean> payChannelInfos = ChannelCache.getInstance().getPayChannels(isResell);
        //二级市场或无缓存时，通过接口加载支付方式
        if (isResell || payChannelInfos == null || payChannelInfos.isEmpty()) {
            // Removing the task first keeps a single pending load when this runs again, for
            // example when updatePelnoVelDetail sees a changed status.
            MainThreadExecutor.getInstance().remove(loadPayChannelsTask);
            MainThreadExecutor.getInstance().postDelayed(loadPayChannelsTask, 100);
        } else {
            //更新界面上支付方式列表的显示
            onPayChannelsLoaded(payChannelInfos, true);
            //是否需要刷新
            if (ChannelCache.getInstance().needRefresh()) {
                MainThreadExecutor.getInstance().remove(loadPayChannelsTask);
                // The cached list is shown immediately, and the refetched list replaces it 500 ms
                // later.
                MainThreadExecutor.getInstance().postDelayed(loadPayChannelsTask, 500);
            }
        }
    }

    //加载用户信息
    private void loadUserInfo() {
        //首先加载本地缓存数据
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        // The cached user is shown at once. The presenter's fresh copy arrives through
        // showUserInfo and runs the same handler again.
        onUserInfoLoaded(userInfoBean);
        //接口请求用户信息
        getPresenter().loadUserInfo();
    }

    //加载支付方式列表
    private void loadPayChannels() {
        //通过接口加载支付方式列表
        getPresenter().loadPayChannels(isResell, goodsId);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        // Set even for a null user, so onResume refetches user info from the next resume on.
        walletLoaded = true;
        //用户数据为空
        if (userInfoBean == null) {
            return;
        }
        //钱包地址
        walletAddress = userInfoBean.getWalletAddress();
        //修改界面信息显示
        updateWalletAddress(walletAddress);
        // Re-rendering the product here recomputes the price and rebuilds the rows with the new
        // wallet address.
        updatePelnoVelDetail(pelnoVelDetail);
    }

    @Override
    public PaySdk.PayParams getWechatPayCallback(String orderNo) {
        // An empty orderNo keeps the previously stored order id.
        if (TextUtils.isEmpty(orderNo) == false) {
            orderId = orderNo;
        }
        return payCallback;
    }

    @Override
    public WebViewManager.PayResultCallback getWebPayCallback(String orderNo) {
        if (TextUtils.isEmpty(orderNo) == false) {
            orderId = orderNo;
        }
        return webViewCallback;
    }

    @Override
    public void onRequestFailed(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onPaySucceeded(boolean success) {
        delayOpenOrderDetail(true);
    }

    @Override
    public void onPayUrlReceived(int type, String url, String message) {
        // No URL means the presenter sent only a message. With a URL, the pay page opens directly
        // if permissions were requested before. Otherwise permissions are requested first, and the
        // page opens whether they are granted or the request errors.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(message);
        } else if (UserSession.getInstance().hasRequestedPermission()) {
            openPayWeb(type, url);
        } else {
            PermissionUtils.request(this, granted -> onPermissionGranted(type, url, granted),
                    error -> onPermissionError(type, url, error));
        }
    }

    @Override
    public void onPayResultQueried(String orderNo) {
        // Opens the detail at once with isRefreshMineInfo false and finishes. With no known order
        // id, the screen stays open.
        FlutterRouter.getInstance().sendRefresh("wanka_refreshBlindDetail");
        if (TextUtils.isEmpty(orderNo) == false) {
            orderId = orderNo;
        }
        if (TextUtils.isEmpty(orderId) == false) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putBoolean("isRefreshMineInfo", false);
            Router.navigateWithBundle(OrderConfirmPelnoVelActivity.this,
                    "/module_product/activity/artOrderDetailActivity", bundle);
            finish();
        }
    }

    @Override
    public void onPayChannelsLoaded(List<PayChannelInfoBean> result, boolean beforeWalletReady) {
        //更新支付方式列表
        payChannels.clear();
        // Only one channel is kept. A channel qualifies when its open status is 3 or it is the H5
        // quick pay type. The last-used qualifying channel wins, otherwise the first qualifying
        // one. Example: with qualifying channels A then C and last-used C, the list is [C]; with
        // no last-used match it is [A]; with nothing qualifying it stays empty and the button is
        // disabled.
        if (result != null && !result.isEmpty()) {
            int lastSelectedPayType = ChannelCache.getInstance().getLastSelectedChannel(isResell);
            LogTool.debug("###### 上次支付方式 lastSelectedPayChannel：" + lastSelectedPayType);
            //第一个可用的支付方式
            PayChannelInfoBean selectedPayType = null;
            //遍历支持的所有支付方式
            for (PayChannelInfoBean infoBean : result) {
                //是否是H5支付方式
                boolean isH5Pay = infoBean.getPayChannel() == OrderPayTypeEnum.H5_QUICK_PAY.type;
                if (infoBean.getOpenStatus() != 3 && !isH5Pay) {
                    continue;
                }
                if (selectedPayType == null) {
                    selectedPayType = infoBean;
                }
                //优先选中上次使用的支付方式
                if (lastSelectedPayType == infoBean.getPayChannel()) {
                    payChannels.add(infoBean);
                    break;
                }
            }
            //没有上次使用的支付方式时，选中第一个可用的
            if (selectedPayType != null && payChannels.isEmpty()) {
                payChannels.add(selectedPayType);
            }
        }
        //更新确认按钮状态
        refreshOperateState();
        //更新支付方式列表
        if (result == null || result.isEmpty()) {
            // beforeWalletReady is true only for the cached list from updateSaleStatus, so only an
            // empty network result shows the failure dialog.
            if (beforeWalletReady == false) {
                onPayChannelsLoadFailed("");
            }
        } else {
            //支付方式列表更新
            payChannelPickView.setPayChannels(isResell ? PayChannelSceneEnum.SEC_BLIND_BOX : PayChannelSceneEnum.ONE_BLIND_BOX, result, false, new PayChannelSelection() {
                @Override
                public void onPayChannelSelected(PayChannelInfoBean channelInfo) {
                    if (channelInfo == null) {
                        return;
                    }
                    // Channel types above the H5 quick pay type whose open status is not 3 are
                    // refused. The cache is marked for refresh and the presenter handles the
                    // message, leaving the current choice unchanged.
                    if (channelInfo.getPayChannel() > OrderPayTypeEnum.H5_QUICK_PAY.type && channelInfo.getOpenStatus() != 3) {
                        ChannelCache.getInstance().setNeedRefresh(true);
                        getPresenter().handleChannelUnavailable(String.valueOf(channelInfo.getPayChannel()), "钱包支付暂未开通，请选择其他支付方式!");
                        return;
                    }
                    payChannels.clear();
                    payChannels.add(channelInfo);
                    // The pick view reads the selection back through getPayChannels, so
                    // payChannels must be updated before asking it to redraw.
                    payChannelPickView.refreshSelection();
                    refreshOperateState();
                }

                @Override
                public List<PayChannelInfoBean> getPayChannels() {
                    // Returns the field itself, so the view sees each later clear and add.
                    return payChannels;
                }
            });
        }
    }

    @Override
    public void onPayChannelsLoadFailed(String url) {
        PayChannelPickView channelPickPanel = this.payChannelPickView;
        List<PayChannelInfoBean> payChannelInfoList = channelPickPanel == null ? null : channelPickPanel.getPayChannelList();
        // The dialog appears only when the pick view holds no channels, so a failed refresh keeps
        // an existing list without interrupting the user.
        if (payChannelInfoList == null || payChannelInfoList.isEmpty()) {
            DialogUtils.showConfirmDialog(OrderConfirmPelnoVelActivity.this,
                    "支付方式获取失败", url, false,
                    "返回", "刷新页面", view -> onDialogBack(view), view -> onDialogRefresh(view));
        }
    }

    //开启支付
    private void onBuyClick(View view) {
        // Order of checks: throttle, login, channel, then a short button lock before startPay. A
        // logged-out user is sent to login and no order is made.
        if (ClickThrottle.isClickAllowed(ClickThrottle.defaultInterval()) == false) {
            return;
        }
        if (UserSession.getInstance().isLogin() == false) {//用户未登录
            Router.navigate(OrderConfirmPelnoVelActivity.this,
                    "/module_uc/activity/loginActivity");
            return;
        }
        //处理支付事件
        if (payChannels == null || payChannels.isEmpty()) {
            ToastUtils.showShort("请选择支付方式");
            return;
        }
        //更新按钮状态
        lockOperateTemporarily();
        //发起下单
        startPay();
    }

    //发起下单
    public final void startPay() {
        if (payChannels == null || payChannels.isEmpty()) {
            return;
        }
        //支付方式获取
        int payChannelType = payChannels.get(0).getPayChannel();
        // Saving the channel here lets onPayChannelsLoaded preselect it on the next visit for the
        // same market.
        ChannelCache.getInstance().saveLastSelectedChannel(isResell, payChannelType);
        // This flow sends no extra values with the order.
        createOrder(Collections.emptyMap(), payChannelType);
    }

    public final void createOrder(Map<String, Object> extValues, int payType) {
        // priceText holds the last total from calculatePrice, or stays empty if the product was
        // never rendered.
        getPresenter().createOrder(isResell, pelnoVelId, goodsId, pelnoVelType, priceText, pelnoVelNum, payType, extValues);
    }

    @Override
    public void onDestroy() {
        //移除加载用户信息的任务
        MainThreadExecutor.getInstance().remove(loadUserTask);
        //移除加载支付方式的任务
        MainThreadExecutor.getInstance().remove(loadPayChannelsTask);
        //移除启用按钮操作的任务
        MainThreadExecutor.getInstance().remove(enableOperateTask);
        //移除延时打开订单详情的任务
        if (delayedDetailTask != null) {
            // Removing pending tasks keeps them from navigating or touching views after the screen
            // is destroyed.
            MainThreadExecutor.getInstance().remove(delayedDetailTask);
        }
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        switch (event.getCode()) {
            case 10001003://钱包地址刷新
                walletAddress = UserSession.getInstance().getWalletAddress();
                updateWalletAddress(walletAddress);
                break;
            case 10001027://收货信息刷新
                refreshReceiveAddress();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, which comes before the 50 ms user task has run; later resumes
        // refresh the wallet and address data.
        if (walletLoaded) {
            getPresenter().loadUserInfo();
        }
    }

    //返回事件
    private void onBackClick(View view) {
        finish();
    }

    //打开盲盒订单信息
    public final void openOrderDetail(String orderNo) {
        //通知flutter刷新详情数据
        FlutterRouter.getInstance().sendRefresh(
                "wanka_refreshArtDetail",
                "wanka_refreshAlbumDetail",
                "wanka_refreshBlindDetail");
        // Unlike openOrderDetailAfterPay, this takes the order number as an argument, refreshes
        // three Flutter pages and sets no isRefreshMineInfo flag. An empty number leaves the
        // screen open.
        if (StringUtils.isEmpty(orderNo) == false) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderNo);
            Router.navigateWithBundle(OrderConfirmPelnoVelActivity.this,
                    "/module_product/activity/artOrderDetailActivity", bundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001008));
            finish();
        }
    }

    //打开订单详情
    public final void openOrderDetailAfterPay(boolean isResell) {
        FlutterRouter.getInstance().sendRefresh("wanka_refreshBlindDetail");
        // Uses the stored orderId and asks the detail screen to refresh the user's own info.
        if (TextUtils.isEmpty(orderId) == false) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putBoolean("isRefreshMineInfo", true);
            Router.navigateWithBundle(OrderConfirmPelnoVelActivity.this,
                    "/module_product/activity/artOrderDetailActivity", bundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001008));
            finish();
        }
    }

    //权限回调后打开支付页面
    private void onPermissionGranted(int type, String url, Boolean granted) throws Throwable {
        // Opens the pay page whatever the grant result is.
        openPayWeb(type, url);
    }

    /**
     * A permission error also proceeds to the pay page.
     */
    private void onPermissionError(int type, String url, Object t) throws Throwable {
        openPayWeb(type, url);
    }

    private void onDialogRefresh(View view) {
        // Refresh results come back through showPayChannels or showError.
        getPresenter().refreshPayChannels();
    }

    private void onDialogBack(View view) {
        finish();
    }

    //打开支付web网页
    public final void openPayWeb(int type, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The sand wallet type gets a fixed title and its own action code, and every other type
        // uses the other code. The screen finishes after navigating in both cases.
        if (type == OrderPayTypeEnum.SAND_WALLET_PAY.type) {
            bundle.putString("title", "钱包");
            bundle.putInt("basicOpenWebActions", 9998);
        } else {
            bundle.putInt("basicOpenWebActions", 9999);
        }
        Router.navigateWithBundle(OrderConfirmPelnoVelActivity.this, "/module_app/activity/commonWebActivity", bundle);
        finish();
    }

    //协议勾选变化
    private void onAgreementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //更新按钮状态
        refreshOperateState();
    }

    /**
     * 延时打开订单详情
     */
    public final void delayOpenOrderDetail(boolean isResell) {
        //显示加载
        showLoading(3_500);
        // Stored so that onDestroy can cancel it. The loading indicator and the delay both use 3.5
        // s, so the indicator covers the whole wait.
        delayedDetailTask = new Runnable() {
            @Override
            public void run() {
                finishDelayedRefresh(isResell);
            }
        };
        MainThreadExecutor.getInstance().postDelayed(delayedDetailTask, 3_500);
    }

    private void finishDelayedRefresh(boolean isResell) {
        //隐藏加载
        hideLoading();
        openOrderDetailAfterPay(isResell);
    }

    //收货地址绑定
    public final void refreshReceiveAddress() {
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        String receiveName = userInfo == null ? "" : userInfo.getReceiveName();
        String receiveMobile = userInfo == null ? "" : userInfo.getReceiveMobile();
        String receiveCity = userInfo == null ? "" : userInfo.getReceiveCity();
        String receiveAddress = userInfo == null ? "" : userInfo.getReceiveAddress();
        // Counts as bound when any one of the four fields is non-empty.
        boolean addressBinded = TextUtils.isEmpty(receiveName) == false
                || TextUtils.isEmpty(receiveMobile) == false
                || TextUtils.isEmpty(receiveCity) == false
                || TextUtils.isEmpty(receiveAddress) == false;
        // Name and mobile share the first line, and city and address the second. With all fields
        // empty, the text is a space, a newline and a space.
        receiveAddressText = String.format("%1$s %2$s\n%3$s %4$s",
                receiveName, receiveMobile, receiveCity, receiveAddress);
        // The button is enabled only when the address is bound, a channel is selected and the
        // agreement is checked.
        operatePanel.setOperateEnable(addressBinded && payChannels != null && !payChannels.isEmpty()
                && agreeCheckBox.isChecked());
        //更新盲盒信息条目
        updateInfoItems();
    }

    //打开地址编辑
    public final void openAddressEdit() {
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        String receiveName = userInfo == null ? "" : userInfo.getReceiveName();
        String receiveMobile = userInfo == null ? "" : userInfo.getReceiveMobile();
        String receiveCity = userInfo == null ? "" : userInfo.getReceiveCity();
        String receiveAddress = userInfo == null ? "" : userInfo.getReceiveAddress();
        // Current values prefill the editor, or empty strings when the session has no user.
        FlutterRouter.getInstance().openAddressEdit(OrderConfirmPelnoVelActivity.this, receiveName, receiveMobile, receiveCity, receiveAddress);
    }

    /**
     * 更新商品信息
     */
    public void updatePelnoVelDetail(PelnoVelDetailBean pelnoVelObject) {
        //更新商品详情数据
        if (pelnoVelObject == null) {
            // A null argument leaves the current detail and views untouched.
            return;
        }
        pelnoVelDetail = pelnoVelObject;
        //更新是否是实物盲盒
        updateEntityType(pelnoVelObject.getIsEntity());

        //更新销售状态显示
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(pelnoVelObject.getOnSale());
        // A changed status reloads pay channels, for instance when the detail turns out to be a
        // resale item.
        if (saleStatus != status) {
            saleStatus = status;
            updateSaleStatus(status);
        }
        //计算商品价格
        priceText = calculatePrice();
        // Example: a priceText of 29.7 gives the priceSpan ¥29.7.
        priceSpan = "¥" + priceText;
        //更新商品名称显示
        nameTextView.setText(pelnoVelObject.getName());
        //更新商品封面
        String detailsPic = pelnoVelObject.getDetailsPic();
        if (TextUtils.isEmpty(detailsPic) == false) {
            // detailsPic holds JSON. Its url is reduced to a file id and rebuilt through
            // ImageUrlConfig, then loaded with 10 dp rounded top corners.
            PictureDetailInfoBean itemBean = JsonUtils.fromJson(detailsPic, PictureDetailInfoBean.class);
            if (itemBean != null && TextUtils.isEmpty(itemBean.getUrl()) == false) {
                String imageUrl = ImageUrlConfig.buildUrl(ImageUrlConfig.getFileId(itemBean.getUrl()));
                //设置商品封面
                ImageLoader.INSTANCE.loadTopRoundedImage(productImage, imageUrl, ScreenUtilsKt.dpToPx(10), ResDrawable.coverPlaceholder);
            }
        }
        //更新商品价格
        operatePanel.setAmount(priceText);
        //更新按钮文字
        operatePanel.setOperateText("立即购买");
        //更新盲盒信息条目
        updateInfoItems();
    }

    //更新盲盒信息条目
    public void updateInfoItems() {
        // The list is rebuilt from scratch on each call, so callers must update walletAddress,
        // entityType, receiveAddressText or priceSpan before calling.
        List<ImageTextItem> infoItems = new ArrayList<>();
        String title = "区块链地址";
        int iconRes;
        CharSequence content;
        // Without an address, the row invites binding with an arrow icon. With one, it shows the
        // masked address and a copy icon.
        if (TextUtils.isEmpty(walletAddress)) {
            iconRes = ResMipmap.iconArrow;
            content = "绑定钱包";
        } else {
            content = MaskUtils.mask((String) walletAddress, 6, 4);
            iconRes = ResMipmap.iconCopy;
        }
        //区块链信息条目
        ImageTextItem walletItem = new ImageTextItem(259, title, "",
                content, iconRes, false, rowClickListener);
        infoItems.add(walletItem);
        //是否展示收货地址信息
        if (entityType == 1) {
            title = "收货地址";
            iconRes = ResMipmap.iconArrow;
            content = receiveAddressText;
            //收货地址信息
            ImageTextItem receiveAddressItem = new ImageTextItem(260, title, "",
                    content, iconRes, false, rowClickListener);
            infoItems.add(receiveAddressItem);
        }
        //订单金额信息条目
        title = "订单金额";
        iconRes = 0;
        // The amount row reuses the spans built by calculatePrice and updatePelnoVelDetail.
        content = buildAmountText();
        ImageTextItem amountItem = new ImageTextItem(261, title, "",
                content, iconRes, false, rowClickListener);
        infoItems.add(amountItem);
        recyclerView.setData(infoItems);
    }

    //更新商品实物信息
    public final void updateEntityType(int isEntity) {
        // For physical items the address is read at once, which also rebuilds the rows.
        entityType = isEntity;
        //如果是实物盲盒，读取出用户的发货信息数据
        if (entityType == 1) {
            refreshReceiveAddress();
        }
    }

    //更新区块链地址信息
    public final void updateWalletAddress(CharSequence address) {
        //修改界面信息显示
        walletAddress = address;
        // Rebuilds the rows so the new address shows at once.
        updateInfoItems();
    }

    //组装订单金额文字
    public final CharSequence buildAmountText() {
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        //单价与数量
        unitPriceSpan = unitPriceSpan == null ? "" : unitPriceSpan;
        SpannableStringBuilder singleBuilder = new SpannableStringBuilder(unitPriceSpan);
        //更新文字大小
        singleBuilder.setSpan(new AbsoluteSizeSpan(DimenUtils.dp2px(10)), 0, singleBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        singleBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.textSecondary)), 0, singleBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //总价信息
        priceSpan = priceSpan == null ? "" : priceSpan;
        SpannableStringBuilder totalBuilder = new SpannableStringBuilder(priceSpan);
        //更新文字大小
        totalBuilder.setSpan(new AbsoluteSizeSpan(DimenUtils.dp2px(16)), 0, totalBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.textPrimary)), 0, totalBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //内容组装
        return contentBuilder.append(singleBuilder).append(totalBuilder);
    }

    //计算盲盒价格
    public final String calculatePrice() {
        if (pelnoVelDetail == null) {
            unitPriceSpan = "";
            return "--";
        }
        //盲盒的销售状态信息
        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(pelnoVelDetail.getOnSale());
        String onePrice = "";
        String resultPrice = "";
        switch (saleStatus) {
            case RESELL://二级市场
                onePrice = pelnoVelDetail.getPrice();
                // A resale item is priced as listed, and the count only appears in the formula
                // text.
                resultPrice = pelnoVelDetail.getPrice();
                break;
            default: {//一级市场，按数量计算总价
                onePrice = String.valueOf(pelnoVelDetail.getOnePrice());
                // The primary-market total is the unit price times pelnoVelNum, computed by
                // NumberUtils.multiply.
                resultPrice = String.valueOf(NumberUtils.multiply(pelnoVelDetail.getOnePrice(), pelnoVelNum));
                break;
            }
        }
        // With one unit no formula is shown. With 3 units at 9.9, the formula reads "9.9 x 3 = ".
        unitPriceSpan = pelnoVelNum > 1 ? (onePrice + " x " + pelnoVelNum + " = ") : "";
        return resultPrice;
    }

    //临时禁用购买按钮
    public final void lockOperateTemporarily() {
        // Resale purchases keep the button enabled, while primary purchases block repeat taps for
        // one second.
        if (isResell) {//二级市场
            operatePanel.setOperateEnable(true);
        } else {
            //先禁用按钮操作
            operatePanel.setOperateEnable(false);
            //1000毫秒后，再启动
            MainThreadHelper.getInstance().postDelayed(enableOperateTask, 1_000);
        }
    }

    //启用操作
    private void postEnableOperate() {
        // The delayed task posts once more to enable the button, and turns it on without
        // rechecking the channel or the agreement.
        MainThreadHelper.getInstance().post(() -> enableOperate());
    }

    //启用按钮
    private void enableOperate() {
        operatePanel.setOperateEnable(true);
    }

    //刷新购买按钮状态
    public final void refreshOperateState() {
        boolean canPay = !(payChannels == null || payChannels.isEmpty());
        //协议勾选状态
        boolean agreed = agreeCheckBox.isChecked();
        //没有支付方式或协议未勾选，则按钮不可操作
        if (operatePanel != null) {
            // Enabled exactly when a channel is selected and the agreement is checked; the double
            // negation equals canPay && agreed.
            operatePanel.setOperateEnable(!(!canPay || !agreed));
        }
    }
}
