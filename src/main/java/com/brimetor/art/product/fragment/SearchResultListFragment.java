/*
 * Shows paged product search results and sends item clicks to the matching product pages. The
 * query (keyword, tag, category, filter type, sort field and order) and the next page number live
 * in fields. updateSearchParams, pull-to-refresh, load-more and retry set pageNumber and then
 * reach SearchResultPresenter.search through loadPage or requestProducts. The presenter answers
 * through the SearchResultView methods: showTopResults caches the top list and forwards it to
 * resultCallback, showProducts fills the grid and advances pageNumber, and showAlbumResults and
 * showError end the loading state. Clicks pick a FlutterRouter page from the item's goods type and
 * sale status.
 */
package com.brimetor.art.product.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.SearchMainTopInfoBean;
import com.brimetor.api.product.beans.SearchProductInfoBean;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;
import com.brimetor.art.product.enums.TabArtSubTypeEnum;
import com.brimetor.art.product.widgets.product.ArtGridListView;
import com.libs.platform.sdk.manager.GeeTestManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util2.JsonUtils;
import app.util2.LogTool;
import app.ui.support.ToastUtils;
import app.ui.support.ViewUtils;
import app.util3.StringUtils;
import app.pelnovel.order.SearchResultPresenter;
import app.product.holder.AbstractProductItemData;
import app.product.holder.SearchProductItem;
import app.product.holder.SearchTopInfoItem;
import app.flutter.FlutterRouter;
import app.pelnovel.AppStrings;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.art.module.base.config.ShareConfig;
import base.media.BaseMediaFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Route(path = "/module_product/fragment/searchResultListFragment")
public class SearchResultListFragment extends BaseMediaFragment<SearchResultPresenter, SearchResultPresenter.SearchResultView> implements SearchResultPresenter.SearchResultView {

    /**
     * Implemented by the host; this fragment only calls onProductListChanged, passing a category
     * id with the top results, including the cached list when a query repeats.
     */
    public interface SearchResultCallback {
        void onProductListChanged(int categoryId, List<SearchTopInfoItem> list);

        int getCurrentType();
    }

    @BindView(ViewIds.cl_root_view)
    public ConstraintLayout mClRootView;
    @BindView(ViewIds.srl_refresh_layout)
    public SmartRefreshLayout mSrlRefreshLayout;
    @BindView(ViewIds.v_top_line)
    public View mVTopLine;
    @BindView(ViewIds.aplv_product_list_view)
    public ArtGridListView mAplvProductListView;

    @BindView(ViewIds.cl_system_maintain)
    public View mClSystemMaintain;

    /**
     * Replaced in initData from the "productType" argument; its type value is sent with every
     * search.
     */
    public TabArtSubTypeEnum productType = TabArtSubTypeEnum.NORMAL;

    /**
     * When the keyword and the tag are both empty, loadPage clears the list and sends no request.
     */
    public String searchKeyword = "";
    public String searchTag = "";
    public int categoryId = 0;
    public int filterType = 0;
    /**
     * Passed unchanged to the presenter until updateSearchParams sets a new sort field.
     */
    public String sortField = "-1";
    public int sortOrder = 0;
    /**
     * Next page to request: reset to 1 for a new query, a refresh or a retry, and incremented only
     * when showProducts receives a non-empty page, so an empty page is asked for again on the next
     * load-more.
     */
    public int pageNumber = 1;

    /**
     * Last top results from the presenter; stays null until showTopResults runs and is reused when
     * the same query is repeated.
     */
    public List<SearchTopInfoItem> productList;

    public SearchResultCallback resultCallback;
    public GeeTestManager geeTestManager;
    /**
     * These two flags come from the arguments and are applied again by refreshLoadState each time
     * a search restarts.
     */
    public boolean enableRefresh = false;
    public boolean enableLoadMore = false;
    public boolean nestedScroll = false;
    /**
     * Mirrors the last value given to showLoading.
     */
    public boolean systemMaintain = false;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_search_result_list;
    }

    @Override
    public void initAdapterCache() {
        String cacheName = SearchResultListFragment.this.getClass().getName();
        mAplvProductListView.setViewCacheName(cacheName);
    }

    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    /**
     * The product type is read only from a non-empty bundle; a missing key falls back to NORMAL's
     * type value.
     */
    @Override
    public void initData() {
        Bundle reveiveBundle = getArguments();
        if (reveiveBundle != null && !reveiveBundle.isEmpty()) {
            productType = TabArtSubTypeEnum.getType(reveiveBundle.getInt("productType", TabArtSubTypeEnum.NORMAL.type));
        }
        readArguments();
        geeTestManager = new GeeTestManager().initFromFragment(this, "");
    }

    /**
     * Reads "isNestedScroll", "srlEnableRefresh" and "srlEnableLoadMore", each defaulting to
     * false; the refresh flags reach the list only when it exposes a SmartRefreshView, while
     * nested scrolling is also set on the outer layout either way. The views must already be
     * bound.
     */
    public final void readArguments() {
        Bundle reveiveBundle = getArguments();
        if (reveiveBundle != null && !reveiveBundle.isEmpty()) {
            nestedScroll = reveiveBundle.getBoolean("isNestedScroll", false);
            if (mAplvProductListView.getSmartRefreshView() != null) {
                enableRefresh = reveiveBundle.getBoolean("srlEnableRefresh", false);
                mAplvProductListView.getSmartRefreshView().setEnableRefresh(enableRefresh);

                enableLoadMore = reveiveBundle.getBoolean("srlEnableLoadMore", false);
                mAplvProductListView.getSmartRefreshView().setEnableLoadMore(enableLoadMore);
                mAplvProductListView.getSmartRefreshView().setNestedScrollingEnabled(nestedScroll);
            }
            mSrlRefreshLayout.setNestedScrollingEnabled(nestedScroll);
        }
    }

    /**
     * Turns on both refresh and load-more on the list's refresh view and routes its gestures and
     * retry button to the paging methods below.
     */
    @Override
    public void initListeners() {

        mAplvProductListView.setNoDataTips(StringUtils.getStringResource(AppStrings.search_no_data_tips));
        mAplvProductListView.getSmartRefreshView().setEnableRefresh(true);
        mAplvProductListView.getSmartRefreshView().setEnableLoadMore(true);
        mAplvProductListView.setOnRefreshAndLoadMoreListener(new ArtGridListView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // A pull to refresh restarts at page 1, so the presenter's result replaces the list
                // rather than being appended to it. The false flag shows no loading dialog.
                pageNumber = 1;
                refreshLoadState();
                loadPage(false);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // No reset is needed because pageNumber already points at the page after the last
                // non-empty one.
                loadPage(false);
            }
        });
        mAplvProductListView.setOnRetryBtnClickListener(view -> onRetryClicked(view));
    }

    /**
     * Ends the loading dialog and both pull animations; showAlbumResults, showProducts and
     * showError each call it.
     */
    public final void finishRefresh() {
        dismissLoading();
        mAplvProductListView.getSmartRefreshView().finishRefresh();
        mAplvProductListView.getSmartRefreshView().finishLoadMore();
    }

    /**
     * A keyword matches only when the stored keyword is non-empty and equal; a tag matches only
     * when the stored keyword is empty and the stored tag is non-empty and equal. For example,
     * stored keyword "" and tag "x" with a new tag "x" reuse the cache, and the new category, type
     * and sort values are ignored. forceUpdate skips this check.
     */
    public void updateSearchParams(
            boolean forceUpdate, String keyword, String tag, int categoryId, int type, String sort, int order) {
        boolean isSameKeyword = !TextUtils.isEmpty(searchKeyword) && searchKeyword.equals(keyword);
        boolean isSameTag = TextUtils.isEmpty(searchKeyword)
                && !TextUtils.isEmpty(searchTag)
                && searchTag.equals(tag);
        // Same query as before: reuse the cached top results instead of searching again
        if (!forceUpdate && (isSameKeyword || isSameTag)) {
            if (resultCallback != null) {
                resultCallback.onProductListChanged(this.categoryId, productList);
            }
            if (mAplvProductListView != null) {
                mAplvProductListView.scrollToTop();
            }
            return;
        }
        // Clears the no-more-data state before the new query is stored and requested.
        refreshLoadState();
        searchKeyword = keyword;
        searchTag = tag;
        this.categoryId = categoryId;
        filterType = type;
        sortField = sort;
        sortOrder = order;
        pageNumber = 1;
        // A new query asks for page 1, so showProducts() replaces the list and scrolls to the top;
        // hasPageParams true shows the loading dialog.
        loadPage(true);
    }

    /**
     * Does nothing when no presenter is attached.
     */
    public final void loadPage(boolean hasPageParams) {
        if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(searchTag)) {
            mAplvProductListView.clear();

        } else if (getPresenter() != null) {
            requestProducts(hasPageParams, Collections.emptyMap());
        }
    }

    /**
     * Casts getPresenter() without a null check, so callers must check it first, as loadPage and
     * reloadProducts do.
     */
    public final void requestProducts(boolean hasPageParams, Map<String, Object> bundleMap) {
        ((SearchResultPresenter) getPresenter()).search(
                searchKeyword,
                searchTag,
                categoryId,
                productType.type,
                filterType,
                sortField,
                sortOrder,
                pageNumber,
                hasPageParams,
                bundleMap
        );
    }

    public void setResultCallback(SearchResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Cached so that updateSearchParams can replay this list when the same keyword or tag is
     * searched again.
     */
    @Override
    public void showTopResults(List<SearchTopInfoItem> productItems) {
        productList = productItems;
        if (resultCallback != null) {
            resultCallback.onProductListChanged(categoryId, productItems);
        }
    }

    /**
     * Album results arrive as one complete page, so load-more is switched off after the data is
     * set.
     */
    @Override
    public void showAlbumResults(List<SearchTopInfoItem> list) {
        LogTool.log("##### notifyAlbumProductList list.Size: " + (list == null ? 0 : list.size()));
        finishRefresh();
        mAplvProductListView.setData(list);
        mAplvProductListView.setNoMoreData(true);
        mAplvProductListView.setEnableLoadMore(false);
    }

    /**
     * With hasPageParams true a non-empty page is appended and an empty or null one changes
     * nothing; with false the list is replaced, even by null, and scrolled to the top. Load-more
     * stays enabled while hasPageParams or productsHasMore is true: false and false mark no more
     * data and disable it.
     */
    @Override
    public void showProducts(boolean hasPageParams, boolean productsHasMore, List<SearchProductItem> productItems) {
        LogTool.log("##### notifyProductList  isloadMore: " + hasPageParams + ", list.Size: " + (productItems == null ? 0 : productItems.size()));
        if (hasPageParams) {
            if (productItems != null && !productItems.isEmpty()) {
                mAplvProductListView.addData(productItems);
            }
        } else {
            mAplvProductListView.setData(productItems);
            mAplvProductListView.scrollToTop();
        }
        mAplvProductListView.setNoMoreData(!productsHasMore);
        mAplvProductListView.setEnableLoadMore(hasPageParams || productsHasMore);
        if (productItems != null && !productItems.isEmpty()) {
            pageNumber++;
        }
        finishRefresh();
    }

    /**
     * Shows the message, lets the list rebuild its empty view, and ends loading so the user can
     * pull or retry.
     */
    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
        mAplvProductListView.updateEmptyView();
        finishRefresh();
    }

    /**
     * Hands the presenter the click handler to use for top-result items; getProductAdapter does
     * the same for product items.
     */
    @Override
    public AbstractProductItemData.OnItemClickListener getTopAdapter() {
        return topInfoListener;
    }

    @Override
    public AbstractProductItemData.OnItemClickListener getProductAdapter() {
        return productItemListener;
    }

    /**
     * Controls the system-maintenance view, not a progress indicator; the view is shown when
     * isShow is true or the shared config reports maintenance, so isShow false still shows it
     * during maintenance.
     */
    @Override
    public void showLoading(boolean isShow) {
        systemMaintain = isShow;

        boolean showMaintain = isShow || ShareConfig.getInstance().isSystemMaintain();
        int visibility = showMaintain ? View.VISIBLE : View.GONE;
        ViewUtils.setVisibilitySafe(mClSystemMaintain, visibility);
    }

    public final void refreshLoadState() {
        // Guards against calls made before the views are bound or after they are cleared.
        if (mAplvProductListView != null) {
            mAplvProductListView.setNoMoreData(false);
            mAplvProductListView.setEnableRefresh(enableRefresh);
            mAplvProductListView.setEnableLoadMore(enableLoadMore);
        }
    }

    /**
     * Unlike loadPage, sends the request even when both the keyword and the tag are empty.
     */
    public void reloadProducts() {
        // The retry and reload path asks for page 1 with the loading dialog, so the results replace
        // the list.
        pageNumber = 1;
        refreshLoadState();
        if (getPresenter() != null) {
            requestProducts(true, Collections.emptyMap());
        }
    }

    private void onRetryClicked(View v) {
        reloadProducts();
    }

    @Override
    public SearchResultPresenter.SearchResultView getPresenterView() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The list's recycler is reset before the base class finishes destruction.
        if (mAplvProductListView != null) {
            mAplvProductListView.resetRecyclerView();
        }
        super.onDestroy();
    }

    public AbstractProductItemData.OnItemClickListener<SearchMainTopInfoBean> topInfoListener = this::onTopInfoClick;

    /**
     * Blind-box items open through openPelnoVelPage; otherwise only the SOLD_OUT status opens the
     * sold-out page and every other status opens the on-sale page, always with an empty second id.
     */
    private void onTopInfoClick(int position, SearchMainTopInfoBean item, PersonMainPageTypeEnum pmpte) {
        if (item == null) {
            return;
        }
        String id = item.getAlbumId();
        item.getAlbumType();
        if (item.getType() == GoodsTypeEnum.BLIND_BOX.type) {
            FlutterRouter.getInstance().openPelnoVelPage(mContext, id, "");
            return;
        }
        GoodsSaleStatusEnum onSaleStatusEnum = GoodsSaleStatusEnum.getStatus(item.getOnSale());
        if (onSaleStatusEnum == GoodsSaleStatusEnum.SOLD_OUT) {
            FlutterRouter.getInstance().openSoldOutPage(mContext, id, "");
        } else {
            FlutterRouter.getInstance().openOnSalePage(mContext, id, "");
        }
    }


    public AbstractProductItemData.OnItemClickListener<SearchProductInfoBean> productItemListener = this::onProductItemClick;

    /**
     * gType arrives as a string and is parsed with StringUtils.toInt before it is compared with
     * the blind-box type.
     */
    private void onProductItemClick(int position, SearchProductInfoBean item, PersonMainPageTypeEnum pmpte) {
        // The item is logged before the null check, so a null item is logged as well.
        LogTool.log("##### 搜搜条目点击：" + position + ", productInfo: " + JsonUtils.toJsonString(item));
        if (item == null) {
            return;
        }
        String id = item.getAlbumId();
        String gId = item.getgId();
        item.getAlbumType();
        if (StringUtils.toInt(item.getgType()) == GoodsTypeEnum.BLIND_BOX.type) {
            FlutterRouter.getInstance().openPelnoVelPage(mContext, id, "");
            return;
        }
        GoodsSaleStatusEnum onSaleStatusEnum = GoodsSaleStatusEnum.getStatus(item.getOnSale());
        // Only these three statuses open the on-sale page; every other status, including SOLD_OUT,
        // opens the sold-out page, which is the reverse of the rule for top-result clicks. Both
        // routes pass gId.
        if (onSaleStatusEnum == GoodsSaleStatusEnum.SALE_HOT ||
                onSaleStatusEnum == GoodsSaleStatusEnum.SALE_SOON ||
                onSaleStatusEnum == GoodsSaleStatusEnum.SALE_NOT) {
            FlutterRouter.getInstance().openOnSalePage(mContext, id, gId);
        } else {
            FlutterRouter.getInstance().openSoldOutPage(mContext, id, gId);
        }
    }

}
