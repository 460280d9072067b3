/*
 * Shows one album item full-screen, either as a zoomable picture or as a video played over its
 * cover image, depending on the arguments the fragment receives. onViewCreated reads the arguments
 * into fields, wires the click and player callbacks, then builds the content. The picture path
 * starts with a Glide bitmap load, tries to store a local copy through ShareManager, and then hops
 * to the main thread, where loadImage replaces the children of the large-picture container with a
 * zoom view or a plain rounded ImageView. Long-press on the picture can open a save dialog that
 * writes the bitmap to the gallery.
 */
package com.brimetor.art.app.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import com.alibaba.android.arouter.facade.annotation.Route
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.MediaPreviewBinding as FragmentMediaPreviewBinding
import com.brimetor.art.base.manager.ShareManager
import com.tencent.liteav.kit.superplayer.TecSuperPlayerModel
import app.statusbar.setFragmentDarkFont
import app.thread.ThreadPoolManager
import app.player.PlayerStateListener
import app.activity.ImageLoader
import app.ui.base.BaseBindingFragment
import app.ui.common.PermissionUtils
import app.ui.dialog.SaveOptionsDialog
import app.ui.support.ClickThrottle
import app.ui.support.ImageUtils
import app.ui.support.ToastUtils
import app.ui.zoom.ImageSourceZoom
import app.ui.zoom.ZoomImageView
import app.main.account.user.session.UserSession
import app.util.display.DensityUtil
import app.util.display.DimenUtils
import lib.core.base.util.tools.FileNameUtils
import app.util2.LogTool
import app.util2.TimeUtils
import art.i8.wanka.R

/**
 * Display Album ITEM Content: Pic or Video
 */
@Route(path = "/module_app/fragment/mediaPreviewFragment")
class MediaPreviewFragment : BaseBindingFragment<FragmentMediaPreviewBinding>(FragmentMediaPreviewBinding::inflate) {
    companion object {
    }

    private var autoPlayMode = 0
    /**
     * Video playback is chosen only when this model is non-null and mediaType is exactly
     * "video/mp4"; otherwise the picture path is shown.
     */
    private var superPlayerModel: TecSuperPlayerModel? = null
    /**
     * Passed on as the long-click flag, so the save menu on long-press is attached only when this
     * is true.
     */
    private var isOwner = false

    /**
     * Fixed text that parseArguments extends with an md5 hash; the result names the local copy
     * that ShareManager stores.
     */
    private var albumPicPrefix = "PIXELO_ALBUM_PIC_"
    /**
     * One URL that serves as the large picture and also as the video cover image.
     */
    private var convertPic = ""
    /**
     * Start at 300dp but are replaced from the arguments; they are used only to build the cover's
     * aspect-ratio string.
     */
    private var width = DimenUtils.dpToPx(300f)
    private var height = DimenUtils.dpToPx(300f)
    private var mediaType = ""

    /**
     * The player is released before the base class tears down the view, while binding still refers
     * to it.
     */
    override fun onDestroyView() {
        if (binding != null && binding.superPlayer != null) {
            binding.superPlayer.release()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes with the fragment lifecycle, so playback stops while the fragment is
        // not in the foreground.
        binding.superPlayer.pause()
    }

    override fun onResume() {
        super.onResume()

        // 设置状态栏黑色字体
        setFragmentDarkFont(this,false)
        binding.superPlayer.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupContent reads the fields filled here, and the player callback must
        // be registered before setupContent starts playback.
        parseArguments()
        setupListeners()
        // content, Pic or Video
        setupContent()
    }



    // parse arguments from calling activity
    private fun parseArguments() {
        arguments?.apply {
            // auto play
            autoPlayMode = getInt("autoPlayMode", 0)
            convertPic = getString("convertPic", "")
            isOwner = getBoolean("isOwner", false)
            mediaType = getString("mediaType", "")
            width = getInt("width")
            height = getInt("height")
            // Stays null when the key is absent, which keeps the fragment on the picture path.
            superPlayerModel = getSerializable("superPlayerModel") as TecSuperPlayerModel?
        }
        val userIdHash = UserSession.getInstance().userIdHash
        val timeHours = TimeUtils.formatTime(System.currentTimeMillis(),"yyyyMMddHH")
        // The hash covers the user id hash, the picture URL and an hour-granularity stamp, so the
        // same user opening the same picture within the same hour derives the same local file
        // name.
        albumPicPrefix += FileNameUtils.md5("PIXELO_LARGE_PIC_" + userIdHash + "_" + convertPic + "_" + timeHours)
    }

    private fun setupListeners() {
        binding.superPlayerClose.setOnClickListener { view ->
            onCloseClick(view)
        }
        binding.llLargeProductIcon.setOnClickListener { view ->
            onBackClick(view)
        }
        binding.contentLayout.setOnClickListener { view ->
            onPlaceholderClick(view)
        }
        // The player's own controls stay hidden; closing goes through superPlayerClose instead.
        binding.superPlayer.setSuperPlayerControllerEnable(false)
        // The callbacks check hasBinding first because they can fire after the view is gone;
        // loading shows the spinner, and the first progress tick hides both the spinner and the
        // cover image.
        binding.superPlayer.setSuperPlayerStateCallback(object: PlayerStateListener{
            override fun onPlayLoading() {
                if (!hasBinding()) {
                    return
                }
                binding.videoProgressBar.visibility = View.VISIBLE
            }

            override fun onPlayStop() {
            }

            override fun onError(i: Int, message: String) {
                // Player errors only show a toast; the cover and the spinner are left as they are.
                ToastUtils.showShort(message)
            }

            override fun onFirstFrame() {
            }

            override fun onProgress(current: Long, total: Long) {
                if (!hasBinding()) {
                    return
                }
                binding.videoProgressBar.visibility = View.GONE
                binding.videoCoverPic.visibility = View.GONE
            }

            override fun onBufferingStart() {
                // Buffering shows the spinner again, but only when the video path was chosen in
                // setupContent.
                if ("video/mp4" == mediaType && superPlayerModel != null
                    && hasBinding()) {
                    binding.videoProgressBar.visibility = View.VISIBLE
                }
            }

        })
     }

    private fun setupContent() {
        // always try to load! large pic will load anyway
        loadLargePicture(convertPic, true, isOwner, binding.llLargeProductIcon)
        if ("video/mp4" == mediaType && superPlayerModel != null) {

            binding.llLargeProductIcon.visibility = View.GONE
            binding.superPlayer.visibility = View.VISIBLE
            binding.videoCoverPic.visibility = View.VISIBLE
            binding.videoProgressBar.visibility = View.VISIBLE


            // Example: width 720 and height 1280 give "h,720:1280", so ConstraintLayout derives
            // the cover's height from its width at a 720:1280 ratio.
            setVideoAspectRatio(binding.videoCoverPic.id, String.format("h,%s:%s", width, height))
            ImageLoader.instance.loadUrlWithSize(hostContext,convertPic,binding.videoCoverPic,R.drawable.ic_default_icon,R.drawable.ic_default_icon)

            binding.superPlayer.play(superPlayerModel)
            // Controls are disabled again after play, in case starting playback turns them back
            // on.
            binding.superPlayer.setSuperPlayerControllerEnable(false)
        } else {
            binding.llLargeProductIcon.visibility = View.VISIBLE
            binding.superPlayer.visibility = View.GONE
            binding.videoCoverPic.visibility = View.GONE
            binding.videoProgressBar.visibility = View.GONE
        }
    }

    private fun onDismissed() {

    }

    /**
     * A failed load falls back to loadImageAsync with no bitmap and no path, which ends in a URL
     * load into a plain ImageView. A successful load always passes the bitmap on, so the bitmap
     * branch of loadImage wins whether or not the local copy succeeded.
     */
    private fun loadLargePicture(largePicUrl: String, isFullScreen: Boolean, isOwner: Boolean, largeProductIcon: LinearLayout) {
        LogTool.log("###### 专辑详情加载超大图 largePicUrl: $largePicUrl")
        // Every route through the listener calls hideProgressDialog before handing off to
        // loadImageAsync.
        showProgressDialog(true, true)

        ImageLoader.instance.loadBitmap(hostContext, largePicUrl, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?,  model: Any?, target: Target<Bitmap>, isFirst: Boolean): Boolean {
                hideProgressDialog()

                loadImageAsync(largePicUrl, "", null, isFullScreen, isOwner, largeProductIcon)
                // do not intercept!
                return false
            }

            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirst: Boolean): Boolean {

                if (resource == null) {
                    hideProgressDialog()
                    loadImageAsync(largePicUrl, "", null, isFullScreen, isOwner, largeProductIcon)

                    return true
                }

                // The decoded bitmap is stored under albumPicPrefix; on success the local path is
                // passed along, but the bitmap still takes precedence in loadImage.
                ShareManager.instance.getLocalImgFromNet(hostActivity, albumPicPrefix, resource, object : ShareManager.ShareCallback {
                    override fun onSuccess(localImagePath: String, bitmap: Bitmap) {
                        hideProgressDialog()

                        loadImageAsync(largePicUrl, localImagePath, resource, isFullScreen, isOwner, largeProductIcon)
                    }

                    override fun onError(tag: String, msg: String) {
                        hideProgressDialog()

                        // no permission
                        if ("permission" == tag) {
                            ToastUtils.showShort(msg)
                            loadImageAsync(largePicUrl, "", resource, isFullScreen, isOwner, largeProductIcon)
                            return
                        }

                        loadImageAsync(largePicUrl, "", resource, isFullScreen, isOwner, largeProductIcon)
                    }
                })

                // Returning true tells Glide the resource was handled here.
                return true
            }
        })
    }

    private fun loadImageAsync(largePicUrl: String, localImagePath: String, bitmap: Bitmap?, isFullScreen: Boolean, isLongClickable: Boolean, largeProductIcon: LinearLayout) {
        // Posting to the main thread makes loadImage build views on the UI thread, whichever
        // thread delivered the callback.
        ThreadPoolManager.getInstance().runOnMainThread {
            loadImage(bitmap, isFullScreen, largeProductIcon, localImagePath, largePicUrl, isLongClickable)
        }
    }

    /**
     * Source priority is bitmap first, then the local file, then the URL; any exception while
     * building a zoom view drops back to the URL load.
     */
    private fun loadImage(bitmap: Bitmap?, isFullScreen: Boolean, parent: LinearLayout, localImagePath: String, largePicUrl: String, longClickable: Boolean) {
        var view: View? = null
        try {
            val screenHeight = DimenUtils.getScreenHeight(hostActivity)
            if (bitmap != null) {
                val width = bitmap.width
                val height = bitmap.height

                // 判断是否为长尺寸图片
                val isLongImage = width > 0 && height >= screenHeight && height / width >= 3
                view = createZoomImageView(isLongImage, isFullScreen, parent)
                (view as ZoomImageView?)!!.setImage(ImageSourceZoom.fromBitmap(bitmap))
            } else if (!TextUtils.isEmpty(localImagePath)) {
                // 判断是否为长图
                val options = BitmapFactory.Options()
                // Only the bounds are decoded, so no pixel memory is allocated. If the file cannot
                // be read, outWidth stays at -1 and the image is treated as not long.
                options.inJustDecodeBounds = true

                BitmapFactory.decodeFile(localImagePath, options)
                val height = options.outHeight
                val width = options.outWidth
                val isLongImage = width > 0 && height >= screenHeight && height / width >= 3
                view = createZoomImageView(isLongImage, isFullScreen, parent)
                (view as ZoomImageView?)!!.setImage(ImageSourceZoom.fromUri(Uri.parse(localImagePath)))
            } else {
                // A URL load with 18dp rounded corners that also serves as the catch-all fallback
                // below.
                view = createImageView(parent)
                ImageLoader.instance.loadRoundedCorners(hostContext, largePicUrl, view as ImageView, R.drawable.bg_img_icon_def, DensityUtil.dpToPx(18f), ImageView.ScaleType.CENTER_CROP, RoundedCornersTransformation.CornerType.ALL, null)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            view = createImageView(parent)
            ImageLoader.instance.loadRoundedCorners(hostContext, largePicUrl, view as ImageView, R.drawable.bg_img_icon_def, DensityUtil.dpToPx(18f), ImageView.ScaleType.CENTER_CROP, RoundedCornersTransformation.CornerType.ALL, null)
        }
        // 监听长按事件
        if (view != null && longClickable) {
            view!!.setOnLongClickListener(View.OnLongClickListener { v -> onImageLongClick(largePicUrl, bitmap, v) })
        }
    }

    private fun onImageLongClick(largePicUrl: String, bitmap: Bitmap?, v: View?): Boolean {
        showImageOptions(largePicUrl, bitmap)
        // Returning false means the long-click is not reported as consumed.
        return false
    }

    private fun showImageOptions(largePicUrl: String?, bitmap: Bitmap?) {
        // The dialog reports the chosen row index to onSaveOptionSelected.
        SaveOptionsDialog(hostActivity) { position -> onSaveOptionSelected(bitmap, largePicUrl, position) }.apply {
            setOnDismiss { onDismissed() }
            show()
        }
    }

    private fun onSaveOptionSelected(bitmap: Bitmap?, largePicUrl: String?, position: Int) {
        // Taps rejected by ClickThrottle.canClick(1000) do nothing.
        if (!ClickThrottle.canClick(1000)) {
            return
        }

        // only for saving image
        if (position == 0) {
            if (bitmap != null) {
                saveImageToAlbum(bitmap)
            } else {
                // With no bitmap in hand, as on the URL fallback view, the picture is fetched
                // again before saving; if that load fails, nothing is saved.
                ImageLoader.instance.loadBitmap(hostActivity, largePicUrl, object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirst: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirst: Boolean): Boolean {
                        saveImageToAlbum(resource)
                        return true
                    }
                })
            }
        }
    }

    private fun saveImageToAlbum(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Without storage permission the save is skipped: a toast is shown and permission is
            // requested.
            if (PermissionUtils.hasStoragePermissions(hostActivity)) {
                val userIdHash = UserSession.getInstance().userIdHash
                // The file name comes only from the md5 of the user id hash, not from the picture.
                val albumMd5FileName = FileNameUtils.md5(userIdHash)
                val saveImgPath = ImageUtils.saveBitmap(hostActivity, bitmap, "PIXELO_ALBUM_" + albumMd5FileName, true)
                LogTool.log("##### [AlbumDetailActivity] -- saveImgPath: " + saveImgPath)
                // success!
                ToastUtils.showShort("图片已保存到相册！")
            } else {
                LogTool.log("##### [AlbumDetailActivity] ----------- No Permission! ")
                ToastUtils.showShort("没有存储权限！")
                PermissionUtils.requestStoragePermissionsIfNeeded(hostActivity)
            }
        }
    }

    private fun createImageView(parent: LinearLayout): ImageView {
        val view = ImageView(hostContext)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        view.adjustViewBounds = true
        view.isClickable = false
        view.scaleType = ImageView.ScaleType.CENTER_CROP

        // remove previous view
        parent.removeAllViews()
        parent.removeAllViewsInLayout()
        parent.addView(view)
        return view
    }

    private fun createZoomImageView(isLongImage: Boolean, isFullScreen: Boolean, parent: LinearLayout): ZoomImageView {

        val view = ZoomImageView(hostContext)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Zoom and quick-scale follow isFullScreen, which setupContent always passes as true.
        view.isQuickScaleEnabled = isFullScreen
        view.isZoomEnabled = isFullScreen
        // 最大缩放倍数
        view.setMaxScale(15.0f)
        view.setMinimumScaleType(3)

        // Both branches reset the minimum scale type, so the value set just above never lasts;
        // long images get 2, all others get 3 plus a double-tap style.
        when (isLongImage) {
            true -> {
                view.setMinimumScaleType(2)
            }
            false -> {
                view.setMinimumScaleType(3)
                view.setDoubleTapZoomStyle(3)
            }
        }

        // remove previous view
        parent.removeAllViews()
        parent.removeAllViewsInLayout()
        parent.addView(view)
        return view
    }

    // 根据 view Id 和 宽高比设置控件宽高比例
    private fun setVideoAspectRatio(viewId: Int, ratio: String) {

        // The current constraints are cloned, only the ratio is changed, and the set is applied
        // back, so the other constraints in contentLayout are kept.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        constraintSet.setDimensionRatio(viewId, ratio)
        constraintSet.applyTo(binding.contentLayout)
        LogTool.logMessage("视频封面宽高比：$ratio")
    }


    private fun  onCloseClick(view: View) {
        // Close releases the player itself before finishing the host activity; the back path
        // relies on onDestroyView to release it.
        binding.superPlayer.release()

        activity?.finish()
    }


    private fun  onBackClick(view: View) {
        activity?.finish()
    }

    private fun onPlaceholderClick(view: View) {
    }
}
