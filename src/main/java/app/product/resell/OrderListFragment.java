/*
 * Shows one type of order as a paged list, built from an EmptyRefreshBinding instead of a layout
 * id. Nothing loads until the fragment first becomes visible, when the presenter is initialised
 * with the type derived from orderTypeIndex. After that, pull-to-refresh, load-more, the
 * empty-view button and two event codes all go through refresh or loadMore into
 * presenter.loadOrders. The presenter answers through showOrders or showError; both stop the
 * refresh animations and recompute the empty view from network state and item count. An
 * invalid-token error leads to the login screen.
 */
package app.product.resell;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.art.base.enums.ErrorFlagEnum;
import com.brimetor.art.product.enums.OrderListTypeEnum;

import base.media.BaseMediaFragment;
import app.event.EventMessage;
import app.pelnovel.order.OrderListPresenter;
import app.pelnovel.AppStrings;
import app.product.ResDrawable;
import app.product.orderholders.OrderDetailItem;
import app.ui.binding3.EmptyRefreshBinding;
import app.ui.support.ClickThrottle;
import app.util.ActivityUtils;
import lib.core.base.util.route.Router;
import app.util2.LogTool;
import app.util3.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/module_product/fragment/orderListFragment")
public class OrderListFragment
        extends BaseMediaFragment<OrderListPresenter, OrderListPresenter.OrderListView>
        implements OrderListPresenter.OrderListView {
    /**
     * Inflated in onCreateView; every view access in this class goes through it.
     */
    public EmptyRefreshBinding binding;

    /**
     * Stores an enum index, not a type; it is converted with getIndex only when loading starts.
     */
    public int orderType = OrderListTypeEnum.ALL.index;

    /**
     * Guards the presenter initialisation so it happens at most once per fragment instance.
     */
    public boolean loaded = false;

    @Override
    public View onCreateView() {
        binding = EmptyRefreshBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        // Zero because the view comes from the binding in onCreateView instead of a layout id.
        return 0;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initViews() {

    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void bindListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // Gestures pass false because the refresh header already shows progress; button
                // clicks and events pass true.
                refresh(false);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                loadMore(false);
            }
        });
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            // If the key is absent, the list falls back to all orders.
            orderType = args.getInt(
                    "orderTypeIndex", OrderListTypeEnum.ALL.index);
        }
    }

    private void onEmptyClick(View btn) {
        refresh(true);
    }

    private void onRetryClick(View btn) {
        refresh(true);
    }

    @Override
    public OrderListPresenter.OrderListView getViewContract() {
        return this;
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        int eventCode = eventMessage.getCode();
        if (eventCode == 10001001
                || eventCode == 10001007) {
            refresh(true);
        }
    }

    /**
     * 更新界面
     */
    public final void updateEmptyState() {
        // Connectivity is checked first. Offline with 20 items loaded still shows the no-network
        // view with a visible retry button. Online with 0 items shows no-data with the button
        // hidden, and any other case hides the view.
        if (!ActivityUtils.isNetworkConnected(context)) {
            binding.emptyView
                    .setMessage(StringUtils.getString(AppStrings.tip_no_network))
                    .setImageResource(ResDrawable.ic_no_network)
                    .setButtonText(StringUtils.getString(AppStrings.retry))
                    .setButtonVisibility(View.VISIBLE)
                    .setOnButtonClickListener(this::onEmptyClick)
                    .setVisibility(View.VISIBLE);
        } else if (binding.list.getItemCount() == 0) {
            binding.emptyView
                    .setMessage(StringUtils.getString(AppStrings.tip_no_data))
                    .setImageResource(ResDrawable.ic_no_data)
                    .setButtonText(StringUtils.getString(AppStrings.retry))
                    .setButtonVisibility(View.GONE)
                    .setOnButtonClickListener(this::onRetryClick)
                    .setVisibility(View.VISIBLE);
        } else {
            // hide empty view:
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentVisible(boolean isFirstVisible) {
        super.onFragmentVisible(isFirstVisible);
        // The first-visible callback alone is not relied on; the loaded flag also blocks a second
        // initialisation.
        if (isFirstVisible && !loaded) {
            loaded = true;
            // Example: the stored index is resolved to its enum constant, and that constant's type
            // value is what the presenter receives.
            int type = OrderListTypeEnum.getIndex(orderType).type;
            LogTool.log(
                    "##### [OrderListFragment] orderType: " + type);
            getPresenter().init(getActivity(), type);
        }
    }

    @Override
    public void showOrders(List<OrderDetailItem> items, boolean isLoadMore) {
        // refresh & load more result
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        if (isLoadMore) {
            // 加载更多
            int preSize = binding.list.getItemCount();
            binding.list.addItems(items);
            // 局部刷新
            if (!items.isEmpty()) {
                // An empty page skips the partial notify, because nothing was appended.
                binding.list.notifyAppended(preSize);
            }
        } else {
            // 全局刷新
            binding.list.setData(items);
        }

        // update empty view:
        updateEmptyState();
    }

    @Override
    public void setNoMore(boolean flag) {
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showError(int code, String message) {
        // update empty view:
        updateEmptyState();


        // The animations stop on error too, so the header never stays spinning after a failed
        // request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        // When canClickDefault refuses, the login navigation is skipped, so bursts of token errors
        // do not each open the login screen.
        if (ErrorFlagEnum.getFlag(code) == ErrorFlagEnum.FLAG_TOKEN_INVALID) {
            if (!ClickThrottle.canClickDefault()) {
                return;
            }

            /* 跳转登录 */
            Router.navigate(
                    this.getActivity(),
                    "/module_uc/activity/loginActivity");
        }
    }

    public void refresh(boolean showLoading) {
        // The presenter may not exist yet, so the call is silently dropped in that case; false
        // marks a fresh load, as opposed to the true passed by loadMore.
        if (getPresenter() != null) {

            getPresenter().loadOrders(false, showLoading);
        }
    }

    public void loadMore(boolean showLoading) {
        // prevent null exception crash:
        if (binding == null) {
            // A load-more arriving before onCreateView or after the view is gone returns without
            // calling the presenter.
            return;
        }

        if (getPresenter() != null) {
            /* 加载更多 */
            getPresenter().loadOrders(true, showLoading);
        }
    }
}
