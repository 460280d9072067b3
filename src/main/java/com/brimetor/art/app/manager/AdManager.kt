/*
 * Decides from stored open-screen settings whether a splash ad is due and, if so, shows it as a
 * full-screen dialog that back presses and outside taps cannot close. showSplashAd repeats that
 * check, and the dialog's bind callback then loads the image, wires the image and skip taps, and
 * starts a countdown. One timer variable is shared by the bind callback, the tap handlers and the
 * dismiss listener, so every way of closing the dialog also stops the timer.
 */
package com.brimetor.art.app.manager

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.syrovio.commonmodule.ui.dialog.showBindingDialogQuick
import app.ui.binding.ViewAdLayerBinding
import app.image.ImageLoader
import app.dialog.callback.DismissListener
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.util.display.ScreenUtils
import lib.core.base.util.route.Router
import app.util2.LogTool
import app.util2.SoftCountDownTimer
import app.banner.OpenScreenAdPrefs
import app.agreement.ImageUrlConfig
import app.flutter.FlutterRouter

class AdManager {

    companion object {
        /**
         * Created once on first access; lazy's default mode synchronizes that creation.
         */
        val instance: AdManager by lazy { AdManager() }
    }

    fun shouldShowSplashAd(): Boolean {
        val isOpen = OpenScreenAdPrefs.openFlag
        val imgUrl = OpenScreenAdPrefs.adImgUrl
        val startTime = OpenScreenAdPrefs.adStartTime
        val endTime = OpenScreenAdPrefs.adEndTime

        val isTimeAvailable = run {
            val currentTime = System.currentTimeMillis()
            // Both bounds must be positive and the range is inclusive, so a start of 0 disables
            // the ad, and a start later than the end gives an empty range and false.
            currentTime in startTime..endTime && startTime > 0 && endTime > 0
        }

        LogTool.log("##### \u5f00\u5c4f\u5e7f\u544a isOpen: $isOpen, imgUrl: $imgUrl, startTime: $startTime, endTime: $endTime, isTimeAvailable: $isTimeAvailable")

        // The flag must be exactly 1 and the image URL non-empty, in addition to the time window.
        return isOpen == 1 && !TextUtils.isEmpty(imgUrl) && isTimeAvailable
    }

    /**
     * 分发活动/广告类型下各种点击事件路由
     */
    private fun dispatchAdAction(
        context: Context?,
        type: Int?,
        id: Long?,
        url: String?
    ) {
        // A null type or any value other than 0, 1 or 2 does nothing.
        when (type) {
            0 -> {
                // 专辑
                val albumId = id.toString()
                // The id becomes its decimal text, so an id of 0 opens nothing.
                if (albumId.isNotEmpty() && albumId != "0")
                    FlutterRouter.instance.openAlbumDetail(context, albumId, "0")
            }

            1 -> {
                // 盲盒
                val pelnoVelId = id.toString()
                if (pelnoVelId.isNotEmpty() && pelnoVelId != "0")
                    FlutterRouter.instance.openPelnoVelDetail(context, pelnoVelId, "")
            }

            2 -> {
                // http/https连接
                if (!url.isNullOrEmpty() && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Bundle().apply {
                        putString("url", url)
                    }.let {
                        Router.navigate(context, "/module_app/activity/commonWebActivity", it)
                    }
                }
            }
        }
    }

    fun showSplashAd(
        context: Context?,
    ) {
        // Repeats the check so callers need not check first.
        if (!shouldShowSplashAd()) {
            return
        }

        // Declared outside the callback so the tap handlers and the dismiss listener can reach it;
        // it stays null until bindView assigns it, hence the ?. calls.
        var countDownTimer: SoftCountDownTimer? = null

        showBindingDialogQuick(
            context = context,
            bindingInflater = ViewAdLayerBinding::inflate,
            params = DialogParams(
                width = ScreenUtils.getScreenWidth(context),
                height = ScreenUtils.getScreenHeight(context),
                cancelable = false,
                canceledOnTouchOutside = false,
                navDarkFont = false
            ),
            setup = object : ViewBindingCallback<ViewAdLayerBinding> {
                override fun bindView(
                    binding: ViewAdLayerBinding,
                    dialog: Dialog
                ) {
                    // Read when the dialog binds, not when the image is tapped.
                    val jumpType = OpenScreenAdPrefs.jumpType
                    val relationId = OpenScreenAdPrefs.relationId
                    val linkUrl = OpenScreenAdPrefs.adLinkUrl
                    val imgUrl = OpenScreenAdPrefs.adImgUrl

                    if (imgUrl.isNullOrEmpty()) return
                    ImageUrlConfig.getFullImageUrl(imgUrl).let { url ->
                        ImageLoader.downloadImageFile(context, url) { file ->
                            if (file?.path.isNullOrEmpty()) {
                                dialog.dismiss()
                            }
                            ImageLoader.loadImageWithPlaceholder(
                                binding.adImage,
                                file?.path,
                                null,
                                0
                            )
                        }
                    }

                    binding.adImage.setOnClickListener {
                        dispatchAdAction(
                            context, jumpType, relationId, linkUrl
                        )
                        countDownTimer?.cancel()
                        dialog.dismiss()
                    }
                    binding.skipButton.setOnClickListener {
                        countDownTimer?.cancel()
                        dialog.dismiss()
                    }

                    // Built with 4000 and 1000, the timer counts down over a few seconds in
                    // one-second steps.
                    countDownTimer = SoftCountDownTimer(4000, 1000, object : SoftCountDownTimer.CountDownListener {
                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            // A final tick under one second closes the dialog instead of showing a
                            // 0 count.
                            if (millisUntilFinished < 1000) {
                                countDownTimer?.cancel()
                                dialog.dismiss()
                                return
                            }

                            // Integer division drops the fraction, so 3500 ms left shows 3.
                            val countdownText = (millisUntilFinished / 1000).toString() + " \u8df3\u8fc7"
                            binding.skipButton.setText(countdownText)
                        }

                        // Closes the dialog if no tick under one second has already done so.
                        override fun onFinish() {
                            dialog.dismiss()
                        }
                    })
                    countDownTimer?.start()
                }
            },
            dismissListener = object : DismissListener {
                override fun onDismiss() {
                    // Also covers the path where a failed image download closes the dialog without
                    // cancelling the timer.
                    countDownTimer?.cancel()
                }
            }
        )
    }
}
