/*
 * Lists the user's wallets and opens the chosen wallet's page in a shared web screen.
 * Pull-to-refresh asks the presenter for wallets, and showWallets turns them into items that pass
 * any click to selectWallet. The presenter answers through showPaymentInfo with a URL. When that
 * answer is not a refresh, media permissions are requested first, and the page opens whether they
 * are granted or not. Opening the page sets refreshOnResume, so returning to this screen reloads
 * the list after a delay.
 */
package com.brimetor.art.uc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.uc.bean.WalletInfoBean;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.base.widgets.recycle.StableLinearLayoutManager;
import com.brimetor.art.uc.viewhandler.WalletListItem;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.statusbar.StatusBarKt;
import app.ui.support.ToastUtils;
import app.ui.support.MainThreadHelper;
import app.util2.JsonUtils;
import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.art.module.base.activity.ActivityLoadingHost;
import app.main.module.common.cache.ChannelCache;
import app.ui.common.PermissionUtils;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.usercenter.WalletPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_uc/activity/walletListActivity")
public class WalletListActivity extends ActivityLoadingHost<WalletPresenter, WalletPresenter.WalletView> implements WalletPresenter.WalletView {

    @BindView(ViewIds.walletTopToolBar) public Toolbar mWalletTopToolBar;
    @BindView(ViewIds.walletTopToolBarBack) public ImageView mWalletTopToolBarBack;
    @BindView(ViewIds.srlSmartLayout) public SmartRefreshLayout mSrlSmartLayout;
    @BindView(ViewIds.rlvListView) public IRecyclerView mRlvListView;

    /**
     * Set by openWalletWeb and cleared in onResume, so only a return from the wallet page posts a
     * reload.
     */
    public boolean refreshOnResume = false;

    /**
     * Kept in a field so that the same instance posted in onResume can be cancelled in onDestroy.
     */
    public Runnable refreshTask = this::refreshAfterWebClose;


    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }


    @Override
    public void initListener() {
        mWalletTopToolBarBack.setOnClickListener(this::onBackClick);
    }


    @Override
    public void onDestroy() {
        // Drops a pending reload so that it cannot reach the presenter after the screen is
        // destroyed.
        MainThreadHelper.getInstance().cancelCallbacks(refreshTask);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refreshOnResume = false;
            // The flag is cleared before posting, so later resumes post nothing until another page
            // is opened.
            MainThreadHelper.getInstance().postToMainThreadDelayed(refreshTask, 1500);
        }
    }


    @Override
    public void initView() {
        /**
         * 状态栏
         */
        initStatusBar();
        StatusBarKt.setActivityDarkFont(this, false);
        StatusBarKt.setActivityTitleBar(this, mWalletTopToolBar);

        /**
         * 列表样式
         */
        mRlvListView.setLayoutManager(new StableLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        /**
         * 刷新
         */
        mSrlSmartLayout.setEnableLoadMore(false);
        // Only pull-down refresh does anything; onLoadMore stays empty because load-more is
        // disabled just above.
        mSrlSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestWalletList();
            }
        });
    }

    private void refreshAfterWebClose() {
        requestWalletList();
    }

    @Override
    public WalletPresenter.WalletView getMvpView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.walletListLayout;
    }



    /**
     * Both outcomes of the permission request open the same page, so a refused permission does not
     * block it.
     */
    private void onVerifySuccess(int paymentChannel, String url, Boolean result) throws Throwable {
        openWalletWeb(paymentChannel, url);
    }


    private void onVerifyError(int paymentChannel, String url, Object err) throws Throwable {
        openWalletWeb(paymentChannel, url);
    }


    @Override
    public void showPaymentInfo(int channelType, boolean isRefresh, String url) {
        if(TextUtils.isEmpty(url)){
            ToastUtils.showShort("钱包余额地址错误!");
        }
        else if(isRefresh){
            openWalletWeb(channelType, url);
        }
        else {
            ChannelCache.getInstance().setVerifying(true);

            PermissionUtils.requestMediaPermissions(this, (result) -> onVerifySuccess(channelType, url, result), (err) -> onVerifyError(channelType, url, err));
        }
    }


    /**
     * The extras depend on the channel: the sand wallet channel gets a fixed title and action
     * value 9998, while any other channel gets 9999 and no title.
     */
    public final void openWalletWeb(int channelType, String url){
        // Set before navigating, so the onResume that follows the web screen's close triggers the
        // reload.
        refreshOnResume = true;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if(channelType == OrderPayTypeEnum.SAND_WALLET_PAY.type){
            bundle.putString("title", "钱包");
            bundle.putInt("basicOpenWebActions", 9998);
        }
        else {
            bundle.putInt("basicOpenWebActions", 9999);
        }
        Router.navigate(this, "/module_app/activity/commonWebActivity", bundle);
    }



    public final void requestWalletList(){
        getPresenter().loadWallets();
    }


    @Override
    public void showWallets(List<WalletInfoBean> list) {
        LogTool.log("###### 钱包列表 -----list: " + JsonUtils.toJsonString(list));

        // The refresh indicator is stopped before the list is replaced, so the spinner ends even
        // when no wallets come back.
        mSrlSmartLayout.finishRefresh();
        mRlvListView.setData(buildItems(list));
    }


    /**
     * A null or empty input returns an empty list, which clears the old rows instead of keeping
     * them.
     */
    public final List<WalletListItem> buildItems(List<WalletInfoBean> list) {
        List<WalletListItem> items = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            for (WalletInfoBean walletInfoBean : list) {
                WalletListItem item = new WalletListItem(walletInfoBean, itemListener);
                items.add(item);
            }
        }

        return items;
    }


    /**
     * The item click and the item action are handled the same way: both pass the wallet to the
     * presenter's selectWallet.
     */
    public WalletListItem.OnItemClickListener itemListener = new WalletListItem.OnItemClickListener() {
        @Override
        public void onWalletItemClick(WalletInfoBean walletInfoBean) {
            getPresenter().selectWallet(walletInfoBean);
        }


        @Override
        public void onWalletItemAction(WalletInfoBean walletInfoBean) {
            getPresenter().selectWallet(walletInfoBean);
        }
    };


    private void onBackClick(View v) {
        finish();
    }


}
