/*
 * Shows the about screen with a version label, agreement links, an optional customer-service
 * contact and a check-update button. Both initView and initData use mViewBinding, so
 * createContentView must run before either of them. The check-update button asks the presenter for
 * version data, which is expected back through showVersion. showVersion stores or clears that data
 * and then shows either a toast or the update dialog.
 */
package com.brimetor.art.app.activity

import android.os.Bundle
import android.view.View
import art.i8.wanka.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.basemodule.utils.setClickableText
import com.brimetor.api.base.bean.VersionInfo
import app.agreement.AgreementUrls
import app.base.common.tools.clipboard.ClipboardUtils
import app.main.App
import app.main.presenter.VersionPresenter
import app.art.module.base.activity.ActivityLoadingHost
import app.art.module.base.config.ShareConfig
import app.art.module.base.manager.AppRuntimeConfig as UpdateManager
import app.module.home.resources.share.version.VersionComparator
import lib.core.base.util.route.Router
import app.statusbar.dpToPx
import app.statusbar.getActivityColor
import app.statusbar.hasValue
import app.statusbar.setActivityDarkFont
import app.statusbar.setActivityTitleBar
import app.ui.binding.AboutBinding
import app.ui.common.DialogUtils
import app.ui.style.setBackgroundWithRadius
import app.ui.support.ToastUtils
import app.util2.AppInfoUtils

@Route(path = "/module_app/activity/aboutActivity")
class AboutActivity : ActivityLoadingHost<VersionPresenter, VersionPresenter.VersionView>(),
    VersionPresenter.VersionView {
    /**
     * This is lateinit and is assigned only in createContentView, so reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: AboutBinding
    override fun getMvpView(): VersionPresenter.VersionView = this

    override fun createPresenter() = VersionPresenter()

    public override fun initView() {
        setupWindow()
        setActivityDarkFont(this, false)
        setActivityTitleBar(this, mViewBinding.aboutToolBar)
        mViewBinding.aboutTopToolbarBack.setOnClickListener { finish() }
        setBackgroundWithRadius(mViewBinding.tvCheckUpdate, dpToPx(40))
        // This activity is both the presenter's view and its VersionView, so the server's answer
        // is handled by showVersion below.
        mViewBinding.tvCheckUpdate.setOnClickListener { presenter.checkVersion() }
        mViewBinding.tvVersionName.text = String.format("v%s", "1.0.2")
        // The title array and the lambda array line up by position: the first link opens the user
        // agreement URL and the second opens the privacy policy URL. Both links pass the URL as
        // "url" to the same web route, so if the two arrays are reordered, they must be reordered
        // together.
        mViewBinding.tvUserServiceAgreement.setClickableText(
            "《用户服务协议》《隐私政策》\ncopyright@2023 Examplesoft. All Rights reserved",
            arrayOf("《用户服务协议》", "《隐私政策》"),
            arrayOf(
                {
                    Router.routeToByContext(
                        App.getInstance(),
                        "/module_app/activity/commonWebActivity",
                        Bundle().apply { putString("url", AgreementUrls.userAgreementUrl()) }
                    )
                },
                {
                    Router.routeTo(
                        this,
                        "/module_app/activity/commonWebActivity",
                        Bundle().apply { putString("url", AgreementUrls.privacyPolicyUrl()) }
                    )
                }),
            getActivityColor(this, R.color.color_66ffffff)
        )
    }

    public override fun createContentView(): View {
        mViewBinding = AboutBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    public override fun initData() {
        // This reads stored update state only, with no network call, so the badge reflects
        // whatever was last saved through saveVersionInfo.
        mViewBinding.ivNewVersionTips.visibility =
            if (UpdateManager.getInstance().hasNewVersion()) View.VISIBLE else View.GONE
        // The URL is captured once here, and the click handler copies this captured value. If the
        // config changes later, the copied value does not change.
        val customUrl = ShareConfig.getInstance().customerServiceUrl
        if (hasValue(customUrl)) {
            mViewBinding.flCustomService.visibility = View.VISIBLE
            mViewBinding.tvCustomerService.text = ShareConfig.getInstance().customerServiceUrl
            mViewBinding.llCustomService.setOnClickListener { view: View ->
                ToastUtils.showShort("复制成功")
                ClipboardUtils.copyText(customUrl)
            }
        } else mViewBinding.flCustomService.visibility = View.GONE
    }

    public override fun getLayoutId(): Int = 0

    // Version
    override fun showVersion(versionInfo: VersionInfo?) {
        // A null response clears any stored version info and returns without showing any message.
        if (versionInfo == null) {
            UpdateManager.clearVersionInfo()
            return
        }
        // The version info is saved before the comparison, so the stored info and the new-version
        // badge state are updated even when the toast says the app is current.
        UpdateManager.getInstance().saveVersionInfo(versionInfo)
        val versionName = versionInfo.verCode
        val result =
            VersionComparator.compare(versionName, AppInfoUtils.getVersionName(false))
        // A result other than 1 means the server version is not newer, so the update dialog below
        // is shown only when the server version is newer.
        if (result != 1) {
            ToastUtils.showShort("当前已是最新版本")
            return
        }
        DialogUtils.showUpdateDialog(this, versionInfo, false, true)
    }
}
