/*
 * A centred, wrap-content loading dialog that shows an icon spinning on a rounded, themed
 * background. The spin starts during construction and runs until stopAnimation cancels it. An
 * optional callback gets the binding before the layout becomes the dialog's content.
 */
package app.dialog.loading

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import app.databinding.RelativeImageBinding
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.main.StringIds
import app.main.ThemeColors
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.setGradientBackground
import app.util.LayoutDimens

open class LoadingDialog @JvmOverloads constructor(
    context: Context,
    params: DialogParams? = null,
    callback: ViewBindingCallback<RelativeImageBinding>? = null,
    theme: Int = StringIds.stringThird
) : Dialog(context, theme) {
    /**
     * Assigned in init; kept so stopAnimation can reach it later.
     */
    private var rotationAnimator: ObjectAnimator? = null

    init {
        val binding = RelativeImageBinding.inflate(layoutInflater)
        window?.apply {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Falls back to LayoutDimens.ratio when params or its dimAmount is null.
            setDimAmount(params?.dimAmount?: LayoutDimens.ratio)
        }
        // A null params gives false here, unlike DialogParams' own default of true.
        setCanceledOnTouchOutside(params?.canceledOnTouchOutside ?: false)

        binding.contentLayout.setGradientBackground(
            radius = dpToPx(5),
            solidColor = getContextColor(context, ThemeColors.loadingBackground)
        )
        // One full turn from 0 to 360 degrees every 1500 ms. The linear interpolator keeps the
        // speed even, and INFINITE with RESTART loops the turn without end.
        rotationAnimator = ObjectAnimator.ofFloat(binding.iconImage, View.ROTATION, 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1500
        }.also { it.start() }
        
        // Runs after the background and animation are set up but before setContentView, so the
        // callback can still restyle these views.
        callback?.bindView(binding, this)
        setContentView(binding.root)
    }

    /**
     * Only cancels the spin; the dialog stays shown.
     */
    fun stopAnimation() {
        rotationAnimator?.cancel()
    }
}
