/*
 * Profile tab that shows the logged-in user's avatar, nickname, UID, wallet address, real-name
 * status and an optional feature row. Taps are routed to profile, wallet, order, certification,
 * privacy, about and share screens. Each time the tab becomes visible, it asks TokenPresenter to
 * check the token. showTokenInfo handles the result and opens login when the token is invalid. For
 * logged-in users the tab then refreshes its fields from UserSession. The status-bar colour is
 * reapplied when the tab is unhidden or resumed while shown. Most tap handlers pass ClickThrottle
 * first.
 */
package app.tab

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import art.i8.wanka.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.commonmodule.router.navigation.Navigation
import com.brimetor.api.uc.bean.CheckTokenInfoBean
import com.brimetor.api.uc.enums.TokenEnableEnum
import app.activity.ImageLoader
import app.agreement.ImageUrlConfig as UrlUtils
import app.event.EventMessage
import app.gesture.GestureHost
import app.main.account.user.session.UserSession
import app.main.presenter.TokenPresenter
import base.media.BaseMediaFragment
import app.art.module.base.config.ShareConfig as FeatureFlags
import app.sharing.ShareDialogTool
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFontWithNavBar
import app.statusbar.setFragmentTitleBar
import app.storage.LocalStorage
import app.ui.binding.FragmentTabMineBinding
import app.ui.support.ClickThrottle
import app.ui.support.ToastUtils
import lib.core.base.util.route.Router
import app.base.common.tools.clipboard.ClipboardUtils as ClipboardUtil
import org.greenrobot.eventbus.EventBus

@Route(path = "/module_app/fragment/tabMineFragment")
class MineTabFragment : BaseMediaFragment<TokenPresenter, TokenPresenter.TokenView>(), TokenPresenter.TokenView, GestureHost {
    /**
     * Set in createView. bindListeners and refreshData read it, so touching it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: FragmentTabMineBinding
    /**
     * Mirrors the last onHiddenChanged value, so that onResume skips recolouring the status bar
     * while the tab is hidden.
     */
    private var hiddenState: Boolean = false
    /**
     * Shared by the avatar, the nickname and the edit row. The throttle check drops rapid repeat
     * taps before the personal-info screen opens.
     */
    private val avatarClickListener = View.OnClickListener {
        if (!ClickThrottle.canClickDefault()) return@OnClickListener
        Router.openActivity(activity, "/module_uc/activity/personInfoActivity")
    }

    override fun onInterceptTouch(event: MotionEvent?, value: Int): Boolean = false

    override fun isScrollable(): Boolean = false

    override fun createView(): View {
        mViewBinding = FragmentTabMineBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewReady() {
        // 初始化TopBar
        setFragmentTitleBar(this, mViewBinding.flTopTitlePanel)
    }

    /**
     * A null bean is ignored. Only an INVALID status from TokenEnableEnum leads to the login
     * screen; any other status leaves this screen as it is.
     */
    override fun showTokenInfo(bean: CheckTokenInfoBean?) {
        bean ?: return
        val status = TokenEnableEnum.getStatus(bean.res)
        if (status == TokenEnableEnum.INVALID) {
            Router.openActivity(activity, "/module_uc/activity/loginActivity")
        }
    }

    override fun createPresenter(): TokenPresenter {
        return TokenPresenter()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    private fun applyStatusBarColor() {
        setFragmentDarkFontWithNavBar(this@MineTabFragment,  false,R.color.main_page_btm_tab_color)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenState = hidden
        if (!hidden) {
            applyStatusBarColor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hiddenState) {
            applyStatusBarColor()
        }
    }

    /**
     * The token is checked on every show, even when logged out. Guests skip refreshData, so the
     * profile fields keep whatever they last held.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            presenter.checkToken()
            if (!UserSession.getInstance().isLoggedIn) return
            refreshData()
        }

    }


    override fun bindListeners() {
        super.bindListeners()
        mViewBinding.apply {
            avatarIcon.setOnClickListener(avatarClickListener)
            nickname.setOnClickListener(avatarClickListener)
            // UID copying skips the throttle, so every tap copies again and shows the toast again.
            userId.setOnClickListener(this@MineTabFragment::copyUserId)
            editLayout.setOnClickListener(avatarClickListener)
            copyAddressLayout.setOnClickListener(this@MineTabFragment::copyWalletAddress)
            myNftLayout.setOnClickListener(this@MineTabFragment::openMyArt)
            myWalletLayout.setOnClickListener(this@MineTabFragment::openWalletList)
            itemPart1.apply {
                orderLayout.setOnClickListener(this@MineTabFragment::openOrderList) // 我的订单
                realNameCertLayout.setOnClickListener(this@MineTabFragment::openRealNameCert)//我的认证
            }
            itemPart2.apply {
                personInfoLayout.setOnClickListener(this@MineTabFragment::openPersonInfo)
                privacySettingLayout.setOnClickListener(this@MineTabFragment::openPrivacySettings)
                aboutLayout.setOnClickListener(this@MineTabFragment::openAbout)
                supportLayout.setOnClickListener(this@MineTabFragment::openSupport)
            }
        }
    }

    /**
     * The unused View parameter lets this method serve as a View.OnClickListener reference, as do
     * the other handlers below.
     */
    private fun copyUserId(view: View) {
        ClipboardUtil.copyToClipboard(UserSession.getInstance().userIdHash)
        ToastUtils.showShort("用户ID已复制")
    }

    /**
     * An empty wallet address does nothing: no toast and no clipboard write.
     */
    private fun copyWalletAddress(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        val address = UserSession.getInstance().walletAddress
        if (address.isNotEmpty()) {
            ToastUtils.showShort("区块链地址已复制")
            ClipboardUtil.copyToClipboard(address)
        }
    }

    /**
     * Passes the session's hashed user id under the "userId" bundle key to the art fragment route.
     */
    private fun openMyArt(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        val userId = UserSession.getInstance().userIdHash
        val bundle = Bundle()
        bundle.putSerializable("userId", userId)
        Navigation.navigateUrlWithBundle(mContext, "/module_uc/fragment/MyArtFragment", bundle)
    }

    private fun openWalletList(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        onEmptyAction()
        Router.openUrl(mContext, "/module_uc/activity/walletListActivity")
    }

    private fun onEmptyAction() {

    }

    private fun openOrderList(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        Router.openActivity(activity, "/module_product/activity/artOrderListMainActivity")
    }

    private fun openRealNameCert(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        Router.openActivity(activity, "/module_uc/activity/realNameCertActivity")
    }

    private fun openPersonInfo(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        Router.openActivity(activity, "/module_uc/activity/personInfoActivity")
    }

    private fun openPrivacySettings(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        Router.openActivity(activity, "/module_uc/activity/privacySettingActivity")
    }

    /**
     * Before opening the about screen, it stores false under "ClickNewVersion" and posts an
     * EventMessage with code 10001033 on the default EventBus, so subscribers receive it.
     */
    private fun openAbout(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        LocalStorage.getInstance().saveValue("ClickNewVersion", false)
        EventBus.getDefault().post(EventMessage<Any>(10001033))
        Router.openActivity(activity, "/module_app/activity/aboutActivity")
    }

    /**
     * The support row opens the share dialog, not a dedicated support screen.
     */
    private fun openSupport(view: View) {
        if (!ClickThrottle.canClickDefault()) return
        ShareDialogTool.showShareDialog(activity)
    }

    /**
     * Reloads every visible profile field from the UserSession singleton. The avatar path is
     * expanded to a full URL first. The default avatar drawable is passed for all three
     * image-state arguments of loadCircle.
     */
    override fun refreshData() {
        super.refreshData()
        ImageLoader.getInstance().loadCircle(context,
                UrlUtils.toFullUrl(UserSession.getInstance().headImage),
                R.drawable.ic_avatar_icon_default,
                R.drawable.ic_avatar_icon_default,
                R.drawable.ic_avatar_icon_default,
                mViewBinding.avatarIcon)
        with(UserSession.getInstance()) {
            mViewBinding.nickname.text = userName
            mViewBinding.userId.text = "UID $userIdHash"
            mViewBinding.blockChainAddress.text = walletAddress

            logDebug("TabMeFragment", "钱包地址-walletAddress：" + walletAddress);

            // Label follows isRealNameVerified: the first string when verified, the second
            // otherwise.
            val realNameText = if (isRealNameVerified) {
                "已认证"
            } else {
                "未认证"
            }
            mViewBinding.itemPart1.realNameStatus.text = realNameText
            // The feature row is shown only while the FeatureFlags instance reports enabled.
            // Otherwise it is GONE and takes no layout space.
            mViewBinding.itemPart2.featureItem.visibility = if (FeatureFlags.getInstance().isEnabled()) View.VISIBLE else View.GONE
        }

    }

    override fun getContractView(): TokenPresenter.TokenView {
        return this
    }
}
