/*
 * Implements the presenter's view callbacks showAlbumDetail, showSaleStatus and showTabs, turning
 * their data into the header, a buy button and a ViewPager2 of routed child list fragments, one
 * per tab. Shared fields such as currentTabIndex, childFragments, buyCount and the last filter
 * values link the click handlers, the popups and the buy flow. Sort, filter and tab actions go to
 * the current child when it implements OrderActionListener, and the child's callback is then
 * rebound so that applySortState shows its state. Buying ends in goToOrderConfirm; sharing loads a
 * bitmap and hands off to AlbumShareImageListener.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.DiffAlbumDetailInfoBean;
import com.brimetor.api.product.beans.DiffAlbumSaleStatusBean;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.widgets.BuyStatusButton;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.main.account.user.session.UserSession;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.art.module.base.activity.ActivityLoadingHost;
import base.media.BaseMediaFragment;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.common.PaySdk;
import app.ui.common.FontLoader;
import app.ui.common.KeyboardUtils;
import ui.dialog.loading.LoadingDialog;
import lib.art.module.base.widget.pager.TabPagerAdapter;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import lib.art.module.product.SortIcons;
import app.resource.ViewIds;
import e.h.b.d.callback.OrderActionListener;
import app.pelnovel.order.AlbumDetailPresenter;
import app.ui.popup.QuantityPopup;
import app.ui.popup.RangePopup;
import app.activity.ImageLoader;
import app.storage.ParamStorage;
import app.util.display.DimenUtils;
import common.util.common.StatusBarHelper;
import lib.core.base.util.route.Router;
import app.util2.LogTool;
import app.util2.SoftCountDownTimer;
import app.util2.TimeUtils;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.ui.support.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own presenter view (getMvpView returns this) and as the one click listener for the
 * six top tab views.
 */
@Deprecated
public class DiffAlbumMainActivity extends ActivityLoadingHost<AlbumDetailPresenter, AlbumDetailPresenter.AlbumDetailView> implements AlbumDetailPresenter.AlbumDetailView, View.OnClickListener {

    /**
     * User swiping is turned off in initView, so pages change only through selectTab, which the
     * tab views and showTabs call.
     */
    @BindView(ViewIds.fl_diff_album_list_view_pager)
    public ViewPager2 mFlDiffAlbumListViewPager;

    /**
     * The tab views come in three pairs; onClick maps every view in the All group to page 0 and
     * every view in the Sale group to page 1.
     */
    @BindView(ViewIds.TOP_TAB_ALL)
    public TextView mTvTopTabAll;
    @BindView(ViewIds.TOP_TAB_SALE)
    public TextView mTvTopTabSale;
    @BindView(ViewIds.TOP_TAB_ALL_2)
    public TextView mTvTopTabAll2;
    @BindView(ViewIds.TOP_TAB_SALE_2)
    public TextView mTvTopTabSale2;
    @BindView(ViewIds.TOP_TAB_ALL_3)
    public TextView mTvTopTabAll3;
    @BindView(ViewIds.TOP_TAB_SALE_3)
    public TextView mTvTopTabSale3;

    @BindView(ViewIds.ll_sort_panel)
    public LinearLayout mLlSortPanel;
    @BindView(ViewIds.tv_goods_num_sort)
    public TextView mTvGoodsNumSort;
    @BindView(ViewIds.tv_price_sort)
    public TextView mTvPriceSort;
    @BindView(ViewIds.tv_menu_filter)
    public TextView mTvMenuFilter;

    @BindView(ViewIds.iv_back_btn)
    public ImageView mIvBackBtn;
    @BindView(ViewIds.iv_search_btn)
    public ImageView mIvSearchBtn;
    @BindView(ViewIds.tv_album_name)
    public TextView mTvAlbumName;
    @BindView(ViewIds.tv_album_count_info)
    public TextView mTvAlbumCountInfo;
    @BindView(ViewIds.iv_share_btn)
    public ImageView mIvShareBtn;

    @BindView(ViewIds.ttn_album_desc)
    public Button mTtnAlbumDesc;

    @BindView(ViewIds.iv_head_bg_img)
    public ImageView mIvHeadBgImg;
    @BindView(ViewIds.et_keywords_input)
    public TextView mEtKeywordsInput;

    @BindView(ViewIds.bsb_buy_button)
    public BuyStatusButton mBsbBuyButton;

    @BindView(ViewIds.abl_album_app_bar)
    public AppBarLayout mAblAlbumAppBar;
    @BindView(ViewIds.ctl_album_collapsing_layout)
    public CollapsingToolbarLayout mCtlAlbumCollapsingLayout;
    @BindView(ViewIds.rl_tabs_container)
    public View mRlTabsContainer;
    @BindView(ViewIds.v_toolbar_bottom_line)
    public View mVToolbarBottomLine;
    @BindView(ViewIds.cl_coordinator_layout)
    public CoordinatorLayout mClCoordinatorLayout;

    @BindView(ViewIds.v_top_status_bar)
    public View mVTopStatusBar;
    @BindView(ViewIds.v_top_line)
    public View mVTopLine;
    @BindView(ViewIds.rl_search_top_panel)
    public View mRlSearchTopPanel;
    @BindView(ViewIds.ll_top_tab_panel)
    public View mLlTopTabPanel;
    @BindView(ViewIds.ll_search_input_panel)
    public View mLlSearchInputPanel;
    @BindView(ViewIds.iv_input_cancel)
    public ImageView mIvInputCancel;
    @BindView(ViewIds.include_album_info_panel)
    public ViewGroup mIncludeAlbumInfoPanel;

    /**
     * Indexes childFragments. Both selectTab and the pager's page callback write it, and
     * isCurrentChildValid checks it against the list size before any child is read.
     */
    public int currentTabIndex = 0;
    public List<BaseMediaFragment> childFragments;
    public TabPagerAdapter<CustomTabItemBean, BaseMediaFragment> tabAdapter;
    public RangePopup rangePopup;
    public QuantityPopup buyDialog;

    /**
     * With 0, the tab container stays visible and the top bar swaps the search input for the top
     * tabs on collapse; any other value hides the tabs and shows the sort panel. It is also passed
     * to each child as uiViewModel.
     */
    public int viewMode = 1;
    public String albumId = "";
    public DiffAlbumDetailInfoBean albumDetail;
    public DiffAlbumSaleStatusBean saleStatus;
    public SoftCountDownTimer saleCountdown;
    /**
     * Raw status code from the sale status bean; onBuyClick maps it through
     * GoodsSaleStatusEnum.getStatus.
     */
    public int onSaleStatus = 0;
    public int maxBuyCount = 1;
    /**
     * Reset to maxBuyCount (at least 1) by each showSaleStatus; the quantity dialog replaces it
     * before order confirmation.
     */
    public int buyCount = 1;
    public String albumInfoPicUrl;
    public String albumSquarePicUrl;
    public int issueNum;
    public int soldNum;
    public double priceCny;
    /**
     * Last range reported by the current child through applySortState; it refills the range popup
     * and decides the filter menu colour.
     */
    public String minCode;
    public String maxCode;
    public String minPrice;
    public String maxPrice = "";
    /**
     * Set when the activity is constructed, so an onResume within a minute of creation does not
     * reload the sale status.
     */
    public long lastRefreshTime = System.currentTimeMillis();

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundleInfo = getIntent().getExtras();
        // Without extras, albumId keeps its empty default; if extras exist but lack the key,
        // Bundle.getString returns null.
        if (bundleInfo == null || bundleInfo.isEmpty()) {
            return;
        }
        albumId = bundleInfo.getString("albumId");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.DIFF_ALBUM_MAIN;
    }

    @Override
    public void initView() {
        // Header sizing runs first so the album info panel's top margin follows the scaled header
        // height.
        adjustHeadImageLayout();

        initSearchPanel();


        // Gives the placeholder view exactly the status bar height, so content under the
        // transparent status bar starts below it.
        mVTopStatusBar.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(this)));

        mTvAlbumName.setTypeface(FontLoader.getTitleFont());
        // Because swiping is off, the callback only fires for programmatic page changes; it keeps
        // currentTabIndex and the tab colours in step with the page shown.
        mFlDiffAlbumListViewPager.setUserInputEnabled(false);
        mFlDiffAlbumListViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                currentTabIndex = position;
                notifyTabSelectedStatus();
            }
        });
        // The first child of a ViewPager2 is its internal RecyclerView; turning off its
        // over-scroll removes the edge glow on the page strip.
        View childView = mFlDiffAlbumListViewPager.getChildAt(0);
        if (childView instanceof RecyclerView) {
            childView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        applyViewMode();

        // Paints the tab views for the starting index 0 before any tabs have arrived.
        notifyTabSelectedStatus();
    }

    @Override
    public void showSaleStatus(DiffAlbumSaleStatusBean saleStatus) {
        if (saleStatus == null)
            return;
        this.saleStatus = saleStatus;
        maxBuyCount = saleStatus.getMaxBuyCount();
        priceCny = saleStatus.getPriceCny();
        onSaleStatus = saleStatus.getOnSale();
        // A non-positive limit still gives one item: maxBuyCount 0 gives buyCount 1, and
        // maxBuyCount 5 gives buyCount 5.
        buyCount = maxBuyCount < 1 ? 1 : maxBuyCount;
        updateSaleStatusView(saleStatus);
    }

    @Override
    public void showAlbumDetail(DiffAlbumDetailInfoBean albumDetail) {
        if (albumDetail == null)
            return;
        this.albumDetail = albumDetail;
        albumInfoPicUrl = ImageUrlConfig.getFullUrl(albumDetail.getAlbumInfoPic());
        albumSquarePicUrl = ImageUrlConfig.getFullUrl(albumDetail.getAlbumSquarePic());
        String appPic = ImageUrlConfig.getFullUrl(albumDetail.getAlbumAppPic());
        // The header image is replaced only when a non-empty URL comes back, so an album without
        // an app picture keeps whatever the layout shows.
        if (!TextUtils.isEmpty(appPic)) {
            ImageLoader.getInstance().loadUrl(this, appPic, mIvHeadBgImg);
        }
        issueNum = albumDetail.getgIssueNum();
        soldNum = albumDetail.getSoldNum();
        ViewUtils.setTextSafe(mTvAlbumName, albumDetail.getAlbumName());
        // issueNum 100 and soldNum 40 give the text 限量100份 流通40份; the same two fields feed the
        // stock check in onBuyClick.
        ViewUtils.setTextSafe(mTvAlbumCountInfo, "限量" + issueNum + "份 流通" + soldNum + "份");
    }

    @Override
    public void showTabs(List<CustomTabItemBean> tabMenuList) {
        if (tabMenuList == null || tabMenuList.isEmpty())
            return;
        // Old fragments are removed and the adapter emptied before new ones are built, so repeated
        // showTabs calls do not pile up fragments.
        clearFragmentsAndAdapter();
        childFragments = new ArrayList<>();
        for (CustomTabItemBean tabMenu : tabMenuList) {
            Bundle bundle = new Bundle();
            bundle.putString("albumId", albumId);
            bundle.putInt("tabMenuId", tabMenu.getTabId());
            bundle.putInt("pageType", 0);
            bundle.putInt("uiViewModel", viewMode);
            // Each child gets the album id, its own tab id and the current viewMode, and is
            // created through the router rather than by constructor.
            childFragments.add((BaseMediaFragment) Router.routeWithArgs(this, "/module_product/fragment/DiffAlbumChildListFragment", bundle));
        }
        tabAdapter = new TabPagerAdapter<>(this);
        mFlDiffAlbumListViewPager.setAdapter(tabAdapter);
        tabAdapter.setData(tabMenuList, childFragments);
        tabAdapter.notifyDataSetChanged();
        // Reselects the previous index so a reload keeps the same page; selectTab does nothing if
        // that index is past the new tab count.
        selectTab(currentTabIndex, true);
    }

    @Override
    public void bindListeners() {
        mIvBackBtn.setOnClickListener(this::onBackClick);
        mIvSearchBtn.setOnClickListener(this::onSearchClick);
        mEtKeywordsInput.setOnClickListener(this::onInputClick);
        mIvShareBtn.setOnClickListener(this::onShareClick);
        mTtnAlbumDesc.setOnClickListener(this::onAlbumDescClick);
        mTvTopTabAll.setOnClickListener(this);
        mTvTopTabAll2.setOnClickListener(this);
        mTvTopTabAll3.setOnClickListener(this);
        mTvTopTabSale.setOnClickListener(this);
        mTvTopTabSale2.setOnClickListener(this);
        mTvTopTabSale3.setOnClickListener(this);
        mTvGoodsNumSort.setOnClickListener(this::onGoodsNumSortClick);
        mTvPriceSort.setOnClickListener(this::onPriceSortClick);
        mTvMenuFilter.setOnClickListener(this::onFilterClick);
        mAblAlbumAppBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        mBsbBuyButton.setOnBtnClickListener(this::onBuyClick);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.TOP_TAB_ALL || view.getId() == ViewIds.TOP_TAB_ALL_2 || view.getId() == ViewIds.TOP_TAB_ALL_3) {
            selectTab(0, true);
        } else if (view.getId() == ViewIds.TOP_TAB_SALE || view.getId() == ViewIds.TOP_TAB_SALE_2 || view.getId() == ViewIds.TOP_TAB_SALE_3) {
            selectTab(1, true);
        }
    }

    @Override
    public void onDestroy() {
        if (saleCountdown != null) {
            // The running countdown is ended through its onFinish before the fragments are torn
            // down.
            saleCountdown.onFinish();
        }
        // Fragments are removed before super.onDestroy, with the state-loss-tolerant commit inside
        // clearFragmentsAndAdapter.
        clearFragmentsAndAdapter();
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // Only event code 10001008 is handled, and only the sale status is reloaded; every
            // other code is ignored.
            case 10001008:
                if (getPresenter() != null)
                    getPresenter().loadSaleStatus(albumId, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 60 * 1000L is 60,000 ms, so returning to the screen reloads the sale status at most once
        // a minute.
        if (System.currentTimeMillis() - lastRefreshTime > 60 * 1000L) {
            getPresenter().loadSaleStatus(albumId, false);
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        // Taps within 1000 ms of an earlier throttled tap are dropped; the search button and the
        // keyword field open the same search screen with the album id.
        if (!ClickThrottle.canClick(1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        Router.routeWithArgs(this, "/module_product/activity/diffAlbumSearchActivity", bundle);
    }

    private void onInputClick(View view) {
        if (!ClickThrottle.canClick(1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        Router.routeWithArgs(this, "/module_product/activity/diffAlbumSearchActivity", bundle);
    }

    private void onShareClick(View view) {
        if (!ClickThrottle.canClick(1000)) {
            return;
        }
        if (albumDetail == null) {
            return;
        }
        shareAlbumDetail(albumDetail);
    }

    private void onAlbumDescClick(View view) {
        if (!ClickThrottle.canClick(1000)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The description page is the same album URL used for sharing, shown in the common web
        // activity.
        bundle.putString("url", AgreementUrls.getAlbumUrl(albumId));
        Router.routeWithArgs(this, "/module_app/activity/commonWebActivity", bundle);
    }

    private void onGoodsNumSortClick(View view) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        if (!isCurrentChildValid())
            return;
        // isCurrentChildValid has already bounded currentTabIndex, so this get cannot go out of
        // range.
        BaseMediaFragment currentFragment = childFragments.get(currentTabIndex);
        if (currentFragment instanceof OrderActionListener) {
            ((OrderActionListener) currentFragment).onCancel();
        }
        bindCurrentChildFilter();
    }

    private void onPriceSortClick(View view) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        if (!isCurrentChildValid())
            return;
        BaseMediaFragment currentFragment = childFragments.get(currentTabIndex);
        if (currentFragment instanceof OrderActionListener) {
            ((OrderActionListener) currentFragment).onRefresh();
        }
        bindCurrentChildFilter();
    }

    private void onFilterClick(View view) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        // The filter menu opens the range popup; the range reaches the child only when the popup
        // confirms.
        showSaleReminder();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        mCtlAlbumCollapsingLayout.getScrimVisibleHeightTrigger();
        int collapsingLayoutHeight = mAblAlbumAppBar.getHeight();
        // topOffset is the part of the app bar still shown above the sort panel; for a 900 px bar,
        // offset -700 and a 190 px panel it is 10, below 20, so the bar counts as collapsed.
        int topOffset = collapsingLayoutHeight - Math.abs(verticalOffset) - mLlSortPanel.getHeight();
        boolean expanded = topOffset >= 20;
        toggleTopBarMode(!expanded);
    }

    private void onBuyClick(View view) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        GoodsSaleStatusEnum saleStatusEnum = GoodsSaleStatusEnum.getStatus(onSaleStatus);
        // The stock check runs only for non-resale items with consistent counts; for issueNum 100,
        // soldNum 98 and buyCount 3, the balance is 2, so the toast is shown and the purchase
        // stops.
        if (saleStatusEnum != GoodsSaleStatusEnum.RESELL && soldNum >= 0 && issueNum >= soldNum && buyCount > 0) {
            int balance = issueNum - soldNum;
            if (balance < buyCount) {
                ToastUtils.showShort("库存不足!");
                return;
            }
        }
        if (saleStatusEnum == GoodsSaleStatusEnum.RESELL) {
            // Resale opens the second market screen with the goods id, or "0" when no sale status
            // has arrived yet.
            String goodsId = saleStatus != null ? saleStatus.getgId() : "0";
            FlutterRouter.getInstance().openSecondMarketAlbumDetail(this, albumId, goodsId);
        } else {
            // A quantity dialog appears only when more than one item may be bought; otherwise
            // buyCount goes straight to order confirmation.
            if (maxBuyCount > 1) {
                String priceStr = "¥" + String.valueOf(priceCny);
                showBuyDialog(maxBuyCount, buyCount, albumSquarePicUrl, priceStr);
            } else {
                goToOrderConfirm();
            }
        }
    }

    @Override
    public AlbumDetailPresenter createPresenter() {
        return new AlbumDetailPresenter();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void showError(int code, String errMsg) {

    }

    @Override
    public AlbumDetailPresenter.AlbumDetailView getMvpView() {
        return this;
    }

    public final void applyViewMode() {
        if (viewMode == 0) {
            // Mode 0 relies on the tab container staying visible; every other mode hides it and
            // uses the sort panel instead.
            ViewUtils.setVisibilitySafe(mLlSortPanel, View.GONE);
        } else {
            ViewUtils.setVisibilitySafe(mRlTabsContainer, View.GONE);
            ViewUtils.setVisibilitySafe(mLlSortPanel, View.VISIBLE);
        }
    }

    public final void initSearchPanel() {
        initStatusBar();
        StatusBarHelper.setupTopPanel(this, true, mRlSearchTopPanel);
        setStatusBarDarkFont(false);
    }

    /**
     * 遍历当前页面的所有 Fragment 实例，并进行清理
     */
    public final void clearFragmentsAndAdapter() {
        try {
            if (childFragments != null && !childFragments.isEmpty()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (BaseMediaFragment fragment : childFragments) {
                    if (fragment.isAdded()) {
                        transaction.remove(fragment);
                    }
                }
                // commitAllowingStateLoss lets the removal go through even after the activity's
                // state has been saved, as happens when it runs from onDestroy.
                transaction.commitAllowingStateLoss();
            }
            if (tabAdapter != null) {
                tabAdapter.clearItems();
                tabAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isCurrentChildValid() {
        if (childFragments == null)
            return false;
        int count = childFragments.size();
        // With two children, index 1 is valid and index 2 or -1 is not; a null list counts as no
        // valid child.
        return currentTabIndex >= 0 && currentTabIndex < count;
    }

    public final void bindCurrentChildFilter() {
        if (!isCurrentChildValid())
            return;
        BaseMediaFragment currentFragment = childFragments.get(currentTabIndex);
        if (currentFragment instanceof OrderActionListener) {
            ((OrderActionListener) currentFragment).setCallback((orderNumSort, priceSort, minCode, maxCode, minPrice, maxPrice) -> {
                applySortState(orderNumSort, priceSort, minCode, maxCode, minPrice, maxPrice);
            });
        }
    }

    public final void exitCurrentChildEditMode() {
        if (!isCurrentChildValid())
            return;
        BaseMediaFragment currentFragment = childFragments.get(currentTabIndex);
        if (currentFragment instanceof OrderActionListener) {
            ((OrderActionListener) currentFragment).setLoading(false);
        }
        bindCurrentChildFilter();
    }

    public final void notifyTabSelectedStatus() {
        LogTool.log("#######  DiffAlbum ---------- notifyTabSelectedStatus()");
        // Index 1 gets one colour set and every other index gets the second; the two groups of tab
        // views swap colours and backgrounds between them.
        if (currentTabIndex == 1) {
            ViewUtils.setTextColorSafe(mTvTopTabAll, getResources().getColor(Colors.COLOR_TAB_SELECTED));
            ViewUtils.setTextColorSafe(mTvTopTabAll2, getResources().getColor(Colors.COLOR_TAB_SELECTED));
            ViewUtils.setBackgroundResource(mTvTopTabAll2, ResDrawable.BG_TAB_ALL_SELECTED);
            ViewUtils.setTextColorSafe(mTvTopTabAll3, getResources().getColor(Colors.COLOR_NEUTRAL));
            ViewUtils.setBackgroundColor(mTvTopTabAll3, Color.TRANSPARENT);

            ViewUtils.setTextColorSafe(mTvTopTabSale, getResources().getColor(Colors.COLOR_TAB_NORMAL));
            ViewUtils.setTextColorSafe(mTvTopTabSale2, getResources().getColor(Colors.COLOR_TAB_NORMAL));
            ViewUtils.setBackgroundResource(mTvTopTabSale2, ResDrawable.BG_TAB_SALE_SELECTED);
            ViewUtils.setTextColorSafe(mTvTopTabSale3, getResources().getColor(Colors.COLOR_TAB_SUB));
            ViewUtils.setBackgroundResource(mTvTopTabSale3, ResDrawable.BG_TAB_THIRD);
        } else {
            ViewUtils.setTextColorSafe(mTvTopTabAll, getResources().getColor(Colors.COLOR_TAB_NORMAL));
            ViewUtils.setTextColorSafe(mTvTopTabAll2, getResources().getColor(Colors.COLOR_TAB_NORMAL));
            ViewUtils.setBackgroundResource(mTvTopTabAll2, ResDrawable.BG_TAB_ALL_NORMAL);
            ViewUtils.setTextColorSafe(mTvTopTabAll3, getResources().getColor(Colors.COLOR_TAB_SUB));
            ViewUtils.setBackgroundResource(mTvTopTabAll3, ResDrawable.BG_TAB_THIRD);

            ViewUtils.setTextColorSafe(mTvTopTabSale, getResources().getColor(Colors.COLOR_TAB_SELECTED));
            ViewUtils.setTextColorSafe(mTvTopTabSale2, getResources().getColor(Colors.COLOR_TAB_SELECTED));
            ViewUtils.setBackgroundResource(mTvTopTabSale2, ResDrawable.BG_TAB_SALE_NORMAL);
            ViewUtils.setTextColorSafe(mTvTopTabSale3, getResources().getColor(Colors.COLOR_NEUTRAL));
            ViewUtils.setBackgroundColor(mTvTopTabSale3, Color.TRANSPARENT);
        }
        // Rebinding after each tab change makes the newly shown child the one that reports to
        // applySortState.
        bindCurrentChildFilter();
    }

    public final void updateSaleStatusView(DiffAlbumSaleStatusBean saleStatus) {
        if (saleStatus == null) {
            return;
        }
        double price = saleStatus.getPriceCny();
        String priceStr = String.valueOf(price);
        // Whole prices drop the decimal part: 99.0 becomes "99", while 99.5 stays "99.5".
        if (price % 1.0 == 0) {
            int p = (int) (price / 1.0);
            priceStr = String.valueOf(p);
        }
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(saleStatus.getOnSale());
        switch (status) {
            case SALE_HOT:
                showBuyButtonWithSpan(buildPriceSpan(priceStr, "立即购买"), "编号随机", true);
                break;
            case SALE_SOON: {
                long onSaleTime = saleStatus.getOnSaleTime();
                long systemTime = saleStatus.getSystemTime();
                long timeSpan = onSaleTime - systemTime;
                // Times are in ms; with onSaleTime - systemTime = 65,000, the subtitle is
                // formatted from 65 seconds and a one-second timer counts down. Gaps of 1000 ms or
                // less show the buy button at once.
                if (timeSpan > 1000) {
                    String subStr = TimeUtils.formatDurationShort(timeSpan / 1000);
                    showBuyButtonStatus("即将开售", subStr, false);
                    // Cancelling the old timer first keeps a repeated status update from leaving
                    // two countdowns writing to the button.
                    if (saleCountdown != null) {
                        saleCountdown.cancel();
                    }
                    String finalPriceStr = priceStr;
                    saleCountdown = new SoftCountDownTimer(timeSpan, 1000, new SoftCountDownTimer.CountDownListener() {
                        @Override
                        public void onTick(final long millisUntilFinished) {
                            String subStr = TimeUtils.formatDurationShort(millisUntilFinished / 1000);
                            // The last second is not displayed; the tick calls onFinish itself,
                            // which enables the buy button and cancels the timer.
                            if (millisUntilFinished > 1000) {
                                showBuyButtonStatus("即将开售", subStr, false);
                            } else {
                                if (saleCountdown != null) {
                                    saleCountdown.onFinish();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            showBuyButtonWithSpan(buildPriceSpan(finalPriceStr, "立即购买"), "编号随机", true);
                            if (saleCountdown != null) {
                                saleCountdown.cancel();
                            }
                        }
                    });
                    saleCountdown.start();
                } else {
                    showBuyButtonWithSpan(buildPriceSpan(priceStr, "立即购买"), "编号随机", true);
                }
            }
            // The break sits after the block, so the SALE_SOON case ends here whichever branch
            // ran.
            break;
            case SOLD_OUT:
                showBuyButtonStatus("首发售罄", "", false);
                break;
            case RESELL:
                final String gNum = saleStatus.getgIdentifier();
                String subStr3 = "";
                // Resale items show their identifier as the subtitle when one is present,
                // otherwise an empty subtitle.
                if (!TextUtils.isEmpty(gNum)) {
                    subStr3 = "编号:" + gNum;
                }
                showBuyButtonWithSpan(buildPriceSpan(priceStr, "立即购买"), subStr3, true);
                break;
            default:
                // Any status not matched above shows a disabled button.
                showBuyButtonStatus("未挂售", "", false);
                break;
        }
    }

    public void showBuyButtonWithSpan(SpannableStringBuilder span, String text, boolean enable) {
        if (mBsbBuyButton != null) {
            mBsbBuyButton.setStatus(span, text, enable);
            mBsbBuyButton.setVisibility(View.VISIBLE);
            // Fades the button in only if it was fully transparent; a visible button is left as it
            // is.
            fadeView(mBsbBuyButton, 1f);
        }
    }

    public void showBuyButtonStatus(String title, String subtitle, boolean enable) {
        if (mBsbBuyButton != null) {
            mBsbBuyButton.setStatusText(title, subtitle, enable);
            mBsbBuyButton.setVisibility(View.VISIBLE);
            fadeView(mBsbBuyButton, 1f);
        }
    }

    public final void fadeView(View target, float alpha) {
        // Animates only from the exact opposite end: a view at alpha 0.5 is left untouched either
        // way; each fade lasts 500 ms and cancels any earlier animation.
        if (alpha == 0f) {
            if (target.getAlpha() == 1f) {
                target.animate().cancel();
                target.animate().alpha(0f).setDuration(500).start();
            }
        } else {
            if (target.getAlpha() == 0f) {
                target.animate().cancel();
                target.animate().alpha(1f).setDuration(500).start();
            }
        }
    }

    public SpannableStringBuilder buildPriceSpan(String priceText, String subText) {
        SpannableStringBuilder mut = new SpannableStringBuilder();
        SpannableStringBuilder money = new SpannableStringBuilder("¥");
        // Only the currency sign is sized at 12 dp; price "99" with subText S builds "¥99 S", and
        // the rest keeps the button's own text size.
        money.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(12f)), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mut.append(money).append(priceText).append(" ").append(subText);
        return mut;
    }

    public final void toggleTopBarMode(boolean isCollapsed) {
        if (isCollapsed) {
            // Collapsed: dark status bar icons, white bars and black back and share icons over the
            // white background.
            setStatusBarDarkFont(true);

            if (viewMode == 0) {
                ViewUtils.setVisibilitySafe(mLlSearchInputPanel, View.GONE);
                ViewUtils.setVisibilitySafe(mLlTopTabPanel, View.VISIBLE);
                ViewUtils.setVisibilitySafe(mIvSearchBtn, View.VISIBLE);
                fadeView(mLlSearchInputPanel, 0f);
                fadeView(mLlTopTabPanel, 1f);
            } else {
                ViewUtils.setBackgroundColor(mLlSortPanel, 0xFFFFFFFF);
                ViewUtils.setBackgroundColor(mVToolbarBottomLine, 0xFFFFFFFF);
                ViewUtils.setBackgroundResource(mLlSearchInputPanel, ResDrawable.BG_SEARCH_INPUT_TOP);
            }

            ViewUtils.setBackgroundColor(mVTopStatusBar, 0xFFFFFFFF);
            ViewUtils.setBackgroundColor(mVTopLine, 0xFFFFFFFF);
            ViewUtils.setBackgroundColor(mRlSearchTopPanel, 0xFFFFFFFF);
            ViewUtils.setImageTint(mIvBackBtn, 0xFF000000);
            ViewUtils.setImageTint(mIvShareBtn, 0xFF000000);
        } else {
            // Expanded: light status bar icons, transparent bars and white icons over the header
            // image.
            setStatusBarDarkFont(false);

            if (viewMode == 0) {
                ViewUtils.setVisibilitySafe(mLlSearchInputPanel, View.VISIBLE);
                ViewUtils.setVisibilitySafe(mLlTopTabPanel, View.GONE);
                ViewUtils.setVisibilitySafe(mIvSearchBtn, View.GONE);
                fadeView(mLlSearchInputPanel, 1f);
                fadeView(mLlTopTabPanel, 0f);
            } else {
                ViewUtils.setBackgroundResource(mLlSortPanel, ResDrawable.BG_SORT_PANEL);
                ViewUtils.setBackgroundColor(mVToolbarBottomLine, Color.TRANSPARENT);
                ViewUtils.setBackgroundResource(mLlSearchInputPanel, ResDrawable.BG_SEARCH_INPUT);
            }

            ViewUtils.setBackgroundColor(mVTopStatusBar, Color.TRANSPARENT);
            ViewUtils.setBackgroundColor(mVTopLine, Color.TRANSPARENT);
            ViewUtils.setBackgroundColor(mRlSearchTopPanel, Color.TRANSPARENT);
            ViewUtils.setImageTint(mIvBackBtn, 0xFFFFFFFF);
            ViewUtils.setImageTint(mIvShareBtn, 0xFFFFFFFF);
        }
    }

    public final void adjustHeadImageLayout() {
        try {
            int screenWidth = DimenUtils.getScreenWidth(this);
            if (screenWidth <= 0) {
                return;
            }

            // The header keeps a 750:632 ratio to the screen width; a 1080 px screen gives (1080 /
            // 750) * 632 = 910.08, so 910 px.
            int headBackTargetHeight = (int) ((((float) screenWidth) / 750f) * 632f);
            ViewGroup.MarginLayoutParams headLayoutPrams = (ConstraintLayout.LayoutParams) mIvHeadBgImg.getLayoutParams();
            if(headLayoutPrams == null){
                headLayoutPrams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, headBackTargetHeight);
            }
            headLayoutPrams.height = headBackTargetHeight;
            mIvHeadBgImg.setLayoutParams(headLayoutPrams);


            // The info panel starts 75 dp + 65 dp above the bottom of the header; at 910 px height
            // and density 3 that is 910 - 225 - 195 = 490 px.
            int topMargin = headBackTargetHeight - DimenUtils.dpToPx(75f) - DimenUtils.dpToPx(65f);
            LogTool.log("####### 头像专辑  screenWidth：" + screenWidth + ", headImgHeight: " + headBackTargetHeight + ", topMargin: " + topMargin);

            LinearLayout.LayoutParams albumInfoPanelLayoutParams = (LinearLayout.LayoutParams) mIncludeAlbumInfoPanel.getLayoutParams();
            if(albumInfoPanelLayoutParams == null){
                albumInfoPanelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            albumInfoPanelLayoutParams.topMargin = topMargin;
            mIncludeAlbumInfoPanel.setLayoutParams(albumInfoPanelLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void selectTab(final int position, boolean smooth) {
        if (mFlDiffAlbumListViewPager == null || mFlDiffAlbumListViewPager.getAdapter() == null) {
            return;
        }
        int total = mFlDiffAlbumListViewPager.getAdapter().getItemCount();
        // Out-of-range or empty cases are ignored, so callers may pass a stale index safely after
        // the tab list changes.
        if (total == 0 || position < 0 || position >= total) {
            return;
        }
        // Only a real change resets the newly current child and rebinds its callback.
        if (currentTabIndex != position) {
            currentTabIndex = position;
            exitCurrentChildEditMode();
        }
        if (smooth) {
            // post runs setCurrentItem on a later pass of the UI message queue instead of inside
            // the current call.
            mFlDiffAlbumListViewPager.post(() -> DiffAlbumMainActivity.this.scrollToPage(position));
        } else {
            mFlDiffAlbumListViewPager.setCurrentItem(position);
        }
    }

    private void scrollToPage(final int pageIndex) {
        mFlDiffAlbumListViewPager.setCurrentItem(pageIndex);
    }

    private void applySortState(int orderNumSort, int priceSort, String minCode,String maxCode,String minPrice,String maxPrice) {
        int orderNumColor;
        int orderNumDrawable;
        // Sort codes 0 and 1 use the accent colour, with no arrow and the up arrow; every other
        // code uses the neutral colour with the down arrow. Price sort follows the same mapping.
        if (orderNumSort == 0) {
            orderNumColor = Colors.COLOR_ACCENT;
            orderNumDrawable = SortIcons.NONE;
        } else if (orderNumSort == 1) {
            orderNumColor = Colors.COLOR_ACCENT;
            orderNumDrawable = SortIcons.UP;
        } else {
            orderNumColor = Colors.COLOR_NEUTRAL;
            orderNumDrawable = SortIcons.DOWN;
        }
        if (mTvGoodsNumSort != null) {
            mTvGoodsNumSort.setTextColor(getResources().getColor(orderNumColor));
            mTvGoodsNumSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, orderNumDrawable, 0);
        }

        int priceColor;
        int priceDrawable;
        if (priceSort == 0) {
            priceColor = Colors.COLOR_ACCENT;
            priceDrawable = SortIcons.NONE;
        } else if (priceSort == 1) {
            priceColor = Colors.COLOR_ACCENT;
            priceDrawable = SortIcons.UP;
        } else {
            priceColor = Colors.COLOR_NEUTRAL;
            priceDrawable = SortIcons.DOWN;
        }
        if (mTvPriceSort != null) {
            mTvPriceSort.setTextColor(getResources().getColor(priceColor));
            mTvPriceSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, priceDrawable, 0);
        }

        this.minCode = minCode;
        this.maxCode = maxCode;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        // The filter counts as set only when a full pair is given: minCode "1" with an empty
        // maxCode and no prices leaves the menu neutral.
        boolean filterChanged = (!TextUtils.isEmpty(minCode) && !TextUtils.isEmpty(maxCode)) || (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice));
        int menuColor = filterChanged ? Colors.COLOR_ACCENT : Colors.COLOR_NEUTRAL;
        ViewUtils.setTextColorSafe(mTvMenuFilter, getResources().getColor(menuColor));
    }

    public final void showBuyDialog(int maxCount, int buyCount, String albumPicUrl, String priceStr) {
        // The dialog is built once; its confirm listener stores the chosen count and goes to order
        // confirmation.
        if (buyDialog == null) {
            buyDialog = new QuantityPopup(this);
            buyDialog.setOnConfirmListener(count -> setBuyCountAndRefresh(count));
        }
        buyDialog.setData(maxCount, buyCount, albumPicUrl, priceStr);
        // Dismissing first and showing again makes a dialog already open show the fresh data.
        if (buyDialog.isShowing())
            buyDialog.dismiss();
        buyDialog.show();
    }

    private void setBuyCountAndRefresh(int buyCount) {
        this.buyCount = buyCount;
        goToOrderConfirm();
    }

    public final void doShareAlbum(Activity activity, String albumName, String albumDesc, String shareUrl, String imageUrl, String localFilePath, Bitmap bitmap, DiffAlbumDetailInfoBean albumDetail) {
        // Shares nothing once the activity is finishing or gone, which matters because the image
        // load and save finish later.
        if (!ActivityStateUtils.isActivityAlive(activity))
            return;
        // Shares the album page link to a WeChat chat with the name, description and bitmap, which
        // is null when the image could not be loaded.
        PaySdk.getInstance().shareWebPage(shareUrl, albumName, albumDesc, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public final void shareAlbumDetail(DiffAlbumDetailInfoBean albumDetail) {
        if (albumDetail == null)
            return;
        final String albumName = albumDetail.getAlbumName();
        final String albumDesc = albumDetail.getAlbumDesc();
        final String imageUrl = ImageUrlConfig.getFullUrl(albumDetail.getAlbumSharePic());
        final String shareUrl = AgreementUrls.getAlbumUrl(albumId);
        // The loading dialog is given 10 * 1000 = 10,000 ms; AlbumShareImageListener or
        // ShareResultCallback dismisses it on every path except when the loaded bitmap is saved
        // successfully.
        LoadingDialog.showDialog(this, 10 * 1000);
        ImageLoader.getInstance().loadBitmap(this, imageUrl, new AlbumShareImageListener(this, albumName, albumDesc, shareUrl, imageUrl, albumDetail));
    }

    public final void showSaleReminder() {
        if (rangePopup == null) {
            // The popup is built once with limits 500 and 5000, and the same listener serves every
            // later opening.
            rangePopup = new RangePopup(this);
            rangePopup.setLimits(500, 5000);
            rangePopup.setOnRangeListener(new RangePopup.RangeListener() {
                @Override
                public void onRangeConfirmed(String minIssue, String maxIssue, String minPrice, String maxPrice) {
                    // Confirmation is throttled and closes the keyboard before the four range
                    // values go to the current child's onShare; the rebind then lets the child
                    // report the new range.
                    if (!ClickThrottle.canClickDefault()) {
                        return;
                    }
                    KeyboardUtils.hideSoftInput(DiffAlbumMainActivity.this);
                    if (!isCurrentChildValid())
                        return;
                    BaseMediaFragment currentFragment = childFragments.get(currentTabIndex);
                    if (currentFragment instanceof OrderActionListener) {
                        ((OrderActionListener) currentFragment).onShare(minIssue, maxIssue, minPrice, maxPrice);
                    }
                    bindCurrentChildFilter();
                }

                @Override
                public void reset() {
                    // Reset only turns off the child's loading state and rebinds; the stored range
                    // changes only when the child reports through applySortState.
                    exitCurrentChildEditMode();
                }
            });
        }
        // The popup reopens with the last range the child reported.
        rangePopup.setValues(minCode, maxCode, minPrice, maxPrice);
        if (rangePopup.isShowing())
            rangePopup.dismiss();
        rangePopup.show();
    }

    public final void goToOrderConfirm() {
        // Users who are not logged in go to the login screen; buyCount is kept, so a later tap can
        // reuse it.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.route(this, "/module_uc/activity/loginActivity");
            return;
        }
        final ArtProductDetailBean product = new ArtProductDetailBean();
        product.setAlbumId(albumId);
        product.setBuyCount(buyCount);
        if (albumDetail != null) {
            product.setAlbumName(albumDetail.getAlbumName());
            product.setThumbPic(albumDetail.getAlbumSquarePic());
            // Album fields stay unset if showAlbumDetail has not run; sale fields likewise need
            // showSaleStatus.
            product.setSellLimit(albumDetail.getgIssueNum());
        }
        if (saleStatus != null) {
            product.setAlbumType(saleStatus.getAlbumType());
            product.setPriceCny(String.valueOf(saleStatus.getPriceCny()));
            product.setPrice(String.valueOf(saleStatus.getPriceCny()));
            product.setOnSale(saleStatus.getOnSale());
            product.setIsEntity(saleStatus.getIsEntity());
            product.setgNum(saleStatus.getgIdentifier());
            product.setgId(saleStatus.getgId());
        }
        // The full bean travels through ParamStorage under "productDetailInfo"; only the ids and
        // count go in the bundle.
        ParamStorage.getInstance().put("productDetailInfo", product);
        Bundle bundle = new Bundle();
        bundle.putString("albumId", product.getAlbumId());
        bundle.putString("goodsId", product.getgId());
        bundle.putString("goodsNum", product.getgNum());
        bundle.putInt("buyCount", buyCount);
        Router.routeWithArgs(this, "/module_product/activity/productOrderConfirmActivity", bundle);
    }

    public final void setStatusBarDarkFont(boolean isDarkFont) {
        // Rebuilds the immersion settings on each call, keeping the status bar transparent and
        // switching only the icon colour.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(isDarkFont)
                .init();
    }

}
