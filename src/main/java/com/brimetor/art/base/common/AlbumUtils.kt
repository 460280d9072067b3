/*
 * Wraps picture, photo and video picking behind two pop-up menus, and hands each chosen path to a
 * caller's `(String) -> Unit` callback. `showPickCameraWindow` and `showPickImageWindow` show a
 * window, and map the row the user taps to `takeVideo`, `takePhoto` or `selectImage`. Those
 * methods call `PictureSelectHelper` only after `requestAlbumPermission` reports the media
 * permissions as granted. Cancelling a picker, and some window events, deliver an empty string
 * instead of a path, so callers must handle `""` as "no result". The context must be a
 * `FragmentActivity`, because both casts below depend on it.
 */
package com.brimetor.art.base.common

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.util2.LogTool
import app.ui.support.ClickThrottle
import app.ui.support.ToastUtils
import app.ui.common.PermissionUtils
import app.common.base.lib.widget.dialog.popup.PickCameraWindow
import app.common.base.lib.widget.dialog.popup.PickImageWindow
import app.common.PictureSelectHelper

object AlbumUtils {

    /**
     * 选择图片
     *
     * @param context
     * @param isCircle
     * @param isOpenCrop
     * @param aspectX
     * @param aspectY
     * @param callback
     */
    private fun selectImage(
        context: Context,
        isCircle: Boolean,
        isOpenCrop: Boolean,
        aspectX: Int,
        aspectY: Int,
        callback: (String) -> Unit
    ) {
        // The picker opens only from inside the grant callback, so a denied request ends with a
        // toast and the caller's callback is never invoked.
        requestAlbumPermission(context) {
            PictureSelectHelper.getInstance().selectImages(
                context,
                isCircle,
                isOpenCrop,
                aspectX.toFloat(),
                aspectY.toFloat(),
                object : PictureSelectHelper.SelectCallback {

                    override fun callback(imagePath: String) {

                        callback.invoke(imagePath)

                    }

                    override fun cancel() {

                        // Cancel is reported as an empty path rather than left silent, so the
                        // caller always hears back once the picker opens.
                        callback.invoke("")
                    }

                })
        }
    }

    /**
     * 拍摄选择
     *
     * @param context
     * @param isCircle
     * @param isOpenCrop
     * @param aspectX
     * @param aspectY
     * @param callback
     */
    fun showPickCameraWindow(
        context: Context, isCircle: Boolean, isOpenCrop: Boolean,
        aspectX: Int, aspectY: Int, callback: (String) -> Unit
    ) {
        // The cast throws `ClassCastException` for a non-Activity context such as the application
        // context.
        val pickCameraTypeWindow = PickCameraWindow(context as Activity) { index ->
            onCameraWindowSelected(context, callback, isCircle, isOpenCrop, aspectX, aspectY, index)
        }
        pickCameraTypeWindow.onPermission({
            // The window's own permission result skips any picker: a grant sends `""` to the
            // caller at once, and a denial sends nothing.
            handleCameraPermission(callback, it)
        })
        pickCameraTypeWindow.show()
    }

    private fun onCameraWindowSelected(
        context: Context, callback: (String) -> Unit, isCircle: Boolean,
        isOpenCrop: Boolean, aspectX: Int, aspectY: Int, index: Int
    ) {
        // Returning here drops the tap completely, so a second tap inside the throttle window of
        // 1000 never reaches the caller.
        if (!ClickThrottle.canClick(1000)) { //为了避免快速点击造成功能重复，所以添加控制
            return
        }
        // Each branch below requests the permission again inside its own method, so a tap goes
        // through two nested permission requests before a picker opens.
        requestAlbumPermission(context) {
            // Indices outside 0 to 2 fall through the `when` without invoking the callback.
            when (index) {

                0 -> {//打开相机模式
                    takeVideo(context, callback)
                }

                1 -> {//拍照模式
                    takePhoto(context, isCircle, isOpenCrop, aspectX, aspectY, callback)
                }

                2 -> {//最近相册
                    selectImage(
                        context, isCircle,
                        isOpenCrop, aspectX, aspectY, callback
                    )

                }
            }
        }
    }

    /**
     * This shape is shared with `handleImagePermission`, and both forward only the granted case.
     */
    private fun handleCameraPermission(callback: (String) -> Unit, isGranted: Boolean) {
        if (isGranted) {
            callback.invoke("")
        }
    }

    /**
     * 文件选择
     *
     * @param context
     * @param isCircle
     * @param isOpenCrop
     * @param aspectX
     * @param aspectY
     * @param callback
     */
    fun showPickImageWindow(
        context: Context, isCircle: Boolean, isOpenCrop: Boolean,
        aspectX: Int, aspectY: Int, callback: (String) -> Unit
    ) {
        // In this window the indices are shifted from the camera window: 0 is the photo and 1 is
        // the gallery, with no video option.
        val pickCameraTypeWindow = PickImageWindow(context as Activity) { index ->
            onImageWindowSelected(
                context, isCircle, isOpenCrop, aspectX,
                aspectY, callback, index
            )
        }
        pickCameraTypeWindow.onPermission({
            handleImagePermission(callback, it)
        })
        pickCameraTypeWindow.show()
    }

    private fun onImageWindowSelected(
        context: Context, isCircle: Boolean, isOpenCrop: Boolean,
        aspectX: Int, aspectY: Int, callback: (String) -> Unit, index: Int
    ) {
        if (!ClickThrottle.canClick(1000)) { //为了避免快速点击造成功能重复，所以添加控制
            return
        }
        requestAlbumPermission(context) {
            when (index) {
                -1 -> {
                    callback.invoke("")
                }

                0 -> {//拍照模式
                    takePhoto(context, isCircle, isOpenCrop, aspectX, aspectY, callback)
                }

                1 -> {//从文件夹中获取
                    selectImage(
                        context, isCircle,
                        isOpenCrop, aspectX, aspectY, callback
                    )
                }
            }
        }
    }

    private fun handleImagePermission(callback: (String) -> Unit, isGranted: Boolean) {
        if (isGranted) {
            callback.invoke("")
        }
    }

    /**
     * 请求相册权限
     *
     * @param context 上下文
     * @param callback 回调
     */
    private fun requestAlbumPermission(context: Context, callback: () -> Unit) {

        // The error lambda's value is cast with `as?`, so a non-`Throwable` error reaches
        // `handlePermissionError` as null.
        PermissionUtils.requestMediaPermissions(
            context as FragmentActivity,
            { handleAlbumPermission(callback, it) },
            { handlePermissionError(it as? Throwable) }
        )
    }

    /**
     * 处理相册权限回调
     *
     * @param callback 回调
     * @param granted 是否已授权
     */
    private fun handleAlbumPermission(callback: () -> Unit, granted: Boolean) {

        // Logging happens on both outcomes, before the branch.
        LogTool.log("#####Album Permission result $granted")
        if (granted) {
            callback.invoke()
        } else {
            // The toast asks the user to open storage and camera permissions under app management
            // in settings.
            ToastUtils.showLong("请找到设置中的应用管理，打开存储和摄像机权限")
        }
    }

    /**
     * 处理权限错误
     *
     * @param throwable 异常
     */
    private fun handlePermissionError(throwable: Throwable?) {
        // Only logging and a short toast happen here, so the pending action and the caller's
        // callback are both dropped.
        LogTool.logThrowable(throwable)
        ToastUtils.showShort("请找到设置中的应用管理，打开存储和摄像机权限")
    }

    /**
     * 拍照
     *
     * @param context
     * @param isCircle
     * @param isOpenCrop
     * @param aspectX
     * @param aspectY
     * @param callback
     */
    private fun takePhoto(
        context: Context, isCircle: Boolean, isOpenCrop: Boolean,
        aspectX: Int, aspectY: Int, callback: (String) -> Unit
    ) {
        requestAlbumPermission(context) {
            // Uses the `selectImagesSimple` variant with the same crop and aspect settings. The
            // aspect values are converted to `Float` the same way as in `selectImage`.
            PictureSelectHelper.getInstance().selectImagesSimple(
                context,
                isCircle,
                isOpenCrop,
                aspectX.toFloat(),
                aspectY.toFloat(),
                object : PictureSelectHelper.SelectCallback {

                    override fun callback(imagePath: String) {

                        callback.invoke(imagePath)

                    }

                    override fun cancel() {

                        callback.invoke("")
                    }

                })
        }
    }

    /**
     * 选择视频
     *
     * @param context
     * @param callback
     */
    fun takeVideo(context: Context, callback: (String) -> Unit) {
        // `takeVideo` is public and goes through the same permission gate, but it takes no crop or
        // aspect options.
        requestAlbumPermission(context) {
            PictureSelectHelper.getInstance().selectVideo(
                context,
                object : PictureSelectHelper.SelectCallback {

                    // The parameter is named `imagePath`, but it carries the selected video's
                    // path.
                    override fun callback(imagePath: String) {

                        callback.invoke(imagePath)

                    }

                    override fun cancel() {

                        callback.invoke("")
                    }

                })
        }
    }

    fun pickImage(context: Context, callback: (String) -> Unit) {
        // These fixed arguments request a circular crop with a 1:1 aspect ratio, for example for a
        // square or round picture.
        showPickImageWindow(
            context, true, true,
            1, 1, callback
        )
    }
}
