/*
 * Hosts the search results screen: a row of filter labels (sale state, rarity, sort order) above a
 * ViewPager2 whose pages are SearchResultListFragment instances, with a TabLayout shown only for
 * the TOTAL search type. initData reads the search type from the arguments, sets which filters are
 * visible and, 50 ms later, asks SearchTabPresenter2 for the tabs, while showTabs builds one
 * result fragment per tab and binds the pager. saleState, gradeFilter, sortType, the two keywords
 * and currentTabIndex are shared state that loadSearchResult pushes into the current page's
 * fragment when a page is selected, a filter is picked or the keyword changes. Each filter label
 * opens a single-column popup whose selection updates its field, normalises all labels and
 * reloads.
 */
package com.brimetor.art.product.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.art.product.R2;
import com.brimetor.art.product.beans.ResellGridMenuEntry;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.QueryGradeEnum;
import com.brimetor.art.product.enums.QuerySortEnum;
import com.brimetor.art.product.enums.TabArtSubTypeEnum;
import com.brimetor.art.product.enums.TabSearchTypeEnum;

import base.media.BaseMediaFragment;
import app.ui.common.MainThreadExecutor;
import lib.art.module.base.widget.pager.TabPagerAdapter;
import shared.app.main.common.widget.popup.grid.ResellGridMenuPopup;
import shared.app.main.common.widget.popup.grid.delegate.ResellGridMenuDelegate;
import app.product.Colors;
import app.resource.LayoutIds;
import shared.app.main.product.ResourceIds;
import app.pelnovel.order.SearchTabPresenter2;
import app.ui.support.ActivityStateUtils;
import app.util.display.DensityUtil;
import app.util2.LogTool;
import lib.core.base.util.route.Router;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 搜索的Tab导航栏目
 */
@Deprecated
@Route(path = "/module_product/fragment/searchMainTabFragment")
public class SearchMainTabFragment extends BaseMediaFragment<SearchTabPresenter2, SearchTabPresenter2.TabView> implements SearchTabPresenter2.TabView {

    /**
     * Root layout passed to every filter popup as its root view.
     */
    @BindView(R2.id.cl_rootView)
    public RelativeLayout mClRootView;
    /** 搜索参数：1.销售/未销售;2.稀有度-商品；3.排序方式*/
    @BindView(R2.id.ll_search_param_panel)
    public LinearLayout mLlSearchParamPanel;

    /** 搜索参数：销售状态 */
    @BindView(R2.id.fl_sale_state_sort)
    public FrameLayout mFlSaleStateSort;
    /**
     * Sale-state label; updateFilterLabels rewrites its text, and each popup recolours it and
     * swaps its end arrow while open.
     */
    @BindView(R2.id.tv_sale_state_sort)
    public TextView mTvSaleStateSort;

    /** 搜索参数：稀有度 标签*/
    @BindView(R2.id.fl_rarity_sort)
    public FrameLayout mFlRaritySort;
    /**
     * Rarity label; after each updateFilterLabels call its text is gradeFilter.label.
     */
    @BindView(R2.id.tv_rarity_sort)
    public TextView mTvRaritySort;

    /** 搜索参数：排序方式 标签*/
    @BindView(R2.id.fl_product_added_sort)
    public FrameLayout mFlProductAddedSort;
    /**
     * Sort label; after each updateFilterLabels call its text is sortType.label.
     */
    @BindView(R2.id.tv_product_added_sort)
    public TextView mTvProductAddedSort;



    /** 切换Tab 的标签*/
    @BindView(R2.id.fl_type_tabs_container)
    public FrameLayout mFlTypeTabsContainer;

    /**
     * Attached to the pager by TabLayoutMediator in showTabs; its container is visible only for
     * the TOTAL search type.
     */
    @BindView(R2.id.tl_product_type_tabs)
    public TabLayout mTlProductTypeTabs;

    /**
     * Result pager; swiping is turned off in initView, so pages change through the tab strip or
     * selectResultPage.
     */
    @BindView(R2.id.fl_search_result_vp)
    public ViewPager2 mFlSearchResultViewPager;

    @BindView(R2.id.v_toolbarBottomLine)
    public View mVToolbarBottomLine;

    /** Tab Fragment 适配器*/
    public TabPagerAdapter<CustomTabItemBean, SearchResultListFragment> tabPagerAdapter;
    /**
     * Tab 当前索引
     */
    public int currentTabIndex = 0;
    /** 商品类别*/
    public List<Integer> tabProductTypes;

    /**
     * 所有的Tab fragment 列表
     */
    public List<SearchResultListFragment> resultFragments;
    /** 搜索类型*/
    public TabSearchTypeEnum searchType = TabSearchTypeEnum.TOTAL;

    /**
     * 搜索关键字
     * */
    public String searchKeyword = "";
    /**
     * Second keyword sent alongside searchKeyword; loadSearchResult searches when either one is
     * non-empty.
     */
    public String searchSubKeyword = "";
    /**
     * 寄售状态(1：寄售，2：未寄售，0：全部)
     */
    public int saleState = 1;
    /**
     *
     * 稀有度枚举值，默认：all
     */
    public QueryGradeEnum gradeFilter = QueryGradeEnum.GRADE_ALL;

    /**
     * 排序枚举值，默认：NEW_ARRIVAL
     */
    public QuerySortEnum sortType = QuerySortEnum.NEW_ARRIVAL;
    /**
     * 需要加载数据
     */
    public boolean needsRefresh = false;

    /**
     * Copied into each result fragment in showTabs and read by calculateListOffset, so it must be
     * set through setResultListener before the tabs are built; fragments created earlier keep the
     * value it had then.
     */
    public SearchResultListFragment.SearchResultCallback resultListener;
    @Override
    public int getLayoutId() {
        // Layout that supplies every @BindView view above.
        return LayoutIds.fragment_search_main_tab;
    }

    @Override
    public SearchTabPresenter2 createPresenter() {
        return new SearchTabPresenter2();
    }

    @Override
    public SearchTabPresenter2.TabView getPresenterView() {
        // The fragment itself serves as the presenter's TabView, whose showTabs it implements.
        return this;
    }


    @Override
    public void initView() {

        mTvSaleStateSort.setText("寄售");
        // Swiping is disabled; pages change only through the tab strip or setCurrentItem.
        mFlSearchResultViewPager.setUserInputEnabled(false);
        // Keeps up to two pages on each side of the current one alive, so nearby result lists are
        // not recreated on tab changes.
        mFlSearchResultViewPager.setOffscreenPageLimit(2);
        mFlSearchResultViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Kept in step with the pager because loadSearchResult and showSaleStatePopup both
                // read currentTabIndex.
                currentTabIndex = position;
                // Guards against a page event arriving before showTabs has filled tabProductTypes.
                int size = tabProductTypes == null ? 0 : tabProductTypes.size();
                // Only TOTAL has per-tab filter rules: rarity is shown only where the tab's
                // product type equals GoodsTypeEnum.NORMAL.type, and tab 1 supports only the
                // consigned state.
                if (searchType == TabSearchTypeEnum.TOTAL && position >= 0 && position < size) {
                    //切换市场Tab，就刷新类别稀有度参数
                    if (tabProductTypes.get(currentTabIndex) == GoodsTypeEnum.NORMAL.type) {
                        mFlRaritySort.setVisibility(View.VISIBLE);
                    } else {
                        mFlRaritySort.setVisibility(View.GONE);
                    }
                    // The sale-state popup offers only 寄售 on tab 1 of TOTAL, so any other state is
                    // reset here and a reload forced; e.g. on tab 0 with saleState 2, switching to
                    // tab 1 sets saleState to 1 and needsRefresh to true.
                    if (position == 1 && saleState != 1) {
                        needsRefresh = true;
                        saleState = 1;
                    }
                    // Runs after the reset so the label shows saleState 1 and the sort is
                    // re-derived.
                    updateFilterLabels();
                }
                //切换某一个Tab，刷新当前Tab内容
                loadSearchResult(needsRefresh);
                // The flag is consumed by this one load; a flag left true by a filter selection is
                // also consumed here, so the first page switch after a filter change loads with
                // refresh true.
                needsRefresh = false;
            }
        });
        //禁用ViewPager2 的OverScrollMode
        View child = mFlSearchResultViewPager.getChildAt(0);
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; turning off its
        // over-scroll mode removes the edge glow.
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        if (arguments != null && !arguments.isEmpty()) {
            // Bundle.getInt returns 0 when the key is absent, so a non-empty bundle without
            // searchTypeIndex maps 0 through TabSearchTypeEnum.getIndex.
            int searchTypeParam = arguments.getInt("searchTypeIndex");
            searchType = TabSearchTypeEnum.getIndex(searchTypeParam);
        }
        // Visibility is set before the labels because updateTabVisibility resets saleState to 1
        // for each listed type.
        updateTabVisibility(searchType);
        updateFilterLabels();
        // The tab request runs on the main thread 50 ms later, so initData returns before the
        // presenter is asked for tabs.
        MainThreadExecutor.getInstance().postDelayed(this::applySearchTypeDelayed, 50);
    }

    /**
     *
     * 延时执行
     */
    private void applySearchTypeDelayed() {

        applySearchType();
    }

    /**
     * 刷新 筛选参数标签
     * 1.寄售/未寄售
     * 2. 稀有度
     * 3. 排序方式
     */
    public final void updateFilterLabels() {

        String sellText = "寄售";
        // Only 1 and 2 are named states; any other value is normalised to 0 (全部) so the field and
        // label agree.
        if (saleState == 1) {
            sellText = "寄售";
        } else if (saleState == 2) {
            sellText = "未寄售";
        } else {
            sellText = "全部";
            saleState = 0;
        }
        mTvSaleStateSort.setText(sellText);

        String grate = "全部";
        // A null grade falls back to GRADE_ALL; both branches then show the enum's label.
        if (gradeFilter == null) {
            gradeFilter = QueryGradeEnum.GRADE_ALL;
            grate = gradeFilter.label;
        } else {
            grate = gradeFilter.label;
        }
        mTvRaritySort.setText(grate);

        // A null sort falls back to NEW_ARRIVAL before the unconsigned check below inspects it.
        if (sortType == null) {
            sortType = QuerySortEnum.NEW_ARRIVAL;
        }
        // Mirrors the sort popup, which omits NEW_ARRIVAL when saleState is 2; e.g. picking 未寄售
        // while sorted by NEW_ARRIVAL switches sortType to PRICE_ASC and the label to its text.
        if (saleState == 2 && sortType == QuerySortEnum.NEW_ARRIVAL) {
            //没有寄售的时候不支持按最新上架排序
            sortType = QuerySortEnum.PRICE_ASC;
        }
        mTvProductAddedSort.setText(sortType.label);
    }

    public void clearTabs() {

        try {
            // Old result fragments are removed from the child fragment manager in one transaction
            // so a new set can replace them.
            if (resultFragments != null && !resultFragments.isEmpty()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : resultFragments) {
                    if (fragment.isAdded()) {
                        transaction.remove(fragment);
                    }
                }
                // commitAllowingStateLoss lets the removal go through even after state is saved,
                // where commit would throw.
                transaction.commitAllowingStateLoss();
            }
            if (tabProductTypes != null) {
                // Cleared in place; showTabs then assigns fresh lists.
                tabProductTypes.clear();
            }
            if (tabPagerAdapter != null) {
                tabPagerAdapter.clearItems();
                tabPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Any failure while clearing is printed and swallowed, so showTabs still goes on to
            // build the new tabs.
            ex.printStackTrace();
        }
    }

    @Override
    public void showTabs(List<CustomTabItemBean> items) {
        // A null or empty list leaves the current tabs and fragments untouched.
        if (items == null || items.isEmpty()) {
            return;
        }

        //各个item对应的fragment集合
        clearTabs();
        // loadSearchResult reads tabProductTypes and resultFragments by the same index, so they
        // line up only when each Router lookup below yields a SearchResultListFragment.
        tabProductTypes = new ArrayList<>();
        resultFragments = new ArrayList<>();

        for (CustomTabItemBean item : items) {
            //Tab ID 转型为ProductType
            int productType = TabSearchTypeEnum.getIndex(item.getTabId()).type;
            // The tab id is mapped to a TabSearchTypeEnum, and its type value is stored as that
            // tab's product type.
            tabProductTypes.add(productType);
            Bundle bundle = new Bundle();
            // Each page is configured through its arguments: product type, no nested scrolling, no
            // pull-to-refresh, load-more on.
            bundle.putInt("productType", productType);
            //禁止嵌套滚动
            bundle.putBoolean("isNestedScroll", false);
            //禁用fragment的刷新功能
            bundle.putBoolean("srlEnableRefresh", false);
            //是否启用加载更多
            bundle.putBoolean("srlEnableLoadMore", true);
            // Fragments are created by router path; anything that is not a
            // SearchResultListFragment is skipped and gets no page.
            Object objItem = Router.getFragment(getActivity(), "/module_product/fragment/searchResultListFragment", bundle);
            if (objItem instanceof SearchResultListFragment) {
                SearchResultListFragment itemFrag = (SearchResultListFragment) objItem;
                // Hands the current resultListener to each new fragment.
                itemFrag.setResultCallback(resultListener);
                resultFragments.add(itemFrag);
            }
        }
        // A new adapter per call; it is set on the pager before the mediator is attached because
        // TabLayoutMediator.attach throws when the pager has no adapter.
        tabPagerAdapter = new TabPagerAdapter<>(this);
        mFlSearchResultViewPager.setAdapter(tabPagerAdapter);
        // The adapter gets its own copy of the fragment list, so later changes to resultFragments
        // don't reach it.
        tabPagerAdapter.setItems(items, new ArrayList<>(resultFragments));
        //tabLayout viewpager2 绑定监听
        new TabLayoutMediator(mTlProductTypeTabs, mFlSearchResultViewPager,
                this::setTabTitle).attach();
        // The attached mediator listens for adapter changes and rebuilds tab titles through
        // setTabTitle.
        tabPagerAdapter.notifyDataSetChanged();
        // Restores the previous tab index; posting defers setCurrentItem until the pager has taken
        // the new adapter, and an index past the new tab count is ignored.
        selectResultPage(currentTabIndex, true);

    }

    /**
     * 选择对应的Tab
     */
    public final void selectResultPage(int position, boolean needDelay) {

        // Returns early before showTabs has set an adapter.
        if (mFlSearchResultViewPager == null || mFlSearchResultViewPager.getAdapter() == null) {
            return;
        }
        int pageCount = mFlSearchResultViewPager.getAdapter().getItemCount();
        // Out-of-range positions are ignored; with 3 pages, positions 0 to 2 switch, while 3 or -1
        // do nothing.
        if (pageCount == 0 || position < 0 || position >= pageCount) {
            return;
        }
        if (needDelay) {
            // Posting runs the switch on a later turn of the pager's message queue.
            mFlSearchResultViewPager.post(() -> switchResultPage(position));
        } else {
            mFlSearchResultViewPager.setCurrentItem(position);
        }
    }

    /**
     * 内容区keyValue切换
     */
    private void switchResultPage(int position) {
        // setCurrentItem fires onPageSelected when the page changes, which loads that page.
        mFlSearchResultViewPager.setCurrentItem(position);
    }

    /**
     * 设置tab标题
     * @param tab TabLayout.Tab
     * @param position 位置
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {

        // Titles come from the adapter's items, the list passed to setItems in showTabs.
        CustomTabItemBean item = tabPagerAdapter.getTabItem(position);
        tab.setText(item.getTabName());
    }

    @Override
    public void bindListeners() {
        //寄售状态排序点击
        mFlSaleStateSort.setOnClickListener(v -> onSaleStateClick(v));
        //稀有度排序点击
        mFlRaritySort.setOnClickListener(v -> onRarityClick(v));
        //商品添加排序点击
        mFlProductAddedSort.setOnClickListener(v -> onProductAddedSortClick(v));
    }

    /**
     *
     * 寄售状态 点击事件
     * @param v        点击源
     */
    private void onSaleStateClick(View v) {
        if (mFlSaleStateSort.getVisibility() != View.VISIBLE) {
            return;
        }
        // The chosen entry is routed to onSaleStateSelected.
        showSaleStatePopup((position, entry, textView, imageView) ->
                onSaleStateSelected(position, entry, textView, imageView));
    }

    /**
     * 稀有度 点击事件
     * 选择稀有度弹窗弹起
     * @param v  点击源
     */
    private void onRarityClick(View v) {
        if (mFlRaritySort.getVisibility() != View.VISIBLE) {
            return;
        }
        // Selections go to onRarityGradeSelected, which maps the menu id back to a QueryGradeEnum.
        showRarityPopup((position, entry, textView, imageView) ->
                onRarityGradeSelected(position, entry, textView, imageView));
    }

    /**
     * 商品添加排序点击事件
     * 排序方式弹窗弹起
     * @param v        点击源
     */
    private void onProductAddedSortClick(View v) {
        if (mFlProductAddedSort.getVisibility() != View.VISIBLE) {
            return;
        }
        // Selections go to onProductAddedSortSelected; its menu ids are QuerySortEnum type values.
        showProductAddedSortPopup((position, entry, textView, imageView) ->
                onProductAddedSortSelected(position, entry, textView, imageView));
    }

    /**
     * 刷新当前Tab页搜索结果
     */
    public final void loadSearchResult(boolean refresh) {

        // No search runs until a keyword is set, so tab and filter changes before setSearchKeyword
        // only update state.
        if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(searchSubKeyword)) {
            return;
        }
        if (resultFragments == null || resultFragments.isEmpty()) {
            return;
        }
        int size = resultFragments.size();
        // currentTabIndex can point past the fragments after a rebuild with fewer tabs; such calls
        // do nothing.
        if (currentTabIndex < 0 || currentTabIndex >= size) {
            return;
        }
        SearchResultListFragment itemFrag = resultFragments.get(currentTabIndex);
        if (itemFrag != null) {
            // Product type is read at the same index as the fragment.
            int productType = tabProductTypes.get(currentTabIndex).intValue();
            // The grade applies only when the tab's product type equals
            // TabArtSubTypeEnum.NORMAL.type and the grade string is non-empty; every other case
            // sends the string -1.
            String gradeGlobal = !TextUtils.isEmpty(gradeFilter.grade) && productType == TabArtSubTypeEnum.NORMAL.type ? gradeFilter.grade : "-1";
            // All current filters go to the page fragment; refresh is passed through from the
            // caller.
            itemFrag.updateSearchParams(refresh, searchKeyword, searchSubKeyword, searchType.type, saleState, gradeGlobal, sortType.type);
        }
    }

    /**
     * 计算popup向上偏移的高度
     */
    public final int calculateListOffset() {
        // Zero when no listener is set.
        int yOffset = 0;
        if (resultListener != null) {
            // Value from resultListener.getCurrentType() minus the filter panel's height minus 5
            // dp in pixels; e.g. 600 − 120 − 15 (5 dp at density 3) gives 465.
            yOffset=resultListener.getCurrentType()-mLlSearchParamPanel.getHeight()-DensityUtil.dp2px(5.0F);
        }
        return yOffset;
    }

    /**
     * 寄售状态的排序 弹窗
     */
    @SuppressLint("RestrictedApi")
    public final void showSaleStatePopup(ResellGridMenuDelegate.ItemClickListener<ResellGridMenuEntry<Integer>> listener) {

        if (getResources() != null) {
            // While open, the label uses the highlight colour and expanded arrow; the dismiss
            // listener restores both.
            int colorStyle = getResources().getColor(Colors.text_highlight);
            mTvSaleStateSort.setTextColor(colorStyle);
        }
        mTvSaleStateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.ic_sort_arrow_expanded, 0);

        TabSearchTypeEnum itemType = searchType;
        // In TOTAL only tabs 0 and 2 offer all three states and tab 1 shows just 寄售; SINGLE and
        // GAME show all three; any other type shows only 寄售.
        boolean hasNone = itemType == TabSearchTypeEnum.TOTAL && (currentTabIndex == 0 || currentTabIndex == 2);
        //全部,寄售,未寄售
        boolean hasAll = itemType == TabSearchTypeEnum.SINGLE;
        boolean hasBuy = itemType == TabSearchTypeEnum.GAME;
        List itemData = new ArrayList<>();

        if (hasNone || hasAll || hasBuy) {
            //全部
            itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                    0,
                    "全部",
                    ResourceIds.ic_menu_checked,
                    0 == saleState,
                    true), listener));
        }
        //寄售
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                1,
                "寄售",
                ResourceIds.ic_menu_checked,
                1 == saleState,
                true), listener));
        if (hasNone || hasAll || hasBuy) {
            //未寄售
            itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                    2,
                    "未寄售",
                    ResourceIds.ic_menu_checked,
                    2 == saleState,
                    true), listener));
        }
        // The popup is built only when ActivityStateUtils.hasApplicationInfo accepts the host
        // activity; creation errors are printed and swallowed.
        if (ActivityStateUtils.hasApplicationInfo(mActivity)) {
            try {
                // Single-column list anchored to the filter panel, shifted by calculateListOffset,
                // neither outside-touchable nor focusable, with popupCallback as its state
                // listener.
                ResellGridMenuPopup.create(new ResellGridMenuPopup.Builder()
                        .setRootView(mClRootView)
                        .setAnchorView(mLlSearchParamPanel)
                        .setOffsetY(calculateListOffset())
                        .setItems(itemData)
                        //列数
                        .setSpanCount(1)
                        //间隔
                        .setHorizontalSpacing(0)
                        .setVerticalSpacing(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOutsideTouchable(false)
                        .setFocusable(false)
                        .setShowShadow(false)
                        .setStateListener(popupCallback)
                        .setOnDismissListener(() -> resetSaleStateSortStyle()))
                        .show(mActivity, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * 稀有度
     * 弹窗
     */
    @SuppressLint("RestrictedApi")
    public final void showRarityPopup(ResellGridMenuDelegate.ItemClickListener<ResellGridMenuEntry<Integer>> listener) {

        if (getResources() != null) {
            int colorStyle = getResources().getColor(Colors.text_highlight);
            mTvRaritySort.setTextColor(colorStyle);
        }
        mTvRaritySort.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.ic_sort_arrow_expanded, 0);
        // Six entries, GRADE_ALL then UR, SSR, SR, R and N; each menu id is the enum's index, and
        // the entry matching gradeFilter is checked.
        List itemData = new ArrayList<>();
        //全部
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QueryGradeEnum.GRADE_ALL.index,
                QueryGradeEnum.GRADE_ALL.label,
                ResourceIds.ic_menu_checked,
                QueryGradeEnum.GRADE_ALL == gradeFilter,
                true), listener));
        //UR,SSR,SR,R,N
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QueryGradeEnum.GRADE_UR.index,
                QueryGradeEnum.GRADE_UR.label,
                ResourceIds.ic_menu_checked,
                QueryGradeEnum.GRADE_UR == gradeFilter,
                true), listener));
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QueryGradeEnum.GRADE_SSR.index,
                QueryGradeEnum.GRADE_SSR.label,
                ResourceIds.ic_menu_checked,
                QueryGradeEnum.GRADE_SSR == gradeFilter,
                true), listener));
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QueryGradeEnum.GRADE_SR.index,
                QueryGradeEnum.GRADE_SR.label,
                ResourceIds.ic_menu_checked,
                QueryGradeEnum.GRADE_SR == gradeFilter,
                true), listener));
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QueryGradeEnum.GRADE_R.index,
                QueryGradeEnum.GRADE_R.label,
                ResourceIds.ic_menu_checked,
                QueryGradeEnum.GRADE_R == gradeFilter,
                true), listener));
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QueryGradeEnum.GRADE_N.index,
                QueryGradeEnum.GRADE_N.label,
                ResourceIds.ic_menu_checked,
                QueryGradeEnum.GRADE_N == gradeFilter,
                true), listener));
        if (ActivityStateUtils.hasApplicationInfo(mActivity)) {
            try {
                // Same popup settings as the sale-state popup; dismissing restores the rarity
                // label's normal style.
                ResellGridMenuPopup.create(new ResellGridMenuPopup.Builder()
                        .setRootView(mClRootView)
                        .setAnchorView(mLlSearchParamPanel)
                        .setOffsetY(calculateListOffset())
                        .setItems(itemData)
                        //列数
                        .setSpanCount(1)
                        //间隔
                        .setHorizontalSpacing(0)
                        .setVerticalSpacing(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOutsideTouchable(false)
                        .setFocusable(false)
                        .setShowShadow(false)
                        .setStateListener(popupCallback)
                        .setOnDismissListener(() -> resetRaritySortStyle()))
                        .show(mActivity, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 排序方式
     * 弹窗
     */
    @SuppressLint("RestrictedApi")
    public final void showProductAddedSortPopup(ResellGridMenuDelegate.ItemClickListener<ResellGridMenuEntry<Integer>> listener) {

        if (getResources() != null) {
            int colorStyle = getResources().getColor(Colors.text_highlight);
            mTvProductAddedSort.setTextColor(colorStyle);
        }
        mTvProductAddedSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.ic_sort_arrow_expanded, 0);
        List itemData = new ArrayList<>();
        // NEW_ARRIVAL is offered only when saleState isn't 2, matching the rule in
        // updateFilterLabels.
        if (saleState != 2) {
            //最新上架（未寄售时不提供）
            itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                    QuerySortEnum.NEW_ARRIVAL.type,
                    QuerySortEnum.NEW_ARRIVAL.label,
                    ResourceIds.ic_menu_checked,
                    QuerySortEnum.NEW_ARRIVAL == sortType,
                    true), listener));
        }
        // Price sorts are always offered; the ids are resolved back with QuerySortEnum.getType.
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QuerySortEnum.PRICE_ASC.type,
                QuerySortEnum.PRICE_ASC.label,
                ResourceIds.ic_menu_checked,
                QuerySortEnum.PRICE_ASC == sortType,
                true), listener));
        itemData.add(new ResellGridMenuDelegate(new ResellGridMenuEntry<>(
                QuerySortEnum.PRICE_DESC.type,
                QuerySortEnum.PRICE_DESC.label,
                ResourceIds.ic_menu_checked,
                QuerySortEnum.PRICE_DESC == sortType,
                true), listener));
        if (ActivityStateUtils.hasApplicationInfo(mActivity)) {
            try {
                // Dismissing restores the sort label's normal style.
                ResellGridMenuPopup.create(new ResellGridMenuPopup.Builder()
                        .setRootView(mClRootView)
                        .setAnchorView(mLlSearchParamPanel)
                        .setOffsetY(calculateListOffset())
                        .setItems(itemData)
                        //列数
                        .setSpanCount(1)
                        //间隔
                        .setHorizontalSpacing(0)
                        .setVerticalSpacing(0)
                        .setGravity(Gravity.BOTTOM)
                        .setOutsideTouchable(false)
                        .setFocusable(false)
                        .setShowShadow(false)
                        .setStateListener(popupCallback)
                        .setOnDismissListener(() -> resetProductAddedSortStyle()))
                        .show(mActivity, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 弹窗刷新回调
     */
    public OnRefreshLoadMoreListener popupCallback = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Both callbacks only store the RefreshLayout they receive in popupWindow.
            popupWindow = refreshLayout;
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            popupWindow = refreshLayout;
        }

    };


    private void onSaleStateSelected(int position, ResellGridMenuEntry<Integer> entry, TextView itemTvTitle, ImageView ivIcon) {
        // Closes the open popup before applying the choice.
        ResellGridMenuPopup.dismissCurrent();
        if (entry != null) {
            LogTool.log("寄售状态：" + entry.getMenuTitle() + "，position：" + position);
            // Menu ids for this popup are the sale states 0, 1 and 2.
            saleState = entry.getMenuId();
            mTvSaleStateSort.setText(entry.getMenuTitle());
        }
        //重新加载数据
        needsRefresh = true;
        // Normalising can also change sortType; e.g. choosing 2 while sorted by NEW_ARRIVAL
        // switches to PRICE_ASC before the reload.
        updateFilterLabels();
        // Reloads with refresh true; nothing loads while both keywords are empty.
        loadSearchResult(needsRefresh);

    }

    private void onRarityGradeSelected(int position, ResellGridMenuEntry<Integer> entry, TextView itemTvTitle, ImageView ivIcon) {
        ResellGridMenuPopup.dismissCurrent();
        if (entry != null) {
            LogTool.log("稀有度：" + entry.getMenuTitle() + "，position：" + position);
            // The menu id is the enum index set in showRarityPopup.
            gradeFilter = QueryGradeEnum.getIndex(entry.getMenuId());
            mTvRaritySort.setText(entry.getMenuTitle());
        }
        //重新加载数据
        needsRefresh = true;
        updateFilterLabels();
        loadSearchResult(needsRefresh);
    }

    private void onProductAddedSortSelected(int position, ResellGridMenuEntry<Integer> entry, TextView itemTvTitle, ImageView ivIcon) {
        ResellGridMenuPopup.dismissCurrent();
        if (entry != null) {
            LogTool.log("类别：" + entry.getMenuTitle() + "，position：" + position);
            sortType = QuerySortEnum.getType(entry.getMenuId());
            // Label text comes from the resolved enum rather than the menu title.
            mTvProductAddedSort.setText(sortType.label);
        }
        //重新加载数据
        needsRefresh = true;
        updateFilterLabels();
        loadSearchResult(needsRefresh);
    }


    /**
     * 重置最右侧的按钮的样式
     */
    private void resetSaleStateSortStyle() {
        // Restores the normal colour and collapsed arrow replaced when the sale-state popup
        // opened.
        if (getResources() != null) {
            //字体颜色
            int colorStyle = getResources().getColor(Colors.text_normal);
            mTvSaleStateSort.setTextColor(colorStyle);
        }
        mTvSaleStateSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.ic_sort_arrow_collapsed, 0);
    }

    /**
     * 重置稀有度排序样式
     */
    private void resetRaritySortStyle() {
        // Undoes the highlight applied in showRarityPopup.
        if (getResources() != null) {
            //字体颜色
            int colorStyle = getResources().getColor(Colors.text_normal);
            mTvRaritySort.setTextColor(colorStyle);
        }
        mTvRaritySort.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.ic_sort_arrow_collapsed, 0);
    }

    /**
     * 重置商品上架排序样式
     */
    private void resetProductAddedSortStyle() {
        // Undoes the highlight applied in showProductAddedSortPopup.
        if (getResources() != null) {
            //字体颜色
            int colorStyle = getResources().getColor(Colors.text_normal);
            mTvProductAddedSort.setTextColor(colorStyle);
        }
        mTvProductAddedSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.ic_sort_arrow_collapsed, 0);
    }


    /**
     * 刷新弹窗
     */
    public RefreshLayout popupWindow;



    public final void updateTabVisibility(TabSearchTypeEnum searchType) {

        // Each listed type also resets saleState to 1 and its label; the default case changes
        // nothing.
        switch (searchType) {

            // Album search hides the whole filter panel and the tab strip.
            case ALBUM:
                //专辑
                mLlSearchParamPanel.setVisibility(View.GONE);
                mFlTypeTabsContainer.setVisibility(View.GONE);
                mFlSaleStateSort.setVisibility(View.GONE);
                mFlRaritySort.setVisibility(View.GONE);
                mFlProductAddedSort.setVisibility(View.GONE);
                mTvSaleStateSort.setText("寄售");
                saleState = 1;
                break;
            // Single items show all three filters but no tab strip.
            case SINGLE:
                //单品
                mLlSearchParamPanel.setVisibility(View.VISIBLE);
                mFlTypeTabsContainer.setVisibility(View.GONE);
                mFlSaleStateSort.setVisibility(View.VISIBLE);
                mFlRaritySort.setVisibility(View.VISIBLE);
                mFlProductAddedSort.setVisibility(View.VISIBLE);
                mTvSaleStateSort.setText("寄售");
                saleState = 1;
                break;
            // Blind box shows sale state and sort, without rarity.
            case BLIND_BOX:
                //盲盒
                mLlSearchParamPanel.setVisibility(View.VISIBLE);
                mFlTypeTabsContainer.setVisibility(View.GONE);
                mFlSaleStateSort.setVisibility(View.VISIBLE);
                mFlRaritySort.setVisibility(View.GONE);
                mFlProductAddedSort.setVisibility(View.VISIBLE);
                mTvSaleStateSort.setText("寄售");
                saleState = 1;
                break;
            // Same visibility as BLIND_BOX.
            case GAME:
                mLlSearchParamPanel.setVisibility(View.VISIBLE);
                mFlTypeTabsContainer.setVisibility(View.GONE);
                mFlSaleStateSort.setVisibility(View.VISIBLE);
                mFlRaritySort.setVisibility(View.GONE);
                mFlProductAddedSort.setVisibility(View.VISIBLE);
                mTvSaleStateSort.setText("寄售");
                saleState = 1;
                break;

            // Only TOTAL shows the tab strip; onPageSelected later toggles rarity per tab.
            case TOTAL:
                mLlSearchParamPanel.setVisibility(View.VISIBLE);
                mFlTypeTabsContainer.setVisibility(View.VISIBLE);
                mFlSaleStateSort.setVisibility(View.VISIBLE);
                mFlRaritySort.setVisibility(View.VISIBLE);
                mFlProductAddedSort.setVisibility(View.VISIBLE);
                mTvSaleStateSort.setText("寄售");
                saleState = 1;
                break;
            default:
                break;

        }
    }


    public final void applySearchType() {
        // Asks the presenter for the tabs of the current searchType; showTabs is the view callback
        // that builds pages from a tab list.
        getPresenter()
                .loadSearchTabs(searchType);
    }

    public void setSearchKeyword(String keyword, String translated, boolean needsRefresh) {
        // Both keywords are stored before loading so loadSearchResult sees the new pair; the
        // caller chooses refresh.
        searchKeyword = keyword;
        searchSubKeyword = translated;
        loadSearchResult(needsRefresh);
    }


    public void setResultListener(SearchResultListFragment.SearchResultCallback listener) {
        // Only fragments created by later showTabs calls receive this listener, while
        // calculateListOffset reads it at once.
        this.resultListener = listener;
    }


}
