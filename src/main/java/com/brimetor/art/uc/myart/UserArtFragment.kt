/*
 * Shows a user's art profile: a header with name, wallet address and avatar, above three
 * MyArtContentFragment pages in a tabbed ViewPager. onViewCreated reads userId and tabIndex from
 * the arguments. initView then decides whose profile this is, picks the toolbar and, for another
 * user only, asks UserArtInfoViewModel for user info, which comes back through ResultObserver into
 * the header. setupTabFragments must follow initView, because every page is built with the
 * ownerMode that initView sets.
 */
package com.brimetor.art.uc.myart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import app.image.ImageLoader
import app.ui.base.BaseBindingFragment
import app.base.common.tools.clipboard.ClipboardUtils
import app.util2.LogTool
import app.ui.support.ToastUtils
import result.BaseResult
import result.Response
import ui.setDebouncedClickListener
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.storage2.RequestParams
import app.main.account.user.session.UserSession
import com.brimetor.art.common.url.toAbsoluteUrl
import app.ui.tabs.TabFragmentAdapter
import base.ui.tabs.listener.OnTabSelectListener
import art.i8.wanka.R
import com.brimetor.art.uc.databinding.FragUserArtBinding
import com.brimetor.art.uc.myart.data.UserInfoData
import com.brimetor.art.uc.myart.viewmodel.UserArtInfoViewModel
import kotlin.math.abs

@Route(path = "/module_uc/fragment/MyArtFragment")
class UserArtFragment : BaseBindingFragment<FragUserArtBinding>(FragUserArtBinding::inflate) {

    /**
     * Starts as the tabIndex argument and is then overwritten on each tab selection. A later
     * setupViewPager call therefore restores the tab the user last chose.
     */
    private var initialTab = 0
    private var ownerMode = 0 // 0-看别人，1-看自己
    private var collectionFragment: MyArtContentFragment? = null
    private var pelnoVelFragment: MyArtContentFragment? = null
    private var soldFragment: MyArtContentFragment? = null
    /**
     * These two flags give the fade listener hysteresis. Each is set when the collapse percent
     * crosses 0.8 or drops below 0.2, so the status bar font call runs once per crossing. Values
     * between 0.2 and 0.8 change neither flag.
     */
    private var toolbarCollapsed = false
    private var toolbarExpanded = false

    // 用户信息ViewModel
    private val mViewModelUserInfo by lazy { ViewModelProvider(this).get(UserArtInfoViewModel::class.java) }

    private var userId = ""
    /**
     * Insertion-ordered, so tab order follows the order of insertion in setupTabFragments and each
     * title stays paired with its fragment.
     */
    private val tabFragments = LinkedHashMap<String, Fragment>()

    private fun setupTabFragments() {
        // Clearing first stops a repeated call from keeping stale pages. The type index passed to
        // newInstance (0, 1, 2) matches each page's position in the tab strip.
        tabFragments.clear()
        
        // 藏品
        val collectionFragment = MyArtContentFragment.newInstance(0, userId, ownerMode)
        this.collectionFragment = collectionFragment
        tabFragments["藏品"] = collectionFragment
        
        // 盲盒
        val pelnoVelFragment = MyArtContentFragment.newInstance(1, userId, ownerMode)
        this.pelnoVelFragment = pelnoVelFragment
        tabFragments["盲盒"] = pelnoVelFragment
        
        // 已卖出
        val soldFragment = MyArtContentFragment.newInstance(2, userId, ownerMode)
        this.soldFragment = soldFragment
        tabFragments["已卖出"] = soldFragment
        
        // 设置ViewPager和TabLayout
        setupViewPager()
    }
    
    private fun setupViewPager() {
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()
        
        // 将tabFragments转换为列表
        tabFragments.forEach { (title, fragment) ->
            titles.add(title)
            fragments.add(fragment)
        }
        
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                initialTab = position
                logDebug("UserArtFragment", "当前页面 index: $position")
            }

            override fun onTabReselect(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // 设置ViewPager适配器
        binding.viewPager.offscreenPageLimit = fragments.size
        // offscreenPageLimit, set just above to the page count (3), keeps every page's fragment
        // alive while swiping. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT leaves only the visible page
        // resumed.
        binding.viewPager.adapter = TabFragmentAdapter(
            childFragmentManager,
            fragments,
            titles.toList(),
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
        
        // 设置TabLayout与ViewPager关联
        binding.tabLayout.setViewPager(binding.viewPager)
        
        // ViewPager关联后，再设置当前Tab
        binding.tabLayout.currentTab = initialTab
    }
    // 观察用户信息数据
    private fun initLiveData() {
        // Observing with the view lifecycle owner ties the subscription to the fragment's view lifecycle.
        // A null resultData means no observer is registered.
        mViewModelUserInfo.resultData?.observe(viewLifecycleOwner, ResultObserver(
            success = { data ->
                dismissDialog()

                // 更新UI
                logDebug("UserArtFragment", "内容：${data.userName}")
                binding.goodsListTopContent.tvUserName.text = data.userName
                binding.goodsListTopContent.tvWalletAddress.text = data.walletAddress

                // 加载头像
                ImageLoader.instance.loadImageWithOptions(
                    view = binding.goodsListTopContent.ivAvatar,
                    url = data.headImage.toAbsoluteUrl(),
                    isCircle = true,
                )
            },
            error = { error ->
                dismissDialog()
                ToastUtils.showShort(error?.message)
            }
        ))
    }

    private fun initView() {
        // 打印 param_userid 和当前用户的 userID
        val myUserId = UserSession.getInstance().userIdHash  // 当前用户 ID
        // An empty userId, or one equal to the signed-in user's hash, counts as the user's own
        // profile. Only another user's profile is fetched and shown in the collapsing header.
        LogTool.log("##### UserArt param_userid: $userId, myUserId: $myUserId")
        // 判断是否是当前用户自己的 profile
        if (hasValue(userId) && myUserId != userId) {
            ownerMode = 0   // 看别人
            // 请求接口设置基本信息
            loadUserInfo()
            binding.artTopToolbar.visibility = View.GONE
            binding.collapsingToolbar.visibility = View.VISIBLE
        } else {
            // No request is made in this branch, so this fragment gives the observer in
            // initLiveData nothing, and the plain title bar shows the string resource instead.
            ownerMode = 1    // 看自己
            binding.artTopToolbar.visibility = View.VISIBLE
            binding.titleText.text = getString(R.string.my_art)
            binding.collapsingToolbar.visibility = View.GONE
        }

        binding.goodsListTopContent.userArtTopBack.setDebouncedClickListener {
            hostActivity.finish()
        }
        binding.goodsListTopContent.tvWalletAddress.setDebouncedClickListener {
            ToastUtils.showShort("区块链地址已复制")
            // Copies the displayed address with surrounding whitespace trimmed. The toast is shown
            // before the copy runs.
            ClipboardUtils.copy(binding.goodsListTopContent.tvWalletAddress.text.toString().trim())
        }
        binding.artTopToolbarBack.setDebouncedClickListener {
            hostActivity.finish()
        }
        binding.toolbar.alpha = 0f
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 下拉的距离 = appbar高度 - toolbar高度 - tab_layout高度
            val pullDowHeight = binding.appBarLayout.height.toFloat() - binding.toolbar.height - binding.tabContainer.height
            logDebug("UserArtFragment", "下拉移动距离--：$verticalOffset, appbar 高度： $pullDowHeight")

            // 下拉的百分比
            val percent = 1f / pullDowHeight * abs(verticalOffset)

            // verticalOffset is zero when the bar is expanded and grows negative as it collapses,
            // so abs() gives the distance travelled. Example: an appbar of 600px, a toolbar of
            // 100px and a tab container of 100px give a pull-down height of 400. An offset of -360
            // then gives 0.9 and marks the bar collapsed, while -40 gives 0.1 and marks it
            // expanded.
            if (percent > 0.8f){
                if (!toolbarCollapsed){
                    toolbarCollapsed = true
                    toolbarExpanded = false
                    setFragmentDarkFont(this,false)
                }
            }else if(percent < 0.2f){
                if (!toolbarExpanded){
                    toolbarExpanded = true
                    toolbarCollapsed = false
                    setFragmentDarkFont(this,false)
                }
            }
            binding.toolbar.alpha = percent
        }
    }

    // 加载用户信息
    private fun loadUserInfo() {
        val params = RequestParams.createParams(false)
        params["uid"] = userId

        // 使用ViewModel加载数据
        mViewModelUserInfo.requestGoodsData(params)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not only on first display, so the title bar and status bar font
        // are set up again after returning from another screen.
        setFragmentTitleBar(this, binding.artTopToolbar)
        setFragmentDarkFont(this, false)
    }

    /**
     * The order below matters. initView sets ownerMode, which setupTabFragments passes to each
     * page, and initLiveData observes with viewLifecycleOwner, which needs the view to exist.
     * getInt returns 0 when tabIndex is absent, so the first tab is the default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 在 arguments 中获取 key
        userId = arguments?.getString("userId") ?: ""
        // 获取传递过来的tab索引
        initialTab = arguments?.getInt("tabIndex") ?: 0
        
        // 初始化视图
        initView()
        
        // 设置Tab和Fragment
        setupTabFragments()
        
        // 观察数据
        initLiveData()
    }

    // 自定义Observer以适应泛型类型
    private class ResultObserver(
        private val placeholder: (() -> Unit)? = null,
        private val success: ((UserInfoData) -> Unit)? = null,
        private val error: ((Response?) -> Unit)? = null
    ) : Observer<BaseResult> {
        override fun onChanged(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    // 将结果转换为UserInfoData类型
                    try {
                        // The cast throws when data is null or not a UserInfoData. The catch turns
                        // that, and any exception thrown by the success callback itself, into an
                        // error callback with code -1 and an empty message.
                        val data = result.data as UserInfoData
                        success?.invoke(data)
                    } catch (e: Exception) {
                        // 如果转换失败，返回错误
                        error?.invoke(Response(-1, ""))
                    }
                }
                is BaseResult.ErrorResult -> {
                    // Errors pass through unchanged. The error lambda in initLiveData dismisses
                    // the dialog and shows the message in a toast.
                    error?.invoke(result.error)
                }
            }
        }
    }

    companion object
}
