/*
 * Shows an album's open records one page at a time. A cursor of lastId and lastOperationTime is
 * taken from the last item of each page. Pull-to-refresh resets the cursor to "0"/0L and reloads,
 * while load-more sends the current cursor. The presenter answers through showOpenRecords or
 * showErrorMessage, and both end in updateBottomState. That method stops the refresh spinners and
 * chooses between an offline error view, an empty view or no overlay.
 */
package com.brimetor.art.product.activity

import android.view.View
import app.util.ActivityUtils
import app.ui.support.ToastUtils
import app.util3.StringUtils
import app.statusbar.hasValue
import app.statusbar.setActivityDarkFont
import app.statusbar.setActivityTitleBar
import app.art.module.base.activity.ActivityLoadingHost
import app.pelnovel.AppStrings
import app.product.ResDrawable
import app.ui.binding3.ListToolbarBinding
import app.product.orderholders.PelnoVelOpenRecordItem
import app.pelnovel.order.PelnoVelOpenRecordsPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/module_product/activity/openPelnoVelRecordActivity")
class OpenPelnoVelRecordActivity :
    ActivityLoadingHost<PelnoVelOpenRecordsPresenter, PelnoVelOpenRecordsPresenter.PelnoVelOpenRecordsView>(),
    PelnoVelOpenRecordsPresenter.PelnoVelOpenRecordsView {
    private lateinit var mViewBinding: ListToolbarBinding

    /**
     * Set from the "albumId" intent extra in loadInitialData; it becomes null when the extra is
     * missing.
     */
    private var albumId: String? = ""

    /**
     * A cursor of "0" with time 0L asks for the first page.
     */
    private var lastId: String = "0"
    private var lastOperationTime: Long? = 0L

    override fun initView() {
        initBaseView()
        setActivityDarkFont(this, false)
        setActivityTitleBar(this, mViewBinding.toolbar)

        mViewBinding.imageView.setOnClickListener { finish() }

        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The cursor is reset before the request so that a refresh always starts from the
                // first page instead of continuing.
                lastId="0"
                lastOperationTime =0L
                presenter.loadOpenRecords(getAlbumId(),lastId,"1",lastOperationTime ?: 0L)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadOpenRecords(getAlbumId(),lastId,"1",lastOperationTime ?: 0L)
            }
        })
    }

    override fun onDataReady() {
    }

    override fun loadInitialData() {
        super.loadInitialData()

        val bundle = intent.extras
        albumId = bundle?.getString("albumId")


        // At this point lastOperationTime is still its initial 0L, so this is a first-page request
        // like a refresh.
        presenter.loadOpenRecords(albumId,"0","1",lastOperationTime ?: 0L)
    }

    fun getAlbumId(): String? = albumId

    override fun showOpenRecords(isAppend: Boolean, list: List<PelnoVelOpenRecordItem>?) {
        // A null or empty page still stops both spinners and leaves the cursor unchanged, so the
        // next load-more sends the same cursor again.
        if (!hasValue(list)) {
            updateBottomState()
            return
        }

        // The cursor is taken from the last item of the page; a null record turns the id into the
        // string "null".
        lastId = list?.last()?.record?.id.toString()
        // operationTime may be null; every request reads it with `?: 0L`, so null behaves like the
        // start value.
        lastOperationTime = list?.last()?.record?.operationTime

        // The presenter's isAppend flag decides whether the page is added to the list or replaces
        // it.
        if (isAppend) mViewBinding.recyclerView.appendData(list)
        else mViewBinding.recyclerView.setData(list)

        updateBottomState()
    }

    override fun createPresenter(): PelnoVelOpenRecordsPresenter {
        return PelnoVelOpenRecordsPresenter()
    }

    override fun getView(): PelnoVelOpenRecordsPresenter.PelnoVelOpenRecordsView {
        return this
    }

    override fun inflateContentView(): View {
        // mViewBinding is lateinit and is first assigned here; any use of it before this call
        // throws UninitializedPropertyAccessException.
        mViewBinding = ListToolbarBinding.inflate(layoutInflater)
        return mViewBinding.root
    }
    override fun getLayoutId(): Int = 0

    override fun showErrorMessage(message: String?) {

        updateBottomState()

        // A null or empty message only updates the bottom state and shows no toast.
        if (!message.isNullOrEmpty()) {
            ToastUtils.showShort(message)
        }
    }

    private fun updateBottomState() {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()

        // Connectivity is checked first, so when offline the error view with a retry button is
        // shown even if the list already holds items.
        if (!ActivityUtils.isNetworkConnected(this)) {
            mViewBinding.emptyView.setMessage(StringUtils.getStringResource(AppStrings.errorMessage))
                .setImageResource(ResDrawable.errorIcon)
                .setButtonText(StringUtils.getStringResource(AppStrings.retryText))
                .setButtonVisibility(View.VISIBLE)
                .setOnButtonClickListener {
                    // Retry keeps the current lastId but passes 0L as the time. After a page
                    // ending at id "42" with time 1700, for example, the retry sends "42" with 0L.
                    presenter.loadOpenRecords(albumId, lastId,"1",0L)
                }
                .setVisibility(View.VISIBLE)
        } else {
            // When online with no items, the empty message is shown with its button hidden, so its
            // retry listener cannot be reached from the UI.
            if (mViewBinding.recyclerView.itemCount == 0) {
                mViewBinding.emptyView.setMessage(StringUtils.getStringResource(AppStrings.emptyMessage))
                    .setImageResource(ResDrawable.emptyIcon)
                    .setButtonText(StringUtils.getStringResource(AppStrings.retryText))
                    .setButtonVisibility(View.GONE)
                    .setOnButtonClickListener {
                        presenter.loadOpenRecords(albumId, lastId,"1",0L)
                    }
                    .setVisibility(View.VISIBLE)
            } else {
                mViewBinding.emptyView.setVisibility(View.GONE)
            }
        }
    }
}
