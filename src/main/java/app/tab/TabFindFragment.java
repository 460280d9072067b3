/*
 * Shows a tab of web pages built from a notice list. initData first shows the last list cached in
 * LocalStorage under noticeCacheKey, then asks NoticePresenter for a fresh one. showNotice renders
 * any result and re-caches it when non-empty. showNotices turns each notice type into a
 * CommonWebFragment page with a matching tab title. On host page 1, onInterceptTouch turns a
 * horizontal swipe into a page offset, posts it as event 10001030, and onMessageEvent reads it
 * back to move the pager.
 */
package app.tab;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import art.i8.wanka.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.base.bean.NoticeInfoNewBean;
import com.brimetor.api.base.bean.NoticeInfoTypeBean;

import app.ui.binding.FragmentTabFindBinding;
import app.gesture.GestureHost;
import app.gesture.HomeCallback;
import app.main.presenter.NoticePresenter;
import app.ui.common.FontLoader;
import app.event.EventMessage;
import base.media.BaseMediaFragment;
import app.ui.tabs.TabFragmentAdapter;
import base.ui.tabs.listener.OnTabSelectListener;
import app.settings.Settings;
import app.storage.LocalStorage;
import app.util.ActivityUtils;
import app.util.display.DimenUtils;
import lib.core.base.util.tools.FileNameUtils;
import common.util.common.StatusBarHelper;
import lib.core.base.util.route.Router;
import app.ui.support.ClickThrottle;
import app.util3.StringUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.statusbar.StatusBarKt;

import e.h.b.d.callback.CountProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_app/fragment/tabFindFragment")
public class TabFindFragment extends BaseMediaFragment<NoticePresenter, NoticePresenter.NoticeView>
        implements NoticePresenter.NoticeView, GestureHost, HomeCallback {

    public FragmentTabFindBinding binding;


    /**
     * Page the pager should show. It is set from "childTabPageIndex" in initData and by tab
     * selection, and reapplied after each rebuild in showNotices.
     */
    public int currentPageIndex = 0;

    /**
     * Rebuilt by every showNotices call. Every entry is a CommonWebFragment, which the reload
     * paths in onHiddenChanged and onHomeRefresh cast to.
     */
    public List<BaseMediaFragment> childFragments;

    /**
     * The key includes the build flavor, so each flavor keeps its own notice cache.
     */
    public final String noticeCacheKey = FileNameUtils.sanitizeFileName(Settings.flavor + "_Notice_Content");

    @Override
    public View createContentView() {
        binding = FragmentTabFindBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        LogTool.log("###### Tab_market ------ initView");

        int statusBarHeight = StatusBarHelper.getStatusBarHeight(context);

        // The top spacer is sized to the status bar height, and layout params are created if the
        // view has none.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.topAreaView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        }
        layoutParams.height = statusBarHeight;
        binding.topAreaView.setLayoutParams(layoutParams);

        binding.topTitle.setTypeface(FontLoader.getMediumFont());

        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                currentPageIndex = position;
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });

        // Queues a silent notice fetch 2 s later, in addition to the one initData starts.
        loadNoticeDelayed(2000);
    }

    @Override
    public void bindListeners() {
        binding.refreshPage.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View retry) {
        // The top refresh button is throttled and fetches with the loading state. The error view's
        // retry in onErrorRetryClick fetches the same way without the throttle.
        if (!ClickThrottle.canClickDefault())
            return;
        getPresenter().loadNotice(true);
    }

    private void onErrorRetryClick(View retry) {
        getPresenter().loadNotice(true);
    }

    /**
     * Runs on the root view's queue. The presenter and isAdded checks skip the fetch if the
     * fragment was detached in the meantime.
     */
    public final Runnable loadNoticeTask = () -> {
        if (getPresenter() != null && isAdded()) {
            getPresenter().loadNotice(false);
        }
    };

    /**
     * Fetches the notices after delayMillis (without the loading state), unless the view is gone
     * by then.
     */
    public void loadNoticeDelayed(int delayMillis) {
        if (binding == null) {
            return;
        }
        // Removing the task first keeps at most one fetch pending, so a repeated call restarts the
        // delay instead of adding a second run.
        binding.getRoot().removeCallbacks(loadNoticeTask);
        binding.getRoot().postDelayed(loadNoticeTask, delayMillis);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showNotices(List<NoticeInfoTypeBean> datas) {
        // A null or empty list leaves the current pages untouched.
        if (datas == null || datas.isEmpty())
            return;

        List<String> titles = new ArrayList<>();


        // Each call replaces all pages and the adapter. The cached list shown at start is
        // therefore swapped out when the network list arrives.
        childFragments = new ArrayList<>();

        // 创建不同类型的 Fragment
        for (NoticeInfoTypeBean type : datas) {
            titles.add(type.getTitle());
            Bundle args = new Bundle();
            // Each page gets its notice url, no title panel, no web cache and refresh off.
            // CommonWebFragment reads "url" and "enableRefreshPage" itself.
            args.putString("url", type.getUrl());
            args.putBoolean("isShowTopTitlePanel", false);
            args.putBoolean("basicOpenWebCache", false);
            args.putBoolean("enableRefreshPage", false);
            CommonWebFragment webFragment = (CommonWebFragment) Router.openRoute(getContext(), "/module_app/fragment/commonWebFragment", args);
            // Done before the page is added, because the page's onCreate hands this pager to its
            // web container.
            webFragment.attachParentPager(binding.viewPager);
            childFragments.add(webFragment);
        }

        binding.viewPager.setOffscreenPageLimit(2);

        binding.viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), childFragments, titles,
                1));
        binding.tabLayout.setViewPager(binding.viewPager);

        // Posted so the pager switches once the new adapter is in place. An index past the new
        // page count is ignored by selectPage.
        selectPage(currentPageIndex, true);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.isEmpty()) {
            currentPageIndex = arguments.getInt("childTabPageIndex", 0);
        }
        LogTool.log("###### TabFindFragment_mCurrentPageIndex ------ :" + currentPageIndex);

        // Shows cached JSON before the network request, so the tab has content at once. An empty
        // stored value skips this step.
        String value = (String) LocalStorage.getInstance().getValue(noticeCacheKey, "");
        if (!TextUtils.isEmpty(value)) {
            List<NoticeInfoTypeBean> parseObject = JsonUtils.parseTypedObject(value,
                    new com.alibaba.fastjson.TypeReference<List<NoticeInfoTypeBean>>() {
                    });
            showNotices(parseObject);
        }

        getPresenter().loadNotice(false);
    }

    @Override
    public void showNotice(NoticeInfoNewBean data) {
        if (data == null)
            return;
        List<NoticeInfoTypeBean> datas = data.getContent();
        showNotices(datas);

        // Only non-empty lists are cached, so an empty response keeps the last good list for the
        // next start.
        if (datas != null && !datas.isEmpty()) {
            LocalStorage.getInstance().saveValue(noticeCacheKey, JsonUtils.toJsonString(datas));
        }
    }

    @Override
    public int getLayoutId() {
        // The content comes from the binding in createContentView, so no layout id is given.
        return 0;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Decides whether a release at height y may switch pages. No pages or an out-of-range index
     * blocks it. If the current page implements CountProvider, the switch is allowed only when y
     * >= its getCount(). Any other page allows it.
     */
    public final boolean isHorizontalSwipeAllowed(float y) {
        if (childFragments == null || childFragments.isEmpty())
            return false;
        int size = childFragments.size();
        if (currentPageIndex < 0 || currentPageIndex >= size) {
            return false;
        } else {
            BaseMediaFragment tmpFragment = childFragments.get(currentPageIndex);
            if (tmpFragment instanceof CountProvider) {
                float tCount = ((CountProvider) tmpFragment).getCount();
                return y >= tCount;
            }
            return true;
        }
    }

    /**
     * Pixel positions of the last ACTION_DOWN and the latest ACTION_MOVE; only onInterceptTouch
     * uses them.
     */
    public int downX, downY, moveX, moveY;

    @Override
    public boolean onInterceptTouch(MotionEvent ev, int pageIndex) {
        // Only host page 1 is watched. The method returns false on every path, so touch events are
        // observed but never consumed.
        if (pageIndex != 1)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                moveX = downX;
                moveY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, the gesture counts as a page swipe only when it is mostly
                // horizontal: more than 150dp across and under 80dp vertical. moveX and moveY equal
                // the down point if no MOVE arrived.
                if (!isHorizontalSwipeAllowed(ev.getY()))
                    break;
                // Example at a density where dpToPx(150) is 450 and dpToPx(80) is 240. Down at
                // (100, 500) with a last move at (700, 560) gives disX 600 and disY 60.
                // notifyPageSwitch(600) then runs and posts offset -1.
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);
                if (disX > disY && disX > DimenUtils.dpToPx(150.0F) && disY < DimenUtils.dpToPx(80.0F)) {
                    notifyPageSwitch(moveX - downX);
                }
                break;
        }
        return false;
    }

    public void notifyPageSwitch(int disX) {
        // A rightward drag (positive disX) maps to the previous page (-1), a leftward drag to the
        // next page (+1). The offset travels over the bus, so every subscriber receives it,
        // including this fragment's onMessageEvent.
        int offset = disX > 0 ? -1 : 1;
        LogTool.log("#### TabFindFragment_onPageSwitchByDisX   disX: " + disX + ", mCurrentPageIndex：" + currentPageIndex + ", pageOffset: " + offset);
        EventMessage<Integer> msg = new EventMessage<>(10001030, offset);
        EventBus.getDefault().post(msg);
    }

    /**
     * Positions outside the pager's range are dropped, so a swipe past the first or last page does
     * nothing. With lazy set, the smooth switch is posted to the pager's queue; otherwise it runs
     * now.
     */
    public final void selectPage(int position, boolean lazy) {
        if (binding.viewPager == null
                || binding.viewPager.getAdapter() == null)
            return;
        int count = binding.viewPager.getAdapter().getCount();
        if (count == 0 || position < 0 || position >= count)
            return;
        if (lazy) {
            binding.viewPager.post(() -> scrollToPage(position));
        } else {
            binding.viewPager.setCurrentItem(position, true);
        }
    }

    private void scrollToPage(int position) {
        binding.viewPager.setCurrentItem(position, true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event == null)
            return;
        // 10001016 refetches with the loading state and refreshes the error view. 10001019 only
        // refreshes the error view. 10001017 and 10001018 are ignored.
        if (event.getCode() == 10001016) {
            getPresenter().loadNotice(true);
            updateNetworkError();
        } else if (event.getCode() == 10001017 ||
                event.getCode() == 10001018) {
            // 无需处理
        } else if (event.getCode() == 10001019) {
            updateNetworkError();
        } else if (event.getCode() == 10001030) {
            try {
                // The data is an offset from currentPageIndex. A null or non-Integer payload
                // throws, is caught here and leaves the page unchanged.
                int offset = (Integer) event.getData();
                selectPage(currentPageIndex + offset, false);
            } catch (Exception e) {
                e.printStackTrace();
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
            // Reloads the current page when the tab is shown again, if currentPageIndex is within
            // the list.
            if (childFragments != null && currentPageIndex >= 0 && currentPageIndex < childFragments.size()) {
                ((CommonWebFragment)childFragments.get(currentPageIndex)).reloadContent();
            }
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
                TabFindFragment.this,
                false,
                R.color.main_page_btm_tab_color
        );
    }

    public void updateNetworkError() {
        // With no network, the error view shows a retry button (visibility 0, View.VISIBLE) that
        // refetches notices. With network, the error view is hidden.
        if (binding.errorView == null)
            return;
        boolean networkAvailable = ActivityUtils.isNetworkAvailable(getContext());
        if (!networkAvailable) {
            binding.errorView
                    .setTipText(StringUtils.getStringResource(R.string.server_error))
                    .setTipImage(R.drawable.ic_error_icon_network)
                    .setButtonText(StringUtils.getStringResource(R.string.tips_btn_retry))
                    .setButtonVisibility(0)
                    .setOnButtonClickListener(this::onErrorRetryClick)
                    .setVisibility(View.VISIBLE);
        } else {
            binding.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public NoticePresenter.NoticeView getPresenterView() {
        return this;
    }

    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public void onHomeRefresh() {
        // Reloads only the current page, and only while this tab is not hidden.
        if (!isHidden() && childFragments != null && currentPageIndex >= 0 && currentPageIndex < childFragments.size()) {
            ((CommonWebFragment)childFragments.get(currentPageIndex)).reloadContent();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            updateNetworkError();
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Cancels any pending delayed fetch so it cannot run against a destroyed view.
            binding.getRoot().removeCallbacks(loadNoticeTask);
        }
        super.onDestroyView();
    }
}
