/*
 * Builds and shows dialog fragments from a nullable Context: bottom sheets, a page dialog on a
 * constraint layout binding, custom and full-screen binding dialogs, and a loading dialog. Each
 * builder creates the fragment, configures it and calls showDialog(context, tag). The
 * lifecycle-aware variants then add an observer that hands the fragment, its binding and its
 * Dialog to a callback once, on ON_CREATE. The non-extension functions take the context as a
 * parameter and forward to the extension forms. showMessageDialog and showConfirmDialog reach
 * PageDialog through showFragmentDialog, and the @JvmName values keep the JVM names of same-named
 * overloads apart.
 */
@file:JvmName("DialogUtilKt")

package com.syrovio.commonmodule.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.databinding.ConstraintLayoutBinding
import app.databinding.RelativeImageBinding
import app.dialog.callback.DialogCallbacks
import app.dialog.callback.DismissListener
import app.dialog.callback.ViewBindingCallback
import app.dialog.bottom.BottomDialogFragment
import app.dialog.fragment.CustomDialogFragment
import app.dialog.fragment.FullScreenDialogFragment
import app.dialog.loading.LoadingDialogFragment
import app.dialog.model.DialogParams
import app.dialog.common.PageDialog

/**
 * A message dialog; the same dialog as showConfirmDialog (with cancelInvisible true it has the
 * confirm button only).
 */
fun Context?.showMessageDialog(
    title: CharSequence?,
    content: CharSequence?,
    cancelText: CharSequence?,
    confirmText: CharSequence?,
    cancelInvisible: Boolean?,
    topPicType: Int?,
    clickListener: () -> Unit
) = showConfirmDialog(title, content, cancelText, confirmText, cancelInvisible, topPicType) { clickListener() }

/**
 * 绑定显示DialogFragment
 * */
inline fun <VB : ViewBinding> Context?.showBindingDialog(
    noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    bindingCallback: ViewBindingCallback<VB>? = null,
    dismissListener: DismissListener? = null,
    expanded:Boolean=false,
    peekHeight:Int = 0,
    tag:String? = null,
    cancelable:Boolean?=null,
) {
    // Inflater and callbacks are set before showDialog so the fragment holds them before it is
    // shown; expanded and peekHeight go to newInstance.
    val dialog = BottomDialogFragment.newInstance(expanded, peekHeight);
    dialog.cancelable = cancelable
    dialog.setInflater(inflate)
    dialog.setBindingCallback(bindingCallback)
    dialog.setDismissListener(dismissListener)
    dialog.showDialog(this,tag)
}

inline fun Context?.showFragmentDialog(
    params: DialogParams?=null,
    callback: DialogCallbacks?=null,
    bindingCallback: ViewBindingCallback<ConstraintLayoutBinding>? =null,
    tag: String?=null,
    noinline onBound: ((dialog: Fragment, binding: ConstraintLayoutBinding, dialog2: Dialog) -> Unit)? = null
) {
    val pageDialog = PageDialog(params, callback, bindingCallback)
    pageDialog.showDialog(this,tag)
    var isShow = false;//只回调一次
    // The observer is added after showDialog; a LifecycleRegistry replays ON_CREATE to an observer
    // added once its owner is already created, so onBound still runs.
    pageDialog.lifecycle.addObserver(object : DefaultLifecycleObserver{
        override fun onCreate(owner: LifecycleOwner) {//创建的时候绑定值
            if(!isShow){
                isShow = true;
                // The binding passed on is the page dialog's model, typed ConstraintLayoutBinding.
                onBound?.invoke(pageDialog,pageDialog.model,pageDialog.requireDialog())
            }
        }
    })
}

/**
 * clickListener is crossinline because it is called from inside the anonymous DialogCallbacks
 * object, not directly in this body.
 */
inline fun Context?.showConfirmDialog(
    title:CharSequence?,
    content:CharSequence?,
    cancelText:CharSequence?,
    confirmText:CharSequence?,
    cancelInvisible:Boolean?,
    topPicType:Int?,
    crossinline clickListener:()->Unit
) {
    // Touching outside never closes this dialog, because canceledOnTouchOutside is false.
    showFragmentDialog(
        DialogParams(title=title,content=content,cancelText = cancelText, cancelInvisible = cancelInvisible,confirmText = confirmText, topPicType=topPicType, canceledOnTouchOutside =false),
        object : DialogCallbacks{
            override fun onDialogCreated(dialog: Dialog?) {
                // onDialogCreated is the confirm button's callback (CommonDialog): the click
                // listener runs, then the dialog is dismissed.
                clickListener()
                dialog?.dismiss()
            }

            // Destroy only dismisses, and a back press does nothing extra here.
            override fun onDialogDestroyed(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onDialogBack() {}
        })
}

/**
 * 绑定显示DialogFragment
 * */
inline fun <VB : ViewBinding> Context?.showBindingDialogWithLifecycle(
    noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    params: DialogParams?=null,
    bindingCallback: ViewBindingCallback<VB>?=null,
    dismissListener: DismissListener?=null,
    tag:String?=null,
    noinline onBound: ((dialog: Fragment, binding: VB, dialog2:Dialog) -> Unit)?=null
) {
    // Unlike showBindingDialog, the inflater and callbacks go in through the constructor.
    val dialogFragment = CustomDialogFragment(inflate,params, bindingCallback, dismissListener)
    dialogFragment.showDialog(this,tag)
    var isShow = false;//只回调一次
    dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {//创建的时候绑定值
            if(!isShow){
                isShow = true;
                // binding!! requires the fragment's binding to be set by ON_CREATE, otherwise this
                // throws NullPointerException.
                onBound?.invoke(dialogFragment,dialogFragment.binding!!,dialogFragment.requireDialog())
            }
        }
    })
}

inline fun <VB : ViewBinding> Context?.showBindingDialogQuick(
    noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    params: DialogParams?=null,
    bindingCallback: ViewBindingCallback<VB>?=null,
    dismissListener: DismissListener?=null,
    tag:String?=null,
) {
    // Shown at once with no lifecycle hook, so the caller hears back only through bindingCallback
    // and dismissListener.
    FullScreenDialogFragment(inflate,params, bindingCallback, dismissListener).showDialog(this,tag)
}

fun createDialog(params:DialogParams?=null,
                 bindingCallback: ViewBindingCallback<RelativeImageBinding>? =null,
                 dismissListener:DismissListener?=null,
                 tag:String?=null):LoadingDialogFragment{
    // A given params object is changed in place: dimAmount becomes 0f, so the background is not
    // dimmed, and outside touches no longer cancel. The fragment is returned without being shown.
    val loadingParams = params ?: DialogParams()
    loadingParams.dimAmount = 0f
    loadingParams.canceledOnTouchOutside = false
    return LoadingDialogFragment(loadingParams, bindingCallback, dismissListener);
}

/**
 * [showFragmentDialog] with the context as a parameter; beforeCreate gets the dialog fragment,
 * its binding and its Dialog once the fragment is created.
 */
fun showCustomDialog(
    context: Context?,
    params: DialogParams? = null,
    callback: DialogCallbacks? = null,
    bindingCallback: ViewBindingCallback<ConstraintLayoutBinding>? = null,
    tag: String? = null,
    beforeCreate: ((Fragment, ConstraintLayoutBinding?, Dialog?) -> Unit)? = null
) {
    // Adapts the non-null binding from showFragmentDialog to beforeCreate's nullable parameter.
    context.showFragmentDialog(params, callback, bindingCallback, tag) { frag, binding, dialog ->
        beforeCreate?.invoke(frag, binding, dialog)
    }
}

/**
 * [showBindingDialogWithLifecycle] with the context as a parameter; showDialogAction gets the
 * dialog fragment, its binding and its Dialog once the fragment is created.
 */
fun <VB : ViewBinding> showBindingDialogFull(
    context: Context?,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    params: DialogParams? = null,
    callback: ViewBindingCallback<VB>? = null,
    dismissListener: DismissListener? = null,
    tag: String? = null,
    showDialogAction: ((Fragment, VB?, Dialog?) -> Unit)? = null
) {
    // Same adaptation for showBindingDialogWithLifecycle's binding.
    context.showBindingDialogWithLifecycle(inflate, params, callback, dismissListener, tag) { frag, binding, dialog ->
        showDialogAction?.invoke(frag, binding, dialog)
    }
}

/**
 * A loading dialog fragment (see [createDialog]), to show with showDialog(context) and close with
 * dismiss().
 */
fun showLoadingDialog(params: DialogParams? = null): LoadingDialogFragment = createDialog(params)

/**
 * [showBindingDialog] with the context as a parameter: isFull shows the binding full screen
 * ([showBindingDialogQuick]); otherwise (isBottom or by default) as a bottom sheet.
 */
@JvmName("showBindingDialogFor")
fun <VB : ViewBinding> showBindingDialog(
    context: Context?,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    bindingCallback: ViewBindingCallback<VB>? = null,
    dismissListener: DismissListener? = null,
    isFull: Boolean = false,
    isBottom: Boolean = false,
    tag: String? = null
) {
    // With isFull true and isBottom false, the dialog is full screen. With both true, or with
    // isFull false, it is a bottom sheet with expanded false, peekHeight 0 and cancelable null.
    if (isFull && !isBottom) {
        context.showBindingDialogQuick(inflate, null, bindingCallback, dismissListener, tag)
    } else {
        // tag must be named, because the extension's parameters after dismissListener are expanded
        // and peekHeight.
        context.showBindingDialog(inflate, bindingCallback, dismissListener, tag = tag)
    }
}

/**
 * [showBindingDialog] for callers that say where the dialog sits: isBottom shows it as a bottom
 * sheet, otherwise full screen ([showBindingDialogQuick]).
 */
@JvmName("showBindingDialogAt")
fun <VB : ViewBinding> Context?.showBindingDialog(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    bindingCallback: ViewBindingCallback<VB>?,
    isBottom: Boolean,
    dismissListener: DismissListener? = null,
    tag: String? = null
) {
    if (isBottom) {
        // This resolves to the inline extension, not to this function, because the third argument
        // is a DismissListener rather than a Boolean.
        showBindingDialog(inflate, bindingCallback, dismissListener, tag = tag)
    } else {
        showBindingDialogQuick(inflate, null, bindingCallback, dismissListener, tag)
    }
}

/**
 * [showBindingDialogQuick] with the context as a parameter and the names some callers use
 * (bindingInflater, setup).
 */
@JvmName("showBindingDialogQuickFor")
fun <VB : ViewBinding> showBindingDialogQuick(
    context: Context?,
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    params: DialogParams? = null,
    setup: ViewBindingCallback<VB>? = null,
    dismissListener: DismissListener? = null,
    tag: String? = null
) {
    // Without @JvmName, this function and the extension form would compile to static methods with
    // the same name and parameter types.
    context.showBindingDialogQuick(bindingInflater, params, setup, dismissListener, tag)
}
