/*
 * Inflates a ConstraintLayoutBinding into a dialog with an optional top image, a title, content
 * text, and cancel and confirm buttons, each filled from DialogParams when given.
 * createContentView does all the wiring and stores the binding. The radius and maxHeight fields
 * are declared before the init block, so they are set before applyConfig runs. Button taps go to
 * DialogCallbacks when a callback is given and otherwise dismiss the dialog. bindingListener runs
 * last, after all defaults are applied.
 */
package com.syrovio.commonmodule.ui.dialog.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.databinding.ConstraintLayoutBinding
import app.dialog.callback.DialogCallbacks
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.image.ImageLoader
import app.resources.DrawableIds
import app.main.StyleIds
import app.statusbar.dpToPx
import app.statusbar.getContextDrawable
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.setGradientBackground
import app.statusbar.setMargins
import app.statusbar.setSizeRatio
import app.ui.dialog.BaseDialog
import ui.setDebouncedClickListener
import app.ui.style.setPrimaryBackground
import app.ui.style.setStrokeBackground

class CommonDialog(
    context: Context,
    params: DialogParams?=null,
    private val callback: DialogCallbacks? = null,
    private val bindingListener:ViewBindingCallback<ConstraintLayoutBinding>? = null,
    styleResId: Int = StyleIds.AnimBottom,

    ) : BaseDialog(context,params, styleResId) {

    /**
     * Holds the inflated layout; it stays null until createContentView runs, and only this class
     * can reassign it.
     */
    var binding: ConstraintLayoutBinding? = null
        private set

    private val radius=dpToPx(20).toFloat()
    /**
     * Width budget for the top image, derived from screen width; on a 1080 px wide screen this is
     * 864f.
     */
    private val maxHeight=0.8f*getScreenWidth()

    init {
        applyConfig() }

    @SuppressLint("InflateParams")
    override fun createContentView(context: Context,params: DialogParams?): View {
        binding = ConstraintLayoutBinding.inflate(layoutInflater)
        val root = binding!!.root
        // Keeps the layout's own background colour when it is a plain ColorDrawable, falling back
        // to white, so the rounded background drawn next keeps that colour.
        val current=(root.background as? ColorDrawable)?.color ?:Color.WHITE

        // params.radius is in dp and is converted to pixels; null keeps the 20 dp default held in
        // radius.
        val radiusNew=params?.radius ?.let { dpToPx(it).toFloat() } ?:radius

        root.setGradientBackground(color = current, radius = radiusNew)
        val hasPic= params?.topPicType.hasValue()
        if (hasPic){
            binding!!.leftIcon.setVisibility(View.VISIBLE)
            binding!!.countText.setMargins(top = 0)

            binding!!.leftIcon.setSizeRatio(maxHeight,3.010204f)

           // Types 1 and 2 pick the placeholder drawable. Any other value undoes the visible state
           // set above, hiding the icon and giving the title a 50 dp top margin, as in the
           // no-image branch.
           when(params?.topPicType){
               1-> ImageLoader.loadImageWithOptions(binding!!.leftIcon, radius = radius.toInt(), placeHolderIcon = context.getContextDrawable(DrawableIds.avatarFirst))
               2-> ImageLoader.loadImageWithOptions(binding!!.leftIcon, radius = radius.toInt(), placeHolderIcon = context.getContextDrawable(DrawableIds.avatarSecond))
               else->{
                   binding!!.leftIcon.setVisibility(View.GONE)
                   binding!!.countText.setMargins(top = dpToPx(50))
               }
           }

        }else{
            binding!!.leftIcon.setVisibility(View.GONE)
            binding!!.countText.setMargins(top = dpToPx(50))
        }



        binding!!.dialogCommonTopClose.setDebouncedClickListener {
            dismiss()
        }

        params?.title?.also {
            if (it.hasValue()){
                binding!!.countText.text=it
            }
        }

        // Visibility depends only on null or empty, while the text above is replaced only when
        // hasValue passes, so the two checks can disagree.
        binding!!.countText.setVisibility(if (params?.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
        params?.content?.also {
            if (it.hasValue()){
                binding!!.dateText.text=it
            }
        }

        val cancelBtn = binding!!.dialogCommonBtnCancel
        cancelBtn.setStrokeBackground()
        params?.cancelText?.also {
            if (it.hasValue()){
                cancelBtn.text=it
            }
        }



        cancelBtn.setDebouncedClickListener {
            // With a callback, this tap does not dismiss the dialog; the callback receives the
            // dialog, and closing it is left to the callback.
            if (callback==null)dismiss() else callback.onDialogDestroyed(this@CommonDialog)
        }

        val confirmBtn = binding!!.dialogCommonBtnConfirm
        confirmBtn.setPrimaryBackground()
        confirmBtn.setDebouncedClickListener {
            // Same rule as cancel: a callback takes over, and there is no automatic dismiss.
            if (callback==null)dismiss() else callback.onDialogCreated(this@CommonDialog)
        }
        params?.confirmText?.also {
            if (it.hasValue()){
                confirmBtn.text=it
            }
        }


        // Hides only the cancel button; the confirm button is always left visible.
        if (params?.cancelInvisible==true)cancelBtn.setVisibility(View.GONE)


        // Runs after every default above, so any view changes the listener makes take precedence.
        bindingListener?.bindView(binding!!,this)


        return root


    }






}
