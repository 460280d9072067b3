/*
 * Shows the market tab: a status-bar spacer, a search entry and a two-page ViewPager. notifyTabs
 * fills the pager with a category page for album products and a resell list for blind boxes, both
 * opened through Router with the resell market index. Tab selection updates currentTabIndex, and
 * selectTab moves the pager but ignores out-of-range indexes. Bus events refresh the network error
 * view and select a tab on code 10001020, and all of them are passed on to the resell list page.
 */
package app.tab;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import art.i8.wanka.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.art.product.enums.QueryTypeEnum;
import com.brimetor.art.product.enums.TabMarketTypeEnum;

import app.ui.binding.FragmentTabSalesBinding;
import app.gesture.GestureHost;
import app.main.presenter.DialogPresenter;
import app.event.EventMessage;
import base.media.BaseMediaFragment;
import app.ui.tabs.TabFragmentAdapter;
import base.ui.tabs.listener.OnTabSelectListener;
import app.util.ActivityUtils;
import common.util.common.StatusBarHelper;
import lib.core.base.util.route.Router;
import app.util3.StringUtils;
import app.util2.LogTool;
import app.statusbar.StatusBarKt;
import app.product.resell.ResellProductListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_app/fragment/tabMarketFragment")
public class TabMarketFragment extends BaseMediaFragment<DialogPresenter, DialogPresenter.ShareActions>
        implements DialogPresenter.ShareActions, GestureHost {

    public FragmentTabSalesBinding binding;

    /**
     * Index of the selected tab. It is set by the tab listener, reset to 0 by initData and
     * resetTabSelection, and reapplied after notifyTabs builds the pages.
     */
    public int currentTabIndex = 0;

    /**
     * Rebuilt by every notifyTabs call with exactly two pages, in the same order as the two
     * titles.
     */
    public List<Fragment> fragments;

    @Override
    public View createContentView() {
        binding = FragmentTabSalesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        LogTool.log("###### Tab_market ------ initView");

        int statusBarHeight = StatusBarHelper.getStatusBarHeightCompat(context);

        binding.statusBarView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight));

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                currentTabIndex = position;
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void bindListeners() {
        // The search panel and the search button both open the same search route.
        binding.searchPanel.setOnClickListener(this::onSearchIconClick);
        binding.searchButton.setOnClickListener(this::onSearchBarClick);
    }

    private void onSearchIconClick(View view) {
        Navigation.INSTANCE.navigateUrl(context, "/module_product/fragment/searchFragment");
    }

    private void onSearchBarClick(View view) {
        Navigation.INSTANCE.navigateUrl(context, "/module_product/fragment/searchFragment");
    }

    /**
     * Retry only rechecks the network to hide or re-show the error view; it does not reload the
     * pages.
     */
    private void onRetryClick(View retry) {
        updateNetworkError();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyTabs() {
        LogTool.log("###### TabSaleFragment ----- notifyTabs");

        List<String> titles = new ArrayList<>();
        titles.add("数字藏品");
        titles.add("盲盒");

        // Pages are recreated on every call, and currentFragment is replaced by the new resell
        // list.
        fragments = new ArrayList<>();
        Fragment fragment;
        Bundle args;

        // 创建不同类型的 Fragment
        args = new Bundle();
        args.putInt("marketTabIndex", TabMarketTypeEnum.RESELL.index);
        args.putInt("queryType", QueryTypeEnum.ALBUM_PRODUCT.type);
        fragment = (Fragment) Router.openRoute(getContext(), "/module_product/fragment/goodsCategoryTabFragment", args);
        fragments.add(fragment);

        args = new Bundle();

        args.putInt("marketTabIndex", TabMarketTypeEnum.RESELL.index);
        args.putInt("queryType", QueryTypeEnum.BLIND_BOX.type);
        // Kept in currentFragment so onMessageEvent can forward bus events to this page.
        currentFragment = (Fragment) Router.openRoute(getContext(), "/module_product/fragment/resellProductListFragment", args);
        fragments.add(currentFragment);

        // With two pages, an offscreen limit of 1 keeps the page next to the current one alive.
        // Here that is the other page, so neither page is dropped while switching.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, titles,
                1));
        binding.tabLayout.setViewPager(binding.viewPager);

        // Posted so the selection happens after the new adapter is set, using currentTabIndex as
        // it stands.
        selectTab(currentTabIndex, true);
    }

    /**
     * The bundle is not read; the tab always returns to the first page.
     */
    public void resetTabSelection(Bundle bundle) {
        currentTabIndex = 0;
        selectTab(currentTabIndex, true);
        LogTool.log("###### TabMarketFragment_notifyArguments ------ :" + currentTabIndex);
    }

    @Override
    public void initData() {
        currentTabIndex = 0;
        LogTool.log("###### TabMarketFragment_mCurrentPageIndex ------ :" + currentTabIndex);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public boolean onInterceptTouch(MotionEvent ev, int pageIndex) {
        // Never intercepts; this tab does not turn swipes into page switches.
        return false;
    }

    public Fragment currentFragment = null;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event == null)
            return;
        // 10001016 and 10001019 refresh the error view. 10001017 and 10001018 are ignored.
        if (event.getCode() == 10001016) {
            updateNetworkError();
        } else if (event.getCode() == 10001017 ||
                event.getCode() == 10001018) {
            // 无需处理
        } else if (event.getCode() == 10001019) {
            updateNetworkError();
        } else if (event.getCode() == 10001020) {
            try {
                // Here the payload is an absolute tab index rather than an offset. With two pages,
                // selectTab drops anything outside 0 to 1. A null or non-Integer payload is
                // caught.
                int offset = (Integer) event.getData();
                selectTab(offset, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every event, including those handled above, is also passed to the resell list page once
        // notifyTabs has created it.
        if (currentFragment != null) {
            if (currentFragment instanceof ResellProductListFragment) {
                ResellProductListFragment resellProductListFragment = (ResellProductListFragment) currentFragment;
                resellProductListFragment.onMessageEvent(event);
            }
        }
    }

    /**
     * Mirrors the last onHiddenChanged value, so onResume skips status bar styling while the tab
     * is hidden.
     */
    public boolean hidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 保存可见性状态
        this.hidden = hidden;
        if (!hidden) {
            // Fragment 变为可见时，确保状态栏颜色正确
            applyStatusBarStyle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragment 可见时才更新状态栏样式
        if (!hidden) {
            applyStatusBarStyle();
        }
    }


    public final void applyStatusBarStyle() {
        StatusBarKt.setFragmentDarkFontWithNavBar(
                TabMarketFragment.this,
                false,
                R.color.main_page_btm_tab_color
        );
    }

    public void updateNetworkError() {
        if (binding.errorView == null)
            return;
        boolean networkAvailable = ActivityUtils.isNetworkAvailable(getContext());
        if (!networkAvailable) {
            binding.errorView
                    .setTipText(StringUtils.getStringResource(R.string.server_error))
                    .setTipImage(R.drawable.ic_error_icon_network)
                    .setButtonText(StringUtils.getStringResource(R.string.tips_btn_retry))
                    .setButtonVisibility(0)
                    .setOnButtonClickListener(this::onRetryClick)
                    .setVisibility(View.VISIBLE);
        } else {
            binding.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * With lazy set, the switch is posted to the pager's queue. Otherwise it runs at once through
     * setCurrentItem without a smooth-scroll argument.
     */
    public final void selectTab(int tabIndex, boolean lazy) {
        if (binding.viewPager == null
                || binding.viewPager.getAdapter() == null)
            return;
        int count = binding.viewPager.getAdapter().getCount();
        if (count == 0 || tabIndex < 0 || tabIndex >= count)
            return;
        if (lazy) {
            binding.viewPager.post(() -> scrollToTab(tabIndex));
        } else {
            binding.viewPager.setCurrentItem(tabIndex);
        }
    }

    private void scrollToTab(int tabIndex) {
        binding.viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public DialogPresenter createPresenter() {
        return new DialogPresenter();
    }

    @Override
    public DialogPresenter.ShareActions getPresenterView() {
        return this;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    /**
     * DialogPresenter calls this once the presenter is attached; the market tab has nothing of its
     * own to show then (its pages load in notifyTabs).
     */
    @Override
    public void onShareAction() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            updateNetworkError();
        }
    }
}
