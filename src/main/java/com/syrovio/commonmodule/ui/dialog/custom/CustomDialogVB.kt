/*
 * Dialog whose content is any ViewBinding produced by the caller's inflate function, so one class
 * can serve arbitrary layouts with the default bottom animation style.
 */
package com.syrovio.commonmodule.ui.dialog.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.main.StyleIds
import app.ui.dialog.BaseDialog

/**
 *
 *   备注：传入自定义viewBinding
 *
 */

 class CustomDialogVB<VB : ViewBinding>(
    context: Context,
    params: DialogParams? = null,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    bindingListener: ViewBindingCallback<VB>? = null,
    styleResId: Int = StyleIds.AnimBottom,
    ) : BaseDialog(context,params, styleResId){

    private val binding: VB by lazy { inflate(layoutInflater, null, false) }

    init {
        applyConfig()
        // When a listener is given, passing binding forces the lazy inflation during construction.
        // In every case, createContentView and requireBinding share one instance.
        bindingListener?.bindView(binding,this)
    }

    override fun createContentView(context: Context, params: DialogParams?): View {
       return binding.root
    }

    fun requireBinding(): VB =binding



}
