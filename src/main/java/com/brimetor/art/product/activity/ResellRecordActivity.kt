/*
 * Shows a paged list of resell records for the album and goods number passed in the launching
 * intent. createView hands this activity over as the ResellRecordView, and its showRecords and
 * showError callbacks each end in updateEmptyState. That method stops the refresh and load-more
 * spinners and picks the offline, empty or hidden placeholder. The page field carries the next
 * page to request across the initial load, refresh, load-more and retry.
 */
package com.brimetor.art.product.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.pelnovel.order.ResellRecordPresenter
import app.pelnovel.order.ResellRecordPresenter.ResellRecordView
import app.product.orderholders.ResellRecordItem
import app.art.module.base.activity.ActivityLoadingHost
import app.ui.binding3.ListTitleBarBinding
import app.pelnovel.AppStrings
import app.product.ResDrawable
import app.util.ActivityUtils
import app.util.display.ScreenUtils
import app.util3.StringUtils
import app.ui.support.ToastUtils
import app.statusbar.setActivityDarkFont
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/module_product/activity/resellRecordActivity")
class ResellRecordActivity : ActivityLoadingHost<ResellRecordPresenter, ResellRecordView>(),
    ResellRecordView {
    lateinit var  mViewBinding: ListTitleBarBinding
    var albumId: String? = ""
        private set
    /**
     * Next page to request: starts at 1, goes back to 1 on pull-to-refresh, and advances only
     * after a non-empty result. A first load with items leaves it at 2 for the next load-more.
     */
    private var page = 1
    var goodsNum: String? = ""
        private set

    override fun getContentView(): View {
        mViewBinding = ListTitleBarBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): ResellRecordPresenter {
        return ResellRecordPresenter()
    }

    /**
     * The screen comes from the binding built in getContentView, so no layout resource id is
     * given.
     */
    override fun getLayoutId(): Int =
        0

    override fun initViews() {
        super.initBaseView()
        val statusBarHeight: Int = ScreenUtils.getStatusBarHeight(this)
        // Pads the title bar by the status bar height so its content sits below the status bar.
        mViewBinding.titleBarView.setPadding(0, statusBarHeight, 0, 0)
        setActivityDarkFont(this, false)
    }

    override fun initData() {
        super.initData()
        val extras = intent.extras
        // Both values stay null when the extras or keys are missing, and are passed to the
        // presenter as they are.
        albumId = extras?.getString("albumId")
        goodsNum = extras?.getString("gNum")
        // Page is still 1 here; showRecords advances it once records arrive.
        presenter.loadRecords(albumId,goodsNum, 1)
    }

    override fun initListener() {
        mViewBinding.titleBarView.setLeftClick { v: View? -> finish() }
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.loadRecords(albumId,goodsNum, page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Uses page as already advanced past the last non-empty result.
                presenter.loadRecords(albumId, goodsNum,page)
            }
        })
    }

    override fun createView(): ResellRecordView {
        return this

    }


    /**
     * Stops both spinners. When offline it shows a network error with a retry button. When online
     * with no items, it shows the empty message with the button hidden. Otherwise the placeholder
     * is hidden.
     */
    private fun updateEmptyState() {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        if (!ActivityUtils.isNetworkConnected(this)) {
            mViewBinding.emptyView.setMessage(StringUtils.getStringResource(AppStrings.networkErrorTip))
                .setImageResource(ResDrawable.networkErrorIcon)
                .setButtonText(StringUtils.getStringResource(AppStrings.retryLabel))
                .setButtonVisibility(View.VISIBLE)
                .setOnButtonClickListener {
                    presenter.loadRecords(albumId,goodsNum, page)
                }
                .setVisibility(View.VISIBLE)
        } else if (mViewBinding.recyclerView.getItemCount() == 0) {
            mViewBinding.emptyView.setMessage(StringUtils.getStringResource(AppStrings.emptyTip))
                .setImageResource(ResDrawable.emptyIcon)
                .setButtonText(StringUtils.getStringResource(AppStrings.retryLabel))
                .setButtonVisibility(View.GONE)
                .setOnButtonClickListener {
                    presenter.loadRecords(albumId,goodsNum, page)
                }
                .setVisibility(View.VISIBLE)
        } else {
            mViewBinding.emptyView.setVisibility(View.GONE)
        }
    }

    override fun showRecords(isLoadMore: Boolean, list: List<ResellRecordItem>?) {
        // A null or empty result leaves the list and page unchanged.
        if (list == null || list.isEmpty()) {
            updateEmptyState()
            return
        }
        // Load-more appends to the list; any other load replaces it.
        if (isLoadMore) {
            mViewBinding.recyclerView.addData(list)
        } else {
            mViewBinding.recyclerView.setData(list)
        }
        page++
        updateEmptyState()
    }

    /**
     * Still settles spinners and placeholder, then toasts only a non-empty message.
     */
    override fun showError(message: String?) {
        updateEmptyState()
        if (!message.isNullOrEmpty()) {
            ToastUtils.showShort(message)
        }
    }
}
