/*
 * Same as the custom binding dialog but with the transparent full-screen style as default; content
 * comes from the caller's inflate function.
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
 * 全屏弹窗
 * @param context 上下文
 * @param styleResId 样式资源ID
 */
 class FullScreenDialogVB<VB : ViewBinding>(
    context: Context,
    params: DialogParams? = null,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    bindingListener: ViewBindingCallback<VB>? = null,
    styleResId: Int = StyleIds.AlphaTransparent,
) : BaseDialog(context,params, styleResId)
{

    private val binding: VB by lazy { inflate(layoutInflater, null, false) }

    init {
        applyConfig()
        // When a listener is given, reading binding inflates it now. Otherwise inflation waits
        // until createContentView first reads it.
        bindingListener?.bindView(binding,this)
    }

    override fun createContentView(context: Context, params: DialogParams?): View {
        return binding.root
    }


}
