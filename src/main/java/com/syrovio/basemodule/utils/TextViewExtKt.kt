@file:JvmName("TextViewExtKt")

package com.syrovio.basemodule.utils

import android.view.View
import android.widget.EditText
import android.widget.TextView

/*
 * Extension forms of the text view helpers in BaseTextViewUtilsKt, for callers that write
 * `view.setPriceText(...)`; each does what the helper it names does.
 */

fun TextView?.setPriceText(
    price: String?,
    size: Int = 18,
    integerLength: Int = 5,
    spacing: Int = 1,
    showYuan: Boolean = true
) = setPriceText(this, price, size, integerLength, spacing, showYuan)

/**
 * Like each helper here, this call resolves to the top-level function that takes the view first,
 * not to the extension itself, because the argument counts differ; a null receiver is passed on.
 */
fun TextView?.setTextChangedAction(action: (android.text.Editable?) -> Unit) = setTextChangedAction(this, action)

fun EditText?.showSoftInput() = showSoftInput(this)

fun EditText?.hideSoftInput() = hideSoftInput(this)

fun TextView?.setDateText(timeMillis: Long) = setDateText(this, timeMillis)

fun TextView?.setClickableText(
    source: String,
    clickContent: Array<String>,
    clickListener: Array<((View) -> Unit)?>,
    integer: Int? = null
) = setClickableText(this, source, clickContent, clickListener, integer)

/** leftRes is the icon, newDirection its side (1 left, 2 top, 3 right, 4 bottom). */
fun TextView?.setCompoundDrawables(
    leftRes: Int = -1,
    newDirection: Int = 1,
    spacing: Int = 0,
    width: Int = 0,
    height: Int = 0
) = setCompoundDrawables(this, leftRes, newDirection, spacing, width, height)

/** [TextView.highlightKeywords] for one keyword. */
fun TextView.highlightKeywords(source: String, keyword: String, color: Int) =
    highlightKeywords(source, arrayOf(keyword), color)
