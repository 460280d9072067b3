/*
 * Shows a bottom-style dialog for choosing how many units to exchange for points, with an optional
 * delivery address row. showDialog first clamps the starting count against the balance, the cap
 * and a floor of 1, then binds the views. A text watcher on the count field is the one place where
 * input is checked and the cost, remaining balance and plus/minus buttons are recomputed, and the
 * plus/minus taps only rewrite that field. The address row and the confirm button both ask the
 * OnExchangeListener for an address, and its AddressCallback writes the answer back into the
 * dialog. The three private helpers do the decimal arithmetic, truncating results to whole
 * numbers.
 */
package com.brimetor.art.product.widgets.product

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.syrovio.commonmodule.ui.dialog.showBindingDialog
import app.dialog.callback.ViewBindingCallback
import app.util2.LogTool
import app.ui.support.ToastUtils
import com.base.core.util.tools.number.sf
import com.base.core.util.tools.number.toInt
import com.base.core.util.tools.number.trimZerosOrDefault
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.hasValue
import app.statusbar.setGradientBackgroundWithDefaults
import app.statusbar.setRippleBackground as setRippleBackgroundWithDefaults
import ui.setDebouncedClickListener
import art.i8.wanka.R
import com.brimetor.art.product.databinding.DialogPointExchangeCountBinding
import com.brimetor.art.product.widgets.image.DiamondTypeEnum
import java.math.BigDecimal

/**
 * Keeps only the context; when it is null, showDialog returns at once and no dialog appears.
 */
class PointExchangeCountPopWindow(val context: Context?) {

    fun showDialog(
        defCount: Int,
        maxCount: Int,
        unitPoint: Double,
        totalPoint: Double,
        hasAddress: Boolean,
        defAddress: String?,
        diamondType: Int,
        callback: OnExchangeListener?,
    ) {
        if (context == null) return
        LogTool.log("###### defCount: $defCount, maxCount: $maxCount, unitPoint: $unitPoint, totalPoint: $totalPoint, hasAddress: $hasAddress, defAddress: $defAddress, diamondType: $diamondType")
        val diamondTypeEnum = DiamondTypeEnum.fromId(diamondType)
        var count = defCount
        // A unit price below 1 (for example 0.5) limits the starting count to 1. Otherwise the
        // balance limit applies: with totalPoint 7, unitPoint 2, maxCount 3 and defCount 5, the
        // count becomes 3, passes the cap check, and stays above the floor of 1.
        val maxByPoints = if (unitPoint < 1) 1L else maxCountByPoints(totalPoint, unitPoint)
        if (count > maxByPoints) {
            count = maxByPoints.toInt()
        }
        if (count >= maxCount) {
            count = maxCount
        }
        if (count < 1) {
            count = 1
        }
        // This label is both the placeholder text and a marker: the confirm handler compares the
        // address view with it to tell that no address is set yet.
        val addressEmptyLabel = "请填写收货地址"
        // The dialog can be cancelled, and everything else is wired in the binding callback once
        // the layout is inflated.
        context.showBindingDialog(
            DialogPointExchangeCountBinding::inflate,
            object : ViewBindingCallback<DialogPointExchangeCountBinding> {
                @SuppressLint("SetTextI18n")
                override fun onDialogViewBinding(binding: DialogPointExchangeCountBinding, dialog: Dialog) {
                    binding.ivDiamondIcon.setImageResource(diamondTypeEnum.resId)
                    binding.tvConsumeTitle.text = "消耗" + diamondTypeEnum.desc
                    binding.clContent.setGradientBackgroundWithDefaults(
                        bgColor = if (context == null) null else getContextColor(
                            context,
                            R.color.color_dialog_bg
                        ),
                        topLeftRadius = dpToPx(15),
                        topRightRadius = dpToPx(15)
                    )
                    binding.layoutAddress.visibility = if (hasAddress) View.VISIBLE else View.GONE
                    // An address that is set is shown in white; the placeholder is shown in a
                    // translucent white.
                    binding.tvAddress.text = if (hasValue(defAddress)) defAddress else addressEmptyLabel
                    binding.tvAddress.setTextColor(
                        if (hasValue(defAddress)) Color.parseColor("#FFFFFF") else Color.parseColor(
                            "#66FFFFFF"
                        )
                    )
                    // A tap does nothing without a callback. Otherwise the listener returns an
                    // address through AddressCallback, which updates the text and colour and
                    // enables confirm only when a non-empty address arrives (or no address is
                    // needed).
                    binding.layoutAddress.setOnClickListener {
                        if (callback != null) {
                            callback.requestAddress(object : AddressCallback {
                                override fun callback(address: String?) {
                                    binding.tvAddress.text =
                                        if (hasValue(address)) address else addressEmptyLabel
                                    binding.tvAddress.setTextColor(
                                        if (hasValue(address)) Color.parseColor("#FFFFFF") else Color.parseColor(
                                            "#66FFFFFF"
                                        )
                                    )
                                    binding.tvOperateBtn.isEnabled =
                                        !hasAddress || (address != null && address.isNotEmpty())
                                }
                            })
                        }
                    }
                    // The text is set before the watcher is attached, so the watcher does not run
                    // for this first value, and the labels and buttons are filled in further down
                    // instead.
                    binding.etCount.setText(count.toString())
                    binding.etCount.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {

                        }

                        @SuppressLint("SetTextI18n")
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            // When the field is cleared, the cost shows 0 and the full balance,
                            // and the buttons keep their previous state.
                            if (s.isNullOrEmpty()) {
                                binding.tvCostPoint.text = "0".trimZerosOrDefault("0").toString()
                                binding.tvRemainPoint.text =
                                    "剩余" + diamondTypeEnum.desc + ": " + totalPoint.toString()
                                        .trimZerosOrDefault("0")
                                return
                            }
                            // Text that does not parse, such as a number too long for Int, becomes
                            // Int.MAX_VALUE, so the checks below replace it. Each setText in this
                            // method calls this watcher again with the corrected value.
                            val intCount = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                            if (intCount <= 0) {
                                binding.etCount.setText("1")
                                return
                            }
                            if (intCount > 1 && maxCount == 1) {
                                ToastUtils.showShort("最多可购买1份")
                                binding.etCount.setText("1")
                                binding.ivPlus.isEnabled = false
                                return
                            }
                            // A single unit is always accepted, even when the balance is short.
                            // Example: total 7, unit 2, input 5 gives 10 > 7, so the field is
                            // reset to 7/2 rounded down, which is 3.
                            if (intCount > 1 && unitPoint * intCount > totalPoint) {
                                ToastUtils.showShort(diamondTypeEnum.desc + "不足")
                                binding.etCount.setText(
                                    (if (intCount < 1) 1L else maxCountByPoints(totalPoint, unitPoint)).toString()
                                )
                                return
                            }
                            if (intCount > 1 && intCount > maxCount) {
                                ToastUtils.showShort("最多可购买" + maxCount + "份")
                                binding.etCount.setText(maxCount.toString())
                                binding.ivPlus.isEnabled = false
                                return
                            }
                            // Example: unit 2.5 and count 3 cost 7.5, which shows as 7. Remaining
                            // from 10 is 2.5, which shows as 2, and it is held at 0 when the cost
                            // exceeds the balance.
                            binding.tvCostPoint.text =
                                pointCost(unitPoint, intCount).toString().trimZerosOrDefault("0").toString()
                            val remaining = if (totalPoint < intCount * unitPoint) 0L else remainingAfterPurchase(
                                totalPoint,
                                unitPoint,
                                intCount
                            )
                            binding.tvRemainPoint.text =
                                "剩余" + diamondTypeEnum.desc + ": " + remaining.toString().trimZerosOrDefault("0")
                            binding.ivMinus.isEnabled = intCount > 1
                            if (!binding.ivPlus.isEnabled) {
                                // This only turns plus back on, and only when one more unit fits
                                // both the cap and the balance. If plus is already enabled it is
                                // left alone, and an overshooting tap is corrected by the checks
                                // above.
                                binding.ivPlus.isEnabled = intCount + 1 <= maxCount && unitPoint * (intCount + 1) <= totalPoint
                            }
                            // Keeps the cursor at the end of the text after each edit or reset.
                            binding.etCount.setSelection(s?.length ?: 0)
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }

                    })
                    binding.etCount.setOnFocusChangeListener { v, hasFocus ->
                    }
                    binding.tvCostPoint.text =
                        pointCost(unitPoint, count).toString().trimZerosOrDefault("0").toString()
                    val remaining = if (totalPoint < count * unitPoint) 0L else remainingAfterPurchase(
                        totalPoint,
                        unitPoint,
                        count
                    )
                    binding.tvRemainPoint.text =
                        "剩余" + diamondTypeEnum.desc + ": " + remaining.toString().trimZerosOrDefault("0")
                    binding.ivMinus.isEnabled = count > 1
                    // Example: count 2, maxCount 5, unit 2 and total 5 give 4 < 5, so plus starts
                    // enabled. With maxCount 1, plus starts disabled.
                    binding.ivPlus.isEnabled =
                        (count < maxCount && maxCount > 1 && unitPoint * count < totalPoint)
                    // Plus and minus only rewrite the field, so all limits and labels come from
                    // the text watcher. Minus from 1 would give 0, which the watcher resets to 1.
                    binding.ivPlus.setOnClickListener { v ->
                        binding.etCount.setText((toInt(binding.etCount.text.toString()) + 1).toString())
                    }
                    binding.ivMinus.setOnClickListener { v ->
                        binding.etCount.setText((toInt(binding.etCount.text.toString()) - 1).toString())
                    }

                    binding.ivDialogClose.setRippleBackgroundWithDefaults()
                    binding.ivDialogClose.setDebouncedClickListener {
                        dialog.dismiss()
                    }
                    // When an address is required, confirm starts enabled only if a non-empty
                    // default address was passed.
                    binding.tvOperateBtn.isEnabled =
                        if (hasAddress) defAddress != null && defAddress.isNotEmpty() else true
                    binding.tvOperateBtn.setDebouncedClickListener {
                        // While the address is empty or still the placeholder, a tap asks for an
                        // address instead of confirming and leaves the dialog open.
                        if (hasAddress && (!hasValue(binding.tvAddress.text) || addressEmptyLabel == binding.tvAddress.text)) {
                            if (callback != null) {
                                callback.requestAddress(object : AddressCallback {
                                    override fun callback(address: String?) {
                                        binding.tvAddress.text =
                                            if (hasValue(address)) address else addressEmptyLabel
                                        binding.tvAddress.setTextColor(
                                            if (hasValue(address)) Color.parseColor("#FFFFFF") else Color.parseColor(
                                                "#66FFFFFF"
                                            )
                                        )
                                        binding.tvOperateBtn.isEnabled =
                                            !hasAddress || (address != null && address.isNotEmpty())
                                    }
                                })
                            }
                            return@setDebouncedClickListener
                        }
                        // An empty field or a limit breach shows a message and keeps the dialog
                        // open. Otherwise onConfirm gets a count of at least 1, and the dialog is
                        // closed even when there is no callback.
                        if (binding.etCount.text.isNullOrEmpty()) {
                            ToastUtils.showShort("请输入兑换数量")
                            return@setDebouncedClickListener
                        } else {
                            var selCount = 1
                            val inputCount = toInt(binding.etCount.text.toString())
                            if (inputCount > 0) {
                                selCount = inputCount
                            }
                            if (selCount > maxCount) {
                                ToastUtils.showShort("最多可购买" + maxCount + "份")
                                return@setDebouncedClickListener
                            }
                            if (callback != null) {
                                callback.onConfirm(selCount)
                            }
                        }
                        dialog.dismiss()
                    }
                }
            },
            cancelable = true
        )
    }

    /**
     * 单价 × 数量，向下取整
     */
    private fun pointCost(
        totalPointSpend: Double,
        quantity: Int,
    ): Long {
        // The first argument is the unit price. Working from the decimal text of the doubles and
        // dividing by one at scale 0 with ROUND_DOWN keeps the whole part of the product, so 2.5 ×
        // 3 = 7.5 becomes 7.
        val one = sf("1")
        return sf(totalPointSpend.toString()).multiply(sf(quantity.toString()))
            .divide(one, 0, BigDecimal.ROUND_DOWN).toLong()
    }

    /**
     * 总积分 - 单价 × 数量，向下取整
     */
    private fun remainingAfterPurchase(
        previousTotalPoint: Double,
        totalPointSpend: Double,
        quantity: Int,
    ): Long {
        // The result is truncated toward zero: 10 − 2.5 × 3 = 2.5 gives 2, and −0.5 would give 0.
        // Callers also substitute 0 before this call when the cost exceeds the balance.
        val one = sf("1")
        return sf(previousTotalPoint.toString())
            .subtract(sf(totalPointSpend.toString()).multiply(sf(quantity.toString())))
            .divide(one, 0, BigDecimal.ROUND_DOWN).toLong()
    }

    /**
     * 现有积分最多可兑换的数量（向下取整，至少为 1）
     */
    private fun maxCountByPoints(
        totalPointSpend: Double,
        unitPoint: Double,
    ): Long {
        // A non-positive value, or a balance not above one unit (2.0 against 3.0), gives 1.
        // Otherwise the quotient is rounded down, so 10 against 3 gives 3.
        if (totalPointSpend <= 0 || unitPoint <= 0) return 1
        if (totalPointSpend <= unitPoint) return 1
        val maxCount =
            sf(totalPointSpend.toString()).divide(sf(unitPoint.toString()), 0, BigDecimal.ROUND_DOWN)
        return maxCount.toLong()
    }

    /**
     * Receives the chosen address; a null or empty value puts the placeholder back and disables
     * confirm when an address is required.
     */
    interface AddressCallback {
        fun callback(address: String?)
    }

    /**
     * The host supplies the address lookup and receives the final quantity.
     */
    interface OnExchangeListener {

        /**
         * Called from both the address row and the confirm button, always with a non-null
         * callback.
         */
        fun requestAddress(callback: AddressCallback?)

        /**
         * 点击确认（兑换）
         */
        fun onConfirm(quantity: Int)
    }

}
