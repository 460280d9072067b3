/*
 * Shows two lists of search-key chips: hot keys requested through SearchViewModel, and the local
 * search history kept in LocalStorage. The view model is created and observed in onCreate, so the
 * observer is ready before onViewCreated starts the request and draws the history. Each refresh
 * builds a new adapter for its list and hides that list and its section header when there is no
 * data. addHistoryKey puts a key at the front, saves the history and redraws it, and taps on any
 * chip go to the listener given to setKeyClickListener.
 */
package com.brimetor.art.product.search.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.feature.module.base.view.flow.FlowListAdapter
import result.BaseResult
import result.Response
import app.statusbar.dpToPx
import app.statusbar.getFragmentColor
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setGradientBackground
import app.storage.LocalStorage
import app.ui.base.BaseBindingFragment
import ui.setDebouncedClickListener
import com.brimetor.art.base.widgets.flodview.FoldFlowListView
import art.i8.wanka.R
import com.brimetor.art.product.databinding.FragHistoryLayoutBinding
import com.brimetor.art.product.search.viewmodel.SearchViewModel

class SearchHistoryFragment : BaseBindingFragment<FragHistoryLayoutBinding>(FragHistoryLayoutBinding::inflate) {

    /**
     * Null until onCreate, and every use goes through ?., so calls made before then do nothing.
     */
    private var viewModel: SearchViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // Registered once per fragment instance, with the fragment itself as lifecycle owner.
        observeHotKeys()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchHotKeys()
        // History is read from storage right away, without waiting for the hot-key result.
        refreshHistoryView()
    }

    private fun fetchHotKeys() {
        viewModel?.requestHotKeyListData()
    }

    private fun observeHotKeys() {
        viewModel?.hotKeyListLiveData?.observe(
            this,
            ResultObserver<List<String>>(null,
                { data, isLocalData ->
                    logDebug(TAG, "请求成功，数据: $data")
                    dismissDialog()
                    refreshHotView(data)
                },
                { error ->
                    logDebug(TAG, "请求失败，错误code: ${error?.code}, 错误提示：${error?.message}")
                    dismissDialog()
                    // Passing null builds an empty adapter, which hides the hot section.
                    refreshHotView(null)
                }
            ))
    }
    /**
     * Turns BaseResult updates into typed callbacks: a SuccessResult's data is cast to T without a
     * check, and an ErrorResult hands its Response to onError.
     */
    class ResultObserver<T>(
        private val onDone: (() -> Unit)? = null,
        private val onSuccess: ((data: T?, isLocalData: Boolean) -> Unit)? = null,
        private val onError: ((error: Response?) -> Unit)? = null
    ) : Observer<BaseResult> {
        override fun onChanged(result: BaseResult) {
            handleResult(result)
        }

        private fun handleResult(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> onSuccess?.invoke(result.data as T?, result.isLocalData)
                is BaseResult.ErrorResult -> onError?.invoke(result.error)
            }
        }
    }

    private fun refreshHotView(list: List<String>?) {
        // Each call replaces the adapter on the view, and visibility follows the adapter's display
        // list, so a null or empty list hides the header and the list.
        val adapter = createFlowAdapter(binding.hotFoldListView, list)
        val data = adapter.data
        if (hasValue(data)) {
            binding.secondSection.visibility = View.VISIBLE
            binding.hotFoldListView.visibility = View.VISIBLE
        } else {
            binding.secondSection.visibility = View.GONE
            binding.hotFoldListView.visibility = View.GONE
        }
    }

    private fun refreshHistoryView() {
        val list = loadHistoryKeys()
        val adapter = createFlowAdapter(binding.hisFoldListView, list)
        val data = adapter.data
        if (hasValue(data)) {
            binding.firstSection.visibility = View.VISIBLE
            binding.hisFoldListView.visibility = View.VISIBLE
        } else {
            binding.firstSection.visibility = View.GONE
            binding.hisFoldListView.visibility = View.GONE
        }

        // The listener is set again on every refresh, and clearing saves an empty list instead of
        // removing the stored value.
        binding.hisDelete.setDebouncedClickListener {
            binding.firstSection.visibility = View.GONE
            binding.hisFoldListView.visibility = View.GONE
            val emptyList = arrayListOf<String>()
            saveHistoryKeys(emptyList)
        }
    }

    private fun loadHistoryKeys(): ArrayList<String>? {
        // as? gives null when nothing is stored or the stored value is not an ArrayList.
        return LocalStorage.getInstance().getValue(HISTORY_KEY) as? ArrayList<String>
    }

    private fun saveHistoryKeys(newKeys: ArrayList<String>?) {
        LocalStorage.getInstance().saveValue(HISTORY_KEY,newKeys)
    }


    /**
     * 添加一个搜索词到搜索历史记录的最前面，已存在的词会被移到最前
     */
    fun addHistoryKey(key: String) {
        if (!hasValue(key)){
            return
        }
        val newKeys = arrayListOf<String>()
        loadHistoryKeys()?.let {
            newKeys.addAll(it)
        }

        // Example: with history [b, a, c], adding a removes it from index 1 and inserts it at 0,
        // giving [a, b, c]; adding d gives [d, a, b, c]; this code sets no size limit.
        if (newKeys.contains(key)) {
            val index = newKeys.indexOf(key)
            val removed = newKeys.removeAt(index)
            newKeys.add(0, removed)
        } else {
            newKeys.add(0, key)
        }
        saveHistoryKeys(newKeys)
        // The redraw uses binding, so it needs the fragment's view to exist.
        refreshHistoryView()
    }

    private fun createFlowAdapter(
        flowListView: FoldFlowListView,
        keys: List<String>?
    ): FlowListAdapter<String> {
        val adapter = object : FlowListAdapter<String>() {
            override fun createView(parent: ViewGroup?, data: String?, position: Int): View? {
                return View.inflate(parent?.context, R.layout.item_search_key, null)
            }

            override fun bindView(view: View?, data: String?, position: Int) {
                val keyContainer = view?.findViewById<ConstraintLayout>(R.id.key_container)
                keyContainer?.setGradientBackground(
                    startColor = getFragmentColor(R.color.search_key_bg),
                    cornerRadius = dpToPx(20)
                )
                val keyTextView = view?.findViewById<TextView>(R.id.key_text)
                keyTextView?.text = data

                // position indexes the untruncated keys list, which has the same order as the
                // display list, so the full key is passed on; if keys is null, an empty string is
                // passed.
                keyContainer?.setOnClickListener {
                    // 回传未截断的原始关键字
                    keyClickListener?.invoke(keys?.get(position) ?: "")
                }
            }
        }
        flowListView.setAdapter(adapter)
        val displayData = mutableListOf<String>()
        keys?.forEach {
            // Example: a key of 20 characters shows its first 15 plus "...", 18 characters in all.
            val maxLength = 15
            val displayName = if (it.length > maxLength) {
                it.substring(0, maxLength) + "..."
            } else {
                it
            }
            displayData.add(displayName)
        }
        adapter.data = displayData
        return adapter
    }

    /**
     * Only one listener is held at a time, and passing null clears it.
     */
    private var keyClickListener: ((key: String) -> Unit)? = null
    fun setKeyClickListener(listener: ((key: String) -> Unit)?) {
        keyClickListener = listener
    }

    companion object {
        private const val TAG = "SearchFragment"
        /**
         * Storage key under which the whole history is saved as one ArrayList.
         */
        private const val HISTORY_KEY = "search_his_keys"
    }
}
