/*
 * Lets the user enter or edit a delivery address and returns it to the host activity. Arguments
 * pre-fill four fields, and the view model loads a province/city/district tree, downloading it
 * when no local JSON file exists. A bottom-sheet picker drills from province to city to district,
 * sharing the item lists and selected names kept as fields, and writes the formatted result into
 * the city field. On submit, the inputs are validated and saved through the view model, and its
 * success observer caches the values, posts an event and finishes the activity with them.
 */
package com.brimetor.art.uc.address.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.basemodule.ui.recyclerview.CustomHeightLinearLayoutManager
import com.syrovio.basemodule.utils.hideSoftInput
import com.syrovio.basemodule.utils.setTextChangedAction
import com.syrovio.commonmodule.ui.dialog.showBindingDialog
import app.resources.ColorRes
import app.resources.StringRes
import com.brimetor.art.uc.address.RequestAddressViewModel
import com.brimetor.art.uc.address.data.AddressItemData
import com.brimetor.art.uc.address.data.AddressProvinceData
import com.brimetor.art.uc.address.item.MyAddressContentListItem
import com.brimetor.art.uc.databinding.DialogBottomAddressSelectBinding
import com.brimetor.art.uc.databinding.FragMyAddressBinding
import adapter.SimpleListAdapter
import result.BaseResult
import ui.ValueCallback2
import ui.setDebouncedClickListener
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getFragmentColor
import app.statusbar.getScreenHeight
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setGradientBackground
import app.storage.LocalStorage
import app.ui.base.BaseToolbarFragment
import app.dialog.callback.ViewBindingCallback
import app.ui.filter.AlphaNumChineseFilter
import app.util.file.DirectoryUtils
import app.ui.support.ToastUtils
import app.ui.style.setEnabledBackground
import app.main.account.user.session.UserSession
import app.event.EventMessage
import org.greenrobot.eventbus.EventBus
import java.io.File

@Route(path = "/module_uc/fragment/MyAddressFragment")
class MyAddressFragment : BaseToolbarFragment<FragMyAddressBinding>(FragMyAddressBinding::inflate) {

    /**
     * Recreated each time the picker dialog opens; while null, before the first opening, showItems
     * cannot change anything.
     */
    private var adapter: SimpleListAdapter? = null

    /**
     * Assigned in onCreate; every use goes through a safe call, so calls made before that do
     * nothing.
     */
    private var viewModel: RequestAddressViewModel? = null

    /**
     * The full tree from the last non-empty load; a tap on the city field is ignored while this is
     * empty.
     */
    private val provinces = ArrayList<AddressProvinceData>()

    /**
     * Built only in setProvinces as type 0 items, so the picker's first level always reflects the
     * last loaded tree.
     */
    private val provinceItems = ArrayList<AddressItemData>()
    /**
     * Rebuilt on each province tap: normally type 1 cities carrying their children, but type 2
     * districts for a province with a single city.
     */
    private val cityItems = ArrayList<AddressItemData>()
    /**
     * Rebuilt on each city tap from the children of the matching entry in cityItems.
     */
    private val districtItems = ArrayList<AddressItemData>()

    /**
     * The three picked names are joined into the city field; going back up a level clears the
     * lower ones.
     */
    private var selectedProvince: String = ""
    private var selectedCity: String = ""
    private var selectedDistrict: String = ""

    /**
     * Replaces the tree and rebuilds the top level, for example 34 provinces give 34 type 0 items
     * with the same code and name; cityItems and districtItems are left as they were.
     */
    private fun setProvinces(dataList: List<AddressProvinceData>) {
        provinces.clear()
        provinces.addAll(dataList)
        logDebug(TAG, "城市个数：${provinces.size}}")

        provinceItems.clear()
        provinces.forEach { p ->
            provinceItems.add(AddressItemData(p.code, p.name, 0))
        }
    }

    /**
     * Uses the fragment itself as lifecycle owner, because this runs from onCreate before any view
     * exists.
     */
    private fun observeViewModel() {
        viewModel?.addressData?.observe(this) { result ->
            when (result) {
                is BaseResult.SuccessResult -> {
                    dismissDialog()
                    // A payload that is not a List becomes null and is ignored; element types are
                    // not checked at runtime, and an empty list keeps the previous provinces.
                    val dataList = result.data as? List<AddressProvinceData>
                    dataList?.let { dList ->
                        if (dList.hasValue()) {
                            setProvinces(dList)
                        }
                    }
                }

                is BaseResult.ErrorResult -> {
                    // On failure provinces stay as they were, so on a first load the picker still
                    // cannot open.
                    dismissDialog()
                    ToastUtils.showShort(result.error?.message)
                }
            }
        }
        // Success means the save went through; everything below runs only after it.
        viewModel?.saveResult?.observe(this) { result ->
            when (result) {
                is BaseResult.SuccessResult -> {
                    dismissDialog()
                    ToastUtils.showShort("保存成功")
                    val intent = Intent()

                    // Values are read back from the views at this moment rather than from the
                    // submitted map, with the detail trimmed the same way as at submit.
                    val name = binding.addressName.text?.toString() ?: ""
                    val phone = binding.addressPhone.text?.toString() ?: ""
                    val city = binding.addressCity.text?.toString() ?: ""
                    val detail = binding.addressDetail.text?.toString()?.trim() ?: ""

                    // 缓存保存到 UserSession 和本地的最新地址数据
                    val userInfo = UserSession.getInstance().userInfo
                    // When userInfo is null the setters are skipped, but updateUserInfo is still
                    // called with null.
                    userInfo?.setReceiveName(name)
                    userInfo?.setReceiveMobile(phone)
                    userInfo?.setReceiveCity(city)
                    userInfo?.setReceiveAddress(detail)
                    UserSession.getInstance().updateUserInfo(userInfo)
                    // 发送一个事件
                    EventBus.getDefault().post(EventMessage<Any>(10001027))

                    // 接收人名称
                    intent.putExtra("name", name)
                    // 接收人手机号
                    intent.putExtra("phone", phone)
                    // 收货地址（省市区）
                    intent.putExtra("city", city)
                    // 收货地址（街道）
                    intent.putExtra("cityDetail", detail)
                    // The extras use the same keys that initViews reads from arguments, so the
                    // host can pass them back to reopen this screen pre-filled.
                    hostActivity.setResult(Activity.RESULT_OK, intent)
                    hostActivity.finish()
                }

                is BaseResult.ErrorResult -> {
                    dismissDialog()
                    ToastUtils.showShort(result.error?.message)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        val name = arguments?.getString("name")
        // Only a non-empty name argument selects the edit title; the other arguments do not affect
        // it.
        if (name.hasValue()) {
            rightTextView?.text = getString(StringRes.titleEdit)
        } else {
            rightTextView?.text = getString(StringRes.titleAdd)
        }
        // 1、接收人名称
        name?.let { n ->
            if (n.hasValue()) {
                binding.addressName.setText(n)
                binding.addressName.setSelection(n.length)
            }
        }
        // 手机号
        val phone = arguments?.getString("phone")
        phone?.let { p ->
            if (p.hasValue()) {
                binding.addressPhone.setText(p)
                binding.addressPhone.setSelection(p.length)
            }
        }
        // 省市区
        val city = arguments?.getString("city")
        city?.let { c ->
            if (c.hasValue()) {
                binding.addressCity.setText(c)
            }
        }
        // 收货地址（街道）
        val cityDetail = arguments?.getString("cityDetail")
        cityDetail?.let { d ->
            if (d.hasValue()) {
                binding.addressDetail.setText(d)
                binding.addressDetail.setSelection(d.length)
            }
        }
        // 收货人名称
        binding.nameLayout.setGradientBackground(
            topLeftRadius = 10.dpToPx().toFloat(),
            topRightRadius = 10.dpToPx().toFloat(),
            solidColor = getFragmentColor(this, ColorRes.colorBackground),
            strokeColor = getFragmentColor(this, ColorRes.colorStroke),
            strokeWidth = 1
        )
        // 手机号
        binding.phoneLayout.setGradientBackground(
            bottomLeftRadius = 10.dpToPx().toFloat(),
            bottomRightRadius = 10.dpToPx().toFloat(),
            solidColor = getFragmentColor(this, ColorRes.colorBackground),
            strokeColor = getFragmentColor(this, ColorRes.colorStroke),
            strokeWidth = 1
        )
        // 省市区
        binding.cityLayout.setGradientBackground(
            topLeftRadius = 10.dpToPx().toFloat(),
            topRightRadius = 10.dpToPx().toFloat(),
            solidColor = getFragmentColor(this, ColorRes.colorBackground),
            strokeColor = getFragmentColor(this, ColorRes.colorStroke),
            strokeWidth = 1
        )
        // 详细地址
        binding.detailLayout.setGradientBackground(
            bottomLeftRadius = 10.dpToPx().toFloat(),
            bottomRightRadius = 10.dpToPx().toFloat(),
            solidColor = getFragmentColor(this, ColorRes.colorBackground),
            strokeColor = getFragmentColor(this, ColorRes.colorStroke),
            strokeWidth = 1
        )
        // 点击，显示省市区选择弹框
        binding.addressCity.setDebouncedClickListener {
            // The keyboard is hidden first; if the address tree has not loaded yet the tap ends
            // silently with no message.
            hideSoftInput(hostActivity)
            if (!provinces.hasValue()) {
                return@setDebouncedClickListener
            }
            // Each tap builds a new dialog and a new adapter, so the picker always starts again at
            // the province level.
            showBindingDialog(hostContext, DialogBottomAddressSelectBinding::inflate, object : ViewBindingCallback<DialogBottomAddressSelectBinding> {
                @SuppressLint("SetTextI18n")
                override fun bindView(bindingDialog: DialogBottomAddressSelectBinding, dialog: Dialog) {
                    // 背景
                    bindingDialog.root.setGradientBackground(
                        topLeftRadius = 18.dpToPx().toFloat(),
                        topRightRadius = 18.dpToPx().toFloat(),
                        solidColor = hostContext.getContextColor(ColorRes.colorSheet),
                    )
                    // 第一个标题，点击，回到省份列表
                    bindingDialog.dialogTopTitle1Cl.setDebouncedClickListener {
                        // Going back to provinces clears city and district but keeps
                        // selectedProvince, which the next province tap overwrites.
                        selectedCity = ""   // 重置
                        selectedDistrict = ""   // 重置

                        bindingDialog.emptyText.text = hostContext.getString(StringRes.selectHint)
                        bindingDialog.emptyText.setTextColor(getFragmentColor(this@MyAddressFragment, ColorRes.colorSelected))
                        bindingDialog.footerDivider.visibility = View.VISIBLE
                        bindingDialog.dialogTopTitle2Cl.visibility = View.GONE
                        bindingDialog.actionLayout.visibility = View.GONE
                        bindingDialog.dialogItemRecyclerView.scrollToPosition(0)
                        showItems(bindingDialog.dialogItemRecyclerView, provinceItems)
                    }
                    // 第二个标题，点击，回到选择城市页面
                    bindingDialog.dialogTopTitle2Cl.setDebouncedClickListener {
                        // Shows cityItems as last built, which for a single-city province already
                        // holds district entries.
                        selectedDistrict = ""   // 重置

                        bindingDialog.footerText.text = hostContext.getString(StringRes.selectHint)
                        bindingDialog.footerText.setTextColor(getFragmentColor(this@MyAddressFragment, ColorRes.colorSelected))
                        bindingDialog.bottomDivider.visibility = View.VISIBLE
                        bindingDialog.actionLayout.visibility = View.GONE
                        showItems(bindingDialog.dialogItemRecyclerView, cityItems)
                    }
                    // 关闭
                    bindingDialog.dialogItemClose.setDebouncedClickListener {
                        dialog.dismiss()
                    }

                    // 创建适配器
                    adapter = SimpleListAdapter().apply {
                        // Item taps pass this dialog's binding and instance on, so onItemSelected
                        // updates the headers of the open dialog and can close it.
                        register(AddressItemData::class.java, MyAddressContentListItem(object : ValueCallback2<AddressItemData> {
                            override fun onValue(data: AddressItemData?, position: Int) {
                                onItemSelected(data, bindingDialog, dialog)
                            }
                        }))
                    }
                    // 设置适配器和布局管理器
                    val lm = CustomHeightLinearLayoutManager(hostContext)
                    // The list is fixed at three fifths of the screen height, for example 2400 px
                    // gives 1440 px.
                    val recyclerViewHeight = getScreenHeight() * 3.0f / 5.0f
                    lm.setFixedHeight(recyclerViewHeight.toInt())

                    bindingDialog.dialogItemRecyclerView.layoutManager = lm
                    bindingDialog.dialogItemRecyclerView.adapter = adapter
                    // 首先显示省份信息
                    showItems(bindingDialog.dialogItemRecyclerView, provinceItems)
                }
            }, isFull = true)
        }
        // Run once so the button reflects any pre-filled values before the user types.
        updateConfirmButton()
        binding.addressName.setTextChangedAction { updateConfirmButton() }
        // 限定输入中英文
        binding.addressName.filters = arrayOf(AlphaNumChineseFilter(), InputFilter.LengthFilter(15))
        binding.addressPhone.setTextChangedAction { updateConfirmButton() }
        binding.addressCity.setTextChangedAction { updateConfirmButton() }
        binding.addressDetail.setTextChangedAction { updateConfirmButton() }
        // 确认按钮
        binding.addressBtnConfirm.setDebouncedClickListener {
            // Checks run as name, phone, phone format, city, then detail; the first failure shows
            // a toast and stops the submit.
            val name = binding.addressName.text?.toString() ?: ""
            if (!name.hasValue()) {
                ToastUtils.showShort(getString(StringRes.errorNameEmpty))
                return@setDebouncedClickListener
            }
            val phone = binding.addressPhone.text?.toString() ?: ""
            if (!phone.hasValue()) {
                ToastUtils.showShort(getString(StringRes.errorPhoneEmpty))
                return@setDebouncedClickListener
            }
            // The phone must start with "1" and be exactly 11 characters, so "13800000000" passes
            // and the 10-character "1380000000" fails.
            val validPhone = phone.startsWith("1") && phone.length == 11
            if (!validPhone) {
                ToastUtils.showShort(getString(StringRes.errorPhoneInvalid))
                return@setDebouncedClickListener
            }
            val city = binding.addressCity.text?.toString() ?: ""
            if (!city.hasValue()) {
                ToastUtils.showShort(getString(StringRes.errorCityEmpty))
                return@setDebouncedClickListener
            }
            val detail = binding.addressDetail.text?.toString()?.trim() ?: ""
            if (!detail.hasValue()) {
                ToastUtils.showShort(getString(StringRes.errorDetailEmpty))
                return@setDebouncedClickListener
            }
            // These request keys differ from the result extra keys used after a successful save.
            val addressInfo = mutableMapOf<String, String>().apply {
                // 接收人名称
                put("receiveName", name)
                // 手机号
                put("receiveMobile", phone)
                // 省市区
                put("receiveCity", city)
                // 街道，详细地址
                put("receiveAddress", detail)
            }
            // The outcome arrives through the saveResult observer, which dismisses the dialog on
            // both success and error.
            viewModel?.saveAddressData(params = addressInfo)
        }
    }

    /**
     * Swaps the adapter's data and returns to the top so each level starts at its first entry.
     */
    private fun showItems(recyclerView: RecyclerView, items: ArrayList<AddressItemData>) {
        adapter?.replaceData(items)
        recyclerView.scrollToPosition(0)
    }

    /**
     * Branches on the item type: 0 is a province and 1 is a city; anything else, including a null
     * item, is taken as a district.
     */
    private fun onItemSelected(item: AddressItemData?, bindingDialog: DialogBottomAddressSelectBinding, dialog: Dialog) {
        var temp = item?.name ?: ""
        // Header labels are cut to five characters, so a seven-character name shows its first five
        // followed by "...".
        if (temp.length > 5) temp = "${temp.substring(0, 5)}..."
        if (item?.type == 0) { // 点击了省

            selectedCity = ""   // 重置
            selectedDistrict = ""   // 重置

            bindingDialog.emptyText.text = temp
            bindingDialog.emptyText.setTextColor(getFragmentColor(this, ColorRes.colorSelected))
            bindingDialog.footerDivider.visibility = View.INVISIBLE
            bindingDialog.dialogTopTitle2Cl.visibility = View.VISIBLE

            bindingDialog.footerText.text = hostContext.getString(StringRes.selectHint)
            bindingDialog.footerText.setTextColor(getFragmentColor(this, ColorRes.colorUnselected))
            bindingDialog.bottomDivider.visibility = View.VISIBLE

            selectedProvince = item?.name ?: ""   // 记录选中的省

            // The province is matched by code; if none matches, cityItems ends up empty and an
            // empty list is shown.
            val provinceData = provinces.firstOrNull { p -> p.code == item?.code }
            val firstCityData = provinceData?.children

            // 处理直辖市（只有一个市的，直接显示其下的区）
            if (firstCityData != null && firstCityData.size == 1) {
                cityItems.clear()
                val areaData = firstCityData[0]
                areaData.children?.let { list ->
                    list.forEach { p ->
                        cityItems.add(AddressItemData(p.code, p.name, 2))
                    }
                }
                showItems(bindingDialog.dialogItemRecyclerView, cityItems)
                return
            }

            // Each city keeps its children, so the city branch finds its districts in cityItems
            // without searching the tree again.
            cityItems.clear()
            firstCityData?.let {
                it.forEach { p ->
                    cityItems.add(AddressItemData(p.code, p.name, 1, p.children))
                }
            }
            showItems(bindingDialog.dialogItemRecyclerView, cityItems)
        } else if (item?.type == 1) { // 点击了市

            selectedDistrict = ""   // 重置

            bindingDialog.dialogTopTitle2Cl.visibility = View.VISIBLE
            bindingDialog.footerText.text = temp
            bindingDialog.footerText.setTextColor(getFragmentColor(this, ColorRes.colorSelected))
            bindingDialog.bottomDivider.visibility = View.INVISIBLE
            bindingDialog.actionLayout.visibility = View.VISIBLE
            bindingDialog.bottomText.text = hostContext.getString(StringRes.selectHint)
            bindingDialog.bottomText.setTextColor(getFragmentColor(this, ColorRes.colorUnselected))
            bindingDialog.actionDivider.visibility = View.VISIBLE

            selectedCity = item?.name ?: ""   // 记录选中的市

            districtItems.clear()
            // The lookup is by code in cityItems; a city with null or no children leaves
            // districtItems empty.
            val cityData = cityItems.firstOrNull { p -> p.code == item?.code }
            cityData?.children?.let {
                it.forEach { p ->
                    districtItems.add(AddressItemData(p.code, p.name, 2))
                }
            }
            showItems(bindingDialog.dialogItemRecyclerView, districtItems)

            // 当选择的区列表没有数据时，就直接返回了
            if (!districtItems.hasValue()) {
                binding.addressCity.text = hostContext.getString(StringRes.addressFormat, selectedProvince, selectedCity, "")
                dialog.dismiss()
            }
        } else {  // 点击了区
            // Reached for type 2 items; for a single-city province selectedCity is empty here, so
            // the format receives an empty city.
            bindingDialog.actionLayout.visibility = View.VISIBLE
            bindingDialog.bottomText.text = temp
            selectedDistrict = item?.name ?: ""   // 记录选中的区

            //格式化给出省市区
            binding.addressCity.text = hostContext.getString(StringRes.addressFormat, selectedProvince, selectedCity, selectedDistrict)
            dialog.dismiss()
        }
    }

    /**
     * Styles the button only when all four fields are non-empty, with the detail trimmed; the
     * click handler checks the same fields again with its own messages.
     */
    private fun updateConfirmButton() {
        val enable = binding.addressName.text?.toString().hasValue() &&
                binding.addressPhone.text?.toString().hasValue() &&
                binding.addressCity.text?.toString().hasValue() &&
                binding.addressDetail.text?.toString()?.trim().hasValue()
        binding.addressBtnConfirm.setEnabledBackground(enable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and observers are attached before
        // onViewCreated starts loading so its results are caught.
        viewModel = ViewModelProvider(this).get(RequestAddressViewModel::class.java)
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // 获取远程城市地址Json路径
        var remoteUrl = LocalStorage.getInstance().putValue("sp_remote_json_url", "") as String
        if (!remoteUrl.hasValue()) {
            remoteUrl = "https://static.example/address.json"
        }
        // 获取本地城市地址Json路径
        var localJsonPath = LocalStorage.getInstance().putValue("sp_local_json_path", "") as String
        // A missing file at the stored path, including an empty path, leads to a download with a
        // progress dialog; otherwise the local JSON is loaded without one.
        val localJsonNotExist = !DirectoryUtils.isFileExists(File(localJsonPath))
        // 本地缓存的路径的文件是否存在
        if (localJsonNotExist) {
            // true 本地没有路径存储的城市 Json 文件，就需要去下载
            logDebug(TAG, "本地没有城市 Json，去下载")
            showProgress()
            viewModel?.requestAddressData(remoteUrl, sendData = true)
        } else {
            viewModel?.loadLocalJson()
        }
    }

    companion object {
        /**
         * Log tag passed to logDebug.
         */
        private const val TAG = "MyAddressFragment"
    }
}
