/*
 * Shows a paged three-column product grid for one album tab. initData reads the album id, tab id,
 * page source and uiViewModel from the arguments, and these values decide which menus are visible
 * and which presenter query requestPage sends. Host sort taps, the range popup, pull-to-refresh
 * and the two drop-down menus each change the shared query state (codeSort, priceSort, the four
 * range strings, saleStatus, querySort) and then request page 1 again, either at once or through a
 * 700 ms debounced runnable. The presenter answers through showProducts, which replaces or appends
 * rows, advances page and sets the no-more-data footer; showPageError re-posts the count fetch up
 * to three times. onDestroy removes both pending runnables.
 */
package com.brimetor.art.product.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.beans.ResellGridMenuEntry;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;
import com.brimetor.art.product.enums.QuerySortEnum;
import com.brimetor.art.product.widgets.product.ArtGridListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.art.module.base.config.ShareConfig;
import app.event.EventMessage;
import base.media.BaseMediaFragment;
import app.flutter.FlutterRouter;
import app.ui.common.MainThreadExecutor;
import app.art.module.base.widget.popup.menu.SortMenuPopup;
import app.art.module.base.widget.popup.menu.grid.GridMenuItem;
import app.product.Colors;
import app.resource.LayoutIds;
import app.art.module.product.MenuResources;
import app.art.module.product.R2;
import e.h.b.d.callback.OrderActionListener;
import e.h.b.d.callback.ShareResultCallback;
import app.pelnovel.order.ProductListPresenter2;
import app.ui.popup.RangePopup;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ProductLabelData;
import app.ui.support.MainThreadHelper;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import app.common.lib.util.log.FLog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 专辑异质化 合集tab分页
 */
@Route(path = "/module_product/fragment/DiffAlbumChildListFragment")
public class DiffAlbumChildListFragment
        extends BaseMediaFragment<ProductListPresenter2, ProductListPresenter2.ProductListView>
        implements ProductListPresenter2.ProductListView, OrderActionListener {

    /**
     * Outside page source 1, this is hidden for tab 1 and shown for every other tab.
     */
    @BindView(R2.id.tv_make_deal_sort)
    public TextView mTvMakeDealSort;
    @BindView(R2.id.tv_goods_num_sort)
    public TextView mTvGoodsNumSort;
    @BindView(R2.id.tv_price_sort)
    public TextView mTvPriceSort;
    // 筛选
    @BindView(R2.id.tv_menu_filter)
    public TextView mTvMenuFilter;
    @BindView(R2.id.tv_total_sort)
    public TextView mTvTotalSort;
    // 下拉刷新
    @BindView(R2.id.srl_refresh_layout)
    public SmartRefreshLayout mSrlRefreshLayout;

    @BindView(R2.id.v_top_line)
    public View mVTopLine;
    // 根布局
    @BindView(R2.id.cl_root_view)
    public ConstraintLayout mClRootView;
    // 商品列表
    @BindView(R2.id.aplv_product_list_view)
    public ArtGridListView mAplvProductListView;
    /**
     * Both drop-down menus anchor here. It is visible only when pageType is not 1 and uiViewModel
     * is 0.
     */
    @BindView(R2.id.ll_sort_panel)
    public LinearLayout mLlSortPanel;
    // 销售状态
    @BindView(R2.id.fl_menu_sale_status)
    public View mFlMenuSaleStatus;
    /**
     * Opens the sale status menu. updateMenuTexts shows 寄售藏品 when saleStatus is 1 and 全部藏品 for any
     * other value.
     */
    @BindView(R2.id.tv_sale_status)
    public TextView mTvSaleStatus;
    // 商品添加排序菜单UI
    @BindView(R2.id.fl_menu_product_added_sort)
    public View mFlMenuProductAddedSort;
    /**
     * Opens the sort menu and shows the label of the current querySort.
     */
    @BindView(R2.id.tv_product_added_sort)
    public TextView mTvProductAddedSort;
    // 空白截位区域
    @BindView(R2.id.v_place_holder_height)
    public View mVPlaceHolderHeight;
    // 维护布局
    @BindView(R2.id.cl_system_maintain)
    public View mClSystemMaintain;
    // 排序菜单面板
    @BindView(R2.id.ll_sort_menu_panel)
    public View mLlSortMenuPanel;

    // 当前tabMenuId
    public int tabMenuId = 0;

    // 分页页码
    public int page = 1;
    public boolean loaded = false;
    // 页面来源
    public int pageType = 0;
    /**
     * Comes from the uiViewModel argument. Outside page source 1, the value 0 shows the sort panel
     * and any other value hides it.
     */
    public int uiViewModel = 0;
    // 销售状态：0：全部  1：寄售  2：未寄售
    public int saleStatus = 0;

    // 异质化专辑id
    public String albumId = "";
    // 商品排序
    public QuerySortEnum querySort = QuerySortEnum.NEW_ARRIVAL;

    // 搜索关键词
    public String keyword = "";

    // 计数
    public int retryCount = 0;
    public int tempCount = 0;

    // 筛选参数
    public String minCode;
    /**
     * The four range bounds are stored as text. All start null except maxPrice, onShare sets them
     * together, and clearFilters sets them to empty. requestPage converts each with
     * StringUtils.toIntOrDefault and a default of 0.
     */
    public String maxCode;
    public String minPrice;
    public String maxPrice = "";

    /**
     * Direction of the number sort, toggled between 0 and 1, with -1 meaning inactive. Toggling
     * either sort sets the other to -1, and requestPage falls back to codeSort 0 if both are
     * negative.
     */
    public int codeSort = 0;
    /**
     * Starts inactive at -1, so the first price tap gives 0, the second 1 and the third 0 again.
     */
    public int priceSort = -1;

    // Popup
    public RangePopup rangePopup;
    public int pendingPosition = 0;

    // 刷新回调
    public Runnable reloadRunnable = () -> {
        // resetAndLoad(false) posts this runnable after cancelling any earlier post, so a burst of
        // taps within 700 ms produces a single page-1 request.
        requestRefresh();
    };

    /**
     * Asks the presenter for tab counts through setFilter. It is posted 50 ms after initData and
     * 300 ms after each retried page error, and onDestroy removes it.
     */
    public Runnable fetchRunnable  = () -> {
        fetchCounts();
    };

    /**
     * Holds the last hasMore flag from showProducts. The scroll listener shows the bottom spacer
     * only when this is false.
     */
    public boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_diff_album_child_list;
    }

    /**
     * 根据当前页面来源来判断控制显隐UI
     */
    public final void updateMenuVisibility() {
        // 根据页面来源控制两种菜单的显示
        if (pageType == 1) {
            // Page source 1 shows only the sale status and sort drop-downs and hides the filter
            // entry, the sort menu panel and the sort panel.
            mLlSortMenuPanel.setVisibility(View.GONE);
            mTvMenuFilter.setVisibility(View.GONE);
            mFlMenuSaleStatus.setVisibility(View.VISIBLE);
            mFlMenuProductAddedSort.setVisibility(View.VISIBLE);
            mLlSortPanel.setVisibility(View.GONE);
        } else {
            // Any other page source shows the filter entry and the sort menu panel instead of the
            // two drop-downs.
            mLlSortMenuPanel.setVisibility(View.VISIBLE);
            mTvMenuFilter.setVisibility(View.VISIBLE);
            mFlMenuSaleStatus.setVisibility(View.GONE);
            mFlMenuProductAddedSort.setVisibility(View.GONE);

            // 再根据tabId处理排序的显示
            if (tabMenuId == 1) {
                mTvMakeDealSort.setVisibility(View.GONE);
            } else {
                mTvMakeDealSort.setVisibility(View.VISIBLE);
            }
            // The sort panel follows uiViewModel only on this branch, because page source 1 always
            // hides it above.
            if (uiViewModel == 0) {
                mLlSortPanel.setVisibility(View.VISIBLE);
            } else {
                mLlSortPanel.setVisibility(View.GONE);
            }
        }
    }

    public final void updateMenuTexts() {
        // 更新菜单文本
        mTvSaleStatus.setText(saleStatus == 1 ? "寄售藏品" : "全部藏品");

        // A null querySort leaves the previous sort label in place.
        if (querySort != null) {
            mTvProductAddedSort.setText(querySort.label);
        }
    }

    /**
     * 请求网络数据
     * @param isLoadMore
     */
    public final void requestPage(boolean isLoadMore) {
        // Before the presenter exists the call is dropped, and nothing here retries it.
        if (getPresenter() == null) {
            return;
        }

        // Page source 1 searches with albumId, keyword and page only, so the sort and range state
        // does not reach this request.
        if (pageType == 1) {
            getPresenter().searchProducts(albumId, keyword, page, isLoadMore);
        } else if (tabMenuId == 1) {
            // At least one sort stays active: when both are negative, the number sort falls back
            // to ascending state 0.
            if (codeSort < 0 && priceSort < 0) {
                codeSort = 0;
            }
            // Tab 1 uses the filter endpoint, while other tabs call loadProducts with the same
            // argument list. Empty or null range strings become 0 through the conversion default.
            getPresenter().loadProductsByFilter(albumId,
                    codeSort,
                    priceSort,
                    StringUtils.toIntOrDefault(minCode, 0),
                    StringUtils.toIntOrDefault(maxCode, 0),
                    StringUtils.toIntOrDefault(minPrice, 0),
                    StringUtils.toIntOrDefault(maxPrice, 0),
                    page,
                    isLoadMore);
        } else {
            if (codeSort < 0 && priceSort < 0) {
                codeSort = 0;
            }
            getPresenter().loadProducts(albumId,
                    codeSort,
                    priceSort,
                    StringUtils.toIntOrDefault(minCode, 0),
                    StringUtils.toIntOrDefault(maxCode, 0),
                    StringUtils.toIntOrDefault(minPrice, 0),
                    StringUtils.toIntOrDefault(maxPrice, 0),
                    page,
                    isLoadMore
            );
        }
    }

    public final void resetAndLoad(boolean immediate) {
        // page and the footer are reset before the request is sent or deferred, so a later
        // requestPage asks for page 1 even when it runs 700 ms later.
        page = 1;

        if (mAplvProductListView != null) {
            // Clears a no-more-data footer left by the previous query's last page, so the new
            // query can load further pages.
            mAplvProductListView.setNoMoreData(false);
            mAplvProductListView.setEnableLoadMore(true);
        }
        if (immediate) {
            // 直接刷新
            requestPage(false);
        } else {
            // 延迟刷新
            MainThreadHelper.getInstance().cancelCallbacks(reloadRunnable);
            // Cancelling first keeps only the latest post. For example, two sort taps 300 ms apart
            // send one request 700 ms after the second tap.
            MainThreadHelper.getInstance().postToMainThreadDelayed(reloadRunnable,700);
        }
    }

    /**
     * Runs as the body of reloadRunnable and relies on resetAndLoad having already set page to 1.
     */
    private void requestRefresh() {
        requestPage(false);
    }

    /**
     * 结束刷新动画，重置头部与尾部
     */
    public final void finishRefresh() {
        // 关闭加载进度条
        dismissLoading();
        // showProducts and showErrorMessage both end both the header and footer animations,
        // whichever gesture started the request.
        mAplvProductListView.getSmartRefreshView().finishRefresh();
        mAplvProductListView.getSmartRefreshView().finishLoadMore();
    }

    /**
     * 清空筛选条件
     */
    public final void clearFilters() {
        // Callers follow this with resetAndLoad(false), so the cleared range takes effect after
        // the debounce.
        minCode = "";
        maxCode = "";
        minPrice = "";
        maxPrice = "";
    }

    private void fetchCounts() {
        if (getPresenter() == null) {
            return;
        }
        // Sends the tab, page source and album to the presenter. showPageError re-posts this
        // runnable when the presenter reports a low response code.
        getPresenter().setFilter(tabMenuId, pageType, albumId);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * 设置搜索关键词并立即刷新
     *
     * @param keyword
     */
    public void setKeyword(String keyword, boolean isShowRefreshLayout) {
        // Stores the new keyword and requests page 1 at once, without the debounce.
        this.keyword = keyword;
        resetAndLoad(true);
    }

    // --------------- 生命周期 ---------------
    @Override
    public void initListeners() {
        // 第一级列表下拉刷新上拉加载更多
        mAplvProductListView.setOnRefreshAndLoadMoreListener(new ArtGridListView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 immediately.
                resetAndLoad(true);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // Requests the current value of page, which showProducts advanced after the last
                // non-empty result.
                requestPage(false);
            }
        });
        // 销售状态菜单
        mTvSaleStatus.setOnClickListener(this::showSaleStatusMenu);
        // 商品添加排序菜单
        mTvProductAddedSort.setOnClickListener(this::showSortMenu);
        // 筛选菜单
        mTvMenuFilter.setOnClickListener(this::showFilterDialog);
    }

    /**
     * 销售状态点击处理
     */
    private void showSaleStatusMenu(View view) {
        // Routes menu clicks, with the chosen entry, to onSaleStatusSelected.
        showSaleStatusMenuItems((position, data, titleTextView, actionImageView) -> {
            onSaleStatusSelected(position, data, titleTextView, actionImageView);
        });
    }

    /**
     * 商品排序菜单点击处理
     * @param view
     */
    private void showSortMenu(View view) {
        showSortMenuItems((position, data, titleTextView, actionImageView) -> {
            onSortSelected(position, data, titleTextView, actionImageView);
        });
    }

    /**
     * 筛选菜单点击处理
     * @param view
     */
    private void showFilterDialog(View view) {
        showFilterPopup();
    }

    /**
     * 按区间筛选
     * @param minCode
     * @param maxCode
     * @param minPrice
     * @param maxPrice
     */
    @Override
    public void onShare(String minCode, String maxCode, String minPrice, String maxPrice) {
        FLog.info("#### 异质化专辑-按区间筛选  ----- reqFilterAll()");
        // Receives the confirmed range from the RangePopup listener or any other caller of this
        // interface method, stores all four bounds and reloads without the debounce.
        this.minCode = minCode;
        this.maxCode = maxCode;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        resetAndLoad(true);
    }

    @Override
    public void setCallback(ShareResultCallback callback) {
        // Hands the current sort and range state to the caller's callback, so the host can read
        // this tab's query. A null callback is skipped.
        if (callback != null) {
            callback.onShareResult(codeSort, priceSort, minCode, maxCode, minPrice, maxPrice);
        }
    }

    /**
     * 按编号排序：升降序切换
     */
    /**
     * The host's goods-number sort tap (OrderActionListener.onCancel).
     */
    @Override
    public void onCancel() {
        reqGoodsNumSort();
    }

    /**
     * The host's price sort tap (OrderActionListener.onRefresh).
     */
    @Override
    public void onRefresh() {
        reqPriceSort();
    }

    /**
     * Clears the price sort, then flips codeSort: 0 becomes 1, 1 becomes 0, and -1 (left by a
     * price sort) becomes 0. The reload is debounced.
     */
    public void reqGoodsNumSort() {
        FLog.info("#### 异质化专辑-按编号排序  ----- reqGoodsNumSort()");
        priceSort = -1;
        int current = codeSort;
        if (current == 0) {
            codeSort = 1;
        } else if (current == 1) {
            codeSort = 0;
        } else {
            codeSort = 0;
        }
        resetAndLoad(false);
    }

    /**
     * 按价格排序：升降序切换
     */
    public void reqPriceSort() {
        FLog.info("#### 异质化专辑-按价格排序  ----- reqPriceSort()");
        // This toggle works the same way for price while codeSort is set to -1. From the initial
        // -1, taps give 0, 1, 0 and so on.
        codeSort = -1;
        int current = priceSort;
        if (current == 0) {
            priceSort = 1;
        } else if (current == 1) {
            priceSort = 0;
        } else {
            priceSort = 0;
        }
        resetAndLoad(false);
    }

    @Override
    public void setLoading2(boolean isLoading) {
        onShareConfigChanged(isLoading);
    }

    public void onShareConfigChanged(boolean enabled) {
    }

    @Override
    public ProductListPresenter2.ProductListView getMvpView() {
        return this;
    }

    @Override
    public ProductListPresenter2 createPresenter() {
        return new ProductListPresenter2();
    }

    @Override
    public void initData() {
        // ##------ 初始化参数
        Bundle arguments = getArguments();
        // With no arguments or an empty bundle, the field defaults stay (tab 0, page source 0,
        // uiViewModel 0). A bundle without the albumId key gives "0".
        if (arguments != null && !arguments.isEmpty()) {
            this.albumId = arguments.getString("albumId", "0");
            this.tabMenuId = arguments.getInt("tabMenuId", 0);
            this.pageType = arguments.getInt("pageType", 0);
            this.uiViewModel = arguments.getInt("uiViewModel", 0);
        }

        FLog.info("#### DiffAlbumChildListFragment  mTabId: " + tabMenuId + ", mPageType: " + pageType);

        // 添加滚动监听
        setupScrollListener();
        // Visibility and labels depend on the arguments just read, so these calls must come after
        // them.
        updateMenuVisibility();
        updateMenuTexts();

        // Defers the count fetch by 50 ms. No product page is requested here; the first one comes
        // from paths such as setLoading, setKeyword or pull-to-refresh.
        MainThreadExecutor.getInstance().postDelayed(fetchRunnable, 50);
    }

    /**
     * 初始化RecycleView设置
     */
    @Override
    public void initListView() {
        // ##------ 初始化刷新 加载更多
        mSrlRefreshLayout.setEnableAutoLoadMore(true);
        mSrlRefreshLayout.setEnableOverScrollDrag(false);
        // ##------ 初始化藏品列表
        mAplvProductListView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        mAplvProductListView.getSmartRefreshView().setEnableRefresh(true);
        mAplvProductListView.getSmartRefreshView().setEnableLoadMore(true);
        // Nested scrolling is off for page source 1, which also gets no bottom-spacer scroll
        // listener.
        mAplvProductListView.getSmartRefreshView().setNestedScrollingEnabled(this.pageType != 1);
        // The list starts empty until the first showProducts replaces it.
        mAplvProductListView.setData(new ArrayList<>());
    }

    @Override
    public void showProducts(boolean isLoadMore, boolean hasMore, List<ProductLabelData> list) {
        FLog.info("##### notifyProductList  isloadMore: " + isLoadMore + ", hasNextPage: " + hasMore + ", list.Size: " + (list != null ? list.size() : 0));
        finishRefresh();
        // Saved for the scroll listener, which decides from it whether to show the spacer.
        this.hasMore = hasMore;
        // 处理数据
        if (isLoadMore) {
            // 追加数据
            if (list != null && !list.isEmpty()) {
                // An empty or null next page leaves the existing rows untouched.
                mAplvProductListView.addData(list);
            }
        } else {
            // 刷新数据
            mAplvProductListView.setData(list);
            // A refresh replaces all rows, even with a null or empty list, and returns to the
            // first row.
            mAplvProductListView.scrollToTop();
        }

        if (list != null && !list.isEmpty()) {
            // page advances only when rows arrived, so an empty answer keeps the same page number.
            // For example, after page 1 returns 30 rows, page becomes 2.
            page++;
            mVPlaceHolderHeight.setVisibility(View.GONE);
        }

        // The footer shows no-more-data exactly when hasMore is false, for both refresh and
        // load-more answers.
        mAplvProductListView.setNoMoreData(!hasMore);
    }

    @Override
    public void showErrorMessage(String message) {
        // Besides the toast and the empty view, the animations are ended so the user can pull
        // again.
        ToastUtils.showShort(message);
        // 显示空布局
        mAplvProductListView.updateEmptyView();
        finishRefresh();
    }

    @Override
    public void showPageError(int respCode) {
        // Only response codes of 1 or below lead to a retry; other codes do nothing here.
        if (respCode <= 1) {
            // 最多重试3次
            if(retryCount < 3){
                // Counts attempts: errors one to three each post a retry 300 ms later, and the
                // fourth resets the count to 0 without posting, so the next failure starts a new
                // cycle.
                retryCount += 1;
            }else{
                retryCount = 0;
                return;
            }
            // Re-runs fetchRunnable, which calls setFilter, not the product request.
            MainThreadExecutor.getInstance().postDelayed(fetchRunnable, 300);
        }
    }

    @Override
    public ProductLabelData.ProductClickListener getItemConfig() {
        return productClickListener;
    }

    public ProductLabelData.ProductClickListener productClickListener = new ProductLabelData.ProductClickListener() {

    };

    @Override
    public AbstractProductItemData.OnItemClickListener getListConfig() {
        return itemClickListener;
    }

    /**
     * Adapter item clicks are forwarded to onProductClick with the row's bean.
     */
    public AbstractProductItemData.OnItemClickListener<ArtProductInfoBean> itemClickListener = (int position,
                                                                                                ArtProductInfoBean productIndexBean,
                                                                                                PersonMainPageTypeEnum pmpte) -> {
        onProductClick(position, productIndexBean, pmpte);
    };

    private void onProductClick(int position,
                                ArtProductInfoBean productIndexBean,
                                PersonMainPageTypeEnum pmpte) {
        // Null rows are ignored.
        if (productIndexBean == null) {
            return;
        }

        // Blind-box goods open a separate Flutter detail page, and every other goods type opens
        // the second-market album detail; both are keyed by album id and goods id.
        if (productIndexBean.getgType() == GoodsTypeEnum.BLIND_BOX.type) {
            FlutterRouter.getInstance().openPelnoVelDetail(mContext,
                    productIndexBean.getAlbumId(),
                    productIndexBean.getgId());
        } else {
            FlutterRouter.getInstance().openSecondMarketAlbumDetail(mContext,
                    productIndexBean.getAlbumId(),
                    productIndexBean.getgId());
        }
    }


    // --------------- 搜索菜单点击回调处理 ---------------

    /**
     * 销售状态菜单选中处理
     * @param position
     * @param data
     * @param titleTextView
     * @param actionImageView
     */
    private void onSaleStatusSelected(int position,
                                      ResellGridMenuEntry<Integer> data,
                                      TextView titleTextView,
                                      ImageView actionImageView) {
        // The popups are dismissed before the null check, so a null entry still closes the menu.
        SortMenuPopup.dismissAll();
        if (data != null) {
            FLog.info("销售状态：" + data.getMenuTitle() + "，position：" + position);
            // menuId is 0, 1 or 2, as set in showSaleStatusMenuItems.
            saleStatus = data.getMenuId();
            // Only page is reset here, and the request goes out immediately without the debounce.
            page = 1;
            updateMenuTexts();
            requestPage(true);
        }
    }

    private void onSortSelected(int position,
                                ResellGridMenuEntry<Integer> data,
                                TextView titleTextView,
                                ImageView actionImageView) {
        SortMenuPopup.dismissAll();
        if (data != null) {
            FLog.info("类别：" + data.getMenuTitle() + "，position：" + position);
            // Each entry's menuId carries QuerySortEnum.type, so getType maps the click back to
            // the chosen enum.
            querySort = QuerySortEnum.getType(data.getMenuId());
            page = 1;
            updateMenuTexts();
            requestPage(true);
        }
    }


    public final void showFilterPopup() {
        // The popup is built once and reused on later opens, and its listener calls back into this
        // fragment.
        if (rangePopup == null) {
            rangePopup = new RangePopup(getActivity());
            rangePopup.setLimits(500, 5000);
            rangePopup.setOnRangeListener(new RangePopup.RangeListener() {
                @Override
                public void onRangeConfirmed(String minCode, String maxCode, String minPrice, String maxPrice) {
                    // Confirming goes through onShare, which reloads at once.
                    onShare(minCode, maxCode, minPrice, maxPrice);
                }

                @Override
                public void reset() {
                    // Resetting clears only the range, keeps the sort state, and reloads after the
                    // debounce.
                    clearFilters();
                    resetAndLoad(false);
                }
            });
        }

        // The current bounds are pushed on every open, so the popup shows filters changed
        // elsewhere, for example by setLoading.
        rangePopup.setValues(minCode, maxCode, minPrice, maxPrice);
        if (rangePopup.isShowing()) {
            // A popup that is already showing is dismissed and shown again rather than toggled
            // closed.
            rangePopup.dismiss();
        }

        rangePopup.show();
    }

    // 滚动时控制列表下方的空白区
    public final void setupScrollListener() {
        // Returns without adding a listener when the inner list is absent.
        IRecyclerView listView = mAplvProductListView.getListView();
        if (listView == null) {
            return;
        }
        // Only sources other than 1 get the spacer behaviour, which matches the nested-scroll
        // setting in initListView.
        if (pageType != 1) {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Upward scrolls always hide the spacer. Downward scrolls show it at the
                    // bottom only after the last page, for example dy = 12 at the bottom with
                    // hasMore false makes it visible.
                    boolean bottomVisible = mAplvProductListView.isAtBottom(listView);
                    if (dy < 0) {
                        // 上划，隐藏空白
                        mVPlaceHolderHeight.setVisibility(View.GONE);
                    } else if (bottomVisible) {
                        // 到底后填充下方空白，如果还有数据不展示
                        mVPlaceHolderHeight.setVisibility(hasMore ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 统一使用面板的方式
     * @param listener
     */
    @SuppressLint("RestrictedApi")
    public final void showSortMenuItems(GridMenuItem.OnMenuClickListener<ResellGridMenuEntry<Integer>> listener) {
        // 标签颜色修改
        mTvProductAddedSort.setTextColor(getResources().getColor(Colors.menu_text_selected));
        // Sets the open-state colour and arrow; resetProductAddedSortColor restores them when the
        // popup's onDismiss runs.
        mTvProductAddedSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, MenuResources.ic_menu_arrow_open, 0);
        // 排序方式
        List<GridMenuItem<ResellGridMenuEntry<Integer>>> list = new ArrayList<>();
        // 最新添加
        QuerySortEnum type = QuerySortEnum.NEW_ARRIVAL;
        // Each entry uses the enum's type as its id and is marked selected when it matches
        // querySort, so the current choice is highlighted.
        ResellGridMenuEntry<Integer> menuEntryNew = new ResellGridMenuEntry<>(
                type.type,
                type.label,
                MenuResources.ic_menu_item,
                type == querySort,
                true
        );
        list.add(new GridMenuItem<>(menuEntryNew, listener));
        // 价格从低到高
        type = QuerySortEnum.PRICE_ASC;
        ResellGridMenuEntry<Integer> menuEntryLowPrice = new ResellGridMenuEntry<>(
                type.type,
                type.label,
                MenuResources.ic_menu_item,
                type == querySort,
                true
        );
        list.add(new GridMenuItem<>(menuEntryLowPrice, listener));
        // 价格从高到低
        type = QuerySortEnum.PRICE_DESC;
        ResellGridMenuEntry<Integer> menuEntryHighPrice = new ResellGridMenuEntry<>(
                type.type,
                type.label,
                MenuResources.ic_menu_item,
                type == querySort,
                true
        );
        list.add(new GridMenuItem<>(menuEntryHighPrice, listener));

        // 构建菜单弹窗
        SortMenuPopup.Builder builder = new SortMenuPopup.Builder()
                .rootView(mClRootView)                  // 布局
                .anchor(mLlSortPanel)
                .height(calcPopupHeight())
                .items(list)                            // item集合
                .columns(1)                             // 一行菜单数
                .offsetX(0)                             // X偏移量
                .offsetY(0)                             // Y偏移量
                .gravity(Gravity.BOTTOM)                // 菜单布局
                .outsideTouchable(false)                // 是否允许外部点击
                .focusable(false)
                .onDismiss(() -> {
                    // 菜单消失，恢复默认样式
                    resetProductAddedSortColor();
                });
        // 显示菜单弹窗
        SortMenuPopup.build(builder).show(getContext(), false);
    }

    /**
     * 统一使用面板的方式
     * @param listener
     */
    @SuppressLint("RestrictedApi")
    public final void showSaleStatusMenuItems(GridMenuItem.OnMenuClickListener<ResellGridMenuEntry<Integer>> listener) {
        // 标签颜色修改
        mTvSaleStatus.setTextColor(getResources().getColor(Colors.menu_text_selected));
        mTvSaleStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, MenuResources.ic_menu_arrow_open, 0);
        // 销售状态
        List<GridMenuItem<ResellGridMenuEntry<Integer>>> list = new ArrayList<>();
        // 全部
        ResellGridMenuEntry<Integer> menuEntryAll = new ResellGridMenuEntry<>(
                0,
                "全部",
                MenuResources.ic_menu_item,
                saleStatus == 0,
                true
        );
        // Ids 0, 1 and 2 match the saleStatus values, and only the entry equal to saleStatus is
        // marked selected.
        list.add(new GridMenuItem<>(menuEntryAll, listener));
        // 寄售
        ResellGridMenuEntry<Integer> menuEntryInProgress = new ResellGridMenuEntry<>(
                1,
                "寄售",
                MenuResources.ic_menu_item,
                saleStatus == 1,
                true
        );
        list.add(new GridMenuItem<>(menuEntryInProgress, listener));
        // 未寄售
        ResellGridMenuEntry<Integer> menuEntryNotOnSale = new ResellGridMenuEntry<>(
                2,
                "未寄售",
                MenuResources.ic_menu_item,
                saleStatus == 2,
                true
        );
        list.add(new GridMenuItem<>(menuEntryNotOnSale, listener));

        // 构建菜单弹窗
        SortMenuPopup.Builder builder = new SortMenuPopup.Builder()
                .rootView(mClRootView)               // 布局
                .anchor(mLlSortPanel)
                .height(calcPopupHeight())
                .items(list)                            // item集合
                .columns(1)                             // 一行菜单数
                .offsetX(0)                             // X偏移量
                .offsetY(0)                             // Y偏移量
                .gravity(Gravity.BOTTOM)                // 菜单布局
                .outsideTouchable(false)                // 是否允许外部点击
                .focusable(false)
                .onDismiss(() -> {
                    // 菜单消失，恢复默认样式
                    resetSaleStatusColor();
                });
        // 显示菜单弹窗
        SortMenuPopup.build(builder).show(getContext(), false);
    }
    private void resetProductAddedSortColor() {
        // Called from the sort popup's onDismiss to return the label to its normal colour and
        // closed arrow.
        mTvProductAddedSort.setTextColor(getResources().getColor(Colors.menu_text_normal));
        mTvProductAddedSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, MenuResources.ic_menu_arrow_closed, 0);
    }

    private void resetSaleStatusColor() {
        mTvSaleStatus.setTextColor(getResources().getColor(Colors.menu_text_normal));
        mTvSaleStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, MenuResources.ic_menu_arrow_closed, 0);
    }

    public final int calcPopupHeight() {
        // Gives the space from the list's top to the bottom of the root. For example, a 1800 px
        // root with the list top at 240 px gives a 1560 px menu; before layout, both values are 0.
        return mClRootView.getHeight() - mAplvProductListView.getTop();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // 重置排序 过滤参数
        clearFilters();

        // These defaults match the field initialisers: number sort 0 and price sort inactive. The
        // reload that follows is debounced.
        codeSort = 0;
        priceSort = -1;

        // 重刷
        resetAndLoad(false);
    }

    @Override
    public void onDestroy() {
        // 取消计数
        MainThreadExecutor.getInstance().removeCallbacks(fetchRunnable);
        // 取消延迟刷新
        MainThreadHelper.getInstance().cancelCallbacks(reloadRunnable);
        // Both pending runnables are removed before teardown, so neither one reaches the presenter
        // or the views afterwards.
        super.onDestroy();
    }

    /**
     * 事件订阅
     * @param eventMessage
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // The base class sees every event first; a null event stops after that.
        super.onMessageEvent(eventMessage);
        if (eventMessage == null) {
            return;
        }

        // Code 10001015 reads ShareConfig's enabled flag again and passes it to
        // onShareConfigChanged.
        if (eventMessage.getCode() == 10001015) {
            onShareConfigChanged(ShareConfig.getInstance().isEnabled());
        } else if (eventMessage.getCode() == 10001016) {
            if (mAplvProductListView == null) {
                return;
            }
            // 显示空布局
            mAplvProductListView.updateEmptyView();
            // Reloads only when the list is empty, after the debounce. A list that has rows only
            // refreshes its empty view.
            if (mAplvProductListView.getListDataCount() == 0) {
                // 没有数据刷新页面
                resetAndLoad(false);
            }
        } else if (eventMessage.getCode() != 10001017 && eventMessage.getCode() != 10001018
                && eventMessage.getCode() == 10001019) {
            // The combined condition holds only for code 10001019, which is handled the same way
            // as 10001016.
            if (mAplvProductListView == null) {
                return;
            }
            mAplvProductListView.updateEmptyView();
            if (mAplvProductListView.getListDataCount() == 0) {
                // 没有数据刷新页面
                resetAndLoad(false);
            }
        }
    }
}
