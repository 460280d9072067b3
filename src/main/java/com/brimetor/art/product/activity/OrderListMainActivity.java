/*
 * Hosts order lists as swipeable tabs: a title bar, a sliding tab strip and a view pager whose
 * pages are order list fragments. initData turns the ORDER_LIST_TYPE_INDEX extra into a starting
 * tab, and initViews finds the views and sets up the status bar. showTabs, called with the tab
 * data, builds one fragment per tab through the router, attaches the adapter and selects the
 * starting tab. The tab strip and the pager both keep the current tab index up to date. Old
 * fragments are removed before a rebuild and on destroy.
 */
package com.brimetor.art.product.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.ui.view.viewpager.SlideViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;
import com.brimetor.art.product.enums.OrderListTypeEnum;

import app.pelnovel.order.OrderListPresenter2;
import app.product.resell.OrderListFragment;
import app.ui.tabs.TabFragmentAdapter;
import base.ui.tabs.listener.OnTabSelectListener;
import app.util2.LogTool;

import lib.core.base.util.route.Router;
import common.util.common.StatusBarHelper;
import app.art.module.base.activity.ActivityLoadingHost;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表入口
 */
@Route(path = "/module_product/activity/artOrderListMainActivity")
public class OrderListMainActivity extends ActivityLoadingHost<OrderListPresenter2, OrderListPresenter2.OrderListView> implements OrderListPresenter2.OrderListView {

    public View statusBarPlaceholder;
    public TopTitleBarView titleBar;
    public SlidingTabLayout tabLayout;
    public SlideViewPager viewPager;

    /**
     * Defaults to ALL, so without extras the first tab is selected.
     */
    public int orderListType = OrderListTypeEnum.ALL.index;

    public TabFragmentAdapter pagerAdapter;
    public List<OrderListFragment> fragments;

    /**
     * Written by initData and by both the tab and page listeners; showTabs selects this tab once
     * the pages are built.
     */
    public int currentTabIndex = 0;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public OrderListPresenter2 createPresenter() {
        return new OrderListPresenter2();
    }

    @Override
    public OrderListPresenter2.OrderListView getView() {
        return this;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            // Read only when the bundle is non-empty; a missing key yields ALL's index.
            this.orderListType = bundle.getInt("ORDER_LIST_TYPE_INDEX", OrderListTypeEnum.ALL.index);
            this.currentTabIndex = mapToTabIndex(orderListType);
        }
    }

    /**
     * Maps a type index to a tab position: in progress gives 1, completed gives 2, and all or
     * anything else gives 0. For example, COMPLETED's index as the extra selects the third tab.
     */
    public final int mapToTabIndex(int orderListType) {
        switch (OrderListTypeEnum.getIndex(orderListType)) {
            case IN_PROGRESS:
                return 1;
            case COMPLETED:
                return 2;
            case ALL:
            default:
                return 0;
        }
    }

    /**
     * Does nothing until an adapter with pages is attached, or when the position is out of range.
     * With pop true, the switch is posted to the pager's message queue, so it runs after the
     * adapter and tab strip set just before have been applied.
     */
    public final void selectTab(int position, boolean pop) {
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        // getCount() is read here as the adapter's page count.
        int pageSize = viewPager.getAdapter().getCount();

        if (pageSize == 0) {
            return;
        }

        if (position < 0 || position >= pageSize) {
            return;
        }

        if (pop) {
            this.viewPager.post(() -> setCurrentPage(position));
        } else {
            this.viewPager.setCurrentItem(position);
        }

    }

    private void setCurrentPage(int position) {
        this.viewPager.setCurrentItem(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTabs(List<CustomTabItemBean> customTabItemBeans) {
        if (customTabItemBeans == null || customTabItemBeans.isEmpty()) {
            return;
        }

        // Old fragments are removed first so repeated calls do not stack pages.
        releaseFragments();

        List<String> tabNameList = new ArrayList<>();
        fragments = new ArrayList<>();

        for (CustomTabItemBean customTabItemBean : customTabItemBeans) {
            tabNameList.add(customTabItemBean.getTabName());

            int tabId = customTabItemBean.getTabId();

            Bundle bundle = new Bundle();
            // Each fragment receives its tab id as orderTypeIndex, with refresh and load-more
            // turned off.
            bundle.putInt("orderTypeIndex", tabId);
            bundle.putBoolean("srlEnableRefresh", false);
            bundle.putBoolean("srlEnableLoadMore", false);
            LogTool.log("##### [OrderListMainActivity] orderTypeIndex: " + tabId);
            Object oneFragment = Router.navigate(this, "/module_product/fragment/orderListFragment", bundle);
            // Only router results that are OrderListFragment are kept as pages.
            if (oneFragment instanceof OrderListFragment) {
                fragments.add((OrderListFragment) oneFragment);
            }
        }


        // The offscreen limit equals the tab count, which keeps every page alive while swiping.
        int pageLimit = tabNameList.size();

        this.pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabNameList, 1);
        this.viewPager.setOffscreenPageLimit(pageLimit);
        this.viewPager.setAdapter(this.pagerAdapter);

        this.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onTabSelect(int position) {
                // Records the tapped tab as the current index.
                setCurrentTabIndex(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        this.tabLayout.setViewPager(this.viewPager);

        // Restores the tab derived from the extras, or the last one recorded.
        selectTab(currentTabIndex, true);
    }


    @Override
    public void initViews() {
        this.setupWindow();

        // The status bar is made transparent with light icons, and the placeholder view below
        // takes up the space it covers.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        this.statusBarPlaceholder = viewFinder.findView(ViewIds.statusBarView);
        // A width of -1 is MATCH_PARENT; the height is the device's status bar height.
        this.statusBarPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(-1, StatusBarHelper.getStatusBarHeight(this)));
        this.titleBar = (TopTitleBarView) viewFinder.findView(ViewIds.topToolBar);
        this.tabLayout = (SlidingTabLayout) viewFinder.findView(ViewIds.slidingTabLayout);
        this.viewPager = (SlideViewPager) viewFinder.findView(ViewIds.viewPager);
        // Temporary limit until showTabs sets it to the real tab count.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep currentTabIndex in step with the visible page.
                OrderListMainActivity.this.setCurrentTabIndex(position);
            }
        });


    }

    private void setCurrentTabIndex(int position) {
        this.currentTabIndex = position;
    }


    @Override
    public void initListeners() {
        this.titleBar.setLeftClick(view -> onBackClick(view));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityOrderListMain;
    }

    /**
     * Removes only fragments that are added, in one transaction committed with state loss allowed,
     * so it still works after state is saved, as in onDestroy. Any exception is caught and
     * printed, so a failure here stops neither the rebuild nor destruction.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void releaseFragments() {

        try {

            if (this.fragments != null && !this.fragments.isEmpty()) {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                for(OrderListFragment fragment : fragments) {
                    if (fragment.isAdded()) {
                        fragmentTransaction.remove(fragment);
                    }
                }
                fragmentTransaction.commitAllowingStateLoss();

                this.fragments.clear();
            }

            if (this.pagerAdapter != null) {
                // The adapter is cleared and notified so the pager drops its pages.
                this.pagerAdapter.clear();
                this.pagerAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Fragments are released before super.onDestroy runs.
        releaseFragments();
        super.onDestroy();
    }
}
