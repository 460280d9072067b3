/*
 * Shows one brand's detail header above a two-column grid of its list entries, loaded page by page
 * through BrandViewModel. A reload resets the page to 1 and requests brand data, whose result
 * fills the header and the first page; the adapter's load-more callback requests only list data
 * for the current page. Both LiveData results pass through small observers that route success and
 * error results into the shared LoadMoreAdapter. The page field is shared state: it builds the
 * request query and tells the adapter whether to replace or append items. The brand id must be
 * read from arguments before the first reload.
 */
package com.brimetor.art.product.brand.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.statusbar.dpToPx
import app.statusbar.hasValue
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.ui.adapter.LoadMoreAdapter
import app.ui.base.BaseBindingFragment
import app.ui.decoration.ItemTypeChecker
import app.ui.decoration.SpacingItemDecoration
import app.ui.support.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimetor.art.product.brand.data.BrandData
import com.brimetor.art.product.brand.data.BrandListContentData
import com.brimetor.art.product.brand.data.BrandListData
import com.brimetor.art.product.brand.item.BrandListItem
import com.brimetor.art.product.brand.item.BrandTopDetailItem
import com.brimetor.art.product.brand.viewmodel.BrandViewModel
import com.brimetor.art.product.databinding.FragBrandLayoutBinding
import result.BaseResult
import result.Response
import ui.setDebouncedClickListener

@Route(path = "/module_product/activity/brandMainActivity")
class BrandFragment :
    BaseBindingFragment<FragBrandLayoutBinding>(FragBrandLayoutBinding::inflate) {
    /**
     * Current page, starting at 1; page == 1 makes the adapter replace its items instead of
     * appending them.
     */
    private var page: Int = 1
    /**
     * Filled from arguments in onViewCreated and sent with every request.
     */
    private var brandId: String = ""
    private var viewModel: BrandViewModel? = null

    /**
     * Lazy so one adapter is shared by the observers, the span lookup and the RecyclerView.
     */
    private val brandListAdapter: LoadMoreAdapter by lazy {
        LoadMoreAdapter().apply {
            register(BrandListContentData::class.java, BrandListItem())
            register(BrandData::class.java, BrandTopDetailItem())
            // On a retry (isReload true) the page is kept, so the failed page is requested again;
            // otherwise the next page is requested, e.g. page 2 becomes 3.
            setLoadMoreListener { isReload ->
                if (!isReload) {
                    page++
                }
                loadNextPage()
            }
        }
    }

    companion object

    private fun initLiveData() {
        // Brand data answers reload, so it also ends the loading dialog and pull-to-refresh; the
        // third argument is true only when hashNext is exactly 1, so a missing list or hashNext
        // counts as no more pages.
        viewModel?.brandData?.observe(this, BrandDataObserver(
            onSuccess = { brandData ->
                dismissDialog()
                binding.refreshLayout.finishRefresh()
                brandListAdapter.updateList(
                    buildBrandItems(brandData),
                    page == 1,
                    brandData != null && brandData.brandListData?.hashNext == 1
                )
            },
            onError = { ex ->
                dismissDialog()
                binding.refreshLayout.finishRefresh()
                brandListAdapter.showLoadError(page == 1) {
                    // Retry restarts from page 1 with the header, whichever page failed.
                    reload()
                }
                ToastUtils.showShort(ex?.message)
            }
        ))
        // List data answers load-more only, so no dialog or refresh state is touched here.
        viewModel?.brandListData?.observe(this, BrandListObserver(
            onSuccess = { brandListData ->
                brandListAdapter.updateList(
                    buildListItems(brandListData),
                    page == 1,
                    brandListData != null && brandListData.hashNext == 1
                )
            },
            onError = { ex ->
                brandListAdapter.showLoadError(page == 1) {
                    reload()
                }
                ToastUtils.showShort(ex?.message)
            }
        ))
    }

    private fun initView() {
        setFragmentDarkFont(this, false)
        setFragmentTitleBar(this, binding.brandToolbar)
        binding.refreshLayout.setOnRefreshListener {
            reload()
        }
        binding.brandToolbarBack.setDebouncedClickListener {
            hostActivity.finish()
        }
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(hostContext, 2).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The brand header and any item ItemTypeChecker marks as special fill both
                    // columns; list entries take one column, so two entries sit side by side.
                    return if (brandListAdapter.items[position] is BrandData ||
                        ItemTypeChecker.isSpecialItem(brandListAdapter, position)
                    ) 2 else 1
                }
            })
        }

        val spacingDecoration = SpacingItemDecoration(2, dpToPx(15))
        binding.listView.addItemDecoration(spacingDecoration)

        binding.listView.setLayoutManager(layoutManager)
        binding.listView.setAdapter(brandListAdapter)
    }

    /**
     * Page must be set to 1 before the query is built, since buildQueryParams reads it.
     */
    private fun reload() {
        page = 1
        // Brand data gets the id in its own map and also the list query for page 1.
        viewModel?.requestBrandData(mutableMapOf<String, Any>().apply {
            put("brandId", brandId)
        }, buildQueryParams())
    }

    private fun loadNextPage() {
        viewModel?.requestBrandListData(buildQueryParams())

    }

    /**
     * Each request asks for 20 entries of the current page; e.g. after two load-mores the query is
     * page 3, pageSize 20.
     */
    private fun buildQueryParams(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("page", page)
            put("pageSize", 20)
            put("brandId", brandId)
        }
    }

    /**
     * The header goes first and the page entries follow, so the span lookup finds BrandData at
     * position 0. The result is empty when hasValue rejects the data, and holds only the header
     * when the list is missing or rejected.
     */
    private fun buildBrandItems(brandData: BrandData?): ArrayList<Any> {
        val items = ArrayList<Any>()
        if (hasValue(brandData)) {
            items.add(brandData!!)
            brandData.brandListData?.list?.let {
                if (hasValue(it)) items.addAll(it)
            }
        }
        return items
    }

    /**
     * Entries only, no header, since later pages are appended below the existing header.
     */
    private fun buildListItems(brandListData: BrandListData?): ArrayList<Any> {
        val items = ArrayList<Any>()
        if (hasValue(brandListData)) {
            brandListData!!.list?.let {
                if (hasValue(it)) items.addAll(it)
            }
        }
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and observers are set up before any view exists; the observers touch
        // binding only when a result is delivered.
        viewModel = ViewModelProvider(this)[BrandViewModel::class.java]
        initLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRecyclerView()
        // Read before reload, since every query carries brandId; a missing argument gives an empty
        // id.
        brandId = arguments?.getString("brandId").orEmpty()
        showLoading()
        reload()
    }

    /**
     * Casts each LiveData value to BaseResult and passes the success data (as BrandData, or null
     * when it is another type) or the error to the callbacks; any other result kind is ignored.
     */
    private class BrandDataObserver<T>(
        private val onLoading: (() -> Unit)? = null,
        private val onSuccess: ((BrandData?) -> Unit)? = null,
        private val onError: ((Response?) -> Unit)? = null
    ) : Observer<T> {
        override fun onChanged(t: T) {
            dispatch(t as BaseResult)
        }

        private fun dispatch(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> onSuccess?.invoke(result.data as? BrandData)
                is BaseResult.ErrorResult -> onError?.invoke(result.error)
                else -> {}
            }
        }
    }

    /**
     * Same routing as BrandDataObserver, but success data is cast to BrandListData.
     */
    private class BrandListObserver<T>(
        private val onLoading: (() -> Unit)? = null,
        private val onSuccess: ((BrandListData?) -> Unit)? = null,
        private val onError: ((Response?) -> Unit)? = null
    ) : Observer<T> {
        override fun onChanged(t: T) {
            dispatch(t as BaseResult)
        }

        private fun dispatch(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> onSuccess?.invoke(result.data as? BrandListData)
                is BaseResult.ErrorResult -> onError?.invoke(result.error)
                else -> {}
            }
        }
    }

}
