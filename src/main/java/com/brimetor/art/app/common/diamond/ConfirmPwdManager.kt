/*
 * Shows a payment-password dialog and, once six characters are typed, checks the password through
 * ArtDealViewModel, then on success submits either an art sale (type 1) or a diamond exchange
 * (type 2) and hands the resulting string to the caller. bindView builds the UI and starts the
 * check, while showDialogAction creates the view models scoped to the dialog owner and observes
 * their three result LiveData. The two callbacks share artDealViewModel and the one loading
 * dialog. Each failure clears the input and shows the keyboard again after 200 ms, with that timer
 * disposed when the owner is destroyed.
 */
package com.brimetor.art.app.common.diamond

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import result.BaseResult
import result.Response
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.logDebug
import app.statusbar.setGradientBackgroundWithDefaults
import ui.setDebouncedClickListener
import app.dialog.callback.ViewBindingCallback
import app.common.module.ui.dialog.helper.showDialog
import app.dialog.model.DialogParams
import lib.core.base.util.route.Router
import app.ui.support.ToastUtils
import app.agreement.AgreementUrls
import art.i8.wanka.R
import com.syrovio.basemodule.utils.hideSoftInput
import com.syrovio.basemodule.utils.setCompoundDrawables
import com.syrovio.basemodule.utils.setPriceText
import com.syrovio.basemodule.utils.setTextChangedAction
import com.syrovio.basemodule.utils.showSoftInput
import com.syrovio.commonmodule.ui.dialog.showBindingDialogFull
import com.syrovio.commonmodule.ui.dialog.showLoadingDialog
import com.brimetor.art.app.common.viewmodel.ArtDealViewModel
import com.brimetor.art.app.common.viewmodel.DiamondInfoViewModel
import app.ui.binding.PayPasswordDialogBinding as DialogPayPwdBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Stateless holder: every call to confirmPwd builds its own dialog, view models and observers, so
 * nothing carries over between calls.
 */
object ConfirmPwdManager {

    /**
     * type 1 adds "resaleUuId" and sells, type 2 adds "consignUuId" and exchanges; for any other
     * type the amount is shown as a price and a successful check starts no request. params is
     * copied into a new map before the key is added, so the caller's map is not modified.
     * actionSuccess gets the result data when it is a String, otherwise null.
     */
    fun confirmPwd(context: Context, type: Int, amount: String, params: Map<String, Any>,actionSuccess:(String?)->Unit) {
        // Nullable var because it is assigned only in showDialogAction but read by bindView's text
        // listener, which is why that listener goes through let.
        var artDealViewModel: ArtDealViewModel? = null
        // One loading dialog for the whole flow: shown when a password is submitted, and left
        // showing after a successful check until the sale or exchange result arrives.
        val processDialog = showLoadingDialog()
        showBindingDialogFull(
            context,
            DialogPayPwdBinding::inflate,
            DialogParams(cancelable = false),
            callback = object : ViewBindingCallback<DialogPayPwdBinding> {
                override fun bindView(binding: DialogPayPwdBinding, dialog: Dialog) {
                    // White background with rounded corners, radius given in dp and converted to
                    // pixels.
                    binding.root.setGradientBackgroundWithDefaults(
                        solidColor = context.getContextColor(android.R.color.white),
                        radius = 18.dpToPx()
                    )
                    binding.dialogPwdClose.setDebouncedClickListener {
                        dialog.dismiss()
                    }
                    // For a diamond exchange the amount is shown as plain text with an icon chosen
                    // from params["diamondType"].
                    if (type == 2) {
                        // Matching uses equality on the boxed value, so only Int 1, 2 or 3 picks
                        // an icon; a missing key, a Long or a String such as "2" all fall through
                        // to -1.
                        val diamondIcon = when (params.get("diamondType") ?: -1) {
                            1 -> {
                                R.mipmap.ic_diamond_gold_icon
                            }

                            2 -> {
                                R.mipmap.ic_diamond_red_icon
                            }


                            3 -> {
                                R.mipmap.ic_diamond_blue_icon
                            }

                            else -> {
                                -1
                            }
                        }
                        binding.dialogPwdAmount.setCompoundDrawables(
                            diamondIcon,
                            3
                        )
                        binding.dialogPwdAmount.text = amount
                    } else {
                        // Any type other than 2 formats amount through the money_unit_price string
                        // resource before setting it as price text.
                        binding.dialogPwdAmount.setPriceText(
                            context.getString(R.string.money_unit_price, amount),
                            28,
                            10
                        )
                    }

                    // Opens the password-help web page by routing to the common web activity with
                    // the URL in the "url" extra.
                    binding.dialogPwdForgetPwd.setDebouncedClickListener {
                        val bundle = Bundle().apply {
                            putString("url", AgreementUrls.getPasswordHelpUrl())
                        }
                        Router.navigate(context, "/module_app/activity/commonWebActivity", bundle)
                    }

                    // Every edit hides the previous error, so the hint only stays visible until
                    // the user types again.
                    binding.dialogPwdInput.setTextChangedAction {
                        val currValue = it?.toString() ?: ""
                        binding.dialogPwdErrorHint.visibility = View.GONE
                        // a complete six-digit password triggers the check
                        if (currValue.length == 6) {
                            logDebug("exchange_diamond", "检验密码")
                            // The loading dialog is shown before the request, and it is dismissed
                            // in onPwdError or in the later sell or exchange handlers.
                            processDialog.showDialog(context)
                            // If the view model has not been assigned yet, no request is sent.
                            artDealViewModel?.let {
                                it.checkPwdRequest(mutableMapOf("consignPass" to currValue))
                            }
                        }
                    }
                }

            }, showDialogAction = { it, binding, dialog ->
                logDebug("exchange_diamond", "DialogFragment-创建：${it.hashCode()}")
                artDealViewModel = ViewModelProvider(it)[ArtDealViewModel::class.java]
                val artInfoViewModel = ViewModelProvider(it)[DiamondInfoViewModel::class.java]

                it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    // Runs on every resume, so returning to the dialog raises the keyboard again
                    // after 200 ms. Each resume also registers another destroy observer for its
                    // own timer.
                    override fun onResume(owner: LifecycleOwner) {
                        Observable
                            .timer(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    logDebug("-Mark", "rxUi-execute")
                                    binding?.dialogPwdInput?.showSoftInput()
                                },
                                {
                                    logDebug("-Mark", "rxUi-error: ${it.message}")
                                }
                            )
                            .apply {
                                // Inside apply, it is still the dialog owner from
                                // showDialogAction, so the timer is disposed when that owner is
                                // destroyed rather than left pending.
                                it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                    override fun onDestroy(owner: LifecycleOwner) {
                                        logDebug("-Mark", "rxUi-onDestroy")
                                        dispose()
                                    }
                                })
                            }
                        logDebug("exchange_diamond", "DialogFragment-onResume")
                    }

                    // Hides the keyboard whenever the owner pauses, which pairs with the re-show
                    // in onResume.
                    override fun onPause(owner: LifecycleOwner) {
                        binding?.dialogPwdInput?.hideSoftInput()
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        logDebug("exchange_diamond", "DialogFragment-onDestroy")
                    }
                })

                fun onPwdSuccess(data: Any?) {
                    logDebug("exchange_diamond", "DialogFragment-成功")
                    binding?.dialogPwdErrorHint?.visibility = View.GONE
                    // data is the id returned by the password check. With params {"price": 5} and
                    // data "abc", the sale request receives {"price": 5, "resaleUuId": "abc"}. A
                    // null data becomes the string "null" through toString().
                    if (type == 1) {
                        artDealViewModel?.let {
                            val paramsTemp = mutableMapOf<String, Any>()
                            paramsTemp.putAll(params)
                            paramsTemp["resaleUuId"] = data.toString()
                            it.sellArtRequest(paramsTemp)
                        }
                    } else if (type == 2) {
                        // The exchange path uses artInfoViewModel, which is non-null here, so
                        // unlike the sale path it needs no let.
                        val paramsTemp = mutableMapOf<String, Any>()
                        paramsTemp.putAll(params)
                        paramsTemp["consignUuId"] = data.toString()
                        artInfoViewModel.diamondExchangeRequest(paramsTemp)
                    }
                }

                fun onPwdError(error: Response?) {
                    logDebug("exchange_diamond", "DialogFragment-失败")
                    // The loading dialog is closed first so the user can retype, and the keyboard
                    // comes back after the same 200 ms delay used on resume.
                    processDialog.dismiss()
                    Observable
                        .timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                logDebug("-Mark", "rxUi-execute")
                                binding?.dialogPwdInput?.showSoftInput()
                            },
                            {
                                logDebug("-Mark", "rxUi-error: ${it.message}")
                            }
                        )
                        .apply {
                            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    logDebug("-Mark", "rxUi-onDestroy")
                                    dispose()
                                }
                            })
                        }
                    // The input is cleared before the hint is made visible. If the text listener
                    // fires on this change, it sets the hint to GONE, and the next two lines then
                    // turn it back on with the server message.
                    binding?.dialogPwdInput?.setText("")
                    binding?.dialogPwdErrorHint?.visibility = View.VISIBLE
                    binding?.dialogPwdErrorHint?.text = error?.message
                }

                artDealViewModel?.pwdCheckResult?.observe(it, Observer {
                    // Only success and error results are handled; any other BaseResult subtype is
                    // ignored.
                    when (it) {
                        is BaseResult.SuccessResult -> {
                            // A successful check does not dismiss processDialog, which keeps it
                            // covering the screen while the follow-up request runs.
                            onPwdSuccess(it.data)
                        }

                        is BaseResult.ErrorResult -> {
                            onPwdError(it.error)
                        }
                    }
                })

                fun onSellSuccess(data: String?) {
                    logDebug("exchange_diamond", "DialogFragment-寄售藏品成功")
                    // Both the loading dialog and the password dialog are closed before the caller
                    // is notified, so actionSuccess runs with no dialog on screen.
                    processDialog.dismiss()
                    dialog?.dismiss()
                    actionSuccess.invoke(data)

                }

                fun onSellError(error: Response?) {
                    logDebug("exchange_diamond", "DialogFragment-寄售藏品失败")
                    // A sale failure reports the error through a toast, not the inline hint, and
                    // clears the input so a new six-character entry triggers a fresh check.
                    processDialog.dismiss()
                    ToastUtils.showShort(error?.message)
                    binding?.dialogPwdInput?.setText("")
                    Observable
                        .timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                logDebug("-Mark", "rxUi-execute")
                                binding?.dialogPwdInput?.showSoftInput()
                            },
                            {
                                logDebug("-Mark", "rxUi-error: ${it.message}")
                            }
                        )
                        .apply {
                            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    logDebug("-Mark", "rxUi-onDestroy")
                                    dispose()
                                }
                            })
                        }
                }

                artDealViewModel?.sellArtResult?.observe(it, Observer {
                    when (it) {
                        is BaseResult.SuccessResult -> {
                            // as? String? turns any non-String payload into null, so actionSuccess
                            // never receives a value of another type.
                            onSellSuccess(it.data as? String?)
                        }

                        is BaseResult.ErrorResult -> {
                            onSellError(it.error)
                        }
                    }
                })

                fun onConsignSuccess(data: String?) {

                    logDebug("exchange_diamond", "DialogFragment-钻石兑换成功")
                    // Mirrors onSellSuccess for the exchange path: both dialogs are closed, then
                    // actionSuccess is called with the exchange result.
                    processDialog.dismiss()
                    dialog?.dismiss()
                    actionSuccess.invoke(data)
                }

                fun onConsignError(error: Response?) {
                    logDebug("exchange_diamond", "DialogFragment-钻石兑换失败")
                    processDialog.dismiss()
                    // Same recovery as a sale failure: toast, cleared input, and the keyboard
                    // shown again after 200 ms.
                    ToastUtils.showShort(error?.message)
                    binding?.dialogPwdInput?.setText("")
                    Observable
                        .timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                logDebug("-Mark", "rxUi-execute")
                                binding?.dialogPwdInput?.showSoftInput()
                            },
                            {
                                logDebug("-Mark", "rxUi-error: ${it.message}")
                            }
                        )
                        .apply {
                            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    logDebug("-Mark", "rxUi-onDestroy")
                                    dispose()
                                }
                            })
                        }
                }

                artInfoViewModel.state.observe(it, Observer {
                    when (it) {
                        is BaseResult.SuccessResult -> {
                            // A non-String exchange result is passed on as null, the same as the
                            // sale path.
                            onConsignSuccess(it.data as? String?)
                        }

                        is BaseResult.ErrorResult -> {
                            onConsignError(it.error)
                        }
                    }
                })

            })
    }
}
