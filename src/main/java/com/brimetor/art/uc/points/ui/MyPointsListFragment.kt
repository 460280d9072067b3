/*
 * Shows a paged list of points records for one year-month, optionally narrowed to one operate type
 * by the page-type argument. The view model is created and observed in onCreate, and the first
 * page is requested on the first onResume. Pull-to-refresh and the date dialog reset paging to
 * page 1, while load-more asks for the current page. Each result comes back through
 * ResultObserver. On success the page is replaced or appended and the counter moves on; on failure
 * a toast is shown, plus a retry state on page 1.
 */
package com.brimetor.art.uc.points.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovio.basemodule.utils.getCurrentYearMonth
import com.syrovio.commonmodule.ui.dialog.showBindingDialog
import adapter.SimpleListAdapter
import ui.setDebouncedClickListener
import result.BaseResult
import result.Response
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.hasValue
import app.statusbar.setGradientBackgroundWithDefaults
import app.ui.base.BaseBindingFragment
import app.dialog.callback.ViewBindingCallback as DialogViewBindingCallback
import app.ui.support.ToastUtils
import app.storage2.RequestParams
import art.i8.wanka.R
import com.brimetor.art.uc.databinding.FragMyPointsDialogDateSelectBinding
import com.brimetor.art.uc.databinding.FragMyPointsListBinding
import com.brimetor.art.uc.points.data.MyPointsListData
import com.brimetor.art.uc.points.data.MyPointsListDetailData
import com.brimetor.art.uc.points.item.MyPointsListItem
import com.brimetor.art.uc.points.viewmodel.MyPointsListViewModel

class MyPointsListFragment : BaseBindingFragment<FragMyPointsListBinding>(
    FragMyPointsListBinding::inflate
) {
    companion object {
        fun newInstance(pageType: Int): MyPointsListFragment {
            return MyPointsListFragment().apply {
                arguments = Bundle().apply { putInt(ARG_PAGE_TYPE, pageType) }
            }
        }

        /**
         * Bundle key written by newInstance and read back in onViewCreated.
         */
        private const val ARG_PAGE_TYPE = "page_type"
    }

    private var viewModel: MyPointsListViewModel? = null
    /**
     * Read from the arguments in onViewCreated, defaulting to 0. Only 0 and 1 are sent as
     * operateType, so any other value requests without that filter.
     */
    private var pageType: Int = 0
    /**
     * Null until the date dialog is first confirmed; afterwards restores the pickers when the
     * dialog is reopened.
     */
    private var selectedYear: Int? = null
    private var selectedMonth: Int? = null
    /**
     * Null when the parent is not a MyPointsFragment, in which case the date dialog falls back to
     * defaultDate.
     */
    private val parentPointsFragment: MyPointsFragment? by lazy { getParentFragment() as? MyPointsFragment }

    private val defaultDate = getCurrentYearMonth()
    /**
     * Year and month are split from defaultDate at "-"; they are the upper bound of the date
     * pickers and the fallback when parsing fails.
     */
    private val currentYear = defaultDate.split("-")[0].toInt()
    private val currentMonth = defaultDate.split("-")[1].toInt()
    /**
     * Sent as pointsTransactionDate with every request; replaced by the formatted picker value on
     * confirm.
     */
    private var dateFilter = defaultDate

    private var adapter = SimpleListAdapter()
    /**
     * 1-based number of the next page to request. It is incremented only after a non-empty page
     * has been applied.
     */
    private var page = 1
    /**
     * Makes onResume trigger the initial load only once, not on every return to the screen.
     */
    private var needsInitialLoad = true

    // Forwards success and error results to the given callbacks
    internal class ResultObserver (
        private val onStart: (() -> Unit)?,
        private val onSuccess: ((MyPointsListData?) -> Unit)?,
        private val onError: ((Response?) -> Unit)?
    ) : Observer<BaseResult> {
        override fun onChanged(result: BaseResult) {
            dispatch(result)
        }

        /**
         * Only success and error results are acted on; any other result type is ignored.
         */
        internal fun dispatch(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    onSuccess?.invoke(result.data as? MyPointsListData)
                }
                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, and observed straight away, so the observer exists before
        // onResume issues the first request.
        viewModel = ViewModelProvider(this)[MyPointsListViewModel::class.java]
        observeData()
    }

    override fun onResume() {
        super.onResume()
        if (needsInitialLoad) {
            needsInitialLoad = false
            showProgress()
            reloadFirstPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageType = arguments?.getInt(ARG_PAGE_TYPE) ?: 0
        setupView()
        setupRecycler()
    }

    /**
     * Copies into a List<Any> for the adapter. A first page replaces all rows, while later pages
     * are appended.
     */
    private fun applyPage(list: List<MyPointsListDetailData>, isFirstPage: Boolean) {
        val items = mutableListOf<Any>()
        items.addAll(list)
        if (isFirstPage) {
            adapter.replaceData(items)
        } else {
            adapter.insertItems(items)
        }
    }

    private fun setupRecycler() {
        adapter.register(MyPointsListDetailData::class.java, MyPointsListItem())
        binding.recyclerView.layoutManager = LinearLayoutManager(hostContext)
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        viewModel?.result?.observe(this, ResultObserver(
            onStart = null,
            onSuccess = { data ->
                dismissDialog()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.pointsErrorView.visibility = View.GONE
                data?.list?.let { list ->
                    if (list.hasValue()) {
                        // The page == 1 test runs before the increment. For example, after a
                        // reload a 20-row reply replaces the list and page becomes 2; the next
                        // load-more requests page 2, appends it, and page becomes 3.
                        applyPage(list, page == 1)
                        page++
                    }
                }
                if (data?.hashNext == 0) {
                    // A hashNext of 0 disables further load-more.
                    binding.refreshLayout.setNoMoreData(true)
                }
                if (page == 1 && !data?.list.hasValue()) {
                    if (adapter.items.isNotEmpty()) {
                        adapter.replaceData(emptyList<Any>())
                    }
                    showEmptyState(binding.pointsErrorView, message = getString(R.string.points_list_empty))
                }
            },
            onError = { error ->
                dismissDialog()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                ToastUtils.showShort(error?.message)
                if (page == 1) {
                    showEmptyState(
                        binding.pointsErrorView,
                        clickBlock = {
                            showProgress()
                            reloadFirstPage()
                        }
                    )
                }
            }
        ))
    }

    private fun setupView() {
        // Refresh restarts from page 1, whereas load-more requests whatever page is next.
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
        binding.refreshLayout.setOnLoadMoreListener { loadPage() }

        binding.pointsTimeSelect.text = defaultDate

        // Kept because inside the dialog callback the parameter named binding shadows the
        // fragment's binding.
        val parentBinding = binding
        binding.pointsTimeSelect.setDebouncedClickListener {
            // The parent's date sets the earliest selectable year-month (initYear/initMonth), and
            // the current month is the latest.
            val currentFilter = parentPointsFragment?.pointFromDate
                ?: defaultDate
            var initYear = currentYear
            var initMonth = currentMonth
            // Without a "-", the range stays at the current year and month. A part that fails to
            // parse also falls back to its current value.
            if (currentFilter.contains("-")) {
                val yearText = currentFilter.split("-")[0]
                initYear = try { yearText.toInt() } catch (e: Exception) { "exception my method: ${e.printStackTrace()}"; null } ?: currentYear
                val monthText = currentFilter.split("-")[1]
                initMonth = try { monthText.toInt() } catch (e: Exception) { "exception my method: ${e.printStackTrace()}"; null } ?: currentMonth
            }
            
            hostContext.showBindingDialog(
                FragMyPointsDialogDateSelectBinding::inflate,
                object : DialogViewBindingCallback<FragMyPointsDialogDateSelectBinding> {
                    override fun onDialogViewBinding(binding: FragMyPointsDialogDateSelectBinding, dialog: Dialog) {
                        // minutePicker holds the year and hourPicker the month, with years ranging
                        // from initYear to currentYear.
                        binding.minutePicker.minValue = initYear
                        binding.minutePicker.maxValue = currentYear

                        // On first open the current year and month are preselected. The lower
                        // month bound is initMonth only when initYear is the current year.
                        if (selectedYear == null) {
                            binding.minutePicker.value = currentYear
                            val minMonth = if (initYear == currentYear) initMonth else 1
                            binding.hourPicker.minValue = minMonth
                            binding.hourPicker.maxValue = currentMonth
                            binding.hourPicker.value = currentMonth
                        } else {
                            // On reopen the last confirmed selection is restored. Months are
                            // bounded below by initMonth in initYear and above by currentMonth in
                            // the current year.
                            binding.minutePicker.value = selectedYear!!
                            val maxMonth = if (selectedYear != currentYear) 12 else currentMonth
                            val minMonth = if (selectedYear != initYear) 1 else initMonth
                            binding.hourPicker.minValue = minMonth
                            binding.hourPicker.maxValue = maxMonth
                            if (selectedYear != initYear && selectedYear != currentYear) {
                                binding.hourPicker.minValue = 1
                                binding.hourPicker.maxValue = 12
                            }
                            binding.hourPicker.value = selectedMonth ?: 0
                        }

                        // A year change recomputes the month range and keeps the old month when it
                        // still fits. For example, with initMonth 6, moving to initYear while
                        // month 3 is shown sets month 6. With currentMonth 4, moving to the
                        // current year while month 11 is shown sets month 4.
                        binding.minutePicker.setOnValueChangedListener { _, _, newVal ->
                            val oldMonth = binding.hourPicker.value
                            val maxMonth = if (newVal == currentYear) currentMonth else 12
                            val minMonth = if (newVal == initYear) initMonth else 1
                            binding.hourPicker.minValue = minMonth
                            binding.hourPicker.maxValue = maxMonth
                            binding.hourPicker.value = if (newVal == initYear) {
                                if (initMonth > oldMonth || oldMonth >= 13) initMonth else oldMonth
                            } else if (newVal == currentYear) {
                                if (1 > oldMonth || oldMonth > currentMonth) currentMonth else oldMonth
                            } else oldMonth
                        }

                        // Rounds only the top corners, 15dp, for a bottom sheet look.
                        binding.root.setGradientBackgroundWithDefaults(
                            colorTop = hostContext.getContextColor(R.color.points_dialog_background),
                            topLeftRadius = 15.dpToPx(),
                            topRightRadius = 15.dpToPx()
                        )

                        binding.pointsDateClose.setDebouncedClickListener {
                            dialog.dismiss()
                        }

                        binding.pointsDateConfirm.setGradientBackgroundWithDefaults(
                            colors = intArrayOf(
                                hostContext.getContextColor(R.color.points_confirm_start),
                                hostContext.getContextColor(R.color.points_confirm_end)
                            ),
                            radius = 10.dpToPx()
                        )

                        // Stores the choice for the next open and updates the label and
                        // dateFilter. It then reloads from page 1 behind a progress indicator.
                        binding.pointsDateConfirm.setDebouncedClickListener {
                            val year = binding.minutePicker.value
                            val month = binding.hourPicker.value
                            selectedYear = year
                            selectedMonth = month
                            // Pads single-digit months, so 7 becomes "07".
                            val monthStr = if (month < 10) "0$month" else "$month"
                            val formatted = getString(R.string.points_year_month_format, year.toString(), monthStr)
                            parentBinding.pointsTimeSelect.text = formatted
                            dateFilter = formatted
                            dialog.dismiss()
                            showProgress()
                            reloadFirstPage()
                        }
                    }
                },
                isBottom = true
            )
        }
    }

    /**
     * Resetting page before loading makes the success handler replace the list rather than append
     * to it.
     */
    private fun reloadFirstPage() {
        page = 1
        loadPage()
    }

    private fun loadPage() {
        val params = RequestParams.createParams(false)
        params["pointsTransactionDate"] = dateFilter
        params["page"] = page
        params["pageSize"] = 20
        when (pageType) {
            0, 1 -> params["operateType"] = pageType
        }
        // The response arrives through the ResultObserver registered in observeData, not as a
        // return value.
        viewModel?.requestMyPointsData(params)
    }
}
