/*
 * Hosts a screen where the user sorts categories into a personal list and an "other" list, then
 * saves that choice. Loading goes through GoodsCategoryViewModel: the fetched beans are split by
 * status, the fixed default tabs are put at the head of the personal list, and renderItems
 * rebuilds the RecyclerView rows. Taps in either section move a bean between the two lists and
 * re-render. Confirming, or agreeing on the back-press dialog, serializes both lists into one save
 * request. When the JSON hash of the personal list still matches the stored baseline, back press
 * exits without asking.
 */
package com.brimetor.art.product.goods

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.commonmodule.ui.dialog.showFragmentDialog
import com.brimetor.art.base.widgets.recycle.StableLinearLayoutManager
import art.i8.wanka.R
import com.brimetor.art.product.beans.ClassifyAllListData
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.beans.ClassifyUserListData
import com.brimetor.art.product.databinding.FragmentGoodsCategoryWatchListBinding
import com.brimetor.art.product.enums.ClassifyTabEnum
import com.brimetor.art.product.goods.viewmodel.GoodsCategoryViewModel
import com.brimetor.art.product.viewhandler.CategoryAllViewItem
import com.brimetor.art.product.viewhandler.CategoryCellViewItem
import com.brimetor.art.product.viewhandler.CategoryTitleViewItem
import com.brimetor.art.product.viewhandler.CategoryUserViewItem
import adapter.SimpleListAdapter
import app.statusbar.getFragmentColor
import app.statusbar.hasValue
import result.BaseResult
import result.Response
import app.ui.base.BaseToolbarFragment
import app.dialog.callback.DialogCallbacks
import app.dialog.model.DialogParams
import app.util.display.DimenUtils
import lib.core.base.util.tools.FileNameUtils
import app.util2.JsonUtils
import app.statusbar.getColorSafe
import app.ui.support.ClickThrottle
import app.ui.support.ToastUtils
import app.storage2.RequestParams
import app.event.EventMessage
import com.alibaba.fastjson.TypeReference
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/module_product/fragment/goodsCategoryWatchListFragment")
class GoodsCategoryWatchListFragment :
    BaseToolbarFragment<FragmentGoodsCategoryWatchListBinding>(FragmentGoodsCategoryWatchListBinding::inflate) {

    /**
     * Created lazily on first access, which is observeViewModel, so both LiveData observers and
     * the load request share one fragment-scoped instance.
     */
    private val categoryViewModel: GoodsCategoryViewModel by lazy {
        return@lazy ViewModelProvider(this).get(GoodsCategoryViewModel::class.java)
    }

    private val adapter: SimpleListAdapter = SimpleListAdapter()
    /**
     * One list reused by every renderItems call; it is cleared, refilled and handed back to the
     * adapter each time.
     */
    private var displayItems: MutableList<Any> = ArrayList()


    /**
     * The user list holds the defaults at its head, followed by the selected beans in display
     * order. That order is what gets saved.
     */
    private val userClassifyList: MutableList<ClassifyInfoBean> = ArrayList()
    private val allClassifyList: MutableList<ClassifyInfoBean> = ArrayList()
    /**
     * Baseline hash compared in onBackClicked; it comes from the arguments, or from the defaults
     * when the load fails.
     */
    private var userClassifyMd5: String = "" //用户分类的md5

    /**
     * Both flags are read from the arguments and decide which default tabs are built.
     */
    private var isMyFocusShow: Boolean = true
    private var isRecommendShow: Boolean = true
    /**
     * Filled once in initArgumentsAndLoad and prepended to the user list on every load.
     * buildClassifyParams leaves these entries out of the save request.
     */
    private val defaultUserClassifyList: MutableList<ClassifyInfoBean> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: observers are attached first, views and adapter types are registered
        // next, and defaults are built before the load request whose result handleClassifyList
        // merges with them.
        observeViewModel()
        initViews()
        initArgumentsAndLoad()
    }


    private fun observeViewModel() {
        // On error the screen still renders the defaults alone. Because the baseline is reset to
        // the hash of those same defaults, a back press with no edits matches and finishes
        // directly.
        categoryViewModel.userClassifyListLiveData?.observe(
            this,
            ClassifyListObserver(
                onSuccess = {
                    hideProgressDialog()
                    handleClassifyList(it)
                },
                onError = {
                    hideProgressDialog()
                    ToastUtils.showShort(it?.message)
                    handleClassifyList(null)

                    // 获取默认用户分类数据md5
                    userClassifyMd5 =
                        FileNameUtils.getMD5Str(JsonUtils.toJsonString(defaultUserClassifyList))
                }
            )
        )

        // On a successful save, an event is posted on the default EventBus and the host activity
        // is closed.
        categoryViewModel.saveClassifyLiveData?.observe(
            this,
            StringResultObserver(
                onSuccess = {
                    hideProgressDialog()
                    EventBus.getDefault().post(EventMessage<Any>(10001035))
                    hostActivity.finish()
                },
                onError = {
                    hideProgressDialog()
                    ToastUtils.showShort(it?.message)
                }
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViews() {
        backButton?.apply {
            setImageResource(R.drawable.back)
            setOnClickListener { onBackClicked(it) }
        }

        // Only the text and colour are set here; no click listener is attached to this view.
        rightTextView?.apply {
            text = "分类"
            setTextColor(getFragmentColor(R.color.title_text))
        }

        // The title view doubles as the confirm button.
        titleView?.apply {
            text = "确认"
            visibility = View.VISIBLE
            setTextColor(getFragmentColor(R.color.confirm_text))
            setOnClickListener { onConfirmClicked(it) }
        }

        // Every CharSequence row uses the title item: the spannable header and the plain "其他分类"
        // string both match this type.
        adapter.registerItemType(CharSequence::class.java, CategoryTitleViewItem())

        // Personal section. Tapping or deleting a cell removes the bean from the user list, resets
        // its status to 0, and puts it at the front of the other list.
        adapter.registerItemType(ClassifyUserListData::class.java,
            CategoryUserViewItem(object : CategoryCellViewItem.OnItemActionListener {
                override fun onEditClick(item: ClassifyInfoBean) {
                }

                override fun onDeleteClick(item: ClassifyInfoBean) {
                    if (userClassifyList.contains(item)) {
                        userClassifyList.remove(item)
                    }

                    if (!allClassifyList.contains(item)) {
                        //简单的更新下数据
                        item.status = 0
                        // Index 0 puts the returned bean at the top of the other section, e.g. [A,
                        // B] becomes [X, A, B].
                        allClassifyList.add(0, item)
                    }
                    renderItems(userClassifyList, allClassifyList)
                }

                override fun onItemClick(item: ClassifyInfoBean) {
                    if (userClassifyList.contains(item)) {
                        userClassifyList.remove(item)
                    }

                    if (!allClassifyList.contains(item)) {
                        //简单的更新下数据
                        item.status = 0
                        allClassifyList.add(0, item)
                    }
                    renderItems(userClassifyList, allClassifyList)
                }

                // Reports how many default tabs sit at the head of the user list, for example 3
                // when both flags are true.
                override fun getStartPosition(): Int = defaultUserClassifyList.size

                override fun getOperateType(): Int? = 2

            })
        )

        adapter.registerItemType(CharSequence::class.java, CategoryTitleViewItem())

        // Other section. Tapping or editing a cell sets the bean's status to 1, appends it to the
        // end of the user list, and removes it from the other list.
        adapter.registerItemType(ClassifyAllListData::class.java,
            CategoryAllViewItem(object : CategoryCellViewItem.OnItemActionListener {
                override fun onEditClick(item: ClassifyInfoBean) {
                    // 添加到我的分类
                    if (!userClassifyList.contains(item)) {
                        //简单的更新下数据
                        item.status = 1
                        userClassifyList.add(item)
                    }

                    if (allClassifyList.contains(item)) {
                        allClassifyList.remove(item)
                    }
                    renderItems(userClassifyList, allClassifyList)
                }

                override fun onDeleteClick(item: ClassifyInfoBean) {
                }

                override fun onItemClick(item: ClassifyInfoBean) {
                    if (!userClassifyList.contains(item)) {
                        //简单的更新下数据
                        item.status = 1
                        userClassifyList.add(item)
                    }

                    if (allClassifyList.contains(item)) {
                        allClassifyList.remove(item)
                    }
                    renderItems(userClassifyList, allClassifyList)
                }

                override fun getStartPosition(): Int = 0
                override fun getOperateType(): Int? {
                    return 1
                }
            })
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            StableLinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Rebuilds both lists from scratch. Beans with status 1 become selected; a null or other
     * status goes to the other list. Null input leaves only the defaults.
     */
    private fun handleClassifyList(dataList: List<ClassifyInfoBean>?) {
        allClassifyList.clear()
        userClassifyList.clear()

        dataList?.forEach { item ->
            if (item.status != null && item.status == 1) {
                userClassifyList.add(item);
            } else {
                allClassifyList.add(item);
            }
        }

        // 添加默认的Tab
        userClassifyList.addAll(0, defaultUserClassifyList)

        // 移除重复的项
        removeSelectedFromAll()

        renderItems(userClassifyList, allClassifyList)
    }

    /**
     * 移除重复Item
     *
     * 我的分类，应该排除掉 全部分类
     */
    private fun removeSelectedFromAll() {
        // Both contains and remove rely on ClassifyInfoBean equality. This drops, for example, a
        // server bean equal to a default tab from the other section.
        if (userClassifyList.hasValue() && allClassifyList.hasValue()) {
            for (item in userClassifyList) {
                if (allClassifyList.contains(item)) {
                    allClassifyList.remove(item)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderItems(userList: MutableList<ClassifyInfoBean>?, allList: List<ClassifyInfoBean>?) {
        // "我的分类" is four characters and a space follows it, so offset 5 is where the parenthetical
        // hint starts. Both spans style only that hint.
        val spanList = SpannableStringBuilder()
            .append("我的分类")
            .append(" ")
            .append("(长按可拖动顺序)")

        spanList.setSpan(
            ForegroundColorSpan(getColorSafe(R.color.hint_text)),
            5, spanList.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spanList.setSpan(
            AbsoluteSizeSpan(DimenUtils.dpToPx(14f)),
            5, spanList.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The row layout is: header, personal list wrapper, "其他分类" title, other list wrapper.
        displayItems.clear()
        displayItems.add(spanList)

        userList?.let {
            displayItems.add(ClassifyUserListData(it))   // the list itself: a drag reorders what is saved
        }

        displayItems.add("其他分类")

        // 添加全部分类的列表
        allList?.let {
            // toMutableList gives the other section its own copy. Later edits to allClassifyList
            // only reach the screen through the next renderItems.
            displayItems.add(ClassifyAllListData(it.toMutableList()))
        }
        adapter.items = displayItems
        // The whole list is rebound, because any move changes both sections.
        adapter.notifyDataSetChanged()
    }

    private fun initArgumentsAndLoad() {
        // A missing or empty bundle keeps the field initialisers.
        arguments?.takeIf { !it.isEmpty }?.apply {
            userClassifyMd5 = getString("userClassifyArrayMd5", "")
            isMyFocusShow = getBoolean("isMyFocusShow", true)
            isRecommendShow = getBoolean("isRecommendShow", true)
        }

        // 默认的用户分类
        defaultUserClassifyList.apply {
            // Both flags true gives [COLLECT, RECOMMEND, ALL]. With isMyFocusShow false it gives
            // [RECOMMEND, ALL]. ALL is added in every case.
            if (isMyFocusShow) {
                add(
                    ClassifyInfoBean(ClassifyTabEnum.COLLECT.id, ClassifyTabEnum.COLLECT.label, 1)
                )
            }

            if (isRecommendShow) {
                add(
                    ClassifyInfoBean(
                        ClassifyTabEnum.RECOMMEND.id,
                        ClassifyTabEnum.RECOMMEND.label, 1
                    )
                )
            }

            add(
                ClassifyInfoBean(ClassifyTabEnum.ALL.id, ClassifyTabEnum.ALL.label, 1)
            )
        }

        val params = RequestParams.createParams(false)
        // 获取用户分类列表
        categoryViewModel.getUserClassifyListData(params)
    }

    /**
     * The copy is serialized the same way as the failure baseline. Identical content and order
     * therefore produce the same hash, and any move or reorder leads to the save dialog.
     */
    private fun onBackClicked(view: View) {
        val userClassifyInfoBeans: MutableList<ClassifyInfoBean> = ArrayList()
        for (classify in userClassifyList) {
            userClassifyInfoBeans.add(classify);
        }
        val newUserClassifyMd5 = FileNameUtils.getMD5Str(JsonUtils.toJsonString(userClassifyInfoBeans))
        if (newUserClassifyMd5 == userClassifyMd5) {
            // 不用保存
            activity?.finish()
        } else {
            showSaveDialog(true)
        }
    }

    private fun onConfirmClicked(view: View) {
        // Repeated taps inside the throttle window are ignored, so duplicate save requests are not
        // sent.
        if (!ClickThrottle.canClickDefault()) {
            return
        }
        submitClassify()
    }

    private fun submitClassify() {
        // The loading indicator is hidden by the save observer on both success and error.
        showLoading()
        // 保存用户分类数据
        val params = RequestParams.createParams(false)
        params["userClassifyParamList"] = buildClassifyParams()
        categoryViewModel.saveClassifyData(params)
    }

    /**
     * Produces one map per bean. Selected non-default beans come first, in user-list order, then
     * every other-list bean. Each map is the bean's JSON fields, status included, parsed back into
     * a HashMap.
     */
    private fun buildClassifyParams(): List<HashMap<String, Any>> {
        val params: MutableList<HashMap<String, Any>> = ArrayList()

        // 选中的分类列表
        for (info in userClassifyList) {
            // Defaults are matched by equality against the default list, so they never reach the
            // server.
            if (!defaultUserClassifyList.contains(info)) {
                val type = SelectedItemMapType()
                val str = JsonUtils.toJsonString(info)
                val map: HashMap<String, Any> = JsonUtils.parseTypedObject(str, type)
                params.add(map)
            }
        }

        // 未选中分类列表
        for (info in allClassifyList) {
            val type = UnselectedItemMapType()
            val str = JsonUtils.toJsonString(info)
            val map: HashMap<String, Any> = JsonUtils.parseTypedObject(str, type)
            params.add(map)
        }

        return params
    }

    private fun showSaveDialog(isCloseWindow: Boolean) {
        // The back-press path passes true, so the cancel text is "取消" and closing the dialog also
        // finishes the activity.
        val cancelText = if (isCloseWindow) "取消" else "再看看"

        val dialogParams = DialogParams(
            title = "提示",
            content = "确定保存现在的分类排序?",
            cancelText = cancelText,
            confirmText = "确定"
        )

        hostContext.showFragmentDialog(
            dialogParams,
            object : DialogCallbacks {
                // Dismisses the dialog and sends the save request. The save observer then finishes
                // the activity on success.
                override fun onDialogCreated(dialog: Dialog?) {
                    dialog?.dismiss()
                    submitClassify()
                }

                override fun onDialogBack() {
                }

                // The activity is finished only for the close-window case; otherwise the screen
                // stays open.
                override fun onDialogDestroyed(dialog: Dialog?) {
                    dialog?.dismiss()
                    if (isCloseWindow) {
                        activity?.finish()
                    }
                }
            }
        )
    }

    /**
     * Adapts BaseResult to typed callbacks. A success whose data is not a list, or any exception
     * thrown inside onSuccess, is reported to onError as Response(-1, "").
     */
    class ClassifyListObserver(
        val onStart: (() -> Unit)? = null,
        val onSuccess: ((List<ClassifyInfoBean>) -> Unit)? = null,
        val onError: ((Response?) -> Unit)? = null,
    ) : Observer<BaseResult> {

        override fun onChanged(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    try {
                        // The cast is unchecked for element type, so only a non-List payload fails
                        // at this point.
                        onSuccess?.invoke(result.data as MutableList<ClassifyInfoBean>)
                    } catch (e: Exception) {
                        onError?.invoke(Response(-1, ""))
                    }
                }
                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }
            }
        }
    }

    /**
     * Type tokens that let fastjson parse the serialized bean back into a HashMap<String, Any>.
     */
    class SelectedItemMapType : TypeReference<HashMap<String, Any>>()
    class UnselectedItemMapType : TypeReference<HashMap<String, Any>>()

    /**
     * Same success and error mapping as ClassifyListObserver, but the payload is treated as a
     * nullable String.
     */
    class StringResultObserver(
        val onStart: (() -> Unit)? = null,
        val onSuccess: ((String?) -> Unit)? = null,
        val onError: ((Response?) -> Unit)? = null,
    ) : Observer<BaseResult> {

        override fun onChanged(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    try {
                        onSuccess?.invoke(result.data as String?)
                    } catch (e: Exception) {
                        onError?.invoke(Response(-1, ""))
                    }
                }
                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }
            }
        }
    }
}
