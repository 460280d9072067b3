/*
 * Shows the user's points balance above three tabbed list pages and draws the selected tab larger
 * than the others. onCreate gets the view model and starts observing its result before any view
 * exists. onViewCreated then sizes the header, builds the tabs and asks the view model for data,
 * and a success result fills the balance and pointFromDate. Tab styling state lives in selectedTab
 * and selectedTabIndex, which the tab listener updates in a fixed order: restyle the old tab,
 * style the new one, then record the index.
 */
package com.brimetor.art.uc.points.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import art.i8.wanka.R
import com.brimetor.art.uc.databinding.FragMyPointsBinding
import com.brimetor.art.uc.points.data.MyPointsData
import com.brimetor.art.uc.points.viewmodel.RequestMyPointsViewModel
import app.statusbar.dpToPx
import app.statusbar.getFragmentColor
import app.statusbar.getScreenWidth
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.statusbar.setGradientBackground
import app.statusbar.setMargins
import app.statusbar.setSize
import app.ui.base.BaseBindingFragment
import ui.setDebouncedClickListener
import app.ui.support.ToastUtils
import app.ui.tabs.TabFragmentAdapter
import base.ui.tabs.listener.OnTabSelectListener
import result.BaseResult
import result.Response

@Route(path = "/module_uc/fragment/MyPointsFragment")
class MyPointsFragment:BaseBindingFragment<FragMyPointsBinding>(FragMyPointsBinding::inflate) {

    private var tabPaddingTop=0
    private var viewModel:RequestMyPointsViewModel?=null
    private var selectedTabIndex = 0
    /**
     * Readable from outside, but set only from a successful result.
     */
    var pointFromDate:String?=null
        private set

    // LinkedHashMap 保持插入顺序，即 Tab 的顺序
    private val tabFragments = LinkedHashMap<String, Fragment>()

    private var selectedTab: TextView? = null
    /**
     * Computed once when the fragment object is built: screen width minus 20dp per side, split in
     * three. At 1080px and 3x density that is (1080-120)/3 = 320.
     */
    private val tabWidth=(getScreenWidth()-20.dpToPx()*2)/3F
    /**
     * The +60 here and the -30 below are raw pixels, not dp, so at 320 a selected tab is 380 wide
     * and an unselected one 290.
     */
    private val selectedTabWidth=tabWidth+60
    private val selectedTabHeight=43.dpToPx().toFloat()

    private val unselectedTabWidth=tabWidth- 30
    private val tabHeight=40.dpToPx().toFloat()




    private fun initTabs() {
        // Emptying the map first means it only ever holds the three tabs added below.
        tabFragments.clear()



        // The newInstance argument follows the tab's position, which the LinkedHashMap keeps in
        // insertion order.
        tabFragments["钻石消耗"] = MyPointsListFragment.newInstance(0)

        tabFragments["钻石获取"] = MyPointsListFragment.newInstance(1)

        tabFragments["全部"] = MyPointsListFragment.newInstance(2)

        setupTabPager()


    }

    private fun setupTabPager() {
        // 准备标题和 Fragment 列表
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()

        tabFragments.forEach { (title, fragment) ->
            titles.add(title)
            fragments.add(fragment)
        }


        // 设置 TabLayout 监听器
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // The old tab must be restyled with the old index before selectedTab and
            // selectedTabIndex are overwritten. The first old tab is the one picked in the loop
            // below.
            override fun onTabSelect(position: Int) {
                // 重置之前选中的Tab样式
                styleUnselectedTab(selectedTab, selectedTabIndex)
                // 更新选中Tab样式
                selectedTab = binding.tabLayout.getTitleView(position)
                styleSelectedTab(selectedTab)
                selectedTabIndex = position

                logDebug("MyAddressFragment","当前页面 index: $position")
            }

            override fun onTabReselect(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // 设置预加载
        binding.viewPager.offscreenPageLimit = fragments.size


        // 设置适配器
        binding.viewPager.adapter = TabFragmentAdapter(
            childFragmentManager,
            fragments ,
            titles.toList(),
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,

        )

        // 关联 TabLayout 和 ViewPager
        binding.tabLayout.setViewPager(binding.viewPager)


        // The pivots are set only here, at the bottom centre of each tab's initial size, so any
        // scaling of a tab happens about that point.
        val tabCount = titles.size
        // 第一项默认为选中样式，其余为未选中样式
        for (i in 0 until tabCount) {
            val tabView = binding.tabLayout.getTitleView(i)
            if (tabView != null) {
                if (i == 0) {
                    // 标记为选中状态
                    selectedTab = tabView
                    // 样式设置（复用 onTabSelect 中的代码）
                    styleSelectedTab(tabView)
                    tabView.pivotX=selectedTabWidth/2F
                    tabView.pivotY=selectedTabHeight
                } else {
                    // 未选中样式
                    styleUnselectedTab(tabView,i)
                    tabView.pivotX=unselectedTabWidth/2F
                    tabView.pivotY=tabHeight
                }
            }
        }

    }

    private fun initLiveData(){
        // No loading callback is passed, so only success and error reach the UI.
        viewModel?.result?.observe(this, DataObserver(null, {
            binding.pointsValue.text=it?.point.orEmpty()
            pointFromDate=it?.pointFromDate
        },{exit ->
            ToastUtils.showShort(exit?.message)
        }))
    }


    /**
     * Maps each BaseResult to a callback. Success data is cast with as?, so data of another type
     * arrives as null and the balance shows an empty string.
     */
    private class DataObserver(private val onLoading: (() -> Unit)?,
                                  private val onSuccess: ( (MyPointsData?) -> Unit)?,
                                  private val onError: ((Response?) -> Unit)?
    ):Observer<BaseResult>{
        override fun onChanged(t: BaseResult) {
            handleResult(t)
        }
        private fun handleResult(result: BaseResult) {

            when (result) {
                is BaseResult.SuccessResult -> {
                    val resultData= result.data
                    onSuccess?.invoke(resultData as? MyPointsData)
                }
                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }
            }
        }
    }

    private fun initView(){

        setFragmentDarkFont(this,false)
        setFragmentTitleBar(this,binding.pointsBack)

        // Keeps the header at a 375:243 ratio. A 1080px-wide screen gives 1080/375*243 = 699.84px.
        val imgHeight=getScreenWidth()/375F*243

        binding.headerImage.setSize(width = getScreenWidth().toFloat(), height = imgHeight)

        binding.pointsBack.setDebouncedClickListener {
            hostActivity.finish()
        }

        // For that 699.84px header, the content starts about 259px down, so it overlaps the lower
        // part of the image.
        binding.contentView.setMargins(marginTop = (imgHeight*0.37037036f).toInt())

        binding.cardLayout.setGradientBackground(color = getFragmentColor(R.color.headerColor), topLeftRadius = 10.dpToPx(), topRightRadius = 10.dpToPx())

    }

    private fun styleSelectedTab(tabView: TextView?) {

        if (tabView != null) {
            tabView.setSize(width = selectedTabWidth, height = selectedTabHeight)
            tabView.setPadding(0, 0, 0, 0)
            tabView.setMargins(0, 0,0, 0)
            tabView.setBackgroundResource(R.drawable.tab_selected_background)
        }



    }

    /**
     * The index chooses the padding. The first tab gets 17dp of start padding and the last (size -
     * 1) gets 10dp of end padding, while middle tabs get neither.
     */
    private fun styleUnselectedTab(tabView: TextView?, index: Int) {

            tabView?.setSize(width = unselectedTabWidth, height = tabHeight)


            if (index == 0) {
                tabView?.setPadding(17.dpToPx(), tabPaddingTop, 0, 0)
            } else if (index == tabFragments.size - 1) {
                tabView?.setPadding(0, tabPaddingTop, 10.dpToPx(), 0)
            } else {
                tabView?.setPadding(0, tabPaddingTop, 0, 0)
            }
            tabView?.setMargins(0, 0, 0, 0)


            tabView?.setBackgroundColor(getFragmentColor(R.color.tabBackgroundColor))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model and observer are set up here rather than in onViewCreated, so the
        // observer is registered once per fragment instance.
        viewModel=ViewModelProvider(this)[RequestMyPointsViewModel::class.java]
        initLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initTabs()

        // Requested last, after initView and initTabs have set up the views it fills.
        viewModel?.requestMyPointsData()



    }

    companion object
}
