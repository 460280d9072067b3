/*
 * Shows and edits the signed-in user's profile: avatar, name, masked phone and wallet address,
 * shipping address, and links to the agreement pages, plus a logout button. Edits go to
 * ProfilePresenter through updateUserInfo, and the presenter reports back through the ProfileView
 * callbacks; a successful update triggers refreshUserInfo. Both showUserInfo and loadUserInfo pass
 * through fillUserInfo, which caches the fields and repaints the views. A new avatar is picked,
 * passed to getCropImageData, uploaded with uploadAvatar, and its first returned URL is then saved
 * in showAvatarUrl. viewBinding is set in createContentView, so every handler depends on that
 * having run first.
 */
package com.brimetor.art.uc.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.main.account.user.session.UserSession
import app.art.module.base.activity.ActivityLoadingHost
import app.agreement.AgreementUrls
import app.agreement.ImageUrlConfig
import app.ui.common.MaskUtils
import app.art.module.uc.ResColor
import app.product.ResDrawable
import app.art.module.uc.ResString
import app.ui.binding4.ProfileBinding
import ui.dialog.EditDialogHelper
import app.usercenter.ProfilePresenter
import app.usercenter.ProfilePresenter.ProfileView
import app.activity.ImageLoader
import app.base.common.tools.clipboard.ClipboardUtils
import app.util.file.DirectoryUtils
import app.util2.LogTool
import lib.core.base.util.route.Router
import app.ui.support.ToastUtils
import app.dialog.model.DialogParams
import ui.setDebouncedClickListener
import app.statusbar.dpToPx
import app.statusbar.getActivityColor
import app.statusbar.hasValue
import app.statusbar.setActivityDarkFont
import app.statusbar.setActivityTitleBar
import app.statusbar.setGradientBackground
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.commonmodule.router.navigation.Navigation
import app.common.module.ui.dialog.helper.showDialog
import com.brimetor.api.uc.bean.UserInfoBean
import com.brimetor.art.base.common.AlbumUtils

@Route(path = "/module_uc/activity/personInfoActivity")
class PersonInfoActivityV2 : ActivityLoadingHost<ProfilePresenter, ProfileView>(), ProfileView {

    /**
     * Holds the last bean given to fillUserInfo; the address-page result writes into it directly,
     * and the next fill replaces it.
     */
    private var userInfo: UserInfoBean? = null
    /**
     * These four copies come from fillUserInfo, so a name edit resends the other profile fields as
     * they were last loaded.
     */
    private var headImage: String? = ""
    private var userName: String? = ""
    private var introduction: String? = ""
    private var socialPlatform: String? = ""

    /**
     * Set only in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ProfileBinding

    override fun getLayoutId(): Int = 0

    override fun getPresenterView(): ProfileView = this

    override fun addEvent() {
        initStatusBar()
        setActivityDarkFont(this, false)
        val toolbar: Toolbar = viewBinding.infoTopToolBar
        setActivityTitleBar(this, toolbar)
        viewBinding.backButton.setOnClickListener(this::onBackClick)
        viewBinding.itemLayout1.setOnClickListener(this::onAvatarClick)
        viewBinding.itemLayout3.setOnClickListener(this::onNameClick)
        // Tapping the address label and tapping its row do the same thing: both copy the wallet
        // address.
        viewBinding.label4.setOnClickListener(this::onWalletCopyClick)
        viewBinding.itemLayout6.setOnClickListener(this::onWalletAddressClick)
        viewBinding.itemLayout4.setOnClickListener(this::onUserAgreementClick)
        viewBinding.addressCityCl.setDebouncedClickListener {
            // Passes the current address to the address page, with null fields sent as empty
            // strings.
            val bundle = mutableMapOf<String, String>(
                "name" to (userInfo?.receiveName ?: ""),
                "phone" to (userInfo?.receiveMobile ?: ""),
                "city" to (userInfo?.receiveCity ?: ""),
                "cityDetail" to (userInfo?.receiveAddress ?: ""),
            )
            // The address page returns the chosen address; only an OK result updates the user info
            Navigation.navigate(this, "/module_uc/fragment/MyAddressFragment", bundle){
                // Ignores a cancelled or failed result and one that carries no data, so the cached
                // address stays unchanged.
                res->if (res==null||res.data==null||res.resultCode!= RESULT_OK) return@navigate
                val name = res.data?.getStringExtra("name")
                userInfo?.receiveName = name
                val phone = res.data?.getStringExtra("phone")
                userInfo?.receiveMobile = phone
                // Only city falls back to an empty string; name, phone and detail may be stored as
                // null.
                val city = res.data?.getStringExtra("city")?:""
                userInfo?.receiveCity = city
                val cityDetail = res.data?.getStringExtra("cityDetail")
                userInfo?.receiveAddress = cityDetail
                // Only the cached bean and this label change here; nothing is sent to the
                // presenter.
                viewBinding.titleText.text = getString(ResString.addressFormat,name,phone,city,cityDetail)
            }
        }
        viewBinding.itemLayout2.setOnClickListener(this::onPrivacyPolicyClick)
        viewBinding.tvLogout.setGradientBackground(
            color = getActivityColor(this@PersonInfoActivityV2, ResColor.logout),
            radius = dpToPx(8)
        )
        viewBinding.tvLogout.setDebouncedClickListener {
            // The button texts are set so that the cancel slot ("确定") is the one
            // LogoutDialogListener treats as logout.
            showDialog(
                this@PersonInfoActivityV2,
                DialogParams(title = "退出账号", content = "确定退出账号？", cancelText = "确定", confirmText = "再看看", topPicType = 1),
                LogoutDialogListener(this)
            )
        }
    }

    override fun afterInit() {
    }

    override fun createPresenter(): ProfilePresenter = ProfilePresenter()

    override fun createContentView(): View {
        viewBinding = ProfileBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAvatarClick(view: View) {
        AlbumUtils.pickImage(this, callback = this::getCropImageData)
    }

    private fun onNameClick(view: View) {
        // The dialog opens with the name currently shown in label3.
        EditDialogHelper.showEditDialog(this, viewBinding.label3.text.toString()) { content, confirmed ->
            onNameEdited(content, confirmed)
        }
    }

    private fun onNameEdited(content: String?, confirmed: Boolean) {
        if (confirmed) {
            // Nothing is sent unless the edit was confirmed; a null content is passed through
            // unchanged.
            presenter.updateUserInfo(headImage, content, introduction, socialPlatform)
        }
    }

    private fun onWalletCopyClick(view: View) {
        copyWalletAddress()
    }

    private fun onWalletAddressClick(view: View) {
        copyWalletAddress()
    }

    private fun onUserAgreementClick(view: View) {
        val bundle = Bundle()
        bundle.putString("url", AgreementUrls.userAgreement())
        Router.navigate(
            this,
            "/module_app/activity/commonWebActivity",
            bundle
        )
    }

    private fun onPrivacyPolicyClick(view: View) {
        val bundle = Bundle()
        bundle.putString("url", AgreementUrls.privacyPolicy())
        Router.navigate(
            this,
            "/module_app/activity/commonWebActivity",
            bundle
        )
    }

    /**
     * A failed update leaves the screen as it is; only success asks the presenter for fresh data.
     */
    override fun showUpdateResult(success: Boolean) {
        if (success) {
            presenter.refreshUserInfo()
        }
    }

    override fun loadUserInfo() {
        fillUserInfo(UserSession.getInstance().getUserInfo())
    }

    /**
     * Keeps the whole bean and its fields, then repaints the avatar, name, masked phone, masked
     * wallet address and address line. A null bean leaves all fields null.
     */
    private fun fillUserInfo(userInfo: UserInfoBean?) {
        this.userInfo = userInfo
        headImage = userInfo?.headImage
        userName = userInfo?.userName
        introduction = userInfo?.introduction
        socialPlatform = userInfo?.socialPlatform

        // The same placeholder is used for the loading, error and empty states of the round
        // avatar.
        ImageLoader.getInstance().loadCircle(
            this,
            ImageUrlConfig.fullUrl(headImage),
            ResDrawable.placeholder,
            ResDrawable.placeholder,
            ResDrawable.placeholder,
            viewBinding.editButton
        )
        viewBinding.label3.text = userName
        viewBinding.label2.text = MaskUtils.maskMobile(UserSession.getInstance().getMobile())
        viewBinding.label4.text = MaskUtils.maskIdCard(UserSession.getInstance().getWalletAddress())

        val city = userInfo?.receiveCity ?: ""

        // The address line is written only when name, mobile and detail all have a value; city is
        // not required. If any is missing, titleText keeps its previous text.
        if (hasValue(userInfo?.receiveName) && hasValue(userInfo?.receiveMobile) && hasValue(userInfo?.receiveAddress)) {
            viewBinding.titleText.text = getString(
                ResString.addressFormat,
                userInfo?.receiveName,
                userInfo?.receiveMobile,
                city,
                userInfo?.receiveAddress
            )
        }
    }

    private fun copyWalletAddress() {
        val walletAddress: String = UserSession.getInstance().getWalletAddress()
        // An empty address gives neither a toast nor a clipboard change.
        if (walletAddress.isNotEmpty()) {
            ToastUtils.showShort("区块链地址已复制")
            ClipboardUtils.copy(walletAddress)
        }
    }

    private fun getCropImageData(cropImgUrl: String?) {
        LogTool.log("##### PersonInfoActivity_cropImgUrl: " + cropImgUrl)
        // A null or empty path, for example when no image was chosen, stops the flow before any
        // upload.
        if (cropImgUrl.isNullOrEmpty()) {
            return
        }
        val uploads = DirectoryUtils.buildImagePath(cropImgUrl)
        presenter.uploadAvatar(uploads, cropImgUrl)
    }

    override fun showAvatarUrl(avatarList: MutableList<String?>?) {
        if (avatarList.isNullOrEmpty()) {
            ToastUtils.showShort("头像上传失败")
            return
        }
        // The list is non-empty here because of the check above; only the first URL is used.
        val avatarUrl = avatarList!![0]
        // Unlike onNameEdited, the other fields here are read from UserSession, not from the
        // cached copies.
        val name = UserSession.getInstance().getUserName()
        val introduction = UserSession.getInstance().getIntroduction()
        val socialPlatform = UserSession.getInstance().getSocialPlatform()
        presenter.updateUserInfo(avatarUrl, name, introduction, socialPlatform)
    }

    override fun showUserInfo(bean: UserInfoBean?) {
        fillUserInfo(bean)
    }
}
