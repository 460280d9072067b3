/*
 * Wraps a pull-to-refresh grid list with an overlay that shows either an empty-data or a
 * network-error message. initView inflates the layout, gives the recycler a two-column grid, and
 * routes pull and load-more gestures to an OnRefreshLoadMoreListener. Callers supply rows through
 * setData or addData, and each then calls updateEmptyView to choose between the offline overlay,
 * the no-data overlay and a hidden overlay. Button taps in both overlay states go to one retry
 * listener, and animateAlpha fades the overlay in from zero alpha.
 */
package com.brimetor.art.product.widgets.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ActivityUtils;
import app.util2.LogTool;
import app.util3.StringUtils;
import app.resources.adapter.items.TimelineEntry;
import app.pelnovel.AppStrings;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArtGridListView<T extends TimelineEntry> extends FrameLayout {

    /**
     * Found in the inflated layout by initView; most public methods null-check it and do nothing
     * when it is absent.
     */
    public IRecyclerView<T> recyclerView;

    public SmartRefreshLayout refreshLayout;

    public EmptyErrorView emptyErrorView;

    /**
     * Shared by the no-data and network-error overlays, so one callback handles both retry paths;
     * when it is null, taps are ignored.
     */
    public View.OnClickListener retryClickListener;
    public OnRefreshLoadMoreListener refreshListener;
    /**
     * Kept here and also pushed into the recycler by setViewCacheName.
     */
    public String viewCacheName = "";
    /**
     * When this is null or empty, getNoDataTips falls back to the default string resource.
     */
    public String noDataTipText = "";

    public ArtGridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void handleRefresh(RefreshLayout refreshLayout) {
        // Schedules the refresh header to close after 10000 ms before the listener runs, so the
        // header still closes if the listener never finishes it.
        refreshLayout.finishRefresh(10000);
        if (refreshListener != null) {
            refreshListener.onRefresh(refreshLayout);
        }
    }

    private String getNoDataTips() {
        return TextUtils.isEmpty(noDataTipText)
                ? StringUtils.getStringResource(AppStrings.defaultNoDataTips)
                : noDataTipText;
    }

    private void handleLoadMore(RefreshLayout refreshLayout) {
        // The same 10000 ms close as handleRefresh, applied to the load-more footer.
        refreshLayout.finishLoadMore(10000);
        if (refreshListener != null) {
            refreshListener.onLoadMore(refreshLayout);
        }
    }

    private void moveToFirstPosition() {
        LogTool.log("###### ArtGridListView ------ moveToFirstPosition()");
        recyclerView.scrollToPosition(0);
        // The cast needs a LinearLayoutManager; the GridLayoutManager set in initView is one, and
        // any manager passed to setLayoutManager must be one too. scrollToPositionWithOffset(0, 0)
        // then places the first item flush with the top edge.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0); // 滚动到第一条数据
    }

    private void onNoDataRetryClick(View view) {
        if (retryClickListener != null) {
            retryClickListener.onClick(view);
        }
    }

    private void onErrorRetryClick(View view) {
        if (retryClickListener != null) {
            retryClickListener.onClick(view);
        }
    }

    public void addData(List<T> datas) {
        if (recyclerView != null) {
            // The overlay is re-evaluated afterwards even when recyclerView is null.
            recyclerView.updateData(datas);
        }
        updateEmptyView();

    }

    public void clear() {
        clearData(true);

    }

    public void clearData(boolean b) {
        if (recyclerView != null) {
            // Passing null empties the list; when b is false the overlay is left as it is, for
            // callers that refill the list straight away.
            recyclerView.setData(null);
        }
        if (b) {
            updateEmptyView();
        }

    }

    public void updateEmptyView() {
        // The connectivity check runs first, so an offline device shows the network error even
        // while rows are listed.
        if (!ActivityUtils.isNetworkConnected(getContext())) {
            showNetworkError();
        } else {
            // When online and the recycler is null, this is false, so the overlay is hidden.
            boolean needUpdate = recyclerView != null && recyclerView.getItemCount() == 0;
            if (needUpdate) {
                showNoDataView();
            } else {
                if (emptyErrorView != null) {
                    emptyErrorView.setVisibility(GONE);
                    emptyErrorView.animate().cancel();
                    // Alpha is reset to 0 because animateAlpha only starts a fade-in from exactly
                    // 0; if alpha stayed at 1, the next show would appear at full alpha with no
                    // fade.
                    emptyErrorView.setAlpha(0f);
                }
            }
        }
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout params are dropped; addView below
        // supplies MATCH_PARENT (-1) for both sides.
        View view = inflater.inflate(LayoutIds.artGridListLayout, null);

        refreshLayout = view.findViewById(ViewIds.refreshLayout);
        emptyErrorView = view.findViewById(ViewIds.emptyErrorView);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        refreshLayout.setOnRefreshListener(refreshLayout -> { // 下拉刷新
            handleRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> { // 加载更多
            handleLoadMore(refreshLayout);
        });

        // Clearing children first stops a second initView call from stacking a second copy of the
        // layout.
        this.removeAllViews();
        this.removeAllViewsInLayout();
        this.addView(view, new LayoutParams(-1,
                -1));

    }


    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        } else {
            // 获取RecyclerView的滚动偏移量和范围
            int scrollY = recyclerView.computeVerticalScrollOffset();
            // Worked example: offset 900, extent 600 and range 1500 give 1500 >= 1500, so the
            // result is true; offset 800 gives 1400 and false. If all three values are 0, the test
            // is 0 >= 0 and also returns true.
            int scrollRange = recyclerView.computeVerticalScrollRange();
            int scrollExtent = recyclerView.computeVerticalScrollExtent();
            // 判断当前滚动到底部
            return scrollY + scrollExtent >= scrollRange;
        }
    }

    public T getLastListItem() {
        T lastListItem = null;
        if (recyclerView != null) {
            // Null when the recycler is missing; otherwise whatever getLastItem returns.
            lastListItem = recyclerView.getLastItem();
        }
        return lastListItem;
    }

    public int getListDataCount() {
        int listDataCount = 0;
        if (recyclerView != null) {
            listDataCount = recyclerView.getItemCount();
        }
        return listDataCount;
    }

    public IRecyclerView getListView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshView() {
        return refreshLayout;
    }

    @Override
    public boolean post(Runnable action) {
        return super.post(action);
    }

    public void scrollToTop() {
        // With no rows there is nothing to scroll to, so the post is skipped.
        if (getListDataCount() <= 0 || recyclerView == null) {
            return;
        }
        // Posted to the recycler's queue, so the jump runs after any layout already queued by a
        // data change.
        recyclerView.post(this::moveToFirstPosition);
    }


    public void showNoDataView() {
        if (emptyErrorView != null) {
            // Unlike showNetworkError, this state sets the button to GONE, though the retry
            // handler is still attached.
            emptyErrorView.setMessage(getNoDataTips()).setImageResource(ResDrawable.emptyDataImage).setButtonText(StringUtils.getStringResource(AppStrings.retryButtonText)).setButtonVisibility(GONE).setOnButtonClickListener(view ->
                    onNoDataRetryClick(view)).setVisibility(VISIBLE);
            // Fades in only when alpha is exactly 0, as after updateEmptyView hid the overlay; at
            // alpha 1 the overlay stays as it is.
            animateAlpha(emptyErrorView, 1f);

        }
    }

    public void showNetworkError() {
        if (emptyErrorView != null) {
            // The visible retry button reaches retryClickListener through onErrorRetryClick.
            emptyErrorView.setMessage(StringUtils.getStringResource(AppStrings.networkErrorTips)).setImageResource(ResDrawable.networkErrorImage).setButtonText(StringUtils.getStringResource(AppStrings.retryButtonText)).setButtonVisibility(VISIBLE).setOnButtonClickListener(view -> onErrorRetryClick(view)).setVisibility(VISIBLE);
            animateAlpha(emptyErrorView, 1f);

        }
    }

    public void setData(List<T> data) {
        if (recyclerView != null) {
            recyclerView.setData(data);
        }
        updateEmptyView();
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Goes only to the recycler; super is not called, so this frame's own nested-scroll flag
        // stays unchanged.
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public void setNoDataTips(String noDataTips) {
        this.noDataTipText = noDataTips;
    }

    public void setNoMoreData(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        this.refreshListener = onRefreshLoadMoreListener;
    }


    public void setOnRetryBtnClickListener(View.OnClickListener onClickListener) {
        this.retryClickListener = onClickListener;
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener onScrollListener) {
        if (recyclerView != null) {
            // The listener is attached to the recycler, so it reports the list's scroll changes
            // rather than this frame's.
            recyclerView.setOnScrollChangeListener(onScrollListener);
        }
    }

    public void setViewCacheName(String cacheName) {
        viewCacheName = cacheName;
        if (recyclerView != null) {
            recyclerView.setViewCacheName(cacheName);
        }
    }

    public final void animateAlpha(View targetView, float toAlpha) {
        // Only the two end states start an animation, each lasting 1200 ms: a fade-out needs alpha
        // of exactly 1, and any other target fades to 1 only from exactly 0. For example, toAlpha
        // 0.5 with current alpha 0 animates to 1, while a view caught mid-fade at 0.4 gets no new
        // animation.
        if (toAlpha == 0f) {
            if (targetView.getAlpha() == 1f) {
                targetView.animate().cancel();
                targetView.animate().alpha(0f).setDuration(1200).start();
            }
        } else {
            if (targetView.getAlpha() == 0f) {
                targetView.animate().cancel();
                targetView.animate().alpha(1f).setDuration(1200).start();
            }
        }
    }

    public void resetRecyclerView() {
        if (recyclerView != null) {
            // Unlike clearData(true), this leaves the overlay untouched.
            recyclerView.clearData();
        }
    }

    /**
     * handleRefresh and handleLoadMore call this after scheduling their 10000 ms close, and the
     * implementation may finish the indicator sooner.
     */
    public interface OnRefreshLoadMoreListener {
        void onRefresh(@NotNull RefreshLayout refreshLayout);
        void onLoadMore(RefreshLayout refreshLayout);
    }
}
